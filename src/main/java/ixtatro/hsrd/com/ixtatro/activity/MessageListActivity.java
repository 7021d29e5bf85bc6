/*
 * Shows the signed-in user's messages as a paged list that can be pulled to refresh and loaded
 * further at the bottom. initView creates the request object and the list adapter, so it must run
 * before initData and the refresh and load-more methods, which all use them. initData loads page 1
 * and registers the pull and bottom listeners. Refresh resets the page to 1 and replaces the
 * adapter's data, while load-more moves to the next page and appends to it. Each of these server
 * calls passes the stored user's api token and member id, and its own ListCallback receives the
 * result.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.MessageListAdapter;
import ixtatro.hsrd.com.ixtatro.model.MessageEntity;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetData;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class MessageListActivity extends BaseActivity implements View.OnClickListener, BaseNetEngine.OnNetTaskListener {
    @BindView(R.id.cancel_tv)
    ImageView cancelTv;
    @BindView(R.id.manager_address_rl)
    LRecyclerView managerAddressRl;
    @BindView(R.id.scroll_adit)
    RelativeLayout scrollAdit;
    /**
     * One-based page number, sent to the server as a string: "" + 1 gives "1". Refresh sets it
     * back to 1 and load-more raises it before each request.
     */
    private int mPageIndex = 1;
    MessageListAdapter mMessageListAdapter;
    /**
     * Holds the last first-page result from initData or refreshData; pages from load-more go
     * straight into the adapter and are not added here.
     */
    List<MessageEntity> messageList;
    /**
     * Created in initView; until then it is null, so every network method here depends on initView
     * having run.
     */
    UserRequest request;
    @BindView(R.id.user_trend_yes)
    RelativeLayout userTrendYes;


    /**
     * Sets the base layout before the content layout, then binds the annotated fields so views
     * such as managerAddressRl are not null afterwards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
    }


    /**
     * Left empty: the message requests in this class deliver their results through the
     * ListCallback passed to getMessageList, not through this method.
     */
    @Override
    public void onFailure(VolleyError error, int calssCode) {

    }

    @Override
    public void onSuccess(BaseNetData netData, int calssCode) {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        request = new UserRequest();

        // 消息列表适配器
        mMessageListAdapter = new MessageListAdapter(this, new MessageListAdapter.AddressListListener() {
            @Override
            public void onItemDelete(String address) {

            }

            @Override
            public void onItemEdit(String address) {
                Intent mIntent = new Intent(MessageListActivity.this, EditInfoActivity.class);
                startActivity(mIntent);
            }

            /**
             * 设置默认点击
             * @param address
             */
            @Override
            public void onItemSetDefault(String address) {

            }

            @Override
            public void onItemClick(String address) {
                Intent mIntent = new Intent(MessageListActivity.this, EditInfoActivity.class);
                startActivity(mIntent);
            }
        });
        // LRecyclerView is given an LRecyclerViewAdapter that wraps the message adapter, rather
        // than the message adapter itself.
        LRecyclerViewAdapter mAdapterWrapper = new LRecyclerViewAdapter(mMessageListAdapter);
        // Vertical, not reversed, so the first message returned is shown at the top.
        managerAddressRl.setLayoutManager(new LinearLayoutManager(MessageListActivity.this, LinearLayoutManager.VERTICAL, false));
        managerAddressRl.setAdapter(mAdapterWrapper);
    }

    @Override
    public void onClick(View v) {
        // There are no cases, so clicks routed here do nothing; the cancel button is handled by
        // onViewClicked instead.
        switch (v.getId()) {

        }
    }

    @Override
    public void initData() {
        // Requests page 1, since mPageIndex starts at 1. The token and member id are read from the
        // stored user on every call.
        request.getMessageList("" + mPageIndex, UserInfoUtils.getInstance().getUser(this).getApi_token(),
                UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<List<MessageEntity>>() {
                    @Override
                    public void onSuccess(List<MessageEntity> o, String message) {
                        // Ends the pull-to-refresh indicator even when the list is null.
                        managerAddressRl.refreshComplete(0);
                        // A null result leaves the list already shown unchanged.
                        if (o != null) {
                            messageList = o;
                            mMessageListAdapter.setData(messageList);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Only shows the server's message; the page index and the list are not
                        // touched.
                        showToast(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });


        // 下拉刷新和加载更多
        managerAddressRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        managerAddressRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
    }

    /**
     * 下拉刷新
     */
    public void refreshData() {
        // Going back to page 1 lets a refresh replace the data rather than add to it.
        mPageIndex = 1;
        request.getMessageList("" + mPageIndex, UserInfoUtils.getInstance().getUser(this).getApi_token(),
                UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<List<MessageEntity>>() {
                    @Override
                    public void onSuccess(List<MessageEntity> o, String message) {
                        // Ends the pull indicator before the new data is set, as in initData.
                        managerAddressRl.refreshComplete(0);
                        if (o != null) {
                            messageList = o;
                            mMessageListAdapter.setData(messageList);
                            //是否还有数据
                            if (o.size() > 9) {
                                managerAddressRl.setLoadMoreEnabled(true);
                                managerAddressRl.setNoMore(false);
                            } else {
                                managerAddressRl.setLoadMoreEnabled(false);
                                managerAddressRl.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        managerAddressRl.refreshComplete(0);
                        showToast(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * 加载更多
     */
    public void loadMoreData() {
        // Raised before the request goes out. If the request fails it is lowered again, so the
        // next load-more asks for the same page.
        mPageIndex = mPageIndex + 1;
        request.getMessageList("" + mPageIndex, UserInfoUtils.getInstance().getUser(this).getApi_token(),
                UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<List<MessageEntity>>() {
                    @Override
                    public void onSuccess(List<MessageEntity> o, String message) {
                        // The new page is appended with addFootData rather than replacing the
                        // list. A null result adds nothing and only ends the loading state.
                        if (o != null) {
                            mMessageListAdapter.addFootData(o);
                            //是否还有数据
                            if (o.size() > 9) {
                                managerAddressRl.setLoadMoreEnabled(true);
                                managerAddressRl.setNoMore(false);
                            } else {
                                managerAddressRl.setLoadMoreEnabled(false);
                                managerAddressRl.setNoMore(true);
                            }
                        } else {
                            managerAddressRl.refreshComplete(0);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        mPageIndex = mPageIndex - 1;
                        managerAddressRl.refreshComplete(0);
                        showToast(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Returns null, so this screen supplies no ProgressLayout to the base class.
     */
    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    /**
     * The cancel image closes the screen; this is wired through the binding class, not through
     * onClick.
     */
    @OnClick(R.id.cancel_tv)
    public void onViewClicked() {
        finish();
    }
}
