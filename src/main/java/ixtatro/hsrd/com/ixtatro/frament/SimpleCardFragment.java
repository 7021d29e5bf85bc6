/*
 * Shows a paged, pull-to-refresh list of orders for one status tab, loaded through
 * UserRequest.getOrderList with the signed-in user's token and member id. getInstance stores the
 * tab title. initSubView turns that title into a status code and, when hosted by OrderActivity,
 * into a date filter, then makes the first request. refreshData and loadMoreData reuse status and
 * dateTime together with the page counter mPageIndex: refreshing replaces the adapter's list,
 * while loading more appends to it. A page of ten or more items keeps load-more open, and a
 * shorter page marks the end of the list.
 */
package ixtatro.hsrd.com.ixtatro.frament;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.activity.BaseActivity;
import ixtatro.hsrd.com.ixtatro.activity.OrderActivity;
import ixtatro.hsrd.com.ixtatro.adapter.OrderListAdapter;
import ixtatro.hsrd.com.ixtatro.model.OrderEntity;
import ixtatro.hsrd.com.ixtatro.model.User;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.DateUtil;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

@SuppressLint("ValidFragment")
public class SimpleCardFragment extends BaseFragment {
    private LRecyclerView order_list_rc;
    private String mTitle;
    /**
     * Page last requested: set to 1 by a refresh, raised by load-more and lowered again if that
     * page fails.
     */
    private int mPageIndex = 1;
    User user;
    /**
     * Replaced by a new instance whenever a date is picked, so later refreshes and load-more write
     * to the adapter that is on screen.
     */
    OrderListAdapter mOrderListAdapter;
    UserRequest request;
    /**
     * status comes from the tab title and dateTime from OrderActivity's date picker; both are sent
     * with every order request.
     */
    String status, dateTime;
    /**
     * Holds the latest full or first page given to the adapter; pages from load-more go to the
     * adapter but are not added here.
     */
    List<OrderEntity> mOrderList;

    /**
     * The title is set on a field and also kept in arguments, so a fragment rebuilt by the system
     * without this factory still gets its mTitle back in onCreate.
     */
    public static SimpleCardFragment getInstance(String title) {
        SimpleCardFragment sf = new SimpleCardFragment();
        sf.mTitle = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive re-creation by the system, so the title read here overrides the field
        // copy set in getInstance.
        if (getArguments() != null) {
            mTitle = getArguments().getString("title");
        }
        request = new UserRequest();
        // Each request below reads the user again through UserInfoUtils for its token and member
        // id, rather than using this field.
        user = UserInfoUtils.getInstance().getUser(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_simple_card, null);
        order_list_rc = (LRecyclerView) view.findViewById(R.id.order_list_rc);
        //创建适配器
        mOrderListAdapter = new OrderListAdapter(getContext());
        //布局
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(mOrderListAdapter);

        order_list_rc.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        //设置适配器
        order_list_rc.setAdapter(mLRecyclerViewAdapter);
        // The adapter already exists at this point, because the order request callbacks write
        // straight into it.
        super.init(view);
        return view;
    }

    @Override
    public void initSubView(View view) {
        // Maps each of the five tab titles to the status code sent to the server; any other title
        // leaves status null.
        if (mTitle.equals("全部")) {
            status = "all";
        } else if (mTitle.equals("待支付")) {
            status = "pending";
        } else if (mTitle.equals("待发布")) {
            status = "waiting";
        } else if (mTitle.equals("进行中")) {
            status = "progress";
        } else if (mTitle.equals("已完成")) {
            status = "received";
        }
        //获取当前时间
        FragmentActivity ctx = getActivity();
        // Only OrderActivity supplies a date filter, starting at today's date-time from DateUtil;
        // other hosts send an empty string.
        if (ctx instanceof OrderActivity) {
            dateTime = DateUtil.getTodayDateTimes();
        } else {
            dateTime = "";
        }

        if (ctx instanceof OrderActivity) {
            ((OrderActivity) ctx).setDateClickListener(new OrderActivity.DateClickListener() {
                @Override
                public void onDateClick(String dateTime) {
                    SimpleCardFragment.this.dateTime = dateTime;
                    //回调内容修改
                    request.getOrderList("1", status, dateTime, UserInfoUtils.getInstance().getUser(getContext()).getApi_token(), UserInfoUtils.getInstance().getUser(getContext()).getMember_id(), new ListCallback<List<OrderEntity>>() {
                        @Override
                        public void onSuccess(List<OrderEntity> data, String code) {
                            if (data != null) {
                                // For a date result, a new adapter and wrapper are installed
                                // instead of reusing the old ones; reassigning mOrderListAdapter
                                // makes refreshData and loadMoreData feed the new one.
                                mOrderList = data;
                                mOrderListAdapter = new OrderListAdapter(getContext());
                                //布局
                                LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(mOrderListAdapter);

                                order_list_rc.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                //设置适配器
                                order_list_rc.setAdapter(mLRecyclerViewAdapter);
                                mOrderListAdapter.setData(mOrderList);

                            }

                        }

                        @Override
                        public void onFailure(String ErrorCode, String msg) {
                            ToastUtils.ToastCllShow(msg);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });
                }
            });
        }
        //这里请求数据
        request.getOrderList("" + mPageIndex, status, dateTime, UserInfoUtils.getInstance().getUser(getContext()).getApi_token(), UserInfoUtils.getInstance().getUser(getContext()).getMember_id(), new ListCallback<List<OrderEntity>>() {
            @Override
            public void onSuccess(List<OrderEntity> data, String code) {
                if (data != null) {
                    // Here the refresh indicator is stopped only when a list arrives.
                    order_list_rc.refreshComplete(0);
                    mOrderList = data;
                    mOrderListAdapter.setData(mOrderList);

                }
            }

            @Override
            public void onFailure(String ErrorCode, String msg) {
                ToastUtils.ToastCllShow(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 and replaces the shown list with it.
        refreshData();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // Pull-to-refresh and load-more both go through the methods below and share mPageIndex.
        order_list_rc.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        order_list_rc.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
    }

    public void refreshData() {
        // The counter resets, so the next load-more asks for page 2.
        mPageIndex = 1;
        request.getOrderList("" + mPageIndex, status, dateTime, UserInfoUtils.getInstance().getUser(getContext()).getApi_token(), UserInfoUtils.getInstance().getUser(getContext()).getMember_id(), new ListCallback<List<OrderEntity>>() {
            @Override
            public void onSuccess(List<OrderEntity> data, String code) {
                // The pull indicator is stopped before the null check, so it ends even when no
                // list arrives.
                order_list_rc.refreshComplete(0);
                if (data != null) {
                    mOrderList = data;
                    mOrderListAdapter.setData(mOrderList);
                    // Ten or more items counts as a full page, so more may follow: 10 items keep
                    // load-more enabled, while 6 items turn it off and show the no-more footer.
                    if (data.size() > 9) {
                        order_list_rc.setLoadMoreEnabled(true);
                        order_list_rc.setNoMore(false);
                    } else {
                        order_list_rc.setLoadMoreEnabled(false);
                        order_list_rc.setNoMore(true);
                    }
                }
            }

            @Override
            public void onFailure(String ErrorCode, String msg) {
                // On failure the indicator is stopped as well, and the old list stays in place.
                order_list_rc.refreshComplete(0);
                ToastUtils.ToastCllShow(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    public void loadMoreData() {
        // The page number is raised before the request and lowered again on failure, so a failed
        // page is retried on the next load-more.
        mPageIndex++;
        request.getOrderList("" + mPageIndex, status, dateTime, UserInfoUtils.getInstance().getUser(getContext()).getApi_token(), UserInfoUtils.getInstance().getUser(getContext()).getMember_id(), new ListCallback<List<OrderEntity>>() {
            @Override
            public void onSuccess(List<OrderEntity> data, String code) {
                if (data != null) {
                    // Appends the page below the current items instead of replacing them.
                    mOrderListAdapter.addFootData(data);
                    // Same full-page test as refreshData: fewer than ten items ends loading more.
                    if (data.size() > 9) {
                        order_list_rc.setLoadMoreEnabled(true);
                        order_list_rc.setNoMore(false);
                    } else {
                        order_list_rc.setLoadMoreEnabled(false);
                        order_list_rc.setNoMore(true);
                    }
                }
            }

            @Override
            public void onFailure(String ErrorCode, String msg) {
                mPageIndex--;
                order_list_rc.refreshComplete(0);
                ToastUtils.ToastCllShow(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Supplies no activity or progress layout to BaseFragment, and initEvent and requestServer are
     * empty; loading runs through initSubView, refreshData and loadMoreData.
     */
    @Override
    public BaseActivity getBaseActivity() {
        return null;
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    @Override
    public void requestServer() {

    }
}
