/*
 * Shows either the user's invitation list or their invitation reward details in one
 * pull-to-refresh list, chosen by the "type" extra ("1" for the list, anything else for rewards).
 * Each refresh or load-more posts a JSON request built from stored credentials and the current
 * page number. The network callback parses the reply into invitationEntity or listbean and then
 * sends a message to handler. handler reads those same fields to build or update the RecyclerView
 * adapter and to stop the refresh or load-more spinner. Message 1 means a first page, 3 means a
 * later page, and 2 means the request stopped without data.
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
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.OrderReceivingRankingnewAdapter;
import ixtatro.hsrd.com.ixtatro.adapter.OrderReceivingRankingnewMxAdapter;
import ixtatro.hsrd.com.ixtatro.model.InvitationEntity;
import ixtatro.hsrd.com.ixtatro.model.InvitationListJavaBean;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.utils.JsonCllUtil;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.SpacesItemDecoration;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;

public class InvitationList extends Activity implements View.OnClickListener {

    private RelativeLayout relativefh;
    private TextView title;
    private RecyclerView recyclerview;
    //RecyclerView 需要的适配器
    private OrderReceivingRankingnewAdapter adapter;
    private OrderReceivingRankingnewMxAdapter adaptermx;

    private InvitationEntity invitationEntity;
    private TextView money_count_tv;
    private SmartRefreshLayout fbrefresh;
    /**
     * The 1-based page sent as "page". A refresh resets it to 1, and each load-more raises it
     * before the request.
     */
    private int pageNum = 1;
    private String type;
    private List<InvitationListJavaBean> listbean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_record);
        // The launching intent must carry a "type" string, because trim() is called on it
        // directly.
        type = getIntent().getStringExtra("type").trim();
        instantiation();
        rightDatelist();
    }

    private void instantiation() {
        relativefh = findViewById(R.id.relativefh);
        title = findViewById(R.id.title);
        if (type.equals("1")) {
            title.setText("邀请列表");
        } else {
            title.setText("邀请奖励");
        }
        fbrefresh = findViewById(R.id.fbrefresh);
        money_count_tv = findViewById(R.id.money_count_tv);

        //下拉刷新
        fbrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                rightDatelist();
            }
        });
        //上拉加载
        fbrefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so the first load-more after a refresh asks for
                // page 2.
                pageNum++;
                rightDatelist();
            }
        });
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.addItemDecoration(new SpacesItemDecoration(0));

        relativefh.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relativefh:
                finish();
                break;
        }
    }
    /**
     * Chooses the endpoint by screen type, but always sends "type" = "2" and a page size of "10"
     * in the body; only "page" changes between calls.
     */
    private void rightDatelist() {
        String url = "";
        if (type.equals("1")) {
            url = NetConst.HQEWM;
        } else {
            url = NetConst.QBMX;
        }
        System.out.println("====>>邀请列表url:" + url);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", SpUtil.get("appid", ""));
            jsonObject.put("api_token", UserInfoUtils.getInstance().getUser(this).getApi_token());
            jsonObject.put("member_id", UserInfoUtils.getInstance().getUser(this).getMember_id() + "");
            jsonObject.put("type", "2");
            jsonObject.put("page", pageNum);
            jsonObject.put("size", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = jsonObject.toString();
        Okhttp3Utils.getInstance().doPostJson(url, str, new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                try {
                    String string = response.body().string();
                    System.out.println("===>>邀请列表获取成功：" + string);
                    JSONObject jsonObject = new JSONObject(string);
                    // Any code other than "0" sends message 2, which only stops both spinners. A
                    // code of "3" sends just this one message, while other non-zero codes send a
                    // second one below.
                    if (!jsonObject.getString("code").equals("0")) {
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);

                    }
// 解析数据
                    if (jsonObject.getString("code").equals("0")) {
                        if (type.equals("1")) {
                            // The invitation list arrives as one object whose getYqdata() holds
                            // the rows; the reward details arrive as a bare JSON array.
                            invitationEntity = JsonCllUtil.parseJsonToBean(jsonObject.getString("data"), InvitationEntity.class);
                        } else {
                            listbean = (List<InvitationListJavaBean>) JsonCllUtil.parseJsonToListint(jsonObject.getString("data"), new TypeToken<List<InvitationListJavaBean>>() {
                            }.getType());
                        }
                        // 如果解析成功刷新页面，用handler来更改界面
                        Message msg = new Message();
                        // Picks the handler case from the page just requested. After one refresh
                        // and two load-mores, pageNum is 3, so what = 3 and the existing adapter
                        // receives the new data.
                        if (pageNum == 1) {
                            msg.what = 1;
                        } else {
                            msg.what = 3;
                        }
                        handler.sendMessage(msg);
                    } else if (!jsonObject.getString("code").equals("3")) {
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.what = 2;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        });
    }

    //核心代码，刷新界面的方法：停止刷新/加载
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Shows the amount stored under "yqq" in SpUtil with a "元" suffix, and does
                    // not use the fetched data for it.
                    money_count_tv.setText(SpUtil.get("yqq", "") + "元");
                    if (type.equals("1")) {
                        // A first page always builds a new adapter and replaces the one the list
                        // was showing.
                        adapter = new OrderReceivingRankingnewAdapter(invitationEntity.getYqdata(), InvitationList.this);
                        recyclerview.setAdapter(adapter);
                    } else {
                        adaptermx = new OrderReceivingRankingnewMxAdapter(listbean, InvitationList.this);
                        recyclerview.setAdapter(adaptermx);
                    }
                    fbrefresh.finishRefresh();
                    break;
                case 2:
                    // Both finish calls run because this message can follow either a refresh or a
                    // load-more.
                    fbrefresh.finishRefresh();
                    fbrefresh.finishLoadMore();
                    break;
                case 3:
                    if (type.equals("1")) {
                        // Creates the adapter here only if no first page has produced one yet;
                        // otherwise the new page is handed to setData.
                        if (adapter == null) {
                            adapter = new OrderReceivingRankingnewAdapter(invitationEntity.getYqdata(), InvitationList.this);
                            recyclerview.setAdapter(adapter);
                        } else {
                            adapter.setData(invitationEntity.getYqdata());
                        }
                    } else {
                        if (adaptermx == null) {
                            adaptermx = new OrderReceivingRankingnewMxAdapter(listbean, InvitationList.this);
                            recyclerview.setAdapter(adaptermx);
                        } else {
                            adaptermx.setData(listbean);
                        }
                    }
                    fbrefresh.finishLoadMore();
                    break;
            }
        }
    };
}
