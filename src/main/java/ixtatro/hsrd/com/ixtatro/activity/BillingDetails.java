/*
 * Shows one issued invoice: its header (type, title, tax number), amount, mailbox, time and the
 * orders it covers. The invoice id comes in the "id" extra from the invoice history. The network
 * callback runs off the main thread and only posts handler messages.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.BillingDetailsAdapter;
import ixtatro.hsrd.com.ixtatro.model.BillingDetailsBean;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.utils.JsonCllUtil;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.SpacesItemDecoration;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;

/**
 * 开票详情
 */
public class BillingDetails extends Activity implements View.OnClickListener {
    private RelativeLayout relativefh;//返回
    private TextView title;//标题
    private TextView textfptype, texttitle, textsh, textje, textyx, texttime, textzt, textnum;
    private LinearLayout linearsh;//税号行，仅公司发票
    private RecyclerView recyclerview;
    private BillingDetailsAdapter adapter;
    /**
     * The invoice id, a String as BillingHistoryBean.id is put into the intent.
     */
    private String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billingdetails);
        // A missing "id" extra becomes an empty string, so the request below always sends a string
        // for "id" and never a null.
        id = getIntent().getStringExtra("id");
        if (id == null) {
            id = "";
        }
        // The views must be looked up before the request starts, because the handler writes
        // straight into these fields when the response arrives.
        instantiation();
        rightDatelist();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any result message still queued, so a response that lands after the screen closes
        // does not write into its views.
        handler.removeCallbacksAndMessages(null);
    }

    private void instantiation() {
        relativefh = findViewById(R.id.relativefh);
        title = findViewById(R.id.title);
        title.setText("开票详情");
        textfptype = findViewById(R.id.textfptype);
        texttitle = findViewById(R.id.texttitle);
        linearsh = findViewById(R.id.linearsh);
        textsh = findViewById(R.id.textsh);
        textje = findViewById(R.id.textje);
        textyx = findViewById(R.id.textyx);
        texttime = findViewById(R.id.texttime);
        textzt = findViewById(R.id.textzt);
        textnum = findViewById(R.id.textnum);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.addItemDecoration(new SpacesItemDecoration(0));
        recyclerview.setNestedScrollingEnabled(false);

        relativefh.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativefh:
                finish();
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    BillingDetailsBean bean = (BillingDetailsBean) msg.obj;
                    //发票类型 2个人 3公司
                    if ("3".equals(bean.invoice_type)) {
                        textfptype.setText("公司");
                        linearsh.setVisibility(View.VISIBLE);
                        textsh.setText(bean.number);
                    } else {
                        textfptype.setText("个人");
                        linearsh.setVisibility(View.GONE);
                    }
                    texttitle.setText(bean.title);
                    textje.setText(bean.money + "元");
                    textyx.setText(bean.email);
                    texttime.setText(bean.created_at);
                    // Only status "1" reads as issued. Any other status, or none, shows as still
                    // being processed.
                    if ("1".equals(bean.status)) {
                        textzt.setText("已开票");
                    } else {
                        textzt.setText("处理中");
                    }
                    // A null order list is replaced by an empty one, so the count reads "共0个订单"
                    // and the adapter is never handed null.
                    List<BillingDetailsBean.LISTALL> list = bean.listall != null ? bean.listall : new ArrayList<BillingDetailsBean.LISTALL>();
                    textnum.setText("共" + list.size() + "个订单");
                    // Each response builds a fresh adapter instead of updating an existing one.
                    adapter = new BillingDetailsAdapter(list, BillingDetails.this);
                    recyclerview.setAdapter(adapter);
                    break;
                case 2:
                    // An empty text means the server sent no message, so nothing is shown.
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        ToastUtils.ToastCllShow((String) msg.obj);
                    }
                    break;
            }
        }
    };

    //开票详情
    private void rightDatelist() {
        String url = NetConst.KPXQ;
        System.out.println("====>>开票详情url:" + url);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", SpUtil.get("appid", ""));
            jsonObject.put("api_token", UserInfoUtils.getInstance().getUser(this).getApi_token());
            jsonObject.put("member_id", UserInfoUtils.getInstance().getUser(this).getMember_id() + "");
            // "type" is fixed at "2", the same value the invoice history request sends.
            jsonObject.put("type", "2");
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Okhttp3Utils.getInstance().doPostJson(url, jsonObject.toString(), new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                // Exactly one message is filled in on each path through the try block and is
                // posted once at the end.
                Message msg = new Message();
                try {
                    String string = response.body().string();
                    System.out.println("===>>开票详情获取成功：" + string);
                    JSONObject json = new JSONObject(string);
                    // org.json's getString turns a numeric code into text, so both 0 and "0"
                    // match. A missing "code" throws and is reported as a parse error.
                    if (json.getString("code").equals("0")) {
                        // data 必须是对象，否则抛出异常
                        new JSONObject(json.getString("data"));
                        msg.what = 1;
                        msg.obj = JsonCllUtil.parseJsonToBean(json.getString("data"), BillingDetailsBean.class);
                    } else {
                        msg.what = 2;
                        // With no "message" field this is an empty string, which the handler does
                        // not toast.
                        msg.obj = json.optString("message", "");
                    }
                } catch (Exception e) {
                    // Every failure lands here: bad JSON, a missing field, a "data" value that is
                    // not an object, or an exception thrown while mapping it.
                    msg.what = 2;
                    msg.obj = "数据解析错误";
                }
                handler.sendMessage(msg);
            }

            @Override
            public void failed(Call call, IOException e) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = "网络错误";
                handler.sendMessage(msg);
            }
        });
    }
}
