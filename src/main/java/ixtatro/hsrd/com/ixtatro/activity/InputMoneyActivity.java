/*
 * A withdrawal screen that receives an amount through the "je" extra, shows it, and on the confirm
 * button posts a JSON withdrawal request through Okhttp3Utils. The network callback stores the
 * server's text (or a local error text) in the message field and then posts a Handler message. The
 * Handler toasts whatever message holds when the message is handled, so the field must be written
 * before sendMessage is called. Most listener and lifecycle overrides are empty.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetData;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

/**
 * 转出提现 申请
 */
public class InputMoneyActivity extends BaseActivity implements View.OnClickListener, BaseNetEngine.OnNetTaskListener {


    UserRequest userRequest;
    /**
     * The amount exactly as received, after trimming; it is both displayed and sent as the "money"
     * parameter without any parsing.
     */
    String je;


    /**
     * Filled in by InputMoneyActivity_ViewBinding when ButterKnife.bind runs.
     */
    @BindView(R.id.money_ed)
    TextView moneyEd;
    @BindView(R.id.sure_btn)
    Button sureBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inputmoney);
        mTitleView.setTitleText("提现");
        // Binding must follow setContentView so the views it looks up exist.
        ButterKnife.bind(this);

        Intent intent=getIntent();
        // Requires the "je" extra; getStringExtra returns null when it is absent, and trim would
        // then throw.
        je=intent.getStringExtra("je").trim();
        System.out.println("接收到的金额："+je);
        moneyEd.setText(je);

    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        userRequest = new UserRequest();
    }

    @Override
    public void initData() {

    }

    public void refreshData() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {




        }
    }

    @Override
    public void onSuccess(BaseNetData baseNetData, int taskCode) {



    }

    @Override
    public void onFailure(VolleyError volleyError, int taskCode) {


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Created as a field, so it attaches to the looper of the thread that constructs the activity,
     * and handleMessage runs there. Both what 1 and what 2 show the same message field; the field
     * decides the text, not the what code.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {

            switch (message.what) {

                case 1:
                    ToastUtils.ToastCllShow(InputMoneyActivity.this.message);
                    break;
                case 2:
                    ToastUtils.ToastCllShow(InputMoneyActivity.this.message);
                    break;

            }


        }

    };

    /**
     * Written by the network callback just before it posts to the handler, then read when the
     * handler runs.
     */
    private String message;

    /**
     * Reached through the binding's debouncing listener on the sure button.
     */
    @OnClick(R.id.sure_btn)
    public void onViewClicked() {


        System.out.println("传值打印:"+je);

        rightDatelist();
    }

    /**
     * 邀请好友申请提现
     */
    private void rightDatelist() {
        String url = NetConst.APPLICATIONFORCASH_URLYQ;
        System.out.println("====>>邀请提现url:" + url);
        JSONObject param = new JSONObject();
        try {
            // The user object is fetched twice, once for the token and once for the member id.
            param.put("api_token", UserInfoUtils.getInstance().getUser(InputMoneyActivity.this).getApi_token());
            param.put("appid", SpUtil.get("appid", ""));
            param.put("type", "2");
            param.put("member_id", UserInfoUtils.getInstance().getUser(InputMoneyActivity.this).getMember_id());
            param.put("money", je);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put throws, the exception is only printed and the partly filled object is still
        // sent.
        String postJsonStr = param.toString();

        Okhttp3Utils.getInstance().doPostJson(url, postJsonStr, new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                try {
                    // The body stream can be read only once; the text is kept in json.
                    String json = response.body().string();

                    System.out.println("===>>邀请提现成功："+json);
                    JSONObject obj = new JSONObject(json);
                    // A missing "message" or "code" key throws JSONException and lands in the
                    // catch below.
                    message = obj.getString("message");
                    // Code "3" sends what=2 here, and the switch below sends what=2 for codes other
                    // than "0" and "3", so each failure toasts once.
                    if (obj.getString("code").equals("3")){
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                    }

                    //判断请求接口是否返回正常
                        if (!obj.getString("code").equals("0")){
                        }else {
                            /**
                             * 申请成功
                             */

                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);


                        }


                        // Only codes other than "0" and "3" reach default; for example, code "5"
                        // posts one what=2 toast.
                        switch (obj.getString("code")) {
                        case "0":

                            break;
                        case "3":

                            break;
                        default:
                            Message message1 = new Message();
                            message1.what = 2;
                            handler.sendMessage(message1);
                            break;
                    }

                } catch (Exception e) {
                    // Any exception, from parsing or a missing key, replaces message with a local
                    // failure text and posts what=2.
                    e.printStackTrace();
                    InputMoneyActivity.this.message = "提现失败";
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                // On network failure the message field is set to a network error text.
                InputMoneyActivity.this.message = "网络异常，请稍后重试";
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }
        });

    }
}
