/*
 * Staff management screen: it lists the store's clerks in a pull-to-refresh list, shows how many
 * there are, lets the owner unbind a clerk and opens a dialog with an invitation code image.
 * initData creates the request object and the adapter, loads the list, and then registers the
 * refresh and item-click handlers. Every load goes through onRefreshData, which also stores the
 * image URL that the invite dialog later shows. Unbinding a clerk opens a reused confirmation
 * dialog whose callback calls the server with the user's api token and reloads the list on
 * success.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.DiYuanManageAdapter;
import ixtatro.hsrd.com.ixtatro.model.DianYuanEntity;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtil;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.JieBangDialog;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;
import ixtatro.hsrd.com.ixtatro.view.ShareCodeDialog;

/**
 * 描述:店员管理
 */

public class DianYuanManageActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.dianyuan_num_tv)
    TextView dianyuan_num_tv;
    @BindView(R.id.select_time_tv)
    TextView select_time_tv;
    @BindView(R.id.cancel_tv)
    ImageView cancel_tv;
    @BindView(R.id.no_coupon_ll)
    LinearLayout no_coupon_ll;
    /**
     * Invitation image address from the last successful list load; it stays null until then.
     */
    String imgUrl;

    DiYuanManageAdapter diYuanManageAdapter;
    UserRequest userRequest;
    /**
     * Both dialogs are created on first use and reused for later clicks.
     */
    ShareCodeDialog mShareCodeDialog;
    JieBangDialog jieBangDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.activity_dianyuan_manage);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {

    }

    private void initEvent() {

        // A pull on the list reruns the same load that initData performs at startup.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });

        diYuanManageAdapter.setItemClickListener(new DiYuanManageAdapter.ItemClickListener() {
            @Override
            public void onClick(final DianYuanEntity.DianYuanBean dianYuanBean) {

                if (jieBangDialog == null) {
                    jieBangDialog = new JieBangDialog(DianYuanManageActivity.this);
                }
                // Before each show, the dialog window is widened to the full screen width and
                // sized to its content height.
                Window window = jieBangDialog.getWindow();
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(wl);
                jieBangDialog.show();
                // The listener is set on each click with the tapped clerk captured, so onCancel
                // removes that clerk.
                jieBangDialog.setMenuListener(new JieBangDialog.MenuListener() {
                    @Override
                    public void onCancel() {
                        //  解除店员绑定
                        userRequest.removeClerk(UserInfoUtils.getInstance().getUser(DianYuanManageActivity.this).getApi_token(), dianYuanBean.getClerk_id(), new ListCallback<String>() {
                            @Override
                            public void onSuccess(String result, String message) {
                                // On success the dialog closes and the list reloads so the removed
                                // clerk disappears; on failure only the message is shown and the
                                // dialog stays open.
                                jieBangDialog.dismiss();
                                ToastUtil.show(DianYuanManageActivity.this, message);
                                onRefreshData();
                            }

                            @Override
                            public void onFailure(String code, String message) {
                                ToastUtil.show(DianYuanManageActivity.this, message);
                            }
                        });
                    }
                });
            }
        });
    }

    private void onRefreshData() {
        //  获取店员列表
        userRequest.clerkList(UserInfoUtils.getInstance().getUser(DianYuanManageActivity.this).getApi_token(), new ListCallback<DianYuanEntity>() {
            @Override
            public void onSuccess(DianYuanEntity dianYuanEntity, String message) {
                if (dianYuanEntity != null) {
                    // Ends the refresh indicator for both a pull and the initial load.
                    recyclerView.refreshComplete(0);
                    System.out.println("二维码打印：" + dianYuanEntity.getImgurl() + "    " + dianYuanEntity.getPeople_num());
                    imgUrl = dianYuanEntity.getImgurl();
                    //二维码

                    dianyuan_num_tv.setText("目前店员人数" + dianYuanEntity.getPeople_num() + "人");

                    // A non-empty list hides the empty-state layout and hands the clerks to the
                    // adapter; an empty list hides the list view and shows the empty-state layout.
                    if (dianYuanEntity.getList().size() > 0) {
                        no_coupon_ll.setVisibility(View.GONE);
                        diYuanManageAdapter.setData(dianYuanEntity.getList());
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        no_coupon_ll.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onFailure(String code, String message) {
                // The indicator is stopped on failure too, so a failed pull does not leave the
                // list spinning.
                recyclerView.refreshComplete(0);
                ToastUtil.show(DianYuanManageActivity.this, message);
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {

        // Order matters: userRequest must exist before onRefreshData uses it, and the adapter
        // before initEvent sets its item listener.
        userRequest = new UserRequest();

        diYuanManageAdapter = new DiYuanManageAdapter(this);
        // LRecyclerViewAdapter wraps the real adapter so the LRecyclerView can add its refresh
        // header.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(diYuanManageAdapter);
        // A one-column grid, which gives a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(lRecyclerViewAdapter);

        onRefreshData();
        initEvent();

    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    @OnClick({R.id.invite_btn, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //取消
            case R.id.cancel_tv:
                finish();
                break;

            //邀请店员
            case R.id.invite_btn:
                if (mShareCodeDialog == null) {
                    mShareCodeDialog = new ShareCodeDialog(DianYuanManageActivity.this);
                }
                Window window = mShareCodeDialog.getWindow();
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(wl);
                // Before the first successful load imgUrl is null, so the dialog is shown without
                // an image being set.
                if (!TextUtils.isEmpty(imgUrl)) {
                    mShareCodeDialog.setImage(imgUrl);
                }
                mShareCodeDialog.show();
                break;
        }
    }
}
