/*
 * Lets the user bind or unbind a WeChat account through the WeChat open SDK. The stored preference
 * "wxbd" picks the mode. When it equals "2", the button shows the unbind label and a click calls
 * wxremove; otherwise it shows the bind label and a click sends an authorization request.
 * Unbinding calls removeBind, then fetches user info, rewrites "wxbd" from whether the returned wx
 * token id is empty, saves the user and closes the screen. The bind path only sends the request
 * and handles no reply here; onResume re-reads "wxbd" to refresh the label.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.application.MyApplication;
import ixtatro.hsrd.com.ixtatro.model.User;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class BangdingActivity extends BaseActivity {


    @BindView(R.id.register_ll)
    LinearLayout registerLl;
    @BindView(R.id.get_send_btn)
    TextView getSendBtn;

    IWXAPI mApi;

    UserRequest userRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bangding);
        ButterKnife.bind(this);
        mTitleView.setTitleText("绑定微信");


        // 初始化微信
        mApi = WXAPIFactory.createWXAPI(BangdingActivity.this, "YOUR_WX_APP_ID", true);
        // mApi is used only for the installed check; wxLogin sends its request through
        // MyApplication.mWxApi.
        mApi.registerApp("YOUR_WX_APP_ID");

        if (SpUtil.get("wxbd", "").equals("2")) {
            getSendBtn.setText("解除绑定");

        } else {
            getSendBtn.setText("立即绑定");
        }


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {

    }


    @OnClick(R.id.get_send_btn)
    public void onViewClicked() {

        // Checked before either action, so without the client installed even unbinding does
        // nothing.
        if (!mApi.isWXAppInstalled()) {
            ToastUtils.ToastCllShow("您还未安装微信客户端");
            return;
        }

        if (SpUtil.get("wxbd", "").equals("2")) {
            wxremove();

        } else {
            wxLogin();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume so the label follows any change to "wxbd" made while the user was
        // away, such as during authorization.
        if (SpUtil.get("wxbd", "").equals("2")) {
            getSendBtn.setText("解除绑定");

        } else {
            getSendBtn.setText("立即绑定");
        }

    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    // 微信授权登录
    public void wxLogin() {
        // The snsapi_userinfo scope asks for user profile access. The state string comes back
        // unchanged in the authorization response, so the receiver can match the reply to this
        // request.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        MyApplication.mWxApi.sendReq(req);
    }

    // 解除微信绑定
    public void wxremove() {
        // Stored in a field so the nested success callback can reuse the same request object for
        // getUserInfo.
        userRequest = new UserRequest();
        userRequest.removeBind(UserInfoUtils.getInstance().getUser(this).getApi_token(), UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<String>() {
            @Override
            public void onSuccess(String msg, String msg2) {
                // Shows the server's message, which arrives as the second argument.
                ToastUtils.ToastCllShow(msg2);

                userRequest.getUserInfo(UserInfoUtils.getInstance().getUser(BangdingActivity.this).getApi_token(), UserInfoUtils.getInstance().getUser(BangdingActivity.this).getMember_id(), new ListCallback<User>() {
                    @Override
                    public void onSuccess(User data, String msg) {

                        // An empty token id stores "1", so the next visit shows the bind label;
                        // any other value stores "2".
                        if (data.getWx_tokenid().equals("")) {
                            SpUtil.put("wxbd", "1");
                        } else {
                            SpUtil.put("wxbd", "2");
                        }
                        UserInfoUtils.getInstance().putUser(BangdingActivity.this, data);
                        // The screen closes only when both calls succeed; a failure at either step
                        // shows the message and leaves it open.
                        finish();

                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        ToastUtils.ToastCllShow(msg);
                    }

                    @Override
                    public void onFinish() {

                        super.onFinish();
                    }
                });

            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.ToastCllShow(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
