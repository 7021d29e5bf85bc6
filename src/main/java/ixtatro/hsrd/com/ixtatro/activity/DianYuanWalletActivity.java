/*
 * Shows a wallet screen. Each time it comes to the front it fetches the stored user's wallet
 * figures and writes them into two text views, and it routes taps on eight bound views to other
 * screens, to a two-step contact dialog, or to finish. ButterKnife.bind in onCreate wires the
 * annotated fields and the onViewClicked handler, so the views are usable only after onCreate has
 * set the content view. The two dialogs are created on first use and kept in fields for reuse
 * while the activity lives.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.WalletEntity;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.CallPhoneUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ArrowRowView;
import ixtatro.hsrd.com.ixtatro.view.KeFuPhoneDialog;
import ixtatro.hsrd.com.ixtatro.view.LianXiKeFuPhoneDialog;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class DianYuanWalletActivity extends BaseActivity {


    @BindView(R.id.cz_mingxi)
    ArrowRowView cz_mingxi;
    /**
     * This field is bound to the zc_mxi view id, not cz_mxi, and the binding class keeps the same
     * pairing.
     */
    @BindView(R.id.zc_mxi)
    ArrowRowView cz_mxi;
    @BindView(R.id.dy_guanli)
    ArrowRowView dy_guanli;
    @BindView(R.id.tx_jl)
    ArrowRowView tx_jl;
    @BindView(R.id.tixian_btn)
    TextView tixian_btn;
    @BindView(R.id.chongzhi_num_tv)
    TextView chongzhi_num_tv;
    @BindView(R.id.zhongzhi_shuoming)
    TextView zhongzhi_shuoming;
    @BindView(R.id.chongzhi_tv)
    TextView chongzhi_tv;
    @BindView(R.id.cancel_tv)
    ImageView cancel_tv;
    @BindView(R.id.zengsong_tv)
    TextView zengsong_tv;

    /**
     * A new instance replaces this one on every onResume.
     */
    UserRequest userRequest;//网络请求

    KeFuPhoneDialog keFuPhoneDialog;//联系客服dialog
    LianXiKeFuPhoneDialog lianXiKeFuPhoneDialog;//联系客服dialog
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.activity_dianyuan_wallet);
        // This must run after setContentView, because binding looks up each id in the inflated
        // layout and fails if any required view is missing.
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the fetch here rather than in onCreate refreshes the figures each time the
        // screen returns, for example after coming back from the recharge screen opened below. The
        // user record is read twice, once for the token and once for the member id.
        userRequest = new UserRequest();
        //获取钱包余额
        userRequest.storeinfo(UserInfoUtils.getInstance().getUser(this).getApi_token(), UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<WalletEntity>() {
            @Override
            public void onSuccess(WalletEntity result, String msg) {
                // A null result is ignored, so both views keep their previous text.
                if (result != null) {
                    chongzhi_num_tv.setText(result.getMoney());
                    zengsong_tv.setText(result.getFreeze());
                }
            }
                    // On failure the balance keeps its layout default or the last loaded value,
                    // and the error is shown.
                    @Override
                    public void onFailure(String code, String msg) {
                        showToast(msg);
                    }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }


    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.cz_mingxi, R.id.zc_mxi, R.id.dy_guanli, R.id.tx_jl, R.id.tixian_btn, R.id.zhongzhi_shuoming, R.id.chongzhi_tv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        // Each case matches one id from the annotation above. chongzhi_num_tv and zengsong_tv are
        // not listed there, so tapping them does nothing.
        switch (view.getId()) {
            case R.id.cz_mingxi://充值明细
                startActivity(new Intent(this, ChongZhiMxActivity.class));
                break;
            case R.id.zc_mxi://支出明细
                startActivity(new Intent(this, ZhiChuMxActivity.class));
                break;
            case R.id.dy_guanli://店员管理
                startActivity(new Intent(this, DianYuanManageActivity.class));
                break;
            case R.id.tx_jl://提现记录

                // Unlike the other rows, this record screen is opened through its own static
                // starter rather than a plain Intent built here.
                GetMoneyRecordActivity.startThisActivity(this);

                break;
            case R.id.tixian_btn://联系客服
                // The dialog is created once and reused on later taps. Its window is still resized
                // on every tap, to full width and only as tall as its content.
                if (keFuPhoneDialog == null) {
                    keFuPhoneDialog = new KeFuPhoneDialog(DianYuanWalletActivity.this);
                }
                Window dialogWindow = keFuPhoneDialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
                keFuPhoneDialog.show();
                // The listener is set again on each tap and replaces the previous one. Its
                // onCancel closes this dialog and opens the second, so a call can only start after
                // passing through both dialogs.
                keFuPhoneDialog.setMenuListener(new KeFuPhoneDialog.MenuListener() {
                    @Override
                    public void onCancel() {
                        keFuPhoneDialog.dismiss();
                        //打开联系客服的弹框
                        if (lianXiKeFuPhoneDialog == null) {
                            lianXiKeFuPhoneDialog = new LianXiKeFuPhoneDialog(DianYuanWalletActivity.this);
                        }
                        Window dialogWindow = lianXiKeFuPhoneDialog.getWindow();
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        dialogWindow.setAttributes(lp);
                        lianXiKeFuPhoneDialog.show();
                        lianXiKeFuPhoneDialog.setMenuListener(new LianXiKeFuPhoneDialog.MenuListener() {
                            @Override
                            public void onCancel() {
                                // How the call is placed, including any permission prompt, is left
                                // to CallPhoneUtils.
                                CallPhoneUtils.callPhone(DianYuanWalletActivity.this, "13800000000");
                            }
                        });
                    }
                });
                break;
            case R.id.zhongzhi_shuoming://充值说明
                ChongZhiRuleActivity.startThisActivity(this);
                break;
            case R.id.chongzhi_tv://充值
                startActivity(new Intent(this, Recharge.class));
                break;
            case R.id.cancel_tv://取消
                // Closes the screen without setting a result for the caller.
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
