/*
 * Shows the extra services for an order: an insurance toggle with its insured amount, and a
 * summary of the chosen invoice. onCreate fills both from the launching intent. The insurance and
 * invoice rows open ServerInsuranceActivity and ServerInvoiceActivity for a result, and
 * onActivityResult replaces the held values with what those screens return. The tax_* and server
 * money fields start as the caller's extras, change only through results, and are returned with
 * SERVER_RESULTLIST when sure_btn is pressed. Invoice results are also saved to PreferencesUtils,
 * and onCreate takes the invoice type label from there.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import ixtatro.hsrd.com.ixtatro.utils.PreferencesUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;
import ixtatro.hsrd.com.ixtatro.view.ToggleButton;

public class ServerMoreActivity extends BaseActivity implements View.OnClickListener,BaseNetEngine.OnNetTaskListener {
    /**
     * Request code for the invoice screen; onActivityResult matches on it, not on the result code.
     */
    public static final int INVOICE_RESULT = 9;
    /**
     * Request code for the insurance screen.
     */
    public static final int SERVERINSURANCE_RESULT = 10;
    @BindView(R.id.invoice_type)
    TextView invoiceType;
    @BindView(R.id.invoice_no)
    LinearLayout invoiceNo;
    /**
     * Set to "1" or "0" from the toggle, and only when confirming.
     */
    String isbox;
    @BindView(R.id.open_close)
    ToggleButton openClose;
    @BindView(R.id.company_number_tv)
    TextView company_number_tv;
    @BindView(R.id.insurance_ll)
    LinearLayout insuranceLl;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.insurance_rl)
    RelativeLayout insuranceRl;
    @BindView(R.id.invoice_title)
    TextView invoiceTitle;
    @BindView(R.id.invoice_rl)
    RelativeLayout invoiceRl;
    @BindView(R.id.sure_btn)
    TextView sureBtn;
    @BindView(R.id.insurance_mony_tv)
    TextView insuranceMonyTv;
    /**
     * Invoice values; they start as the intent extras and are replaced by an invoice result.
     */
    String name_type;
    String tax_number;
    String tax_type;
    String tax_title;
    String tax_content;
    /**
     * Result code returned to the caller on confirm.
     */
    public static final int SERVER_RESULTLIST = 8;
    @BindView(R.id.invoice_no_tv)
    TextView invoiceNoTv;
    @BindView(R.id.invoice_head_tv)
    TextView invoiceHeadTv;
    @BindView(R.id.invoice_des_tv)
    TextView invoiceDesTv;
    @BindView(R.id.invoice_email_tv)
    TextView invoiceEmailTv;
    @BindView(R.id.invoice_yes)
    LinearLayout invoiceYes;
    @BindView(R.id.scroll_adit)
    RelativeLayout scrollAdit;

    /**
     * Set from an insurance result and shown in insuranceMonyTv, from which the "insured" extra is
     * read on confirm.
     */
    String server_money;

    /**
     * Base amount without the fee, from the intent or the latest insurance result; returned as
     * server_money_no and may be null if neither supplied it.
     */
    String server_money_no;


    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_more);
        ButterKnife.bind(this);
        mTitleView.setTitleText("更多服务");

        Intent intent=getIntent();
        tax_type = intent.getStringExtra("tax_type");
        name_type = intent.getStringExtra("name_type");
        tax_number = intent.getStringExtra("tax_number");
        tax_title = intent.getStringExtra("tax_title");
        tax_content = intent.getStringExtra("tax_content");
        //是否开启保价
        if ("1".equals(intent.getStringExtra("isbox"))){
            openClose.setOpen(true);
        }else {
            openClose.setOpen(false);
        }
        //保价金额(没有手续费)
        String s_money_no=intent.getStringExtra("server_money_no");
        if (!TextUtils.isEmpty(s_money_no)){
            // When server_money_no is present, insured_ratio must also be present and numeric,
            // otherwise parseFloat throws. For example, ratio "0.5" and base "20" give 10.0.
            float s_money = Float.parseFloat(intent.getStringExtra("insured_ratio")) * Float.parseFloat(intent.getStringExtra
                    ("server_money_no"));
            // The float product is turned into a string and then a double for String.format;
            // "%.2f" rounds it to two decimals, so 10.0 shows as "10.00".
            insuranceMonyTv.setText(String.format("%.2f" , Double.parseDouble(s_money+"")));//这里是分段显示两位数字
            server_money_no =intent.getStringExtra("server_money_no");
        }
        // A missing or zero invoiceLl shows either the invoice summary or the "no invoice" row;
        // any other value leaves both rows as the layout defines them.
        if (getIntent().getIntExtra("invoiceLl",0)==0){
            // Header, content and email must all be non-empty for the summary to show; the tax
            // number is not checked.
            if (!TextUtils.isEmpty(intent.getStringExtra("name_type"))&&!TextUtils.isEmpty(intent.getStringExtra("tax_title"))
                    &&!TextUtils.isEmpty(intent.getStringExtra("tax_content"))){
                invoiceHeadTv.setText("发票抬头："+intent.getStringExtra("name_type"));
                invoiceDesTv.setText("发票内容："+intent.getStringExtra("tax_title"));
                invoiceEmailTv.setText("电子邮箱："+intent.getStringExtra("tax_content"));
                // The type label comes from PreferencesUtils, written by an earlier invoice
                // result, not from this intent.
                invoiceType.setText(PreferencesUtils.getString(this, "name_type"));
                // name_type is non-empty here because of the check above.
                if (intent.getStringExtra("name_type").equals("公司")) {
                    company_number_tv.setVisibility(View.VISIBLE);
                    company_number_tv.setText("企业税号："+intent.getStringExtra("tax_number"));
                } else {
                    company_number_tv.setVisibility(View.GONE);
                }
                invoiceYes.setVisibility(View.VISIBLE);
                invoiceNo.setVisibility(View.GONE);
            }else {
                invoiceYes.setVisibility(View.GONE);
                invoiceNo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSuccess(BaseNetData data, int requestCode) {

    }

    @Override
    public void onFailure(VolleyError error, int requestCode) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // data is null when the child screen finishes without a result, and then nothing changes;
        // the result code itself is not checked.
        if (data != null && requestCode ==INVOICE_RESULT){//发票信息回调
            tax_type = data.getStringExtra("tax_type");
            name_type = data.getStringExtra("name_type");
            tax_number = data.getStringExtra("tax_number");
            tax_title = data.getStringExtra("tax_title");
            tax_content = data.getStringExtra("tax_content");
            // Saved so that a later onCreate can show the invoice type label.
            PreferencesUtils.putString(this, "tax_type", tax_type);
            PreferencesUtils.putString(this, "name_type", name_type);
            PreferencesUtils.putString(this, "tax_title", tax_title);
            PreferencesUtils.putString(this, "tax_number", tax_number);
            PreferencesUtils.putString(this,"tax_content",tax_content);
            // The summary needs a title, type and email; otherwise the row falls back to "不开发票".
            if (!TextUtils.isEmpty(tax_title)&&!TextUtils.isEmpty(tax_type)&&!TextUtils.isEmpty(tax_content)){
                invoiceHeadTv.setText("发票抬头："+name_type);
                invoiceDesTv.setText("发票内容："+tax_title);
                invoiceEmailTv.setText("电子邮箱："+tax_content);
                if (name_type.equals("公司")) {
                    company_number_tv.setVisibility(View.VISIBLE);
                    // Reads back the tax_number stored just above, so it shows the same value as
                    // the field.
                    company_number_tv.setText("企业税号："+ PreferencesUtils.getString(this, "tax_number"));
                } else {
                    company_number_tv.setVisibility(View.GONE);
                }
                invoiceType.setText(name_type);
                invoiceYes.setVisibility(View.VISIBLE);
                invoiceNo.setVisibility(View.GONE);
            }else {
                invoiceType.setText("不开发票");
                invoiceYes.setVisibility(View.GONE);
                invoiceNo.setVisibility(View.VISIBLE);
            }
        }else if (data != null && requestCode ==SERVERINSURANCE_RESULT){//保险信息回调
            server_money =data.getStringExtra("server_money");//带手续费的保险或者计价金额
            server_money_no =data.getStringExtra("server_money_no");//没有手续费的保险或者计价金额
            // Shows the amount with the fee, replacing the ratio-based amount set in onCreate;
            // this text becomes the "insured" value on confirm.
            insuranceMonyTv.setText(""+ server_money);
        }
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

    @OnClick({R.id.sure_btn, R.id.insurance_rl, R.id.invoice_rl})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.sure_btn://保存服务信息
                if (openClose.isOpen()) {
                    isbox="1";
                }else {
                    isbox="0";
                }
                Intent intent2=new Intent();
                intent2.putExtra("isbox", isbox);
                // An empty amount text is returned as "0".
                if (TextUtils.isEmpty(insuranceMonyTv.getText().toString())){
                    intent2.putExtra("insured","0");
                }else {
                    intent2.putExtra("insured", insuranceMonyTv.getText().toString());
                }
                // Invoice fields are the caller's unless an invoice result arrived.
                intent2.putExtra("server_money_no", server_money_no);
                intent2.putExtra("tax_type", tax_type);
                intent2.putExtra("name_type", name_type);
                intent2.putExtra("tax_number", tax_number);
                intent2.putExtra("tax_title", tax_title);
                intent2.putExtra("tax_content", tax_content);
                setResult(SERVER_RESULTLIST, intent2);
                finish();
                break;
            case R.id.insurance_rl://保险
                // The ratio and base come from the launching intent, not from an earlier insurance
                // result, so each visit starts from the original values.
                intent = new Intent(ServerMoreActivity.this, ServerInsuranceActivity.class);
                intent.putExtra("insured_ratio", getIntent().getStringExtra("insured_ratio"));
                if (!TextUtils.isEmpty(getIntent().getStringExtra("server_money_no"))){
                    intent.putExtra("server_money_no",getIntent().getStringExtra("server_money_no"));
                    // Same ratio-times-base computation as onCreate, for example "0.5" and "20"
                    // give "10.00"; it throws if insured_ratio is missing.
                    intent.putExtra("server_money",String.format("%.2f" , Double.parseDouble(Float.parseFloat(getIntent().getStringExtra("insured_ratio")) *
                            Float.parseFloat(getIntent().getStringExtra("server_money_no"))+"")));//这里是分段显示两位数字
                }
                startActivityForResult(intent,SERVERINSURANCE_RESULT);
                break;
            case R.id.invoice_rl://发票
                intent = new Intent(ServerMoreActivity.this, ServerInvoiceActivity.class);
                // "1" when an invoice is shown: the invoice screen then pre-fills from its store.
                intent.putExtra("type", invoiceYes.getVisibility() == View.VISIBLE ? "1" : "0");
                // Invoice extras are forwarded only under the same invoiceLl condition that shows
                // the summary in onCreate.
                if (getIntent().getIntExtra("invoiceLl",0)==0){
                    intent.putExtra("name_type", getIntent().getStringExtra("name_type"));
                    intent.putExtra("tax_title",getIntent().getStringExtra("tax_title"));
                    intent.putExtra("tax_content",getIntent().getStringExtra("tax_content"));
                    intent.putExtra("tax_number",getIntent().getStringExtra("tax_number"));
                    intent.putExtra("tax_type",getIntent().getStringExtra("tax_type"));
                }
                startActivityForResult(intent, INVOICE_RESULT);
                break;
        }

    }
}
