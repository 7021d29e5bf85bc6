/*
 * Runs a top-up screen: the user picks a preset amount or types a custom one, then tapping the
 * submit button posts a recharge order to the server. On success the returned order id and sn are
 * saved to preferences, and a payment dialog asks the user to choose Alipay or WeChat. Confirming
 * the dialog asks the server for payment parameters and hands them to the chosen payment SDK. The
 * selected amount (je), pay type (pay_type), server message and order fields are shared between
 * the click handlers, the network callbacks and the Handler. Network results reach the views only
 * through that Handler.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.PayResult;
import ixtatro.hsrd.com.ixtatro.utils.PreferencesUtils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.PayListDialog;

public class AvailableMoneyActivity extends Activity implements View.OnClickListener {

    private RelativeLayout relativefh;
    private TextView title;
    private Button go_money_bt ;
    private  EditText edittext;

    private TextView text100,text200,text500,text800,text1000,text2000,text3000,text5000,textzdy;


    /**
     * Amount sent as "money" in the recharge request. It starts at "100" to match the first
     * preset, is overwritten by each preset tap, and is kept in sync with the text box while the
     * custom option is in use.
     */
    private String je = "100";
    /**
     * Selected payment channel: "1" leads payOrder to aliPay and "0" to wxPay. Every row click and
     * checkbox listener that selects a channel writes it here.
     */
    private String pay_type = "1";

    /**
     * Last "message" from the recharge response, or a fixed failure text when a reply could not be
     * read. The Handler shows it in a toast on what == 2.
     */
    private String  message;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available);
        // Sets the "qb" flag to "1" while this screen is alive. onDestroy sets it to "2", so other
        // code reading SpUtil can tell whether the screen is open.
        SpUtil.put("qb","1");
        instantiation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the payment dialog before the activity goes away, so the dialog window is not
        // left attached to a destroyed activity.
        if (mPayListDialog != null) {
            mPayListDialog.dismiss();
        }
        SpUtil.put("qb","2");
    }

    private void instantiation() {
        ButterKnife.bind(this);
        relativefh = findViewById(R.id.relativefh);
        title = findViewById(R.id.title);
        title.setText("更多充值");

        go_money_bt = findViewById(R.id.go_money_bt);

        text100 = findViewById(R.id.text100);
        text200 = findViewById(R.id.text200);
        text500 = findViewById(R.id.text500);
        text800 = findViewById(R.id.text800);
        text1000 = findViewById(R.id.text1000);
        text2000 = findViewById(R.id.text2000);
        text3000 = findViewById(R.id.text3000);
        text5000 = findViewById(R.id.text5000);
        textzdy = findViewById(R.id.textzdy);

        edittext = findViewById(R.id.edittext);
        // Copies the box text into je on every change. Example: after tapping the custom option
        // and typing "250", je is "250" when the submit button is pressed. Typing does not check
        // that the value is a number.
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                je =edittext.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        text100.setOnClickListener(this);
        text200.setOnClickListener(this);
        text500.setOnClickListener(this);
        text800.setOnClickListener(this);
        text1000.setOnClickListener(this);
        text2000.setOnClickListener(this);
        text3000.setOnClickListener(this);
        text5000.setOnClickListener(this);
        textzdy.setOnClickListener(this);


        relativefh.setOnClickListener(this);
        go_money_bt.setOnClickListener(this);

        // The dialog must exist before the next lines, because the checkboxes, rows and confirm
        // button are all taken from it.
        mPayListDialog = new PayListDialog(this);
        userRequest = new UserRequest();
        payWechatRb = mPayListDialog.getPay_wechat_rb();
        payAlipayRb = mPayListDialog.getPay_alipay_rb();
        aliypay_ll = mPayListDialog.getAliypay_ll();
        wechatpay_ll = mPayListDialog.getWechatpay_ll();
        surebtn = mPayListDialog.getSurePayBtn();

        // Tapping a whole payment row checks its box and sets pay_type directly, so the row and
        // the checkbox stay in step.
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

        // The two checkboxes act as a radio pair: checking one unchecks the other and sets
        // pay_type. Unchecking does not change pay_type, so it keeps the last channel that was
        // chosen.
        payAlipayRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    payWechatRb.setChecked(false);
                    pay_type = "1";
                }
            }
        });
        payWechatRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    payAlipayRb.setChecked(false);
                    pay_type ="0";
                }
            }
        });
    }

    /**
     * Handles back, submit and the nine amount options. Each amount case sets je and highlights
     * only the tapped option in red (#ff0000), resetting the rest to #232323.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativefh:
                finish();
                break;
            case R.id.go_money_bt:
                rightDatelistcz();
                break;
            // Example: tapping the 100 option sets je to "100" and hides the custom box. The other
            // presets follow the same pattern with their own value.
            case R.id.text100:
                je ="100";
                edittext.setVisibility(View.GONE);
                text100.setTextColor(Color.parseColor("#ff0000"));
                text200.setTextColor(Color.parseColor("#232323"));
                text500.setTextColor(Color.parseColor("#232323"));
                text800.setTextColor(Color.parseColor("#232323"));
                text1000.setTextColor(Color.parseColor("#232323"));
                text2000.setTextColor(Color.parseColor("#232323"));
                text3000.setTextColor(Color.parseColor("#232323"));
                text5000.setTextColor(Color.parseColor("#232323"));
                textzdy.setTextColor(Color.parseColor("#232323"));
                break;
            case R.id.text200:
                je ="200";
                edittext.setVisibility(View.GONE);
                text100.setTextColor(Color.parseColor("#232323"));
                text200.setTextColor(Color.parseColor("#ff0000"));
                text500.setTextColor(Color.parseColor("#232323"));
                text800.setTextColor(Color.parseColor("#232323"));
                text1000.setTextColor(Color.parseColor("#232323"));
                text2000.setTextColor(Color.parseColor("#232323"));
                text3000.setTextColor(Color.parseColor("#232323"));
                text5000.setTextColor(Color.parseColor("#232323"));
                textzdy.setTextColor(Color.parseColor("#232323"));
                break;
            case R.id.text500:
                je ="500";
                edittext.setVisibility(View.GONE);
                text100.setTextColor(Color.parseColor("#232323"));
                text200.setTextColor(Color.parseColor("#232323"));
                text500.setTextColor(Color.parseColor("#ff0000"));
                text800.setTextColor(Color.parseColor("#232323"));
                text1000.setTextColor(Color.parseColor("#232323"));
                text2000.setTextColor(Color.parseColor("#232323"));
                text3000.setTextColor(Color.parseColor("#232323"));
                text5000.setTextColor(Color.parseColor("#232323"));
                textzdy.setTextColor(Color.parseColor("#232323"));
                break;
            case R.id.text800:
                je ="800";
                edittext.setVisibility(View.GONE);
                text100.setTextColor(Color.parseColor("#232323"));
                text200.setTextColor(Color.parseColor("#232323"));
                text500.setTextColor(Color.parseColor("#232323"));
                text800.setTextColor(Color.parseColor("#ff0000"));
                text1000.setTextColor(Color.parseColor("#232323"));
                text2000.setTextColor(Color.parseColor("#232323"));
                text3000.setTextColor(Color.parseColor("#232323"));
                text5000.setTextColor(Color.parseColor("#232323"));
                textzdy.setTextColor(Color.parseColor("#232323"));
                break;
            case R.id.text1000:
                je ="1000";
                edittext.setVisibility(View.GONE);
                text100.setTextColor(Color.parseColor("#232323"));
                text200.setTextColor(Color.parseColor("#232323"));
                text500.setTextColor(Color.parseColor("#232323"));
                text800.setTextColor(Color.parseColor("#232323"));
                text1000.setTextColor(Color.parseColor("#ff0000"));
                text2000.setTextColor(Color.parseColor("#232323"));
                text3000.setTextColor(Color.parseColor("#232323"));
                text5000.setTextColor(Color.parseColor("#232323"));
                textzdy.setTextColor(Color.parseColor("#232323"));
                break;
            case R.id.text2000:
                je ="2000";
                edittext.setVisibility(View.GONE);
                text100.setTextColor(Color.parseColor("#232323"));
                text200.setTextColor(Color.parseColor("#232323"));
                text500.setTextColor(Color.parseColor("#232323"));
                text800.setTextColor(Color.parseColor("#232323"));
                text1000.setTextColor(Color.parseColor("#232323"));
                text2000.setTextColor(Color.parseColor("#ff0000"));
                text3000.setTextColor(Color.parseColor("#232323"));
                text5000.setTextColor(Color.parseColor("#232323"));
                textzdy.setTextColor(Color.parseColor("#232323"));
                break;
            case R.id.text3000:
                je ="3000";
                edittext.setVisibility(View.GONE);
                text100.setTextColor(Color.parseColor("#232323"));
                text200.setTextColor(Color.parseColor("#232323"));
                text500.setTextColor(Color.parseColor("#232323"));
                text800.setTextColor(Color.parseColor("#232323"));
                text1000.setTextColor(Color.parseColor("#232323"));
                text2000.setTextColor(Color.parseColor("#232323"));
                text3000.setTextColor(Color.parseColor("#ff0000"));
                text5000.setTextColor(Color.parseColor("#232323"));
                textzdy.setTextColor(Color.parseColor("#232323"));
                break;
            case R.id.text5000:
                je ="5000";
                edittext.setVisibility(View.GONE);
                text100.setTextColor(Color.parseColor("#232323"));
                text200.setTextColor(Color.parseColor("#232323"));
                text500.setTextColor(Color.parseColor("#232323"));
                text800.setTextColor(Color.parseColor("#232323"));
                text1000.setTextColor(Color.parseColor("#232323"));
                text2000.setTextColor(Color.parseColor("#232323"));
                text3000.setTextColor(Color.parseColor("#232323"));
                text5000.setTextColor(Color.parseColor("#ff0000"));
                textzdy.setTextColor(Color.parseColor("#232323"));
                break;
            // The custom option takes whatever is already in the box (possibly empty) as je and
            // shows the box. Later typing updates je through the TextWatcher.
            case R.id.textzdy:
                je =edittext.getText().toString();
                edittext.setVisibility(View.VISIBLE);
                text100.setTextColor(Color.parseColor("#232323"));
                text200.setTextColor(Color.parseColor("#232323"));
                text500.setTextColor(Color.parseColor("#232323"));
                text800.setTextColor(Color.parseColor("#232323"));
                text1000.setTextColor(Color.parseColor("#232323"));
                text2000.setTextColor(Color.parseColor("#232323"));
                text3000.setTextColor(Color.parseColor("#232323"));
                text5000.setTextColor(Color.parseColor("#232323"));
                textzdy.setTextColor(Color.parseColor("#ff0000"));
                break;
            default:
                break;
        }
    }


    /***************************right: 下单充值************************************************************/
    private void rightDatelistcz() {
        // Posts the recharge order. The body is a JSON object, for example {"api_token":...,
        // "appid":..., "type":"2", "scheme_id":"", "money":"500"}, where money is the current je.
        String url = NetConst.RECHARGE;
        System.out.println("====>>充值url:"+url);
        final JSONObject object = new JSONObject();
        //填充数据
        try {
            // A JSONException here is only printed, so the request is still sent with whatever
            // keys were added before it.
            object.put("api_token",UserInfoUtils.getInstance().getUser(this).getApi_token());
            object.put("appid",SpUtil.get("appid",""));
            object.put("type","2");
            object.put("scheme_id","");
            object.put("money",je);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        System.out.println("充值post传json:"+json);

        // The callbacks only record fields and post Handler messages. Toasts and the dialog are
        // shown from handleMessage instead.
        Okhttp3Utils.getInstance().doPostJson(url, json, new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                try {
                    //开始解析数据
                    String body = response.body().string();
                    System.out.println("===>>充值成功："+body);
                    // Reads "message" before checking "code", so the toast text is ready for the
                    // failure path. Any parse error is caught and shows a fixed failure toast.
                    JSONObject obk = new JSONObject(body);
                    message = obk.getString("message");
                    // Code "0" means success. "data" is read as a string and parsed again as a
                    // nested JSON object holding "id" (the order id used by payOrder) and "sn".
                    if (obk.getString("code").equals("0")) {
                        JSONObject datajs = new JSONObject(obk.getString("data"));
                        orderID = datajs.getString("id");
                        sn = datajs.getString("sn");
                        Message msg = new Message();
                        msg.what = 3;
                        handler.sendMessage(msg);
                    }else {
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    message = "请求失败，请稍后重试";
                    Message msg = new Message();
                    msg.what = 2;
                    handler.sendMessage(msg);
                }
            }
            // Network failure reuses the toast path with the last stored message.
            @Override
            public void failed(Call call, IOException e) {
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        });
    }
    /**
     * Created as a field initializer, so it is bound to the looper of the thread building the
     * activity, which on Android is the main thread. That lets it touch views and show the dialog.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    ToastUtils.ToastCllShow(message);
                    break;
                // Saves the new order's id, amount, sn (under "service_phone"), pay type and a
                // "money" marker under "weixing_type" to preferences. It then opens the payment
                // dialog.
                case 3:
                    PreferencesUtils.putString(AvailableMoneyActivity.this, "order_id", orderID);
                    PreferencesUtils.putString(AvailableMoneyActivity.this, "order_money", je);
                    PreferencesUtils.putString(AvailableMoneyActivity.this, "service_phone", sn);
                    PreferencesUtils.putString(AvailableMoneyActivity.this, "pay_type", pay_type);
                    PreferencesUtils.putString(AvailableMoneyActivity.this, "weixing_type", "money");
                    showPayDialog();
                    break;
                case SDK_PAY_FLAG:
                    // Alipay's answer: "9000" paid (as the WeChat recharge result does in
                    // WXPayEntryActivity), anything else not paid.
                    if (TextUtils.equals(new PayResult((Map<String, String>) msg.obj).getResultStatus(), "9000")) {
                        Intent intent = new Intent(AvailableMoneyActivity.this, NewSubmitPromptActivity.class);
                        intent.putExtra("order_id", orderID);
                        intent.putExtra("pay_type", pay_type);
                        intent.putExtra("order_money", je);
                        startActivity(intent);
                        Toast.makeText(AvailableMoneyActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(AvailableMoneyActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /***************************支付************************************************************/
    CheckBox payWechatRb;
    /**
     * The checkboxes, rows and confirm button belong to mPayListDialog and are fetched once in
     * instantiation.
     */
    CheckBox payAlipayRb;
    LinearLayout aliypay_ll;
    LinearLayout wechatpay_ll;
    Button surebtn;
    UserRequest request;
    UserRequest userRequest;
    PayListDialog mPayListDialog;
    /**
     * Set by the recharge response and sent to orderPay. It is null until a recharge succeeds.
     */
    String orderID;
    String sn;

    /**
     * Stretches the dialog to full width and to the height of its content, shows it, and lets a
     * tap outside close it. The menu listener is set each time the dialog is shown.
     */
    public void showPayDialog() {
        if (mPayListDialog != null) {
            Window dialogWindow = mPayListDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
            dialogWindow.setAttributes(lp);
            mPayListDialog.show();
            mPayListDialog.setCanceledOnTouchOutside(true);
            mPayListDialog.setMenuListener(new PayListDialog.MenuListener() {
                @Override
                public void onCancel() {
                    if (null != mPayListDialog) {
                        mPayListDialog.dismiss();
                    }
                }

                @Override
                public void onSuerPay() {
                    // Confirming needs one channel checkbox checked. Otherwise a toast asks for a
                    // choice and no payment request is made.
                    if (payAlipayRb.isChecked() || payWechatRb.isChecked()) {
                    } else {
                        ToastUtils.show(AvailableMoneyActivity.this, "请选择支付方式");
                        return;
                    }
                    payOrder();//提交支付
                }
            });
        }
    }

    /**
     * what value used to post the Alipay SDK result back through handler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private IWXAPI api;
    /**
     * Alipay's PayTask.payV2 blocks while the Alipay screen runs, so it is called on a new thread.
     * Its result map is then posted to handler.
     */
    public void aliPay(final JSONObject data) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(AvailableMoneyActivity.this);
                Map<String, String> result = null;
                try {
                    // "paycode" from the orderPay response is the order string passed to the SDK.
                    // The second argument asks the SDK to show its loading UI.
                    result = alipay.payV2(data.getString("paycode"), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i("msp", String.valueOf(result));
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds a WeChat PayReq from the orderPay response fields and sends it through the WeChat
     * SDK. The result is not handled on this screen.
     */
    public void wxPay(JSONObject json) {
        Log.e("LG", "微信支付");
        try {
            api = WXAPIFactory.createWXAPI(AvailableMoneyActivity.this, null);
            // The app is registered with the appid from the response before the request is sent.
            api.registerApp(json.getString("appid"));
            PayReq request = new PayReq();
            request.appId = json.getString("appid");
            request.partnerId = json.getString("partnerid");
            request.prepayId = json.getString("prepayid");
            request.nonceStr = json.getString("noncestr");
            request.timeStamp = json.getString("timestamp");
            // The response key is "packages", not "package", and it fills packageValue.
            request.packageValue = json.getString("packages");
            request.sign = json.getString("sign");
            api.sendReq(request);
            // The dialog is closed only after sendReq. A JSONException on any field skips both the
            // send and the dismiss.
            if (mPayListDialog != null) {
                mPayListDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void payOrder() {
        // Asks the server for payment parameters using the user's token and member id, the order
        // id from the recharge step, the fixed value "5" and pay_type. The callback chooses the
        // SDK from pay_type.
        userRequest.orderPay(UserInfoUtils.getInstance().getUser(AvailableMoneyActivity.this).getApi_token(),
                UserInfoUtils.getInstance().getUser(AvailableMoneyActivity.this).getMember_id(),
                orderID,
                "5", pay_type, new ListCallback<String>() {
                    @Override
                    public void onSuccess(String data, String info) {
                        // Re-enables the submit button once payment parameters arrive.
                        go_money_bt.setClickable(true);
                        // The data string is parsed as JSON and passed whole to the matching SDK
                        // method. A parse error is printed and no payment starts.
                        if ("1".equals(pay_type)) {
                            try {
                                JSONObject json = new JSONObject(data);
                                aliPay(json);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if ("0".equals(pay_type)) {
                            // Stores "czmoney" = "1" before handing off to WeChat, so it is in
                            // preferences before the WeChat flow starts.
                            PreferencesUtils.putString(AvailableMoneyActivity.this, "czmoney", "1");
                            try {
                                JSONObject json = new JSONObject(data);
                                wxPay(json);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Shows the server's msg and makes the confirm button clickable again so the
                    // user can retry.
                    @Override
                    public void onFailure(String info, String msg) {
                        ToastUtils.showToast(msg);
                        surebtn.setClickable(true);
                    }

                    // Runs after either outcome and again re-enables the confirm button.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        surebtn.setClickable(true);
                    }
                });
    }
}
