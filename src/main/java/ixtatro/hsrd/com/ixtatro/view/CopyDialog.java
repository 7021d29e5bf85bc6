package ixtatro.hsrd.com.ixtatro.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import ixtatro.hsrd.com.ixtatro.R;

/**
 * Asks whether the clipboard text should be pasted into a field. setContent shows the question
 * (e.g. 是否粘贴"..."!); "粘贴" calls MenuListener.onSure and closes the dialog, "取消" only closes
 * it. The listener may be replaced before every show, so one dialog can serve several fields.
 */
public class CopyDialog extends Dialog {
    private Context context;
    private View mRootView;
    private MenuListener mMenuListener;
    private TextView title, content_tv;
    private TextView confirm_cancle, confirm_sure;

    public CopyDialog(Context context) {
        super(context, R.style.ActionSheetDialog);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        mRootView = View.inflate(context, R.layout.copy_dialog, null);
        title = (TextView) mRootView.findViewById(R.id.title);
        content_tv = (TextView) mRootView.findViewById(R.id.content_tv);
        confirm_cancle = (TextView) mRootView.findViewById(R.id.dialog_confirm_cancle);
        confirm_sure = (TextView) mRootView.findViewById(R.id.dialog_confirm_sure);
        confirm_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closed first, so a listener that opens another dialog is not covered by this one.
                dismiss();
                if (mMenuListener != null) {
                    mMenuListener.onSure();
                }
            }
        });
        confirm_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(mRootView);
    }

    public void setContent(String str) {
        content_tv.setText(str);
    }

    public void setCTitle(String str) {
        title.setText(str);
    }

    /**
     * The menu key closes the dialog; other keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
        void onSure();
    }
}
