/*
 * Runs a top-up screen: it loads recharge options from the server, lets the user pick one, creates
 * a top-up order, then pays it through Alipay or WeChat Pay. Network callbacks hand results to the
 * handler by message code, which fills the list (1) or saves the order and opens the pay dialog
 * (3). The chosen option lives in the id and je fields, first taken from the list's first item and
 * then replaced by EventBus messages. The steps run in order: rightDatelist, then the confirm
 * button's rightDatelistcz, then the dialog's payOrder, since each reads fields the step before it
 * filled.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.RechargeAdapter;
import ixtatro.hsrd.com.ixtatro.evenbus.EventBusIs;
import ixtatro.hsrd.com.ixtatro.model.RechargeBean;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.JsonCllUtil;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.PayResult;
import ixtatro.hsrd.com.ixtatro.utils.PreferencesUtils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.SpacesItemDecoration;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.PayListDialog;

public class Recharge extends Activity implements View.OnClickListener {
    private TextView title;
    private RelativeLayout relativefh;
    private RecyclerView recyclerview;
    /**
     * Filled from the list response and shared with the adapter built in message case 1.
     */
    private List<RechargeBean> bean;
    private RechargeAdapter adapter;
    private LinearLayout linearback; //伪返回键
    private Button sure_pay_btn;


    private static final int SDK_PAY_FLAG = 4;
    private IWXAPI api; // 微信支付Api
    Button surebtn;
    PayListDialog mPayListDialog;
    CheckBox payAlipayRb;
    CheckBox payWechatRb;
    /**
     * Order id returned by the recharge call; payOrder sends it back to the server, so it must be
     * set before the dialog's confirm.
     */
    String orderID;
    /**
     * Payment channel chosen in the dialog: "1" routes payOrder's result to aliPay, "0" to wxPay;
     * starts as "1".
     */
    String pay_type = "1";
    UserRequest userRequest;
    LinearLayout aliypay_ll;
    LinearLayout wechatpay_ll;
    String money;
    String sn;
    /**
     * Created with the activity, so messages run on the main thread; network and payment callbacks
     * post here instead of touching views directly.
     */
    @SuppressLint("HandlerLeak")
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // The adapter is rebuilt from bean each time this case runs rather than
                    // refreshed.
                    adapter = new RechargeAdapter(bean,Recharge.this);
                    recyclerview.setAdapter(adapter);
                    break;
                case 3:
                    // Stores the order details in preferences before the dialog opens, so other
                    // screens can read them after the payment app returns; weixing_type "money" is
                    // saved alongside them.
                    PreferencesUtils.putString(Recharge.this,"order_id",orderID);
                    PreferencesUtils.putString(Recharge.this,"order_money",je);
                    PreferencesUtils.putString(Recharge.this,"service_phone",sn);
                    PreferencesUtils.putString(Recharge.this,"pay_type",pay_type);
                    PreferencesUtils.putString(Recharge.this,"weixing_type","money");
                    showPayDialog();
                    break;
                case 2:
                    Toast.makeText(Recharge.this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case SDK_PAY_FLAG:
                    // Alipay's answer: "9000" paid (as the WeChat recharge result does in
                    // WXPayEntryActivity), anything else not paid.
                    if (TextUtils.equals(new PayResult((Map<String, String>) msg.obj).getResultStatus(), "9000")) {
                        Intent intent = new Intent(Recharge.this, NewSubmitPromptActivity.class);
                        intent.putExtra("order_id", orderID);
                        intent.putExtra("pay_type", pay_type);
                        intent.putExtra("order_money", je);
                        startActivity(intent);
                        Toast.makeText(Recharge.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(Recharge.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge);

        /*
        * 注册EventBus
        * */
        EventBus.getDefault().register(this);

        // Views and dialog listeners must exist before rightDatelist starts, because its callback
        // posts to the handler that uses recyclerview.
        instantiation();
        //充值跳转进来 加载该列表
        rightDatelist();

        // Key "qb" holds "1" while this screen exists; onDestroy sets it back to "2".
        SpUtil.put("qb","1");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SpUtil.put("qb","2");
        // Unregistering on destroy keeps the bus from calling getmessage on a finished activity.
        EventBus.getDefault().unregister(this);    //取消注册
    }

    private void instantiation() {
        relativefh =  findViewById(R.id.relativefh);
        title = findViewById(R.id.title);
        title.setText("充值");
        sure_pay_btn =  findViewById(R.id.sure_pay_btn);
        recyclerview = findViewById(R.id.recyclerview);
        linearback=  findViewById(R.id.linearback);
        recyclerview.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerview.addItemDecoration(new SpacesItemDecoration(0));
        // The dialog is built once here and reused; its checkboxes, rows and button are fetched
        // from it so this class can wire them.
        mPayListDialog = new PayListDialog(this);
        userRequest = new UserRequest();

        payWechatRb = mPayListDialog.getPay_wechat_rb();
        payAlipayRb = mPayListDialog.getPay_alipay_rb();

        aliypay_ll = mPayListDialog.getAliypay_ll();
        wechatpay_ll = mPayListDialog.getWechatpay_ll();
        surebtn = mPayListDialog.getSurePayBtn();
        // Tapping a whole row checks its box, which fires the checked listener below that clears
        // the other box.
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

        // The two listeners keep the boxes mutually exclusive: checking one unchecks the other,
        // and pay_type follows the box that was checked. Unchecking sets nothing, so pay_type
        // keeps its last value.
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


        // All three views share onClick, which dispatches on the view id.
        relativefh.setOnClickListener(this);
        sure_pay_btn.setOnClickListener(this);
        linearback.setOnClickListener(this);
    }



    /*接受消息*/
    @Subscribe(threadMode = ThreadMode.PostThread)
    public void getmessage(EventBusIs eventBusEven){
        // Each event replaces the selected option: getMessage becomes the scheme id and getJe the
        // amount sent by rightDatelistcz.
        System.out.println("收到的消息："+eventBusEven.getMessage());
        id =eventBusEven.getMessage();
        je =eventBusEven.getJe();
    }
/**
 * Selected option id and amount; the list load sets them to its first item, so confirming without
 * picking uses that item.
 */
String id;
String je;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.relativefh:
                finish();
                break;
            case R.id.linearback:
                // Opens the balance screen on top without finishing this one, unlike relativefh,
                // which closes it.
                startActivity(new Intent(Recharge.this,AvailableMoneyActivity.class));
                break;
            case R.id.sure_pay_btn:rightDatelistcz();
                break;
        }
    }


    /**
     * Posts the selected scheme and amount to the recharge endpoint and, on code "0", reads the
     * new order's id and sn from the data object.
     */
    private void rightDatelistcz() {
        String url = NetConst.RECHARGE;
        System.out.println("====>>充值url:"+url );
        JSONObject json = new JSONObject();
        try {
            json.put("api_token", UserInfoUtils.getInstance().getUser(this).getApi_token());
            json.put("appid", SpUtil.get("appid",""));
            // type "2" is sent on both the list and recharge requests.
            json.put("type","2");
            json.put("scheme_id",id);
            json.put("money",je);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String post_json = json.toString();
        System.out.println("充值post传json:"+post_json);


        Okhttp3Utils.getInstance().doPostJson(url, post_json,new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                try {
                    String data = response.body().string();
                    System.out.println("===>>充值成功："+data);
                    /*解析头部 code*/
                    JSONObject head = new JSONObject(data);
                    //的出正确的data
                    if(head.getString("code").equals("0")){
                        // The data field is read as a string and parsed again as its own object.
                        JSONObject jsonObject = new JSONObject(head.getString("data"));
                        orderID = jsonObject.getString("id");
                        sn = jsonObject.getString("sn");

                        // Message 3 makes the handler save orderID and sn and show the pay dialog
                        // on the main thread.
                        Message msg=new Message();
                        msg.what=3;
                        handler.sendMessage(msg);
                    }else {
                        Message msg=new Message();
                        msg.what=2;
                        handler.sendMessage(msg);
                    }


                } catch (Exception e) {
                    handler.sendEmptyMessage(2);
                }

            }

            @Override
            public void failed(Call call, IOException e) {
                Message msg=new Message();
                msg.what=2;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Fetches the recharge options when the screen opens and preselects the first one.
     */
    private void rightDatelist() {
        String url = NetConst.CZJK;
        System.out.println("====>>充值列表url:"+url );
        JSONObject json = new JSONObject();
        try {
            json.put("api_token", UserInfoUtils.getInstance().getUser(this).getApi_token());
            json.put("appid", SpUtil.get("appid",""));
            json.put("type","2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String post_json = json.toString();
        System.out.println("充值列表post传json:"+post_json);


        Okhttp3Utils.getInstance().doPostJson(url, post_json,new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                try {
                    String data = response.body().string();
                    System.out.println("===>>充值列表成功："+data);
                    /*解析头部 code*/
                    JSONObject head = new JSONObject(data);
                    //的出正确的data
                    if(head.getString("code").equals("0")){
                        // Parses the data array into RechargeBean items via a Gson TypeToken for
                        // List of RechargeBean.
                        bean =JsonCllUtil.parseJsonToListint(head.getString("data"), new TypeToken<List<RechargeBean>>() {}.getType());
                        // An empty array makes get(0) throw, which the catch below turns into
                        // message 2, so no list message is posted.
                        id =bean.get(0).id;
                        je = bean.get(0).money;
                        Message msg=new Message();
                        msg.what=1;
                        handler.sendMessage(msg);
                    }else {
                        Message msg=new Message();
                        msg.what=2;
                        handler.sendMessage(msg);
                    }


                } catch (Exception e) {
                    handler.sendEmptyMessage(2);
                }

            }

            @Override
            public void failed(Call call, IOException e) {
                Message msg=new Message();
                msg.what=2;
                handler.sendMessage(msg);
            }
        });
    }


    /**
     * Sets the dialog window to full width and content height, then shows it; touching outside
     * closes it.
     */
    public void showPayDialog() {
        Window dialogWindow = mPayListDialog.getWindow();
        //获取对话框当前的参数值
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
            /*
            * 宽度铺满，高度自适应
            */
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);

        mPayListDialog.show();
        mPayListDialog.setCanceledOnTouchOutside(true);

        mPayListDialog.setMenuListener(new PayListDialog.MenuListener() {

            @Override
            public void onCancel() {
                mPayListDialog.dismiss();
            }

            @Override
            public void onSuerPay() {
                // Blocks the payment request until one channel box is checked.
                if (!payAlipayRb.isChecked()&&!payWechatRb.isChecked()) {
                    ToastUtils.show(Recharge.this,"请选择支付方式");
                    return;
                }
                payOrder();
            }
        });
    }

    /**
     * Starts the Alipay payment with the paycode string from the order-pay response.
     */
    public void aliPay(final JSONObject data){
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(Recharge.this);
                Map<String, String> result = null;
                try {
                    // payV2 blocks until the user leaves the Alipay flow, which is why it runs on
                    // its own thread; a missing paycode leaves result null and that null is still
                    // posted.
                    result = alipay.payV2(data.getString("paycode"), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i("msp", String.valueOf(result));

                // The result map goes back to the main thread under what SDK_PAY_FLAG.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds a WeChat PayReq from the server's signed fields and hands it to the WeChat app.
     */
    public void wxPay(JSONObject json) {
        Log.e("LG", "微信支付");
        try {
            // The API is created and registered with the appid from the response on every payment.
            api = WXAPIFactory.createWXAPI(Recharge.this, null);
            api.registerApp(json.getString("appid"));

            PayReq request = new PayReq();
            request.appId = json.getString("appid");
            request.partnerId = json.getString("partnerid");
            request.prepayId = json.getString("prepayid");
            request.nonceStr = json.getString("noncestr");
            request.timeStamp = json.getString("timestamp");
            // The server sends the package value under the key "packages".
            request.packageValue = json.getString("packages");
            request.sign = json.getString("sign");
            api.sendReq(request);
            // The dialog closes only after sendReq; if any field is missing, JSONException skips
            // this and the dialog stays open.
            mPayListDialog.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the server to pay orderID with the chosen pay_type and routes the returned data to the
     * matching SDK.
     */
    private void payOrder(){
        // Reads the token and member id from the stored user on each call; the fourth argument is
        // the fixed "5".
        userRequest.orderPay(UserInfoUtils.getInstance().getUser(Recharge.this).getApi_token(), UserInfoUtils.getInstance().getUser(Recharge.this).getMember_id(), orderID,"5", pay_type, new ListCallback<String>() {
            @Override
            public void onSuccess(String dataBean, String msg) {
                // Success re-enables the screen's sure_pay_btn, while onFailure and onFinish
                // re-enable the dialog's surebtn.
                sure_pay_btn.setClickable(true);
                if("1".equals(pay_type)){
                    try {
                        JSONObject jsonObject = new JSONObject(dataBean);
                        aliPay(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if("0".equals(pay_type)){
                    // Saves czmoney "1" before launching WeChat; the Alipay branch does not set
                    // it.
                    PreferencesUtils.putString(Recharge.this,"czmoney","1");
                    try {
                        JSONObject jsonObject = new JSONObject(dataBean);

                        wxPay(jsonObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Shows the server's message so the user can retry from the still-open dialog.
                ToastUtils.showToast(msg);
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
