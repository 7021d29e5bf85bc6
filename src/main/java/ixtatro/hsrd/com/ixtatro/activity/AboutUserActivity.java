/*
 * Shows an about screen: it inflates the layout, binds the annotated view fields, writes the app's
 * version name into one text view, then asks the server for contact details using the stored
 * user's member id. The callback fills five text views from the returned entity, or shows the
 * failure message as a toast. The remaining overrides do no work of their own, so everything
 * happens in onCreate.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.application.MyApplication;
import ixtatro.hsrd.com.ixtatro.model.AboutEntity;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.CommonUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;
import ixtatro.hsrd.com.ixtatro.view.RoundAngleImageView;

/***
 *关于我们
 *
 * */
public class AboutUserActivity extends BaseActivity {

    @BindView(R.id.iv_hed)
    RoundAngleImageView ivHed;
    @BindView(R.id.versionCode)
    TextView versionCode;
    UserRequest request;
    @BindView(R.id.weixinhao_tv)
    TextView weixinhaoTv;
    @BindView(R.id.server_phone_tv)
    TextView serverPhoneTv;
    @BindView(R.id.email_tv)
    TextView emailTv;
    @BindView(R.id.address_net)
    TextView addressNet;
    @BindView(R.id.advance_tv)
    TextView advanceTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutuser);
        mTitleView.setTitleText("关于我们");
        // Binding must follow setContentView, because the generated binder searches the window's
        // decor view for each id; bound earlier, the lookups would fail.
        ButterKnife.bind(this);
        request = new UserRequest();
        versionCode.setText(CommonUtils.getVersionName(MyApplication.getContext()));
        // The request carries the stored user's member id; the answer arrives later through this
        // callback, so the contact views keep whatever text they had until it returns.
        request.aboutInfo(UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<AboutEntity>() {

            @Override
            public void onSuccess(AboutEntity data, String msg) {
                // A null entity on success is skipped, leaving the contact views unchanged rather
                // than throwing.
                if (data != null) {
                    weixinhaoTv.setText(data.getWeixinhao());
                    serverPhoneTv.setText(data.getPhone());
                    emailTv.setText(data.getEmail());
                    addressNet.setText(data.getGfwz());
                    advanceTv.setText(data.getGghz());
                }

            }

            @Override
            public void onFailure(String errno, String msg) {
                // The server's message is shown as given, and no view is cleared or reset.
                showToast(msg);

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    private void checkPermission() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Toast.makeText(this,"没有权限",Toast.LENGTH_SHORT);
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);

            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
