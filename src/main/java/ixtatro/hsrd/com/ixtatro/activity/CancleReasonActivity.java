/*
 * Lists the reasons for cancelling an order and cancels the order with the chosen reason. initView
 * builds the request object and binds CancleReasonListAdapter to a vertical list. initData loads
 * the reasons from the cancel-reason response with the user's token and member id and checks the
 * first entry. On submit, onViewClicked takes the checked reason's name, shows a blocking spinner
 * dialog and sends the cancel request with the order_id extra. Both success and failure close the
 * dialog and show the server message, and success also finishes the activity.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;

import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.CancleReasonListAdapter;
import ixtatro.hsrd.com.ixtatro.model.CancleReasonEntity;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetData;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

/**
 * 取消原因列表
 */
public class CancleReasonActivity extends BaseActivity implements View.OnClickListener, BaseNetEngine.OnNetTaskListener {


    @BindView(R.id.coupon_title_rl)
    LinearLayout couponTitleRl;
    @BindView(R.id.coupon_list_rc)
    RecyclerView couponListRc;
    @BindView(R.id.scroll_adit)
    RelativeLayout scrollAdit;
    /**
     * Created in initView and used by initData and by the submit handler, so initView must run
     * before either of them.
     */
    UserRequest request;
    CancleReasonListAdapter mCancleReasonListAdapter;

    /**
     * 取消原因
     */
    private List<CancleReasonEntity.CancellistBean> mCategoryLst;
    /**
     * Set from the checked reason on each submit; they keep their values between taps.
     */
    String credits_xy;
    String name;
    //声明ProgressDialog对象
    private ProgressDialog progDialog = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancle_reason);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        request = new UserRequest();
        mCancleReasonListAdapter = new CancleReasonListAdapter(CancleReasonActivity.this);
        couponListRc.setLayoutManager(new LinearLayoutManager(CancleReasonActivity.this, LinearLayoutManager.VERTICAL, false));
        couponListRc.setAdapter(mCancleReasonListAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coupon_title_rl:
                break;
        }
    }
    /**
     * 显示进度框
     */
    @Override
    public void showProgressDialog() {
        // A single dialog is created lazily and reused, and each call re-applies its settings
        // before showing it.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        // Not cancelable, so the user cannot dismiss it with back; it closes only through
        // dissmissProgressDialog.
        progDialog.setCancelable(false);
        progDialog.setMessage("取消中...");
        progDialog.show();
    }

    /**
     * 隐藏进度框
     */
    private void dissmissProgressDialog(){
        // Does nothing if no dialog was ever created.
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }
    @Override
    public void initData() {
        request.getCancleReasonList(UserInfoUtils.getInstance().getUser(CancleReasonActivity.this).getApi_token(),
                UserInfoUtils.getInstance().getUser(CancleReasonActivity.this).getMember_id(),
                new ListCallback<CancleReasonEntity>() {
            @Override
            public void onSuccess(CancleReasonEntity data, String msg) {
                // The reasons come from the response's cancellist; a null or empty list leaves the
                // adapter empty with nothing checked.
                mCategoryLst = data.getCancellist();
                if (mCategoryLst != null && mCategoryLst.size() > 0) {
                    // Because the first reason is preselected, a submit without a choice cancels
                    // with that reason.
                    mCategoryLst.get(0).setCheck(true);
                    mCancleReasonListAdapter.setData(mCategoryLst);
                }
            }
            @Override
            public void onFailure(String code, String msg) {
                showToast(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    public void refreshData() {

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

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }


    @OnClick(R.id.submit_send_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_send_btn:
                if (mCategoryLst != null) {
                    // Every entry is scanned; if several are checked, the last one's values are
                    // used.
                    for(int i = 0;i<mCategoryLst.size();i++){
                        if(mCategoryLst.get(i).isCheck()){
                            credits_xy = mCategoryLst.get(i).getCredits_xy()+"";
                            name = mCategoryLst.get(i).getName()+"";
                        }
                    }
                }
                // If no checked reason was found on this tap or an earlier one, a toast is shown
                // and the request is skipped.
                if(TextUtils.isEmpty(name)){
                    showToast("请选择投诉原因");
                    return;
                }
                // The dialog is shown only after validation passes, so a rejected tap never leaves
                // a spinner on screen.
                showProgressDialog();
                // The request carries the order id from the intent, the literal "1", the chosen
                // reason's name, and the user's token and member id.
                request.cancleOrder(getIntent().getStringExtra("order_id"), "1", name,UserInfoUtils.getInstance().getUser(this).getApi_token(),
                        UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<String>() {
                            @Override
                            public void onSuccess(String data, String msg) {
                                // Each outcome closes the dialog itself; onFinish does not touch
                                // it.
                                dissmissProgressDialog();
                                showToast(msg);
                                finish();
                            }
                            @Override
                            public void onFailure(String code, String msg) {
                                // On failure the screen stays open, so the user can try again.
                                dissmissProgressDialog();
                                showToast(msg);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }
                        });
                break;
        }
    }

    /**
     * Empty; responses come through the ListCallback objects instead.
     */
    @Override
    public void onSuccess(BaseNetData data, int what) {

    }

    @Override
    public void onFailure(VolleyError volleyError, int what) {

    }


}
