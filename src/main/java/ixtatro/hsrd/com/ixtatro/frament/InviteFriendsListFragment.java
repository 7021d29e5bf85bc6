/*
 * Shows the user's invitation records in a single-column LRecyclerView, paged through
 * UserRequest.invitationInfo with the stored user's api token and member id. initData creates the
 * request object and adapter, then loads page one through invitationInfo. initEvent wires
 * pull-to-refresh back to invitationInfo and load-more to loadMore, so both depend on the objects
 * initData made. pages is the shared paging cursor. mInvitationModel keeps the last page that had
 * rows, and its contents decide whether loadMore ends on the content page or the empty page.
 */
package ixtatro.hsrd.com.ixtatro.frament;

import android.app.Activity;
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

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.activity.BaseActivity;
import ixtatro.hsrd.com.ixtatro.activity.InviteFriendListActivity;
import ixtatro.hsrd.com.ixtatro.adapter.InviteFriendListAdapter;
import ixtatro.hsrd.com.ixtatro.adapter.UseAdapter;
import ixtatro.hsrd.com.ixtatro.model.InvitationModel;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.LoadingView;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class InviteFriendsListFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    Unbinder unbinder;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.no_coupon_ll)
    LinearLayout noCouponLl;
    @BindView(R.id.loadingView)
    LoadingView loadingView;
    UserRequest mUserRequest;
    UseAdapter mUseAdapter;
    InviteFriendListActivity mInviteFriendListActivity;
    /**
     * Page last requested: reset to 1 by invitationInfo, advanced by loadMore and stepped back
     * when that fails.
     */
    int pages = 1;
    InviteFriendListAdapter mInviteFriendListAdapter;
    /**
     * Set from every non-null first-page result, even an empty one, and from later pages only when
     * they contain rows.
     */
    InvitationModel mInvitationModel;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be an InviteFriendListActivity; any other host throws
        // ClassCastException here.
        mInviteFriendListActivity = (InviteFriendListActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.unuser_coupon_fragment, null, false);
        unbinder = ButterKnife.bind(this, view);
        super.init(view);
        return view;
    }

    @Override
    public void requestServer() {

    }

    @Override
    public void initSubView(View view) {
        ButterKnife.bind(this, view);

    }

    @Override
    public void initEvent() {
        // Both handlers call mUserRequest, so initData must have created it before a refresh or
        // load-more can fire.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                invitationInfo();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    private void loadMore() {
        // Advanced before the request; onFailure steps it back, so a failed page 3 leaves pages at
        // 2.
        pages = pages + 1;
        mUserRequest.invitationInfo(UserInfoUtils.getInstance().getUser(getContext()).getApi_token(), pages + "", UserInfoUtils.getInstance().getUser(getContext()).getMember_id() + "", new ListCallback<InvitationModel>() {
            @Override
            public void onSuccess(InvitationModel data, String msg) {
                if (data != null) {
                    // An empty later page leaves mInvitationModel as it was. For example, if page
                    // 2 returns 0 rows, the model keeps page 1's rows and onFinish still shows the
                    // content page.
                    if (data.getYqdata().size() > 0) {
                        mInvitationModel = data;
                    }
                    mInviteFriendListAdapter.addFootData(data.getYqdata());
                    // 10 or more rows keep load-more on; 9 or fewer set the no-more state.
                    if (data.getYqdata().size() > 9) {
                        recyclerView.setLoadMoreEnabled(true);
                        recyclerView.setNoMore(false);
                    } else {
                        recyclerView.setLoadMoreEnabled(false);
                        recyclerView.setNoMore(true);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                pages =pages-1;
                // The error page's retry shows the loading page and reloads from page 1 rather
                // than retrying this page.
                showErrorPage(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoadingPage();
                        invitationInfo();
                    }
                });
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Chooses between the content page and the empty page by the last page that had
                // rows.
                if (mInvitationModel != null && mInvitationModel.getYqdata().size() > 0) {
                    showContentPage();

                } else {
                    showEmptyPage();

                }
            }
        });
    }

    @Override
    public void initData() {
        mUserRequest = new UserRequest();
        mUseAdapter = new UseAdapter(getContext());
        mInviteFriendListAdapter = new InviteFriendListAdapter(getContext());
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(mInviteFriendListAdapter);
        // A span count of 1 lays the grid out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is attached, since a successful result writes straight into it.
        invitationInfo();
    }


    private void invitationInfo() {
        // The loading view is shown with its text before the request and hidden again in the
        // callbacks.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showLoading();
        loadingView.setText("加载中");
        // Reset so a refresh restarts paging; the next loadMore asks for page 2.
        pages = 1;
        mUserRequest.invitationInfo(UserInfoUtils.getInstance().getUser(getContext()).getApi_token(), pages + "", UserInfoUtils.getInstance().getUser(getContext()).getMember_id() + "", new ListCallback<InvitationModel>() {
            @Override
            public void onSuccess(InvitationModel data, String msg) {
                recyclerView.refreshComplete(0);
                if (data != null) {
                    // The loading view is hidden on a non-null success or a failure. On a null
                    // result it stays visible.
                    loadingView.setVisibility(View.GONE);
                    mInvitationModel = data;
                    // After page 1, load-more is enabled whatever the row count; only loadMore's
                    // results can turn it off.
                    recyclerView.setLoadMoreEnabled(true);
                    recyclerView.setNoMore(false);
                    if (data.getYqdata().size() > 0) {
                        mInviteFriendListAdapter.setData(data.getYqdata());
                    } else {
                        // An empty first page switches to the empty page instead of clearing the
                        // adapter.
                        showEmptyPage();
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Stops the refresh indicator and hides the loading view before showing the error
                // message.
                recyclerView.refreshComplete(0);
                loadingView.setVisibility(View.GONE);
                showToast(errorMsg);
            }


        });
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        // Hands the bound ProgressLayout to the base class.
        return progressLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return null;
    }
}
