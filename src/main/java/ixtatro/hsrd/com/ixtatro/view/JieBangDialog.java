/*
 * A two-button confirm dialog in the ActionSheetDialog style, built from the dialog_jiebang
 * layout, that hands the confirm decision to a single MenuListener set by the caller.
 */
package ixtatro.hsrd.com.ixtatro.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import ixtatro.hsrd.com.ixtatro.R;

/**
 * Asks to confirm unbinding a clerk. "确定" reports through MenuListener.onCancel and leaves the
 * dialog open (the clerk screen closes it once the server agrees); "取消" only closes it.
 */
public class JieBangDialog extends Dialog {
    private Context context;
    private View mRootView;
    private MenuListener mMenuListener;
    private TextView confirm_cancle, confirm_sure;

    public JieBangDialog(Context context) {
        super(context, R.style.ActionSheetDialog);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        mRootView = View.inflate(context, R.layout.dialog_jiebang, null);
        confirm_cancle = (TextView) mRootView.findViewById(R.id.dialog_confirm_cancle);
        confirm_sure = (TextView) mRootView.findViewById(R.id.dialog_confirm_sure);
        // This handler never dismisses; with no listener set, the confirm button does nothing and
        // the dialog stays open.
        confirm_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMenuListener != null) {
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key closes the dialog and is consumed by returning true; every other key goes
        // to Dialog's default handling, so back keeps Dialog's own behaviour.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public MenuListener getMenuListener() {
        return mMenuListener;
    }

    /**
     * The listener is held until replaced; passing null makes the confirm button do nothing.
     */
    public void setMenuListener(MenuListener menuListener) {
        mMenuListener = menuListener;
    }

    public interface MenuListener {
        public void onCancel();
    }
}
