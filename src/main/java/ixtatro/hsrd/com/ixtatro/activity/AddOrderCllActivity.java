/*
 * Screen for creating a delivery order. It collects a pickup address and a receiver, picked from
 * lists, parsed from pasted text or read from a photo, plus weight, tip, pickup time, insurance,
 * remarks, an invoice choice and an optional rider. It keeps a server price quote in step with
 * these inputs. Almost every change that affects price ends in the same getFreightListXB call,
 * whose success callback overwrites freightEntity, coupon_id, ZZZJ and the price and coupon
 * labels, so the last reply to arrive wins, except that weight and tip replies superseded by a
 * newer weight or tip request are ignored. Sub-screens are opened with startActivityForResult,
 * and their request codes route results back through onActivityResult. Pasted text is parsed on a
 * worker thread and handed to the main thread through handler, while placing the order posts JSON
 * and, through handlercll, moves to payment once the server answers with code 0.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.example.zhouwei.library.CustomPopWindow;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.AddressListZhinengAdapter;
import ixtatro.hsrd.com.ixtatro.application.MyApplication;
import ixtatro.hsrd.com.ixtatro.model.AddOrderCllBean;
import ixtatro.hsrd.com.ixtatro.model.AddressEntity;
import ixtatro.hsrd.com.ixtatro.model.AddressEntityDetail;
import ixtatro.hsrd.com.ixtatro.model.FreightEntity;
import ixtatro.hsrd.com.ixtatro.model.LableEntity;
import ixtatro.hsrd.com.ixtatro.model.PickerViewData;
import ixtatro.hsrd.com.ixtatro.model.PictureZhiEntity;
import ixtatro.hsrd.com.ixtatro.model.ProductEntity;
import ixtatro.hsrd.com.ixtatro.model.TimeBean;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.DateUtil;
import ixtatro.hsrd.com.ixtatro.utils.DownloadUtil;
import ixtatro.hsrd.com.ixtatro.utils.HttpUtils;
import ixtatro.hsrd.com.ixtatro.utils.JsonCllUtil;
import ixtatro.hsrd.com.ixtatro.utils.MD5;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.PermissionsUitl;
import ixtatro.hsrd.com.ixtatro.utils.PreferencesUtils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.utils.UIUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.CopyDialog;
import ixtatro.hsrd.com.ixtatro.view.ToggleButton;
import ixtatro.hsrd.com.ixtatro.view.ToggleView;
import ixtatro.hsrd.com.ixtatro.view.UpLoadPictureDialog;

public class AddOrderCllActivity extends FragmentActivity implements View.OnClickListener{
	/**
	 * Display views bound in instantiation. The receiver address views editshdz and editshdjx are
	 * TextViews filled only from pickers, parsing or the suggestion list, and non-empty editshdz
	 * text is what every guard treats as a chosen receiver address, just as textfhdz stands for
	 * the pickup address.
	 */
	private TextView title,textfhdh,textfhdz,photo_intelligent_tv,intelligent_tv,textyhqxs,textzladd,textslgj,textzljhgj,textxfadd,textxfsl,textxfjh,texttimecll,textbj,
	                 textbz,textbz1,textjg,textbzsm,textsm,editfjh,placeanorder,textqsxs,textshcy,editshdjx,editshdz,textxs;
    /**
     * editshdh holds the receiver name and editshdz1 the receiver phone, as the checks before
     * ordering show. editmph holds the doorplate sent as end_doorplate, and editfzdz the pasted
     * text that triggers address parsing.
     */
    private EditText editshdh,editshdz1,editmph,editfzdz;
	private RelativeLayout relativefh,relativeyhq,relativefd,relatbj,relativebz,relativefpfw,relativezdqs;
	private LinearLayout linearfh;
	/**
	 * Order reply parsed in rightDatelist; handlercll reads order_id and paid_wait_at from it, so
	 * it must be assigned before message 1 is posted.
	 */
	private AddOrderCllBean bean;
	private ToggleButton buttonshm, buttonzr;
	/**
	 * fdtime is the pickup time sent with every quote and with the order, and it starts at the
	 * current date-time from DateUtil. coupon_id is replaced by each quote reply. server_money_no
	 * is the declared insured value and server_money the fee returned by the insurance screen.
	 */
	private String fdtime = DateUtil.getTodayDateTime(),ZJM="",coupon_id,remarks,server_money,server_money_no;
	private TimePickerView pvTime;
	List<AddressEntity> AddressList = new ArrayList<AddressEntity>();
	/**
	 * zl is the parcel weight in kilograms, kept at 1 or above by the minus button. xf is the tip
	 * in yuan, kept at 0 or above. Both go into every quote as strings.
	 */
	private int zl = 1,xf = 0;
	private int freightSeq = 0;
	/**
	 * Three linked picker levels: days, hour labels per day, and minute labels per day and hour.
	 * onOptionsSelect indexes options2Items and options3Items with the same options1 and option2
	 * it gets back, so each inner list must line up row for row with its parent.
	 */
	private ArrayList<TimeBean> options1Items = new ArrayList<>();
	private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
	private ArrayList<ArrayList<ArrayList<IPickerViewData>>> options3Items = new ArrayList<>();
	OptionsPickerView pvOptions;
	/**
	 * Pickup time built in onOptionsSelect; it is copied into fdtime, which is what the quote and
	 * the order actually send.
	 */
	String start_at=DateUtil.getTodayDateTime();
	List<LableEntity> listLable = new ArrayList<LableEntity>();
	/**
	 * typefp is the invoice flag from the invoice screen: "0" sends empty tax fields with the
	 * order, and any other value makes rightDatelist read the stored invoice details. rider_id
	 * stays null until a rider is chosen.
	 */
	private String typefp="0",rider_id;
	/**
	 * Amounts parsed from quote replies: jczfy is the basic cost, yhqfy the coupon cost and ZZZJ
	 * the total money. bjfy holds the insurance fee as a number. ZZZJ gates the coupon screen and
	 * becomes the payment amount.
	 */
	private double jczfy = 0.0, yhqfy = 0.0, bjfy = 0.0, ZZZJ = 0.0;
	/**
	 * Paste box switch: 0 hides editfzdz and its hint, 1 shows them, and intelligent_tv flips it.
	 */
	private int isdk = 0;
	String insured_ratio;
	private  UserRequest request;
	/**
	 * start_id is the pickup address id. end_id holds the receiver's adcode, not an address id,
	 * and is sent as end_adcode. Quotes are priced from start_id plus end_jd and end_wd.
	 */
	String start_id, end_id;
	String start_jd,start_wd,end_jd,end_wd;
	/**
	 * Set to "money" by every quote reply; it holds the coupon screen's result_type only until the
	 * next reply arrives.
	 */
	private String result_type = "money";
	private CustomPopWindow mListPopWindow;
	/**
	 * Local path of the image to upload for recognition, taken from the camera screen or from the
	 * gallery's compressed output.
	 */
	private String headStr;
	/**
	 * Candidate receiver addresses from photo recognition; the popup list shows them, and item
	 * clicks index into this list.
	 */
	List<AddressEntity> addressList;
	private double DZZK = 0.0;
	/**
	 * Created once and reused for every paste prompt.
	 */
	CopyDialog mCopyDialog;
	String dtjj = "";
	boolean click_choice;
	AddressEntity start_addressEntity;
	FreightEntity freightEntity;
	private TextView address_pick_up_iv;
	private UpLoadPictureDialog mUpLoadPictureDialog;
	private ClipboardManager manager;
	String end_address;
    String juli;
	String end_address_all;

	/**
	 * Inflates the layout and hands all setup to instantiation.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addordercll);
		instantiation();
	}
	/**
	 * Binds views and listeners, restores the real-name switch and builds both pickers. It also
	 * fires two startup requests: the saved address list, whose first entry becomes the default
	 * pickup address, and the product labels, which supply insured_ratio. No quote is requested
	 * here; the first one comes once a receiver address is chosen.
	 */
	private void instantiation() {
		request = new UserRequest();
		// Clipboard taken from the application context; getClipContent reads it to decide whether
		// a paste prompt is shown.
		manager = (ClipboardManager) MyApplication.getInstance().getSystemService(
				Context.CLIPBOARD_SERVICE);
		relativefh =findViewById(R.id.relativefh);
		title =findViewById(R.id.title);
		title.setText("添加订单");
		textfhdh =findViewById(R.id.textfhdh);
		textfhdz =findViewById(R.id.textfhdz);
		linearfh = (LinearLayout) findViewById(R.id.linearfh);
		address_pick_up_iv = findViewById(R.id.address_pick_up_iv);
		editshdh =findViewById(R.id.editshdh);
		editshdz1 =findViewById(R.id.editshdz1);
		editfjh =findViewById(R.id.editfjh);
		editshdz =findViewById(R.id.editshdz);
		editshdjx = findViewById(R.id.editshdjx);
		textshcy = findViewById(R.id.textshcy);
		editmph =findViewById(R.id.editmph);
		editmph.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				//s就是改变后的字符内容
			}
			@Override
			public void afterTextChanged(Editable s) {
				//s就是改变后的字符内容
			}
		});
		photo_intelligent_tv = findViewById(R.id.photo_intelligent_tv);
		intelligent_tv = findViewById(R.id.intelligent_tv);
		editfzdz =findViewById(R.id.editfzdz);
		// Every change to the paste box starts a new worker thread running runnable, whether typed
		// or set from code (paste dialog, recognition remark, popup item). Each keystroke
		// therefore sends its own parse request.
		editfzdz.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				new Thread(runnable).start();
			}
		});
		relativeyhq =findViewById(R.id.relativeyhq);
		textyhqxs =findViewById(R.id.textyhqxs);
		textzladd =findViewById(R.id.textzladd);
		textslgj = findViewById(R.id.textslgj);
		textzljhgj =findViewById(R.id.textzljhgj);
		textxfadd =findViewById(R.id.textxfadd);
		textxfsl =findViewById(R.id.textxfsl);
		textxfjh =findViewById(R.id.textxfjh);
		relativefd =findViewById(R.id.relativefd);
		texttimecll = findViewById(R.id.texttimecll);
		relatbj =findViewById(R.id.relatbj);
		textbj =findViewById(R.id.textbj);
		buttonshm =findViewById(R.id.buttonshm);
		buttonzr =findViewById(R.id.buttonzr);
		relativezdqs = findViewById(R.id.relativezdqs);
		relativefpfw =findViewById(R.id.relativefpfw);
		relativebz =findViewById(R.id.relativebz);
		textbz =findViewById(R.id.textbz);
		textbz1 =findViewById(R.id.textbz1);
		textjg =findViewById(R.id.textjg);
		textbzsm =findViewById(R.id.textbzsm);
		textsm =findViewById(R.id.textsm);
		textxs = findViewById(R.id.textxs);
		textqsxs = findViewById(R.id.textqsxs);
		placeanorder =findViewById(R.id.placeanorder);
		relativefh.setOnClickListener(this);
		linearfh.setOnClickListener(this);
		address_pick_up_iv.setOnClickListener(this);
		editshdz.setOnClickListener(this);
		editshdjx.setOnClickListener(this);
		textshcy.setOnClickListener(this);
		photo_intelligent_tv.setOnClickListener(this);
		intelligent_tv.setOnClickListener(this);
		relativeyhq.setOnClickListener(this);
		textzladd.setOnClickListener(this);
		textzljhgj.setOnClickListener(this);
		textxfadd.setOnClickListener(this);
		textxfjh.setOnClickListener(this);
		relativefd.setOnClickListener(this);
		relatbj.setOnClickListener(this);
		relativezdqs.setOnClickListener(this);
		relativefpfw.setOnClickListener(this);
		relativebz.setOnClickListener(this);
		placeanorder.setOnClickListener(this);
		textsm.setOnClickListener(this);
		// Gaining focus offers the current clipboard text as a paste; nothing shows when the
		// clipboard is empty or has been cleared.
		editfzdz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					getClipContent(editfzdz);
				}
			}
		});

		// The real-name switch is stored as the string "true" or "false" under "shm".
		// rightDatelist reads the same key to send iscode, so the switch state carries over
		// between orders.
		if (SpUtil.get("shm", "").equals("true")) {// 实名
			buttonshm.setOpen(true);
		} else {
			buttonshm.setOpen(false);
		}
		buttonshm.setOnToggleListener(new ToggleView.OnToggleListener() {
			@Override
			public void onToggle(boolean isOpen) {
				SpUtil.put("shm", isOpen + "");
			}
		});

		// Free time picker: a selection is formatted by getTime and written to both the time label
		// and fdtime.
		pvTime = new TimePickerView(this, TimePickerView.Type.MONTH_DAY_HOUR_MIN);
		pvTime.setTime(new Date());// 设置默认时间
		pvTime.setCyclic(false);// 是否循环
		pvTime.setCancelable(true);// 是否点击取消
		// 时间选择后回调
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				texttimecll.setText(getTime(date));
				fdtime = getTime(date);
			}

		});

		// Three-level picker of day, hour and minute. Row 0 is today: "立即取货" followed by the
		// remaining hours from getTodayHourData, with minutes from getmD2, whose first entry is a
		// blank list matching the immediate row. Row 1 is tomorrow: all 24 hours, each with
		// minutes 0 to 50 in tens.
		pvOptions = new OptionsPickerView<>(this);
		options1Items.add(new TimeBean("今天"));
		options1Items.add(new TimeBean("明天"));
		ArrayList<String> options2Items_01 = new ArrayList<>();
		options2Items_01.add("立即取货");
		// Example at 14:45: the hour moves to 15, so today's column is 立即取货 then 15点 to 23点, 10
		// rows in all, and getmD2 builds 10 minute lists to match.
		List<String> todayHourData = getTodayHourData();
		options2Items_01.addAll(todayHourData);
		ArrayList<String> options2Items_02 = getHourData();
		options2Items.add(options2Items_01);
		options2Items.add(options2Items_02);
		ArrayList<ArrayList<IPickerViewData>> options3Items_01 = new ArrayList<>();
		ArrayList<ArrayList<IPickerViewData>> options3Items_011 = new ArrayList<>();
		ArrayList<ArrayList<IPickerViewData>> options3Items_02 = getmD2();
		ArrayList<ArrayList<IPickerViewData>> options3Items_03 = getmD();
		options3Items.add(options3Items_02);
		options3Items.add(options3Items_03);
		// 联级
		pvOptions.setPicker(options1Items, options2Items, options3Items,true);
		pvOptions.setTitle("选择取货时间");
		pvOptions.setCyclic(false, false,false);
		//设置默认选中的三级项目
		pvOptions.setSelectOptions(0, 0, 0);
		//监听确定选择按钮
		pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			// Builds start_at from the chosen indexes. The immediate row yields the current
			// date-time. Otherwise the hour label has its 点 replaced. With 0分 it becomes ":00:00",
			// so 14点 gives 14:00:00. With 30分 the minute turns into "30:" and the hour becomes
			// 14:30:00. Today uses DateUtil.getTodayDateTimes() as the date prefix and tomorrow
			// uses DateUtil.getmoutianMD(1). The result is shown, copied to fdtime and used for a
			// new quote.
			@RequiresApi(api = Build.VERSION_CODES.N)
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				//返回的分别是三个级别的选中位置
				String tx = options1Items.get(options1).getPickerViewText()
						+ options2Items.get(options1).get(option2)
						+ options3Items.get(options1).get(option2).get(options3).getPickerViewText();
				System.out.println("选择时间打印:" + tx);

				// The blank minute label of the immediate row makes tx exactly 今天立即取货.
				if (tx.equals("今天立即取货")) {
					start_at = DateUtil.getTodayDateTime();
				} else {
					if (options1Items.get(options1).getPickerViewText().equals("今天")) {
						if (options3Items.get(options1).get(option2).get(options3).getPickerViewText().equals("0分")) {
							start_at = DateUtil.getTodayDateTimes() + " " + options2Items.get(options1).get(option2).replace("点", ":00:00");
						} else {
							start_at = DateUtil.getTodayDateTimes() + " " + options2Items.get(options1).get(option2).replace("点", ":" + options3Items.get(options1).get(option2).get(options3).getPickerViewText().replace("分", ":") + "00");
						}
					} else if (options1Items.get(options1).getPickerViewText().equals("明天")) {
						if (options3Items.get(options1).get(option2).get(options3).getPickerViewText().equals("0分")) {
							start_at = DateUtil.getmoutianMD(1) + " " + options2Items.get(options1).get(option2).replace("点", ":00:00");
						} else {
							start_at = DateUtil.getmoutianMD(1) + " " + options2Items.get(options1).get(option2).replace("点", ":" + options3Items.get(options1).get(option2).get(options3).getPickerViewText().replace("分", ":") + "00");
						}
					}
				}
				// The label shows the words for an immediate pickup, but fdtime still carries a
				// full date-time, since fdtime is what the server receives.
				if (tx.equals("今天立即取货")) {
					texttimecll.setText("立即取货");
					fdtime = DateUtil.getTodayDateTime();
				} else {
					texttimecll.setText(start_at);
					fdtime = start_at;
				}
				// Requotes with the new time using whatever start_id, end_jd and end_wd currently
				// hold; the time button only opens once both address labels have text.
				request.getFreightListXB(UserInfoUtils.getInstance().getUser(AddOrderCllActivity.this).getApi_token(),
						UserInfoUtils.getInstance().getUser(AddOrderCllActivity.this).getMember_id(), start_id, end_jd,
						end_wd, zl + "", fdtime, server_money_no, coupon_id, xf+"", new ListCallback<FreightEntity>() {
							@Override
							public void onSuccess(FreightEntity t, String msg) {
								// Every quote reply updates the same state. The coupon label shows
								// 暂无优惠券 when couponCost is empty or "0", and the coupon name
								// otherwise. The price label, coupon_id, yhqfy, distance label,
								// juli, dtjj, jczfy and ZZZJ all take the reply's values, and
								// result_type goes back to "money".
								freightEntity = t;
								if (freightEntity.getCouponCost().equals("") || freightEntity.getCouponCost().equals("0")) {
									textyhqxs.setText("暂无优惠券");
								} else {
									textyhqxs.setText(freightEntity.getCoupon_name());
								}
								textjg.setText("￥" + freightEntity.getMoney());
								coupon_id = freightEntity.getCoupon_id();
								yhqfy = Double.valueOf(freightEntity.getCouponCost().toString());
								result_type = "money";
								System.out.println( "优惠券ID:" + freightEntity.getCoupon_id() + "优惠券价格:" + freightEntity.getCouponCost() + "距离：" + freightEntity.getDistance() + "总价返回基础费用:" + freightEntity.getBasic_cost() + " 天气加价:" + freightEntity.getDynamic_cost() + " 重量加价:" + freightEntity.getWeight_cost() + " 里程加价:" + freightEntity.getMileage_cost() + " 时间加价:" + freightEntity.getTimeslot_cost() + " 商家折扣率:" + freightEntity.getDiscount_sj());
								textsm.setText("距离" + freightEntity.getDistance() + "公里 >");
								juli = freightEntity.getDistance();
								dtjj = freightEntity.getDongtai_cost();
								jczfy = Double.valueOf(freightEntity.getBasic_cost().toString());
								ZZZJ = Double.valueOf(freightEntity.getMoney().toString());
							}

							@Override
							public void onFailure(String errorCode, String msg) {
								ToastUtils.showToast(msg);
							}

							@Override
							public void onFinish() {
								super.onFinish();
							}
						});
			}
		});

		/********************************************* 默认数据  ****************************************************/
		//获取地址列表
		request.getUsuallyAddressList("1", UserInfoUtils.getInstance().getUser(AddOrderCllActivity.this).getApi_token(),
				UserInfoUtils.getInstance().getUser(AddOrderCllActivity.this).getMember_id(), new ListCallback<List<AddressEntity>>() {
					// Address list request with "1" as its first argument. A non-empty reply fills
					// the pickup fields from entry 0 and sets start_id, so a user with a saved
					// address can go straight to choosing the receiver.
					@Override
					public void onSuccess(List<AddressEntity> list, String msg) {
						if (list != null) {
							AddressList = list;
							if (AddressList.size() > 0) {
								start_addressEntity = AddressList.get(0);
								start_id = AddressList.get(0).getId() + "";
								start_jd = AddressList.get(0).getJd();
								start_wd = AddressList.get(0).getWd();
								textfhdh.setText(AddressList.get(0).getPhone());
								// The pickup label joins address and address_all with two spaces;
								// its length is what the address guards test.
								textfhdz.setText(AddressList.get(0).getAddress() + "  " + AddressList.get(0).getAddress_all());
								click_choice = true;
							} else {
								textfhdh.setText("");
								textfhdz.setText("");
							}
						}
					}

					@Override
					public void onFailure(String errorCode, String msg) {
						ToastUtils.showToast(msg);
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}
				});
		//系统标签
		request.getProductLable(UserInfoUtils.getInstance().getUser(
				AddOrderCllActivity.this).getApi_token(), UserInfoUtils.getInstance().getUser(
				AddOrderCllActivity.this).getMember_id(), new ListCallback<ProductEntity>() {
			@Override
			public void onSuccess(ProductEntity productEntity, String msg) {
				// The first standard mode is marked as chosen by default. insured_ratio from this
				// reply is what the insurance button multiplies by, so insurance pricing needs
				// this call to have returned.
				listLable = productEntity.getStdmodes();
				listLable.get(0).setIschoice(true);

				insured_ratio =productEntity.getInsured_ratio();
			}

			@Override
			public void onFailure(String errorCode, String msg) {
				ToastUtils.showToast(msg);
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});

	}


	//时间拾取器 结果回调方法
	public static String getTime(Date date) {
		// Formats as yyyy-MM-dd HH:mm:ss, so two in the afternoon ends in 14:00:00; used for the
		// free time picker's result.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}

    /**
     * Offers the first clipboard item as a paste into editText. It returns early when there is no
     * clipboard, no clip or no items, and when the item's text is null, since String.valueOf turns
     * null into the string "null". Confirming sets the text, which fires the paste box watcher and
     * an address parse, then clears the clipboard so the same text is not offered again on the
     * next focus.
     */
    public void getClipContent(final EditText editText) {
        if (manager == null || !manager.hasPrimaryClip() || manager.getPrimaryClip().getItemCount() <= 0) {
            return;
        }
        final String addedTextString = String.valueOf(manager.getPrimaryClip().getItemAt(0).getText());
        if (addedTextString.equals("null")) {
            return;
        }
        if (mCopyDialog == null) {
            mCopyDialog = new CopyDialog(this);
        }
        // The dialog is widened to full screen width before showing; the parameters stay on the
        // reused dialog.
        Window window = mCopyDialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height=WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        // The prompt text is read again from MyApplication's clipboardManager, not from manager.
        mCopyDialog.setContent("是否粘贴\"" + MyApplication.getInstance()
                .clipboardManager.getPrimaryClip().getItemAt(0).getText()
                .toString() + "\"!");
        mCopyDialog.show();
		mCopyDialog.setMenuListener(new CopyDialog.MenuListener() {
			@Override
			public void onSure() {
				editText.setText(addedTextString);
				System.out.println("粘贴打印:"+editfzdz.getText().toString().trim());
				clearClipboard();
			}
		});

    }

	/**
	 * Ends with a clip whose text is null, so later getClipContent calls see "null" and show no
	 * prompt. Any exception from the clipboard service is ignored.
	 */
	public void clearClipboard() {
		ClipboardManager clipboard = (ClipboardManager) MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
		if (clipboard != null) {
			try {
				ClipData clip = clipboard.getPrimaryClip();
				clipboard.setPrimaryClip(clip);
				clipboard.setText(null);

			} catch (Exception ex) {
				// Ignore, we at least tried :-]
			}
		}
	}

	/**
	 * Dispatches all clicks. Most price-related buttons share one guard: both the pickup label
	 * textfhdz and the receiver label editshdz must have text. A break inside the nested ifs
	 * leaves the switch, and when either label is empty, control falls through to the 请完善地址 toast
	 * below.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativefh://返回
			finish();
			break;
		// Request code 6 is shared by the pickup and receiver pickers; the "start_end" extra
		// returned with the result tells onActivityResult which side to fill.
		case R.id.address_pick_up_iv://选择发货地址
			Intent intent = new Intent(AddOrderCllActivity.this,ConsigneeAddressActivity.class);
			intent.putExtra("address","choice");
			intent.putExtra("start_end","start");
			startActivityForResult(intent,6);
			break;
		// Flips isdk between 0 and 1 and shows or hides the paste box and its hint to match.
		case R.id.intelligent_tv:

			if(isdk==0)
				isdk=1;
			else
				isdk=0;
			if(isdk==0){
				editfzdz.setVisibility(View.GONE);
				textbzsm.setVisibility(View.GONE);
			}else{
				editfzdz.setVisibility(View.VISIBLE);
				textbzsm.setVisibility(View.VISIBLE);
			}
			break;
		// Photo recognition needs storage and camera permission. With them, the camera screen
		// returns a path under request and result code 188, which starts an upload for
		// recognition.
		case R.id.photo_intelligent_tv:
			if(PermissionsUitl.Installsint(this,new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.CAMERA })){
				Intent intent_camera = new Intent(AddOrderCllActivity.this,CameraActivity.class);
				startActivityForResult(intent_camera, 188);
			}else{
				System.out.println("------------>没有有权限-----");
				ToastUtils.ToastCllShow("请打开摄像头权限");
			}
			break;
		case R.id.textshcy://选择收货人地址
			Intent intent_address = new Intent(AddOrderCllActivity.this,ConsigneeAddressActivity.class);
			intent_address.putExtra("address","choice");
			intent_address.putExtra("start_end","end");
			startActivityForResult(intent_address,6);
			break;
		// Both receiver labels open the nearby-address picker, whose result arrives under code 11.
		case R.id.editshdz:
		case R.id.editshdjx:
			intent = new Intent(AddOrderCllActivity.this, NearbyAddress.class);
			startActivityForResult(intent, 11);
			break;
		// Coupons need both address labels, start_id, end_id and a positive quoted total. The
		// coupon screen receives the quote's basic cost, so freightEntity must already hold a
		// reply. The extras status "0" and ismanger true are passed through unchanged.
		case R.id.relativeyhq://优惠券
			if(textfhdz.getText().length()>0){
				if(editshdz.getText().length()>0) {
					if (TextUtils.isEmpty(start_id)) {
						ToastUtils.showToast("取货地址不能为空");
						return;
					} else if (TextUtils.isEmpty(end_id)) {
						ToastUtils.showToast("收货地址不能为空");
						return;
					} else if (ZZZJ <= 0) {
						ToastUtils.showToast("未达到优惠券使用条件");
						return;
					} else {
						Intent intentyhq = new Intent(AddOrderCllActivity.this, CouponActivity.class);
						intentyhq.putExtra("ismanger", true);
						intentyhq.putExtra("money", freightEntity.getBasic_cost());
						intentyhq.putExtra("status", "0");
						startActivityForResult(intentyhq, 7);
						// This break is the only way out of the coupon branch that skips the
						// address toast; each return above leaves onClick entirely.
						break;
					}
				}
			}
			Toast.makeText(AddOrderCllActivity.this,"请完善地址",Toast.LENGTH_SHORT).show();
			break;
		// Raises the weight by one kilogram, for example from 1 to 2, updates the label and
		// requotes. The inner repeat of the address check always passes here, since the outer one
		// already did.
		case R.id.textzladd://重量加公斤
			if(textfhdz.getText().length()>0){
				if(editshdz.getText().length()>0) {
					zl++;
					textslgj.setText(zl + "公斤");
					if(textfhdz.getText().length()>0){
						if(editshdz.getText().length()>0) {
							// Same request and reply handling as on time selection, now carrying
							// the new weight.
							final int seq = ++freightSeq;
							request.getFreightListXB(UserInfoUtils.getInstance().getUser(AddOrderCllActivity.this).getApi_token(),
									UserInfoUtils.getInstance().getUser(AddOrderCllActivity.this).getMember_id(), start_id, end_jd,
									end_wd, zl + "", fdtime, server_money_no, coupon_id, xf+"", new ListCallback<FreightEntity>() {
										@Override
										public void onSuccess(FreightEntity t, String msg) {
											if (seq != freightSeq) return;
											freightEntity = t;
											if (freightEntity.getCouponCost().equals("") || freightEntity.getCouponCost().equals("0")) {
												textyhqxs.setText("暂无优惠券");
											} else {
												textyhqxs.setText(freightEntity.getCoupon_name());
											}
											textjg.setText("￥" + freightEntity.getMoney());
											coupon_id = freightEntity.getCoupon_id();
											yhqfy = Double.valueOf(freightEntity.getCouponCost().toString());
											result_type = "money";
											System.out.println("优惠券ID:" + freightEntity.getCoupon_id() + "优惠券价格:" + freightEntity.getCouponCost() + "距离：" + freightEntity.getDistance() + "总价返回基础费用:" + freightEntity.getBasic_cost() + " 天气加价:" + freightEntity.getDynamic_cost() + " 重量加价:" + freightEntity.getWeight_cost() + " 里程加价:" + freightEntity.getMileage_cost() + " 时间加价:" + freightEntity.getTimeslot_cost() + " 商家折扣率:" + freightEntity.getDiscount_sj());
											textsm.setText("距离" + freightEntity.getDistance() + "公里 >");
											juli = freightEntity.getDistance();
											dtjj = freightEntity.getDongtai_cost();
											jczfy = Double.valueOf(freightEntity.getBasic_cost().toString());
											ZZZJ = Double.valueOf(freightEntity.getMoney().toString());
										}

										@Override
										public void onFailure(String errorCode, String msg) {
											ToastUtils.showToast(msg);
										}

										@Override
										public void onFinish() {
											super.onFinish();
										}
									});
						}
					}
					break;
				}
			}
			Toast.makeText(AddOrderCllActivity.this,"请完善地址",Toast.LENGTH_SHORT).show();
			break;
		case R.id.textzljhgj://重量减公斤
			if(textfhdz.getText().length()>0){
				if(editshdz.getText().length()>0) {
					// Weight stops at 1 kg: at 1 the toast shows and break leaves the switch
					// without sending a request.
					if (zl == 1) {
						Toast.makeText(AddOrderCllActivity.this, "不能再减了", Toast.LENGTH_SHORT).show();
						break;
					}
					zl--;
					textslgj.setText(zl + "公斤");
					if(textfhdz.getText().length()>0){
						if(editshdz.getText().length()>0) {
							final int seq = ++freightSeq;
							request.getFreightListXB(UserInfoUtils.getInstance().getUser(AddOrderCllActivity.this).getApi_token(),
									UserInfoUtils.getInstance().getUser(AddOrderCllActivity.this).getMember_id(), start_id, end_jd,
									end_wd, zl + "", fdtime, server_money_no, coupon_id,xf + "", new ListCallback<FreightEntity>() {
										@Override
										public void onSuccess(FreightEntity t, String msg) {
											if (seq != freightSeq) return;
											freightEntity = t;
											if (freightEntity.getCouponCost().equals("") || freightEntity.getCouponCost().equals("0")) {
												textyhqxs.setText("暂无优惠券");
											} else {
												textyhqxs.setText(freightEntity.getCoupon_name());
											}
											textjg.setText("￥" + freightEntity.getMoney());
											coupon_id = freightEntity.getCoupon_id();
											yhqfy = Double.valueOf(freightEntity.getCouponCost().toString());
											result_type = "money";
											System.out.println("优惠券ID:" + freightEntity.getCoupon_id() + "优惠券价格:" + freightEntity.getCouponCost() + "距离：" + freightEntity.getDistance() + "总价返回基础费用:" + freightEntity.getBasic_cost() + " 天气加价:" + freightEntity.getDynamic_cost() + " 重量加价:" + freightEntity.getWeight_cost() + " 里程加价:" + freightEntity.getMileage_cost() + " 时间加价:" + freightEntity.getTimeslot_cost() + " 商家折扣率:" + freightEntity.getDiscount_sj());
											textsm.setText("距离" + freightEntity.getDistance() + "公里 >");
											juli = freightEntity.getDistance();
											dtjj = freightEntity.getDongtai_cost();
											jczfy = Double.valueOf(freightEntity.getBasic_cost().toString());
											ZZZJ = Double.valueOf(freightEntity.getMoney().toString());
										}

										@Override
										public void onFailure(String errorCode, String msg) {
											ToastUtils.showToast(msg);
										}

										@Override
										public void onFinish() {
											super.onFinish();
										}
									});
						}
					}
					break;
				}
			}
			Toast.makeText(AddOrderCllActivity.this,"请完善地址",Toast.LENGTH_SHORT).show();
			break;
		// Raises the tip by one yuan and requotes; there is no upper bound.
		case R.id.textxfadd://小费加元
			if(textfhdz.getText().length()>0){
				if(editshdz.getText().length()>0) {
					xf++;
					textxfsl.setText(xf + "元");
					final int seq = ++freightSeq;
					request.getFreightListXB(UserInfoUtils.getInstance().getUser(AddOrderCllActivity.this).getApi_token(),
							UserInfoUtils.getInstance().getUser(AddOrderCllActivity.this).getMember_id(), start_id, end_jd,
							end_wd, zl + "", fdtime, server_money_no, coupon_id,xf+"", new ListCallback<FreightEntity>() {
								@Override
								public void onSuccess(FreightEntity t, String msg) {
									if (seq != freightSeq) return;
									freightEntity = t;
									if (freightEntity.getCouponCost().equals("") || freightEntity.getCouponCost().equals("0")) {
										textyhqxs.setText("暂无优惠券");
									} else {
										textyhqxs.setText(freightEntity.getCoupon_name());
									}
									textjg.setText("￥" + freightEntity.getMoney());
									coupon_id = freightEntity.getCoupon_id();
									yhqfy = Double.valueOf(freightEntity.getCouponCost().toString());
									result_type = "money";
									System.out.println("优惠券ID:" + freightEntity.getCoupon_id() + "优惠券价格:" + freightEntity.getCouponCost() + "距离：" + freightEntity.getDistance() + "总价返回基础费用:" + freightEntity.getBasic_cost() + " 天气加价:" + freightEntity.getDynamic_cost() + " 重量加价:" + freightEntity.getWeight_cost() + " 里程加价:" + freightEntity.getMileage_cost() + " 时间加价:" + freightEntity.getTimeslot_cost() + " 商家折扣率:" + freightEntity.getDiscount_sj());
									textsm.setText("距离" + freightEntity.getDistance() + "公里 >");
									juli = freightEntity.getDistance();
									dtjj = freightEntity.getDongtai_cost();
									jczfy = Double.valueOf(freightEntity.getBasic_cost().toString());
									ZZZJ = Double.valueOf(freightEntity.getMoney().toString());
									System.out.println("");

								}

								@Override
								public void onFailure(String errorCode, String msg) {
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
			Toast.makeText(AddOrderCllActivity.this,"请完善地址",Toast.LENGTH_SHORT).show();
			break;
		case R.id.textxfjh://小费减元
			if(textfhdz.getText().length()>0){
				if(editshdz.getText().length()>0) {
					// The tip stops at 0 yuan, so it never goes below zero.
					if (xf == 0) {
						Toast.makeText(AddOrderCllActivity.this, "不能再减了", Toast.LENGTH_SHORT).show();
						break;
					}
					xf--;
					textxfsl.setText(xf + "元");
					final int seq = ++freightSeq;
					request.getFreightListXB(UserInfoUtils.getInstance().getUser(AddOrderCllActivity.this).getApi_token(),
							UserInfoUtils.getInstance().getUser(AddOrderCllActivity.this).getMember_id(), start_id, end_jd,
							end_wd, zl + "", fdtime, server_money_no, coupon_id,xf+"", new ListCallback<FreightEntity>() {
								@Override
								public void onSuccess(FreightEntity t, String msg) {
									if (seq != freightSeq) return;
									freightEntity = t;
									if (freightEntity.getCouponCost().equals("") || freightEntity.getCouponCost().equals("0")) {
										textyhqxs.setText("暂无优惠券");
									} else {
										textyhqxs.setText(freightEntity.getCoupon_name());
									}
									textjg.setText("￥" + freightEntity.getMoney());
									System.out.println("返回需自付费用："+freightEntity.getMoney());
									coupon_id = freightEntity.getCoupon_id();
									yhqfy = Double.valueOf(freightEntity.getCouponCost().toString());
									result_type = "money";
									System.out.println("优惠券ID:" + freightEntity.getCoupon_id() + "优惠券价格:" + freightEntity.getCouponCost() + "距离：" + freightEntity.getDistance() + "总价返回基础费用:" + freightEntity.getBasic_cost() + " 天气加价:" + freightEntity.getDynamic_cost() + " 重量加价:" + freightEntity.getWeight_cost() + " 里程加价:" + freightEntity.getMileage_cost() + " 时间加价:" + freightEntity.getTimeslot_cost() + " 商家折扣率:" + freightEntity.getDiscount_sj());
									textsm.setText("距离" + freightEntity.getDistance() + "公里 >");
									juli = freightEntity.getDistance();
									dtjj = freightEntity.getDongtai_cost();
									jczfy = Double.valueOf(freightEntity.getBasic_cost().toString());
									ZZZJ = Double.valueOf(freightEntity.getMoney().toString());
								}

								@Override
								public void onFailure(String errorCode, String msg) {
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
			Toast.makeText(AddOrderCllActivity.this,"请完善地址",Toast.LENGTH_SHORT).show();
			break;
		// Opens the day, hour and minute picker; its confirm handler sets fdtime and requotes.
		case R.id.relativefd://发单时间
			if(textfhdz.getText().length()>0){
				if(editshdz.getText().length()>0) {
					pvOptions.show();
					break;
				}
			}
			Toast.makeText(AddOrderCllActivity.this,"请完善地址",Toast.LENGTH_SHORT).show();
			break;
		// Passes insured_ratio to the insurance screen. If a value was already declared, it also
		// passes that value and the fee, computed as ratio times value in floats and rounded to
		// two places. For example, ratio "0.01" and value "500" give "5.00". parseFloat needs
		// insured_ratio, which is set only after the product label request succeeds.
		case R.id.relatbj://发单保价
			if(textfhdz.getText().length()>0){
				if(editshdz.getText().length()>0) {
					intent = new Intent(AddOrderCllActivity.this, ServerInsuranceActivity.class);
					intent.putExtra("insured_ratio", insured_ratio);
					if(!TextUtils.isEmpty(server_money_no)){
						intent.putExtra("server_money_no", server_money_no);
						intent.putExtra("server_money", String.format("%.2f",Double.parseDouble(""+Float.parseFloat(insured_ratio)*Float.parseFloat(server_money_no))));
					}
					startActivityForResult(intent, 10);
					break;
				}
			}
			Toast.makeText(AddOrderCllActivity.this,"请完善地址",Toast.LENGTH_SHORT).show();
			break;
		// Remarks come back under code 12 and are sent with the order.
		case R.id.relativebz://发单备注
			if(textfhdz.getText().length()>0){
				if(editshdz.getText().length()>0) {
					intent = new Intent(AddOrderCllActivity.this, FillInRemarks.class);
					startActivityForResult(intent, 12);
					break;
				}
			}
			Toast.makeText(AddOrderCllActivity.this,"请完善地址",Toast.LENGTH_SHORT).show();
			break;
		// The current invoice flag goes out as "type", and the new flag returns under code 9.
		case R.id.relativefpfw://发单发票
			if(textfhdz.getText().length()>0){
				if(editshdz.getText().length()>0) {
					intent = new Intent(AddOrderCllActivity.this, ServerInvoiceActivity.class);
					intent.putExtra("type", typefp);
					startActivityForResult(intent, 9);
					break;
				}
			}
			Toast.makeText(AddOrderCllActivity.this,"请完善地址",Toast.LENGTH_SHORT).show();
			break;
		// The rider choice returns under code 13 with rider_id and a display name.
		case R.id.relativezdqs://发单指定骑手
			if(textfhdz.getText().length()>0){
				if(editshdz.getText().length()>0) {
					startActivityForResult(new Intent(this, SelectedKnights.class), 13);
					break;
				}
			}
			Toast.makeText(AddOrderCllActivity.this,"请完善地址",Toast.LENGTH_SHORT).show();
			break;
		// The price breakdown needs both address labels, the receiver name and the receiver phone.
		// It hands the end points and the latest quote to PayOrderActivity, so freightEntity must
		// be non-null by then.
		case R.id.textsm://距离价钱说明
			if(textfhdz.getText().length()==0||editshdz.getText().length()==0){
				Toast.makeText(AddOrderCllActivity.this,"请完善地址",Toast.LENGTH_SHORT).show();
				break;
			}
			if(editshdh.getText().length()==0){
				Toast.makeText(AddOrderCllActivity.this,"请填写收货人姓名",Toast.LENGTH_SHORT).show();
				break;
			}
			if(editshdz1.getText().length()==0){
				Toast.makeText(AddOrderCllActivity.this,"请填写收货人电话",Toast.LENGTH_SHORT).show();
				break;
			}
			if(freightEntity==null){
				break;
			}
				Intent in = new Intent(AddOrderCllActivity.this,PayOrderActivity.class);
				in.putExtra("start_wd",start_wd);
				in.putExtra("start_jd",start_jd);
				in.putExtra("end_wd",end_wd);
				in.putExtra("end_jd",end_jd);
				in.putExtra("freightEntity",freightEntity);
				System.out.println("打印动态加价："+freightEntity.getDongtai_cost());
				startActivity(in);
			break;
		// Ordering checks the same fields in the same order as the price breakdown, then
		// rightDatelist sends the request. The screen stays open until handlercll gets a success
		// message.
		case R.id.placeanorder://下单
			System.out.println("打印长度:"+editshdz.getText().length());
			if(textfhdz.getText().length()==0||editshdz.getText().length()==0){
				Toast.makeText(AddOrderCllActivity.this,"请完善地址",Toast.LENGTH_SHORT).show();
				break;
			}
			if(editshdh.getText().length()==0){
				Toast.makeText(AddOrderCllActivity.this,"请填写收货人姓名",Toast.LENGTH_SHORT).show();
				break;
			}
			if(editshdz1.getText().length()==0){
				Toast.makeText(AddOrderCllActivity.this,"请填写收货人电话",Toast.LENGTH_SHORT).show();
				break;
			}
			rightDatelist();
			break;
		default:
			break;
		}
	}

	/**
	 * Routes each sub-screen's result by request code. Most branches need a non-null data Intent.
	 * The camera branch also needs result code 188, and the gallery branch needs RESULT_OK.
	 * Branches that change the route, insurance or coupon send a fresh quote, while invoice,
	 * remarks and rider only change local fields.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data!=null&&requestCode==5){// AddressSearch's receiver, handled as the nearby-address result (11)
			data.putExtra("end_address_all", data.getStringExtra("address_all")).putExtra("end_address", data.getStringExtra("address_choice"))
					.putExtra("end_adcode", data.getStringExtra("adcode")).putExtra("end_jd", data.getStringExtra("jd")).putExtra("end_wd", data.getStringExtra("wd"));
			requestCode = 11;
		}
		if(data!=null&&requestCode==6){
			AddressEntity addressEntity = (AddressEntity) data.getSerializableExtra("address_model");
			if(addressEntity!=null) {
				// "start" fills the pickup label and start_id, start_jd and start_wd from the
				// chosen entry. "end" fills both receiver labels, the name, the phone and the
				// end_* fields, with end_id taken from the adcode.
				if ("start".equals(data.getStringExtra("start_end"))) {
					textfhdh.setText(addressEntity.getPhone());
					textfhdz.setText(addressEntity.getAddress()+"  "+addressEntity.getAddress_all());
					start_id = addressEntity.getId() + "";
					start_jd = addressEntity.getJd();
					start_wd = addressEntity.getWd();
				} else if("end".equals(data.getStringExtra("start_end"))){
					editshdjx.setText(addressEntity.getAddress());
					editshdz.setText(addressEntity.getAddress_all());
					end_id = addressEntity.getAdcode()+"";
					end_jd = addressEntity.getJd();
					end_wd = addressEntity.getWd();
					end_address = addressEntity.getAddress();
					end_address_all = addressEntity.getAddress_all();
					editshdh.setText(addressEntity.getName());
					editshdz1.setText(addressEntity.getPhone());
				}
			   // A quote is requested only once both sides have text, so choosing the pickup first
			   // sends nothing until a receiver is set.
			   if (textfhdz.getText().length()>0) {
                if(editshdz.getText().length()>0){
					request.getFreightListXB(UserInfoUtils.getInstance().getUser(AddOrderCllActivity.this).getApi_token(),
							UserInfoUtils.getInstance().getUser(AddOrderCllActivity.this).getMember_id(), start_id, end_jd,
							end_wd, zl + "", fdtime, server_money_no, coupon_id,xf+"", new ListCallback<FreightEntity>() {
								@Override
								public void onSuccess(FreightEntity t, String msg) {
									freightEntity = t;
									if(freightEntity.getCouponCost().equals("")||freightEntity.getCouponCost().equals("0")){
										textyhqxs.setText("暂无优惠券");
									}else{
										textyhqxs.setText(freightEntity.getCoupon_name());
									}
									System.out.println("价格打印："+freightEntity.getMoney());
									textjg.setText("￥"+freightEntity.getMoney());
									coupon_id = freightEntity.getCoupon_id();
									yhqfy = Double.valueOf(freightEntity.getCouponCost().toString());
									result_type = "money";
									System.out.println("优惠券ID:" + freightEntity.getCoupon_id() + "优惠券价格:" + freightEntity.getCouponCost()+"距离："+freightEntity.getDistance()+"总价返回基础费用:"+freightEntity.getBasic_cost()+" 天气加价:"+freightEntity.getDynamic_cost()+" 重量加价:"+freightEntity.getWeight_cost()+" 里程加价:"+freightEntity.getMileage_cost()+" 时间加价:"+freightEntity.getTimeslot_cost()+" 商家折扣率:"+freightEntity.getDiscount_sj());
									textsm.setText("距离"+freightEntity.getDistance()+"公里 >");
									juli = freightEntity.getDistance();
									dtjj = freightEntity.getDongtai_cost();
									jczfy = Double.valueOf(freightEntity.getBasic_cost().toString());
									ZZZJ = Double.valueOf(freightEntity.getMoney().toString());
								 }

								@Override
								public void onFailure(String errorCode, String msg) {
									ToastUtils.showToast(msg);
								}

								@Override
								public void onFinish() {
									super.onFinish();
								}
							});
				   }
			   }
			}
		}else if (requestCode == 188 && resultCode == 188) {//摄影OCR
			// The camera screen returns a "path" extra; a non-empty path is uploaded for
			// recognition.
			if(data  != null ){
			headStr = data.getStringExtra("path");
			if (!TextUtils.isEmpty(headStr)) {
				doUploadPictures();
			}
			}
		}else if (requestCode == 199 && resultCode == Activity.RESULT_OK){
			//图片选择结果回调
			if(data  != null ){
				// Only the first selected image is used, through its compressed path, although the
				// selector is configured for up to nine.
				List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
				headStr = selectList.get(0).getCompressPath();
				System.out.println("图片路径：" + headStr);
				// 取压缩后的路径
				if (!TextUtils.isEmpty(headStr)) {
					doUploadPictures();
				}
			}
		}else if(data!=null&&requestCode==9){//发单服务
			// "1" shows textxs. The flag itself also decides which tax fields rightDatelist sends.
			typefp=data.getStringExtra("typefp");
			if(typefp.equals("1")){
				textxs.setVisibility(View.VISIBLE);
			}else{
				textxs.setVisibility(View.GONE);
			}
		}else if(data!=null&&requestCode==10){//发单保价
			// The insurance screen returns both the fee and the declared value. The value, not the
			// fee, goes into the quote as server_money_no, and bjfy keeps the fee as a number.
			server_money=data.getStringExtra("server_money");
			server_money_no=data.getStringExtra("server_money_no");
			textbj.setText("保价"+server_money_no+"元");
			bjfy = Double.valueOf(server_money.toString());
			request.getFreightListXB(UserInfoUtils.getInstance().getUser(AddOrderCllActivity.this).getApi_token(),
					UserInfoUtils.getInstance().getUser(AddOrderCllActivity.this).getMember_id(), start_id, end_jd,
					end_wd, zl + "", fdtime, server_money_no, coupon_id,xf+"", new ListCallback<FreightEntity>() {
						@Override
						public void onSuccess(FreightEntity t, String msg) {
							freightEntity = t;
							if(freightEntity.getCouponCost().equals("")||freightEntity.getCouponCost().equals("0")){
								textyhqxs.setText("暂无优惠券");
							}else{
								textyhqxs.setText(freightEntity.getCoupon_name());
							}
							textjg.setText("￥"+freightEntity.getMoney());
							coupon_id = freightEntity.getCoupon_id();
							yhqfy = Double.valueOf(freightEntity.getCouponCost().toString());
							result_type = "money";
							System.out.println("优惠券ID:"+freightEntity.getCoupon_id()+"优惠券价格:"+freightEntity.getCouponCost()+"距离："+freightEntity.getDistance()+"总价返回基础费用:"+freightEntity.getBasic_cost()+" 天气加价:"+freightEntity.getDynamic_cost()+" 重量加价:"+freightEntity.getWeight_cost()+" 里程加价:"+freightEntity.getMileage_cost()+" 时间加价:"+freightEntity.getTimeslot_cost()+" 商家折扣率:"+freightEntity.getDiscount_sj());
							textsm.setText("距离"+freightEntity.getDistance()+"公里 >");
							juli = freightEntity.getDistance();
							dtjj = freightEntity.getDongtai_cost();
							jczfy = Double.valueOf(freightEntity.getBasic_cost().toString());
							ZZZJ = Double.valueOf(freightEntity.getMoney().toString());
						}

						@Override
						public void onFailure(String errorCode, String msg) {
							ToastUtils.showToast(msg);
						}

						@Override
						public void onFinish() {
							super.onFinish();
						}
					});


		}else if(data!=null&&requestCode==11){//选择可配送地址
			// The nearby-address picker returns plain string extras: end_adcode becomes end_id,
			// along with end_jd, end_wd and both address texts. The name and phone fields keep
			// their previous text.
			editshdz.setText(data.getStringExtra("end_address_all"));
			editshdjx.setText(data.getStringExtra("end_address"));
			end_id = data.getStringExtra("end_adcode");
			end_jd = data.getStringExtra("end_jd");
			end_wd = data.getStringExtra("end_wd");
			end_address= data.getStringExtra("end_address");
			end_address_all = data.getStringExtra("end_address_all");
			if (textfhdz.getText().length()>0) {
				if(editshdz.getText().length()>0){
					request.getFreightListXB(UserInfoUtils.getInstance().getUser(AddOrderCllActivity.this).getApi_token(),
							UserInfoUtils.getInstance().getUser(AddOrderCllActivity.this).getMember_id(), start_id, end_jd,
							end_wd, zl + "", fdtime, server_money_no, coupon_id,xf+"", new ListCallback<FreightEntity>() {
								@Override
								public void onSuccess(FreightEntity t, String msg) {
									freightEntity = t;
									if(freightEntity.getCouponCost().equals("")||freightEntity.getCouponCost().equals("0")){
										textyhqxs.setText("暂无优惠券");
									}else{
										textyhqxs.setText(freightEntity.getCoupon_name());
									}
									textjg.setText("￥"+freightEntity.getMoney());
									coupon_id = freightEntity.getCoupon_id();
									yhqfy = Double.valueOf(freightEntity.getCouponCost().toString());
									result_type = "money";
									System.out.println("优惠券ID:" + freightEntity.getCoupon_id() + "优惠券价格:" + freightEntity.getCouponCost()+"距离："+freightEntity.getDistance()+"总价返回基础费用:"+freightEntity.getBasic_cost()+" 天气加价:"+freightEntity.getDynamic_cost()+" 重量加价:"+freightEntity.getWeight_cost()+" 里程加价:"+freightEntity.getMileage_cost()+" 时间加价:"+freightEntity.getTimeslot_cost()+" 商家折扣率:"+freightEntity.getDiscount_sj());
									textsm.setText("距离"+freightEntity.getDistance()+"公里 >");
									juli = freightEntity.getDistance();
									dtjj = freightEntity.getDongtai_cost();
									jczfy = Double.valueOf(freightEntity.getBasic_cost().toString());
									ZZZJ = Double.valueOf(freightEntity.getMoney().toString());
								}

								@Override
								public void onFailure(String errorCode, String msg) {
									ToastUtils.showToast(msg);
								}

								@Override
								public void onFinish() {
									super.onFinish();
								}
							});
				}
			}
		}else if(data!=null&&requestCode==12){//发单备注
			System.out.println("返回参数:"+data.getStringExtra("remarks"));
			// Remarks are shown in full and stored for the order; the second label is set to an
			// ellipsis.
			remarks = data.getStringExtra("remarks");
			textbz.setText(remarks);
			textbz1.setText("......");
		}else if(data!=null&&requestCode==13){//指定骑士
			// The stored rider_id goes into the order; only the name is shown.
			rider_id = data.getStringExtra("rider_id");
			textqsxs.setText(data.getStringExtra("name"));
		}else if(data!=null&&requestCode==7){//优惠券
			// Coupon result: a result_type of "money" labels the value as yuan, and anything else
			// labels it as a discount with 折; both parse the value into yhqfy. The quote that
			// follows carries the chosen coupon_id, and its reply then replaces the label,
			// coupon_id and result_type with the server's values.
			coupon_id = data.getStringExtra("coupon_id");
			result_type = data.getStringExtra("result_type");
			if(result_type.equals("money")){
				String number =  data.getStringExtra("money");
				yhqfy = Double.valueOf(number.toString());
				textyhqxs.setText(number+"元优惠券一张");
			}else if(!TextUtils.isEmpty(data.getStringExtra("money"))){// "" when no coupon was chosen
				String number =  data.getStringExtra("money");
				textyhqxs.setText(number+"折优惠券一张");
				yhqfy = Double.valueOf(number.toString());
			}

			// No address check here; the coupon button only opens once both addresses and a
			// positive total exist.
			request.getFreightListXB(UserInfoUtils.getInstance().getUser(AddOrderCllActivity.this).getApi_token(),
					UserInfoUtils.getInstance().getUser(AddOrderCllActivity.this).getMember_id(), start_id, end_jd,
					end_wd, zl + "", fdtime, server_money_no, coupon_id,xf+"", new ListCallback<FreightEntity>() {
						@Override
						public void onSuccess(FreightEntity t, String msg) {
							freightEntity = t;
							if(freightEntity.getCouponCost().equals("")||freightEntity.getCouponCost().equals("0")){
								textyhqxs.setText("暂无优惠券");
							}else{
								textyhqxs.setText(freightEntity.getCoupon_name());
								}
							textjg.setText("￥"+freightEntity.getMoney());
							coupon_id = freightEntity.getCoupon_id();
							yhqfy = Double.valueOf(freightEntity.getCouponCost().toString());
							result_type = "money";
							System.out.println("优惠券ID:" + freightEntity.getCoupon_id() + "优惠券价格:" + freightEntity.getCouponCost()+"距离："+freightEntity.getDistance()+"总价返回基础费用:"+freightEntity.getBasic_cost()+" 天气加价:"+freightEntity.getDynamic_cost()+" 重量加价:"+freightEntity.getWeight_cost()+" 里程加价:"+freightEntity.getMileage_cost()+" 时间加价:"+freightEntity.getTimeslot_cost()+" 商家折扣率:"+freightEntity.getDiscount_sj());
							textsm.setText("距离"+freightEntity.getDistance()+"公里 >");
							juli = freightEntity.getDistance();
							dtjj = freightEntity.getDongtai_cost();
							jczfy = Double.valueOf(freightEntity.getBasic_cost().toString());
							ZZZJ = Double.valueOf(freightEntity.getMoney().toString());
						}

						@Override
						public void onFailure(String errorCode, String msg) {
							ToastUtils.showToast(msg);
						}

						@Override
						public void onFinish() {
							super.onFinish();
						}
					});
		}
	}


	/**
	 * 提交订单
	 */
	private void rightDatelist(){
		// Builds the order JSON from the screen's state and posts it. Fields that were never set,
		// such as coupon_id, remarks, rider_id and server_money_no, are null, and JSONObject.put
		// with a null value removes the key, so those keys are simply absent.
		String url= NetConst.ADDXD;
		System.out.println("====>>下单url:"+url);
		JSONObject object = new JSONObject();
		try {
			object.put("model", "0");
			object.put("start_id", start_id);
			object.put("coupon_id", coupon_id);
			object.put("weight", zl);
			object.put("start_at", fdtime);
			object.put("tip", xf);
			// iscode mirrors the real-name switch stored under "shm": "true" sends "1", and
			// anything else sends "0".
			if(SpUtil.get("shm", "").equals("true")){
				object.put("iscode", "1");
			}else{
				object.put("iscode", "0");
			}
			object.put("remarks", remarks);
			object.put("isbox", "0");
			object.put("insured",server_money_no);
			// tax_type: with no invoice it is "1". With an invoice, the stored fptype decides: "1"
			// gives "1", "2" gives "2", and any other value gives "3".
			if (typefp.equals("0")) {
				object.put("tax_type", "1");
			} else {
				if((SpUtil.get("fptype",""
						)).equals("1")) {
					object.put("tax_type", "1");
				}else if((SpUtil.get("fptype",""
						)).equals("2")) {
					object.put("tax_type", "2");
				}else {
					object.put("tax_type", "3");
				}
			}

			// With an invoice, the title and content come from the stored invoice details. A tax
			// number is sent only for fptype "3"; otherwise an empty string is sent.
			if (typefp.equals("0")) {
				object.put("tax_title", "");
				object.put("tax_content","");
				object.put("tax_number", "");
			} else {
				object.put("tax_title", SpUtil.get("fpname",""));
				object.put("tax_content", SpUtil.get("fpyx",""));
				if((SpUtil.get("fptype",""
						)).equals("3")){
					object.put("tax_number", SpUtil.get("fpsh",""));
				}else{
					object.put("tax_number", "");
				}
			}
			object.put("rider_id", rider_id);
			object.put("end_name", editshdh.getText().toString());
			object.put("end_phone", editshdz1.getText().toString());
			// end_adcode takes end_id, which every receiver path fills from an adcode.
			object.put("end_adcode", end_id);
			object.put("end_jd", end_jd);
			object.put("end_wd", end_wd);
			object.put("end_address", end_address);
			object.put("end_address_all", end_address_all);
			// editfjh's text, which photo recognition fills from getZjm, goes out as
			// end_transcoding.
			object.put("end_transcoding", editfjh.getText().toString());
			object.put("end_doorplate", editmph.getText().toString());
			object.put("member_id", UserInfoUtils.getInstance().getUser(this).getMember_id());
			object.put("api_token", UserInfoUtils.getInstance().getUser(this).getApi_token());
			object.put("appid", SpUtil.get("appid",""));
			object.put("type", "2");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String json = object.toString();
		System.out.println("下单优惠券ID:"+coupon_id);
		System.out.println("下单post传json:"+json);
		// On code "0", the data object is parsed into bean and message 1 is posted, which opens
		// payment. Any other code posts message 2 and shows the server's message. A network
		// failure also posts message 2. Exceptions while reading or parsing the reply are caught
		// and dropped, so no message is posted in that case.
		Okhttp3Utils.getInstance().doPostJson(url, json, new Okhttp3Utils.MyNetCall() {
			@Override
			public void success(Call call, Response response) throws IOException {
				try {
					String result = response.body().string();
					System.out.println("===>>下单成功："+result);
					JSONObject jsonObject = new JSONObject(result);
					String errcode = jsonObject.getString("code");
					if(!errcode.equals("0")){
						Message msg = new Message();
						msg.what = 2;
						handlercll.sendMessage(msg);
						ToastUtils.ToastCllShow(jsonObject.getString("message"));
						return;
					}

					if (jsonObject.getString("code").equals("0")) {
						JSONObject data = new JSONObject(jsonObject
								.getString("data"));
						// bean must be assigned before message 1 is posted, because handlercll
						// reads it on the main thread.
						bean = JsonCllUtil.parseJsonToBean(jsonObject.getString("data"), AddOrderCllBean.class);
						Message msg = new Message();
						msg.what = 1;
						handlercll.sendMessage(msg);
					} else {
						Message msg = new Message();
						msg.what = 2;
						handlercll.sendMessage(msg);
						ToastUtils.ToastCllShow(jsonObject.getString("message"));
					}
				}catch (Exception e) {

				}
			}

			@Override
			public void failed(Call call, IOException e) {
				Message msg = new Message();
				msg.what = 2;
				handlercll.sendMessage(msg);

			}
		});

	}

	/**
	 * Runs on the main thread. Message 1 opens the payment list with the new order and finishes
	 * this screen. Message 2 reaches the default branch and leaves the screen as it is, so the
	 * user can try again.
	 */
	@SuppressLint("HandlerLeak")
	Handler handlercll = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what)
			{
				case 1:
					// Formats the total with two decimals, so 12.5 gives "12.50"; a total of 0 or
					// less is sent as "0" instead.
					String zzzj = new DecimalFormat("#.00").format(ZZZJ);
					PreferencesUtils.putInt(AddOrderCllActivity.this, "ischeck_id",0);
					Intent intent = new Intent(AddOrderCllActivity.this,PayListActivity.class);
					intent.putExtra("order_id",bean.order_id);
					intent.putExtra("order_type","1");
					if (ZZZJ <= 0){
						intent.putExtra("order_money","0");
					} else {
						intent.putExtra("order_money",""+zzzj);
					}
					// countdown carries paid_wait_at from the order reply; the end points and the
					// latest quote are passed along as well.
					intent.putExtra("countdown",bean.paid_wait_at);
					intent.putExtra("start_wd",start_wd);
					intent.putExtra("start_jd",start_jd);
					intent.putExtra("end_wd",end_wd);
					intent.putExtra("end_jd",end_jd);
					intent.putExtra("freightEntity",freightEntity);
					startActivity(intent);
					finish();
					break;
				default:
					break;
			}
		};
	};

	/**
	 * 解析粘贴的收货信息
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Runs off the main thread, since Android rejects network calls there. Sends the
			// pasted text to an address-resolve service. The signature is the MD5 of app id,
			// method, timestamp and secret joined in that order. The body carries app_id, method,
			// ts, sign and a data JSON holding the text with multimode "false". The raw reply goes
			// to handler under the key "value"; any failure is only printed, and the form stays
			// unchanged.
			try {
				String addressStr = editfzdz.getText().toString().trim().replaceAll(" +", "");
				String ts = DateUtil.dataOne(DateUtil.getCurrentTime_Today());
				String app_id="YOUR_APP_ID";
				String app_secret="YOUR_APP_SECRET";
				String method="cloud.address.resolve";
				HashMap<String, String> headers = new HashMap<>();
				headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				HashMap<String, String> paramsMap = new HashMap<>();

				String sig = app_id + method + ts + app_secret;
				sig = sig.replace("@",ts);

				sig = MD5.textmd5(sig);
				String data  = new JSONObject().put("text", editfzdz.getText().toString().trim()).put("multimode", "false").toString();
				Map<String, String> bodyParams = new HashMap<>();
				bodyParams.put("app_id",app_id);
				bodyParams.put("method", method);
				bodyParams.put("ts",ts);
				bodyParams.put("sign",sig);
				bodyParams.put("data",data);
				HttpResponse httpResponse = HttpUtils.doPost(NetConst.KOP_HOST, "/api", "POST", headers, paramsMap, bodyParams);
				String result = EntityUtils.toString(httpResponse.getEntity());
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("value", result);
                msg.setData(bundle);
                handler.sendMessage(msg); // 向Handler发送消息,更新UI

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	};

	/**
	 * Created while the activity is built on the main thread, so handleMessage runs there and may
	 * touch views. It reads the first result in the reply's data array. Province, city and county
	 * names together fill both receiver labels, detail fills the doorplate field, and name and
	 * mobile fill the receiver fields. The paste text is then sent to getAddressListZhi, whose
	 * first match sets the end_* fields before a quote. JSON errors are printed and leave the
	 * fields as they were.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String address = msg.getData().getString("value");
			try {
				JSONObject jsonObject = new JSONObject(address);
				String ycs_addr = jsonObject.getString("data");
				JSONArray jsonArray = new JSONArray(ycs_addr);

				editshdjx.setText(jsonArray.getJSONObject(0).getString("province_name") + jsonArray.getJSONObject(0).getString("city_name") + jsonArray.getJSONObject(0).getString("county_name"));
				editshdz.setText(jsonArray.getJSONObject(0).getString("province_name") + jsonArray.getJSONObject(0).getString("city_name") + jsonArray.getJSONObject(0).getString("county_name"));
				editmph.setText(jsonArray.getJSONObject(0).getString("detail"));
				editshdh.setText(jsonArray.getJSONObject(0).getString("name"));
				editshdz1.setText(jsonArray.getJSONObject(0).getString("mobile"));
				request.getAddressListZhi(UserInfoUtils.getInstance().getUser(AddOrderCllActivity.this).getApi_token(),
						editfzdz.getText().toString().trim(), new ListCallback<AddressEntityDetail>() {
					@Override
					public void onSuccess(AddressEntityDetail addressDetail, String msg) {
						// Only list entry 0 is used; its adcode becomes end_id, as on every other
						// receiver path.
						end_id = addressDetail.getList().get(0).getAdcode();
						end_jd = addressDetail.getList().get(0).getJd();
						end_wd = addressDetail.getList().get(0).getWd();
						end_address= addressDetail.getList().get(0).getAddress();
						end_address_all = addressDetail.getList().get(0).getAddress_all();
						if (textfhdz.getText().length()>0) {
                            if(editshdz.getText().length()>0){
							request.getFreightListXB(UserInfoUtils.getInstance().getUser(AddOrderCllActivity.this).getApi_token(),
									UserInfoUtils.getInstance().getUser(AddOrderCllActivity.this).getMember_id(), start_id, end_jd,
									end_wd, zl + "", fdtime, server_money_no, coupon_id,xf+"", new ListCallback<FreightEntity>() {
										@Override
										public void onSuccess(FreightEntity t, String msg) {
											freightEntity = t;
											if(freightEntity.getCouponCost().equals("")||freightEntity.getCouponCost().equals("0")){
												textyhqxs.setText("暂无优惠券");
											}else{
												textyhqxs.setText(freightEntity.getCoupon_name());
											}
											textjg.setText("￥"+freightEntity.getMoney());
											coupon_id = freightEntity.getCoupon_id();
											yhqfy = Double.valueOf(freightEntity.getCouponCost().toString());
											result_type = "money";
											System.out.println("优惠券ID:" + freightEntity.getCoupon_id() + "优惠券价格:" + freightEntity.getCouponCost()+"距离："+freightEntity.getDistance()+"总价返回基础费用:"+freightEntity.getBasic_cost()+" 天气加价:"+freightEntity.getDynamic_cost()+" 重量加价:"+freightEntity.getWeight_cost()+" 里程加价:"+freightEntity.getMileage_cost()+" 时间加价:"+freightEntity.getTimeslot_cost()+" 商家折扣率:"+freightEntity.getDiscount_sj());
											textsm.setText("距离"+freightEntity.getDistance()+"公里 >");
											juli = freightEntity.getDistance();
											dtjj = freightEntity.getDongtai_cost();
											jczfy = Double.valueOf(freightEntity.getBasic_cost().toString());
											ZZZJ = Double.valueOf(freightEntity.getMoney().toString());
										}

										@Override
										public void onFailure(String errorCode, String msg) {
											ToastUtils.showToast(msg);
										}

										@Override
										public void onFinish() {
											super.onFinish();
										}
									});
                            }
						}
					}

					@Override
					public void onFailure(String errorCode, String msg) {
						ToastUtils.showToast(msg);
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};



	/**
	 * 弹出上传照片对话框
	 */
	private void showUpLoadPictuerDailog() {
		// Shows a full-width photo source dialog that touching outside does not dismiss. Gallery
		// opens the picture selector with cropping and compression and returns under code 199;
		// camera opens the camera screen under code 188. Both results end in doUploadPictures
		// through onActivityResult.
		if (mUpLoadPictureDialog == null) {
			mUpLoadPictureDialog = new UpLoadPictureDialog(this);
		}
		Window window = mUpLoadPictureDialog.getWindow();
		WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
		p.width = WindowManager.LayoutParams.MATCH_PARENT;
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(p);
		mUpLoadPictureDialog.show();
		mUpLoadPictureDialog.setCanceledOnTouchOutside(false);
		mUpLoadPictureDialog.setMenuListener(new UpLoadPictureDialog.MenuListener() {
			@Override
			public void onCancel() {
				mUpLoadPictureDialog.dismiss();
			}
			@Override
			public void onSelect() {
				try {
					mUpLoadPictureDialog.dismiss();
					// Output is compressed into the directory returned by DownloadUtil's
					// isExistDir("press"), and onActivityResult reads getCompressPath from the
					// first item.
					PictureSelector.create(AddOrderCllActivity.this)
							.openGallery(PictureMimeType.ofImage())
							.theme(R.style.picture_default_style)
							.maxSelectNum(9)
							.minSelectNum(0)
							.imageSpanCount(4)
							.selectionMode(2)
							.previewImage(true)
							.previewVideo(true)
							// 是否可预览音频
							.enablePreviewAudio(true)
							.isCamera(false)
							// 是否裁剪
							.enableCrop(true)
							// 压缩输出格式
							.imageFormat(".png")
							.isZoomAnim(true)
							.sizeMultiplier(0.5f)
							.setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
							.compress(true)
							.withAspectRatio(16, 9)
							.hideBottomControls(false)
							.isGif(true)
							.compressSavePath(DownloadUtil.get().isExistDir("press"))
							// 是否开启自由缩放和拖拽裁剪
							.freeStyleCropEnabled(true)
							.circleDimmedLayer(true)
							// 是否显示裁剪框
							.showCropFrame(true)
							// 是否显示裁剪表格
							.showCropGrid(true)
							.openClickSound(true)
							.previewEggs(true)
							.cropCompressQuality(10)
							.minimumCompressSize(300)
							.synOrAsy(true)
							.cropWH(330, 300)
							.rotateEnabled(true)
							.scaleEnabled(true)
							.videoQuality(1)
							.videoMaxSecond(15)
							.videoMinSecond(10)
							.recordVideoSecond(30)
							.isDragFrame(true)
							.circleDimmedLayer(false)
							.showCropFrame(true)
							.forResult(199);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onCamera() {
				mUpLoadPictureDialog.dismiss();
				Intent mIntent = new Intent(AddOrderCllActivity.this, CameraActivity.class);
				startActivityForResult(mIntent, 188);
			}
		});
	}
	/**
	 * 上传图片
	 */
	public void doUploadPictures() {
		// Uploads headStr as the multipart field upload_file, together with the user's member_id
		// and api_token (each only when non-empty) and fixed type, folder, object_id and file_type
		// values. The data.url of a 200 reply is passed to addressOcr. The recognition reply fills
		// editfjh and ZJM from getZjm. Type 1 then opens the candidate popup from its list, and
		// type 2 puts its remark into the paste box, which starts a text parse through the
		// watcher.
		File file = null;
		if (!TextUtils.isEmpty(headStr)) {
			file = new File(headStr);
		}
		AsyncHttpClient client = new AsyncHttpClient();
		String url = NetConst.UPLOAD_HEAD_URL;
		RequestParams params = new RequestParams();
		try {
			// RequestParams.put with a File throws FileNotFoundException when the file is missing;
			// that case is printed, and the upload goes ahead without the file.
			if (file != null) {
				params.put("upload_file", file);
			}
		} catch (Exception e) {
			System.out.println("文件不存在----------");
		}
		if (!TextUtils.isEmpty(UserInfoUtils.getInstance().getUser(this).getMember_id())) {
			params.put("member_id", UserInfoUtils.getInstance().getUser(this).getMember_id());
		}
		if (!TextUtils.isEmpty(UserInfoUtils.getInstance().getUser(this).getApi_token())) {
			params.put("api_token", UserInfoUtils.getInstance().getUser(this).getApi_token());
		}
		params.put("type", "2");
		params.put("folder", "app");
		params.put("object_id", "1");
		params.put("file_type", "image");
		params.put("appid",  SpUtil.get("appid",""));
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Only status 200 is processed. The reply must hold a data object with a url
				// field; otherwise the JSONException is printed and no recognition runs.
				if (statusCode == 200) {
					Log.i("====onSuccess====","=========@@@@@@@@@@@@@@@@@@@============成功啦！！！！！！！！！！！！！");

					String object = new String(responseBody);//响应内容
					Log.i("====onSuccess====", object);
					try {
						JSONObject jsonObject = new JSONObject(object);
						String ycs_addr = jsonObject.getString("data");
						JSONObject jsonObject1 = new JSONObject(ycs_addr);
						request.addressOcr(jsonObject1.getString("url"),
								UserInfoUtils.getInstance().getUser(AddOrderCllActivity.this).getApi_token(),
								SpUtil.get("appid",""),
								"2", UserInfoUtils.getInstance().getUser(AddOrderCllActivity.this).getMember_id(),
								new ListCallback<PictureZhiEntity>() {
							@Override
							public void onSuccess(PictureZhiEntity pictureZhi, String msg) {
								ToastUtils.showToast(msg);
								editfjh.setText(pictureZhi.getZjm());
								ZJM = pictureZhi.getZjm();
								// Other recognition types only update editfjh and ZJM.
								if(pictureZhi.getType()==1) {
									addressList = pictureZhi.getList();

									showPopListView();
								}else if(pictureZhi.getType()==2){
									editfzdz.setText(pictureZhi.getRemark());
								}
							}

							@Override
							public void onFailure(String errorCode, String msg) {
								ToastUtils.showToast(msg);
							}

							@Override
							public void onFinish() {
								super.onFinish();
							}
						});

					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				error.printStackTrace();// 打印错误原因
			}
		});
	}

	/**
	 * Inflates the popup list, wires it through handleListView, and shows it at 320 by 400 dp just
	 * below editshdjx, offset 10 dp to the right and 20 px down.
	 */
	private void showPopListView() {
		View contentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
		handleListView(contentView);
		mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
				.setView(contentView)
				.size(UIUtils.dp2px(320),UIUtils.dp2px(400))
				.create()
				.showAsDropDown(editshdjx, UIUtils.dp2px(10), 20);
	}

	/**
	 * Fills the popup's list from addressList. A tapped entry fills both receiver labels, the
	 * doorplate, the name, the phone and all end_* fields, then requotes if both addresses have
	 * text and closes the popup. The check-more link opens address search with the paste text as
	 * keyword under request code 5 and closes the popup.
	 */
	private void handleListView(View contentView) {

		RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
		TextView check_more_tv = (TextView) contentView.findViewById(R.id.check_more_tv);
		check_more_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AddOrderCllActivity.this,AddressSearch.class);
				intent.putExtra("addresssearch",getIntent().getStringExtra("addresssearch"));
				intent.putExtra("keysearch",editfzdz.getText().toString().trim());
				startActivityForResult(intent,5);
				mListPopWindow.dissmiss();
			}
		});

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		AddressListZhinengAdapter adapter = new AddressListZhinengAdapter(this, new AddressListZhinengAdapter.AddressListListener() {
			@Override
			public void onItemClick(int position) {
				editshdjx.setText(addressList.get(position).getAddress());
				editshdz.setText(addressList.get(position).getAddress_all());
				editmph.setText(addressList.get(position).getDoorplate());
				editshdz1.setText(addressList.get(position).getPhone());
				editshdh.setText(addressList.get(position).getName());
				end_jd = addressList.get(position).getJd();
				end_wd = addressList.get(position).getWd();
				end_id = addressList.get(position).getAdcode();
				end_address= addressList.get(position).getAddress();
				end_address_all = addressList.get(position).getAddress_all();
				editshdh.setText(addressList.get(position).getName());
				editshdz1.setText(addressList.get(position).getPhone());
					if (textfhdz.getText().length()>0) {
                        if(editshdz.getText().length()>0){
							request.getFreightListXB(UserInfoUtils.getInstance().getUser(AddOrderCllActivity.this).getApi_token(),
									UserInfoUtils.getInstance().getUser(AddOrderCllActivity.this).getMember_id(), start_id, end_jd,
									end_wd, zl + "", fdtime, server_money_no, coupon_id,xf+"", new ListCallback<FreightEntity>() {
										@Override
										public void onSuccess(FreightEntity t, String msg) {
											freightEntity = t;
											if(freightEntity.getCouponCost().equals("")||freightEntity.getCouponCost().equals("0")){
												textyhqxs.setText("暂无优惠券");
											}else{
												textyhqxs.setText(freightEntity.getCoupon_name());
											}
											textjg.setText("￥"+freightEntity.getMoney());
											coupon_id = freightEntity.getCoupon_id();
											yhqfy = Double.valueOf(freightEntity.getCouponCost().toString());
											result_type = "money";
											System.out.println("优惠券ID:" + freightEntity.getCoupon_id() + "优惠券价格:" + freightEntity.getCouponCost()+"距离："+freightEntity.getDistance()+"总价返回基础费用:"+freightEntity.getBasic_cost()+" 天气加价:"+freightEntity.getDynamic_cost()+" 重量加价:"+freightEntity.getWeight_cost()+" 里程加价:"+freightEntity.getMileage_cost()+" 时间加价:"+freightEntity.getTimeslot_cost()+" 商家折扣率:"+freightEntity.getDiscount_sj());
											textsm.setText("距离"+freightEntity.getDistance()+"公里 >");
											juli = freightEntity.getDistance();
											dtjj = freightEntity.getDongtai_cost();
											jczfy = Double.valueOf(freightEntity.getBasic_cost().toString());
											ZZZJ = Double.valueOf(freightEntity.getMoney().toString());
										}

										@Override
										public void onFailure(String errorCode, String msg) {
											ToastUtils.showToast(msg);
										}

										@Override
										public void onFinish() {
											super.onFinish();
										}
									});
                        }
				     }
				if (mListPopWindow != null) {
					mListPopWindow.dissmiss();
				}
			}
		});
		// addressList must be set before the popup is built; only the type 1 recognition path sets
		// it.
		adapter.setData(addressList);
		recyclerView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}


	/**
	 * 今天各时分
	 * @return list
	 */
	private ArrayList<String> getTodayHourData() {
		// Lists today's selectable hours as labels such as "09点" or "14点", zero-padded below 10.
		// After minute 30 the current hour is skipped. For example, 14:25 gives
		// 14点 to 23点, 10 labels, and 14:45 gives 15点 to 23点, 9 labels.
		int hour = currentHour();
		int min = currentMin();
		if(min>30){
			hour=hour+1;
		}
		ArrayList<String> list = new ArrayList<>();
		for (int i = hour; i < 24; i++) {
			if (i < 10) {
				list.add("0" + i + "点");
			} else {
				list.add(i + "点");
			}
		}
		return list;
	}
	/**
	 * 明天各时分
	 * @return list
	 */
	private ArrayList<String> getHourData() {
		// All 24 hour labels, 00点 to 23点, used for tomorrow.
		int hour = 0;
		ArrayList<String> list = new ArrayList<>();
		for (int i = hour; i < 24; i++) {
			if (i < 10) {
				list.add("0" + i + "点");
			} else {
				list.add(i + "点");
			}
		}
		return list;
	}

	/**
	 * 分拾取器
	 * @return IPickerViewData
	 */
	private ArrayList<IPickerViewData> getMinData() {
		// Six minute labels in tens, 0分 to 50分. onOptionsSelect relies on the 分 suffix and on 0分
		// meaning the top of the hour.
		ArrayList<IPickerViewData> list = new ArrayList<>();
		for (int j = 0; j < 6; j++) {
			list.add(new PickerViewData((j * 10)+"分"));
		}
		return list;
	}

	private ArrayList<IPickerViewData> getMinDatanull() {
		// Six blank labels, for a row with no minute choice.
		ArrayList<IPickerViewData> list = new ArrayList<>();
		for (int j = 0; j < 6; j++) {
			list.add(new PickerViewData(""));
		}
		return list;
	}

	/**
	 * 每编历各时
	 * @return 分
	 */
	private ArrayList<ArrayList<IPickerViewData>> getmD() {//明天的分
		// One full minute list per hour, 24 in all, matching getHourData for tomorrow.
		ArrayList<ArrayList<IPickerViewData>> pickerOptions = new ArrayList<>();
		for (int i = 0; i < 24; i++) {
			pickerOptions.add(getMinData());
		}
		return pickerOptions;
	}
	/**
	 * 每编历各时
	 * @return 分
	 */
	private ArrayList<ArrayList<IPickerViewData>> getmD2() {
		// Builds today's minute lists, one per row of today's hour column. Entry 0 is blank to
		// match 立即取货. Entry 1 belongs to the first listed hour and holds only the minutes still
		// ahead, and later hours get all six. At 14:25 the hour stays 14, so sz = 24 - 14 + 1 =
		// 11, and entry 1 comes from getTodyMinData, which at minute 25 offers only 50分. At 14:45
		// the hour becomes 15, so sz = 10, and entry 1 comes from getTodyMinDataMax with 20分 to
		// 50分.
		int hour = currentHour();
		int min = currentMin();
		if(min>30)
			hour = hour+1;
		int sz =24-hour+1;
		ArrayList<ArrayList<IPickerViewData>> pickerOptions = new ArrayList<>();
		for (int i = 0; i < sz; i++) {
			if(i==0) {
				pickerOptions.add(getTodyMinDatanull());
			} else if(i==1){
				// hour exceeds the clock hour exactly when it moved forward past minute 30, so the
				// first listed hour is the next one and gets the wider list.
				if(hour>currentHour()){
					pickerOptions.add(getTodyMinDataMax());
				}else {
					pickerOptions.add(getTodyMinData());
				}
			}else {
				pickerOptions.add(getMinData());
			}
		}
		return pickerOptions;
	}

	/**
	 * 每编历各时
	 * @return 分
	 */
	private ArrayList<ArrayList<IPickerViewData>> getmD2null() {
		// Same layout as getmD2, but with one fewer entry and always getTodyMinData at entry 1; at
		// 14:25 it gives 10 lists.
		int hour = currentHour();
		int min = currentMin();
		if(min>30)
			hour = hour+1;
		int sz =24-hour;
		ArrayList<ArrayList<IPickerViewData>> pickerOptions = new ArrayList<>();
		for (int i = 0; i < sz; i++) {
			if(i==0) {
				pickerOptions.add(getTodyMinDatanull());
			} else if(i==1){
				pickerOptions.add(getTodyMinData());
			}else {
				pickerOptions.add(getMinData());
			}
		}
		return pickerOptions;
	}

	/**
	 * 当前可选时间
	 */
	private ArrayList<IPickerViewData> getTodyMinData() {
		// Minutes still open in the current hour, starting at index AdMin of the six tens. Minutes
		// 0 to 10 give 30分 to 50分, 11 to 20 give 40分 and 50分, and 21 to 30 give 50分 alone. Minutes
		// 31 to 50 set AdMin to 6, which yields an empty list. From 51 to 59 no inner case
		// matches, so AdMin stays 0 and all six show. getmD2 calls this only at minute 30 or less.
		int cuMin = currentMin();
		int AdMin=0;
		if (cuMin <= 40 || cuMin > 50) {
			if (cuMin <= 10) {
				AdMin = 3;
			} else if (cuMin > 10 && cuMin <= 20) {
				AdMin = 4;
			} else if (cuMin > 20 && cuMin <= 30) {
				AdMin = 5;
			}else if (cuMin > 30 && cuMin <= 40) {
				AdMin = 6;
			}
		} else {
			AdMin = 6;
		}
		if(currentHour()>23&cuMin>35)
			AdMin = 5;
		ArrayList<IPickerViewData> list = new ArrayList<>();
		for (int j = AdMin; j < 6; j++) {
			list.add(new PickerViewData((j * 10)+"分"));
		}
		
		return list;
	}

	/**
	 * 当前分钟与小时
	 */
	private int currentMin (){
		// Each call reads the clock afresh, but the pickers are built once in instantiation, so
		// their lists reflect the time the screen opened.
		Calendar a = Calendar.getInstance();
		return   a.get(Calendar.MINUTE);
	}
	private int currentHour (){
		Calendar a = Calendar.getInstance();
		return   a.get(Calendar.HOUR_OF_DAY);
	}

	/**
	 * 当前可选时间最大
	 */
	private ArrayList<IPickerViewData> getTodyMinDataMax() {
		// Minutes for the next hour when the current minute is past 30: 31 to 40 gives 10分 to 50分,
		// 41 to 50 gives 20分 to 50分, and 51 to 59 gives 30分 to 50分. At minute 30 or less no case
		// matches, and all six show.
		int cuMin = currentMin();
		int AdMin=0;
		if (cuMin > 40 && cuMin <= 50) {
			AdMin = 2;
		} else if (cuMin > 30 && cuMin <= 40) {
			AdMin = 1;
		} else if (cuMin > 50 && cuMin <= 60) {
			AdMin = 3;
		}
		if(currentHour()>23&cuMin>35)
			AdMin = 5;
		ArrayList<IPickerViewData> list = new ArrayList<>();
		for (int j = AdMin; j < 6; j++) {
			list.add(new PickerViewData((j * 10)+"分"));
		}
		return list;
	}

	/**
	 * 当前可选时间
	 */
	private ArrayList<IPickerViewData> getTodyMinDatanull() {
		// Six blank labels used as entry 0 of today's minute lists, so the 立即取货 row adds an empty
		// string to the selection text.
		ArrayList<IPickerViewData> list = new ArrayList<>();
		for (int j = 0; j < 6; j++) {
			list.add(new PickerViewData(""));
		}
		return list;
	}
}
