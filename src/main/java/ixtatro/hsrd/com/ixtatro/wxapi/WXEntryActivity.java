/*
 * Receives WeChat SDK results for login and sharing. Share outcomes and refused or cancelled
 * logins show a toast and finish. A successful login goes through two requests. First the auth
 * code is exchanged with WeChat's oauth endpoint through WeixinNetEngine under flag 3. Then the
 * returned openid and unionid are posted as JSON to the app's third-party binding URL. The OkHttp
 * callback hands the outcome to the Handler as message 1 or 2, and the Handler stores the result,
 * shows a toast and closes the activity.
 */
package ixtatro.hsrd.com.ixtatro.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.android.volley.VolleyError;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.application.MyApplication;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetData;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.net.request.WeixinNetData;
import ixtatro.hsrd.com.ixtatro.net.request.WeixinNetEngine;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler, BaseNetEngine.OnNetTaskListener {
	UserRequest userRequest;
	/**
	 * Compared against resp.getType() to tell login replies from share replies.
	 */
	private static final int RETURN_MSG_TYPE_LOGIN = 1; // 登录
	private static final int RETURN_MSG_TYPE_SHARE = 2; // 分享
	/**
	 * Holds the binding reply's "message" for the failure toast; it stays unset when the request
	 * fails or the reply can't be parsed that far.
	 */
	private String meassage;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// handleIntent reads the SDK result from the launching intent and calls back onReq or
		// onResp on this activity.
		MyApplication.mWxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			switch (resp.getType()) {
			case RETURN_MSG_TYPE_LOGIN:
				// 微信登录返回
				String code = ((SendAuth.Resp) resp).code;
				 if (((SendAuth.Resp) resp) != null) {
					 // On the login path the activity stays open; it is later finished by
					 // onFailure or by the Handler.
					 getAccess_token(code);
				}

				break;
			case RETURN_MSG_TYPE_SHARE:
				// 微信分享返回
				ToastUtils.showToast("微信分享成功");
				finish();
				break;
			}

			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			if (RETURN_MSG_TYPE_SHARE == resp.getType()) {
				ToastUtils.showToast("分享失败");
			}else{
				ToastUtils.showToast("登录" + "失败");
			}
			finish();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			if (RETURN_MSG_TYPE_SHARE == resp.getType()) {
				ToastUtils.showToast("分享失败");
			}else{
				ToastUtils.showToast("登录" + "失败");
			}
			finish();
			break;
		case BaseResp.ErrCode.ERR_UNSUPPORT:
			break;
		}
	}

	private void getAccess_token(String code) { // 根据code取access_token
		// The auth code is appended with grant_type authorization_code, as the oauth token
		// exchange requires.
		String url = NetConst.WX_API_HOST + "/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET"
				+ "&code="
				+ code
				+ "&grant_type=authorization_code";
		HashMap<String, String> map1 = new HashMap<>();
		// Flag 3 is echoed back to onSuccess or onFailure so the result can be routed; no
		// parameters are sent.
		WeixinNetEngine engine = new WeixinNetEngine(this, map1, 3);
		engine.setOnNetTaskListener(this);
		engine.sendStringGetNetRequest(url);
	}

	@Override
	public void onSuccess(BaseNetData entity, int flag) {
		System.out.println("======flag:" + flag);
		switch (flag) {

		case 3:
			userRequest = new UserRequest();
			WeixinNetData weixinNetData = (WeixinNetData) entity;
			// The first argument is the openid and the second the unionid, which rightDatelist
			// sends as "tokenid" and "unionid".
			rightDatelist(weixinNetData.weixinEntity.getOpenid(), weixinNetData.weixinEntity.getUnionid());

			break;

		}

	}



	@Override
	public void onFailure(VolleyError error, int flag) {
		// Any failure of the token exchange ends the login here with a toast.
		ToastUtils.showToast("登录" + "失败");
		finish();
	}

	

	// 第三方登录绑定
	private void rightDatelist(String access_token, String openid) {
		// The stored user supplies api_token and member_id, so a logged-in user must be on record
		// before binding.
		String url = NetConst.THIRDPARTY_URL;
		System.out.println("====>>微信绑定url:" + url);
		JSONObject json = new JSONObject();
		try {
			json.put("api_token",
					UserInfoUtils.getInstance().getUser(WXEntryActivity.this).getApi_token());
			json.put("appid", SpUtil.get("appid", ""));
			json.put("thirdparty", "1");
			json.put("member_id",
					UserInfoUtils.getInstance().getUser(WXEntryActivity.this).getMember_id());
			json.put("type", "2");
			json.put("tokenid", access_token);
			json.put("unionid", openid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String toString = json.toString();
		// Results go through the Handler so the toasts and finish() run on the thread that created
		// it, not inside the network callback.
		Okhttp3Utils.getInstance().doPostJson(url, toString, new Okhttp3Utils.MyNetCall() {
			@Override
			public void success(Call call, Response response) throws IOException {
				try {
					String str = response.body().string();
					System.out.println("===>>微信绑定成功：" + str);
					JSONObject json = new JSONObject(str);
					meassage = json.getString("message");
					// A reply code of "0" means bound (message 1); any other code, a parse error
					// or a network failure yields message 2.
					if (json.getString("code").equals("0")) {
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
					} else {
						Message message = new Message();
						message.what = 2;
						handler.sendMessage(message);
					}

				} catch (Exception e) {
					Message message = new Message();
					message.what = 2;
					handler.sendMessage(message);
				}
			}

			@Override
			public void failed(Call call, IOException e) {
				Message message = new Message();
				message.what = 2;
				handler.sendMessage(message);
			}
		});

	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case 1:
				// Records "wxbd" as "2" in SpUtil before closing.
				SpUtil.put("wxbd", "2");
				finish();
				ToastUtils.showToast("绑定成功");
				break;
			case 2:
				ToastUtils.ToastCllShow(meassage);
				finish();
				break;
			}
		}
	};
}
