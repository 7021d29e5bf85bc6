/*
 * Handles the verification-code step of the phone flow. It reads phone and type from the starting
 * intent and asks for an SMS code through GetCheckCodeNetEngine, keeping the returned CodeEntity.
 * The confirm button checks the typed code against that entity's code and expiry on the device,
 * then passes type, phone, verification key and the typed code to ForgetPasswordPassActivity.
 * Views are bound by ButterKnife, and both buttons route to onViewClicked.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.CodeEntity;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetData;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.GetCheckCodeNetData;
import ixtatro.hsrd.com.ixtatro.net.request.GetCheckCodeNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.SMSCodeRequest;
import ixtatro.hsrd.com.ixtatro.utils.DateUtils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.TimeCountUtil;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class LoginCheckCodeActivity extends BaseActivity implements BaseNetEngine.OnNetTaskListener {
    SMSCodeRequest  codeRequest;
    /**
     * Null until a code request succeeds, so confirming before then only shows a prompt.
     */
    CodeEntity  codeEntity;
    @BindView(R.id.registcode_inputcheck_et)
    ClearEditText registcodeInputcheckEt;
    @BindView(R.id.registNext_reGetCheck_btn)
    TextView registNextReGetCheckBtn;
    @BindView(R.id.code_to_phone)
    TextView code_to_phone;
    @BindView(R.id.registCheck_send_btn)
    Button registCheckSendBtn;
    @Override
    public void onClick(View v) {

    }
    @Override
       public void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           setContentView(R.layout.activity_logincheckcode);
           // Binding must follow setContentView so the bound views exist before code_to_phone is
           // used on the next line.
           ButterKnife.bind(this);
           // Shows the number with a +86 prefix; with no phone extra, string concatenation shows
           // "null".
           code_to_phone.setText("+86 "+getIntent().getStringExtra("phone"));
       }
    @Override
    protected void initView() {
        codeRequest = new SMSCodeRequest();
    }

    @Override
    protected void initData() {

    }
    public static void startThisActivity(Context context) {
        Intent i = new Intent(context, LoginCheckCodeActivity.class);
        context.startActivity(i);
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }
    /**
     * Uses request code 3, the value onSuccess checks. appid falls back to an empty string when
     * none is stored.
     */
    public void getCode(){
            String phone = getIntent().getStringExtra("phone");
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("appid", SpUtil.get("appid",""));
            GetCheckCodeNetEngine engine = new GetCheckCodeNetEngine(this, params, 3);
            engine.setOnNetTaskListener(this);
        engine.sendStringNetRequest();
    }
    @Override
    public void onSuccess(BaseNetData data, int requestCode) {
        if (3 == requestCode) {
            GetCheckCodeNetData netData = (GetCheckCodeNetData) data;
            // On state "success" the entity is kept and a 60000 ms countdown with 1000 ms ticks
            // (60 steps) runs on the re-get button.
            if ("success".equals(netData.state)) {
                codeEntity= netData.codeEntity;
                ToastUtils.show(this, netData.responseDesc);
                // 初始化定时器
                TimeCountUtil timeCountUtil = new TimeCountUtil(LoginCheckCodeActivity.this, 60000, 1000, registNextReGetCheckBtn);
                timeCountUtil.start();
            } else {
                // 否则提示错误信息
                ToastUtils.show(this, netData.responseDesc);
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, int requestCode) {
        ToastUtils.show(this, "获取验证码失败，请检查网络后重试");
    }

    @OnClick({R.id.registCheck_send_btn, R.id.registNext_reGetCheck_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.registCheck_send_btn:    //验证完毕之后跳转界面
                // Checks run in order: empty input, no entity yet, wrong code, then expiry. The
                // first one that fails toasts and returns.
                if (TextUtils.isEmpty(registcodeInputcheckEt.getText())){
                    ToastUtils.show(this,"请输入验证码");
                    return;
                }
                if (codeEntity==null){
                    ToastUtils.show(this,"请先获取验证码");
                    return;
                }

                // Only the typed input is trimmed; the server's code is compared as received.
                if (!codeEntity.getVerification_code().equals(registcodeInputcheckEt.getText().toString().trim())){
                    ToastUtils.show(this,"验证码有误");
                    return;
                }

                // The expiry string is turned into milliseconds by DateUtils and counts as expired
                // once it is earlier than the current time.
                if (DateUtils.getStringToDate(codeEntity.getExpire()) < System.currentTimeMillis()){
                    ToastUtils.show(this,"验证码过期");
                    return;
                }
                // 跳转到下一步，输入密码界面
                Intent intent = new Intent(this, ForgetPasswordPassActivity.class);
                // type and phone come from this screen's own intent, so the next screen keeps the
                // same register or forget mode.
                intent.putExtra("type", getIntent().getStringExtra("type"));
                intent.putExtra("phone", getIntent().getStringExtra("phone"));
                intent.putExtra("verification_key",codeEntity.getVerification_key());
                intent.putExtra("verification_code",registcodeInputcheckEt.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.registNext_reGetCheck_btn:     //重新获取验证码
                getCode();

                break;
        }
    }

}
