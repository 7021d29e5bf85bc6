/*
 * Searches the user's orders for the keyword typed in searchOrderCl and shows the results in a
 * paged list. Tapping sure_tv or pulling to refresh fetches page 1 and replaces the list;
 * scrolling to the end fetches the next page and appends it. Each request sends the page number,
 * the trimmed keyword, and the stored user's api token and member id. All three paths share
 * mPageIndex, which decides the page requested. A page of 10 or more results keeps load more
 * enabled, and a shorter page marks the list as finished.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.OrderListAdapter;
import ixtatro.hsrd.com.ixtatro.model.OrderEntity;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class SearchResultActivity extends BaseActivity {
    @BindView(R.id.order_list_rc)
    LRecyclerView orderListRc;
    @BindView(R.id.cancle_tv)
    TextView cancleTv;
    @BindView(R.id.search_order_cl)
    ClearEditText searchOrderCl;
    @BindView(R.id.sure_tv)
    TextView sureTv;

    /**
     * 1-based page number, sent as a string. A new search or refresh resets it to 1, load more
     * raises it, and a failed load more lowers it again.
     */
    private int mPageIndex = 1;
    /**
     * Holds the list from the last page-1 result.
     */
    List<OrderEntity> mOrderList;
    OrderListAdapter mOrderListAdapter;
    UserRequest request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.activity_order_search_result);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        request = new UserRequest();
        mOrderListAdapter = new OrderListAdapter(this);
        // LRecyclerView is given this wrapper rather than the order adapter itself.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mOrderListAdapter);
        orderListRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        orderListRc.setAdapter(lRecyclerViewAdapter);

    }

    @Override
    public void initData() {
        // Both listeners use request and mOrderListAdapter, which initView creates.
        orderListRc.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        orderListRc.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
    }


    public void refreshData() {
        mPageIndex = 1;
        // The keyword is trimmed, so "  abc " searches for "abc" and blank input sends an empty
        // keyword.
        request.getSearchOrder(mPageIndex + "", searchOrderCl.getText().toString().trim(),
                UserInfoUtils.getInstance().getUser(this).getApi_token(),
                UserInfoUtils.getInstance().getUser(this).getMember_id(),
                new ListCallback<List<OrderEntity>>() {
                    @Override
                    public void onSuccess(List<OrderEntity> data, String msg) {
                        // Stops the refresh indicator even when data is null; in that case the
                        // list shown is left unchanged.
                        orderListRc.refreshComplete(0);
                        if (data != null) {
                            mOrderList = data;
                            mOrderListAdapter.setData(mOrderList);
                            // More than 9 means a page of at least 10. With 10 results, load more
                            // stays on; with 7 results, it turns off and the list is marked as
                            // having no more.
                            if (data.size() > 9) {
                                orderListRc.setLoadMoreEnabled(true);
                                orderListRc.setNoMore(false);
                            } else {
                                orderListRc.setLoadMoreEnabled(false);
                                orderListRc.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        orderListRc.refreshComplete(0);
                        showToast(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    public void loadMoreData() {
        // Raised before the request so it asks for the page after the last one loaded; right after
        // a refresh, this requests page 2.
        mPageIndex++;
        request.getSearchOrder(mPageIndex + "", searchOrderCl.getText().toString().trim(),
                UserInfoUtils.getInstance().getUser(this).getApi_token(),
                UserInfoUtils.getInstance().getUser(this).getMember_id(),
                new ListCallback<List<OrderEntity>>() {
                    @Override
                    public void onSuccess(List<OrderEntity> data, String msg) {
                        if (data != null) {
                            // Appends to what the adapter already shows instead of replacing it.
                            mOrderListAdapter.addFootData(data);
                            if (data.size() > 9) {
                                orderListRc.setLoadMoreEnabled(true);
                                orderListRc.setNoMore(false);
                            } else {
                                orderListRc.setLoadMoreEnabled(false);
                                orderListRc.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Rolls the page back so the next load more asks for the same page again.
                        mPageIndex--;
                        orderListRc.refreshComplete(0);
                        showToast(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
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

    @Override
    protected ProgressLayout getProgressLayout() {
        // No progress layout is provided for this screen.
        return null;
    }

    @Override
    public void onClick(View v) {

    }


    @OnClick({R.id.cancle_tv, R.id.sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancle_tv:
                finish();
                break;
            case R.id.sure_tv:
                // 新的搜索从第一页开始
                mPageIndex = 1;
                request.getSearchOrder(mPageIndex + "", searchOrderCl.getText().toString().trim(),
                        UserInfoUtils.getInstance().getUser(this).getApi_token(),
                        UserInfoUtils.getInstance().getUser(this).getMember_id(),
                        new ListCallback<List<OrderEntity>>() {
                            @Override
                            public void onSuccess(List<OrderEntity> data, String msg) {
                                // Unlike refreshData, the indicator is stopped only when data is
                                // non-null. The page-size rule is the same.
                                if (data != null) {
                                    orderListRc.refreshComplete(0);
                                    mOrderList = data;
                                    mOrderListAdapter.setData(mOrderList);
                                    if (data.size() > 9) {
                                        orderListRc.setLoadMoreEnabled(true);
                                        orderListRc.setNoMore(false);
                                    } else {
                                        orderListRc.setLoadMoreEnabled(false);
                                        orderListRc.setNoMore(true);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                // On failure only a message is shown; mPageIndex is already 1.
                                showToast(msg);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }
                        });
                break;

        }
    }

}
