/*
 * Builds a share sheet from dialog_share that sits at the bottom of the screen. All four taps go
 * through the one onClick, which forwards each tap to the MenuListener set with setMenuListener.
 * The views are bound in the constructor, so setTextTitle and setMenuListener may be called before
 * or after show(). With no listener set, only cancel does anything: it dismisses the sheet.
 */
package ixtatro.hsrd.com.ixtatro.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import ixtatro.hsrd.com.ixtatro.R;

/**
 * Bottom sheet for sharing an invitation: WeChat friend, WeChat moments, Weibo, and cancel. Each
 * choice is passed to the MenuListener; the dialog itself never closes on a choice, the listener
 * decides.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    private View mRootView;
    private TextView share_title_tv;
    private MenuListener menuListener;

    /**
     * One callback per option. onFriedSelected is fired by the share_friend_ll row and
     * onWeiXinSelected by share_weixin_ll.
     */
    public interface MenuListener {
        void onWeiXinSelected();

        void onFriedSelected();

        void onWeiBoSelected();

        void onCancel();
    }

    public ShareDialog(Context context) {
        super(context, R.style.ActionSheetDialog);
        initView(context);
    }

    private void initView(Context context) {
        mRootView = View.inflate(context, R.layout.dialog_share, null);
        share_title_tv = (TextView) mRootView.findViewById(R.id.share_title_tv);
        LinearLayout share_weixin_ll = (LinearLayout) mRootView.findViewById(R.id.share_weixin_ll);
        LinearLayout share_friend_ll = (LinearLayout) mRootView.findViewById(R.id.share_friend_ll);
        LinearLayout share_weibo_ll = (LinearLayout) mRootView.findViewById(R.id.share_weibo_ll);
        TextView share_cancel_tv = (TextView) mRootView.findViewById(R.id.share_cancel_tv);
        share_weixin_ll.setOnClickListener(this);
        share_friend_ll.setOnClickListener(this);
        share_weibo_ll.setOnClickListener(this);
        share_cancel_tv.setOnClickListener(this);
        setContentView(mRootView);
        // The window is fetched after setContentView, and gravity BOTTOM pins the sheet to the
        // screen's lower edge. The null check covers a dialog that has no window.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void setTextTitle(String title) {
        share_title_tv.setText(title);
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // This runs before the null guard below, so cancel still closes the sheet when no listener
        // was ever set.
        if (id == R.id.share_cancel_tv && menuListener == null) {
            dismiss();
            return;
        }
        // Without a listener, the three share rows are ignored and the sheet stays open.
        if (menuListener == null) {
            return;
        }
        if (id == R.id.share_weixin_ll) {
            menuListener.onWeiXinSelected();
        } else if (id == R.id.share_friend_ll) {
            menuListener.onFriedSelected();
        } else if (id == R.id.share_weibo_ll) {
            menuListener.onWeiBoSelected();
        } else if (id == R.id.share_cancel_tv) {
            // When a listener is set, cancel does not dismiss here, so onCancel has to close the
            // dialog itself if that is wanted.
            menuListener.onCancel();
        }
    }
}
