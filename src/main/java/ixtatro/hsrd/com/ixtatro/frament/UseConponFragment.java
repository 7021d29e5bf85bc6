/*
 * Lists one kind of coupon from UserRequest.getCouponList in a pull-to-refresh list, falling back
 * to an empty view when there are none. Views are bound by ButterKnife in onCreateView. initData
 * sets the type and status filters, installs UseAdapter behind an LRecyclerViewAdapter and makes
 * the first request. Pull-to-refresh calls onRefreshData again, each response replaces the whole
 * list, and onFinish then shows either the content or the empty view. Apart from status "1" and
 * its adapter, it behaves like UnuseConponFragment.
 */
package ixtatro.hsrd.com.ixtatro.frament;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.activity.BaseActivity;
import ixtatro.hsrd.com.ixtatro.adapter.UseAdapter;
import ixtatro.hsrd.com.ixtatro.model.ConponModelManger;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class UseConponFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.no_coupon_ll)
    LinearLayout noCouponLl;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    int pages = 1;
    /**
     * Coupon filters sent on every request; set in initData before the first one.
     */
    String type, status;
    /**
     * Latest list received; onFinish reads it to decide which view to show.
     */
    List<ConponModelManger> mConponModelList;
    UseAdapter mUseAdapter;
    UserRequest mConponRequest;
    /**
     * Binding made in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.unuser_coupon_fragment, null, false);
        unbinder = ButterKnife.bind(this, view);
        super.init(view);
        return view;
    }

    @Override
    public void initSubView(View view) {
        // Binds the fields a second time on this view, without keeping the returned Unbinder.
        ButterKnife.bind(this, view);
    }

    @Override
    public void initEvent() {
        // A pull reloads the full coupon list, since no page number is sent.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });
    }

    private void onRefreshData() {
        pages = 1;
        // Token and member id are read from the stored user on each call; the member id becomes a
        // string by concatenation.
        mConponRequest.getCouponList(UserInfoUtils.getInstance().getUser(getContext()).getApi_token(),
                type, status,
                UserInfoUtils.getInstance().getUser(getContext()).getMember_id() + "",
                new ListCallback<List<ConponModelManger>>() {

                    @Override
                    public void onSuccess(List<ConponModelManger> data, String code) {
                        // Ending the pull indicator first means it stops even when the list is
                        // null.
                        recyclerView.refreshComplete(0);
                        if (data != null) {
                            mConponModelList = data;
                            // An empty result clears the old items in the adapter and shows
                            // the empty view.
                            if (mConponModelList.size() > 0) {
                                mUseAdapter.setData(mConponModelList);
                            } else {
                                mUseAdapter.setData(mConponModelList);
                                noCouponLl.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String ErrorCode, String msg) {
                        recyclerView.refreshComplete(0);
                        // After a failure the adapter keeps showing its previous items.
                        showToast(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or failure, so a failed request with no earlier data
                        // also shows the empty view; it is hidden again once coupons load.
                        if (mConponModelList != null && mConponModelList.size() > 0) {
                            noCouponLl.setVisibility(View.GONE);
                            showContentPage();
                        } else {
                            noCouponLl.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void initData() {
        // These fields, the request object and the adapter must be set before onRefreshData, which
        // uses them immediately.
        type = "2";
        status = "1";
        mConponRequest = new UserRequest();
        mUseAdapter = new UseAdapter(getContext());
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mUseAdapter);
        // One grid column gives a single vertical list of coupons.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.setAdapter(lRecyclerViewAdapter);
        onRefreshData();
    }

    /**
     * Left empty; loading is started by initData and by pull-to-refresh.
     */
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
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views after base teardown; calling unbind twice throws in the binding
        // class.
        unbinder.unbind();
    }
}
