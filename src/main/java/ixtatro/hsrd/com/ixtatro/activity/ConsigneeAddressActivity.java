/*
 * Shows the signed-in user's addresses in a pull-to-refresh list whose behaviour depends on the
 * required "address" intent extra. With "manage", pages come from getAddressList with load-more,
 * and a tap opens ModifyCommonAddress. With any other value, getUsuallyAddressList supplies the
 * list, and a tap returns the chosen entry to the caller. Full reloads reset mPageIndex to 1 and
 * replace AddressList, while load-more raises the index and appends. Reloads come from
 * pull-to-refresh, a successful delete, any EventBusIsXZ event and onResume in manage mode.
 * initView must run before initData and onResume, which use the bound views, request and type.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.AddressListAdapter;
import ixtatro.hsrd.com.ixtatro.evenbus.EventBusIsXZ;
import ixtatro.hsrd.com.ixtatro.model.AddressEntity;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetData;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

/**
 * 收货地址页面
 */

public class ConsigneeAddressActivity extends BaseActivity implements View.OnClickListener, BaseNetEngine.OnNetTaskListener {


    @BindView(R.id.address_title)
    TextView address_title;
    /**
     * 1-based number of the last requested page; full reloads set it to 1 and loadMoreData raises
     * it by one before asking for the next page.
     */
    private int mPageIndex = 1;
    /**
     * Trimmed value of the "address" extra; "manage" selects manage mode, and anything else is
     * pick mode.
     */
    private String type;
    @BindView(R.id.cancel_tv)
    ImageView cancelTv;
    @BindView(R.id.manager_address)
    TextView managerAddress;
    @BindView(R.id.user_trend_yes)
    RelativeLayout userTrendYes;
    @BindView(R.id.manager_address_rl)
    LRecyclerView managerAddressRl;
    @BindView(R.id.delete_address_btn)
    Button deleteAddressBtn;
    @BindView(R.id.scroll_adit)
    RelativeLayout scrollAdit;
    /**
     * Holds the items from the latest full reload; the adapter shares this list, so the pages
     * load-more appends land here too and positions in the adapter index this list.
     */
    List<AddressEntity> AddressList = new ArrayList<AddressEntity>();
    /**
     * Renders AddressList and reports row actions back through the listener built in initView.
     */
    AddressListAdapter mAddressListAdapter;
    public static final int ADDRESS_RESULT = 0x05;
    /**
     * Result code set with the picked address just before this screen finishes in pick mode.
     */
    public static final int ADDRESS_RESULTLIST = 0x06;
    /**
     * Created in initView; every load, page and delete call goes through it, so none of them may
     * run before initView.
     */
    UserRequest request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.activity_address_list);
        // Registered here so getmessage receives EventBusIsXZ events; onDestroy unregisters.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The "address" extra must be present, because getStringExtra returns null when it is
        // missing and trim() would then throw.
        type = getIntent().getStringExtra("address").trim();
        if (type.equals("manage")) {
            managerAddress.setVisibility(View.VISIBLE);
            address_title.setText("地址管理");
        } else {
            managerAddress.setVisibility(View.GONE);
        }
        request = new UserRequest();
        // onItemSetDefault does nothing, while onItemEdit opens ModifyCommonAddress in either
        // mode.
        mAddressListAdapter = new AddressListAdapter(this, type, new AddressListAdapter.AddressListListener() {
            @Override
            public void onItemSetDefault(int position) {

            }

            @Override
            public void onItemDelete(int position) {

                // Deletes by the entry's id with the user's token and member id. On success the
                // server's status text is shown and the list reloads from page 1, so paging starts
                // over.
                request.deleteAddressList("" + AddressList.get(position).getId(), UserInfoUtils.getInstance().getUser(ConsigneeAddressActivity.this).getApi_token(), UserInfoUtils.getInstance().getUser(ConsigneeAddressActivity.this).getMember_id(), new ListCallback<String>() {
                    @Override
                    public void onSuccess(String data, String status) {
                        showToast(status);
                        refreshData();
                    }

                    @Override
                    public void onFailure(String code, String errMsg) {
                        showToast(errMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
            }

            @Override
            public void onItemEdit(int position) {
                Intent intent = new Intent(ConsigneeAddressActivity.this, ModifyCommonAddress.class);
                intent.putExtra("address_entity", AddressList.get(position));
                startActivity(intent);
            }

            @Override
            public void onItemClick(int position) {
                // Manage mode opens the editor for the tapped entry. Pick mode hands the entry
                // back with result code ADDRESS_RESULTLIST, returns the caller's "start_end" extra
                // unchanged and closes this screen.
                if (getIntent().getStringExtra("address").equals("manage")) {
                    Intent intent = new Intent(ConsigneeAddressActivity.this, ModifyCommonAddress.class);
                    intent.putExtra("address_entity", AddressList.get(position));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("address_model", AddressList.get(position));
                    intent.putExtra("start_end", getIntent().getStringExtra("start_end"));
                    setResult(ADDRESS_RESULTLIST, intent);
                    finish();

                }
            }
        });
        // LRecyclerView is given the wrapping LRecyclerViewAdapter rather than the list adapter
        // itself.
        LRecyclerViewAdapter mDefaultAdapter = new LRecyclerViewAdapter(mAddressListAdapter);

        managerAddressRl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        managerAddressRl.setAdapter(mDefaultAdapter);
        // First load of page 1 in manage mode; the size of that page decides whether load-more
        // stays on.
        if (getIntent().getStringExtra("address").equals("manage")) {
            request.getAddressList("" + mPageIndex, UserInfoUtils.getInstance().getUser(this).getApi_token(), UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<List<AddressEntity>>() {
                @Override
                public void onSuccess(List<AddressEntity> data, String status) {
                    // Ends the refresh indicator, then applies the page-size rule used in every
                    // manage-mode load: more than 9 items, say 10, keeps load-more on, while 9 or
                    // fewer, say 4, marks the list as having no more.
                    managerAddressRl.refreshComplete(0);
                    // data.size() runs before the null check below, so a null list throws.
                    if (data.size() > 9) {
                        managerAddressRl.setLoadMoreEnabled(true);
                        managerAddressRl.setNoMore(false);
                    } else {
                        managerAddressRl.setLoadMoreEnabled(false);
                        managerAddressRl.setNoMore(true);
                    }
                    if (data != null) {
                        // Replaces the list reference, so later deletes, edits and picks index the
                        // new data.
                        AddressList = data;
                        mAddressListAdapter.setData(data);
                    }
                }

                @Override
                public void onFailure(String code, String errMsg) {
                    showToast(errMsg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        } else {
            // Pick mode turns paging off before loading, and neither its callback here nor the
            // pick-mode branch of refreshData turns it back on.
            managerAddressRl.setLoadMoreEnabled(false);
            managerAddressRl.setNoMore(true);
            request.getUsuallyAddressList("" + mPageIndex, UserInfoUtils.getInstance().getUser(this).getApi_token(), UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<List<AddressEntity>>() {
                @Override
                public void onSuccess(List<AddressEntity> data, String status) {
                    managerAddressRl.refreshComplete(0);
                    if (data != null) {
                        AddressList = data;
                        mAddressListAdapter.setData(data);
                    }
                }

                @Override
                public void onFailure(String code, String errMsg) {
                    showToast(errMsg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        // No progress layout is given to the base class.
        return null;
    }

    @Override
    public void onSuccess(BaseNetData data, int requestCode) {


    }

    @Override
    public void onFailure(VolleyError error, int requestCode) {

    }

    //上拉加载的方法
    public void loadMoreData() {
        // Raised before the request, so the call asks for the page after the last one; refreshData
        // and the other full reloads set it back to 1.
        mPageIndex++;
        if (getIntent().getStringExtra("address").equals("manage")) {
            request.getAddressList("" + mPageIndex, UserInfoUtils.getInstance().getUser(this).getApi_token(), UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<List<AddressEntity>>() {
                @Override
                public void onSuccess(List<AddressEntity> data, String status) {
                    if (data != null) {
                        // Appends the page, after which the flags follow this page's size alone.
                        // For example, page 2 with 10 items keeps loading on, and page 3 with 3
                        // items ends it. A null page leaves the flags as they were.
                        mAddressListAdapter.addFootData(data);
                        if (data.size() > 9) {
                            managerAddressRl.setLoadMoreEnabled(true);
                            managerAddressRl.setNoMore(false);
                        } else {
                            managerAddressRl.setLoadMoreEnabled(false);
                            managerAddressRl.setNoMore(true);
                        }
                    }
                }

                @Override
                public void onFailure(String code, String errMsg) {
                    showToast(errMsg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        } else {
            request.getUsuallyAddressList("" + mPageIndex, UserInfoUtils.getInstance().getUser(this).getApi_token(), UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<List<AddressEntity>>() {
                @Override
                public void onSuccess(List<AddressEntity> data, String status) {

                    if (data != null) {
                        mAddressListAdapter.addFootData(data);
                        if (data.size() > 9) {
                            managerAddressRl.setLoadMoreEnabled(true);
                            managerAddressRl.setNoMore(false);
                        } else {
                            managerAddressRl.setLoadMoreEnabled(false);
                            managerAddressRl.setNoMore(true);
                        }
                    }

                }

                @Override
                public void onFailure(String code, String errMsg) {
                    showToast(errMsg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        }
    }

    @Override
    public void initData() {
        // Pull-to-refresh reloads page 1 and reaching the end fetches the next page; both
        // listeners call the public methods in this class.
        managerAddressRl.setOnRefreshListener(new OnRefreshListener() {   //下拉刷新时调用
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        managerAddressRl.setOnLoadMoreListener(new OnLoadMoreListener() { //加载更多时调用
            @Override
            public void onLoadMore() {
                loadMoreData();

            }

        });
    }

    //下拉刷新的方法
    public void refreshData() {
        // Starting again at page 1 makes the next load-more request ask for page 2.
        mPageIndex = 1;
        if (getIntent().getStringExtra("address").equals("manage")) {
            request.getAddressList("" + mPageIndex, UserInfoUtils.getInstance().getUser(this).getApi_token(), UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<List<AddressEntity>>() {
                @Override
                public void onSuccess(List<AddressEntity> data, String status) {
                    managerAddressRl.refreshComplete(0);
                    if (data != null) {
                        AddressList = data;
                        mAddressListAdapter.setData(data);
                        if (data.size() > 9) {
                            managerAddressRl.setLoadMoreEnabled(true);
                            managerAddressRl.setNoMore(false);
                        } else {
                            managerAddressRl.setLoadMoreEnabled(false);
                            managerAddressRl.setNoMore(true);
                        }
                    }
                }

                @Override
                public void onFailure(String code, String errMsg) {
                    // The indicator is stopped on failure too, so a failed pull does not leave the
                    // spinner running.
                    managerAddressRl.refreshComplete(0);
                    showToast(errMsg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        } else {
            request.getUsuallyAddressList("" + mPageIndex, UserInfoUtils.getInstance().getUser(this).getApi_token(), UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<List<AddressEntity>>() {
                @Override
                public void onSuccess(List<AddressEntity> data, String status) {
                    managerAddressRl.refreshComplete(0);
                    if (data != null) {
                        AddressList = data;
                        mAddressListAdapter.setData(data);
                    }
                }

                @Override
                public void onFailure(String code, String errMsg) {
                    managerAddressRl.refreshComplete(0);
                    showToast(errMsg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        }
    }


    /**
     * Only request code 110 is handled, and only in pick mode; in manage mode onResume reloads
     * page 1 when this screen returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 110 is the request code used to start AddAddressActivity. Outside manage mode a
            // returned "bean" of "1" means nothing is inserted; otherwise the new address goes
            // first in the list. AddAddressActivity returns a "bean" on back, cancel and save.
            case 110:
                if (!type.equals("manage")) {
                    // The returned Intent and its "bean" extra must both be non-null here, since
                    // each is dereferenced without a check.
                    if (data.getSerializableExtra("bean").equals("1")) {

                    } else {
                        AddressEntity addressEntity = (AddressEntity) data.getSerializableExtra("bean");
                        // Inserted into the shared list and handed to setData again so the adapter
                        // shows the new first row; mPageIndex is left unchanged.
                        AddressList.add(0, addressEntity);
                        mAddressListAdapter.setData(AddressList);

                    }
                }
                break;
        }
    }

    //注册事件，处理消息
    @Subscribe(threadMode = ThreadMode.PostThread)
    public void getmessage(EventBusIsXZ event) {
        // Any EventBusIsXZ event triggers a page-1 reload, whatever its message. With PostThread
        // the handler runs on the thread that posted the event, so the reload starts from there.
        System.out.println("收到的消息：" + event.getMessage());
        // Pick mode reuses refreshData, and manage mode reloads inline below using the same
        // page-size rule.
        if (!getIntent().getStringExtra("address").equals("manage")) {
            refreshData();
            return;
        }
        mPageIndex = 1;
        request.getAddressList("" + mPageIndex, UserInfoUtils.getInstance().getUser(this).getApi_token(), UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<List<AddressEntity>>() {
            @Override
            public void onSuccess(List<AddressEntity> data, String status) {
                managerAddressRl.refreshComplete(0);
                if (data.size() > 9) {
                    managerAddressRl.setLoadMoreEnabled(true);
                    managerAddressRl.setNoMore(false);
                } else {
                    managerAddressRl.setLoadMoreEnabled(false);
                    managerAddressRl.setNoMore(true);
                }
                if (data != null) {
                    AddressList = data;
                    mAddressListAdapter.setData(data);
                }
            }

            @Override
            public void onFailure(String code, String errMsg) {
                showToast(errMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    //解除注册
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus from holding this activity and delivering events to it
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only manage mode reloads on each resume, including returns from ModifyCommonAddress,
        // AddressDeletion and AddAddressActivity.
        if (type.equals("manage")) {
            mPageIndex = 1;
            if (getIntent().getStringExtra("address").equals("manage")) {
                // Reloads from page 1 and sets the paging flags to match.
                request.getAddressList("" + mPageIndex, UserInfoUtils.getInstance().getUser(this).getApi_token(), UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<List<AddressEntity>>() {
                    @Override
                    public void onSuccess(List<AddressEntity> data, String status) {
                        managerAddressRl.refreshComplete(0);
                        if (data != null) {
                            AddressList = data;
                            mAddressListAdapter.setData(data);
                            if (data.size() > 9) {
                                managerAddressRl.setLoadMoreEnabled(true);
                                managerAddressRl.setNoMore(false);
                            } else {
                                managerAddressRl.setLoadMoreEnabled(false);
                                managerAddressRl.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String errMsg) {
                        showToast(errMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
            } else {
                request.getUsuallyAddressList("" + mPageIndex, UserInfoUtils.getInstance().getUser(this).getApi_token(), UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<List<AddressEntity>>() {
                    @Override
                    public void onSuccess(List<AddressEntity> data, String status) {
                        managerAddressRl.refreshComplete(0);
                        if (data != null) {
                            AddressList = data;
                            mAddressListAdapter.setData(data);
                        }
                    }

                    @Override
                    public void onFailure(String code, String errMsg) {
                        showToast(errMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Clicks arrive through the binding class. delete_address_btn starts AddAddressActivity with
     * request code 110 and the current mode as "type", and onActivityResult handles what comes
     * back.
     */
    @OnClick({R.id.manager_address, R.id.cancel_tv, R.id.delete_address_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.manager_address:
                // AddressDeletion is opened without expecting a result; in manage mode the list
                // reloads through onResume on return.
                startActivity(new Intent(this, AddressDeletion.class));
                break;
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.delete_address_btn:
                Intent intent = new Intent(this, AddAddressActivity.class);
                intent.putExtra("address", "add");
                intent.putExtra("type", type);
                startActivityForResult(intent, 110);
                break;
        }
    }
}
