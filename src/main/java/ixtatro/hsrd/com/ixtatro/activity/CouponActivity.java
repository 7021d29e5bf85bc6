/*
 * Lists the signed-in user's coupons, lets the user pick at most one and returns the choice as an
 * activity result. The "ismanger" extra sets the mode. When it is true, a title right-hand action
 * opens the usage notes, and the send button and choice text are shown. Otherwise the screen uses
 * the no-title base layout and shows its own header row. initData asks for coupons filtered by the
 * "status" and "money" extras and passes them to the adapter that initView created. The coupon
 * whose id is stored under the preference "ischeck_id" is preselected. The send button writes the
 * chosen id back to that preference and finishes.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;

import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.CouponListAdapter;
import ixtatro.hsrd.com.ixtatro.model.CouponEntity;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetData;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.PreferencesUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class CouponActivity extends BaseActivity implements View.OnClickListener, BaseNetEngine.OnNetTaskListener {
    @BindView(R.id.cancel_tv)
    ImageView cancelTv;
    @BindView(R.id.description_coupon)
    CheckBox descriptionCoupon;
    @BindView(R.id.coupon_title_rl)
    RelativeLayout couponTitleRl;
    @BindView(R.id.coupon_list_rc)
    RecyclerView couponListRc;
    @BindView(R.id.scroll_adit)
    RelativeLayout scrollAdit;
    @BindView(R.id.ischoice_coupon)
    TextView ischoice_coupon;
    @BindView(R.id.complete_send_btn)
    Button complete_send_btn;

    /**
     * Null until a request returns a non-null list. Item clicks and the send button read and
     * change the check flags on it.
     */
    List<CouponEntity> mCouponList;
    UserRequest request;
    CouponListAdapter mCouponListAdapter;
    private String status;
    private String money;
    /**
     * Result code sent back with the chosen coupon.
     */
    public static final int COUPON_RESULTLIST = 7;
    /**
     * Read once in onCreate from the "ismanger" extra, defaulting to false. It selects the layout,
     * the visible controls and the adapter's mode.
     */
    private boolean ismanger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ismanger = getIntent().getBooleanExtra("ismanger", false);
        if (!ismanger) {
            setBaseRes(R.layout.activity_base_no_title);
            setContentView(R.layout.activity_coupon_list);
        } else {
            setContentView(R.layout.activity_coupon_list);
            // Only this mode sets a right-hand title action. It opens the same usage-notes page as
            // the description checkbox.
            mTitleView.setRightText("使用说明", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CouponActivity.this, RiderWebActivity.class);
                    intent.putExtra("url", "http://app.coupon-host.example/article/show_1_14.html");
                    intent.putExtra("name", "优惠券使用说明");
                    startActivity(intent);
                }
            });
        }
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        if (ismanger) {
            complete_send_btn.setVisibility(View.VISIBLE);
            ischoice_coupon.setVisibility(View.VISIBLE);
            couponTitleRl.setVisibility(View.GONE);
        } else {
            complete_send_btn.setVisibility(View.GONE);
            ischoice_coupon.setVisibility(View.GONE);
            couponTitleRl.setVisibility(View.VISIBLE);
        }
        mCouponListAdapter = new CouponListAdapter(this,ismanger);
        couponListRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        couponListRc.setAdapter(mCouponListAdapter);

        mCouponListAdapter.setItemClickListener(new CouponListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {

                // Single selection: the tapped coupon toggles and every other coupon is cleared.
                // With three coupons and the first checked, tapping the second leaves only the
                // second checked, and tapping it again leaves none checked.
                for (int i = 0; i < mCouponList.size(); i++) {
                    if (i == pos) {
                        mCouponList.get(pos).setIscheck(!(mCouponList.get(pos).isIscheck()));
                    } else {
                        mCouponList.get(i).setIscheck(false);
                    }
                }
                mCouponListAdapter.notifyDataSetChanged();

            }
        });


    }

    @Override
    public void onClick(View v) {
        v.getId();
    }




    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    public void refreshData() {

    }

    @Override
    public void initData() {
        request = new UserRequest();

        status = getIntent().getStringExtra("status");
        money = getIntent().getStringExtra("money");

        // The token and member id come from the stored user. status and money are passed as given,
        // so they are null if the extras are missing.
        request.getCouponList(status,money, UserInfoUtils.getInstance().getUser(this).getApi_token(), UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<List<CouponEntity>>() {

            @Override
            public void onSuccess(List<CouponEntity> mlist, String desc) {
                // A null list leaves the previous list and the adapter's data unchanged.
                if (mlist != null) {
                    mCouponList = mlist;
                    for (int j=0;j<mCouponList.size();j++){
                        // Restores the previous choice by checking any coupon whose id equals the
                        // stored "ischeck_id". The default 0 matches only a coupon with id 0.
                        if(PreferencesUtils.getInt(CouponActivity.this,"ischeck_id",0)==mCouponList.get(j).getId()){
                            mCouponList.get(j).setIscheck(true);
                        }
                    }
                    mCouponListAdapter.setData(mCouponList);
                }

            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                // A failure only shows a toast, and the list keeps whatever it held.
                showToast(errMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    public void onFailure(VolleyError error, int requestCode) {

    }

    @Override
    public void onSuccess(BaseNetData netData, int requestCode) {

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


    @OnClick({R.id.cancel_tv,  R.id.complete_send_btn, R.id.description_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.description_coupon: {
                Intent intent = new Intent(this, RiderWebActivity.class);
                intent.putExtra("url", "http://app.coupon-host.example/article/show_1_14.html");
                intent.putExtra("name", "优惠券使用说明");
                startActivity(intent);
                break;
            }


            case R.id.complete_send_btn: {

                // Values returned when nothing is checked: coupon id 0, with empty money and
                // result type.
                int id = 0;
                String result = "";
                String result_type = "";
                // The list is still null until the coupon request has succeeded
                if (mCouponList != null) {
                    // If more than one coupon is checked, the last checked one in list order wins.
                    for (int i = 0; i < mCouponList.size(); i++) {
                        if (mCouponList.get(i).isIscheck()) {
                            result = mCouponList.get(i).getResult();
                            id = mCouponList.get(i).getId();
                            result_type = mCouponList.get(i).getResult_type();

                        }
                    }
                }
               // The saved id, which is 0 when nothing is chosen, decides which coupon initData
               // preselects next time.
               PreferencesUtils.putInt(this, "ischeck_id", id);
                Intent intent = new Intent();
                intent.putExtra("money", result);
                // The id is sent as a string: 12 becomes "12", and no choice becomes "0".
                intent.putExtra("coupon_id", id + "");
                intent.putExtra("result_type", result_type);
                System.out.println("下单返回去：" + id);
                intent.putExtra("result_type", result_type);
                // Returns result code 7 with the money, coupon_id and result_type extras.
                setResult(COUPON_RESULTLIST, intent);
                finish();
                break;
            }
        }
    }
}
