/*
 * Takes an amount from a text field and pays through a dialog that offers two mutually exclusive
 * methods: pay_type "1" for Alipay and "0" for WeChat. Confirming in the dialog calls payOrder,
 * which sends orderPay. On success the response JSON goes to aliPay or wxPay. aliPay runs the
 * Alipay SDK on a background thread and posts the result to mHandler on the main thread, which
 * opens NewSubmitPromptActivity when the status is "9000". wxPay hands a request to the WeChat SDK
 * and closes the screen. initData must run before showPayDialog, because it creates the dialog and
 * pulls out the checkboxes and rows that the later steps use.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.PayResult;
import ixtatro.hsrd.com.ixtatro.utils.PreferencesUtils;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;
import ixtatro.hsrd.com.ixtatro.view.PayListDialog;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class ChoosePayMoneyActivity extends BaseActivity {

    @BindView(R.id.cancel_tv)
    ImageView cancel_tv;
    @BindView(R.id.money_et)
    ClearEditText moneyet;
    @BindView(R.id.sure_pay_btn)
    Button sure_pay_btn;
    /**
     * The trimmed amount text, set when sure_pay_btn is clicked and forwarded as order_money after
     * a successful Alipay payment.
     */
    String money;

    /**
     * "1" for Alipay and "0" for WeChat, null until a method is chosen. Both the row clicks and
     * the checkbox listeners write it.
     */
    String pay_type;
    CheckBox payWechatRb;
    CheckBox payAlipayRb;
    Button surebtn;
    PayListDialog mPayListDialog;
    UserRequest userRequest;
    /**
     * Marks the message that carries the Alipay result from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    LinearLayout wechatpay_ll;

    /**
     * The "order_id" extra, sent with the orderPay request and forwarded as order_id to the next
     * screen.
     */
    String orderID;
    private IWXAPI api;
    LinearLayout aliypay_ll;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The next screen gets the order id, the pay type and the amount text as
                        // typed. finish() removes this screen so Back does not return to it.
                        Intent intent = new Intent(ChoosePayMoneyActivity.this, NewSubmitPromptActivity.class);
                        intent.putExtra("order_id", orderID);
                        intent.putExtra("pay_type", pay_type);
                        intent.putExtra("order_money", money);
                        startActivity(intent);
                        Toast.makeText(ChoosePayMoneyActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();

                    } else {
                        // Any status other than "9000" is reported as a failure.
                        Toast.makeText(ChoosePayMoneyActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.activity_choose_money);
        // Fields are bound here and again in initView; each call reassigns them from the current
        // layout.
        ButterKnife.bind(this);
        orderID = getIntent().getStringExtra("order_id");
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {

        // The dialog and the checkboxes, rows and button pulled from it become fields that
        // showPayDialog and payOrder depend on.
        mPayListDialog = new PayListDialog(ChoosePayMoneyActivity.this);
        userRequest = new UserRequest();
        payWechatRb = mPayListDialog.getPay_wechat_rb();
        payAlipayRb = mPayListDialog.getPay_alipay_rb();
        aliypay_ll = mPayListDialog.getAliypay_ll();
        wechatpay_ll = mPayListDialog.getWechatpay_ll();
        surebtn = mPayListDialog.getSurePayBtn();
        // Tapping a row checks its box; that box's change listener then unchecks the other box.
        aliypay_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payAlipayRb.setChecked(true);
                pay_type = "1";
            }
        });
        wechatpay_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWechatRb.setChecked(true);
                pay_type = "0";
            }
        });
        // Checking one box unchecks the other. That uncheck fires the other listener with false,
        // which does nothing. Example: checking Alipay sets WeChat to unchecked and leaves
        // pay_type "1".
        payAlipayRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payWechatRb.setChecked(false);
                    pay_type = "1";
                }
            }
        });
        payWechatRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payAlipayRb.setChecked(false);
                    pay_type = "0";
                }
            }
        });


    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    @OnClick({R.id.sure_pay_btn,R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_pay_btn:
                // Whitespace is trimmed, so " 50 " becomes "50". Blank input shows a prompt and
                // returns before anything else.
                money = moneyet.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.show(this, "请输入充值金额");
                    return;
                }
                break;
            case R.id.cancel_tv:
               finish();
                break;
        }
    }
    public void showPayDialog() {
        // The attributes are set before show, so the dialog opens at full width with a height that
        // wraps its content.
        Window dialogWindow = mPayListDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        mPayListDialog.show();
        // A tap outside the dialog closes it.
        mPayListDialog.setCanceledOnTouchOutside(true);
        mPayListDialog.setMenuListener(new PayListDialog.MenuListener() {
            @Override
            public void onCancel() {
                mPayListDialog.dismiss();
            }

            @Override
            public void onSuerPay() {
                // With neither box checked, the user gets a prompt and no request is sent.
                if (!payAlipayRb.isChecked() && !payWechatRb.isChecked()) {
                    ToastUtils.show(ChoosePayMoneyActivity.this, "请选择支付方式");
                    return;
                }
                payOrder();
            }
        });
    }
    public void aliPay(final JSONObject data) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask is given the activity. payV2 blocks until the payment flow ends, which
                // is why it runs on its own thread. The order string comes from the "paycode"
                // field of the server data.
                PayTask alipay = new PayTask(ChoosePayMoneyActivity.this);
                Map<String, String> result = null;
                try {
                    result = alipay.payV2(data.getString("paycode"), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i("msp", result.toString());

                // The result is handed to mHandler so the UI work runs on the main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void wxPay(JSONObject json) {
        Log.e("LG", "微信支付");
        try {
            // The app is registered under the server's appid before sendReq. Every PayReq field is
            // read from the server JSON, and the "packages" key fills packageValue. If any key is
            // missing, a JSONException is caught, nothing is sent and the screen stays open.
            api = WXAPIFactory.createWXAPI(this, null);
            api.registerApp(json.getString("appid"));
            PayReq request = new PayReq();
            request.appId = json.getString("appid");
            request.partnerId = json.getString("partnerid");
            request.prepayId = json.getString("prepayid");
            request.nonceStr = json.getString("noncestr");
            request.timeStamp = json.getString("timestamp");
            request.packageValue = json.getString("packages");
            request.sign = json.getString("sign");
            api.sendReq(request);
            // Once the request is handed to WeChat, the dialog and this screen close; this method
            // handles no result.
            mPayListDialog.dismiss();
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void payOrder() {

        // The token and member id come from the stored user. The chosen pay_type decides how the
        // response is handled.
        userRequest.orderPay(UserInfoUtils.getInstance().getUser(this).getApi_token(), UserInfoUtils.getInstance().getUser(this).getMember_id(), orderID, "5", pay_type, new ListCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Success re-enables the activity's sure_pay_btn, while failure and finish
                // re-enable the dialog's surebtn.
                sure_pay_btn.setClickable(true);
                // data is a JSON string. A parse failure is caught and logged, and no payment
                // starts.
                if ("1".equals(pay_type)) {
                    try {
                        JSONObject object = new JSONObject(data);
                        aliPay(object);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("0".equals(pay_type)) {
                    // "czmoney" is stored as "1" in preferences before the WeChat request is
                    // built.
                    PreferencesUtils.putString(ChoosePayMoneyActivity.this, "czmoney", "1");
                    try {
                        JSONObject object = new JSONObject(data);
                        wxPay(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // The server's message is shown as a toast.
                showToast(msg);
                surebtn.setClickable(true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                surebtn.setClickable(true);
            }
        });


    }


}
