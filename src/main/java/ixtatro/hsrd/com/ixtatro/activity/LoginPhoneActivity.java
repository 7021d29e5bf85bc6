/*
 * Collects a phone number and passes it to LoginCheckCodeActivity, but only when the number field
 * is non-empty and the agreement box is ticked. The launching intent's "type" extra sets which
 * header block is shown and is forwarded unchanged to the next screen. With the value "register",
 * register_ll is shown; any other value, including a missing extra, shows forgetpaw_ll. The
 * agreement and privacy links open their pages in two different web activities. View fields stay
 * null until ButterKnife.bind runs in onCreate.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.net.request.SMSCodeRequest;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class LoginPhoneActivity extends BaseActivity {

    @BindView(R.id.registphone_input_et)
    ClearEditText registphoneInputEt;
    @BindView(R.id.forgetpaw_ll)
    LinearLayout forgetpaw_ll;
    @BindView(R.id.register_ll)
    LinearLayout register_ll;
    @BindView(R.id.get_send_btn)
    TextView get_send_btn;
    @BindView(R.id.agree_cb)
    CheckBox agreeCb;
    @BindView(R.id.txt_toReg)
    TextView txtToReg;
    @BindView(R.id.textyszc)
    TextView textyszc;
    @BindView(R.id.agreement_ll)
    LinearLayout agreementLl;
    SMSCodeRequest codeRequest;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        codeRequest = new SMSCodeRequest();
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        // Returning null means this screen gives the base class no progress layout to drive.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginphone);
        // Binding must come after setContentView, because the lookups search the inflated layout;
        // the visibility calls below would hit null fields otherwise.
        ButterKnife.bind(this);
        // The constant is on the left, so a missing extra (null) goes to the else branch instead
        // of throwing.
        if ("register".equals(getIntent().getStringExtra("type"))){
            forgetpaw_ll.setVisibility(View.GONE);
            register_ll.setVisibility(View.VISIBLE);
        }else {
            forgetpaw_ll.setVisibility(View.VISIBLE);
            register_ll.setVisibility(View.GONE);
        }
        // The box starts unticked on every creation, so the user must tick it before get_send_btn
        // will move on.
        agreeCb.setChecked(false);
    }

    /**
     * No "type" extra is added here, so the screen opens in the non-register layout.
     */
    public static void startThisActivity(Context context){
        Intent intent = new Intent(context,LoginPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.get_send_btn,R.id.txt_toReg,R.id.textyszc})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.get_send_btn:{
                if (TextUtils.isEmpty(registphoneInputEt.getText())){
                    ToastUtils.show(this,"请输入手机号码");
                    return;
                }
                if (!agreeCb.isChecked()){
                    ToastUtils.show(this,"您还未同意注册协议和隐私政策");
                    return;
                }else{
                    Intent intent = new Intent(this, LoginCheckCodeActivity.class);
                    intent.putExtra("phone",registphoneInputEt.getText().toString().trim());
                    // The value is copied straight from this screen's intent, so it may be null
                    // when the screen was opened through startThisActivity.
                    intent.putExtra("type",getIntent().getStringExtra("type"));
                    startActivity(intent);
                }

            } break;
            // Registration agreement link: opens the page in WebviewTitleActivity with "注册协议" as
            // its title.
            case R.id.txt_toReg:{
                Intent intent = new Intent(this, WebviewTitleActivity.class);
                intent.putExtra("url","http://app.sample-host.example/article/show_2_1.html");
                intent.putExtra("name","注册协议");
                startActivity(intent);
            }break;
            // Privacy policy link: uses RiderWebActivity rather than WebviewTitleActivity, with
            // "隐私政策" as the title.
            case R.id.textyszc:{
                Intent intent = new Intent(this, RiderWebActivity.class);
                intent.putExtra("url","http://app.sample-host.example/article/show_2_36.html");
                intent.putExtra("name","隐私政策");
                startActivity(intent);
            }break;
        }

    }
}
