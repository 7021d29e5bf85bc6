package ixtatro.hsrd.com.ixtatro.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import ixtatro.hsrd.com.ixtatro.R;

/**
 * Shows an order's receipt code (收货码), which the receiver gives the rider on delivery.
 * setCTitle puts the code in the large text; the button closes the dialog.
 */
public class CodeDialog extends Dialog {
    private Context context;
    private View mRootView;
    private TextView code_tv;
    private TextView confirm_sure;

    public CodeDialog(Context context) {
        super(context, R.style.ActionSheetDialog);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        mRootView = View.inflate(context, R.layout.code_dialog, null);
        code_tv = (TextView) mRootView.findViewById(R.id.code_tv);
        confirm_sure = (TextView) mRootView.findViewById(R.id.dialog_confirm_sure);
        confirm_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(mRootView);
    }

    /**
     * Sets the receipt code shown.
     */
    public void setCTitle(String code) {
        code_tv.setText(code);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
