package ixtatro.hsrd.com.ixtatro.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import ixtatro.hsrd.com.ixtatro.R;

/**
 * Bottom sheet to choose how a recharge is paid: an Alipay row and a WeChat row, each with its
 * checkbox, and a confirm button. The views are built in the constructor, because the screens
 * fetch the rows, boxes and button right after creating the dialog, before it is shown, and wire
 * them themselves (the boxes act as a radio pair there).
 */
public class PayListDialog extends Dialog {
    private Context context;
    private View mRootView;
    private MenuListener mMenuListener;
    private CheckBox pay_alipay_rb, pay_wechat_rb;
    private LinearLayout aliypay_ll, wechatpay_ll;
    private Button sure_pay_btn;
    private TextView pay_close_tv;

    public PayListDialog(Context context) {
        super(context, R.style.ActionSheetDialog);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        mRootView = View.inflate(context, R.layout.dialog_pay_list, null);
        aliypay_ll = (LinearLayout) mRootView.findViewById(R.id.aliypay_ll);
        wechatpay_ll = (LinearLayout) mRootView.findViewById(R.id.wechatpay_ll);
        pay_alipay_rb = (CheckBox) mRootView.findViewById(R.id.pay_alipay_rb);
        pay_wechat_rb = (CheckBox) mRootView.findViewById(R.id.pay_wechat_rb);
        sure_pay_btn = (Button) mRootView.findViewById(R.id.sure_pay_btn);
        pay_close_tv = (TextView) mRootView.findViewById(R.id.pay_close_tv);

        pay_close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMenuListener != null) {
                    mMenuListener.onCancel();
                } else {
                    dismiss();
                }
            }
        });
        sure_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a method chosen the button is locked until the screen's payment request
                // ends (the screens make it clickable again); without one the screen only asks
                // for a choice, so the button stays usable.
                if (pay_alipay_rb.isChecked() || pay_wechat_rb.isChecked()) {
                    sure_pay_btn.setClickable(false);
                }
                if (mMenuListener != null) {
                    mMenuListener.onSuerPay();
                }
            }
        });
        setContentView(mRootView);
    }

    public CheckBox getPay_alipay_rb() {
        return pay_alipay_rb;
    }

    public CheckBox getPay_wechat_rb() {
        return pay_wechat_rb;
    }

    public LinearLayout getAliypay_ll() {
        return aliypay_ll;
    }

    public LinearLayout getWechatpay_ll() {
        return wechatpay_ll;
    }

    public Button getSurePayBtn() {
        return sure_pay_btn;
    }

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

    /**
     * onCancel: the close button; onSuerPay: the confirm button.
     */
    public interface MenuListener {
        public void onCancel();

        public void onSuerPay();
    }
}
