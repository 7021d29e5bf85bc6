/*
 * Lists orders with status "received" in a paged LRecyclerView, filling it through
 * UserRequest.getOrderList with the stored user's api token and member id. refreshData reloads
 * page 1 on resume and on pull-down, and loadMoreData adds further pages below it. Each page of 10
 * or more orders keeps load-more enabled, while a smaller page ends it. Inside an OrderActivity,
 * choosing a date reloads page 1 for that date and keeps the date as the filter for later calls.
 * That filter is held in a static field, so all instances of this class read and overwrite the
 * same value.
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

/**
 * 待收款
 */
@SuppressLint("ValidFragment")
public class ReceivedSimpleCardFragment extends BaseFragment {
    private String mTitle;

    UserRequest request;
    User user;
    private LRecyclerView order_list_rc;
    OrderListAdapter mOrderListAdapter;
    List<OrderEntity> mOrderList;
    /**
     * Current page number; set to 1 on refresh and advanced by one per load-more, then sent as
     * text such as "3".
     */
    private int mPageIndex = 1;

    /**
     * Saves the title on the instance and in the static dateTime, so the title is the starting
     * date filter; creating another instance replaces that filter for every existing one.
     */
    public static ReceivedSimpleCardFragment getInstance(String title) {
        ReceivedSimpleCardFragment sf = new ReceivedSimpleCardFragment();
        sf.mTitle = title;

        dateTime = title;
        return sf;
    }

    /**
     * Static date filter used by every order request of any instance of this class.
     */
    private static String dateTime;

    /**
     * Included in each request but set only in initSubView, so requests rely on that method having
     * run.
     */
    private String status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate precedes onCreateView in the Android lifecycle, so the request object is ready
        // before the list or any listener uses it.
        request = new UserRequest();

        user = UserInfoUtils.getInstance().getUser(getContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fr_simple_card, null);
        order_list_rc = (LRecyclerView) v.findViewById(R.id.order_list_rc);

        mOrderListAdapter = new OrderListAdapter(getContext());
        // LRecyclerView takes this wrapper adapter, which places its refresh and load-more views
        // around the rows of OrderListAdapter.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mOrderListAdapter);

        order_list_rc.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        order_list_rc.setAdapter(lRecyclerViewAdapter);
        // Called once the list and adapter exist, so the base class finds them set when it uses
        // them.
        super.init(v);
        return v;
    }

    @Override
    public void requestServer() {

    }

    Activity activity;

    @Override
    public void initSubView(View v) {

        // Set before the first request in this method reads it.
        status = "received";

        activity = getActivity();
        // Date picks are handled only when the host is an OrderActivity; any other host gets only
        // the initial load.
        if(activity instanceof OrderActivity){
            ((OrderActivity) activity).setDateClickListener(new OrderActivity.DateClickListener() {
                @Override
                public void onDateClick(String time) {
                    // Updates the shared filter, so later refreshes and pages use the picked date.
                    dateTime = time;
                    // Fetches page "1" for the chosen date and swaps the result into the adapter;
                    // if the result is null, the old rows stay.
                    request.getOrderList("1", status, time,
                            UserInfoUtils.getInstance().getUser(getContext()).getApi_token(),
                            UserInfoUtils.getInstance().getUser(getContext()).getMember_id(),
                            new ListCallback<List<OrderEntity>>() {
                        @Override
                        public void onSuccess(List<OrderEntity> uploadFiles, String message) {
                            if (uploadFiles != null) {
                                mOrderList = uploadFiles;
                                mOrderListAdapter.setData(mOrderList);
                            }
                        }

                        @Override
                        public void onFailure(String code, String message) {
                            showToast(message);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();

                        }
                    });

                }
            });
        }

        // First fetch with the current page and date; the refresh indicator is cleared only when a
        // list arrives, and on failure the server message is shown as a toast.
        request.getOrderList("" + mPageIndex, status, dateTime,
                UserInfoUtils.getInstance().getUser(getContext()).getApi_token(),
                UserInfoUtils.getInstance().getUser(getContext()).getMember_id(),
                new ListCallback<List<OrderEntity>>() {
                    @Override
                    public void onSuccess(List<OrderEntity> uploadFiles, String message) {
                        if (uploadFiles != null) {
                            order_list_rc.refreshComplete(0);
                            mOrderList = uploadFiles;
                            mOrderListAdapter.setData(mOrderList);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        showToast(message);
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
        // Each resume reloads from page 1, so the list is refetched whenever the screen comes
        // back.
        refreshData();
    }

    public void refreshData(){
        // Restarting at page 1 makes the following load-more request page 2.
        mPageIndex = 1;
        request.getOrderList("" + mPageIndex, status, dateTime,
                UserInfoUtils.getInstance().getUser(getContext()).getApi_token(),
                UserInfoUtils.getInstance().getUser(getContext()).getMember_id(),
                new ListCallback<List<OrderEntity>>() {
                    @Override
                    public void onSuccess(List<OrderEntity> uploadFiles, String message) {
                        // The indicator stops before the null check, so a null result still ends
                        // the refresh animation.
                        order_list_rc.refreshComplete(0);
                        if (uploadFiles != null) {
                            mOrderList = uploadFiles;
                            mOrderListAdapter.setData(mOrderList);
                            // A count above 9 means 10 or more: 15 orders leave load-more on,
                            // while 3 turn it off and show the no-more footer.
                            if(uploadFiles.size() > 9){
                                order_list_rc.setLoadMoreEnabled(true);
                                order_list_rc.setNoMore(false);
                            }else{
                                order_list_rc.setLoadMoreEnabled(false);
                                order_list_rc.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // The failure path also ends the refresh animation.
                        order_list_rc.refreshComplete(0);
                        showToast(message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                });
    }

    /**
     * Advances the page before the request, so the first load-more after a refresh asks for page
     * 2. The index is rolled back if the request fails.
     */
    public void loadMoreData(){
        mPageIndex+=1;
        request.getOrderList("" + mPageIndex, status, dateTime,
                UserInfoUtils.getInstance().getUser(getContext()).getApi_token(),
                UserInfoUtils.getInstance().getUser(getContext()).getMember_id(),
                new ListCallback<List<OrderEntity>>() {
                    @Override
                    public void onSuccess(List<OrderEntity> uploadFiles, String message) {
                        if (uploadFiles != null) {
                            // New orders go through addFootData and are added to the list, while
                            // refreshData swaps the whole list with setData.
                            mOrderListAdapter.addFootData(uploadFiles);
                            // Same threshold as a refresh: a page of 10 allows another load, while
                            // a page of 9 marks the end.
                            if(uploadFiles.size() > 9){
                                order_list_rc.setLoadMoreEnabled(true);
                                order_list_rc.setNoMore(false);
                            }else{
                                order_list_rc.setLoadMoreEnabled(false);
                                order_list_rc.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // Restores the index so the retry targets the same page: if page 4 fails,
                        // the index returns to 3 and the next attempt asks for 4.
                        mPageIndex -= 1;
                        order_list_rc.refreshComplete(0);
                        showToast(message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                });
    }

    @Override
    public void initData() {
        // Pulling down calls refreshData to start again from page 1, and scrolling to the bottom
        // calls loadMoreData for the next page.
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
    public void initEvent() {

    }

    @Override
    protected ProgressLayout getProgressLayout() {
        // Returns null, so this fragment supplies no ProgressLayout to the base class.
        return null;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return null;
    }
}
