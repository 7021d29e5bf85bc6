/*
 * Shows the complaint reasons for an order in a vertical list and sends the chosen reason as a
 * complaint on that order. initView creates the request object and the adapter, and initData then
 * loads the reasons, which both the adapter and the mCategoryLst field share. When submit is
 * tapped, onViewClicked reads the checked entry from that same list and posts it with the order id
 * and type from the launching Intent. On success the screen closes.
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
 * 投诉单列表
 */

public class ComplaintsActivity extends BaseActivity implements View.OnClickListener, BaseNetEngine.OnNetTaskListener {
    @BindView(R.id.description_coupon)
    TextView descriptionCoupon;
    @BindView(R.id.coupon_title_rl)
    LinearLayout couponTitleRl;
    @BindView(R.id.coupon_list_rc)
    RecyclerView couponListRc;
    @BindView(R.id.scroll_adit)
    RelativeLayout scrollAdit;

    /**
     * Created only in initView, so initData and the submit handler need initView to have run
     * first.
     */
    UserRequest request;
    ComplaintsListAdapter mComplaintsListAdapter;
    /**
     * Filled from the checked entry on submit; null until a reason has been read.
     */
    String credits_xy;
    String name;
    /**
     * Same list object the adapter shows, so check flags set through the adapter are visible here
     * when submitting.
     */
    private List<ComplaintsEntity> mCategoryLst;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaints_list);
        ButterKnife.bind(this);
    }

    /**
     * Left empty because both requests report through their own ListCallback, not through this
     * listener.
     */
    @Override
    public void onFailure(VolleyError error, int what) {

    }

    @Override
    public void onSuccess(BaseNetData data, int what) {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        request = new UserRequest();
        mComplaintsListAdapter = new ComplaintsListAdapter(this);
        couponListRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        couponListRc.setAdapter(mComplaintsListAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }


    /**
     * Requires request and mComplaintsListAdapter from initView, and a stored user for the token
     * and member id.
     */
    @Override
    public void initData() {
        request.getComplaintList(UserInfoUtils.getInstance().getUser(this).getApi_token(),
                UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<List<ComplaintsEntity>>() {
                    @Override
                    public void onSuccess(List<ComplaintsEntity> mList, String msg) {
                        mCategoryLst = mList;
                        // A null or empty reply leaves the adapter as it was, and nothing is
                        // preselected.
                        if (mCategoryLst != null && mCategoryLst.size() > 0) {
                            // Preselects the first reason, so a user who taps submit straight away
                            // still sends a reason.
                            mCategoryLst.get(0).setCheck(true);
                            mComplaintsListAdapter.setData(mCategoryLst);
                        }
                    }

                    @Override
                    public void onFailure(String error_code, String msg) {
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
     * No progress layout is supplied for this screen.
     */
    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    public void refreshData() {

    }

    @OnClick(R.id.submit_send_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_send_btn:
                // the list is still null until the complaint reasons have loaded
                for (int i = 0; mCategoryLst != null && i < mCategoryLst.size(); i++) {
                    // The loop runs over every entry, so if two are checked the later one wins;
                    // for example, with checks on entries 0 and 2, entry 2 is sent.
                    if (mCategoryLst.get(i).isCheck() == true) {
                        // Appending "" makes a String of the value; a null becomes the text
                        // "null", which passes the emptiness check below.
                        credits_xy = mCategoryLst.get(i).getCredits_xy() + "";
                        name = mCategoryLst.get(i).getName() + "";
                    }
                }
                // name stays null when no entry is checked, and then nothing is sent.
                if (TextUtils.isEmpty(name)) {
                    showToast("请选择投诉原因");
                    return;
                }
                // Order id and type come from the launching Intent's extras and are null if it did
                // not put them.
                request.complaintOrder(getIntent().getStringExtra("order_id"), getIntent().getStringExtra("order_type"), credits_xy, name,
                        UserInfoUtils.getInstance().getUser(this).getApi_token(),
                        UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<String>() {
                            @Override
                            public void onSuccess(String login_token, String msg) {
                                showToast(msg);
                                // The screen closes only on success; on failure it stays open so
                                // the user can submit again.
                                finish();
                            }

                            @Override
                            public void onFailure(String error_code, String msg) {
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
}
