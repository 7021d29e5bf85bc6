/*
 * Dialog showing a caller-set title and phone text with two action views. The view held in
 * confirm_sure (layout id dialog_confirm_cancle) calls MenuListener.onCancel and leaves the dialog
 * open. The view held in confirm_cancle (layout id dialog_confirm_sure) dismisses it, and the Menu
 * key dismisses it too. The layout is inflated in the constructor, so setContent and setCTitle can
 * be called right after construction.
 */
package ixtatro.hsrd.com.ixtatro.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import ixtatro.hsrd.com.ixtatro.R;

public class CallPhoneDialog extends Dialog {
    private Context context;
    private View mRootView;
    private MenuListener mMenuListener;
    private TextView title,phone_tv;
    private boolean isDismissing;
    private TextView confirm_cancle,confirm_sure;


    public CallPhoneDialog(Context context) {
        super(context, R.style.ActionSheetDialog);
        this.context = context;
        initView(context);
    }


    private void initView(Context context) {
        mRootView = View.inflate(context, R.layout.callphone_dialog, null);
        title = (TextView) mRootView.findViewById(R.id.title);
        // The fields take their views crosswise from the layout ids, and the listeners below
        // follow the fields.
        confirm_cancle = (TextView) mRootView.findViewById(R.id.dialog_confirm_sure);
        confirm_sure = (TextView) mRootView.findViewById(R.id.dialog_confirm_cancle);
        phone_tv = (TextView) mRootView.findViewById(R.id.phone_tv);
        confirm_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without a listener the tap has no effect, and the dialog is not dismissed here
                // in either case.
                if (mMenuListener != null){
                    mMenuListener.onCancel();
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
        phone_tv.setText(str);
    }
    public void setCTitle(String str) {
        title.setText(str);
    }


    @Override
    public void show() {
        super.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Menu key closes the dialog and consumes the event; other keys, Back included, get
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


    /**
     * onCancel takes no arguments, so the listener gets no text from the dialog and must rely on
     * the values it passed in.
     */
    public interface MenuListener {
        public void onCancel();
    }
}
