/*
 * Builds the signed-in user's personal center from the cached user in UserInfoUtils. It shows the
 * balance and coupons, opens feature screens, changes the avatar, and binds a head store using an
 * SMS code. Network replies arrive through OkHttp, AsyncHttpClient and UserRequest callbacks; the
 * OkHttp ones pass results back by setting shared fields and posting numbered messages to
 * `handler`. Binding depends on call order: the code request must succeed first, since it fills
 * `codekey` and `phonecll`, which the bind request then sends. The `cll` flag and the countdown
 * timer together decide whether another code may be requested.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.GridImageAdapter;
import ixtatro.hsrd.com.ixtatro.model.ShareDialogKfBean;
import ixtatro.hsrd.com.ixtatro.model.User;
import ixtatro.hsrd.com.ixtatro.model.WalletEntity;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.DownloadUtil;
import ixtatro.hsrd.com.ixtatro.utils.JsonCllUtil;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.utils.Tools;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.RoundImageView;
import ixtatro.hsrd.com.ixtatro.view.ShareDialogKF;
import ixtatro.hsrd.com.ixtatro.view.UpLoadPictureDialog;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

// 用户中心
public class PersonalCenter extends Activity implements View.OnClickListener, GridImageAdapter
		.onAddPicClickListener {

	private RelativeLayout relativefh;
	private TextView user_name_tv;
	private TextView work_number;
	private TextView title;
	private RoundImageView head_iv;
	private LinearLayout linearzd;
	private TextView textye;
	private TextView textcz;
	private LinearLayout linearddgl;
	private LinearLayout linearfdsz;
	private LinearLayout lineardzgl;
	private LinearLayout linearbdzd;
	private LinearLayout linearsjzl;
	private LinearLayout linearlxkf;
	private LinearLayout linearyqyl;
	private LinearLayout linearcjwt;
	private LinearLayout linearxtsz;
	private LinearLayout lineargdfw;
	private LinearLayout linearzmqs;
	private LinearLayout linearyhq;
	private TextView textyhqsl;
	private LinearLayout lineargywm;
	/**
	 * Rebuilt on every tap of the customer-service row, using whatever `bean` holds at that
	 * moment.
	 */
	private ShareDialogKF mShareDialog;
	/**
	 * Filled only by a successful rightDatelist reply; it stays null until then and is passed on
	 * as is.
	 */
	private ShareDialogKfBean bean;
	private GridImageAdapter mMediaAdapter;
	/**
	 * Picture-selector settings, restored from the saved state when the activity is recreated. Its
	 * mimeType and suffixType drive the camera file creation and the audio checks in
	 * onActivityResult.
	 */
	private PictureSelectionConfig config;
	/**
	 * Path of the file the camera app is asked to write. It is saved and restored with the
	 * instance state so the camera result can still find the file if the activity was recreated
	 * meanwhile.
	 */
	private String cameraPath;
	private UpLoadPictureDialog mUpLoadPictureDialog;
	/**
	 * Local path of the image that doUploadPictures sends. It is set from the gallery crop path,
	 * the camera path, or the compressed file.
	 */
	private String headStr;
	private String outputCameraPath;
	private UserRequest request;
	private User user;
	/**
	 * Phone number that the last successful code request went to. The bind request sends this
	 * value, not whatever is currently typed in the dialog.
	 */
	private String phonecll;
	/**
	 * Verification code typed into the bind dialog; it is read by rightDatelistbd.
	 */
	private String code;
	/**
	 * Gate for the send-code button: 0 allows a new request and 1 blocks it. It is set to 1 when a
	 * request starts, on success and on each timer tick. It goes back to 0 on any message 2 and
	 * when the countdown finishes.
	 */
	private int cll = 0;
	/**
	 * Code button of the most recently opened bind dialog; the countdown timer writes its label
	 * and clickability.
	 */
	private TextView texyzm;
	/**
	 * Error text that message 2 shows. Each network callback writes it before posting, so the
	 * toast shows whichever callback wrote last.
	 */
	private String message;
	/**
	 * Raw "isrecharge" value from storeinfo. Only the exact string "true" sends the recharge tap
	 * to Recharge.
	 */
	private String isfa;
	/**
	 * verification_key returned with a successful code request; the bind request must echo it
	 * back.
	 */
	private String codekey;
	/**
	 * One minute in one-second steps. For example, millisUntilFinished of 42350 becomes the label
	 * "42s ".
	 */
	final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);

	/**
	 * Message codes: 1 means the code was sent, 2 shows `message`, 3 means the bind succeeded, and
	 * 6 means the profile was refreshed. The handler is created during field initialisation on the
	 * main thread, so handleMessage runs there and may touch views. Other codes fall through the
	 * switch and do nothing.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					Toast.makeText(PersonalCenter.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
					cll = 1;
					// Cancelling before starting restarts the countdown from a full minute, even
					// if a previous countdown was still running.
					myCountDownTimer.cancel();
					myCountDownTimer.start();
					break;
				case 2:
					// Message 2 also reports failed profile refreshes, so any such error unlocks
					// the send-code button as well.
					cll = 0;
					// This shows the message field as last set by a server error reply or by the
					// parse and network error paths.
					Toast.makeText(PersonalCenter.this, message, Toast.LENGTH_SHORT).show();
					break;
				case 3:
					Toast.makeText(PersonalCenter.this, "绑定成功", Toast.LENGTH_SHORT).show();
					//更新数据
					request.getUserInfo(UserInfoUtils.getInstance().getUser(PersonalCenter.this).getApi_token(), UserInfoUtils.getInstance().getUser(PersonalCenter.this).getMember_id(), new ListCallback<User>() {

						@Override
						public void onSuccess(User entity, String msg) {
							UserInfoUtils.getInstance().putUser(PersonalCenter.this, entity);
							// Re-reads from the cache so the `user` field matches the copy that
							// was just stored.
							user = UserInfoUtils.getInstance().getUser(PersonalCenter.this);
						}

						@Override
						public void onFailure(String code, String msg) {
							ToastUtils.showToast(msg);
						}

						@Override
						public void onFinish() {
							super.onFinish();
						}
					});
					break;

				case 6:
					// Fetches the profile again through UserRequest and caches it. Only the
					// recharge label is toggled here; the bind row keeps the visibility set in
					// instantiation.
					request.getUserInfo(UserInfoUtils.getInstance().getUser(PersonalCenter.this).getApi_token(), UserInfoUtils.getInstance().getUser(PersonalCenter.this).getMember_id(), new ListCallback<User>() {
						@Override
						public void onSuccess(User entity, String msg) {
							UserInfoUtils.getInstance().putUser(PersonalCenter.this, entity);
							user = UserInfoUtils.getInstance().getUser(PersonalCenter.this);
							System.out.println("是否为店员返回:" + user.getIsclerks());
							if (user.getIsclerks()) {
								textcz.setVisibility(View.GONE);
							} else {
								textcz.setVisibility(View.VISIBLE);
							}

						}

						@Override
						public void onFailure(String code, String msg) {
							ToastUtils.showToast(msg);
						}

						@Override
						public void onFinish() {
							super.onFinish();
						}
					});
					break;
			}
		}
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personalcenter);
		// A saved state carries the selector config and the camera path across recreation; a fresh
		// start takes the shared selector config instead.
		if (savedInstanceState != null) {
			config = savedInstanceState.getParcelable("PictureSelectorConfig");
			cameraPath = savedInstanceState.getString("CameraPath");
		} else {
			config = PictureSelectionConfig.getInstance();
		}
		// instantiation binds views and loads the balance, then rightDatelist loads the
		// customer-service data into `bean`.
		instantiation();
		rightDatelist();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("PictureSelectorConfig", config);
		outState.putString("CameraPath", cameraPath);
	}

	/**
	 * Reads the cached user once to fill the name, account and coupon views. It then wires every
	 * row to onClick and requests the wallet balance.
	 */
	private void instantiation() {

		relativefh = (RelativeLayout) findViewById(R.id.relativefh);
		title = (TextView) findViewById(R.id.title);
		user = UserInfoUtils.getInstance().getUser(PersonalCenter.this);
		head_iv = (RoundImageView) findViewById(R.id.head_iv);
		// An empty avatar URL falls back to the bundled default head image.
		if (TextUtils.isEmpty(user.getAvatar())) {
			Glide.with(PersonalCenter.this).load(R.mipmap.head_default).into(head_iv);
		} else {
			Glide.with(PersonalCenter.this).load(user.getAvatar()).into(head_iv);
		}
		request = new UserRequest();
		// This adapter is only used to supply already-selected media to the picture selector; it
		// is never attached to a view here.
		mMediaAdapter = new GridImageAdapter(this, this, "");
		user_name_tv = (TextView) findViewById(R.id.user_name_tv);
		work_number = (TextView) findViewById(R.id.work_number);
		textye = (TextView) findViewById(R.id.textye);
		textcz = (TextView) findViewById(R.id.textcz);
		linearzd = (LinearLayout) findViewById(R.id.linearzd);
		linearyhq = (LinearLayout) findViewById(R.id.linearyhq);
		linearddgl = (LinearLayout) findViewById(R.id.linearddgl);
		textyhqsl = (TextView) findViewById(R.id.textyhqsl);
		title.setText("个人中心");
		linearfdsz = (LinearLayout) findViewById(R.id.linearfdsz);
		lineardzgl = (LinearLayout) findViewById(R.id.lineardzgl);
		linearbdzd = (LinearLayout) findViewById(R.id.linearbdzd);
		lineargywm = (LinearLayout) findViewById(R.id.lineargywm);
		linearsjzl = (LinearLayout) findViewById(R.id.linearsjzl);
		linearlxkf = (LinearLayout) findViewById(R.id.linearlxkf);
		linearyqyl = (LinearLayout) findViewById(R.id.linearyqyl);
		linearcjwt = (LinearLayout) findViewById(R.id.linearcjwt);
		linearxtsz = (LinearLayout) findViewById(R.id.linearxtsz);
		linearzmqs = (LinearLayout) findViewById(R.id.linearzmqs);
		lineargdfw = (LinearLayout) findViewById(R.id.lineargdfw);
		user_name_tv.setText(user.getUsername());
		work_number.setText("账号:" + user.getPhone());
		textyhqsl.setText(user.getCoupon_nums() + "张 >");   //优惠券数量
		head_iv.setOnClickListener(this);
		relativefh.setOnClickListener(this);
		textcz.setOnClickListener(this);
		linearzd.setOnClickListener(this);
		linearyhq.setOnClickListener(this);
		linearddgl.setOnClickListener(this);
		linearfdsz.setOnClickListener(this);
		lineardzgl.setOnClickListener(this);
		linearbdzd.setOnClickListener(this);
		lineargywm.setOnClickListener(this);
		linearsjzl.setOnClickListener(this);
		linearlxkf.setOnClickListener(this);
		linearyqyl.setOnClickListener(this);
		linearcjwt.setOnClickListener(this);
		linearxtsz.setOnClickListener(this);
		linearzmqs.setOnClickListener(this);
		lineargdfw.setOnClickListener(this);
		// Clerks lose the recharge entry. The bind row becomes INVISIBLE rather than GONE, so it
		// keeps its space in the layout.
		if (user.getIsclerks()) {
			textcz.setVisibility(View.GONE);
			linearbdzd.setVisibility(View.INVISIBLE);
		} else {
			textcz.setVisibility(View.VISIBLE);
			linearbdzd.setVisibility(View.VISIBLE);
		}
		// On success the balance text and `isfa` are updated. Failures are ignored, leaving the
		// previous balance on screen.
		request.storeinfo(UserInfoUtils.getInstance().getUser(PersonalCenter.this).getApi_token(), UserInfoUtils.getInstance().getUser(PersonalCenter.this).getMember_id(), new ListCallback<WalletEntity>() {
			@Override
			public void onSuccess(WalletEntity entity, String msg) {
				if (entity != null) {
					textye.setText(entity.getMoney());
					System.out.println("金额打印:" + entity.getMoney());
					isfa = entity.getIsrecharge();
					System.out.println("是否有方案：" + isfa);
				}

			}

			@Override
			public void onFailure(String code, String msg) {
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		request.storeinfo(UserInfoUtils.getInstance().getUser(PersonalCenter.this).getApi_token(), UserInfoUtils.getInstance().getUser(PersonalCenter.this).getMember_id(), new ListCallback<WalletEntity>() {
			@Override
			public void onSuccess(WalletEntity entity, String msg) {
				if (entity != null) {
					textye.setText(entity.getMoney());
					System.out.println("金额打印:" + entity.getMoney());
					isfa = entity.getIsrecharge();
					System.out.println("是否有方案：" + isfa);
				}
			}
			@Override
			public void onFailure(String code, String msg) {
			}
		});
		rightDatelistuser();
	}

	/**
	 * Posts JSON with api_token, appid, type "2" and member_id. A code of "0" parses data into
	 * `user` and posts 6; any other code posts 2 with the server message.
	 */
	private void rightDatelistuser() {
		String webUrl = NetConst.GET_INFOR_URL;
		System.out.println("====>>获取用户信息url:" + webUrl);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("api_token", UserInfoUtils.getInstance().getUser(this).getApi_token());
			jsonObject.put("appid", SpUtil.get("appid", ""));
			jsonObject.put("type", "2");
			jsonObject.put("member_id", UserInfoUtils.getInstance().getUser(this).getMember_id());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final String we_string = jsonObject.toString();
		System.out.println("获取用户信息post传json:" + we_string);
		Okhttp3Utils.getInstance().doPostJson(webUrl, we_string, new Okhttp3Utils.MyNetCall() {
			@Override
			public void success(Call call, Response response) throws IOException {
				try {
					String ver = response.body().string();
					System.out.println("===>>获取用户信息获取成功：" + ver);
					JSONObject json = new JSONObject(ver);
					// A reply without "code" throws here and is swallowed by the empty catch, so
					// nothing is posted.
					String loginJson = json.getString("code");
					// A non-"0" code keeps the reply's message here, and the else branch below
					// posts message 2 to show it.
					if (!loginJson.equals("0")) {
						message = json.optString("message");
					}
					if (json.getString("code").equals("0")) {
						JSONObject jsonlist = new JSONObject(json.getString("data"));
						// Overwrites the `user` field with the parsed profile before message 6
						// triggers the second fetch.
						user = JsonCllUtil.parseJsonToBean(json.getString("data"), User.class);
						Message message = new Message();
						message.what = 6;
						handler.sendMessage(message);
					} else {
						Message message = new Message();
						message.what = 2;
						handler.sendMessage(message);
					}
				} catch (Exception e) {
				}
			}


			@Override
			public void failed(Call call, IOException e) {
				// Network failure: the generic text is stored on the activity field, since the
				// local Message variable shadows the name.
				PersonalCenter.this.message = "网络错误";
				Message message = new Message();
				message.what = 2;
				handler.sendMessage(message);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.head_iv:
				showUpLoadPictuerDailog();
				break;
			case R.id.linearbdzd:
				// Clerks can't bind a head store, so the tap does nothing.
				if (user.getIsclerks()) {
					break;
				}
				System.out.println("是否绑定总店:" + user.getIsmainstore());
				System.out.println("是否绑定:" + user.getIsmainstore());
				// getIsmainstore is compared as the string "true". When it matches, a read-only
				// dialog shows the bound store; otherwise the bind form opens.
				if (user.getIsmainstore().equals("true")) {
					final AlertDialog dialog = new AlertDialog.Builder(PersonalCenter.this).create();
					// show() comes first so the dialog window exists; setContentView then replaces
					// the default content with the custom layout.
					dialog.show();
					dialog.setCancelable(false);
					View view = View.inflate(PersonalCenter.this, R.layout.nissingxnew_dialog, null);
					// A transparent background lets the inflated layout draw its own shape.
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
					dialog.setContentView(view);
					// Clearing these flags lets the EditText fields in the custom view take focus
					// and raise the soft keyboard.
					dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
					dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
					TextView textok = view.findViewById(R.id.textok);
					TextView textdm = view.findViewById(R.id.textdm);
					TextView textdz = view.findViewById(R.id.textdz);
					TextView textdh = view.findViewById(R.id.textdh);
					TextView texttime = view.findViewById(R.id.texttime);
					textdm.setText("总店:" + user.getMainstore_name());
					textdz.setText("地址:" + user.getMainstore_address());
					textdh.setText("电话:" + user.getMainstore_phone());
					texttime.setText("绑定时间:" + user.getMainstore_at());
					textok.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
				} else {
					final AlertDialog dialog = new AlertDialog.Builder(PersonalCenter.this).create();
					dialog.show();
					dialog.setCancelable(false);
					View view = View.inflate(PersonalCenter.this, R.layout.nissingx_dialog, null);
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
					dialog.setContentView(view);
					dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
					dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
					TextView textqx = view.findViewById(R.id.textqx);
					TextView textok = view.findViewById(R.id.textok);
					final EditText editsj = view.findViewById(R.id.editsj);
					final EditText edityzm = view.findViewById(R.id.edityzm);
					// Reassigned for each new dialog so the countdown updates the button currently
					// on screen.
					texyzm = view.findViewById(R.id.texyzm);
					textqx.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					textok.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Only the length is checked. For example, 10 characters are rejected,
							// while 11 or 12 are accepted.
							if (editsj.getText().length() == 0) {
								Toast.makeText(PersonalCenter.this, "请输入手机号", Toast.LENGTH_SHORT).show();
								return;
							}
							if (editsj.getText().length() < 11) {
								Toast.makeText(PersonalCenter.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
								return;
							}
							if (edityzm.getText().length() == 0) {
								Toast.makeText(PersonalCenter.this, "请输入验证码", Toast.LENGTH_SHORT).show();
								return;
							}
							// The typed phone is not read here; binding uses `phonecll` from the
							// code request.
							code = edityzm.getText().toString().trim();
							rightDatelistbd();
							// The dialog closes immediately, and the outcome arrives later as a
							// handler toast (message 3 or 2).
							dialog.dismiss();
						}
					});
					texyzm.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (editsj.getText().length() == 0) {
								Toast.makeText(PersonalCenter.this, "请输入手机号", Toast.LENGTH_SHORT).show();
								return;
							}
							if (editsj.getText().length() < 11) {
								Toast.makeText(PersonalCenter.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
								return;
							}
							// Blocks repeat sends while a request is pending or the countdown is
							// running.
							if (cll == 0) {
								rightDatelistyzm(editsj.getText().toString());
							}
						}
					});
				}
				break;
			case R.id.textcz:  //充值
				// Until storeinfo answers, `isfa` is null and the tap opens
				// AvailableMoneyActivity.
				if ("true".equals(isfa)) {   //是否有充值方案分类
					startActivity(new Intent(PersonalCenter.this, Recharge.class));
				} else {
					startActivity(new Intent(PersonalCenter.this, AvailableMoneyActivity.class));
				}
				break;
			case R.id.linearzd:
				System.out.println("是否为店员:" + user.getIsclerks());
				// Clerks and store owners open different wallet screens.
				if (user.getIsclerks()) {
					startActivity(new Intent(PersonalCenter.this, DianYuanWalletActivity.class));
				} else {
					startActivity(new Intent(PersonalCenter.this, DianZhangWalletActivity.class));
				}
				break;
			case R.id.linearyhq:
				startActivity(new Intent(PersonalCenter.this, CouponMangerActivity.class));
				break;
			case R.id.linearddgl:
				startActivity(new Intent(PersonalCenter.this, OrderActivity.class));
				break;
			case R.id.linearfdsz:
				startActivity(new Intent(PersonalCenter.this, IssueSettings.class));
				break;
			case R.id.lineardzgl:
				startActivity(new Intent(PersonalCenter.this, ConsigneeAddressActivity.class).
						putExtra("address", "manage"));
				break;
			case R.id.linearsjzl:
				startActivity(new Intent(PersonalCenter.this, EditInfoActivity.class).
						putExtra("type", "sjzl"));
				break;
			case R.id.linearlxkf:
				// `bean` is null here if the customer-service request has not succeeded yet.
				mShareDialog = new ShareDialogKF(this, bean);
				Window window = mShareDialog.getWindow();
				android.view.WindowManager.LayoutParams params = window.getAttributes();
				// Makes the dialog span the full screen width, with height set by its content.
				params.width = WindowManager.LayoutParams.MATCH_PARENT;
				params.height = WindowManager.LayoutParams.WRAP_CONTENT;
				window.setAttributes(params);
				mShareDialog.show();
				break;
			case R.id.linearyqyl:
				startActivity(new Intent(PersonalCenter.this, RiderInvitationDetails.class));
				break;
			case R.id.linearcjwt:
				// Opens a fixed help page in the web screen, with the title passed as "name".
				startActivity(new Intent(PersonalCenter.this, RiderWebActivity.class).putExtra("url", "http://app.helpdesk.example/problem_2_4.html").putExtra("name", "常见问题"));
				break;
			case R.id.linearxtsz:
				startActivity(new Intent(PersonalCenter.this, UserSettingActivity.class));
				break;
			case R.id.lineargdfw:
				startActivity(new Intent(PersonalCenter.this, MoreServices.class));
				break;
			case R.id.linearzmqs:
				Toast.makeText(PersonalCenter.this, "暂未开放", Toast.LENGTH_SHORT).show();
				break;
			case R.id.lineargywm:
				startActivity(new Intent(PersonalCenter.this, AboutUserActivity.class));
				break;
			case R.id.relativefh:
				finish();
				break;
		}
	}

	@Override
	public void onAddPicClick() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("打印头像:" + requestCode + "   " + data);
		if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) { // 图片选择结果回调
			if (data != null) {
				List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
				// Only the first selected item is used, even though the selector allows up to 9.
				// Its cut path exists because cropping is enabled.
				headStr = selectList.get(0).getCutPath();
				// The local file is shown right away, before the upload finishes.
				Glide.with(PersonalCenter.this).load(new File(selectList.get(0).getCutPath())).into(head_iv);
				doUploadPictures();
			}
		} else if (requestCode == PictureConfig.REQUEST_CAMERA && resultCode == RESULT_OK) { // 拍照结果回调
			if (config.mimeType == PictureMimeType.ofAudio()) {
				// In audio mode the recorded path comes from the returned intent instead of the
				// path prepared before launch.
				cameraPath = getAudioPath(data);
			}
			File file = new File(cameraPath);
			headStr = cameraPath;
			// Announces the new file to the media scanner so gallery apps can see it.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
			if (config.mimeType != PictureMimeType.ofAudio()) {
				// Reads the EXIF rotation; rotateImage rewrites the file upright when the angle is
				// positive.
				int degree = PictureFileUtils.readPictureDegree(file.getAbsolutePath());
				rotateImage(degree, file);
			}
			// Luban skips compression for files under 100 KB and writes results to
			// Tools.getPath().
			Luban.with(this).load(headStr)
				.ignoreBy(100)
				.setTargetDir(Tools.getPath())
				.setCompressListener(new OnCompressListener() {
					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(File file) {
						// Uploads the compressed copy instead of the original photo.
						headStr = file.getAbsolutePath();
						doUploadPictures();
					}

					@Override
					public void onError(Throwable e) {
						// If compression fails, the uncompressed headStr is uploaded instead.
						doUploadPictures();
					}
				}).launch();
		}
	}

	/**
	 * 上传头像图片
	 */
	public void doUploadPictures() {
		// Sends a multipart POST with the image and account fields. On success it hands the
		// returned URL to updataUserImage so the profile points at the new avatar.
		File file = null;
		// An empty headStr leaves out the file part, but the request is still posted.
		if (!TextUtils.isEmpty(headStr)) {
			file = new File(headStr);
		}
		AsyncHttpClient httpClient = new AsyncHttpClient();
		String url = NetConst.UPLOAD_HEAD_URL;
		RequestParams params = new RequestParams();
		if (file != null) {
			try {
				// params.put throws if the file is missing; the catch only logs, and the request
				// goes without a file.
				params.put("upload_file", file);
			} catch (Exception e) {
				System.out.println("文件不存在----------");
			}
		}
		System.out.println("图片上传:"+file);
		// member_id and api_token are added only when non-empty.
		if (!TextUtils.isEmpty(UserInfoUtils.getInstance().getUser(this).getMember_id())) {
			params.put("member_id", UserInfoUtils.getInstance().getUser(this).getMember_id());
		}
		if (!TextUtils.isEmpty(UserInfoUtils.getInstance().getUser(this).getApi_token())) {
			params.put("api_token", UserInfoUtils.getInstance().getUser(this).getApi_token());
		}
		params.put("type",  "2");
		params.put("folder", "avater");
		params.put("object_id", "1");
		params.put("file_type", "image");
		params.put("appid", SpUtil.get("appid", ""));
		httpClient.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Only status 200 is processed; any other success status is dropped silently.
				if (statusCode == 200) {
					Log.i("====onSuccess====", "=========@@@@@@@@@@@@@@@@@@@============成功啦！！！！！！！！！！！！！");
					String msgStr = new String(responseBody);
					Log.i("====onSuccess====", msgStr);
					try {
						JSONObject data1 = new JSONObject(msgStr);
						// "data" is read as text and parsed again to reach its "url" field.
						String data = data1.getString("data");
						JSONObject data2 = new JSONObject(data);
						String url = data2.getString("url");
						// Registers the uploaded URL with the profile. On success it reloads the
						// avatar from the server copy, caches the user and closes the picker
						// dialog.
						request.updataUserImage(url,UserInfoUtils.getInstance().getUser(PersonalCenter.this).getApi_token(),SpUtil.get("appid", ""),"2",UserInfoUtils.getInstance().getUser(PersonalCenter.this).getMember_id(), new ListCallback<User>() {
							@Override
							public void onSuccess(User entity, String msg) {
								ToastUtils.showToast(msg);
								Glide.with(PersonalCenter.this).load(entity.getAvatar()).into(head_iv);
								UserInfoUtils.getInstance().putUser(PersonalCenter.this,entity);
								if (mUpLoadPictureDialog != null) {
									mUpLoadPictureDialog.dismiss();
								}
							}
							@Override
							public void onFailure(String code, String msg) {
								ToastUtils.showToast(msg);
							}
							@Override
							public void onFinish() {
								super.onFinish();
							}
						});
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// On failure the error is only printed; the preview keeps showing the local image.
				error.printStackTrace();
			}
		});
	}

	/**
	 * Returns "" when there is no intent or the config is not audio. When SDK_INT is KITKAT (19)
	 * or lower, the URI path is used directly; otherwise the content resolver looks it up.
	 */
	protected String getAudioPath(Intent data) {
		String audioPath = "";
		boolean isAndroidQ = Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT;
		if (data == null || config.mimeType != PictureMimeType.ofAudio()) {
			return "";
		}
		try {
			Uri audioUri = data.getData();
			audioPath = isAndroidQ ? audioUri.getPath() : getAudioFilePathFromUri(audioUri);
		} catch (Exception e) {
			audioPath = "";
			e.printStackTrace();
		}
		return audioPath;
	}

	/**
	 * Reads the DATA column of the first row. A null cursor, an empty result or a missing column
	 * all end in the catch and return "".
	 */
	protected String getAudioFilePathFromUri(Uri uri) {
		String audioPath = "";
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(uri, null, null, null, null);
			cursor.moveToFirst();
			audioPath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
		} catch (Exception e) {
			audioPath = "";
			e.printStackTrace();
		} finally {
			// The finally block closes the cursor on both the success and the failure path.
			if (cursor != null) {
				cursor.close();
			}
		}
		return audioPath;
	}

	/**
	 * 上传图片
	 */
	private void showUpLoadPictuerDailog() {
		// The dialog is created once and reused. Its size and menu listener are set again on every
		// show.
		if (mUpLoadPictureDialog == null) {
			mUpLoadPictureDialog = new UpLoadPictureDialog(this);
		}
		Window window = mUpLoadPictureDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		mUpLoadPictureDialog.show();
		mUpLoadPictureDialog.setCanceledOnTouchOutside(false);
		mUpLoadPictureDialog.setMenuListener(new UpLoadPictureDialog.MenuListener() {
			@Override
			public void onSelect() {
				try {
					// The picker returns through CHOOSE_REQUEST, which is the first branch in
					// onActivityResult.
					PictureSelector.create(PersonalCenter.this)
						.openGallery(PictureMimeType.ofImage())
						.theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
						.maxSelectNum(9)// 最大图片选择数量
						.minSelectNum(0)// 最小选择数量
						.imageSpanCount(4)// 每行显示个数
						.selectionMode(PictureConfig.MULTIPLE)// 多选
						.previewImage(true)// 是否可预览图片
						.previewVideo(true)// 是否可预览视频
						.enablePreviewAudio(true) // 是否可播放音频
						.isCamera(true)// 是否显示拍照按钮
						.imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
						.isZoomAnim(true)// 图片列表点击 缩放效果 默认true
						.sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
						.setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
						.enableCrop(true)// 是否裁剪
						.compress(true)// 是否压缩
						.withAspectRatio(9,16)// 裁剪比例
						.hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
						.isGif(true)// 是否显示gif图片
						.compressSavePath(DownloadUtil.get().isExistDir("press"))//压缩图片保存地址
						.freeStyleCropEnabled(true)// 裁剪框是否可拖拽
						.circleDimmedLayer(true)// 是否圆形裁剪
						.showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
						.showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
						.openClickSound(true)// 是否开启点击声音
						.selectionMedia(mMediaAdapter.getData())// 是否传入已选图片
						.previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
						.cropCompressQuality(10)// 裁剪压缩质量 默认100
						.minimumCompressSize(300)// 小于300kb的图片不压缩
						.synOrAsy(true)//同步true或异步false 压缩 默认同步
						.cropWH(750,1300)// 裁剪宽高比，设置如果大于图片本身宽高则无效
						.rotateEnabled(true) // 裁剪是否可旋转图片
						.scaleEnabled(true)// 裁剪是否可放大缩小图片
						.videoQuality(1)// 视频录制质量 0 or 1
						.videoMaxSecond(15)// 显示多少秒以内的视频or音频也可适用
						.videoMinSecond(10)// 显示多少秒以内的视频or音频也可适用
						.recordVideoSecond(30)//视频秒数录制 默认60s
						.isDragFrame(false)
						.forResult(PictureConfig.CHOOSE_REQUEST);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onCamera() {
				startOpenCamera();
			}

			@Override
			public void onCancel() {
				// Cancel only hides the dialog; it is kept for reuse.
				mUpLoadPictureDialog.dismiss();
			}
		});
	}

	/**
	 * Only positive angles are handled. The file is decoded with inSampleSize 2, so a 4000x3000
	 * photo becomes 2000x1500; it is rotated and saved back over the same file. It returns the
	 * bitmap, or null when the angle is 0 or the work fails.
	 */
	protected Bitmap rotateImage(int degree, File file) {
		if (degree > 0) {
			// 旋转图片 动作
			try {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inSampleSize = 2;
				Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
				bm = PictureFileUtils.rotaingImageView(degree, bm);
				PictureFileUtils.saveBitmapFile(bm, file);
				return bm;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public void startOpenCamera() {
		// Does nothing if no app can handle the capture intent.
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (cameraIntent.resolveActivity(getPackageManager()) != null) {
			// The "all" type is narrowed to image so an image file is created.
			int type = config.mimeType == PictureMimeType.ofAll() ? PictureMimeType.ofImage() : config.mimeType;
			File cameraFile = PictureFileUtils.createCameraFile(this, type, outputCameraPath, config.suffixType);
			// cameraPath is recorded before launch, because the camera result does not return the
			// path.
			cameraPath = cameraFile.getAbsolutePath();
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, parUri(cameraFile));
			startActivityForResult(cameraIntent, PictureConfig.REQUEST_CAMERA);
		}
	}

	private Uri parUri(File cameraFile) {
		Uri fileUri;
		String authority = getPackageName() + ".provider";
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			fileUri = FileProvider.getUriForFile(this, authority, cameraFile);
		} else {
			fileUri = Uri.fromFile(cameraFile);
		}
		return fileUri;
	}

	/**
	 * Posts the bind with store_id set to the member id, plus phonecll, codekey and code. Code "0"
	 * posts 3. Any other code, a parse error or a network error stores a text and posts 2.
	 */
	private void rightDatelistbd() {
		String webUrl = NetConst.BDZD;
		System.out.println("====>>总店绑定url:" + webUrl);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("api_token", UserInfoUtils.getInstance().getUser(this).getApi_token());
			jsonObject.put("appid", SpUtil.get("appid", ""));
			jsonObject.put("type", "2");
			jsonObject.put("store_id", UserInfoUtils.getInstance().getUser(this).getMember_id());
			jsonObject.put("phone", phonecll);
			jsonObject.put("verification_key", codekey);
			jsonObject.put("verification_code", code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final String we_string = jsonObject.toString();
		System.out.println("总店绑定post传json:" + we_string);
		Okhttp3Utils.getInstance().doPostJson(webUrl, we_string, new Okhttp3Utils.MyNetCall() {
			@Override
			public void success(Call call, Response response) throws IOException {
				try {
					String ver = response.body().string();
					System.out.println("===>>总店绑定成功：" + ver);
					JSONObject json = new JSONObject(ver);
					String loginJson = json.getString("code");

					if (loginJson.equals("0")) {
						Message message = new Message();
						message.what = 3;
						handler.sendMessage(message);
					} else {
						message = json.getString("message");
						Message message1 = new Message();
						message1.what = 2;
						handler.sendMessage(message1);
					}
				} catch (Exception e) {
					message = "数据解析错误";
					Message message1 = new Message();
					message1.what = 2;
					handler.sendMessage(message1);
				}
			}


			@Override
			public void failed(Call call, IOException e) {
				PersonalCenter.this.message = "网络错误";
				Message message = new Message();
				message.what = 2;
				handler.sendMessage(message);
			}
		});
	}

	private void rightDatelistyzm(final String phone) {

		// Set before the reply arrives, so quick repeat taps are blocked while the request is in
		// flight.
		cll = 1;
		String webUrl = NetConst.SMS_CODE_YZ;
		System.out.println("====>>验证码url:" + webUrl);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("phone", phone);
			jsonObject.put("appid", SpUtil.get("appid", ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final String we_string = jsonObject.toString();
		System.out.println("验证码post传json:" + we_string);
		Okhttp3Utils.getInstance().doPostJson(webUrl, we_string, new Okhttp3Utils.MyNetCall() {
			@Override
			public void success(Call call, Response response) throws IOException {
				try {
					String ver = response.body().string();
					System.out.println("===>>验证码发送成功：" + ver);
					JSONObject json = new JSONObject(ver);
					String loginJson = json.getString("code");
					if (loginJson.equals("0")) {
						JSONObject jsonlist = new JSONObject(json.getString("data"));
						// The key and the phone are stored together, and only on success, so a
						// bind always pairs a key with the number it was issued for.
						codekey = jsonlist.getString("verification_key");
						phonecll = phone;
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
					} else {
						message = json.getString("message");
						Message message1 = new Message();
						message1.what = 2;
						handler.sendMessage(message1);
					}
				} catch (Exception e) {
					message = "数据解析错误";
					Message message1 = new Message();
					message1.what = 2;
					handler.sendMessage(message1);
				}
			}


			@Override
			public void failed(Call call, IOException e) {
				PersonalCenter.this.message = "网络错误";
				Message message = new Message();
				message.what = 2;
				handler.sendMessage(message);
			}

		});
	}

	/*
	验证码倒计时内部类
	 */
	private class MyCountDownTimer extends CountDownTimer {
		/*
		 * millisInFuture    The number of millis in the future from the call
		 *                   to {  #start()} until the countdown is done and { #onFinish()}
		 *                   is called.
		 * countDownInterval The interval along the way to receive
		 *                   { #onTick(long)} callbacks.
		 */
		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			// Both values are in milliseconds.
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Each tick keeps the button disabled and `cll` at 1.
			texyzm.setClickable(false);
			texyzm.setText(millisUntilFinished / 1000 + "s ");
			cll = 1;
		}

		@Override
		public void onFinish() {
			// At the end the button reads "重新获取" and accepts taps again.
			texyzm.setText("重新获取");
			texyzm.setClickable(true);
			cll = 0;
		}
	}

	/**
	 * Fetches the about/customer-service data with appid, type "2" and member_id. Only a "0" code
	 * fills `bean`; failures and parse errors are ignored.
	 */
	private void rightDatelist() {
		String webUrl = NetConst.ABOUT_USER_URL;
		System.out.println("====>>关于我们url:" + webUrl);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("appid", SpUtil.get("appid", ""));
			jsonObject.put("type", "2");
			jsonObject.put("member_id", UserInfoUtils.getInstance().getUser(this).getMember_id());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final String we_string = jsonObject.toString();
		System.out.println("关于我们post传json:" + we_string);
		Okhttp3Utils.getInstance().doPostJson(webUrl, we_string, new Okhttp3Utils.MyNetCall() {
			@Override
			public void success(Call call, Response response) throws IOException {
				try {
					String ver = response.body().string();
					System.out.println("===>>关于我们成功：" + ver);
					JSONObject json = new JSONObject(ver);
					String loginJson = json.getString("code");
					if (loginJson.equals("0")) {
						// Parses the data object into the bean that the customer-service dialog
						// shows.
						ShareDialogKfBean beankf = JsonCllUtil.parseJsonToBean(json.getString("data"), ShareDialogKfBean.class);
						bean = beankf;
					}
				} catch (Exception e) {
				}
			}


			@Override
			public void failed(Call call, IOException e) {
			}
		});
	}
}
