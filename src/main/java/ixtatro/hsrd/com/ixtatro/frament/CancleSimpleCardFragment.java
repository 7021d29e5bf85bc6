/*
 * Shows a paged list of cancelled orders for the stored user in a pull-to-refresh LRecyclerView.
 * onCreate builds the request object. onCreateView wires the adapter and runs BaseFragment.init,
 * and initSubView subscribes to date picks from an OrderActivity host and loads the first page.
 * refreshData replaces the list with page 1 and runs on every onResume and on each pull;
 * loadMoreData appends the next page. Every request sends the same status and the shared date
 * filter.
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
 * Simple card fragment
 */
@SuppressLint("ValidFragment")
public class CancleSimpleCardFragment extends BaseFragment {

    private String mTitle;
    /**
     * One-based page number, sent as a string; refreshData resets it to 1.
     */
    private int mPageIndex = 1;
    private LRecyclerView order_list_rc;
    List<OrderEntity> mOrderList;
    private String status;
    UserRequest request;
    Activity activity;
    /**
     * Static, so all instances share one date filter. The last value set by getInstance or by a
     * date pick in any instance is what every later request sends.
     */
    private static String dateTime;
    User user;

    /**
     * Stores the title on the instance and also in the static date filter, so the title string is
     * sent as the date of the next request.
     */
    public static CancleSimpleCardFragment getInstance(String title) {
        CancleSimpleCardFragment f = new CancleSimpleCardFragment();
        f.mTitle = title;
        dateTime = title;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = new UserRequest();
        user = UserInfoUtils.getInstance().getUser(getContext());
    }

    OrderListAdapter mOrderListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no layout parameters from the container are applied to the
        // root.
        View rootView = inflater.inflate(R.layout.fr_simple_card, null);
        order_list_rc = (LRecyclerView) rootView.findViewById(R.id.order_list_rc);
        mOrderListAdapter = new OrderListAdapter(getContext());
        // Wrapping the adapter in LRecyclerViewAdapter lets the LRecyclerView add its own header
        // and footer views around the order rows.
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(mOrderListAdapter);
        order_list_rc.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        order_list_rc.setAdapter(mLRecyclerViewAdapter);
        // Runs after the adapter is attached, because initSubView's first response writes into
        // mOrderListAdapter and initData registers listeners on order_list_rc.
        super.init(rootView);

        return rootView;
    }

    @Override
    public void initSubView(View root) {
        // Fixed status filter, set here before the first request below reads it.
        status = "cancelled";
        activity = getActivity();
        // Only an OrderActivity host offers date picks; under any other host the date stays as set
        // by getInstance.
        if (activity instanceof OrderActivity) {
            ((OrderActivity) activity).setDateClickListener(new OrderActivity.DateClickListener() {
                @Override
                public void onDateClick(String time) {
                    // Saves the picked date for later refreshes and page loads, then fetches page
                    // "1" directly without changing mPageIndex.
                    dateTime = time;
                    request.getOrderList("1", status, time, UserInfoUtils.getInstance().getUser(getContext()).getApi_token(), UserInfoUtils.getInstance().getUser(getContext()).getMember_id(), new ListCallback<List<OrderEntity>>() {
                        @Override
                        public void onSuccess(List<OrderEntity> orderEntityList, String message) {
                            // A null list leaves the adapter as it was.
                            if (orderEntityList != null) {
                                mOrderList = orderEntityList;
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
        // Requests the first page with the current filters; onResume will ask for the same page
        // again through refreshData.
        request.getOrderList(mPageIndex + "", status, dateTime, UserInfoUtils.getInstance().getUser(getContext()).getApi_token(), UserInfoUtils.getInstance().getUser(getContext()).getMember_id(), new ListCallback<List<OrderEntity>>() {
            @Override
            public void onSuccess(List<OrderEntity> orderEntityList, String message) {
                if (orderEntityList != null) {
                    order_list_rc.refreshComplete(0);
                    mOrderList = orderEntityList;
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
    public void initEvent() {


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment comes back to the foreground, so the list shows
        // current orders after returning from another screen.
        refreshData();
    }

    public void refreshData() {
        // Resetting the counter makes the next load-more ask for page 2.
        mPageIndex = 1;
        request.getOrderList(mPageIndex + "", status, dateTime, UserInfoUtils.getInstance().getUser(getContext()).getApi_token(), UserInfoUtils.getInstance().getUser(getContext()).getMember_id(), new ListCallback<List<OrderEntity>>() {
            @Override
            public void onSuccess(List<OrderEntity> orderEntityList, String message) {
                // Called before the null check, so the refresh indicator stops even when no list
                // arrives.
                order_list_rc.refreshComplete(0);
                if (orderEntityList != null) {
                    mOrderList = orderEntityList;
                    mOrderListAdapter.setData(mOrderList);
                    // A page of 10 or more items keeps load-more on. With 9 or fewer, for example
                    // 7, the list is marked as having no more pages and the footer stops asking.
                    if (orderEntityList.size() > 9) {
                        order_list_rc.setLoadMoreEnabled(true);
                        order_list_rc.setNoMore(false);
                    } else {
                        order_list_rc.setLoadMoreEnabled(false);
                        order_list_rc.setNoMore(true);
                    }

                }
            }

            @Override
            public void onFailure(String code, String message) {
                order_list_rc.refreshComplete(0);
                showToast(message);
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }

    public void loadMoreData() {
        // The page counter goes up before the request and goes back down on failure, so a
        // failed page is requested again next time.
        mPageIndex++;
        request.getOrderList(mPageIndex + "", status, dateTime, UserInfoUtils.getInstance().getUser(getContext()).getApi_token(), UserInfoUtils.getInstance().getUser(getContext()).getMember_id(), new ListCallback<List<OrderEntity>>() {
            @Override
            public void onSuccess(List<OrderEntity> orderEntityList, String message) {
                if (orderEntityList != null) {
                    // Appends rather than replaces, so earlier pages stay above the new items.
                    mOrderListAdapter.addFootData(orderEntityList);
                    // Same threshold as refreshData: 10 or more items keeps paging on, and fewer
                    // ends it.
                    if (orderEntityList.size() > 9) {
                        order_list_rc.setLoadMoreEnabled(true);
                        order_list_rc.setNoMore(false);
                    } else {
                        order_list_rc.setLoadMoreEnabled(false);
                        order_list_rc.setNoMore(true);
                    }
                }
            }

            @Override
            public void onFailure(String code, String message) {
                mPageIndex--;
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
        // Both listeners fire only on user gestures, so registering them after the first request
        // has been sent does not race with it.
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
    protected ProgressLayout getProgressLayout() {
        // Returns null, so showContentPage and the other page-state calls inherited from
        // BaseFragment do nothing for this fragment.
        return null;
    }

    @Override
    public void requestServer() {

    }

    @Override
    public BaseActivity getBaseActivity() {
        return null;
    }
}
