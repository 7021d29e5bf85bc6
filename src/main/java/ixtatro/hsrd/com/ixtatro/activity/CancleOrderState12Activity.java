package ixtatro.hsrd.com.ixtatro.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.CancleReasonEntity;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

/**
 * 取消订单（骑手已出发取货）: the cancel screen for an order whose rider has already set off to the
 * pickup (pickup_status 1). It shows the cancel fee passed as "canclemoney", lets the user pick a
 * reason from the server's cancel list (tap the reason row), and cancels the order with that
 * reason. Extras: canclemoney, order_id, order_type.
 */
public class CancleOrderState12Activity extends BaseActivity {

    @BindView(R.id.description_coupon)
    TextView descriptionCoupon;
    @BindView(R.id.coupon_title_rl)
    LinearLayout couponTitleRl;
    @BindView(R.id.cancle_money)
    TextView cancleMoney;
    @BindView(R.id.submit_send_btn)
    Button submitSendBtn;
    @BindView(R.id.scroll_adit)
    RelativeLayout scrollAdit;
    @BindView(R.id.textbz)
    TextView textbz;
    /** The reason row; it has no binding field, it only shows the chosen reason. */
    TextView checkReasonTv;
    UserRequest request;

    /**
     * 取消原因
     */
    private List<CancleReasonEntity.CancellistBean> mCategoryLst;
    String name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancle_order_state12);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        if (mTitleView != null) {
            mTitleView.setTitleText("取消订单");
            mTitleView.setLeftButton(R.mipmap.back_bt, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        request = new UserRequest();
        checkReasonTv = (TextView) findViewById(R.id.check_reason_tv);
        String money = getIntent().getStringExtra("canclemoney");
        // An absent or "null" fee (the callers concatenate with "") shows as 0.
        if (TextUtils.isEmpty(money) || "null".equals(money)) {
            money = "0";
        }
        cancleMoney.setText("￥" + money);
    }

    @Override
    public void initData() {
        request.getCancleReasonList(UserInfoUtils.getInstance().getUser(this).getApi_token(),
                UserInfoUtils.getInstance().getUser(this).getMember_id(),
                new ListCallback<CancleReasonEntity>() {
                    @Override
                    public void onSuccess(CancleReasonEntity data, String msg) {
                        if (data == null) {
                            return;
                        }
                        mCategoryLst = data.getCancellist();
                        // As on the other cancel screen, the first reason is chosen until the user
                        // picks another.
                        if (mCategoryLst != null && mCategoryLst.size() > 0) {
                            mCategoryLst.get(0).setCheck(true);
                            showReason();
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

    /**
     * Writes the checked reason into the reason row, or the prompt when none is checked.
     */
    private void showReason() {
        name = null;
        if (mCategoryLst != null) {
            for (int i = 0; i < mCategoryLst.size(); i++) {
                if (mCategoryLst.get(i).isCheck()) {
                    name = mCategoryLst.get(i).getName();
                }
            }
        }
        if (checkReasonTv != null) {
            checkReasonTv.setText(TextUtils.isEmpty(name) ? "请选择取消原因" : name);
        }
    }

    /**
     * Lists the reasons with the current one marked; picking one checks it alone and closes the
     * list.
     */
    private void chooseReason() {
        if (mCategoryLst == null || mCategoryLst.isEmpty()) {
            showToast("暂无取消原因");
            return;
        }
        String[] names = new String[mCategoryLst.size()];
        int checked = -1;
        for (int i = 0; i < mCategoryLst.size(); i++) {
            names[i] = mCategoryLst.get(i).getName();
            if (mCategoryLst.get(i).isCheck()) {
                checked = i;
            }
        }
        new AlertDialog.Builder(this)
                .setTitle("请选择取消原因")
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (int i = 0; i < mCategoryLst.size(); i++) {
                            mCategoryLst.get(i).setCheck(i == which);
                        }
                        showReason();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    @OnClick({R.id.submit_send_btn, R.id.check_reason_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_reason_tv:
                chooseReason();
                break;
            case R.id.submit_send_btn:
                showReason();
                if (TextUtils.isEmpty(name)) {
                    showToast("请选择取消原因");
                    return;
                }
                showProgressDialog("取消中...");
                // Same call as the plain cancel screen: the order is cancelled with the chosen
                // reason; the server charges the fee shown here.
                request.cancleOrder(getIntent().getStringExtra("order_id"), "1", name, UserInfoUtils.getInstance().getUser(this).getApi_token(),
                        UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<String>() {
                            @Override
                            public void onSuccess(String data, String msg) {
                                hideProgressDialog();
                                showToast(msg);
                                finish();
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                hideProgressDialog();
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

    @Override
    public void onClick(View v) {
    }
}
