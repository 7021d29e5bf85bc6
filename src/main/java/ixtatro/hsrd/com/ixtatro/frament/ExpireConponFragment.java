/*
 * Shows the user's expired coupons in a pull-to-refresh LRecyclerView and shows a no-coupon view
 * when the server returns none. ButterKnife binds the views in onCreateView. BaseFragment.init
 * then registers the refresh listener, and initData builds the request and adapter and loads the
 * list. Each refresh fetches the whole list with fixed type and status filters, and onFinish sets
 * the no-coupon view's visibility from the last list received. onDestroyView releases the
 * bindings.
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
import ixtatro.hsrd.com.ixtatro.adapter.ExpireAdapter;
import ixtatro.hsrd.com.ixtatro.model.ConponModelManger;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

/**
 * Lists expired coupons.
 */
public class ExpireConponFragment extends BaseFragment {
    
    List<ConponModelManger> mConponModelList;
    int pages = 1;
    String type;
    UserRequest mConponRequest;
    ExpireAdapter mExpireAdapter;
    String status ;




    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.no_coupon_ll)
    LinearLayout noCouponLl;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;

    Unbinder unbinder;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are bound before super.init, because initEvent and initData use recyclerView
        // and noCouponLl.
        View rootView =inflater.inflate(R.layout.unuser_coupon_fragment, null,false);
        // Kept so that onDestroyView can clear the bound fields.
        unbinder=ButterKnife.bind(this, rootView);
        super.init(rootView);
        return rootView;

    }


    @Override
    public void initSubView(View root) {
        ButterKnife.bind(this, root);
    }

    @Override
    public void initEvent() {
        // The listener is registered before initData creates mConponRequest. This works only
        // because a refresh runs later, on a pull gesture.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });
    }

    @Override
    public void initData() {
        // Both filters are fixed string codes sent unchanged with every request.
        type = "2";
        status = "2";
        mConponRequest=new UserRequest();
        mExpireAdapter=new ExpireAdapter(getContext());
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(mExpireAdapter);
        // A one-column grid lays the coupons out as a single vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        onRefreshData();

    }

    private void onRefreshData() {
        pages=1;
        mConponRequest.getCouponList(UserInfoUtils.getInstance().getUser(getContext()).getApi_token(),type, status,UserInfoUtils.getInstance().getUser(getContext()).getMember_id()+"",  new ListCallback<List<ConponModelManger>>() {
            @Override
            public void onSuccess(List<ConponModelManger> conponModelMangerList, String message) {
                // Stops the refresh indicator before the list is handled, so it ends whether or
                // not a list arrived.
                recyclerView.refreshComplete(0);
                if (conponModelMangerList!=null){
                    mConponModelList=conponModelMangerList;
                    // The adapter is updated even when the list is empty, so earlier items are
                    // cleared before the no-coupon view is shown.
                    mExpireAdapter.setData(mConponModelList);
                    if (mConponModelList.size()==0){
                        noCouponLl.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(String code, String message) {
                showToast( message);
                recyclerView.refreshComplete(0);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Reads mConponModelList from the last successful response, so after a failure it
                // still reflects the previous list. If no list was ever received, the no-coupon
                // view is shown. showContentPage has no effect here because getProgressLayout
                // returns null.
                if (mConponModelList!=null&& mConponModelList.size() > 0) {
                    showContentPage();
                    noCouponLl.setVisibility(View.GONE);
                } else {
                    // The branch above hides this view again after a later non-empty refresh.
                    noCouponLl.setVisibility(View.VISIBLE);
                }
            }
        });



    }


    @Override
    protected ProgressLayout getProgressLayout() {
        // Returns null, so BaseFragment's page-state calls do nothing, and the bound
        // progressLayout is not driven by them.
        return null;
    }

    @Override
    public void requestServer() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields bound in onCreateView once the view hierarchy is destroyed.
        unbinder.unbind();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return null;
    }
}
