/*
 * Shows a paged list of the logged-in user's "pending" orders for one date string, with
 * pull-to-refresh and load-more on an LRecyclerView. Each request sends the page number, status,
 * date, and the user's api token and member id read fresh from UserInfoUtils. refreshData and a
 * date click from OrderActivity replace the list with page 1, while loadMoreData appends the next
 * page. The date lives in a static field: getInstance seeds it with the title, and a date click
 * overwrites it. Because of this, every instance and every later refresh or load-more use the most
 * recently set value.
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
public class PendingSimpleCardFragment extends BaseFragment {
    private String mTitle;
    UserRequest request;
    private LRecyclerView order_list_rc;
    Activity activity;
    private String status;
    List<OrderEntity> mOrderList;
    OrderListAdapter mOrderListAdapter;
    User user;
    /**
     * One-based page number, sent as a string. Reset to 1 by refreshData, and advanced or rolled
     * back by loadMoreData.
     */
    private int mPageIndex = 1;
    /**
     * Static, so a new getInstance call or a date click in any instance changes the date used by
     * all instances.
     */
    private static String dateTime;

    public static PendingSimpleCardFragment getInstance(String title) {
        PendingSimpleCardFragment f = new PendingSimpleCardFragment();
        f.mTitle = title;
        dateTime = title;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = new UserRequest();
        // Cached here, but the requests below read the user again from UserInfoUtils each time.
        user = UserInfoUtils.getInstance().getUser(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_simple_card, null);
        order_list_rc = (LRecyclerView) view.findViewById(R.id.order_list_rc);
        mOrderListAdapter = new OrderListAdapter(getContext());

        // The wrapper supplies the refresh header and load-more footer around OrderListAdapter.
        // Rows are still set through mOrderListAdapter.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mOrderListAdapter);
        order_list_rc.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        order_list_rc.setAdapter(lRecyclerViewAdapter);
        super.init(view);
        return view;
    }

    @Override
    public void initSubView(View v) {
        // Every request from this fragment filters on this status.
        status = "pending";
        activity = getActivity();
        if (activity instanceof OrderActivity) {
            OrderActivity mOrderActivity = (OrderActivity) activity;
            mOrderActivity.setDateClickListener(new OrderActivity.DateClickListener() {
                @Override
                public void onDateClick(String datetime) {
                    // Saved to the static field so later refresh and load-more requests keep the
                    // chosen date.
                    dateTime = datetime;
                    // Always asks for page 1 and replaces the shown list.
                    request.getOrderList("1", status, datetime, UserInfoUtils.getInstance().getUser(getContext()).getApi_token(), UserInfoUtils.getInstance().getUser(getContext()).getMember_id(), new ListCallback<List<OrderEntity>>() {
                        @Override
                        public void onSuccess(List<OrderEntity> data, String msg) {
                            if (data != null) {
                                mOrderList = data;
                                mOrderListAdapter.setData(mOrderList);
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String msg) {
                            // 请求失败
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
        // Uses mPageIndex, which is 1 unless load-more has already advanced it.
        request.getOrderList("" + mPageIndex, status, dateTime, UserInfoUtils.getInstance().getUser(getContext()).getApi_token(), UserInfoUtils.getInstance().getUser(getContext()).getMember_id(), new ListCallback<List<OrderEntity>>() {
            @Override
            public void onSuccess(List<OrderEntity> data, String msg) {
                if (data != null) {
                    // Ends the refresh indicator only when data came back. A null reply leaves the
                    // indicator unchanged.
                    order_list_rc.refreshComplete(0);
                    mOrderList = data;
                    mOrderListAdapter.setData(mOrderList);
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                // 请求失败
                showToast(msg);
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
        // Reloads page 1 each time the fragment resumes, discarding any pages appended by
        // load-more.
        refreshData();
    }

    public void refreshData() {
        mPageIndex = 1;
        request.getOrderList("" + mPageIndex, status, dateTime, UserInfoUtils.getInstance().getUser(getContext()).getApi_token(), UserInfoUtils.getInstance().getUser(getContext()).getMember_id(), new ListCallback<List<OrderEntity>>() {
            @Override
            public void onSuccess(List<OrderEntity> data, String msg) {
                // Ends the refresh indicator whether or not the reply carried data.
                order_list_rc.refreshComplete(0);
                if (data != null) {
                    mOrderList = data;
                    mOrderListAdapter.setData(mOrderList);
                    // A reply with 10 or more rows keeps load-more on. With 7 rows, for example,
                    // load-more is turned off and the list is marked as having no more rows.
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
            public void onFailure(String errorCode, String msg) {
                // 请求失败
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
        // The page index is advanced before the request and rolled back on failure, so a
        // failed page is requested again on the next attempt.
        mPageIndex++;
        request.getOrderList("" + mPageIndex, status, dateTime, UserInfoUtils.getInstance().getUser(getContext()).getApi_token(), UserInfoUtils.getInstance().getUser(getContext()).getMember_id(), new ListCallback<List<OrderEntity>>() {
            @Override
            public void onSuccess(List<OrderEntity> data, String msg) {
                if (data != null) {
                    // Appends the page after the rows already shown, so earlier pages stay in
                    // place.
                    mOrderListAdapter.addFootData(data);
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
            public void onFailure(String errorCode, String msg) {
                // 请求失败

                showToast(msg);
                // For example, a failed request for page 3 sets the index back to 2, so the next
                // load-more asks for page 3 again.
                mPageIndex--;
                // Clears the loading state so the user can trigger load-more again.
                order_list_rc.refreshComplete(0);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    public void initData() {
        // order_list_rc is assigned in onCreateView, so these listeners can only be attached after
        // the view exists.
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
    public void initEvent() {

    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return null;
    }
}
