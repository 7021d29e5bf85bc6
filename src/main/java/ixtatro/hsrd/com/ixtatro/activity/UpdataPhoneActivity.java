/*
 * Checks the current account password before a phone change. The first input is read as the phone
 * number and the second as the password, both trimmed. When both are non-empty, verifyPassword is
 * sent with the stored user's token and member id, and a non-null user in the reply opens
 * UpdatePhoneCodeActivity. Failures show the server message, and a null user on success does
 * nothing visible. Click listeners are set in onCreate after binding, since the bound fields are
 * null before it.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.User;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetData;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

/**
 * description：更改手机号
 */

public class UpdataPhoneActivity extends BaseActivity implements View.OnClickListener, BaseNetEngine.OnNetTaskListener {


    /**
     * Reassigned from the inputs on each finish tap.
     */
    private String phone, password;

    //==========网络请求==========
    UserRequest request;
    @BindView(R.id.forgetCheck_back_btn)
    LinearLayout forgetCheckBackBtn;
    @BindView(R.id.forgetpassword_input_et)
    ClearEditText forgetpasswordInputEt;
    @BindView(R.id.forgetpassword_reinput_et)
    ClearEditText forgetpasswordReinputEt;
    @BindView(R.id.forgetpassword_btn)
    Button forgetpasswordBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.activity_update_phone);
        // Must follow setContentView so the bound views exist; the listeners set below depend on
        // these fields.
        ButterKnife.bind(this);


        request = new UserRequest();
        forgetpasswordBtn.setOnClickListener(this);
        forgetCheckBackBtn.setOnClickListener(this);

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

                // Both fields are read before either check, so an empty phone is reported first
                // even when the password is also empty.
                phone = forgetpasswordInputEt.getText().toString().trim();
                password = forgetpasswordReinputEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToast("输入原手机号密码");
                    return;
                }


                // The token and member id come from the stored user, not from the typed phone.
                request.verifyPassword(phone, password, UserInfoUtils.getInstance().getUser(UpdataPhoneActivity.this).getApi_token(),
                        UserInfoUtils.getInstance().getUser(UpdataPhoneActivity.this).getMember_id(), new ListCallback<User>() {

                            @Override
                            public void onSuccess(User data, String message) {
                                // Only a non-null user opens the next step. No extras are passed,
                                // so the next screen gets neither the phone nor the password.
                                if (data!=null){
                                    Intent intent=new Intent(UpdataPhoneActivity.this,UpdatePhoneCodeActivity.class);
                                    // This screen stays open.
                                    startActivity(intent);
                                }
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
     * No-op implementations of the net listener; the request above reports through its callback.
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
