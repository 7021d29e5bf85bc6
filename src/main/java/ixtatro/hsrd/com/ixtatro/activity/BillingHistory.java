/*
 * Lists the member's invoice requests, newest first as the server sends them, page by page. Each
 * row shows the header, amount, mailbox and state; the adapter opens the invoice detail for an
 * issued invoice and the review state otherwise. Network callbacks run off the main thread and
 * only post handler messages.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.BillingHistoryAdapter;
import ixtatro.hsrd.com.ixtatro.model.BillingHistoryBean;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.utils.JsonCllUtil;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.SpacesItemDecoration;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;

/**
 * 开票历史
 */
public class BillingHistory extends Activity implements View.OnClickListener {
    private RelativeLayout relativefh;//返回
    private TextView title;//标题
    private SmartRefreshLayout fbrefresh;
    private RecyclerView recyclerview;
    private TextView textwsj;//暂无数据
    private BillingHistoryAdapter adapter;
    /**
     * Holds the page last requested. A refresh resets it to 1 and a load-more raises it before
     * sending. The handler lowers it again when a later page comes back empty or a request fails.
     */
    private int pageNum = 1;//页码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billinghistory);
        instantiation();
        rightDatelist();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    private void instantiation() {
        relativefh = findViewById(R.id.relativefh);
        title = findViewById(R.id.title);
        title.setText("开票历史");
        fbrefresh = findViewById(R.id.fbrefresh);
        recyclerview = findViewById(R.id.recyclerview);
        textwsj = findViewById(R.id.textwsj);

        //下拉刷新
        fbrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response come back as what 1, which replaces the
                // adapter and drops the rows already loaded.
                pageNum = 1;
                rightDatelist();
            }
        });
        //上拉加载
        fbrefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request goes out. For example, pulling up on page
                // 2 asks for page 3, and if page 3 is empty or fails, pageNum returns to 2.
                pageNum++;
                rightDatelist();
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.addItemDecoration(new SpacesItemDecoration(0));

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
                case 1://第一页
                    List<BillingHistoryBean> first = (List<BillingHistoryBean>) msg.obj;
                    adapter = new BillingHistoryAdapter(first, BillingHistory.this);
                    recyclerview.setAdapter(adapter);
                    // The empty-data hint is only decided on the first page; later empty pages
                    // leave it as it is.
                    textwsj.setVisibility(first.size() == 0 ? View.VISIBLE : View.GONE);
                    // Ends the pull-down animation. The first load from onCreate also ends here,
                    // even though no refresh gesture started it.
                    fbrefresh.finishRefresh();
                    break;
                case 3://加载更多
                    List<BillingHistoryBean> more = (List<BillingHistoryBean>) msg.obj;
                    // The adapter can still be null when the first page failed and the user then
                    // pulled up. The failure leaves pageNum at 1, the pull raises it to 2, and the
                    // reply arrives as what 3 with no adapter set yet.
                    if (adapter == null) {
                        adapter = new BillingHistoryAdapter(new ArrayList<BillingHistoryBean>(), BillingHistory.this);
                        recyclerview.setAdapter(adapter);
                    }
                    if (more.size() > 0) {
                        adapter.setData(more);
                    } else {
                        // Undoes the increment from onLoadMore, so the next pull asks for the same
                        // page again.
                        pageNum--;
                        ToastUtils.ToastCllShow("没有更多数据了");
                    }
                    fbrefresh.finishLoadMore();
                    break;
                case 2://失败
                    // A failed first page keeps pageNum at 1 instead of dropping to 0. A failed
                    // later page steps back one.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        ToastUtils.ToastCllShow((String) msg.obj);
                    }
                    // Both animations are stopped because the failure message does not record
                    // whether a refresh or a load-more started the request.
                    fbrefresh.finishRefresh();
                    fbrefresh.finishLoadMore();
                    break;
            }
        }
    };

    //开票记录
    private void rightDatelist() {
        String url = NetConst.KPLSLIST;
        System.out.println("====>>开票记录url:" + url);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", SpUtil.get("appid", ""));
            jsonObject.put("api_token", UserInfoUtils.getInstance().getUser(this).getApi_token());
            jsonObject.put("member_id", UserInfoUtils.getInstance().getUser(this).getMember_id() + "");
            jsonObject.put("type", "2");
            // The page is sent as a JSON number, while "size" is sent as the string "10".
            jsonObject.put("page", pageNum);
            jsonObject.put("size", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The page is captured when the request is sent, and the reply is classified by it.
        // pageNum may change before the reply arrives, for example when a refresh resets it while
        // page 3 is still loading.
        final int page = pageNum;
        Okhttp3Utils.getInstance().doPostJson(url, jsonObject.toString(), new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                Message msg = new Message();
                try {
                    String string = response.body().string();
                    System.out.println("===>>开票记录获取成功：" + string);
                    JSONObject json = new JSONObject(string);
                    if (json.getString("code").equals("0")) {
                        List<BillingHistoryBean> list = null;
                        // A missing or null "data" counts as an empty page. On page 1 that shows
                        // the empty hint; on a later page it shows "没有更多数据了".
                        if (json.has("data") && !json.isNull("data")) {
                            list = (List<BillingHistoryBean>) JsonCllUtil.parseJsonToListint(json.getString("data"), new TypeToken<List<BillingHistoryBean>>() {
                            }.getType());
                        }
                        // Only page 1 replaces the list. Every other page goes through the
                        // load-more path.
                        msg.what = page == 1 ? 1 : 3;
                        msg.obj = list != null ? list : new ArrayList<BillingHistoryBean>();
                    } else {
                        msg.what = 2;
                        // With no "message" field this is an empty string, which the handler does
                        // not toast, but it still rolls back the page and stops the animations.
                        msg.obj = json.optString("message", "");
                    }
                } catch (Exception e) {
                    // Any exception while reading or parsing the body ends here, for example
                    // unreadable JSON or a missing "code".
                    msg.what = 2;
                    msg.obj = "数据解析错误";
                }
                handler.sendMessage(msg);
            }

            @Override
            public void failed(Call call, IOException e) {
                // A transport failure is handled like a server error, so the page is rolled back
                // and both animations stop.
                Message msg = new Message();
                msg.what = 2;
                msg.obj = "网络错误";
                handler.sendMessage(msg);
            }
        });
    }
}
