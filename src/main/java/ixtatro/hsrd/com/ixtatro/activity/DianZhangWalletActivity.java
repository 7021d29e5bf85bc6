/*
 * Shows a wallet screen much like DianYuanWalletActivity, but on the activity_wallet layout.
 * onResume fetches the stored user's wallet figures, fills two text views and remembers a recharge
 * flag. onViewClicked sends taps to other screens, to a two-step contact dialog, or to finish. The
 * flag ties the two methods together, since the recharge tap reads whatever value the latest
 * successful fetch left in isfa. Bindings come from ButterKnife.bind in onCreate, and the two
 * dialogs are built on first use and then reused.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

public class DianZhangWalletActivity extends BaseActivity {


    @BindView(R.id.cz_mingxi)
    ArrowRowView cz_mingxi;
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

    UserRequest userRequest;//网络请求

    KeFuPhoneDialog keFuPhoneDialog;//联系客服dialog
    LianXiKeFuPhoneDialog lianXiKeFuPhoneDialog;//联系客服dialog
    /**
     * Holds the raw flag string from getIsrecharge. It stays null until a fetch succeeds with a
     * non-null result, and each later success overwrites it.
     */
    private String isfa;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh request runs on every resume, so returning from the recharge or balance screens
        // reloads both the figures and the flag.
        userRequest = new UserRequest();
        //获取钱包余额
        userRequest.storeinfo(UserInfoUtils.getInstance().getUser(this).getApi_token(), UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<WalletEntity>() {
            @Override
            public void onSuccess(WalletEntity result, String msg) {
                // A null result leaves the texts and isfa as they were, so a recharge tap then
                // follows the previous flag value.
                if (result != null) {
                    chongzhi_num_tv.setText(result.getMoney());
                    zengsong_tv.setText(result.getFreeze());
                    isfa=result.getIsrecharge();
                    System.out.println("是否有方案："+isfa);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failure only shows the message. isfa keeps its earlier value, which is null if
                // nothing has loaded yet.
                Toast.makeText(DianZhangWalletActivity.this, msg, Toast.LENGTH_SHORT).show();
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
                // For the record row this screen opens AvailableMoneyActivitynew, whereas
                // DianYuanWalletActivity uses GetMoneyRecordActivity.
                startActivity(new Intent(this, AvailableMoneyActivitynew.class));
                break;
            case R.id.tixian_btn://联系客服
                // This uses the same lazy creation and full-width sizing as the clerk screen. The
                // listener is replaced on each tap, and its onCancel swaps to the second dialog.
                if (keFuPhoneDialog == null) {
                    keFuPhoneDialog = new KeFuPhoneDialog(DianZhangWalletActivity.this);
                }
                Window dialogWindow = keFuPhoneDialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
                keFuPhoneDialog.show();
                keFuPhoneDialog.setMenuListener(new KeFuPhoneDialog.MenuListener() {
                    @Override
                    public void onCancel() {
                        keFuPhoneDialog.dismiss();
                        //打开联系客服的弹框
                        if (lianXiKeFuPhoneDialog == null) {
                            lianXiKeFuPhoneDialog = new LianXiKeFuPhoneDialog(DianZhangWalletActivity.this);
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
                                // This call is reached only from the second dialog's onCancel, and
                                // CallPhoneUtils places it.
                                CallPhoneUtils.callPhone(DianZhangWalletActivity.this, "13800000000");
                            }
                        });
                    }
                });


                break;
            case R.id.zhongzhi_shuoming://充值说明
                ChongZhiRuleActivity.startThisActivity(this);
                break;
            case R.id.chongzhi_tv://充值
                // 有充值方案时进入充值页面，否则进入余额页面
                if ("true".equals(isfa)){
                    startActivity(new Intent(this, Recharge.class));
                }else {
                    startActivity(new Intent(this, AvailableMoneyActivity.class));
                }

                break;
            case R.id.cancel_tv://取消
                // Closes the screen without setting a result.
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
