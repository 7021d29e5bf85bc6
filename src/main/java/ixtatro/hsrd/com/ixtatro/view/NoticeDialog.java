/*
 * Inflates a title, a body text and two buttons from its layout in the constructor; setCTitle and
 * setContent fill the texts afterwards. Confirm hands control to the listener without closing the
 * dialog, so the listener decides when it goes away. Cancel and the menu key close it without a
 * callback.
 */
package ixtatro.hsrd.com.ixtatro.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import ixtatro.hsrd.com.ixtatro.R;

/**
 * Asks whether to notify the consignee that the order is being delivered. The confirm button
 * calls MenuListener.onCancel() and leaves the dialog open, so the listener sends the request and
 * dismisses; the cancel button only dismisses.
 */
public class NoticeDialog extends Dialog {
    private Context context;
    private View mRootView;
    private MenuListener mMenuListener;
    private TextView title, content_tv;
    private TextView confirm_cancle, confirm_sure;

    /**
     * Inflating here lets setCTitle and setContent be called before show().
     */
    public NoticeDialog(Context context) {
        super(context, R.style.ActionSheetDialog);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        mRootView = View.inflate(context, R.layout.notice_dialog, null);
        title = (TextView) mRootView.findViewById(R.id.title);
        content_tv = (TextView) mRootView.findViewById(R.id.content_tv);
        confirm_cancle = (TextView) mRootView.findViewById(R.id.dialog_confirm_cancle);
        confirm_sure = (TextView) mRootView.findViewById(R.id.dialog_confirm_sure);
        // Confirm never dismisses; with no listener set, a tap does nothing and the dialog stays
        // open.
        confirm_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMenuListener != null) {
                    mMenuListener.onCancel();
                }
            }
        });
        // Closes without calling the listener.
        confirm_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(mRootView);
    }

    /**
     * Replaces the title text from the layout; this works before or after the dialog is shown.
     */
    public void setCTitle(String str) {
        title.setText(str);
    }

    public void setContent(String str) {
        content_tv.setText(str);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key closes the dialog and is consumed; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public MenuListener getMenuListener() {
        return mMenuListener;
    }

    public void setMenuListener(MenuListener menuListener) {
        mMenuListener = menuListener;
    }

    public interface MenuListener {
        /** The user confirmed the notice. */
        public void onCancel();
    }
}
