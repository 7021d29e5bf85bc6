/*
 * Adds a sign-up button under the page shown by WebviewTitleActivity. The button starts from the
 * is_signup extra; a tap posts the sign-up request, and the reply sets the button again. The reply
 * arrives on OkHttp's callback thread, so the button and toast are changed only inside
 * runOnUiThread. While a request is out the button is disabled, so a second tap cannot send it
 * again.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.User;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;

/**
 * Shows an activity page from the main-screen pop-up with a sign-up button under it.
 * Extras: "url" the page, "name" the title, "type" the client type ("2"), "schemes_id" the
 * activity scheme, "is_signup" whether the store has already signed up ("1"/"true").
 * Signing up posts rewardSignup (NetConst.HDBM) {api_token, appid, type, member_id, schemes_id};
 * code "0" marks the button as signed up, any other reply shows the server's message.
 */
public class WebviewActivity extends WebviewTitleActivity {
    private TextView signupTv;
    /**
     * Server text of the latest reply. It is written on the network thread and read in the
     * Runnable, and reset to null at the start of each reply so an older text is not shown.
     */
    private String message;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        super.initView();
        signupTv = (TextView) findViewById(R.id.webview_signup_tv);
        signupTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Only "1" or "true" counts as signed up. A missing extra (null) or any other text leaves
        // the button active.
        String isSignup = getIntent().getStringExtra("is_signup");
        setSignedUp("1".equals(isSignup) || "true".equals(isSignup));
        // super.initData loads the page from the url extra after the button state is set.
        super.initData();
    }

    /**
     * Signed up disables the button so no further request can start. Otherwise it is enabled again
     * so the user can retry.
     */
    private void setSignedUp(boolean signedUp) {
        if (signedUp) {
            signupTv.setText("已报名");
            signupTv.setEnabled(false);
        } else {
            signupTv.setText("立即报名");
            signupTv.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.webview_signup_tv://报名
                signup();
                break;
        }
    }

    private void signup() {
        User user = UserInfoUtils.getInstance().getUser(this);
        // Without a logged-in user no request is sent and the button keeps its state.
        if (user == null) {
            ToastUtils.show(this, "请先登录");
            return;
        }
        String type = getIntent().getStringExtra("type");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("api_token", user.getApi_token());
            jsonObject.put("appid", SpUtil.get("appid", ""));
            // A missing or empty type extra falls back to "2".
            jsonObject.put("type", TextUtils.isEmpty(type) ? "2" : type);
            jsonObject.put("member_id", "" + user.getMember_id());
            jsonObject.put("schemes_id", getIntent().getStringExtra("schemes_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply sets the button again: "已报名" and disabled for code "0", active again for any
        // other result.
        signupTv.setEnabled(false);
        Okhttp3Utils.getInstance().doPostJson(NetConst.HDBM, jsonObject.toString(), new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                boolean ok = false;
                message = null;
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // optString gives "" for a missing code, so anything but "0" counts as
                    // failure. A body that is not JSON leaves ok false and message null.
                    ok = "0".equals(object.optString("code"));
                    message = object.optString("message", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean success = ok;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setSignedUp(success);
                        // The server message takes priority. Only when it is empty does the toast
                        // fall back to a fixed text chosen by success.
                        ToastUtils.show(WebviewActivity.this,
                                !TextUtils.isEmpty(message) ? message : (success ? "报名成功" : "报名失败"));
                    }
                });
            }

            @Override
            public void failed(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setSignedUp(false);
                        ToastUtils.show(WebviewActivity.this, "网络错误");
                    }
                });
            }
        });
    }
}
