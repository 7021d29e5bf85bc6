/*
 * A screen that gathers signed payment request fields from text boxes and passes them to one of
 * the ICBC pay SDK entry points, chosen by the "flag" intent extra. onCreate finds the views and
 * prefills the biz content and ca boxes with fixed sample text. It then uses the flag to hide or
 * show the WeChat app id and merchant cert inputs, and for flags "3" and "4" it sets the Alipay
 * SDK to the sandbox or online environment. On click, the listener copies every box into a
 * UnionPayReq and sends it by the same flag: "1" goes to ICBCAPI, "2" to WXPayAPI, "3" to
 * AliPayAPI.doAliPay2 with a ThirdPayReq, and "4" to AliPayAPI.doSdk. The flag field is the state
 * that ties the view setup in onCreate to the choice made on click.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.EnvUtils;
import com.icbc.paysdk.AliPayAPI;
import com.icbc.paysdk.ICBCAPI;
import com.icbc.paysdk.WXPayAPI;
import com.icbc.paysdk.model.ThirdPayReq;
import com.icbc.paysdk.model.UnionPayReq;

import ixtatro.hsrd.com.ixtatro.R;

public class IcbcPay extends Activity {

    /**
     * Input boxes assigned in onCreate; the click listener reads each one as text, so onCreate
     * must finish before any click.
     */
    EditText edit_tranDataAppId;
    EditText edit_tranDataMsgId;
    EditText edit_tranDataBizCotent;
    EditText edit_tranDataTimestamp;
    EditText edit_MerSignMsg;
    EditText edit_format;
    EditText edit_charset;
    EditText edit_encryptType;
    EditText edit_signType;
    EditText edit_ca;
    EditText edit_MerCert;
    EditText edit_WXappid;
    TextView tv_WXappid;
    TextView tv_MerCert;
    /**
     * Set from the "flag" intent extra in onCreate and read again on every click; a non-null value
     * outside "1" to "4" leaves the layout's visibility untouched and makes a click do nothing
     * beyond logging.
     */
    String flag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.icbcpay);


        Button pay_btn = (Button) findViewById(R.id.pay_btn);
        // The listener field is initialised when the activity is constructed, before onCreate
        // runs, so it is already non-null here.
        pay_btn.setOnClickListener(pay_btn_ClickListener);

        edit_tranDataAppId = (EditText) findViewById(R.id.edit_tranDataAppId);
        edit_tranDataMsgId = (EditText) findViewById(R.id.edit_tranDataMsgId);
        edit_tranDataBizCotent = (EditText) findViewById(R.id.edit_tranDataBizContent);
        // Prefills the biz content box with fixed sample text; whatever the box holds at click
        // time is what gets sent as biz content.
        edit_tranDataBizCotent.setText("{\"code\":\"OK\",\"summary\":\"Success\",\"result\":{\"payParam\":\"<form name=\\\"auto_submit_".
                concat("form\\\" method=\\\"post\\\" action=\\\"https://gw.open.icbc.com.cn/ui/cardbusiness/aggregatepay/b2c/online/ui/consumepurchaseshowpay/V1?").
                concat("charset=UTF-8&format=json&sign=DQRVBEb3T9Svxh%2BeAoAtdiqllYE7Cj06krFDrq%2Fxlaj%2Fiffo8Z%2FkQrVZ2ryuqyhAWlP8GJ09WeDSFD4").
                concat("7RjbK%2ByNkFprOCLsbRJ8SojB9m5hPq99Z1GmQ3jwfjxMTdzWE5iaXegFTdKCmxuXLp5Bx0T6c53cV7uiZevwmcfsNAyYw5gQswrBKP1u4%2FQPThvdd%2").
                concat("Bd1gt%2BrrhMNf6SXqVDh1k9acRzEdtwnxCfjLseSW5SVLuqsG1FfoKQYvOCvbzylN0l1r1YjsuLal7fHXrqHGp4Nitz73t9JYFg3mroVJLhwP2EDr9fY6R9kT2BX2y").
                concat("R78qA74GuzRj1VXjXY4jK4CuQ%3D%3D&msg_id=7776ce3f920c4252a32b9475665561ce&app_id=YOUR_ICBC_APP_ID&sign_type=RSA2&timestamp=2020-09-04+").
                concat("11%3A51%3A08\\\">\\n<input type=\\\"hidden\\\" name=\\\"biz_content\\\" value=\\\"{&quot;body&quot;:&quot;旺仔小馒头&quot;,&quot;expireTime&quot;:").
                concat("&quot;3600&quot;,&quot;icbc_appid&quot;:&quot;YOUR_ICBC_APP_ID&quot;,&quot;mer_id&quot;:&quot;YOUR_MER_ID&quot;,&quot;mer_prtcl_no&quot;:&quot;").
                concat("YOUR_MER_PRTCL_NO&quot;,&quot;notify_type&quot;:&quot;HS&quot;,&quot;notify_url&quot;:&quot;http://203.0.113.10:9012/ecp/ecpserver/pay/api/").
                concat("notify/pay&quot;,&quot;order_amt&quot;:&quot;5&quot;,&quot;out_trade_no&quot;:&quot;O20200904115108R0022&quot;,&quot;result_type&quot;:&quot;0&quot;,&quot;return_url").
                concat("&quot;:&quot;http://www.shop.example&quot;,&quot;saledepname&quot;:&quot;示例商户&quot;,&quot;subject&quot;:&quot;旺仔小馒头&quot;}").
                concat("\\\">\\n<input type=\\\"submit\\\" value=\\\"立刻提交\\\" style=\\\"display:none\\\" >\\n</form>\\n<script>document.forms[0].submit()").
                concat(";</script>\"},\"success\":true}"));
        edit_tranDataTimestamp = (EditText) findViewById(R.id.edit_tranDataTimestamp);
        edit_MerSignMsg = (EditText) findViewById(R.id.edit_MerSignMsg);
        edit_format = (EditText) findViewById(R.id.edit_format);
        edit_charset = (EditText) findViewById(R.id.edit_charset);
        edit_encryptType = (EditText) findViewById(R.id.edit_encryptType);
        edit_signType = (EditText) findViewById(R.id.edit_signType);
        edit_ca = (EditText) findViewById(R.id.edit_ca);
        // Prefills the ca box the same way; it is sent unchanged through UnionPayReq.setCa unless
        // the user edits it.
        edit_ca.setText("{\"retCode\":\"0\",\"retMsg\":\"Success\",\"sign\":\"RnAoOhvNK6fqkf1BRUskzbiF7TRp0tfj6OWYQ8sBlXJ50TAffJIAL0ZlBSW2sBTQj".
                concat("rXwqMnzsZtu7zPCrMcPI5Emla/bQee+P7N/u8ZPpiVfhOHSCAWXjqtKHuvuaeMk3N8xP4jZKO2uqPkCGu1qJqAbJ061zxmPD8WPhtlInCMojmR4nQFha89BxltaIF3Q").
                concat("kYpdy7rPofFe/GHgRG445Qc2P3Pnjw1Jg7yPoJcFl59DXShA94ePFq9eoBEvHu8iF+jDXMc+A69mb0X8hhTHKYwCAkOb7JtBpBL3LQUpCdx5ivWgV4MC7WbNjkkMC").
                concat("QcwoEaAQrjfBM52ockVZsK++A==\",\"msgId\":\"5f51b85a260e00.10696999\",\"bizResponseContent\":{\"code\":\"OK\",\"summary\":\"Success\",").
                concat("\"result\":{\"payParam\":\"<form name=\\\"auto_submit_form\\\" method=\\\"post\\\" action=\\\"https://gw.open.icbc.com.cn/ui/cardbusiness/").
                concat("aggregatepay/b2c/online/ui/consumepurchaseshowpay/V1?charset=UTF-8&format=json&sign=e%2BxroKZmS8dzeR9t9wMp8u6P%2BwTKro").
                concat("n7PFkExVLjHHwPb6fLT9ku934u2tCdqx%2FPCZiZXviHDAfng%2F15wtSJ9X4b2ajECa%2BgiCy2MasB%2BJZRlquzvgKgh9OjRG3oCQ4ieWb75HPEO").
                concat("nrQg85XhPifUOtnEcjyO1XikBWeR14ovy9wtB%2BlWh%2FCTr%2BV62FYQXYmQJ%2F8QBJDXztBEoluGXwW1JUapzCxxIRArTXmtISL%2Bjm0pIp1AVloV").
                concat("gI9z27Xe3jJG7AhsxfzIi%2BKS5JIn0kZN1zpcRZXtRQQVwV%2BOT%2FKls2JDmK%2Flz%2Fu6YYuvq5HhsP5Xud61b5boi2mTGP7swpJvA%3D%3D&msg_id=2457d").
                concat("8317c3b4b8390a17a0e594564ea&app_id=YOUR_ICBC_APP_ID&sign_type=RSA2×tamp=2020-09-04+11%3A45%3A30\\\">\\n<input type=\\\"hid").
                concat("den\\\" name=\\\"biz_content\\\" value=\\\"{\"body\":\"旺仔小馒头\",\"expireTime\":\"3600\",\"icbc_appid\":\"").
                concat("YOUR_ICBC_APP_ID\",\"mer_id\":\"YOUR_MER_ID\",\"mer_prtcl_no\":\"YOUR_MER_PRTCL_NO\",\"notify_type\":\"HS\",\"notify_url\":\"http://").
                concat("203.0.113.10:9012/ecp/ecpserver/pay/api/notify/pay\",\"order_amt\":\"5\",\"out_trade_no\":\"O20200904114530R0019\",\"result_t").
                concat("ype\":\"0\",\"return_url\":\"http://www.shop.example\",\"saledepname\":\"示例商户\",\"subject\":\"旺仔小馒头\"}").
                concat("\\\">\\n<input type=\\\"submit\\\" value=\\\"立刻提交\\\" style=\\\"display:none\\\" >\\n</form>\\n\"},\"success\":true}}"));


        edit_MerCert = (EditText) findViewById(R.id.edit_MerCert);

        edit_WXappid = (EditText) findViewById(R.id.edit_WXappid);
        tv_WXappid = (TextView) findViewById(R.id.WXappid);
        tv_MerCert = (TextView) findViewById(R.id.MerCert);

        // Returns null when the launching intent carries no "flag" extra.
        flag = getIntent().getStringExtra("flag");
        // Flag "1" is the direct ICBC path, which needs neither a WeChat app id nor a merchant
        // cert, so both inputs are hidden.
        if ("1".equals(flag)) {
            tv_WXappid.setVisibility(View.GONE);
            edit_WXappid.setVisibility(View.GONE);
            tv_MerCert.setVisibility(View.GONE);
            edit_MerCert.setVisibility(View.GONE);
        } else if ("2".equals(flag)) {
            // Flag "2" shows the WeChat app id box, whose value the click handler passes to
            // WXPayAPI.init; the cert views keep their layout visibility.
            tv_WXappid.setVisibility(View.VISIBLE);
            edit_WXappid.setVisibility(View.VISIBLE);
        } else if ("3".equals(flag)) {
            // Sets the Alipay SDK to its sandbox environment during onCreate, so the setting is
            // already in place when a click later starts doAliPay2.
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
            tv_WXappid.setVisibility(View.GONE);
            edit_WXappid.setVisibility(View.GONE);
            tv_MerCert.setVisibility(View.GONE);
            edit_MerCert.setVisibility(View.GONE);
        } else if ("4".equals(flag)) {
            // Flag "4" sets the Alipay SDK to its online environment instead, again before any
            // payment can start.
            EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE);
            tv_WXappid.setVisibility(View.GONE);
            edit_WXappid.setVisibility(View.GONE);
            tv_MerCert.setVisibility(View.GONE);
            edit_MerCert.setVisibility(View.GONE);
        }

    }

    private View.OnClickListener pay_btn_ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.i("pay", "pay_btn");

            // Every box is read on each click, including hidden ones, so edits made after onCreate
            // are used; merCert is used only by the "3" branch.
            final String tranDataAppId = edit_tranDataAppId.getText().toString();
            final String tranDataMsgId = edit_tranDataMsgId.getText().toString();
            final String tranDataBizContent = edit_tranDataBizCotent.getText().toString();
            final String tranDataTimestamp = edit_tranDataTimestamp.getText().toString();
            final String merSignMsg = edit_MerSignMsg.getText().toString();
            final String format = edit_format.getText().toString();
            final String charset = edit_charset.getText().toString();
            final String encryptType = edit_encryptType.getText().toString();
            final String signType = edit_signType.getText().toString();
            final String ca = edit_ca.getText().toString();
            final String merCert = edit_MerCert.getText().toString();

            // 构造数字签名后的参数实体
            UnionPayReq unionPayReq = new UnionPayReq();
            unionPayReq.setAppId(tranDataAppId);
            unionPayReq.setMsgId(tranDataMsgId);
            unionPayReq.setFormat(format);
            unionPayReq.setCharset(charset);
            unionPayReq.setEncryptType(encryptType);
            unionPayReq.setSignType(signType);
            // The merchant signature box goes into the request's sign field.
            unionPayReq.setSign(merSignMsg);
            unionPayReq.setTimestamp(tranDataTimestamp);
            unionPayReq.setCa(ca);
            unionPayReq.setBizContent(tranDataBizContent);

            // The request is built before the switch, but case "3" ignores it and builds its own
            // ThirdPayReq.
            switch (flag) {
                case "1":
                    ICBCAPI.getInstance().sendReq(IcbcPay.this, unionPayReq);
                    break;
                case "2": // 应用内wechat体系支付
                    // The WeChat app id is read only on this path, and init runs before
                    // getInstance on every click, using the current box value.
                    final String wxAppid = edit_WXappid.getText().toString();
                    WXPayAPI.init(IcbcPay.this.getApplicationContext(), wxAppid);
                    WXPayAPI.getInstance().doSdk(IcbcPay.this, unionPayReq);
                    break;
                case "3": // 支付宝--沙箱环境
                    ThirdPayReq thirdPayReq = new ThirdPayReq();
                    // Fixed interface name, version and client type for the sandbox Alipay
                    // request.
                    thirdPayReq.setInterfaceName("ICBC_WAPB_THIRD");
                    thirdPayReq.setInterfaceVersion("1.0.0.0");
                    thirdPayReq.setTranData(tranDataMsgId);
                    thirdPayReq.setTranData(tranDataBizContent);
                    thirdPayReq.setTranData(tranDataTimestamp);
                    // The merchant cert box is hidden when the flag is "3", yet its value is still
                    // read here.
                    thirdPayReq.setMerSignMsg(merSignMsg);
                    thirdPayReq.setMerCert(merCert);
                    thirdPayReq.setClientType("24");

                    // The callback maps the result status to a toast; TextUtils.equals treats a
                    // null status as unequal to both codes.
                    AliPayAPI.getInstance().doAliPay2(IcbcPay.this, thirdPayReq, new AliPayAPI.AliPayResultCallBack() {
                        @Override
                        public void onResp(String resultStatus) {
                            // 判断resultStatus 为9000则代表支付成功

                            if (TextUtils.equals(resultStatus, "9000")) {
                                Toast.makeText(IcbcPay.this, "支付成功", Toast.LENGTH_SHORT).show();
                            } else if (TextUtils.equals(resultStatus, "6001")) {
                                //用户中途取消支付操作
                                Toast.makeText(IcbcPay.this, "支付取消", Toast.LENGTH_SHORT).show();
                            } else {
                                // Any status other than "9000" or "6001", null included, is shown
                                // as a failure.
                                Toast.makeText(IcbcPay.this, "支付失败", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                    break;
                case "4": // 支付宝--生产环境
                    // The online path passes the shared UnionPayReq to doSdk and uses the same
                    // status-to-toast mapping as case "3".
                    AliPayAPI.getInstance().doSdk(IcbcPay.this, unionPayReq, new AliPayAPI.AliPayResultCallBack() {
                        @Override
                        public void onResp(String resultStatus) {
                            // 判断resultStatus 为9000则代表支付成功

                            if (TextUtils.equals(resultStatus, "9000")) {
                                Toast.makeText(IcbcPay.this, "支付成功", Toast.LENGTH_SHORT).show();
                            } else if (TextUtils.equals(resultStatus, "6001")) {
                                //用户中途取消支付操作
                                Toast.makeText(IcbcPay.this, "支付取消", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(IcbcPay.this, "支付失败", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                    break;
            }
        }
    };
}
