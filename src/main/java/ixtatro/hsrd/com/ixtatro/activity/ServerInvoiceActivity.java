/*
 * Lets the user pick an invoice header (no invoice, personal or company) from a bottom dialog,
 * fill in a name, tax number and email, and confirm. onCreate pre-fills the form from SpUtil only
 * when the caller passes type "1". Each dialog callback rewrites tax_type, the header text and the
 * labels. The confirm button validates the fields according to the header text and writes them
 * back to SpUtil. It then finishes with INVOICE_RESULT, reading the tax number back from SpUtil so
 * the returned value matches the stored one.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

/**
 * Screen for choosing an invoice header and filling in name, tax number and email. The choice is
 * saved to SpUtil under fptype, fpname, fpsh and fpyx, and it returns INVOICE_RESULT to the
 * caller with the same values as tax_type, name_type, tax_number, tax_title and tax_content.
 */
public class ServerInvoiceActivity extends BaseActivity implements View.OnClickListener,BaseNetEngine.OnNetTaskListener {

    /**
     * Created on the first header tap and reused afterwards; its menu listener is installed again
     * on every tap.
     */
    UserUpLoadPictureDialog mUserUpLoadPictureDialog;
    /**
     * Set by the pre-fill from the stored invoice and by the dialog callbacks.
     */
    String tax_type = "1";//1为不开发票，2为个人，3为公司
    /**
     * Copy of the required "type" extra; only the value "1" triggers pre-filling from SpUtil.
     */
    String typefp;
    @BindView(R.id.invoice_head_et)
    TextView invoiceHeadEt;
    @BindView(R.id.invoice_head_ll)
    LinearLayout invoiceHeadLl;
    @BindView(R.id.invoice_des_et)
    ClearEditText invoiceDesEt;
    @BindView(R.id.company_number_et)
    ClearEditText company_number_et;
    @BindView(R.id.invoice_des_ll)
    LinearLayout invoiceDesLl;
    @BindView(R.id.invoice_email_et)
    ClearEditText invoiceEmailEt;
    @BindView(R.id.invoice_email_ll)
    LinearLayout invoiceEmailLl;
    @BindView(R.id.company_number_ll)
    LinearLayout company_number_ll;
    @BindView(R.id.sure_btn)
    TextView sureBtn;
    @BindView(R.id.invoice_name)
    TextView invoice_name;
    @BindView(R.id.scroll_adit)
    RelativeLayout scrollAdit;
    UserRequest request;
    /**
     * Used here as the result code; ServerMoreActivity starts this screen with the same value as
     * its request code and matches on the request code.
     */
    public static final int INVOICE_RESULT = 9;
    /**
     * Set from the header text in each dialog callback; the returned name_type extra is read from
     * the header TextView, not from this field.
     */
    String name_type;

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
        setContentView(R.layout.activity_server_invoice);
        ButterKnife.bind(this);
        mTitleView.setTitleText("电子发票");

        request = new UserRequest();
        // The "type" extra is required. If it is missing, trim() throws a NullPointerException.
        typefp=getIntent().getStringExtra("type").trim();
        // A stored fptype of "1" shows no invoice and keeps the default tax_type; "2" shows the
        // personal form. Any other value, including an empty one when nothing has been saved yet,
        // shows the company form with the stored tax number.
        if(typefp.equals("1")){
            if(SpUtil.get("fptype","").equals("1")){
                invoiceHeadEt.setText("不开发票");
                invoice_name.setText("单位名称");
                invoiceDesEt.setText(SpUtil.get("fpname",""));
                invoiceEmailEt.setText(SpUtil.get("fpyx",""));
            }else if(SpUtil.get("fptype","").equals("2")){
                invoiceHeadEt.setText("个人");
                tax_type = "2";
                invoice_name.setText("姓名");
                invoiceDesEt.setText(SpUtil.get("fpname",""));
                invoiceEmailEt.setText(SpUtil.get("fpyx",""));
            }else{
                invoiceHeadEt.setText("公司");
                tax_type = "3";
                invoice_name.setText("单位名称");
                invoiceDesEt.setText(SpUtil.get("fpname",""));
                company_number_et.setText(SpUtil.get("fpsh",""));
                invoiceEmailEt.setText(SpUtil.get("fpyx",""));
            }
        }

        invoiceHeadEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserUpLoadPictureDialog == null) {
                    mUserUpLoadPictureDialog = new UserUpLoadPictureDialog(ServerInvoiceActivity.this);
                }
                // The window attributes are set before show() so the dialog spans the full screen
                // width and is only as tall as its content.
                Window window = mUserUpLoadPictureDialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                mUserUpLoadPictureDialog.show();
                // Each callback stores the type value passed by the dialog in tax_type, which
                // onViewClicked later saves and returns.
                mUserUpLoadPictureDialog.setMenuListener(new UserUpLoadPictureDialog.MenuListener() {
                    @Override

                    public void onfinsh(String type) {
                        tax_type = type;
                        // The tax number row is hidden here; only oncompany makes it visible
                        // again.
                        company_number_ll.setVisibility(View.GONE);
                        // Only the header text changes; the name label and hint keep whatever the
                        // previous choice or the pre-fill set.
                        invoiceHeadEt.setText("不开发票");
                        name_type = invoiceHeadEt.getText().toString();
                        System.out.println("类型打印:"+type);
                    }

                    @Override

                    public void onpersonal(String type) {
                        tax_type = type;
                        company_number_ll.setVisibility(View.GONE);
                        invoiceHeadEt.setText("个人");
                        invoice_name.setText("姓名");
                        invoiceDesEt.setHint("请准确填写个人姓名");
                        name_type = invoiceHeadEt.getText().toString();
                        System.out.println("类型打印:"+type);
                    }

                    @Override
                    public void oncompany(String type) {
                        tax_type = type;
                        company_number_ll.setVisibility(View.VISIBLE);
                        invoiceHeadEt.setText("公司");
                        invoice_name.setText("单位名称");
                        invoiceDesEt.setHint("请准确填写单位名称");
                        name_type = invoiceHeadEt.getText().toString();
                        System.out.println("类型打印:"+type);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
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
        // Every result is also passed on to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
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

    /**
     * Validation depends on the header text, not on tax_type: "个人" needs a name and an email, and
     * "公司" also needs the tax number. Any other text, including "不开发票" or an empty header, needs a
     * header, a name and an email. Each failed check shows a toast and returns before anything is
     * saved; for example, header "公司" with an empty tax number stops at "企业税号不能为空".
     */
    @OnClick(R.id.sure_btn)
    public void onViewClicked() {
        if (invoiceHeadEt.getText().toString().equals("个人")) {
            if (TextUtils.isEmpty(invoiceHeadEt.getText().toString().trim())) {
                showToast("发票抬头不能为空");
                return;
            }
            if (TextUtils.isEmpty(invoiceDesEt.getText().toString().trim())) {
                showToast("请填写姓名");
                return;
            }
            if (TextUtils.isEmpty(invoiceEmailEt.getText().toString().trim())) {
                showToast("电子邮箱不能为空");
                return;
            }
        }
        else if (invoiceHeadEt.getText().toString().equals("公司")) {
            if (TextUtils.isEmpty(invoiceHeadEt.getText().toString().trim())) {
                showToast("发票抬头不能为空");
                return;
            }
            if (TextUtils.isEmpty(invoiceDesEt.getText().toString().trim())) {
                showToast("请填写单位名称");
                return;
            }
            if (TextUtils.isEmpty(company_number_et.getText().toString().trim())) {
                showToast("企业税号不能为空");
                return;
            }
            if (TextUtils.isEmpty(invoiceEmailEt.getText().toString().trim())) {
                showToast("电子邮箱不能为空");
                return;
            }
        }else{
            // An empty header text stops here with the header toast.
            if (TextUtils.isEmpty(invoiceHeadEt.getText().toString().trim())) {
                showToast("发票抬头不能为空");
                return;
            }
            if (TextUtils.isEmpty(invoiceDesEt.getText().toString().trim())) {
                showToast("请填写单位名称");
                return;
            }
            if (TextUtils.isEmpty(invoiceEmailEt.getText().toString().trim())) {
                showToast("电子邮箱不能为空");
                return;
            }
        }

        // SpUtil is written before the result is built; fpname and fpyx keep the untrimmed text,
        // while fpsh is trimmed.
        SpUtil.put("fptype",tax_type);
        SpUtil.put("fpname",invoiceDesEt.getText().toString());
        // The tax number is kept only for company invoices. For types "1" and "2" it is cleared,
        // so a later pre-fill or result carries no number from an earlier company choice.
        if(tax_type.equals("3")){
            SpUtil.put("fpsh",company_number_et.getText().toString().trim());
        }else{
            SpUtil.put("fpsh","");
        }
        SpUtil.put("fpyx",invoiceEmailEt.getText().toString());

        // "typefp" for AddOrderCllActivity; the invoice itself for ServerMoreActivity.
        Intent intent=new Intent();
        // A constant "1", whichever header type was chosen.
        intent.putExtra("typefp", "1");
        // tax_number is read back from SpUtil after the writes above, so it is the trimmed company
        // number or an empty string.
        intent.putExtra("tax_type", tax_type).putExtra("name_type", invoiceHeadEt.getText().toString())
                .putExtra("tax_number", SpUtil.get("fpsh", "")).putExtra("tax_title", invoiceDesEt.getText().toString())
                .putExtra("tax_content", invoiceEmailEt.getText().toString());
        setResult(INVOICE_RESULT,intent);

        finish();
    }
}
