/*
 * Lets the user enter an item's declared value, shows the insurance fee as that value times
 * insured_ratio, and returns both to the caller with result code 10. initView binds the views,
 * reads insured_ratio and the previous value and fee from the intent, and recomputes the fee on
 * every edit. The confirm button returns the fee and value only when the agreement box is ticked;
 * the title-bar cancel action returns 0 for both. Values below 1 or above 10000 are rejected by
 * clearing the field.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.umeng.socialize.UMShareAPI;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetData;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetEngine;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class ServerInsuranceActivity extends BaseActivity implements View.OnClickListener, BaseNetEngine.OnNetTaskListener{


    @BindView(R.id.insurance_et)
    ClearEditText insuranceEt;
    @BindView(R.id.sure_server_money)
    TextView sureServerMoney;
    @BindView(R.id.area_ll)
    RelativeLayout areaLl;
    @BindView(R.id.invoice_title)
    TextView invoiceTitle;
    @BindView(R.id.serverinsurance_money)
    TextView serverinsuranceMoney;
    @BindView(R.id.agree_cb)
    CheckBox agreeCb;
    @BindView(R.id.txt_toReg)
    TextView txtToReg;
    @BindView(R.id.agreement_tv)
    TextView agreement_tv;
    @BindView(R.id.agreement_ll)
    LinearLayout agreementLl;
    @BindView(R.id.scroll_adit)
    RelativeLayout scrollAdit;
    /**
     * Multiplier read from the insured_ratio intent extra; for example, 0.01 makes a value of 500
     * give a fee of 5.00.
     */
    float insured_ratio;
    /**
     * Equals 10, the result code passed to setResult on both confirm and cancel.
     */
    public static final int SERVERINSURANCE_RESULT = 0x0a;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serverinsurance_more);
        // Cancelling insurance also uses result code 10, so the caller can tell it apart from a
        // confirmation only by the "0" values.
        mTitleView.setRightText("取消保价", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("server_money", "0");
                intent.putExtra("server_money_no", "0");
                setResult(10, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }



    @Override
    protected void initView() {
        // Binding has to run first; the annotated fields are null until it does.
        ButterKnife.bind(this);
        // Float.parseFloat throws when the insured_ratio extra is missing or not a number, so the
        // caller must always supply it.
        insured_ratio=Float.parseFloat(getIntent().getStringExtra("insured_ratio"));
        insuranceEt.setText(getIntent().getStringExtra("server_money_no"));
        serverinsuranceMoney.setText(getIntent().getStringExtra("server_money"));
        insuranceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 物品价值限定在 1 到 10000 之间，超出则清空
                if (!TextUtils.isEmpty(s.toString()) && Integer.parseInt(s.toString().trim()) < 1) {
                    showToast("物品价值必须大于0元");
                    insuranceEt.setText("");
                    return;
                }
                if (!TextUtils.isEmpty(s)) {
                    if (Integer.parseInt(s.toString().trim())>10000){
                        showToast("物品价值不能大于10000");
                        insuranceEt.setText("");
                        return;
                    }
                    // The fee is ratio times value, rounded to two decimals: ratio 0.02 and value
                    // 150 give "3.00". An empty field skips this, so the previous fee stays shown.
                    serverinsuranceMoney.setText(String.format("%.2f", Double.parseDouble(insured_ratio*Float.parseFloat(insuranceEt.getText().toString().trim())+"")));
                }
            }
        });
        txtToReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the insurance agreement page in RiderWebActivity, passing its url and page
                // name.
                Intent intent = new Intent(ServerInsuranceActivity.this, RiderWebActivity.class);
                intent.putExtra("url","http://app.example/article/show_2_3.html");
                intent.putExtra("name","物品保价协议");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share API so its pending callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void onSuccess(BaseNetData netData, int requestCode) {

    }

    @Override
    public void onFailure(VolleyError error, int requestCode) {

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

    @OnClick(R.id.sure_server_money)
    public void onViewClicked() {
        // The agreement checkbox must be ticked before anything is returned.
        if (agreeCb.isChecked()){
            Intent intent = new Intent();
            // An empty value returns 0 for both extras. Otherwise server_money is the fee,
            // computed as in the watcher, and server_money_no is the raw value entered.
            if (TextUtils.isEmpty(insuranceEt.getText().toString().trim())) {
                intent.putExtra("server_money", "0");
                intent.putExtra("server_money_no", "0");
            } else {
                intent.putExtra("server_money", String.format("%.2f", Double.parseDouble(insured_ratio*Float.parseFloat(insuranceEt.getText().toString().trim())+"")));
                intent.putExtra("server_money_no", "" + insuranceEt.getText().toString().trim());
            }
            setResult(10, intent);
            finish();
        }else {
            showToast("请勾选保价协议");
        }

    }
}
