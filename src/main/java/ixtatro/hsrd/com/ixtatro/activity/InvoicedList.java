/*
 * Lists the member's completed orders that can still be invoiced, page by page, with a check box
 * on every row. The adapter keeps the chosen ids and the total and reports each change through an
 * EventBusIsCheckCll event; this screen turns the event into the select-all box and the
 * "已选N单" counter. "下一步" hands the choice to the adapter, which opens AddRiseActivity in
 * request mode. Network callbacks run off the main thread and only post handler messages.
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
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.InvoicedListAdapter;
import ixtatro.hsrd.com.ixtatro.evenbus.EventBusIsCheckCll;
import ixtatro.hsrd.com.ixtatro.model.InvoicedListBean;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.utils.JsonCllUtil;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.SpacesItemDecoration;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;

/**
 * 开票订单列表
 */
public class InvoicedList extends Activity implements View.OnClickListener {
    /**
     * Ticked when the adapter reports every row chosen and at least one chosen row; getmessage and
     * the handler set it, and a tap on it selects or clears all rows.
     */
    private RelativeLayout relativefh;//返回
    private TextView title;//标题
    private SmartRefreshLayout fbrefresh;
    private RecyclerView recyclerview;
    private TextView textwsj;//暂无数据
    private CheckBox check_box;//全选
    private TextView textts;//已选~单
    private TextView textnext;//下一步
    /**
     * Null until the first reply arrives, so onClick and the handler test it before use. Every
     * page-1 reply replaces it with a new adapter, which drops the old selection.
     */
    private InvoicedListAdapter adapter;
    /**
     * Page number sent with the next request, starting at 1. Load-more raises it before the
     * request is sent. An empty or failed later page lowers it again, so it stays at the last page
     * that loaded rows.
     */
    private int pageNum = 1;//页码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoicedlist);
        instantiation();
        // Registered here and unregistered in onDestroy, so getmessage receives the adapter's
        // selection events only while this screen exists.
        EventBus.getDefault().register(InvoicedList.this);
        rightDatelist();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Orders just sent for invoicing leave the list, so it is loaded again from page 1 when
        // the user comes back from the request screens.
        pageNum = 1;
        rightDatelist();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(InvoicedList.this);
        // Removes page results already queued, so they are not applied after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    private void instantiation() {
        relativefh = findViewById(R.id.relativefh);
        title = findViewById(R.id.title);
        title.setText("开发票");
        fbrefresh = findViewById(R.id.fbrefresh);
        recyclerview = findViewById(R.id.recyclerview);
        textwsj = findViewById(R.id.textwsj);
        check_box = findViewById(R.id.check_box);
        textts = findViewById(R.id.textts);
        textnext = findViewById(R.id.textnext);

        //下拉刷新
        fbrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1. The page-1 reply replaces the whole
                // adapter, so no reset of the old rows is needed here.
                pageNum = 1;
                rightDatelist();
            }
        });
        //上拉加载
        fbrefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request. handleMessage lowers it again if this page comes back
                // empty or fails.
                pageNum++;
                rightDatelist();
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.addItemDecoration(new SpacesItemDecoration(0));

        relativefh.setOnClickListener(this);
        check_box.setOnClickListener(this);
        textnext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativefh:
                finish();
                break;
            case R.id.check_box://全选 / 全不选
                // No page has loaded yet, so there is nothing to select, and the box the click
                // just ticked is unticked again.
                if (adapter == null) {
                    check_box.setChecked(false);
                    break;
                }
                // The click has already toggled the box, so isChecked is the new state. Ticked
                // selects every row, unticked clears them.
                if (check_box.isChecked()) {
                    adapter.isqx();
                } else {
                    adapter.iswqx();
                }
                // Redraws every row so each row's check box follows the new selection.
                adapter.notifyDataSetChanged();
                break;
            case R.id.textnext://下一步
                // With no adapter there is no choice to hand on, so only the prompt is shown.
                if (adapter == null) {
                    ToastUtils.ToastCllShow("请选择开票订单");
                } else {
                    adapter.qkp();
                }
                break;
        }
    }

    /**
     * Selection state from the adapter: message 1 = every row chosen, 2 = not every row; cll is
     * the number of chosen rows.
     */
    @Subscribe(threadMode = ThreadMode.PostThread)
    public void getmessage(EventBusIsCheckCll event) {
        // Example: message 1 with cll 0 leaves the box unticked and shows 已选0单. Message 1 with cll
        // 4 ticks it and shows 已选4单.
        check_box.setChecked(event.getMessage() == 1 && event.getCll() > 0);
        textts.setText("已选" + event.getCll() + "单");
    }

    /**
     * Created on the main thread, so handleMessage runs there. It is the only place where network
     * replies change views or the adapter. Messages are what 1 = first-page list, 3 = later-page
     * list, 2 = error text.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://第一页
                    List<InvoicedListBean> first = (List<InvoicedListBean>) msg.obj;
                    // A first page always builds a new adapter. Rows and choices from before a
                    // refresh or onRestart are therefore dropped, and the box and counter are
                    // reset to match.
                    adapter = new InvoicedListAdapter(first, InvoicedList.this);
                    recyclerview.setAdapter(adapter);
                    check_box.setChecked(false);
                    textts.setText("已选0单");
                    // The no-data notice follows only the first page. A later empty page leaves it
                    // as it was.
                    textwsj.setVisibility(first.size() == 0 ? View.VISIBLE : View.GONE);
                    fbrefresh.finishRefresh();
                    break;
                case 3://加载更多
                    List<InvoicedListBean> more = (List<InvoicedListBean>) msg.obj;
                    // A later page can arrive with no adapter, for example when page 1 failed and
                    // the user then pulled up. An empty adapter is created so the rows have
                    // somewhere to go.
                    if (adapter == null) {
                        adapter = new InvoicedListAdapter(new ArrayList<InvoicedListBean>(), InvoicedList.this);
                        recyclerview.setAdapter(adapter);
                    }
                    if (more.size() > 0) {
                        adapter.setData(more);
                        // the new rows are not chosen, so the list is no longer all selected
                        check_box.setChecked(false);
                    } else {
                        // An empty later page marks the end of the list. pageNum goes back, for
                        // example from 3 to 2, so the next pull asks for page 3 again.
                        pageNum--;
                        ToastUtils.ToastCllShow("没有更多数据了");
                    }
                    fbrefresh.finishLoadMore();
                    break;
                case 2://失败
                    // A failed later page gives its number back, as an empty page does. For
                    // example, if page 2 fails, pageNum returns to 1, and page 1 stays at 1.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    // An empty server message shows no toast.
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        ToastUtils.ToastCllShow((String) msg.obj);
                    }
                    // Both indicators are stopped because an error message does not say whether a
                    // refresh or a load-more failed.
                    fbrefresh.finishRefresh();
                    fbrefresh.finishLoadMore();
                    break;
            }
        }
    };

    //开票订单列表
    private void rightDatelist() {
        String url = NetConst.HQWKDDLB;
        System.out.println("====>>开票订单列表url:" + url);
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
        // Captured now because pageNum can change before the reply comes. The reply is routed by
        // the page it asked for. Example: page 1 is requested, the user pulls up to page 2 before
        // it returns, and the reply is still handled as what 1.
        final int page = pageNum;
        Okhttp3Utils.getInstance().doPostJson(url, jsonObject.toString(), new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                Message msg = new Message();
                try {
                    String string = response.body().string();
                    System.out.println("===>>开票订单列表获取成功：" + string);
                    JSONObject json = new JSONObject(string);
                    // Only code "0" is success. Any other code sends the server's message as an
                    // error, and a missing code field throws into the catch below.
                    if (json.getString("code").equals("0")) {
                        List<InvoicedListBean> list = null;
                        // A missing or null data field counts as an empty page rather than an
                        // error.
                        if (json.has("data") && !json.isNull("data")) {
                            list = (List<InvoicedListBean>) JsonCllUtil.parseJsonToListint(json.getString("data"), new TypeToken<List<InvoicedListBean>>() {
                            }.getType());
                        }
                        msg.what = page == 1 ? 1 : 3;
                        msg.obj = list != null ? list : new ArrayList<InvoicedListBean>();
                    } else {
                        msg.what = 2;
                        msg.obj = json.optString("message", "");
                    }
                } catch (Exception e) {
                    // Any failure while reading or parsing the body ends as a what-2 message with
                    // a fixed text.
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
