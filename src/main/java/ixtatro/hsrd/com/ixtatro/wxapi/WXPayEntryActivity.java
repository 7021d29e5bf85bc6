/*
 * Receives WeChat payment results from two sources: its own IWXAPI and the API held by WXPayAPI,
 * both on create and on each new intent. onResp reads order details saved in PreferencesUtils
 * before the payment was started. On success it opens a confirmation screen that differs for
 * recharges and other orders. A failed payment shows an error dialog. A cancelled payment asks
 * whether to leave; leaving either just closes or, unless SpUtil "qb" is "1", opens the main
 * screen and the order's ride route.
 */
package ixtatro.hsrd.com.ixtatro.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.icbc.paysdk.WXPayAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ixtatro.hsrd.com.ixtatro.activity.MainActivity;
import ixtatro.hsrd.com.ixtatro.activity.NewSubmitPromptActivity;
import ixtatro.hsrd.com.ixtatro.activity.RideRouteActivity;
import ixtatro.hsrd.com.ixtatro.activity.SubmitPromptActivity;
import ixtatro.hsrd.com.ixtatro.utils.PreferencesUtils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// handleIntent parses the intent and calls onReq or onResp on this activity.
		api.handleIntent(getIntent(), this);
		// Without a WXPayAPI instance the activity finishes right after the direct API has handled
		// the intent.
		if (WXPayAPI.getInstance() != null) {
			WXPayAPI.getInstance().getWXApi().handleIntent(getIntent(), this);
		} else {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newer intent rather than the one that
		// created the activity.
		setIntent(intent);

		api.handleIntent(intent, this);
		if (WXPayAPI.getInstance() != null) {
			WXPayAPI.getInstance().getWXApi().handleIntent(intent, this);
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Codes 0, -1 and -2 are the SDK's ERR_OK, ERR_COMM and ERR_USER_CANCEL; other codes do
		// nothing here.
		int code = resp.errCode;
		// A recharge marks its payment "money"; the mark is used up by this answer, whatever it is.
		String weixingType = PreferencesUtils.getString(WXPayEntryActivity.this,"weixing_type");
		PreferencesUtils.putString(WXPayEntryActivity.this, "weixing_type", "");
		if (code == 0) {
			ToastUtils.ToastCllShow("支付成功");
			if("money".equals(weixingType)){
				// A recharge confirmation needs only the order id and amount, with pay_type "0".
				Intent intent =new Intent(WXPayEntryActivity.this,NewSubmitPromptActivity.class);
				intent.putExtra("order_id", PreferencesUtils.getString(WXPayEntryActivity.this,"order_id"));
				intent.putExtra("pay_type", "0");
				intent.putExtra("order_money", PreferencesUtils.getString(WXPayEntryActivity.this,"order_money"));
				startActivity(intent);
				finish();
			}else {
				// Other orders also pass the service phone, order type and the order_state int
				// read from preferences.
				Intent intent =new Intent(WXPayEntryActivity.this,SubmitPromptActivity.class);
				intent.putExtra("two", "two");
				intent.putExtra("service_phone", PreferencesUtils.getString(WXPayEntryActivity.this,"service_phone"));
				intent.putExtra("order_id", PreferencesUtils.getString(WXPayEntryActivity.this,"order_id"));
				intent.putExtra("order_money", PreferencesUtils.getString(WXPayEntryActivity.this,"order_money"));
				intent.putExtra("order_type", PreferencesUtils.getString(WXPayEntryActivity.this,"order_type"));
				intent.putExtra("pay_type", "0");
				intent.putExtra("order_state", PreferencesUtils.getInt(WXPayEntryActivity.this,"order_state"));
				finish();
				startActivity(intent);
			}

		}
		// The activity is left open under the error dialog.
		if (code == -1) {
			ToastUtils.ToastCllShow("支付失败");
			new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
					.setTitleText("支付信息").setContentText("支付失败!").show();
		}
		if (code == -2) {

			ToastUtils.ToastCllShow("支付取消");

			new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
					.setTitleText("确认放弃支付？")
					.setContentText("您的订单在倒计时内未支付将被取消，请尽快支付")
					.setCancelText("继续支付")
					.setConfirmText("确认离开")
					.showCancelButton(true)
					.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sDialog) {
							// "继续支付" only closes this screen and the dialog.
							finish();
							sDialog.dismiss();
						}
					})
					.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sDialog) {
							// With "qb" equal to "1", leaving just closes; otherwise MainActivity
							// is started and then RideRouteActivity for the saved order_id.
							if (SpUtil.get("qb", "").equals("1")) {
								finish();
								sDialog.dismiss();
							} else {
								finish();
								sDialog.dismiss();
								MainActivity.startThisActivity(WXPayEntryActivity.this);
								Intent intent =new Intent(WXPayEntryActivity.this,RideRouteActivity.class);
								intent.putExtra("order_id",PreferencesUtils.getString(WXPayEntryActivity.this,"order_id"));
								startActivity(intent);
							}
						}
					}).show();
		}
	}
}
