/*
 * Lists one kind of coupon from UserRequest.getCouponList in a pull-to-refresh list, with an empty
 * view when none are held. ButterKnife binds the list, the empty view and the progress layout in
 * onCreateView. initData fixes the request filters, installs the adapter and makes the first
 * request, and pull-to-refresh repeats that request through onRefreshData. Each response replaces
 * the adapter's whole list, and onFinish chooses between the content and the empty view. It
 * differs from UseConponFragment only in status "0" and in using UnUseAdapter.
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
import ixtatro.hsrd.com.ixtatro.adapter.UnUseAdapter;
import ixtatro.hsrd.com.ixtatro.model.ConponModelManger;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class UnuseConponFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.no_coupon_ll)
    LinearLayout noCouponLl;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    int pages = 1 ;
    /**
     * Filters sent with every coupon request; initData sets them before the first one.
     */
    String type,status;
    /**
     * Last list received, which onFinish checks to choose between the content and the empty view.
     */
    List<ConponModelManger> mConponModelList;
    UnUseAdapter mUnUseAdapter;
    UserRequest mConponRequest;
    /**
     * Binding from onCreateView, released in onDestroyView.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.unuser_coupon_fragment, null , false);
        unbinder = ButterKnife.bind(this, view);
        super.init(view);
        return view;
    }

    @Override
    public void initSubView(View view) {
        // Looks up the same fields again on this view; the Unbinder returned here is not kept.
        ButterKnife.bind(this, view);
    }

    @Override
    public void initEvent() {
        // Each pull reloads the whole coupon list, since the request has no page parameter.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });
    }

    private void onRefreshData() {
        pages = 1;
        // Token and member id come from the stored user on each call; the member id is turned into
        // a string by concatenation.
        mConponRequest.getCouponList(UserInfoUtils.getInstance().getUser(getContext()).getApi_token(),
                type, status,
                UserInfoUtils.getInstance().getUser(getContext()).getMember_id() + "",
                new ListCallback<List<ConponModelManger>>() {
                    @Override
                    public void onSuccess(List<ConponModelManger> data, String code) {
                        // The pull indicator is stopped before the null check, so it ends even
                        // when no list arrives.
                        recyclerView.refreshComplete(0);
                        if (data != null) {
                            mConponModelList = data;
                            // On an empty list the adapter is cleared while the empty view appears.
                            if(mConponModelList.size() > 0 ){
                                mUnUseAdapter.setData(mConponModelList);
                            }else{
                                mUnUseAdapter.setData(mConponModelList);
                                noCouponLl.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                    @Override
                    public void onFailure(String ErrorCode, String msg) {
                        recyclerView.refreshComplete(0);
                        // The previous list stays in the adapter after a failure.
                        showToast(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or failure; the empty view is shown whenever no
                        // coupons are held, including after a failed request. It is hidden
                        // again once a later refresh finds coupons.
                        if (mConponModelList != null && mConponModelList.size() > 0) {
                            noCouponLl.setVisibility(View.GONE);
                            showContentPage();
                        }else{
                            noCouponLl.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void initData() {
        // Filters, request object and adapter must all exist before onRefreshData, which reads
        // them at once.
        type = "2";
        status = "0" ;
        mConponRequest = new UserRequest();
        mUnUseAdapter = new UnUseAdapter(getContext());
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mUnUseAdapter);
        // A one-column grid lays the coupons out as a single vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.setAdapter(lRecyclerViewAdapter);
        onRefreshData();
    }

    /**
     * Empty; loading starts from initData and pull-to-refresh instead.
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
        // Clears the bound views after base teardown; a second unbind would throw from the binding
        // class.
        unbinder.unbind();
    }
}
