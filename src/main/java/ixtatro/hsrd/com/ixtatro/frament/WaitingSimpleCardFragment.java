/*
 * Shows the "waiting" orders in a list that supports pull-to-refresh and load-more, fetched page
 * by page through UserRequest.getOrderList. Each request sends the page number, the status, the
 * shared date filter and the current user's api token and member id. When the fragment resumes,
 * refreshData reloads page 1, and loadMoreData appends the next page. When the host is
 * OrderActivity, picking a date replaces the date filter and reloads the list. A page of more than
 * nine orders keeps load-more switched on; a shorter page marks the list as having no more data.
 */
package ixtatro.hsrd.com.ixtatro.frament;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

@SuppressLint("ValidFragment")
public class WaitingSimpleCardFragment extends BaseFragment {
    private String mTitle;
    private LRecyclerView order_list_rc;
    List<OrderEntity> mOrderList;
    private String status;
    OrderListAdapter mOrderListAdapter;
    UserRequest request;
    User user;
    /**
     * Pages are 1-based as sent to the server; refreshData resets this to 1 and loadMoreData
     * advances it.
     */
    private int mPageIndex=1;
    /**
     * Static, so every instance of this fragment shares one date filter: the last getInstance call
     * or date pick sets the date that all instances send.
     */
    private static String dateTime ;

    Activity activity;

    /**
     * The title is also written into the static date filter, so the title given here is the date
     * sent with the first requests.
     */
    public static WaitingSimpleCardFragment getInstance(String title) {
        WaitingSimpleCardFragment sf = new WaitingSimpleCardFragment();
        sf.mTitle = title;
        dateTime = title;
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView, because the view setup and the list listeners all use
        // request. Each request below reads the user from UserInfoUtils again instead of using
        // this field.
        request=new UserRequest();
        user= UserInfoUtils.getInstance().getUser(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fr_simple_card,null);

        order_list_rc = (LRecyclerView) v.findViewById(R.id.order_list_rc);

        mOrderListAdapter= new OrderListAdapter(getContext());
        // The LRecyclerViewAdapter wraps OrderListAdapter, so list data is always changed through
        // mOrderListAdapter.
        LRecyclerViewAdapter mLRecyclerViewAdapter= new LRecyclerViewAdapter(mOrderListAdapter);
        order_list_rc.setLayoutManager(new LinearLayoutManager(getContext(),OrientationHelper.VERTICAL, false));
        order_list_rc.setAdapter(mLRecyclerViewAdapter);
        super.init(v);
        return v;
    }

    @Override
    public void initSubView(View view) {
        // Fixed status sent with every order request from this fragment.
        status="waiting";
        // 监听时间

        activity = getActivity();
        // The date listener is only registered when the host is OrderActivity. Its request always
        // asks for page "1" and replaces the whole list. It does not change mPageIndex or the
        // load-more state.
        if(activity instanceof OrderActivity) {
            ((OrderActivity) activity).setDateClickListener(new OrderActivity.DateClickListener() {
                @Override
                public void onDateClick(String date) {
                    // Kept so that later refresh and load-more requests use the picked date.
                    dateTime = date;
                    request.getOrderList("1",status,date, UserInfoUtils.getInstance().getUser(getContext()).getApi_token(), UserInfoUtils.getInstance().getUser(getContext()).getMember_id(), new ListCallback<List<OrderEntity>>() {
                        @Override
                        public void onSuccess(List<OrderEntity> orderEntities, String msg) {
                            if(orderEntities!=null){
                                mOrderList=orderEntities;
                                mOrderListAdapter.setData(mOrderList);
                            }

                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            showToast(msg);

                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });
                }
            });
        }

        // Initial load for the current page and date. Unlike refreshData, it only stops the
        // refresh indicator when a non-null list arrives, and it leaves the load-more flags alone.
        request.getOrderList("" + mPageIndex,status,dateTime, UserInfoUtils.getInstance().getUser(getContext()).getApi_token(), UserInfoUtils.getInstance().getUser(getContext()).getMember_id(), new ListCallback<List<OrderEntity>>() {
            @Override
            public void onSuccess(List<OrderEntity> orderEntities, String msg) {
                if(orderEntities!=null){
                    order_list_rc.refreshComplete(0);
                    mOrderList=orderEntities;
                    mOrderListAdapter.setData(mOrderList);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                showToast(msg); }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen always reloads page 1 with the
        // current date.
        refreshData();
    }

    public void refreshData() {
        mPageIndex=1;
        request.getOrderList("" + mPageIndex,status,dateTime, UserInfoUtils.getInstance().getUser(getContext()).getApi_token(), UserInfoUtils.getInstance().getUser(getContext()).getMember_id(), new ListCallback<List<OrderEntity>>() {
            @Override
            public void onSuccess(List<OrderEntity> orderEntities, String msg) {
                // Called before the null check so the pull indicator stops even when the server
                // returns no list.
                order_list_rc.refreshComplete(0);
                if(orderEntities!=null){
                    mOrderList=orderEntities;
                    mOrderListAdapter.setData(mOrderList);
                    // More than nine entries counts as a full page. For example, 10 orders enable
                    // load-more, while 7 orders call setNoMore(true) and stop further paging.
                    if (orderEntities.size() > 9) {
                        order_list_rc.setLoadMoreEnabled(true);
                        order_list_rc.setNoMore(false);
                    }else {
                        order_list_rc.setLoadMoreEnabled(false);
                        order_list_rc.setNoMore(true);
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                order_list_rc.refreshComplete(0);
                showToast(msg);

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    public void loadMoreData() {
        // The page index is advanced before the response arrives and is rolled back on failure
        // or a null list, so a failed page is requested again by the next load-more.
        mPageIndex++;
        request.getOrderList("" + mPageIndex,status,dateTime, UserInfoUtils.getInstance().getUser(getContext()).getApi_token(), UserInfoUtils.getInstance().getUser(getContext()).getMember_id(), new ListCallback<List<OrderEntity>>() {
            @Override
            public void onSuccess(List<OrderEntity> orderEntities, String msg) {
                if(orderEntities!=null){
                    // Appends the next page to the orders already shown instead of replacing them.
                    mOrderListAdapter.addFootData(orderEntities);
                    // Same full-page rule as refreshData: a page of nine or fewer orders ends
                    // paging.
                    if (orderEntities.size() > 9) {
                        order_list_rc.setLoadMoreEnabled(true);
                        order_list_rc.setNoMore(false);
                    }else {
                        order_list_rc.setLoadMoreEnabled(false);
                        order_list_rc.setNoMore(true);
                    }
                }else {
                    // A null list is treated like a failure: the page index is rolled back.
                    mPageIndex--;
                    order_list_rc.refreshComplete(0);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                mPageIndex--;
                order_list_rc.refreshComplete(0);
                showToast(msg);

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    public void initData() {
        // Pull-to-refresh and load-more are wired here, so paging only starts once initData has
        // run.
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

    @Override
    public void requestServer() {

    }

    @Override
    public BaseActivity getBaseActivity() {
        // Returns null, so no BaseActivity is supplied to BaseFragment.
        return null;
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        // Returns null, so no progress layout is supplied to BaseFragment.
        return null;
    }
}
