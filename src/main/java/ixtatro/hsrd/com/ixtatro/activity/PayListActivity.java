/*
 * Shows the checkout screen for one order and starts payment by Alipay, WeChat or wallet. onCreate
 * reads the order from the launching Intent, copies several extras into preferences, and wires the
 * three check boxes so that only one stays checked and pay_type follows it. It also starts a
 * countdown that ticks once a second. The pay button sends orderPay with pay_type; the reply goes
 * to aliPay or wxPay, or straight to SubmitPromptActivity for the wallet. Alipay runs on a worker
 * thread and reports back through mHandler, which picks the success, cancel or failure screen.
 * Back, from the title bar or the key, asks before leaving.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.FreightEntity;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.CookUpHomeRequest;
import ixtatro.hsrd.com.ixtatro.utils.ClickUtils;
import ixtatro.hsrd.com.ixtatro.utils.DateUtil;
import ixtatro.hsrd.com.ixtatro.utils.PayResult;
import ixtatro.hsrd.com.ixtatro.utils.PreferencesUtils;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

//收银台界面
public class PayListActivity extends BaseActivity {

    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.head_ll)
    LinearLayout headLl;
    @BindView(R.id.pay_img_alipay)
    ImageView payImgAlipay;
    @BindView(R.id.pay_alipay_tv)
    TextView payAlipayTv;
    @BindView(R.id.pay_alipay_rb)
    CheckBox payAlipayRb;
    @BindView(R.id.pay_img_wechat)
    ImageView payImgWechat;
    @BindView(R.id.pay_wechat_tv)
    TextView payWechatTv;
    @BindView(R.id.pay_wechat_rb)
    CheckBox payWechatRb;
    @BindView(R.id.pay_qianbao_rb)
    CheckBox pay_qianbao_rb;
    @BindView(R.id.go_pay_btn)
    Button goPayBtn;
    /**
     * Starts as "1" although no box is checked yet; onViewClicked refuses to pay until one is.
     * Each box's listener overwrites the value only when that box becomes checked, so unchecking a
     * box leaves the previous value in place.
     */
    String pay_type = "1"; // 1 为支付宝 0 为微信 3为钱包支付
    @BindView(R.id.mondetail_tv)
    TextView mondetailTv; // 金额明细
    @BindView(R.id.countdown_tv)
    TextView countdownTv;
    /**
     * Created in initView and used only by onViewClicked to send orderPay.
     */
    CookUpHomeRequest request;
    /**
     * Remaining seconds, not a timestamp; it stays 0 when no usable countdown extra arrives, and
     * the runnable then never counts.
     */
    long countdown_time; // 倒计时时间
    /**
     * Built with the activity, so it posts to the main thread and the countdown runnable may touch
     * countdownTv directly.
     */
    Handler handler = new Handler();

    /**
     * These four values and freightEntity are only passed on, unchanged, to PayOrderActivity when
     * the amount detail text is tapped.
     */
    String start_wd;
    String start_jd;
    String end_wd;
    String end_jd;
    FreightEntity freightEntity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_list);
        ButterKnife.bind(this);
        mTitleView.setTitleText("收银台");

        freightEntity = (FreightEntity) getIntent().getSerializableExtra("freightEntity");
        start_wd = getIntent().getStringExtra("start_wd");
        start_jd = getIntent().getStringExtra("start_jd");
        end_wd = getIntent().getStringExtra("end_wd");
        end_jd = getIntent().getStringExtra("end_jd");


        // Concatenating with "" stores the four-letter text "null" when an extra is absent, so
        // later readers of these preferences see "null" rather than an empty value.
        PreferencesUtils.putString(PayListActivity.this, "order_id", "" + getIntent().getStringExtra("order_id"));
        PreferencesUtils.putString(PayListActivity.this, "service_phone", "" + getIntent().getStringExtra("service_phone"));
        PreferencesUtils.putString(PayListActivity.this, "order_money", "" + getIntent().getStringExtra("order_money"));

        System.out.println("参数打印dd：" + getIntent().getStringExtra("order_money"));

        PreferencesUtils.putString(PayListActivity.this, "order_type", "" + getIntent().getStringExtra("order_type"));
        // The int extra defaults to -1 when absent, and -1 is stored as is.
        PreferencesUtils.putInt(PayListActivity.this, "order_state", getIntent().getIntExtra("order_state", -1));


        // The title-bar back arrow shows the same confirm dialog as the hardware back key in
        // onKeyDown.
        mTitleView.setLeftButton(R.mipmap.back_bt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SweetAlertDialog(PayListActivity.this, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("是否继续支付订单？")
                        .setContentText("是否确定放弃本次订单的支付?")
                        .setCancelText("放弃支付")
                        .setConfirmText("继续支付")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Abandoning payment closes this screen, then opens MainActivity
                                // and a RideRouteActivity for the same order id and type.
                                finish();
                                sweetAlertDialog.dismiss();
                                MainActivity.startThisActivity(PayListActivity.this);
                                Intent intent = new Intent(PayListActivity.this, RideRouteActivity.class);
                                intent.putExtra("order_id", "" + getIntent().getStringExtra("order_id"));
                                intent.putExtra("order_type", "" + getIntent().getStringExtra("order_type"));
                                startActivity(intent);
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .show();
            }
        });


        // Skipped when the extra is missing, empty or the literal text "null". Example: a
        // countdown of "1000600" read when the clock is at 1000000 seconds gives 600 seconds left.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("countdown")) && !"null".equals(getIntent().getStringExtra("countdown"))) {
            countdown_time = Long.parseLong(getIntent().getStringExtra("countdown"));
            // The extra is treated as an absolute deadline in Unix seconds, so the current time in
            // seconds is subtracted; a past deadline gives zero or less and the timer never shows.
            countdown_time = countdown_time - System.currentTimeMillis() / 1000;
        }

        payMoney.setText(getIntent().getStringExtra("order_money"));

        // The three listeners keep the boxes exclusive. Unchecking the other two fires their
        // listeners with isChecked false, which do nothing, so there is no loop.
        payAlipayRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payWechatRb.setChecked(false);
                    pay_qianbao_rb.setChecked(false);
                    pay_type = "1";
                }
            }
        });
        payWechatRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payAlipayRb.setChecked(false);
                    pay_qianbao_rb.setChecked(false);
                    pay_type = "0";
                }
            }
        });

        pay_qianbao_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payAlipayRb.setChecked(false);
                    payWechatRb.setChecked(false);
                    pay_type = "3";
                }
            }
        });

        // 倒计时
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Each tick takes one second off, shows the rest through DateUtil.timeMinute and
                // reschedules itself; at 0 it stops posting, and the text keeps its last value.
                if (countdown_time > 0) {
                    countdown_time = countdown_time - 1;
                    countdownTv.setText(DateUtil.timeMinute(countdown_time));
                    handler.postDelayed(this, 1000);
                } else {
                    handler.removeCallbacks(this);
                }
            }
        };
        // The first tick comes after one second, so countdownTv stays at its layout text until
        // then.
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false after showing the dialog keeps the key from reaching super, so the
        // activity stays open until the user picks "放弃支付". Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //监控/拦截/屏蔽返回键
            new SweetAlertDialog(PayListActivity.this, SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText("是否继续支付订单？")
                    .setContentText("是否确定放弃本次订单的支付?")
                    .setCancelText("放弃支付")
                    .setConfirmText("继续支付")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            finish();
                            sweetAlertDialog.dismiss();
                            MainActivity.startThisActivity(PayListActivity.this);
                            Intent intent = new Intent(PayListActivity.this, RideRouteActivity.class);
                            intent.putExtra("order_id", "" + getIntent().getStringExtra("order_id"));
                            intent.putExtra("order_type", "" + getIntent().getStringExtra("order_type"));
                            startActivity(intent);
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Starts the screen with no extras, so order_id and the other fields are absent, the countdown
     * is skipped and the preferences receive "null" text.
     */
    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, PayListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // The payment request object is created here rather than in onCreate; the pay button needs
        // it to exist before it is tapped.
        request = new CookUpHomeRequest();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected ProgressLayout getProgressLayout() {
        // Returns null, so this screen has no ProgressLayout for the base class to use.
        return null;
    }

    @Override
    public void onClick(View view) {

    }


    /**
     * Tags the message that the Alipay worker thread sends to mHandler, so handleMessage can tell
     * it apart from any other message.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private android.os.Handler mHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    final PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The success path passes the same extras as the wallet path in
                        // onViewClicked, and both land on SubmitPromptActivity before finishing
                        // this screen.
                        Intent intent = new Intent(PayListActivity.this, SubmitPromptActivity.class);
                        intent.putExtra("two", "two");
                        intent.putExtra("service_phone", getIntent().getStringExtra("service_phone"));
                        intent.putExtra("pay_type", pay_type);
                        intent.putExtra("order_type", "" + getIntent().getStringExtra("order_type"));
                        intent.putExtra("order_id", "" + getIntent().getStringExtra("order_id"));
                        intent.putExtra("order_money", "" + getIntent().getStringExtra("order_money"));
                        intent.putExtra("order_state", getIntent().getIntExtra("order_state", -1));
                        startActivity(intent);
                        finish();
                        Toast.makeText(PayListActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "6001"为用户中途取消
                        if (resultStatus.equals("6001")) {
                            // In this dialog the buttons are reversed from the back dialog: cancel
                            // ("继续支付") just dismisses and stays, while confirm leaves for
                            // MainActivity and RideRouteActivity.
                            new SweetAlertDialog(PayListActivity.this, SweetAlertDialog.NORMAL_TYPE)
                                    .setTitleText("确认放弃支付？")
                                    .setContentText("您的订单在半小时后未支付将被取消，请尽快支付")
                                    .setCancelText("继续支付")
                                    .setConfirmText("确认离开")
                                    .showCancelButton(true)
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();

                                        }
                                    })
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            finish();
                                            sDialog.dismiss();
                                            MainActivity.startThisActivity(PayListActivity.this);
                                            Intent intent = new Intent(PayListActivity.this, RideRouteActivity.class);
                                            intent.putExtra("order_id", "" + getIntent().getStringExtra("order_id"));
                                            intent.putExtra("order_type", "" + getIntent().getStringExtra("order_type"));
                                            startActivity(intent);
                                        }
                                    })
                                    .show();

                        } else {
                            // Any other status only shows an error dialog; the screen stays open,
                            // so the user can pick a method and pay again.
                            new SweetAlertDialog(PayListActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("支付信息")
                                    .setContentText("支付失败!")
                                    .show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result map is
     * posted to mHandler with SDK_PAY_FLAG.
     */
    public void aliPay(final JSONObject data) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayListActivity.this);
                Map<String, String> result = null;
                try {
                    // The signed order string comes from the "paycode" field of the server reply
                    // parsed in onViewClicked.
                    result = alipay.payV2(data.getString("paycode"), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    private IWXAPI api;

    /**
     * Fills a PayReq from the server's JSON and hands it to WeChat with sendReq; this method does
     * not wait for or inspect the outcome of the payment.
     */
    public void wxPay(JSONObject object) {
        Log.e("LG", "微信支付");
        // An order's payment: a recharge's "money" mark left by an unpaid recharge is cleared.
        PreferencesUtils.putString(this, "weixing_type", "");
        try {
            api = WXAPIFactory.createWXAPI(this, null);
            // The app id from the same reply is used both to register the API and as
            // request.appId, so the two always match.
            api.registerApp(object.getString("appid"));
            PayReq request = new PayReq();
            request.appId = object.getString("appid");
            request.partnerId = object.getString("partnerid");
            request.prepayId = object.getString("prepayid");
            request.nonceStr = object.getString("noncestr");
            request.timeStamp = object.getString("timestamp");
            // The package value is read from the key "packages" in the server reply.
            request.packageValue = object.getString("packages");
            request.sign = object.getString("sign");
            api.sendReq(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.go_pay_btn, R.id.mondetail_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_pay_btn:
                // A second tap that ClickUtils counts as too fast is dropped before anything else
                // happens.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // The button stays disabled while the request is in flight; every exit path (no
                // method chosen, success, failure, finish) makes it clickable again.
                goPayBtn.setClickable(false);
                if (!payAlipayRb.isChecked() && !payWechatRb.isChecked() && !pay_qianbao_rb.isChecked()) {
                    ToastUtils.show(this, "请选择支付方式");
                    goPayBtn.setClickable(true);
                    return;
                }
                showLoadingPage();
                // tip_id takes priority over order_id; when both are empty payId stays "" and is
                // still sent.
                String payId = "";
                if (!TextUtils.isEmpty(getIntent().getStringExtra("tip_id"))) {
                    payId = getIntent().getStringExtra("tip_id");
                } else if (!TextUtils.isEmpty(getIntent().getStringExtra("order_id"))) {
                    payId = getIntent().getStringExtra("order_id");
                }
                // The token and member id come from the stored user, and pay_type tells the server
                // which channel to prepare a reply for.
                request.orderPay(UserInfoUtils.getInstance().getUser(PayListActivity.this).getApi_token(),
                        UserInfoUtils.getInstance().getUser(PayListActivity.this).getMember_id(),
                        payId,
                        getIntent().getStringExtra("order_type"),
                        pay_type, new ListCallback<String>() {
                            @Override
                            public void onSuccess(String data, String msg) {
                                goPayBtn.setClickable(true);
                                // The reply body in data is parsed as JSON for Alipay and WeChat;
                                // a JSONException is only printed, and the screen stays open.
                                if ("1".equals(pay_type)) {
                                    try {
                                        JSONObject object = new JSONObject(data);
                                        aliPay(object);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else if ("0".equals(pay_type)) {
                                    try {
                                        JSONObject object = new JSONObject(data);
                                        wxPay(object);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else if ("3".equals(pay_type)) {
                                    Intent intent = new Intent(PayListActivity.this, SubmitPromptActivity.class);
                                    intent.putExtra("two", "two");
                                    intent.putExtra("service_phone", getIntent().getStringExtra("service_phone"));
                                    intent.putExtra("pay_type", pay_type);
                                    intent.putExtra("order_type", "" + getIntent().getStringExtra("order_type"));
                                    intent.putExtra("order_id", "" + getIntent().getStringExtra("order_id"));
                                    intent.putExtra("order_money", "" + getIntent().getStringExtra("order_money"));
                                    intent.putExtra("order_state", getIntent().getIntExtra("order_state", -1));
                                    startActivity(intent);
                                    finish();
                                    Toast.makeText(PayListActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                }


                            }

                            @Override
                            public void onFailure(String data, String msg) {
                                // msg is the server's message and is shown to the user as it is.
                                showToast(msg);
                                goPayBtn.setClickable(true);
                            }

                            @Override
                            public void onFinish() {
                                // Runs after success or failure, so the button and the progress
                                // state are reset whatever the outcome.
                                super.onFinish();
                                goPayBtn.setClickable(true);
                                hideProgressDialog();
                            }
                        });
                break;
            case R.id.mondetail_tv:
                // Opens the fare breakdown with the route coordinates and freightEntity taken from
                // the launching Intent in onCreate; only the new-order path supplies them.
                if (freightEntity == null) {
                    break;
                }
                Intent intent = new Intent(PayListActivity.this,PayOrderActivity.class);
                intent.putExtra("start_wd",start_wd);
                intent.putExtra("start_jd",start_jd);
                intent.putExtra("end_wd",end_wd);
                intent.putExtra("end_jd",end_jd);
                intent.putExtra("freightEntity",freightEntity);
                System.out.println("打印动态加价："+freightEntity.getDongtai_cost());
                startActivity(intent);
                break;
        }
    }
}
