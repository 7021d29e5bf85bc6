/*
 * Shows a list of withdrawal records filtered by one status in an LRecyclerView. The records are
 * fetched page by page through UserRequest.withdrawalList, using the stored user's api token and
 * member id. The status chosen in getInstance passes through the arguments Bundle into onCreate,
 * and from there into the adapter and every request. onCreateView builds the list and fetches page
 * one. Pull-to-refresh calls refreshData, which restarts at page one and replaces the rows, and
 * load-more calls loadMoreData, which advances the page and appends. mPageIndex is the paging
 * state these three methods share.
 */
package ixtatro.hsrd.com.ixtatro.frament;

import android.annotation.SuppressLint;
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
import ixtatro.hsrd.com.ixtatro.adapter.GetmoneyListAdapter;
import ixtatro.hsrd.com.ixtatro.model.GetMoneyEntity;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

@SuppressLint("ValidFragment")

public class GetMoneyRecordFragment extends BaseFragment {


    /**
     * Receives the status at construction; its rows are replaced on a first-page result and
     * appended to on later pages.
     */
    GetmoneyListAdapter mGetmoneyListAdapter;

    UserRequest userRequest;

    /**
     * Passed unchanged to the adapter and to every withdrawalList call.
     */
    String status;

    private LRecyclerView order_list_rc;

    /**
     * Maps the tab title to the server status filter. An unrecognised title leaves status null.
     * The value is also stored in the arguments Bundle so that it is restored when the fragment
     * is recreated.
     */
    public static GetMoneyRecordFragment getInstance(String title){
        GetMoneyRecordFragment homeFragment = new GetMoneyRecordFragment();
        if ("提现中".equals(title)){
            homeFragment.status = "processing";
        }else if ("已成功".equals(title)){
            homeFragment.status = "success";
        }else if ("未成功".equals(title)){
            homeFragment.status = "failed";
        }
        Bundle args = new Bundle();
        args.putString("status", homeFragment.status);
        homeFragment.setArguments(args);
        return homeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are present when the fragment came from getInstance; without them status stays
        // null.
        if (getArguments() != null) {
            status = getArguments().getString("status");
        }
        // Created here because the first fetch in onCreateView, refreshData and loadMoreData all
        // use it, and onCreate runs before any of them.
        userRequest = new UserRequest();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_simple_card, null);
        order_list_rc = view.findViewById(R.id.order_list_rc);
        // The adapter is given status before the first request so rows and filter agree.
        mGetmoneyListAdapter = new GetmoneyListAdapter(getContext(),status);
        LRecyclerViewAdapter mLRecyclerView= new LRecyclerViewAdapter(mGetmoneyListAdapter);
        order_list_rc.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        order_list_rc.setAdapter(mLRecyclerView);
        // First page fetch: mPageIndex already holds 1 from its field initializer, which runs at
        // construction, so this asks for page 1.
        userRequest.withdrawalList(mPageIndex+"", status, UserInfoUtils.getInstance().getUser(getContext()).getApi_token(), UserInfoUtils.getInstance().getUser(getContext()).getMember_id(), new ListCallback<List<GetMoneyEntity>>() {
            @Override
            public void onSuccess(List<GetMoneyEntity> data, String msg) {
                order_list_rc.refreshComplete(0);
                // A page with 10 or more records keeps load-more on, and 9 or fewer marks the end;
                // for example 10 records enable load-more and 4 show the no-more footer.
                if (data.size()>9){
                    order_list_rc.setLoadMoreEnabled(true);
                    order_list_rc.setNoMore(false);
                }else {
                    order_list_rc.setLoadMoreEnabled(false);
                    order_list_rc.setNoMore(true);
                }
                // setData replaces whatever rows were shown.
                mGetmoneyListAdapter.setData(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
        super.init(view);
        return view;
    }

    /**
     * Next page to request: reset to 1 by refreshData, advanced by loadMoreData and stepped back
     * when a load-more fails.
     */
    private int mPageIndex=1;

    public void refreshData(){
        // Reset before the request so a refresh always asks for page 1 and the next load-more
        // continues from page 2.
        mPageIndex=1;
        userRequest.withdrawalList(mPageIndex+"", status, UserInfoUtils.getInstance().getUser(getContext()).getApi_token(), UserInfoUtils.getInstance().getUser(getContext()).getMember_id(), new ListCallback<List<GetMoneyEntity>>() {
            @Override
            public void onSuccess(List<GetMoneyEntity> data, String msg) {
                // Ends the pull-to-refresh indicator; onFailure does the same so the header stops
                // on either outcome.
                order_list_rc.refreshComplete(0);
                // Same rule as the first fetch: 10 or more records keep load-more on, 9 or fewer
                // set the no-more state.
                if (data.size()>9){
                    order_list_rc.setLoadMoreEnabled(true);
                    order_list_rc.setNoMore(false);
                }else {
                    order_list_rc.setLoadMoreEnabled(false);
                    order_list_rc.setNoMore(true);
                }
                mGetmoneyListAdapter.setData(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                order_list_rc.refreshComplete(0);
                showToast(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    public void loadMoreData(){
        // Advanced before the request; onFailure steps it back, so a failed page 3 leaves the
        // index at 2 and the next load-more asks for page 3 again.
        ++mPageIndex;
        userRequest.withdrawalList(mPageIndex+"", status, UserInfoUtils.getInstance().getUser(getContext()).getApi_token(), UserInfoUtils.getInstance().getUser(getContext()).getMember_id(), new ListCallback<List<GetMoneyEntity>>() {
            @Override
            public void onSuccess(List<GetMoneyEntity> data, String msg) {
                if (data.size()>9){
                    order_list_rc.setLoadMoreEnabled(true);
                    order_list_rc.setNoMore(false);
                }else {
                    order_list_rc.setLoadMoreEnabled(false);
                    order_list_rc.setNoMore(true);
                }
                // addFootData appends this page below the rows already shown.
                mGetmoneyListAdapter.addFootData(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Undo the advance so the same page is requested again next time.
                --mPageIndex;
                order_list_rc.refreshComplete(0);
                showToast(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    public void initSubView(View view) {

    }

    @Override
    public void requestServer() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // Both handlers use userRequest and mGetmoneyListAdapter, so they depend on onCreate and
        // onCreateView having set them.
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
    public BaseActivity getBaseActivity() {
        return null;
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }
}
