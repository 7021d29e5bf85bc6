/*
 * Lists the user's saved addresses in a paged LRecyclerView. When one is tapped, its details go
 * back to the hosting activity as a result and the activity closes. Views come from ButterKnife
 * bindings in onCreateView. initEvent then creates the UserRequest and adapter, fetches page one
 * and installs the click handler, while initData attaches pull-to-refresh and load-more listeners
 * that call refreshData and loadMoreData. AddressList holds the latest first-page result, which
 * the click handler reads by position, and mPageIndex is the shared paging cursor.
 */
package ixtatro.hsrd.com.ixtatro.frament;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.activity.BaseActivity;
import ixtatro.hsrd.com.ixtatro.adapter.HistoryListAdapter;
import ixtatro.hsrd.com.ixtatro.application.MyApplication;
import ixtatro.hsrd.com.ixtatro.model.AddressEntity;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class HistoryAddressFragment extends BaseFragment  implements View.OnClickListener{

    private View view;
    @BindView(R.id.history_address_rl)
    LRecyclerView historyAddressRl;
    @BindView(R.id.scroll_adit)
    RelativeLayout scrollAdit;
    HistoryListAdapter mHistoryListAdapter;
    /**
     * Returned by bind in onCreateView; onDestroyView calls unbind on it, which clears both bound
     * view fields.
     */
    Unbinder unbinder;

    /**
     * Result code passed to setResult together with the chosen-address Intent; the calling
     * activity receives it as its resultCode.
     */
    public static final int ADDRESS_RESULT = 5 ;

    public static HistoryAddressFragment getInstance(String hello_blank_fragment) {
        HistoryAddressFragment fragment = new HistoryAddressFragment();
        return fragment;
    }

    @Override
    public void requestServer() {

    }


    /**
     * Created in initEvent; refreshData and loadMoreData use it, so neither may run before
     * initEvent.
     */
    UserRequest request;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_history_address, null, false);
        // historyAddressRl must be bound before any method here touches it, hence binding ahead of
        // super.init.
        unbinder = ButterKnife.bind(this, view);
        super.init(view);
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void initSubView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void initEvent() {
        request = new UserRequest();
        mHistoryListAdapter = new HistoryListAdapter(getContext());
        // The wrapper is what LRecyclerView takes; it supplies the refresh header and load-more
        // footer around the inner adapter's rows.
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(mHistoryListAdapter);
        historyAddressRl.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        historyAddressRl.setAdapter(adapter);
        // Initial page-1 load; mPageIndex is 1 from its initializer. Unlike refreshData, this
        // result does not change the load-more state.
        request.getAddressList("" + mPageIndex, UserInfoUtils.getInstance().getUser(getContext()).getApi_token()
                , UserInfoUtils.getInstance().getUser(getContext()).getMember_id(), new ListCallback<List<AddressEntity>>() {
                    @Override
                    public void onSuccess(List<AddressEntity> data, String msg) {
                        // A null result leaves both the adapter and AddressList unchanged.
                        if (data != null) {
                            // AddressList and the adapter receive the same list, so click
                            // positions index the rows this page produced.
                            AddressList = data;
                            mHistoryListAdapter.setData(data);
                        }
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
        // The handler looks up the tapped position in AddressList and returns that entry's fields.
        mHistoryListAdapter.setItemClickListener(new HistoryListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Return the chosen address to the calling activity
                Intent intent = new Intent();
                // Every extra is a String; jd, wd and adcode are turned into text by
                // concatenation, so a null object among them would arrive as the text "null".
                intent.putExtra("address_choice", AddressList.get(position).getAddress());
                intent.putExtra("address_all", AddressList.get(position).getAddress_all());
                intent.putExtra("jd", "" + AddressList.get(position).getJd());
                intent.putExtra("wd", "" + AddressList.get(position).getWd());
                intent.putExtra("adcode", "" + AddressList.get(position).getAdcode());

                // setResult comes before finish so the caller gets ADDRESS_RESULT with the Intent
                // when the activity closes.
                getActivity().setResult(ADDRESS_RESULT, intent);
                getActivity().finish();

            }
        });

    }

    /**
     * Replaced, not appended to, by each first-page result.
     */
    List<AddressEntity> AddressList = new ArrayList<>();

    private int mPageIndex = 1;

    public void refreshData() {
        // Reset before the request so a refresh always asks for page 1 and load-more resumes from
        // page 2.
        mPageIndex = 1;
        request.getAddressList("" + mPageIndex, UserInfoUtils.getInstance().getUser(getContext()).getApi_token()
                , UserInfoUtils.getInstance().getUser(getContext()).getMember_id(), new ListCallback<List<AddressEntity>>() {
                    @Override
                    public void onSuccess(List<AddressEntity> data, String msg) {
                        // Stops the pull-to-refresh indicator; onFailure does the same so it never
                        // stays showing.
                        historyAddressRl.refreshComplete(0);
                        if (data != null) {
                            AddressList = data;
                            mHistoryListAdapter.setData(data);
                            // 10 or more addresses keep load-more on; 9 or fewer set the no-more
                            // state, for example 3 addresses end paging after page 1.
                            if (data.size() > 9) {
                                historyAddressRl.setLoadMoreEnabled(true);
                                historyAddressRl.setNoMore(false);
                            } else {
                                historyAddressRl.setLoadMoreEnabled(false);
                                historyAddressRl.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        historyAddressRl.refreshComplete(0);
                        showToast(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }


    public void loadMoreData() {
        // Advanced before the request; on failure it is stepped back, so a failed page 2 leaves
        // the index at 1 and the next load-more asks for page 2 again.
        ++mPageIndex;
        request.getAddressList("" + mPageIndex, UserInfoUtils.getInstance().getUser(getContext()).getApi_token()
                , UserInfoUtils.getInstance().getUser(getContext()).getMember_id(), new ListCallback<List<AddressEntity>>() {
                    @Override
                    public void onSuccess(List<AddressEntity> data, String msg) {
                        historyAddressRl.refreshComplete(0);
                        if (data != null) {
                            // addFootData appends this page after the rows already shown.
                            mHistoryListAdapter.addFootData(data);
                            if (data.size() > 9) {
                                historyAddressRl.setLoadMoreEnabled(true);
                                historyAddressRl.setNoMore(false);
                            } else {
                                historyAddressRl.setLoadMoreEnabled(false);
                                historyAddressRl.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        --mPageIndex;
                        historyAddressRl.refreshComplete(0);
                        showToast(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @Override
    public void initData() {
        // Both listeners reach request and mHistoryListAdapter, which initEvent creates.
        historyAddressRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        historyAddressRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Returns false after showing the not-logged-in toast and opening the login page when
     * MyApplication reports no login; otherwise returns true.
     */
    boolean checkLogin() {
        if (!MyApplication.getInstance().isLogined) {
            showToastUnLogin(getContext());
            toLoginPage();
            return false;
        }
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone; the binding class throws if unbind
        // is called a second time.
        unbinder.unbind();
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
