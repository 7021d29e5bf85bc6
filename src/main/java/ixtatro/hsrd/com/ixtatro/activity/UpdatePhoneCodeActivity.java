/*
 * Lets the user change the account phone number by entering a new number, requesting a
 * verification code, and submitting both. A code request goes from getCheckCode to a
 * GetCheckCodeNetEngine, which reports back through onSuccess and onFailure with request code 3. A
 * successful reply stores a CodeEntity and starts a countdown on the resend view. Submitting needs
 * that CodeEntity and sends the update through UserRequest, using the cached user's token and
 * member id. On success it caches the returned user and opens UpdataPasswordActivity. Two text
 * watchers change only the submit button's background, so all input checks happen in onClick.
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
import ixtatro.hsrd.com.ixtatro.model.User;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetData;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.GetCheckCodeNetData;
import ixtatro.hsrd.com.ixtatro.net.request.GetCheckCodeNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.TimeCountUtil;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class UpdatePhoneCodeActivity extends BaseActivity implements View.OnClickListener,
        BaseNetEngine.OnNetTaskListener {


    /**
     * Holds the new number; onClick reads it trimmed into phone in both the submit and resend
     * branches.
     */
    private ClearEditText phoneNumber;
    private Button forgetCheck_send_btn;
    private ClearEditText checkCode;
    /**
     * Set to the trimmed code text on each submit tap. The success callback also reads it when
     * filling the intent, so it carries the value from the tap that sent the request.
     */
    private String checkcode;
    private TextView registNext_reGetCheck_btn;
    /**
     * Last trimmed phone number, written by both click branches. getCheckCode reads this field
     * rather than the input, so it must be assigned before getCheckCode is called.
     */
    private String phone;
    /**
     * Stays null until a code request succeeds with state "success". Submit is refused while it is
     * null, and its verification key goes both into the update request and into the next screen's
     * intent.
     */
    CodeEntity codeEntity;
    UserRequest request;
    @Override
    protected void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.activity_updatephone_code);

        findViewById(R.id.forgetCheck_back_btn).setOnClickListener(this);
        findViewById(R.id.forgetCheck_send_btn).setOnClickListener(this);
        findViewById(R.id.registNext_reGetCheck_btn).setOnClickListener(this);
        // These fetch the same ids that already got click listeners above, this time keeping typed
        // references for the watchers and the countdown.
        forgetCheck_send_btn = (Button) findViewById(R.id.forgetCheck_send_btn);
        registNext_reGetCheck_btn = (TextView) findViewById(R.id.registNext_reGetCheck_btn);
        phoneNumber = (ClearEditText) findViewById(R.id.forgetphone_input_et);
        checkCode = (ClearEditText) findViewById(R.id.forgetcode_inputcheck_et);
        // This watcher and the one on checkCode run the same test, so the background shows the
        // state of both fields whichever one changes. For example, a number with an empty code
        // gives button_login. Only the look changes and the button stays clickable.
        phoneNumber.addTextChangedListener(new TextWatcher() {
            @SuppressLint("ResourceType")
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(phoneNumber.getText().toString().trim()) &&
                        !TextUtils.isEmpty(checkCode.getText().toString().trim())) {

                    forgetCheck_send_btn.setBackground(getResources().getDrawable(R.drawable.btn_bg));


                } else {
                    forgetCheck_send_btn.setBackground(getResources().getDrawable(R.drawable.button_login));

                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        checkCode.addTextChangedListener(new TextWatcher() {
            @SuppressLint("ResourceType")
            @Override
            public void afterTextChanged(Editable editable) {

                if (!TextUtils.isEmpty(phoneNumber.getText().toString().trim()) &&
                        !TextUtils.isEmpty(checkCode.getText().toString().trim())) {


                    forgetCheck_send_btn.setBackground(getResources().getDrawable(R.drawable.btn_bg));
                } else {

                    forgetCheck_send_btn.setBackground(getResources().getDrawable(R.drawable.button_login));

                }

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        // Created as the last step of onCreate. The submit branch of onClick depends on it.
        request = new UserRequest();
    }


    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgetCheck_back_btn:
                finish();
                break;
            case R.id.forgetCheck_send_btn:
                // Both values are trimmed, so input of only spaces counts as empty in the checks
                // below.
                checkcode = checkCode.getText().toString().trim();
                phone = phoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入新手机号码！");
                    return;
                }
                if (TextUtils.isEmpty(checkcode)) {
                    showToast("请输入验证码！");
                    return;
                }
                // The typed code alone is not enough. If the user typed a code without tapping
                // resend, or the code request failed, codeEntity is null and this toast stops the
                // request.
                if (codeEntity == null) {
                    showToast("请先获取验证码！");
                    return;
                }
                // Sends the new phone, the cached user's api token, the stored verification key,
                // the typed code and the member id. The user is read from UserInfoUtils separately
                // for each argument.
                request.updatePhone(phone, UserInfoUtils.getInstance().getUser(UpdatePhoneCodeActivity.this).getApi_token(),
                        codeEntity.getVerification_key(),checkcode,
                        UserInfoUtils.getInstance().getUser(UpdatePhoneCodeActivity.this).getMember_id(), new ListCallback<User>() {
                    @Override
                    public void onSuccess(User user,String message) {
                            // The verification key and typed code are passed to the password
                            // screen as extras. The returned user then replaces the cached one,
                            // and finish removes this screen from the back stack.
                            Intent intent = new Intent(UpdatePhoneCodeActivity.this, UpdataPasswordActivity.class);
                            intent.putExtra("verification_key", codeEntity.getVerification_key());
                            intent.putExtra("verification_code", checkcode);
                            startActivity(intent);
                        UserInfoUtils.getInstance().putUser(UpdatePhoneCodeActivity.this,user);
                            finish();

                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // On failure the server message is shown and codeEntity is kept, so the
                        // user can correct the code and submit again without a new request.
                        showToast(message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });




                break;


            case R.id.registNext_reGetCheck_btn:

                // This branch checks only that the phone is non-empty and does not check the code
                // field.
                phone = phoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码！");
                    return;
                }

                getCheckCode();
                break;
        }
    }

    /**
     * Builds the request parameters: phone from the field, and appid from SpUtil with "" as the
     * default.
     */
    public void getCheckCode() {
        Map map = new HashMap<>();
        map.put("phone", phone);
        map.put("appid", SpUtil.get("appid", ""));

        // The 3 passed here is the request code the engine echoes back, and onSuccess matches on
        // it.
        GetCheckCodeNetEngine engine = new GetCheckCodeNetEngine(this, map, 3);
        engine.setOnNetTaskListener(this);
        engine.sendStringNetRequest();
    }

    @Override
    public void onSuccess(BaseNetData baseNetData, int requestCode) {
        // Replies with any other request code are ignored.
        if (requestCode == 3) {

            GetCheckCodeNetData netData = (GetCheckCodeNetData) baseNetData;
            // Calling equals on the literal means a null state goes to the else branch instead of
            // throwing.
            if ("success".equals(netData.state)) {
                codeEntity = netData.codeEntity;

                ToastUtils.show(this, netData.responseDesc);
                // Counts 60000 ms in 1000 ms steps on the resend view, which is 60 ticks. A new
                // TimeCountUtil is created for each successful request.
                new TimeCountUtil(this, 60000, 1000, registNext_reGetCheck_btn).start();








            } else {
                // The server description is shown, and any codeEntity from an earlier request is
                // left in place.
                ToastUtils.show(this, netData.responseDesc);
            }

        }

    }

    @Override
    public void onFailure(VolleyError error, int requestCode) {
        // Shows the same network message whatever the request code.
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
        return null;
    }
}
