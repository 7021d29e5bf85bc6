/*
 * Shows the list of complaint reasons for an order and submits the one the user picks. initView
 * creates the request object and attaches ComplaintsListAdapter to a vertical list. initData then
 * fetches the reasons with the signed-in user's token and member id, marks the first one checked
 * and hands the list to the adapter. When submit is tapped, onViewClicked reads the checked entry
 * from the shared list and sends a complaint with the order_id and order_type extras from the
 * launching intent. On success it shows the server message and closes the screen; on failure it
 * only shows the message.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;

import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.ComplaintsListAdapter;
import ixtatro.hsrd.com.ixtatro.model.ComplaintsEntity;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetData;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

/**
 * 投诉原因列表
 */
public class CancleOrderState3Activity extends BaseActivity implements View.OnClickListener, BaseNetEngine.OnNetTaskListener {


    @BindView(R.id.description_coupon)
    TextView descriptionCoupon;
    @BindView(R.id.coupon_title_rl)
    LinearLayout couponTitleRl;
    @BindView(R.id.coupon_list_rc)
    RecyclerView couponListRc;
    @BindView(R.id.scroll_adit)
    RelativeLayout scrollAdit;
    /**
     * Created in initView and used by initData and by the submit handler, so initView has to run
     * before either of them.
     */
    UserRequest request;
    ComplaintsListAdapter mComplaintsListAdapter;

    /**
     * 投诉原因
     */
    private List<ComplaintsEntity> mCategoryLst;
    /**
     * Filled from the checked reason on submit and kept between taps, so if nothing is checked on
     * a later tap, the previous values are still present.
     */
    String credits_xy;
    String name;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaints_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        request = new UserRequest();
        mComplaintsListAdapter = new ComplaintsListAdapter(CancleOrderState3Activity.this);
        couponListRc.setLayoutManager(new LinearLayoutManager(CancleOrderState3Activity.this, LinearLayoutManager.VERTICAL, false));
        couponListRc.setAdapter(mComplaintsListAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coupon_title_rl:
                break;
        }
    }

    @Override
    public void initData() {
        request.getComplaintList(UserInfoUtils.getInstance().getUser(CancleOrderState3Activity.this).getApi_token(),
                UserInfoUtils.getInstance().getUser(CancleOrderState3Activity.this).getMember_id(), new ListCallback<List<ComplaintsEntity>>() {
                    @Override
                    public void onSuccess(List<ComplaintsEntity> data, String msg) {
                        // Stored so the submit handler can scan the same entries that were passed
                        // to the adapter for the checked one.
                        mCategoryLst = data;
                        // A null or empty result leaves the adapter untouched and preselects
                        // nothing.
                        if (mCategoryLst != null && mCategoryLst.size() > 0) {
                            // Because the first reason is preselected, submitting without changing
                            // the choice sends that first reason.
                            mCategoryLst.get(0).setCheck(true);
                            mComplaintsListAdapter.setData(mCategoryLst);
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
                    // The loop does not stop at the first match; if several entries are checked,
                    // the last one wins.
                    for(int i = 0;i<mCategoryLst.size();i++){
                        if(mCategoryLst.get(i).isCheck()){
                            // Appending "" turns the value into text, including a null one.
                            credits_xy = mCategoryLst.get(i).getCredits_xy()+"";
                            name = mCategoryLst.get(i).getName()+"";
                        }
                    }
                }
                // name stays empty until a checked entry has been found on this tap or an earlier
                // one; without one, no request is sent.
                if(TextUtils.isEmpty(name)){
                    showToast("请选择投诉原因");
                    return;
                }
                // order_id and order_type both come from the launching intent's extras; a missing
                // extra is passed as null.
                request.complaintOrder(getIntent().getStringExtra("order_id"), getIntent().getStringExtra("order_type"), credits_xy,name, UserInfoUtils.getInstance().getUser(this).getApi_token(),
                        UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<String>() {
                            @Override
                            public void onSuccess(String data, String msg) {
                                showToast(msg);
                                finish();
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
                break;
        }
    }

    /**
     * The net-task listener callbacks are empty; results arrive through the ListCallback objects
     * instead.
     */
    @Override
    public void onSuccess(BaseNetData data, int what) {

    }

    @Override
    public void onFailure(VolleyError volleyError, int what) {

    }


}
