/*
 * Builds a two-row sheet from its layout in the constructor, so both rows are wired before the
 * dialog is ever shown. Callers are reached only through the one listener given to
 * setMenuListener. The contact row never closes the dialog itself, so the listener has to dismiss
 * it if the sheet should go away. The cancel row and the menu key close it without calling back.
 */
package ixtatro.hsrd.com.ixtatro.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import ixtatro.hsrd.com.ixtatro.R;

/**
 * Bottom sheet of the wallet offering "联系客服" (contact customer service) and "取消". The
 * contact row reports through MenuListener.onCancel (the wallets then open
 * LianXiKeFuPhoneDialog); "取消" only closes the sheet.
 */
public class KeFuPhoneDialog extends Dialog {
    private Context context;
    private View mRootView;
    private MenuListener mMenuListener;
    private TextView kefu_contact_tv, kefu_cancel_tv;

    /**
     * initView runs here, so the content view and click handlers already exist before any call to
     * show().
     */
    public KeFuPhoneDialog(Context context) {
        super(context, R.style.ActionSheetDialog);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        mRootView = View.inflate(context, R.layout.dialog_kefu_phone, null);
        kefu_contact_tv = (TextView) mRootView.findViewById(R.id.kefu_contact_tv);
        kefu_cancel_tv = (TextView) mRootView.findViewById(R.id.kefu_cancel_tv);
        kefu_contact_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap on the contact row does nothing and the sheet stays
                // open.
                if (mMenuListener != null) {
                    mMenuListener.onCancel();
                }
            }
        });
        kefu_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without calling the listener.
                dismiss();
            }
        });
        setContentView(mRootView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key closes the dialog and is consumed; every other key, back included, goes to
        // the default Dialog handling.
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
        public void onCancel();
    }
}
