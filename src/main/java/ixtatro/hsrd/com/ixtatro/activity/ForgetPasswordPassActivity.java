/*
 * Second step shared by password reset and registration: the user enters a new password twice, and
 * the activity sends it with the phone and verification data it received as intent extras. After
 * both entries pass UIUtils.ispsd and match, the "type" extra picks the request. "register" sends
 * RegistNetEngine under request code 4, and any other value sends ForgetPswNetEngine under request
 * code 3. onSuccess uses the request code to choose how to read the reply. A response code of 0
 * leads to LoginActivity after a reset, or to EditInfoActivity after registration with the
 * returned user saved.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.User;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetData;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.ForgetPswNetData;
import ixtatro.hsrd.com.ixtatro.net.request.ForgetPswNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.RegistNetData;
import ixtatro.hsrd.com.ixtatro.net.request.RegistNetEngine;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.UIUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

/**
 * 忘记密码第二步
 */
public class ForgetPasswordPassActivity extends BaseActivity implements View.OnClickListener, BaseNetEngine.OnNetTaskListener {
    private ClearEditText forgetpassword_input; // 密码
    private ClearEditText forgetpassword_reinput; // 确认密码

    /**
     * Set only in onClick after validation; forgetPassWord and regist read it from here, so they
     * see the checked value.
     */
    private String password;
    private String rePassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires the window feature to be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.check_code_activity);

        forgetpassword_input = (ClearEditText) findViewById(R.id.password_one_et);
        forgetpassword_reinput = (ClearEditText) findViewById(R.id.password_two_et);
        findViewById(R.id.complete_send_btn).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complete_send_btn:
                // Each entry is trimmed, then checked for empty and against UIUtils.ispsd; the
                // first failure shows a toast and stops.
                password = forgetpassword_input.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                } else if (!UIUtils.ispsd(password)) {
                    showToast("密码必须包含字母和数字");
                    return;
                }
                rePassword = forgetpassword_reinput.getText().toString().trim();
                if (TextUtils.isEmpty(rePassword)) {
                    showToast("请再次输入密码");
                    return;
                } else if (!UIUtils.ispsd(rePassword)) {
                    showToast("密码必须包含字母和数字");
                    return;
                }
                // Compared after trimming, so " abc123" and "abc123" count as equal.
                if (!password.equals(rePassword)) {
                    showToast("输入密码不一致");
                    return;
                }

                // Only the exact value "register" selects registration; everything else resets the
                // password.
                if (getIntent().getStringExtra("type").equals("register")) {
                    regist();
                } else {
                    forgetPassWord();
                }

                break;
        }
    }


    /**
     * 发送请求修改密码
     */
    public void forgetPassWord() {
        // Phone, key and code come from the intent extras; an absent extra puts null into the map.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("phone", getIntent().getStringExtra("phone"));
        requestParams.put("password", password);
        requestParams.put("verification_key", getIntent().getStringExtra("verification_key"));
        requestParams.put("verification_code", getIntent().getStringExtra("verification_code"));
        requestParams.put("appid", SpUtil.get("appid", ""));
        // Both requests send type "2".
        requestParams.put("type", "2");
        ForgetPswNetEngine netEngine = new ForgetPswNetEngine(this, requestParams, 3);
        netEngine.setOnNetTaskListener(this);
        netEngine.sendStringNetRequest();
    }


    /**
     * 注册网络请求
     */
    public void regist() {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("phone", getIntent().getStringExtra("phone"));
        requestParams.put("appid", SpUtil.get("appid", ""));
        requestParams.put("type", "2");
        requestParams.put("password", password);
        // The JPush registration id for this device goes with the new account.
        requestParams.put("registration_id", JPushInterface.getRegistrationID(this));
        requestParams.put("verification_key", getIntent().getStringExtra("verification_key"));
        requestParams.put("verification_code", getIntent().getStringExtra("verification_code"));
        // Request code 4 separates this reply from the reset reply (3) in onSuccess.
        RegistNetEngine netEngine = new RegistNetEngine(this, requestParams, 4);
        netEngine.setOnNetTaskListener(this);
        netEngine.sendStringNetRequest();
    }




    /**
     * 获取网络失败
     */

    @Override
    public void onFailure(VolleyError error, int requestCode) {
        // One message covers both requests.
        showToast("网络请求失败，请稍后重试");
    }


    @Override
    public void onSuccess(BaseNetData data, int requestCode) {
        if (3 == requestCode) {
            ForgetPswNetData netData = (ForgetPswNetData) data;
            // 0 means success and 1 shows the server's message; any other code gives no feedback.
            int res = netData.responseCode;
            if (res == 0) {
                // Login is started before finish, so the user leaves this screen for the login
                // screen.
                startActivity(new Intent(this, LoginActivity.class));
                showToast(netData.responseDesc);
                finish();
            } else if (1 == res) {
                showToast(netData.responseDesc);
            }
        } else if (4 == requestCode) {
            RegistNetData netData = (RegistNetData) data;
            int res = netData.responseCode;
            if (res == 0) {
                // 跳转编辑资料界面
                Intent intent = new Intent(this, EditInfoActivity.class);
                intent.putExtra("type", "register");
                startActivity(intent);
                showToast(netData.responseDesc);
                // The returned user is stored through UserInfoUtils before this screen closes.
                User user = netData.user;
                UserInfoUtils.getInstance().putUser(this, user);
                finish();
            } else if (1 == res) {
                showToast(netData.responseDesc);
            }

        }
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        // No progress layout is supplied to the base class.
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {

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
}
