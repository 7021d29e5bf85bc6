/*
 * Shows a paged list of invitation records for the signed-in user, requested with their api token
 * and member id. initData builds a one-column LRecyclerView and loads page 1 through
 * invitationInfo, which also handles pull-to-refresh by resetting the page counter, while loadMore
 * advances the counter and appends the next page. The shared pages counter and the stored
 * mInvitationModel link the two paths, and each path switches the list's load-more state and the
 * loading, empty, content or error page.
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

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.activity.BaseActivity;
import ixtatro.hsrd.com.ixtatro.adapter.InviteFriendListAdapter;
import ixtatro.hsrd.com.ixtatro.adapter.UseAdapter;
import ixtatro.hsrd.com.ixtatro.model.InvitationModel;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.LoadingView;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

/**
 * 参与朋友
 */

public class JoinFriendsListFragment extends BaseFragment {
    /**
     * Page number sent with each request, starting at 1; invitationInfo resets it, loadMore
     * increments it and rolls it back if that request fails.
     */
    int pages = 1;
    @BindView(R.id.no_coupon_ll)
    LinearLayout noCouponLl;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    Unbinder unbinder;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    UseAdapter mUseAdapter;
    UserRequest mUserRequest;
    @BindView(R.id.loadingView)
    LoadingView loadingView;
    InviteFriendListAdapter mInviteFriendListAdapter;
    /**
     * Last response that had at least one record; loadMore only replaces it with a non-empty page.
     */
    InvitationModel mInvitationModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding before the root goes to the base class init means the annotated fields are set
        // by the time later setup runs.
        View linearlayout = inflater.inflate(R.layout.unuser_coupon_fragment, null, false);
        unbinder = ButterKnife.bind(this, linearlayout);
        super.init(linearlayout);
        return linearlayout;
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return progressLayout;
    }

    @Override
    public void initSubView(View view) {
        ButterKnife.bind(this, view);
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

    @Override
    public void requestServer() {

    }

    @Override
    public void initEvent() {
        // Scrolling to the end fetches the next page; pulling down restarts from page 1.
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                invitationInfo();
            }
        });
    }

    @Override
    public void initData() {
        // The request object and adapter must exist before invitationInfo runs at the end of this
        // method.
        mUserRequest = new UserRequest();
        mUseAdapter = new UseAdapter(getContext());
        mInviteFriendListAdapter = new InviteFriendListAdapter(getContext());
        // The wrapper lets LRecyclerView add its refresh header and load-more footer around the
        // rows.
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(mInviteFriendListAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        invitationInfo();
    }

    private void loadMore() {
        // Incremented before the request, so after the first load the server is asked for page 2.
        pages++;
        mUserRequest.invitationInfo(UserInfoUtils.getInstance().getUser(getContext()).getApi_token(), pages + "", UserInfoUtils.getInstance().getUser(getContext()).getMember_id() + "", new ListCallback<InvitationModel>() {
            @Override
            public void onSuccess(InvitationModel mInvitationModel, String msg) {
                if (mInvitationModel != null) {
                    // Keeping the earlier model when a page comes back empty lets onFinish still
                    // show the content page for rows already listed.
                    if (mInvitationModel.getYqdata().size() > 0) {
                        JoinFriendsListFragment.this.mInvitationModel = mInvitationModel;
                    }
                    mInviteFriendListAdapter.addFootData(mInvitationModel.getYqdata());
                    // Ten or more records means more may follow; a page of 9 or fewer turns
                    // load-more off and shows the no-more footer.
                    if (mInvitationModel.getYqdata().size() > 9) {
                        recyclerView.setLoadMoreEnabled(true);
                        recyclerView.setNoMore(false);
                    } else {
                        recyclerView.setLoadMoreEnabled(false);
                        recyclerView.setNoMore(true);
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Undoing the increment keeps pages on the last page that loaded; the retry button
                // still restarts at page 1.
                pages--;
                showErrorPage(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingPage();
                        invitationInfo();
                    }
                });
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Chooses the content page when the held model has records, otherwise the empty
                // page.
                if (mInvitationModel != null && mInvitationModel.getYqdata().size() > 0) {
                    showContentPage();
                } else {
                    showEmptyPage();
                }
            }
        });
    }

    private void invitationInfo() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showLoading();
        loadingView.setText("加载中");
        pages = 1;
        mUserRequest.invitationInfo(UserInfoUtils.getInstance().getUser(getContext()).getApi_token(), pages + "", UserInfoUtils.getInstance().getUser(getContext()).getMember_id() + "", new ListCallback<InvitationModel>() {
            @Override
            public void onSuccess(InvitationModel mInvitationModel, String msg) {
                // Ends the pull-to-refresh animation whether or not data came back.
                recyclerView.refreshComplete(0);
                if (mInvitationModel != null) {
                    loadingView.setVisibility(View.GONE);
                    JoinFriendsListFragment.this.mInvitationModel = mInvitationModel;
                    if (mInvitationModel.getYqdata().size() > 0) {
                        // setData replaces the rows, unlike addFootData in loadMore, and load-more
                        // is re-enabled in case a short earlier page turned it off.
                        mInviteFriendListAdapter.setData(mInvitationModel.getYqdata());
                        recyclerView.setLoadMoreEnabled(true);
                        recyclerView.setNoMore(false);
                    } else {
                        showEmptyPage();
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Failure only stops the spinners and shows the server message as a toast.
                recyclerView.refreshComplete(0);
                loadingView.setVisibility(View.GONE);
                showToast(msg);
            }
        });
    }
}
