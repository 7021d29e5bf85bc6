/*
 * Lets the user enter a personal or company invoice header, saves it to the server and, when the
 * "type" extra is "2", then files an invoice request for the order ids it was given. onCreate
 * reads the extras, binds the views and at once asks the server for the saved header. Network
 * callbacks never touch views; they post message codes to the handler, which does all UI work.
 * Confirming calls rightDatelist; a "0" code gives message 1, which either shows a toast or, in
 * type "2" mode, chains into addrightDatelist, whose success (message 3) opens StatusActivity. The
 * fields type, invoice_type and bean are shared between these steps.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.RiseBean;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.utils.JsonCllUtil;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;

/**
 * 新增发票抬头
 */

public class AddRiseActivity extends Activity implements View.OnClickListener {
    private RelativeLayout relativefh;//返回
    private TextView title;//标题文本
    /**
     * lineargr and lineargs are the two selectable options, linearsh is shown only for the company
     * type, and linearkhyh is shown only when type is "2".
     */
    private LinearLayout lineargr, lineargs, linearsh, linearzcdz, linearzcdh, linearkhyh, linearyhdz;//个人按钮，公司按钮，公司抬头税号容器
    private ImageView imaggr, imaggs;//个人发票选中图片，公司发票选中图片
    private TextView texttitle, textje;//抬头文本,金额文本
    private EditText edittitle, editsh, edphone, edaddress, edmailbox;//抬头文本，税号文本，账户电话，银行帐号，邮箱文本
    private Button sure_btn;//确定按钮
    /**
     * Comes from the "type" extra. "2" means request mode, which needs listid and je. Any other
     * value only saves the header.
     */
    private String type;
    /**
     * Sent as is in both save and request payloads. It changes when the user taps an option or
     * when a loaded header sets it in message 2.
     */
    private String invoice_type = "3";//发票类型 2 个人、3企业  默认3
    /**
     * Passed through unchanged as "order_ids" in addrightDatelist. It is read only in type "2"
     * mode.
     */
    private String listid;
    private String je;
    /**
     * Stays null until rightDatelistHQ parses a successful response. It is assigned in the network
     * callback before message 2 is posted, so the handler sees the new value.
     */
    private RiseBean bean;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // type cannot be null here, because onCreate would already have thrown on
                    // trim() if the extra were missing.
                    if (type.equals("2")){
                        addrightDatelist();
                    }else {
                        ToastUtils.ToastCllShow("操作成功");
                    }
                    break;
                case 2:
                    // With no loaded header, or one whose id is empty, this leaves the form
                    // untouched. This is what happens after a failed save when nothing was loaded.
                    if (bean != null && !bean.id.equals("")) {
                        invoice_type = bean.invoice_type;
                        // An invoice_type other than "2" or "3" is still copied into invoice_type,
                        // but neither image nor the visibility of linearsh is changed.
                        if (bean.invoice_type.equals("3")) {//企业
                            Glide.with(AddRiseActivity.this).load(R.mipmap.noxz).into(imaggr);
                            Glide.with(AddRiseActivity.this).load(R.mipmap.yesxz).into(imaggs);
                            linearsh.setVisibility(View.VISIBLE);
                        } else if (bean.invoice_type.equals("2")) {//个人
                            Glide.with(AddRiseActivity.this).load(R.mipmap.yesxz).into(imaggr);
                            Glide.with(AddRiseActivity.this).load(R.mipmap.noxz).into(imaggs);
                            linearsh.setVisibility(View.GONE);
                        }
                        // Overwrites whatever the user has typed with the saved values each time
                        // message 2 arrives.
                        edittitle.setText(bean.title);
                        editsh.setText(bean.number);
                        edaddress.setText(bean.address);
                        edphone.setText(bean.phone);
                        edmailbox.setText(bean.email);
                    }
                    break;
                case 3:
                    // finish() removes this screen, so Back from the status screen does not come
                    // back to the form.
                    startActivity(new Intent(AddRiseActivity.this, StatusActivity.class).putExtra("type", "1"));
                    finish();
                    break;
                case 4:
                    ToastUtils.ToastCllShow("操作失败");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addriselayout);
        // getStringExtra returns null for a missing extra, and trim() then throws. Callers must
        // always pass "type", and must also pass "listid" and "je" when it is "2".
        type = getIntent().getStringExtra("type").trim();
        if (type.equals("2")) {
            listid=getIntent().getStringExtra("listid").trim();
            je=getIntent().getStringExtra("je").trim();
        }
        // The views must be bound before the header request, because its response ends in message
        // 2, which writes into them.
        instantiation();
        rightDatelistHQ();
    }

    private void instantiation() {
        relativefh = findViewById(R.id.relativefh);
        title = findViewById(R.id.title);
        title.setText("新增发票抬头");
        lineargr = findViewById(R.id.lineargr);
        lineargs = findViewById(R.id.lineargs);
        imaggr = findViewById(R.id.imaggr);
        imaggs = findViewById(R.id.imaggs);
        texttitle = findViewById(R.id.texttitle);
        linearsh = findViewById(R.id.linearsh);
        linearzcdz = findViewById(R.id.linearzcdz);
        linearzcdh = findViewById(R.id.linearzcdh);
        linearkhyh = findViewById(R.id.linearkhyh);
        textje = findViewById(R.id.textje);
        if (type.equals("2")) {
            linearkhyh.setVisibility(View.VISIBLE);
            // For example, a je of "12.5" is shown as "12.5元".
            textje.setText(je+"元");
        }else {
            linearkhyh.setVisibility(View.GONE);
        }
        linearyhdz = findViewById(R.id.linearyhdz);
        edittitle = findViewById(R.id.edittitle);
        editsh = findViewById(R.id.editsh);
        edphone = findViewById(R.id.edphone);
        edaddress = findViewById(R.id.edaddress);
        edmailbox = findViewById(R.id.edmailbox);
        sure_btn = findViewById(R.id.sure_btn);


        relativefh.setOnClickListener(this);
        lineargr.setOnClickListener(this);
        lineargs.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relativefh://返回
                AddRiseActivity.this.finish();
                break;
            // Hiding linearsh does not clear editsh, so any tax number already typed is still sent
            // in the payload.
            case R.id.lineargr://个人抬头
                Glide.with(AddRiseActivity.this).load(R.mipmap.yesxz).into(imaggr);
                Glide.with(AddRiseActivity.this).load(R.mipmap.noxz).into(imaggs);
                texttitle.setText("抬头名称");
                linearsh.setVisibility(View.GONE);
                invoice_type = "2";
                break;
            case R.id.lineargs://公司抬头
                Glide.with(AddRiseActivity.this).load(R.mipmap.noxz).into(imaggr);
                Glide.with(AddRiseActivity.this).load(R.mipmap.yesxz).into(imaggs);
                texttitle.setText("公司名称");
                linearsh.setVisibility(View.VISIBLE);
                invoice_type = "3";
                break;
            // A confirm always saves the header first. The invoice request follows only after that
            // save succeeds in type "2" mode.
            case R.id.sure_btn://确定
                rightDatelist();
                break;
        }
    }

    //日志输出用，去掉 api_token
    private static String withoutToken(String json) {
        // Parses a separate copy so that the payload actually sent keeps api_token. Text that
        // cannot be parsed is logged as an empty string.
        try {
            JSONObject copy = new JSONObject(json);
            copy.remove("api_token");
            return copy.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    //添加抬头
    private void rightDatelist() {
        // Reads the current text of every field with no validation, so an empty field is sent as
        // "".
        String httpUrl = NetConst.ADDTT;
        System.out.println("====>>添加抬头发票url:" + httpUrl);
        JSONObject jsonObject = new JSONObject();
        // If a put fails, the error is only printed and the request is still sent with whatever
        // keys were added before it.
        try {
            jsonObject.put("api_token", UserInfoUtils.getInstance().getUser(AddRiseActivity.this).getApi_token());
            jsonObject.put("appid", SpUtil.get("appid", ""));
            // This "type" is always the literal "2" in all three requests. It is not the
            // activity's type field.
            jsonObject.put("type", "2");
            jsonObject.put("invoice_type", invoice_type);//发票类型 2 个人、3企业
            jsonObject.put("member_id", UserInfoUtils.getInstance().getUser(AddRiseActivity.this).getMember_id());
            jsonObject.put("title", edittitle.getText().toString());//企业为 公司名称 个人为姓名
            jsonObject.put("number", editsh.getText().toString());//税号
            jsonObject.put("phone", edphone.getText().toString());//电话
            jsonObject.put("address", edaddress.getText().toString());//账户
            jsonObject.put("email", edmailbox.getText().toString());//信箱
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        System.out.println("添加抬头发票post传json:" + withoutToken(json));
        // The callbacks only post messages, so all view changes happen in handleMessage.
        Okhttp3Utils.getInstance().doPostJson(httpUrl, json, new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();
                    System.out.println("===>>添加抬头发票成功：" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    // Android's getString coerces non-string values, so a numeric 0 also matches
                    // "0". Any other code ends in message 2.
                    if (!jsonObject.getString("code").equals("0")) {
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                    }
                    if (jsonObject.getString("code").equals("0")) {
                        // Message 1 decides between a toast and chaining into addrightDatelist.
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Message message = new Message();
                    message.what = 4;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }
        });
    }
    //提交开发票申请
    private void addrightDatelist() {
        // Builds the same fields as rightDatelist plus order_ids, so it relies on the form still
        // holding what was just saved.
        String httpUrl = NetConst.TJFPSQ;
        System.out.println("====>>提交开发票申请url:" + httpUrl);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("api_token", UserInfoUtils.getInstance().getUser(AddRiseActivity.this).getApi_token());
            jsonObject.put("appid", SpUtil.get("appid", ""));
            jsonObject.put("type", "2");
            jsonObject.put("invoice_type", invoice_type);//发票类型 2 个人、3企业
            jsonObject.put("member_id", UserInfoUtils.getInstance().getUser(AddRiseActivity.this).getMember_id());
            jsonObject.put("title", edittitle.getText().toString());//企业为 公司名称 个人为姓名
            jsonObject.put("number", editsh.getText().toString());//税号
            jsonObject.put("phone", edphone.getText().toString());//电话
            jsonObject.put("address", edaddress.getText().toString());//账户
            jsonObject.put("email", edmailbox.getText().toString());//信箱
            // listid was trimmed in onCreate and is otherwise sent exactly as received.
            jsonObject.put("order_ids", listid);//订单id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        System.out.println("提交开发票申请post传json:" + withoutToken(json));
        Okhttp3Utils.getInstance().doPostJson(httpUrl, json, new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();
                    System.out.println("===>>提交开发票申请成功：" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    if (!jsonObject.getString("code").equals("0")) {
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                    }
                    if (jsonObject.getString("code").equals("0")) {
                        // Only this path reaches message 3, which opens the status screen and
                        // closes the form.
                        Message message = new Message();
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Message message = new Message();
                    message.what = 4;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                Message message = new Message();
                message.what = 2;
                // A transport failure posts message 2, which can only refill the form from an
                // earlier loaded header.
                handler.sendMessage(message);
            }
        });
    }


    //获取抬头
    private void rightDatelistHQ() {
        // Runs once from onCreate to prefill the form with the member's saved header, if there is
        // one.
        String httpUrl = NetConst.HQTT;
        System.out.println("====>>获取抬头url:" + httpUrl);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("api_token", UserInfoUtils.getInstance().getUser(AddRiseActivity.this).getApi_token());
            jsonObject.put("appid", SpUtil.get("appid", ""));
            // This request sends no invoice_type and no form fields, only the identity keys.
            jsonObject.put("type", "2");
            jsonObject.put("member_id", UserInfoUtils.getInstance().getUser(AddRiseActivity.this).getMember_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        System.out.println("获取抬头post传json:" + withoutToken(json));
        Okhttp3Utils.getInstance().doPostJson(httpUrl, json, new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();
                    System.out.println("===>>获取抬头成功：" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    if (!jsonObject.getString("code").equals("0")) {
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                    }
                    if (jsonObject.getString("code").equals("0")) {
                        // If parsing "data" throws, the catch below swallows it and no message is
                        // sent, so bean keeps its earlier value.
                        bean = JsonCllUtil.parseJsonToBean(jsonObject.getString("data"), RiseBean.class);
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                // On failure, bean is still null at this point in onCreate's flow, so message 2
                // changes nothing.
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }
        });
    }



}
