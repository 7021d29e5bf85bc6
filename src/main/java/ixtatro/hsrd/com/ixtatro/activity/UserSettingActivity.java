/*
 * Settings screen built from ButterKnife-bound rows and toggles. onCreate shows the app version
 * name and sets the bangding_weixin subtext from the SpUtil key "wxbd". It also stores an initial
 * "isopen" state on first run and then keeps that preference in step with the call toggle.
 * onResume refreshes the bangding_weixin subtext. The version row fetches JSON through UserRequest
 * and compares its version code with the installed one; a newer one is posted to handler, which
 * opens the update dialog. Logout clears the cached user and token and opens LoginActivity.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ycbjie.ycupdatelib.UpdateFragment;
import com.ycbjie.ycupdatelib.UpdateUtils;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.application.MyApplication;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.CommonUtils;
import ixtatro.hsrd.com.ixtatro.utils.PreferencesUtils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ArrowRowView;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;
import ixtatro.hsrd.com.ixtatro.view.ToggleButton;
import ixtatro.hsrd.com.ixtatro.view.ToggleView;

/**
 * 用户设置界面
 */

public class UserSettingActivity extends BaseActivity {

    @BindView(R.id.updata_phone)
    ArrowRowView updataPhone;
    @BindView(R.id.updata_passworld)
    ArrowRowView updataPassworld;
    @BindView(R.id.over_tv)
    TextView over_tv;
    @BindView(R.id.bangding_weixin)
    ArrowRowView bangding_weixin;
    UserRequest request;
    @BindView(R.id.open_close_prompt)
    ToggleButton openClosePrompt;
    @BindView(R.id.use_know)
    ArrowRowView useKnow;
    @BindView(R.id.open_close_call)
    ToggleButton openCloseCall;
    @BindView(R.id.clear_data)
    ArrowRowView clearData;
    @BindView(R.id.updata_viesion)
    ArrowRowView updataViesion;
    @BindView(R.id.about_user)
    ArrowRowView aboutUser;
    @BindView(R.id.textbb)
    TextView textBB;

    /**
     * Message.what value that tags the update message posted from the version callback and matched
     * in handler.
     */
    private static final int UPDATE_VERSION_CODE = 4;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usersetting);
        mTitleView.setTitleText("设置");
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, because it writes to the bound textBB.
        getVersion();

        request = new UserRequest();
                // Only the stored value "2" gives "已绑定". Any other value, including the default
                // "", gives "未绑定".
                if (SpUtil.get("wxbd", "").equals("2")) {
                    bangding_weixin.setSubText("已绑定");

                } else {
                    bangding_weixin.setSubText("未绑定");

                }



        // Runs while first_open reads false. It opens the toggle and stores both isopen and
        // first_open as true, so later launches skip this block.
        if (!PreferencesUtils.getBoolean(this, "first_open")) {
            openCloseCall.setOpen(true);
            PreferencesUtils.putBoolean(this, "isopen", true);
            PreferencesUtils.putBoolean(this, "first_open", true);
        }


        // Every toggle change is written to isopen, so the stored value follows the switch.
        openCloseCall.setOnToggleListener(new ToggleView.OnToggleListener() {
            @Override
            public void onToggle(boolean isOpen) {
                System.out.println("是否打开:" + isOpen);
                PreferencesUtils.putBoolean(UserSettingActivity.this, "isopen", isOpen);

            }
        });


        // Applies the stored state. On first run this is the true value just written above.
        openCloseCall.setOpen(PreferencesUtils.getBoolean(this, "isopen"));


    }


    /**
     * Reads this package's versionName from PackageManager and shows it with a "v" prefix, so
     * "1.2" is shown as "v1.2".
     */
    private void getVersion() {

        PackageManager packageManager = getPackageManager();

        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final String versionName = packInfo.versionName;
        textBB.setText("v" + versionName);

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * suggestion_tv is handled here although no field is bound to it, so the binding only wires
     * its click.
     */
    @OnClick({R.id.updata_phone, R.id.updata_passworld,  R.id.over_tv, R.id.bangding_weixin, R.id.clear_data, R.id.use_know, R.id.updata_viesion, R.id.about_user,R.id.suggestion_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.updata_phone:

                startActivity(new Intent(this,UpdataPhoneActivity.class));
                break;
            case R.id.updata_passworld:
                startActivity(new Intent(this,ForgetPassWordActivity.class));
                break;

            case R.id.over_tv:
                // On success the user and token are cleared before LoginActivity starts. This
                // activity is not finished.
                request.exitLogin(UserInfoUtils.getInstance().getUser(UserSettingActivity.this).getApi_token(),UserInfoUtils.getInstance().getUser(UserSettingActivity.this).getMember_id(),new ListCallback<String>() {
                    @Override
                    public void onSuccess(String data,String message) {
                        showToast(message);
                        UserInfoUtils.getInstance().clearUser(UserSettingActivity.this);
                        UserInfoUtils.getInstance().clearToken(UserSettingActivity.this);

                        Intent intent = new Intent(UserSettingActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                    @Override
                    public void onFailure(final String code, String message) {
                        showToast(message);
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
             break;
            case R.id.bangding_weixin:
                Intent intent = new Intent(UserSettingActivity.this,BangdingActivity.class);
                startActivity(intent);
                break;
            case R.id.clear_data:
                // Only shows a toast. Nothing is cleared.
                showToast("您的应用已处于最佳状态");
                break;
            case R.id.suggestion_tv:
                startActivity(new Intent(this, UserFeedbackActivity.class));
                break;
            case R.id.use_know:
                Intent intent1 = new Intent(this, RiderWebActivity.class);
                // Both web rows open RiderWebActivity, passing the page address in "url" and the
                // title in "name".
                intent1.putExtra("url", "http://app.ridersite.example/article/show_2_15.html");
                intent1.putExtra("name", "使用须知");
                startActivity(intent1);
                break;
            case R.id.updata_viesion:
                request.updateVersion(new ListCallback<String>() {
                    @Override
                    public void onSuccess(String data,String message) {
                        try {
                            // Expects data to be JSON with verisionCode and apkUrl. A missing key
                            // raises JSONException, which is printed, and the user sees nothing.
                            JSONObject object =new JSONObject(data);
                            int verisionCode = object.getInt("verisionCode");
                            String apkUrl = object.getString("apkUrl");
                            System.out.println("打印版本:"+verisionCode+" 本地版本:"+CommonUtils.getVersionCode(MyApplication.getContext())+"  路径:"+apkUrl);
                            // For example, a server code of 5 against a local code of 4 posts the
                            // update message. Codes of 4 or lower show the up-to-date toast and
                            // call UpdateUtils.clearDownload.
                            if (verisionCode > CommonUtils.getVersionCode(MyApplication.getContext())) {
                                // The APK address travels in obj and the tag in what, and handler
                                // reads both.
                                Message msg = new Message();
                                msg.obj = apkUrl;
                                msg.what = UPDATE_VERSION_CODE;
                                handler.sendMessage(msg);
                            } else {
                                showToast("您的应用已经更新到最新了！");
                                UpdateUtils.clearDownload();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        showToast(message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish hides the progress dialog after success or failure.
                        hideProgressDialog();
                    }
                });
                break;
            case R.id.about_user:

                Intent intent2 = new Intent(this, RiderWebActivity.class);
                intent2.putExtra("url", "http://app.ridersite.example/article/show_2_16.html");
                intent2.putExtra("name", "用户协议");
                startActivity(intent2);

                break;
        }
    }

    /**
     * Created with no Looper argument while the activity is constructed, so it is bound to that
     * thread's looper and handleMessage runs there.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other what are ignored.
            if (msg.what == UPDATE_VERSION_CODE) {
                String apkurl = (String) msg.obj;
                // 如果有的话， 则进行对话框显示
                if (!TextUtils.isEmpty(apkurl)) {
                    // 升级代码
                    String content = getResources().getString(R.string.update_content_info);
                    UpdateFragment.showFragment(UserSettingActivity.this, true, apkurl, "ixtatro", content, "ixtatro.hsrd.com.ixtatro");
                }

            }
        }
    };


    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();


                // Re-read on every resume, so the subtext reflects a change made on
                // BangdingActivity once the user returns.
                if (SpUtil.get("wxbd", "").equals("2")) {
                    bangding_weixin.setSubText("已绑定");

                } else {
                    bangding_weixin.setSubText("未绑定");
                }


    }

    /**
     * Left empty because taps reach onViewClicked through ButterKnife.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
