/*
 * Collects a new password twice, checks it, and sends it with the stored user's phone, token and
 * member id plus the verification_key and verification_code extras from the launching intent.
 * Checks run in a fixed order and stop at the first failure with a toast, so the request is made
 * only when both entries pass and match. Success shows the server message and starts MainActivity,
 * and failure shows the server message. The listener methods of the implemented net interface do
 * nothing here.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetData;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.UIUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

/**
 * description：忘记密码更改密码所需的界面
 */

public class UpdataPasswordActivity extends BaseActivity implements View.OnClickListener, BaseNetEngine.OnNetTaskListener {

    /**
     * Overwritten with trimmed input on each tap of the finish button.
     */
    private String password, rePassword;

    private ClearEditText forgetpassword_input, forgetpassword_reinput;

    //==========网络请求==========
    UserRequest request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.activity_forgetpassword_password);


        // Looked up after setContentView; if either id is absent from the layout the field is null
        // and a later click throws.
        forgetpassword_input = (ClearEditText) findViewById(R.id.forgetpassword_input_et);
        forgetpassword_reinput = (ClearEditText) findViewById(R.id.forgetpassword_reinput_et);


        findViewById(R.id.forgetpassword_btn).setOnClickListener(this);
        findViewById(R.id.forgetCheck_back_btn).setOnClickListener(this);

        request = new UserRequest();

    }


    @Override
    public void initData() {


    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.forgetpassword_btn://完成

                // Trimming means an entry of only spaces counts as empty and gets the
                // enter-password prompt.
                password = forgetpassword_input.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                }
                if (!UIUtils.ispsd(password)) {
                    showToast("密码必须包含字母和数字");
                    return;
                }
                // The second entry is read only after the first passes, so a bad first entry is
                // reported even if the second is blank.
                rePassword = forgetpassword_reinput.getText().toString().trim();
                if (TextUtils.isEmpty(rePassword)) {
                    showToast("请再次输入密码");
                    return;
                }
                if (!UIUtils.ispsd(rePassword)) {
                    showToast("密码必须包含字母和数字");
                    return;
                }
                // Compared after trimming, so "abc123 " and "abc123" count as equal.
                if (!password.equals(rePassword)) {
                    showToast("输入密码不一致");
                    return;
                }
                // Missing verification extras are sent as null, and the phone sent is the stored
                // user's, not one entered here.
                request.updatePassword(UserInfoUtils.getInstance().getUser(UpdataPasswordActivity.this).getPhone(), password, UserInfoUtils.getInstance().getUser(UpdataPasswordActivity.this).getApi_token(),getIntent().getStringExtra("verification_key"),getIntent().getStringExtra("verification_code"),
                        UserInfoUtils.getInstance().getUser(UpdataPasswordActivity.this).getMember_id(), new ListCallback<String>() {

                    @Override
                    public void onSuccess(String data, String message) {
                        showToast(message);
                        // This screen is not finished after success.
                        MainActivity.startThisActivity(UpdataPasswordActivity.this);
                    }
                    @Override
                    public void onFailure(String code, String message) {
                        showToast(message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });


                break;
            case R.id.forgetCheck_back_btn:
                finish();
                break;

        }
    }


    /**
     * Required by the implemented listener; the request above reports through its own callback
     * instead.
     */
    @Override
    public void onSuccess(BaseNetData data, int requestCode) {
    }

    @Override
    public void onFailure(VolleyError error, int requestCode) {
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
        return null;
    }
}
