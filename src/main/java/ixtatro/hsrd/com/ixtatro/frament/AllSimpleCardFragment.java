/*
 * Fragment showing the order list with status "all" for one date string, fetched through
 * UserRequest.getOrderList with the stored user's api_token and member_id. The date starts as the
 * title given to getInstance and is replaced when a hosting OrderActivity reports a date click.
 * refreshData loads page 1 and replaces the list, while loadMoreData fetches the next page and
 * appends it. A page of more than 9 orders keeps load-more enabled. Each request reads the stored
 * user again, so it needs UserInfoUtils to return a user.
 */
package ixtatro.hsrd.com.ixtatro.frament;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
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
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

@SuppressLint("ValidFragment")
public class AllSimpleCardFragment extends BaseFragment {
    User user;
    private String mTitle;
    /**
     * One-based page number: refreshData resets it to 1 and loadMoreData advances it.
     */
    private int mPageIndex = 1;
    UserRequest request;
    List<OrderEntity> mOrderList;
    private LRecyclerView order_list_rc;
    OrderListAdapter mOrderListAdapter;
    private String status;
    Activity activity;
    /**
     * Static, so it is shared by every instance of this fragment, and the latest getInstance call
     * or date click sets the date for all of them.
     */
    private static String dateTime;

    /**
     * Besides setting the title, this overwrites the shared dateTime.
     */
    public static AllSimpleCardFragment getInstance(String title) {
        AllSimpleCardFragment sf = new AllSimpleCardFragment();
        sf.mTitle = title;
        dateTime=title;
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = new UserRequest();
        user = UserInfoUtils.getInstance().getUser(getContext());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_simple_card, null);
        order_list_rc = (LRecyclerView) view.findViewById(R.id.order_list_rc);
        mOrderListAdapter = new OrderListAdapter(getContext());
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(mOrderListAdapter);
        order_list_rc.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        order_list_rc.setAdapter(mLRecyclerViewAdapter);
        super.init(view);
        return view;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initSubView(View view) {
        // Every request from this fragment uses the fixed status "all".
        status="all";
        activity = getActivity();
        // The date listener is attached only when the host is an OrderActivity; any other host
        // keeps the date from getInstance.
        if (activity instanceof OrderActivity) {
            OrderActivity orderActivity = (OrderActivity)activity;
            orderActivity.setDateClickListener(new OrderActivity.DateClickListener() {
                @Override
                public void onDateClick(String data) {
                    // Storing the date means later refreshes and load-more requests use it too.
                    dateTime=data;
                    // Always asks for page "1" and leaves mPageIndex as it was.
                    request.getOrderList(""+1,status, data, UserInfoUtils.getInstance().getUser(getContext()).getApi_token(), UserInfoUtils.getInstance().getUser(getContext()).getMember_id(), new ListCallback<List<OrderEntity>>() {
                        @Override
                        public void onSuccess(List<OrderEntity> bean, String msg) {
                            if(bean!=null) {
                                mOrderList = bean;
                                // A new adapter pair replaces the old one. mOrderListAdapter now
                                // points to it, so later setData and addFootData calls act on the
                                // list that is shown.
                                mOrderListAdapter = new OrderListAdapter(getContext());
                                LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(mOrderListAdapter);
                                order_list_rc.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                order_list_rc.setAdapter(mLRecyclerViewAdapter);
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
        // The first load; ""+mPageIndex turns 1 into "1".
        request.getOrderList(""+mPageIndex,status, dateTime, UserInfoUtils.getInstance().getUser(getContext()).getApi_token(), UserInfoUtils.getInstance().getUser(getContext()).getMember_id(), new ListCallback<List<OrderEntity>>() {
            @Override
            public void onSuccess(List<OrderEntity> bean, String msg) {
                if(bean!=null) {
                    order_list_rc.refreshComplete(0);
                    mOrderList = bean;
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

    @Override
    public void requestServer() {

    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, so coming back to the fragment shows fresh data and the
        // page count starts over.
        refreshData();
    }

    public void refreshData(){
        mPageIndex=1;
        request.getOrderList(""+mPageIndex,status, dateTime, UserInfoUtils.getInstance().getUser(getContext()).getApi_token(), UserInfoUtils.getInstance().getUser(getContext()).getMember_id(), new ListCallback<List<OrderEntity>>() {
            @Override
            public void onSuccess(List<OrderEntity> bean, String msg) {
                // refreshComplete is called before the null check, and again in onFailure, so the
                // refresh indicator ends whatever the result.
                order_list_rc.refreshComplete(0);
                if(bean!=null) {
                    mOrderList = bean;
                    mOrderListAdapter.setData(mOrderList);
                    // More than 9 items is taken as a full page. With 10 items load-more stays on;
                    // with 7 it is turned off and no-more is shown.
                    if(bean.size()>9){
                        order_list_rc.setLoadMoreEnabled(true);
                        order_list_rc.setNoMore(false);
                    }else{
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

    public void loadMoreData(){
        // The index is incremented before the request and rolled back on failure, so a failed
        // page is requested again on the next load.
        mPageIndex=mPageIndex+1;
        request.getOrderList(""+mPageIndex,status, dateTime, UserInfoUtils.getInstance().getUser(getContext()).getApi_token(), UserInfoUtils.getInstance().getUser(getContext()).getMember_id(), new ListCallback<List<OrderEntity>>() {
            @Override
            public void onSuccess(List<OrderEntity> bean, String msg) {
                if(bean!=null) {
                    // Appends the page to the list the adapter already holds.
                    mOrderListAdapter.addFootData(bean);
                    if(bean.size()>9){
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
                mPageIndex=mPageIndex-1;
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
        // Pull-to-refresh goes to refreshData, and reaching the end of the list goes to
        // loadMoreData.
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
}
