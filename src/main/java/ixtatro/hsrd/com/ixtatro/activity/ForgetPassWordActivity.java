/*
 * First step of password recovery: the user types a phone number, asks for an SMS code, then moves
 * on with the typed code. A tap on the resend view sends the phone and a stored appid through
 * GetCheckCodeNetEngine under request code 3. A successful reply fills codeEntity and starts a
 * 60-second countdown on that view. The send button refuses to go on until both fields are filled
 * and a code request has succeeded. It then hands the server's verification key and the typed code
 * to UpdataPasswordActivity. Two text watchers keep the send button's background in step with
 * whether both fields hold text.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.CodeEntity;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetData;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.GetCheckCodeNetData;
import ixtatro.hsrd.com.ixtatro.net.request.GetCheckCodeNetEngine;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.TimeCountUtil;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

/**
 * 忘记密码
 */
public class ForgetPassWordActivity extends BaseActivity implements View.OnClickListener, BaseNetEngine.OnNetTaskListener {
    private ClearEditText phoneNumber;
    private ClearEditText checkCode;
    private Button forgetCheck_send_btn;
    private TextView registNext_reGetCheck_btn;
    /**
     * Filled from the phone field on each tap of either button, then read by getCheckCode when it
     * builds the request.
     */
    private String phone;
    private String checkcode;
    /**
     * Stays null until a code request succeeds; each later successful request replaces it, and a
     * failed one leaves the previous entity in place.
     */
    CodeEntity codeEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseRes(R.layout.activity_base_no_title);

        setContentView(R.layout.activity_forgetpassword);

        findViewById(R.id.forgetCheck_back_btn).setOnClickListener(this);
        findViewById(R.id.forgetCheck_send_btn).setOnClickListener(this);
        findViewById(R.id.registNext_reGetCheck_btn).setOnClickListener(this);

        // The send button is looked up again and kept so the watchers can change its background.
        forgetCheck_send_btn = (Button) findViewById(R.id.forgetCheck_send_btn);
        registNext_reGetCheck_btn = (TextView) findViewById(R.id.registNext_reGetCheck_btn);

        phoneNumber = (ClearEditText) findViewById(R.id.forgetphone_input_et);
        checkCode = (ClearEditText) findViewById(R.id.forgetcode_inputcheck_et);

        // Both watchers run in afterTextChanged, so they see the text as it is after the edit.
        phoneNumber.addTextChangedListener(new TextWatcher() {
            @SuppressLint("ResourceType")
            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are re-read instead of using s, so an edit in either field gives the
                // same result. For example, phone "13800000000" with code "   " trims to empty and
                // selects button_login.
                boolean Sign1 = TextUtils.isEmpty(phoneNumber.getText().toString().trim());
                boolean Sign2 = TextUtils.isEmpty(checkCode.getText().toString().trim());
                if (Sign1 || Sign2) {
                    forgetCheck_send_btn.setBackground(getResources().getDrawable(R.drawable.button_login));
                } else {
                    forgetCheck_send_btn.setBackground(getResources().getDrawable(R.drawable.btn_bg));
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

        });
        // Same check as the phone watcher, so the button state covers both fields whichever one
        // changed.
        checkCode.addTextChangedListener(new TextWatcher() {
            @SuppressLint("ResourceType")
            @Override
            public void afterTextChanged(Editable s) {
                boolean Sign1 = TextUtils.isEmpty(phoneNumber.getText().toString().trim());
                boolean Sign2 = TextUtils.isEmpty(checkCode.getText().toString().trim());
                if (Sign1 || Sign2) {
                    forgetCheck_send_btn.setBackground(getResources().getDrawable(R.drawable.button_login));
                } else {
                    forgetCheck_send_btn.setBackground(getResources().getDrawable(R.drawable.btn_bg));
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetCheck_back_btn:
                // 返回到另一个界面
                finish();
                break;

            case R.id.forgetCheck_send_btn:
                // 跳转到找回密码第二步
                checkcode = checkCode.getText().toString().trim();
                phone = phoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码！");
                    return;
                }
                if (TextUtils.isEmpty(checkcode)) {
                    showToast("请输入验证码！");
                    return;
                }
                // The typed code is not compared on the device; only the server's key and the
                // user's code are passed on.
                if (codeEntity == null) {
                    showToast("请先获取验证码！");
                    return;
                }
                Intent intent = new Intent(this, UpdataPasswordActivity.class);
                // Only these two extras go into the intent.
                intent.putExtra("verification_key", codeEntity.getVerification_key());
                intent.putExtra("verification_code", checkcode);
                startActivity(intent);
                break;
            case R.id.registNext_reGetCheck_btn:
                // 判断手机号是否为空，再请求发送验证码
                phone = phoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码！");
                    return;
                }
                getCheckCode();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    public void getCheckCode() {
        // The appid falls back to "" when SpUtil holds none.
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("phone", phone);
        requestParams.put("appid", SpUtil.get("appid", ""));
        // Request code 3 is the value onSuccess matches to recognise this reply.
        GetCheckCodeNetEngine netEngine = new GetCheckCodeNetEngine(this, requestParams, 3);
        netEngine.setOnNetTaskListener(this);
        netEngine.sendStringNetRequest();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onSuccess(BaseNetData data, int requestCode) {
        // Replies with any other request code are ignored.
        if (3 == requestCode) {
            GetCheckCodeNetData netData = (GetCheckCodeNetData) data;
            // Only the exact state "success" counts; any other state just shows the server's
            // message.
            if ("success".equals(netData.state)) {
                codeEntity = netData.codeEntity;
                ToastUtils.show(this,netData.responseDesc);
                // The countdown runs for 60000 ms in 1000 ms steps (60 ticks) on the resend view.
                TimeCountUtil timeCountUtil = new TimeCountUtil(ForgetPassWordActivity.this, 60000L, 1000L, registNext_reGetCheck_btn);
                timeCountUtil.start();
            } else {
                ToastUtils.show(this,netData.responseDesc);
            }

        }
    }

    @Override
    public void onFailure(VolleyError error, int requestCode) {
        // Every failure shows the same network message, whatever the request code.
        showToast("获取验证码失败，请检查网络！");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        // No progress layout is supplied to the base class.
        return null;
    }

}
