/*
 * Runs the screen for placing a repeat delivery order. It loads an earlier order by the "order_id"
 * extra and re-saves that order's pickup and delivery addresses through UserRequest to get fresh
 * address ids. It then asks for a freight quote. The user can change addresses, item category and
 * weight, pickup time, tip, coupon and extra services, and each change lands in shared fields such
 * as start_id, end_id, weight_pro, start_at, tip_cd, insured_cd, coupon_money and result_type.
 * getFreight and freight() turn those fields into the two displayed prices, and the order buttons
 * copy everything into an Intent for PayOrderActivity. The detail reply reaches the views only
 * through the handler, which chains the two address saves before the first quote.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.Interface.BasePickerView;
import ixtatro.hsrd.com.ixtatro.Interface.DefaultCenterDecoration;
import ixtatro.hsrd.com.ixtatro.Interface.DefaultTopBar;
import ixtatro.hsrd.com.ixtatro.Interface.MixedTimePicker;
import ixtatro.hsrd.com.ixtatro.Interface.PickerView;
import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.AddressEntity;
import ixtatro.hsrd.com.ixtatro.model.FreightEntity;
import ixtatro.hsrd.com.ixtatro.model.IsSpellEntity;
import ixtatro.hsrd.com.ixtatro.model.LableEntity;
import ixtatro.hsrd.com.ixtatro.model.OrderXQBean;
import ixtatro.hsrd.com.ixtatro.model.PickerViewData;
import ixtatro.hsrd.com.ixtatro.model.ProductEntity;
import ixtatro.hsrd.com.ixtatro.model.TimeBean;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetData;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.ForgetPswNetData;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.DateUtil;
import ixtatro.hsrd.com.ixtatro.utils.JsonCllUtil;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.PickerViewDateUtil;
import ixtatro.hsrd.com.ixtatro.utils.PickerViewUtils;
import ixtatro.hsrd.com.ixtatro.utils.PreferencesUtils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.CategoryChoiceDialog;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;
import ixtatro.hsrd.com.ixtatro.view.ToggleButton;

public class AddOrderZLActivity extends BaseActivity implements View.OnClickListener, BaseNetEngine.OnNetTaskListener, MixedTimePicker.OnTimeSelectListener {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: 5 for
     * PerfectAddressActivity, 6 for ConsigneeAddressActivity (pickup and delivery alike, told
     * apart by the "start_end" extra), 7 for CouponActivity and 8 for ServerMoreActivity.
     */
    public static final int ADDRESS_RESULT = 5;
    public static final int ADDRESS_RESULTLIST = 6;
    public static final int COUPON_RESULTLIST = 7;
    public static final int SERVER_RESULTLIST = 8;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.slow_money_tv)
    TextView slowMoneyTv;
    @BindView(R.id.slow_arrivals_time_tv)
    TextView slowArrivalsTimeTv;
    @BindView(R.id.slow_order)
    LinearLayout slowOrder;
    @BindView(R.id.money_fast_tv)
    TextView moneyFastTv;
    @BindView(R.id.fast_arrivals_time_tv)
    TextView fastArrivalsTimeTv;
    @BindView(R.id.fast_order)
    LinearLayout fastOrder;
    @BindView(R.id.preferential_tv)
    TextView preferentialTv;
    @BindView(R.id.preferential_right_img)
    ImageView preferentialRightImg;
    @BindView(R.id.preferential_ll)
    LinearLayout preferentialLl;
    @BindView(R.id.start_address_detail_tv)
    TextView startAddressDetailTv;
    @BindView(R.id.start_phone_tv)
    TextView startPhoneTv;
    @BindView(R.id.start_address_rl)
    RelativeLayout startAddressRl;
    @BindView(R.id.end_address_detail_tv)
    TextView endAddressDetailTv;
    @BindView(R.id.end_phone_tv)
    TextView endPhoneTv;
    @BindView(R.id.end_address_rl)
    RelativeLayout endAddressRl;
    @BindView(R.id.sort_name_tv)
    TextView sortNameTv;
    @BindView(R.id.invoice_ll)
    LinearLayout invoiceLl;
    @BindView(R.id.remarks_tv)
    ClearEditText remarksTv;
    @BindView(R.id.take_time_tv)
    TextView takeTimeTv;
    @BindView(R.id.time_right_img)
    ImageView timeRightImg;
    @BindView(R.id.go_tv)
    TextView goTv;
    /**
     * The toggle is restored from the "isopen" preference in initView and read again at order
     * time. There it sets iscode, with opposite meanings for the ordinary and the fast button.
     */
    @BindView(R.id.open_close)
    ToggleButton openClose;
    @BindView(R.id.end_empty_tv)
    TextView endEmptyTv;
    @BindView(R.id.end_noempty_ll)
    LinearLayout endNoemptyLl;
    @BindView(R.id.address_pick_up_iv)
    TextView address_pick_up_iv;
    @BindView(R.id.pick_up_empty_tv)
    TextView pickUpEmptyTv;
    @BindView(R.id.pick_up_noempty_ll)
    LinearLayout pickUpNoemptyLl;
    @BindView(R.id.sort_ll)
    LinearLayout sortLl;
    @BindView(R.id.more_server)
    LinearLayout moreServer;
    @BindView(R.id.default_address)
    TextView defaultAddress;
    @BindView(R.id.box_ll)
    LinearLayout boxLl;
    @BindView(R.id.tip_money_ll)
    LinearLayout tipMoneyLl;
    @BindView(R.id.is_spell_ll)
    LinearLayout is_spell_ll;
    @BindView(R.id.insurance_ll)
    LinearLayout insuranceLl;
    @BindView(R.id.insurance_money)
    TextView insurance_money;
    /**
     * Its text is parsed with Integer.parseInt as a whole-yuan tip. The watcher set up in initView
     * keeps tip_cd and both prices in step with it.
     */
    @BindView(R.id.tip_money_tv)
    ClearEditText tipMoneyTv;
    @BindView(R.id.take_time_ll)
    LinearLayout takeTimeLl;
    @BindView(R.id.to_tv)
    TextView toTv;

    /**
     * Three-level day, hour and minute picker, built in initView from options1Items, options2Items
     * and options3Items. Its selection sets start_at and triggers a new quote.
     */
    OptionsPickerView pvOptions;
    /**
     * Month-day-hour-minute picker whose selection writes the formatted date into takeTimeTv only.
     */
    TimePickerView pvTime;
    /**
     * Built and shown only by selectTime.
     */
    MixedTimePicker mTimePicker;
    /**
     * Last address entities returned by the address screens. The end entity is sent back to
     * PerfectAddressActivity for editing whenever it exists, the start entity only while
     * click_choice is true.
     */
    AddressEntity start_addressEntity;
    AddressEntity end_addressEntity;
    boolean click_choice;
    UserRequest request;
    /**
     * Category list from getProductLable. The category dialog flips each entry's ischoice flag,
     * and the last flagged entry in list order becomes name_pro.
     */
    List<LableEntity> listLable = new ArrayList<LableEntity>();//商品类型
    /**
     * "1" for the ordinary (slow_order) button and "0" for the fast one. It is sent to
     * PayOrderActivity as "model".
     */
    String model;
    private RelativeLayout relativefhpd;
    /**
     * The pattern gives month, day and short weekday name in the Chinese locale.
     */
    SimpleDateFormat mDateFormat = new SimpleDateFormat(
            "MM月dd日  E", Locale.CHINA);
    CategoryChoiceDialog mCategoryChoiceDialog;
    List<AddressEntity> AddressList=new ArrayList<>();

    /**
     * Parsed from the "insured" extra of the ServerMoreActivity result and added into every price
     * recomputation.
     */
    float insured_cd=0;//保费
    /**
     * Integer tip taken from tipMoneyTv. It goes back to 0 whenever the field is empty.
     */
    int tip_cd=0;//小费
    /**
     * Id of the chosen coupon, sent as "coupon_id". It is set back to 0 when the coupon screen
     * returns no money.
     */
    int coupon_id;//优惠券id
    /**
     * An empty start_id or end_id means that side has no saved address yet. getFreight, the
     * category dialog, the coupon and more-services buttons and the order buttons all check these
     * before going on.
     */
    String start_id;
    String end_id;
    /**
     * Values copied from the chosen address entities and forwarded unchanged to PayOrderActivity.
     */
    String start_jd,start_wd,end_jd,end_wd;
    /**
     * Weight and category of the goods. weight_pro is also a precondition for a quote, while
     * name_pro only gates the order, coupon and more-services buttons.
     */
    String weight_pro;
    String name_pro;
    /**
     * Every assignment in this class gives fastmoney and slowmoney the same value. Both are shown
     * with two decimals and sent to PayOrderActivity as strings.
     */
    double fastmoney;
    double slowmoney;
    /**
     * Starts as the current date-time from DateUtil, the same value the picker sets for immediate
     * pickup. The options picker overwrites it, and it goes out with every quote request and with
     * the order.
     */
    String start_at=DateUtil.getTodayDateTime();
    String iscode;
    /**
     * Both are read from their fields only when an order button is pressed.
     */
    String remarks;
    String tip;
    /**
     * Filled from the detail response before handler message 1 is sent, together with the two
     * address fields declared below the rightDatelist method.
     */
    private OrderXQBean bean;//订单详情
    /**
     * Id of the earlier order, read from the launching Intent and sent in the detail request.
     */
    private String order_id;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_orderzl);
        // The launching Intent must carry an "order_id" extra. trim() is called straight on
        // getStringExtra's result, so a missing extra throws a NullPointerException here.
        order_id = getIntent().getStringExtra("order_id").trim();
        // Starts the order-detail request, which needs order_id from the line above. Its reply
        // reaches the views later, through the handler.
        rightDatelist();
        System.out.println("再来一单接收："+order_id);
        ButterKnife.bind(this);
        // mTitleView comes from BaseActivity. Its back button asks the same keep-editing question
        // as the hardware back key in onKeyDown.
        mTitleView.setLeftButton(R.mipmap.back_bt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new SweetAlertDialog(AddOrderZLActivity.this, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("是否继续发单？")
                        .setContentText("是否确定结束本次订单的编辑?")
                        .setCancelText("确认结束")
                        .setConfirmText("继续发单")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // "确认结束" ends editing: the activity finishes, the "ischeck_id"
                                // preference is reset to 0 and MainActivity is started.
                                finish();
                                sDialog.dismiss();
                                PreferencesUtils.putInt(AddOrderZLActivity.this, "ischeck_id", 0);
                                Intent intent = new Intent(AddOrderZLActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {

                                // "继续发单" only closes the dialog, so the form keeps everything
                                // entered so far.
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .show();


            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        relativefhpd = (RelativeLayout) findViewById(R.id.relativefhpd);
        openClose.setOpen(PreferencesUtils.getBoolean(this, "isopen"));
        // Created here. initData, the handler's address chain and getFreight all call this
        // instance, so it has to exist before any of them runs.
        request = new UserRequest();
        // Separate date picker kept alongside the options picker. setCyclic(false) keeps its
        // wheels from wrapping around, and its selection leaves start_at and the quote as they
        // were.
        pvTime = new TimePickerView(this, TimePickerView.Type.MONTH_DAY_HOUR_MIN);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                takeTimeTv.setText(getTime(date));
            }
        });


        //选项选择器
        pvOptions = new OptionsPickerView(this);
        // The first level holds just two days, index 0 for today and index 1 for tomorrow.
        // options2Items and options3Items are filled in the same order, so the same index picks
        // the same day at every level.
        options1Items.add(new TimeBean("今天"));
        options1Items.add(new TimeBean("明天"));
        // Today's hours start with the "立即取货" row, followed by the whole hours still left today.
        // Tomorrow gets all 24 hours.
        ArrayList<String> options1Items_01 = new ArrayList<>();
        options1Items_01.add("立即取货");
        options1Items_01.addAll(getTodayHourData());
        ArrayList<String> options1Items_02 = getHourData();
        options2Items.add(options1Items_01);
        options2Items.add(options1Items_02);
        ArrayList<String> options2Items_01 = new ArrayList<>();
        ArrayList<String> options2Items_02 = new ArrayList<>();
        ArrayList<String> options3Items_01 = new ArrayList<>();
        ArrayList<String> options3Items_02 = new ArrayList<>();
        // Minute rows per hour. For today, getmD2 gives one blank row for "立即取货" and then one row
        // per remaining hour, so its size equals options1Items_01's size. At 14:45 both have 10
        // entries: the immediate row plus "15点" to "23点".
        ArrayList<ArrayList<IPickerViewData>> cityList2 = getmD2();//今天
        ArrayList<ArrayList<IPickerViewData>> cityList = getmD();//明天
        options3Items.add(cityList2);
        options3Items.add(cityList);

        // The three nested lists must line up index by index: for day d and hour h,
        // options3Items.get(d).get(h) must exist. That is why the minute rows are built from the
        // same rounded hour as the hour list.
        pvOptions.setPicker(options1Items, options2Items, options3Items, true);

        pvOptions.setTitle("选择取货时间");
        // The default selection is today, "立即取货", with a blank minute. It matches the label set
        // below and the initial start_at.
        pvOptions.setCyclic(false, false, false);
        pvOptions.setSelectOptions(0, 0,0);
        takeTimeTv.setText("立即取货");
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onOptionsSelect(int options1, int option2,int options3) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3).getPickerViewText();

                if (tx.equals("今天立即取货")) {

                    // The fast arrival time is shown only for immediate pickup.
                    fastArrivalsTimeTv.setVisibility(View.VISIBLE);

                    // Immediate pickup resets start_at to the current date-time, the same form as
                    // its initial value.
                    start_at=DateUtil.getTodayDateTime();
                } else {
                    fastArrivalsTimeTv.setVisibility(View.GONE);
                    if (options1Items.get(options1).getPickerViewText().equals("今天")) {//今天
                        // "0分" is handled apart because the general replacement would leave a
                        // one-digit minute. "15点" with "0分" becomes " 15:00:00". "15点" with "20分"
                        // becomes "15:" + "20:" + "00", i.e. " 15:20:00". Each result is appended
                        // to today's date string from DateUtil.
                        if (options3Items.get(options1).get(option2).get(options3).getPickerViewText().equals("0分")){
                             start_at = DateUtil.getTodayDateTimes()+" " + options2Items.get(options1).get(option2).replace("点", ":00:00");
                        }else {
                            start_at = DateUtil.getTodayDateTimes()+" " + options2Items.get(options1).get(option2).replace("点", ":"+options3Items.get(options1).get(option2).get(options3).getPickerViewText().replace("分", ":")+"00");

                        }

                    } else if (options1Items.get(options1).getPickerViewText().equals("明天")) {//明天
                        // Built the same way as for today, but the date comes from
                        // DateUtil.getmoutianMD(1).
                        if (options3Items.get(options1).get(option2).get(options3).getPickerViewText().equals("0分")) {
                            start_at = DateUtil.getmoutianMD(1)+" " + options2Items.get(options1).get(option2).replace("点", ":00:00");
                        }else {
                            start_at = DateUtil.getmoutianMD(1)+" " + options2Items.get(options1).get(option2).replace("点", ":"+options3Items.get(options1).get(option2).get(options3).getPickerViewText().replace("分", ":")+"00");
                        }
                    }
                }
                // The label shows "立即取货" for immediate pickup and otherwise the full start_at
                // string.
                if (tx.equals("今天立即取货")) {
                    takeTimeTv.setText("立即取货");

                    fastArrivalsTimeTv.setVisibility(View.VISIBLE);

                } else {
                    takeTimeTv.setText(start_at);
                    fastArrivalsTimeTv.setVisibility(View.GONE);

                }
                // The quote request sends start_at, so a new pickup time asks for a new fare.
                getFreight();
            }
        });
       //小费监听
        tipMoneyTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A value below 1 is rejected by clearing the field. Clearing fires this watcher
                // again with empty text, and that second pass sets tip_cd to 0 and rebuilds both
                // prices.
                if(!TextUtils.isEmpty(s.toString())&&Integer.parseInt(s.toString().trim())<1){
                    showToast("小费金额必须大于0元");
                    tipMoneyTv.setText("");
                    return;
                }
                // At three digits only a warning is shown; the value is still taken as the tip
                // below.
                if(!TextUtils.isEmpty(s)&&s.toString().trim().length()==3){
                    showToast("小费金额不能大于3位数");
                }
                if (TextUtils.isEmpty(s.toString().trim())){
                    tip_cd=0;
                    // The price is the quoted fare (0 with no quote or no weight) plus insurance,
                    // less the coupon (a 折 coupon takes its tenths of the whole).
                    fastmoney="discount".equals(result_type)?(freight()+insured_cd)*coupon_money*0.1:freight()+insured_cd-coupon_money;
                    slowmoney=fastmoney;
                    moneyFastTv.setText("￥" + String.format("%.2f",fastmoney));
                    slowMoneyTv.setText("￥" + String.format("%.2f", slowmoney));
                }else {
                    // Both prices are rebuilt from the quoted fare plus tip and insurance, less the
                    // coupon (a 折 coupon takes its tenths of the whole, as the coupon result does).
                    // When the fare is 0, a tip of 5 with insurance 2 and a 3 yuan coupon gives ￥4.00.
                    tip_cd=Integer.parseInt(s.toString().trim());
                    fastmoney=freight();
                    slowmoney=freight();
                    fastmoney = "discount".equals(result_type)?(fastmoney+tip_cd+insured_cd)*coupon_money*0.1:fastmoney+tip_cd+insured_cd-coupon_money;
                    slowmoney = "discount".equals(result_type)?(slowmoney+tip_cd+insured_cd)*coupon_money*0.1:slowmoney+tip_cd+insured_cd-coupon_money;
                    moneyFastTv.setText("￥" + String.format("%.2f", fastmoney));
                    slowMoneyTv.setText("￥" + String.format("%.2f", slowmoney));
                }


            }
        });
    }

    /**
     * Uses a new SimpleDateFormat on each call, in the default locale, giving year-month-day and
     * 24-hour time with seconds.
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * True is returned for KEYCODE_BACK in every path, so the back key itself does not close the
     * screen. Leaving goes through the dialog's "确认结束" button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //当点击返回键时，调用onKeyDown
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText("是否继续发单？")
                    .setContentText("是否确定结束本次订单的编辑?")
                    .setCancelText("确认结束")
                    .setConfirmText("继续发单")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            finish();
                            sDialog.dismiss();
                            PreferencesUtils.putInt(AddOrderZLActivity.this, "ischeck_id", 0);
                            Intent intent = new Intent(AddOrderZLActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {

                            sweetAlertDialog.dismiss();
                        }
                    })
                    .show();

            // An open picker is dismissed as well. Both pickers are dismissed together if either
            // one is showing.
            if (pvOptions.isShowing() || pvTime.isShowing()) {
                pvOptions.dismiss();
                pvTime.dismiss();
                return true;
            } else if (pvTime.isShowing()) {
                pvTime.dismiss();
                return true;

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Rounds the current hour up once the minute is past 30, then lists that hour up to 23 as
     * zero-padded "HH点". At 14:45 this gives "15点" to "23点". At 23:45 the list is empty, leaving
     * only "立即取货" for today.
     */
    private ArrayList<String> getTodayHourData() {
        int hour = currentHour();
        if (currentMin()>30) {
            ++hour;
        }
        ArrayList<String> arrayList = new ArrayList<String>();
        for (int i = hour; i < 24; i++) {
            if (i < 10) {
                arrayList.add("0" + i + "点");
            } else
                arrayList.add(i + "点");
        }
        return arrayList;
    }

    /**
     * All 24 hours, zero-padded to two digits, "00点" to "23点".
     */
    private ArrayList<String> getHourData() {
        ArrayList<String> arrayList = new ArrayList<String>();
        for (int i = 0; i < 24; i++) {
            if (i<10){
                arrayList.add("0"+i+"点");
            }else
                arrayList.add(i+"点");
        }
        return arrayList;
    }
    /**
     * Six entries in steps of ten, "0分" to "50分". The first is "0分", not "00分", which is the text
     * onOptionsSelect checks for.
     */
    private ArrayList<IPickerViewData> getMinData() {
        ArrayList<IPickerViewData> arrayList = new ArrayList<IPickerViewData>();
        for (int i = 0; i < 6; i++) {
                arrayList.add(new PickerViewData(i*10 + "分"));
        }
        return arrayList;
    }
    /**
     * Six blank entries, the same shape as getTodyMinDatanull.
     */
    private ArrayList<IPickerViewData> getMinDatanull() {
        ArrayList<IPickerViewData> arrayList = new ArrayList<IPickerViewData>();
        for (int i = 0; i < 6; i++) {
                arrayList.add(new PickerViewData(""));
        }
        return arrayList;
    }
    /**
     * One full minute row for each of tomorrow's 24 hours, matching getHourData.
     */
    private ArrayList<ArrayList<IPickerViewData>>

    getmD(){
        ArrayList<ArrayList<IPickerViewData>> arrayList_arr = new ArrayList<ArrayList<IPickerViewData>>();
        for (int i = 0; i < 24 ; i++) {
                arrayList_arr.add(getMinData());
        }
        return arrayList_arr;
    }

    /**
     * Uses the same rounded hour as getTodayHourData, so 24 - hour + 1 rows match the hour list
     * plus its "立即取货" row. Row 0 is blank. Row 1, the first real hour, gets a trimmed minute list:
     * getTodyMinDataMax when the hour was rounded up, getTodyMinData otherwise. Later rows get all
     * six minutes. At 14:20 the hour stays 14, there are 11 rows, and row 1 ("14点") comes from
     * getTodyMinData.
     */
    private ArrayList<ArrayList<IPickerViewData>>
    getmD2(){
        //取得当前的小时
        int hour = currentHour();
        if (currentMin()>30) {
            ++hour;
        }
        int i=24-hour+1;
        ArrayList<ArrayList<IPickerViewData>> arrayList_arr = new ArrayList<ArrayList<IPickerViewData>>();
        for (int j = 0; j < i ; j++) {
            if (j==0){
                arrayList_arr.add(getTodyMinDatanull());
            }else if (j==1){
                if(hour> currentHour()) {
                    arrayList_arr.add(getTodyMinDataMax());
                }else
                    arrayList_arr.add(getTodyMinData());
            }else
                arrayList_arr.add(getMinData());
        }
        return arrayList_arr;
    }
    /**
     * Builds 24 - hour rows, one fewer than getmD2, and uses getTodyMinData for row 1 whether or
     * not the hour was rounded.
     */
    private ArrayList<ArrayList<IPickerViewData>>
    getmD2null(){
        //取得当前的小时
        int hour = currentHour();
        if (currentMin()>30) {
            ++hour;
        }
        int i=24-hour;
        ArrayList<ArrayList<IPickerViewData>> arrayList_arr = new ArrayList<ArrayList<IPickerViewData>>();
        for (int j = 0; j < i ; j++) {
            if (j==0){
                arrayList_arr.add(getTodyMinDatanull());
            }else if (j==1){
                arrayList_arr.add(getTodyMinData());
            }else
                arrayList_arr.add(getMinData());
        }
        return arrayList_arr;
    }

    /**
     * Picks the first ten-minute slot offered in the current hour from the current minute. At
     * minute 5 it starts at index 3 ("30分" to "50分"). At minute 20 it starts at index 4 ("40分",
     * "50分"). At minute 25 only "50分" is left. getmD2 uses it for the current hour when the minute
     * is 30 or less.
     */
    private ArrayList<IPickerViewData> getTodyMinData() {
        //取得当前10分钟间隔的分钟
        int current = currentMin();
        int min;
        if (current>40&&current<=50){
            min=6;
        }else if (current>10&&current<=20){
            min=4;
        }else if (current>20&&current<=30){
            min=5;
        }else if(current>30&&current<=40){
            min=6;
        }else if (current<=10){
            min=3;
        }else{
            min=0;
        }
        if(currentHour()>23 && current>35){
            min=5;
        }

        ArrayList<IPickerViewData> arrayList = new ArrayList<IPickerViewData>();
        for (int i = min; i < 6; i++) {
            arrayList.add(new PickerViewData(i * 10 + "分"));
        }
        return arrayList;
    }
    /**
     * Used for the rounded-up next hour, so the offered slots start later the later the current
     * minute is. At minute 35 they start from "10分", at 45 from "20分", at 55 from "30分". Minutes
     * up to 30 keep the full list from "0分".
     */
    private ArrayList<IPickerViewData> getTodyMinDataMax() {
        //取得当前的分钟
        int current = currentMin();
        int min;
        if (current>40&&current<=50){
            min=2;
        }else if(current>30&&current<=40){
            min=1;
        }else if (current>50&&current<=60){
            min=3;
        }else {
            min=0;
        }
        if(currentHour()>23 && current>35){
            min=5;
        }

        ArrayList<IPickerViewData> arrayList = new ArrayList<IPickerViewData>();
        for (int i = min; i < 6; i++) {
            arrayList.add(new PickerViewData(i * 10 + "分"));
        }
        return arrayList;
    }
    /**
     * Six blank entries for the "立即取货" hour row. The blank minute text keeps the concatenated
     * choice equal to "今天立即取货".
     */
    private ArrayList<IPickerViewData> getTodyMinDatanull() {

        ArrayList<IPickerViewData> arrayList = new ArrayList<IPickerViewData>();
        for (int i = 0; i < 6; i++) {
            arrayList.add(new PickerViewData(""));
        }
        return arrayList;
    }
    /**
     * Both helpers read a fresh Calendar on every call, in the device's default time zone.
     */
    private int currentHour(){
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }
    private  int currentMin(){
        return Calendar.getInstance().get(Calendar.MINUTE);
    }


    @Override
    public void initData() {
        // The two requests here are independent; neither waits for the other.
        request.getProductLable(UserInfoUtils.getInstance().getUser(this).getApi_token(), UserInfoUtils.getInstance().getUser(this).getMember_id(),new ListCallback<ProductEntity>() {
            @Override
            public void onSuccess(ProductEntity obj, String action) {
                // The server list replaces listLable and its first entry is preselected, so entry
                // 0 must exist. Only the label is set here; name_pro and weight_pro stay as they
                // were.
                listLable=obj.getStdmodes();
                listLable.get(0).setIschoice(true);
                sortNameTv.setText(listLable.get(0).getName()+"/1公斤");
                // Kept as a string and passed unchanged to ServerMoreActivity.
                insured_ratio = obj.getInsured_ratio();//保费比例

            }

            @Override
            public void onFailure(String code, String msg) {
                showToast(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
        request.isSpell(UserInfoUtils.getInstance().getUser(this).getApi_token(), UserInfoUtils.getInstance().getUser(this).getMember_id(),new ListCallback<IsSpellEntity>() {
            @Override
            public void onSuccess(IsSpellEntity obj, String action) {

                // Kept for the slow_order button, which refuses the ordinary order when the open
                // value is "2". "1" shows the relativefhpd row, and any other value hides it.
                isSpellEntity=obj;
                if (isSpellEntity!=null){
                    System.out.println("是否开启拼单:"+isSpellEntity.getOpen());
                    if ("1".equals(isSpellEntity.getOpen())){

                        relativefhpd.setVisibility(View.VISIBLE);

                    }else{
                        relativefhpd.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                showToast(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
    /**
     * 订单详情数据
     */
    private void rightDatelist(){
        final String url = NetConst.GET_ORDERDETAIL_URL;
        System.out.println("====>>订单详情获取url:" + url);
        // The body carries the user token and member id from UserInfoUtils, "appid" from SpUtil,
        // type "2" and the order id. A JSONException is only printed, and the partly filled body
        // is still sent.
        JSONObject json = new JSONObject();
        try {
            json.put("api_token", UserInfoUtils.getInstance().getUser(this).getApi_token());
            json.put("appid", SpUtil.get("appid", ""));
            json.put("type", "2");
            json.put("member_id", UserInfoUtils.getInstance().getUser(this).getMember_id());
            json.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String posttring = json.toString();
        final Okhttp3Utils o3 = Okhttp3Utils.getInstance();
        // The callback does not touch views itself. Each outcome becomes a Message for the
        // handler: what 1 for a usable order and 2 otherwise.
        o3.doPostJson(url, posttring, new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                try {
                    String orderList = response.body().string();
                    System.out.println("===>>订单详情获取成功：" + orderList);
                    JSONObject rootjsonArray = new JSONObject(orderList);
                    // A non-"0" code sends message 2. The handler does not act on it, so the form
                    // stays as initView left it.
                    if (!rootjsonArray.getString("code").equals("0")) {
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                    if(rootjsonArray.getString("code").equals("0")){
                        // Parsing "data" as a JSONObject first makes any data value that is not an
                        // object fall into the catch before bean parsing.
                        new JSONObject(rootjsonArray.getString("data"));
                         bean = JsonCllUtil.parseJsonToBean(rootjsonArray.getString("data"), OrderXQBean.class);
                        // These fields must be set before message 1 is sent, because the handler
                        // reads them on the main thread.
                        start_address_qs=bean.start_address;
                        end_address_zz=bean.end_address;
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }else {
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {

                }
            }
            @Override
            public void failed(Call call, IOException e) {
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        });
    }
    /**
     * Pickup and delivery addresses of the earlier order, copied out of bean for the handler.
     */
    private OrderXQBean.START_ADDRESS start_address_qs;//取货地址
    private OrderXQBean.END_ADDRESS end_address_zz;//收货地址
    /**
     * Created in a field initializer while the activity is built on the UI thread, so it handles
     * messages on the main looper. Only what 1 is acted on.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                startPhoneTv.setText(start_address_qs.phone);
                startAddressDetailTv.setText(start_address_qs.address_all);
                endPhoneTv.setText(end_address_zz.phone);
                endAddressDetailTv.setText(end_address_zz.address_all);
                pickUpNoemptyLl.setVisibility(View.VISIBLE); pickUpEmptyTv.setVisibility(View.GONE);
                endNoemptyLl.setVisibility(View.VISIBLE); endEmptyTv.setVisibility(View.GONE);
                // The label joins stdmode, "/", the weight and "公斤". The same two values become
                // name_pro and weight_pro, which the order buttons require.
                sortNameTv.setText(bean.stdmode+"/"+bean.weight+"公斤");
                name_pro=bean.stdmode;//物品类型
                weight_pro=bean.weight;//物品重量
                // Re-saves the old pickup address with zjmressEdit. The delivery address is saved
                // only after that succeeds, and getFreight runs only after both, since it needs
                // start_id and end_id.
                request.zjmressEdit(start_address_qs.jd, start_address_qs.wd, start_address_qs.adcode, start_address_qs.name, "", start_address_qs.phone,start_address_qs.sex,start_address_qs.doorplate, start_address_qs.address,start_address_qs.address_all,
                        UserInfoUtils.getInstance().getUser(AddOrderZLActivity.this).getApi_token(), SpUtil.get("appid", ""), "2",UserInfoUtils.getInstance().getUser(AddOrderZLActivity.this).getMember_id(),
                        new ListCallback<AddressEntity>() {
                            @Override
                            public void onSuccess(final AddressEntity obj, String action) {
                                System.out.println("打印："+obj.getId());
                                // The re-saved pickup address supplies the start_id used for
                                // quotes and orders.
                                start_id=obj.getId();
                                start_jd=obj.getJd();
                                start_wd=obj.getWd();
                                request.zjmressEdit(end_address_zz.jd, end_address_zz.wd, end_address_zz.adcode, end_address_zz.name, "", end_address_zz.phone, end_address_zz.sex,end_address_zz.doorplate, end_address_zz.address, end_address_zz.address_all,
                                        UserInfoUtils.getInstance().getUser(AddOrderZLActivity.this).getApi_token(), SpUtil.get("appid", ""), "2", UserInfoUtils.getInstance().getUser(AddOrderZLActivity.this).getMember_id(),
                                        new ListCallback<AddressEntity>() {
                                            @Override
                                            public void onSuccess(AddressEntity obj, String action) {
                                                System.out.println("打印1："+obj.getId());
                                                // The delivery side is saved inside the pickup
                                                // callback, so end_id is set last and getFreight
                                                // sees both ids.
                                                end_id=obj.getId();
                                                end_jd=obj.getJd();
                                                end_wd=obj.getWd();
                                                getFreight();

                                            }

                                            @Override
                                            public void onFailure(String code, String msg) {
                                                // A failure on either save only shows a toast. The
                                                // chain stops there and no quote is asked for.
                                                showToast(msg);
                                            }

                                            @Override
                                            public void onFinish() {
                                                super.onFinish();
                                            }
                                        });

                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                showToast(msg);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }
                        });

            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    @Override
    public void onSuccess(BaseNetData obj, int requestType) {
        // Only request type 3 is handled. Response code 1 opens EditInfoActivity with type
        // "register", shows the message and closes this screen; code 0 only shows the message.
        if (3 == requestType) {
            ForgetPswNetData resp = (ForgetPswNetData) obj;
            if (1 == resp.responseCode) {
                Intent intent=new Intent(this,EditInfoActivity.class);
                intent.putExtra("type","register");
                startActivity(intent);
                showToast(resp.responseDesc);
                finish();

            } else if (resp.responseCode == 0) {
                showToast(resp.responseDesc);

            }

        }
    }

    @Override
    public void onFailure(VolleyError error, int requestType) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    /**
     * Cases that need a complete form check pickup id, delivery id, weight and category, in that
     * order; the order buttons also check start_at. Each stops with a toast at the first value
     * missing. The category case checks only the two ids.
     */
    @OnClick({R.id.default_address, R.id.preferential_ll, R.id.slow_order, R.id.fast_order, R.id.take_time_ll, R.id.more_server,R.id.sort_ll,R.id.start_address_rl,R.id.end_address_rl,R.id.address_pick_up_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sort_ll://物品类型选择
                if(TextUtils.isEmpty(start_id)){
                    showToast("取货地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(end_id)){
                    showToast("收货地址不能为空");
                    return;
                }
                // The dialog is built once and reused. Each opening refreshes it from listLable
                // and stretches it to full width with content height.
                if(mCategoryChoiceDialog==null){
                    mCategoryChoiceDialog=new CategoryChoiceDialog(this,listLable,true);
                }
                mCategoryChoiceDialog.addMenuAll(listLable);
                Window window = mCategoryChoiceDialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);

                mCategoryChoiceDialog.show();
                mCategoryChoiceDialog.setMenuListener(new CategoryChoiceDialog.MenuListener() {
                    @Override
                    public void onItemSelected(int site, String name) {
                        // Tapping an item flips its ischoice flag, so several items can be flagged
                        // at once.
                        boolean choice=listLable.get(site).isIschoice();
                        listLable.get(site).setIschoice(!choice);

                    }

                    @Override
                    public void onCancel(String weight) {
                        // Closing the dialog delivers the chosen weight. The loop keeps the last
                        // flagged item's name, and the label changes only when a name exists. A
                        // new quote follows because weight_pro is part of the request.
                        weight_pro=weight;
                        for (int i = 0; i < listLable.size(); i++) {
                            if(listLable.get(i).isIschoice()){
                                name_pro=listLable.get(i).getName();
                            }
                        }
                        if(!TextUtils.isEmpty(name_pro)){
                            sortNameTv.setText(name_pro+"/"+weight_pro+"公斤");
                        }
                            mCategoryChoiceDialog.dismiss();
                            getFreight();

                    }
                });
                break;
            // Pickup and delivery both use ConsigneeAddressActivity with request code 6. The
            // "start_end" extra, returned in the result, says which side to fill.
            case R.id.address_pick_up_iv:
                Intent intent = new Intent(this, ConsigneeAddressActivity.class);
                intent.putExtra("address", "choice");
                intent.putExtra("start_end", "start");//上门取货
                startActivityForResult(intent, ADDRESS_RESULTLIST);
                break;
            case R.id.default_address:
                Intent intent1 = new Intent(this, ConsigneeAddressActivity.class);
                intent1.putExtra("address", "choice");
                intent1.putExtra("start_end", "end");
                startActivityForResult(intent1, ADDRESS_RESULTLIST);
                break;
            case R.id.more_server://更多服务
                if(TextUtils.isEmpty(start_id)){
                    showToast("取货地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(end_id)){
                    showToast("收货地址不能为空");
                    return;
                }
                if(TextUtils.isEmpty(weight_pro)) {
                    showToast("请选择物品类别和重量");
                    return;
                }
                if(TextUtils.isEmpty(name_pro)) {
                    showToast("请选择物品类别");
                    return;
                }
                // The current service choices are sent along so ServerMoreActivity can show them
                // again. invoiceLl's visibility goes as its int value.
                Intent intent2 = new Intent(this, ServerMoreActivity.class);
                intent2.putExtra("insured_ratio",insured_ratio);
                intent2.putExtra("invoiceLl",invoiceLl.getVisibility());
                intent2.putExtra("name_type",name_type);//发票抬头类型
                intent2.putExtra("tax_type",tax_type);
                intent2.putExtra("tax_number",tax_number);
                intent2.putExtra("tax_title",tax_title);
                intent2.putExtra("tax_content",tax_content);
                intent2.putExtra("isbox",isbox);
                intent2.putExtra("server_money_no",server_money_no);//保费金额
                startActivityForResult(intent2, SERVER_RESULTLIST);
                break;
            case R.id.start_address_rl:
                Intent intent3 = new Intent(this, PerfectAddressActivity.class);
                // The start entity is passed for editing only when click_choice is set.
                if (start_addressEntity != null && click_choice) {
                    intent3.putExtra("address_entity", start_addressEntity);
                }
                intent3.putExtra("start_end", "start");
                startActivityForResult(intent3, ADDRESS_RESULT);
                break;
            case R.id.end_address_rl:
                Intent intent4 = new Intent(this, PerfectAddressActivity.class);
                if (end_addressEntity != null) {
                    intent4.putExtra("address_entity", end_addressEntity);
                }
                intent4.putExtra("start_end", "end");
                startActivityForResult(intent4, ADDRESS_RESULT);
                break;

            case R.id.preferential_ll://优惠卷
                if(TextUtils.isEmpty(start_id)){
                    showToast("取货地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(end_id)){
                    showToast("收货地址不能为空");
                    return;
                }
                if(TextUtils.isEmpty(weight_pro)) {
                    showToast("请选择物品类别和重量");
                    return;
                }
                if(TextUtils.isEmpty(name_pro)) {
                    showToast("请选择物品类别");
                    return;
                }
                // Without a quote yet, the tap only requests one. The user has to tap again after
                // the quote arrives to open the coupon list.
                if (freightEntity == null) {
                    getFreight();
                    return;
                }
                Intent intent5 = new Intent(this, CouponActivity.class);
                intent5.putExtra("ismanger",true);
                // Needs the freight quote: coupons are matched against its basic cost.
                intent5.putExtra("money",freightEntity.getBasic_cost());
                intent5.putExtra("status","0");
                startActivityForResult(intent5, COUPON_RESULTLIST);
                break;
            case R.id.take_time_ll://取货时间
                pvOptions.show();
                break;
            case R.id.slow_order://普通
                //点击下单
                if (isSpellEntity.getOpen().equals("2")){
                    showToast("抱歉！此订单不支持拼单");
                    return;
                }
                if(TextUtils.isEmpty(start_id)){
                    showToast("取货地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(end_id)){
                    showToast("收货地址不能为空");
                    return;
                }
                if(TextUtils.isEmpty(weight_pro)) {
                    showToast("请选择物品类别和重量");
                    return;
                }
                if(TextUtils.isEmpty(name_pro)) {
                    showToast("请选择物品类别");
                    return;
                }
                if (TextUtils.isEmpty(start_at) ) {
                    showToast("请选择取货时间");
                    return;
                }
                // Ordinary orders send model "1", and iscode "0" when the toggle is open. The fast
                // button uses model "0" and the reverse iscode mapping.
                model="1";//普单
                if (openClose.isOpen()){
                    iscode="0";
                }else{
                    iscode="1";
                }

                remarks = remarksTv.getText().toString().trim();//备注
                tip=tipMoneyTv.getText().toString().trim();//小费
                Intent intent6 = new Intent(this, PayOrderActivity.class);
                intent6.putExtra("model", model);
                intent6.putExtra("start_id", start_id);
                intent6.putExtra("start_jd", start_jd);
                intent6.putExtra("start_wd", start_wd);
                intent6.putExtra("end_jd", end_jd);
                intent6.putExtra("end_wd", end_wd);
                intent6.putExtra("end_id", end_id);
                intent6.putExtra("coupon_id",coupon_id);
                intent6.putExtra("name_pro", name_pro);
                intent6.putExtra("weight_pro", weight_pro);
                intent6.putExtra("start_at", start_at);
                intent6.putExtra("tip", tip);
                intent6.putExtra("iscode", iscode);
                intent6.putExtra("remarks", remarks);
                intent6.putExtra("isbox", isbox);
                // The "insured" extra carries server_money_no and "insured_no" carries insured,
                // the reverse of what the field names suggest.
                intent6.putExtra("insured", server_money_no);
                intent6.putExtra("insured_no", insured);
                intent6.putExtra("tax_type", tax_type);
                intent6.putExtra("tax_title", tax_title);
                intent6.putExtra("tax_number", tax_number);
                intent6.putExtra("tax_content", tax_content);
                intent6.putExtra("freightEntity",freightEntity);
                // Prices go as their default double text, e.g. 24.0 becomes "24.0", not the
                // two-decimal text shown on screen.
                intent6.putExtra("fastmoney",fastmoney+"");
                intent6.putExtra("slowmoney",slowmoney+"");
                intent6.putExtra("coupon_money",coupon_money);
                intent6.putExtra("result_type",result_type);
                // This screen stays open behind PayOrderActivity, with the form as it was.
                startActivity(intent6);
                break;
            case R.id.fast_order://快单
                // Same checks as the ordinary order, but without the isSpellEntity check.
                if(TextUtils.isEmpty(start_id)){
                    showToast("取货地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(end_id)){
                    showToast("收货地址不能为空");
                    return;
                }
                if(TextUtils.isEmpty(weight_pro)) {
                    showToast("请选择物品类别和重量");
                    return;
                }
                if(TextUtils.isEmpty(name_pro)) {
                    showToast("请选择物品类别");
                    return;
                }
                if (TextUtils.isEmpty(start_at) ) {
                    showToast("请选择取货时间");
                    return;
                }
                // Fast order: model "0", and iscode "1" when the toggle is open.
                model="0";//快单
                if (openClose.isOpen()){
                    iscode="1";
                }else{
                    iscode="0";
                }

                remarks = remarksTv.getText().toString().trim();//备注
                tip=tipMoneyTv.getText().toString().trim();//小费
                Intent intent7 = new Intent(this, PayOrderActivity.class);
                intent7.putExtra("model", model);
                intent7.putExtra("start_id", start_id);
                intent7.putExtra("start_jd", start_jd);
                intent7.putExtra("start_wd", start_wd);
                intent7.putExtra("end_jd", end_jd);
                intent7.putExtra("end_wd", end_wd);
                intent7.putExtra("end_id", end_id);
                intent7.putExtra("coupon_id",coupon_id);
                intent7.putExtra("name_pro", name_pro);
                intent7.putExtra("weight_pro", weight_pro);
                intent7.putExtra("start_at", start_at);
                intent7.putExtra("tip", tip);
                intent7.putExtra("iscode", iscode);
                intent7.putExtra("remarks", remarks);
                intent7.putExtra("isbox",isbox );
                intent7.putExtra("insured", server_money_no);
                intent7.putExtra("insured_no", insured);
                intent7.putExtra("tax_type", tax_type);
                intent7.putExtra("tax_title", tax_title);
                intent7.putExtra("tax_number", tax_number);
                intent7.putExtra("tax_content", tax_content);
                intent7.putExtra("freightEntity",freightEntity);
                intent7.putExtra("fastmoney",fastmoney+"");
                intent7.putExtra("slowmoney",slowmoney+"");
                intent7.putExtra("coupon_money",coupon_money);
                intent7.putExtra("result_type",result_type);
                startActivity(intent7);
                break;


        }
    }


    private void selectTime() {
        // Writes static fields on PickerView, DefaultCenterDecoration and BasePickerView, so these
        // values are shared by every later reader of those classes, not just this picker.
        PickerView.sDefaultItemSize = 40;
        //选择器是否循环滚动 设置false可关闭循环滚动
        PickerView.sDefaultIsCirculation = true;
        PickerView.sOutTextSize = 14;
        PickerView.sCenterTextSize = 18;
        PickerView.sCenterColor = Color.BLACK;
        PickerView.sOutColor = Color.GRAY;
        DefaultCenterDecoration.sDefaultLineWidth = 0.1f;
        DefaultCenterDecoration.sDefaultLineColor = Color.GRAY;
        //是否无限滚动
        //无限滚动会误事
        BasePickerView.sDefaultIsCirculation = false;
        //中间item间距
        int vSpin = PickerViewUtils.dip2px(this, 10);
        int hSpin = PickerViewUtils.dip2px(this, 0);
        // Left and right margins are 10 dp converted to pixels; top and bottom are the negation of
        // a zero-dp value, i.e. zero.
        DefaultCenterDecoration.sDefaultMarginRect = new Rect(vSpin, -hSpin, vSpin, -hSpin);


        //取货开始数据
        Long startTime =Long.valueOf(System.currentTimeMillis()+3600000 +"");
        //取货结束时间
        Long endTime=Long.valueOf(System.currentTimeMillis()+86400000 +"");
        // This activity is given as the select listener, so choices from this picker go to
        // onTimeSelect.
        mTimePicker = new MixedTimePicker.Builder(this,
                3,
                this)//拼装模式
                .setContainsEndDate(false)//设置是否包含end时间
                .setTimeMinuteOffset(60)//限制最少时间间隔，仅mixed拼装模式时有效
                .setRangDate(startTime, endTime)//设置时间选择的范围
                .setFormatter(new MixedTimePicker.DefaultFormatter() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public CharSequence format(MixedTimePicker picker, int unit,
                                               Date time, int value) {
                        // For unit 1 the label is "现在立即取货" when PickerViewDateUtil finds no day
                        // offset from now, and "今天" otherwise. Other units use the default
                        // formatter.
                        if (unit == 1) {
                            long timeStamp = time.getTime();
                            long now = System.currentTimeMillis();
                            //利用时间戳的差值判断是否显示现在
                            int offDay = PickerViewDateUtil
                                    .getDayOffset(timeStamp, now);
                            if (offDay == 0) {//说明和现在一天内
                                return "现在立即取货";
                            } else {
                                return "今天";
                            }
                        } else
                            return super.format(picker, unit, time, value);
                    }
                })
                .create();

        // Touching outside the dialog dismisses it.
        mTimePicker.getPickerDialog().setCanceledOnTouchOutside(true);
        //单独设置topbarStyle（注意，必须在show之前调用）
        ((DefaultTopBar) mTimePicker.getTopBar()).getTitleView().setText("请选择时间");
        mTimePicker.show();
    }


    @Override
    public void onTimeSelect(MixedTimePicker picker, Date date) {
    }
    /**
     * First picker level: the day labels.
     */
    private ArrayList<TimeBean> options1Items = new ArrayList<>();

    /**
     * Second level: one hour list per day, indexed like options1Items.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    /**
     * Third level: for each day, one minute list per hour row. options3Items.get(d).size() must
     * equal options2Items.get(d).size().
     */
    private ArrayList<ArrayList<ArrayList<IPickerViewData>>> options3Items = new ArrayList<>();

    /**
     * For a "money" coupon this is the yuan amount taken off. For a "discount" coupon it is the
     * rate in tenths, so 8 multiplies the total by 0.8.
     */
    double coupon_money;//优惠券金额
    /**
     * Null until the first quote arrives. Until then freight() counts as 0, and the coupon button
     * requests a quote instead of opening.
     */
    FreightEntity freightEntity;
    String name_type;//发票抬头取名
    String tax_type;
    String tax_number;//纳税人识别码
    String tax_title; //发票抬头
    String tax_content;//发票内容
    /**
     * Comes from the product list and is passed to ServerMoreActivity.
     */
    String insured_ratio;//保费比例
    /**
     * Raw insurance text from ServerMoreActivity. It is parsed into insured_cd and also decides
     * whether the insurance row shows.
     */
    String insured;//输入的
    String isbox;//是否需要饭盒
    /**
     * Shown in the insurance row and sent to PayOrderActivity under "insured".
     */
    String server_money_no;//保费价格数字
    IsSpellEntity isSpellEntity;
    /**
     * "money" or "discount". While it is still null, the price formulas take the subtracting form,
     * because only "discount" switches to multiplying.
     */
    String result_type;//优惠卷类型

    /**
     * Asks for the fare once both addresses and the weight are set, keeps it in freightEntity and
     * shows it with tip, insurance and coupon, as the coupon result does.
     */
    private void getFreight(){
        // Without both address ids and a weight no request is made, and the shown prices stay as
        // they were.
        if(TextUtils.isEmpty(start_id)||TextUtils.isEmpty(end_id)||TextUtils.isEmpty(weight_pro)){
            return;
        }
        // start_at goes with the ids and weight, so a new pickup time changes the request.
        request.getFreightList(UserInfoUtils.getInstance().getUser(this).getApi_token(),UserInfoUtils.getInstance().getUser(this).getMember_id(),
                start_id,end_id,weight_pro,start_at,new ListCallback<FreightEntity>() {
                    @Override
                    public void onSuccess(FreightEntity t, String msg) {
                        // With money "20", tip 5 and insurance 2, a 3 yuan "money" coupon shows
                        // ￥24.00. An "8" discount coupon shows ￥21.60, since 27 × 8 × 0.1 = 21.6.
                        freightEntity=t;
                        if("discount".equals(result_type)){
                            fastmoney=(freight()+tip_cd+insured_cd)*coupon_money*0.1;
                        }else {
                            fastmoney=freight()+tip_cd+insured_cd-coupon_money;
                        }
                        slowmoney=fastmoney;
                        moneyFastTv.setText("￥" + String.format("%.2f",fastmoney));
                        slowMoneyTv.setText("￥" + String.format("%.2f", slowmoney));
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // On failure freightEntity keeps the previous quote, if any, and only a
                        // toast is shown.
                        showToast(msg);
                    }
                });
    }

    /**
     * The quoted fare, or 0 with no quote or no weight.
     */
    private double freight(){
        // Double.parseDouble needs the quote's money to be a number string.
        return freightEntity==null||TextUtils.isEmpty(weight_pro)?0:Double.parseDouble(freightEntity.getMoney());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; a result counts whenever data is not null.
        super.onActivityResult(requestCode, resultCode, data);
        //填写地址
        if (data != null && requestCode == ADDRESS_RESULT) {
            // The address screen must return a non-empty "initdata". A null "addressEntity" then
            // means that side was cleared, and its views go back to the empty prompt.
            if (!TextUtils.isEmpty(data.getStringExtra("initdata"))) {
                AddressEntity addressEntity = (AddressEntity) data.getSerializableExtra("addressEntity");
                if (addressEntity != null) {
                    if ("start".equals(data.getStringExtra("start_end"))) {
                        start_addressEntity = addressEntity;
                        start_id=addressEntity.getId()+"";
                        start_jd=addressEntity.getJd();
                        start_wd=addressEntity.getWd();
                        startPhoneTv.setText(addressEntity.getPhone());
                        // The detail line is the address followed directly by the doorplate, with
                        // no separator.
                        startAddressDetailTv.setText(addressEntity.getAddress()+addressEntity.getDoorplate());
                        pickUpNoemptyLl.setVisibility(View.VISIBLE);
                        pickUpEmptyTv.setVisibility(View.GONE);//上门取货的提示

                    } else if ("end".equals(data.getStringExtra("start_end"))) {
                        end_addressEntity = addressEntity;
                        end_id=addressEntity.getId()+"";
                        end_jd=addressEntity.getJd();
                        end_wd=addressEntity.getWd();
                        endPhoneTv.setText(addressEntity.getPhone());
                        endAddressDetailTv.setText(addressEntity.getAddress()+addressEntity.getDoorplate());
                        endNoemptyLl.setVisibility(View.VISIBLE);
                        endEmptyTv.setVisibility(View.GONE);

                    }
                    // Equal ids only warn; both addresses are kept and the order can still go on.
                    if (!TextUtils.isEmpty(start_id)&&!TextUtils.isEmpty(end_id)) {
                        if (end_id.equals(start_id)) {
                            showToast("您选择的起点和终点距离过近，是否重新选择！");
                        }
                    }

                } else {
                    if ("start".equals(data.getStringExtra("start_end"))) {
                        startPhoneTv.setText("");
                        startAddressDetailTv.setText("");
                        pickUpEmptyTv.setVisibility(View.VISIBLE);//上门取货的提示
                        pickUpNoemptyLl.setVisibility(View.GONE);

                    } else if ("end".equals(data.getStringExtra("start_end"))) {
                        endPhoneTv.setText("");
                        endAddressDetailTv.setText("");
                        endNoemptyLl.setVisibility(View.GONE);
                        endEmptyTv.setVisibility(View.VISIBLE);

                    }
                }
                FreightEntity freightEntity=this.freightEntity;
                // Asks for a new quote. getFreight returns at once unless both ids and a weight
                // are set.
                getFreight();
                // After an address change, the category dialog opens by itself when both addresses
                // exist and no category has been picked yet. Its listener works as in the sort_ll
                // case.
                if(TextUtils.isEmpty(name_pro)&&!TextUtils.isEmpty(start_id)&&!TextUtils.isEmpty(end_id)) {
                    if (mCategoryChoiceDialog == null) {
                        mCategoryChoiceDialog = new CategoryChoiceDialog(this, listLable, true);
                    }
                    mCategoryChoiceDialog.addMenuAll(listLable);
                    Window window = mCategoryChoiceDialog.getWindow();
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(params);

                    mCategoryChoiceDialog.show();
                    mCategoryChoiceDialog.setMenuListener(new CategoryChoiceDialog.MenuListener() {
                        @Override
                        public void onItemSelected(int site, String name) {
                            boolean choice=listLable.get(site).isIschoice();
                            listLable.get(site).setIschoice(!choice);

                        }
                        //如果选重量的操作
                        @Override
                        public void onCancel(String weight) {
                            weight_pro=weight;
                            for (int i = 0; i < listLable.size(); i++) {
                                if(listLable.get(i).isIschoice()){
                                    name_pro=listLable.get(i).getName();
                                }
                            }
                            if(!TextUtils.isEmpty(name_pro)){
                                sortNameTv.setText(name_pro+"/"+weight_pro+"公斤");
                            }
                            mCategoryChoiceDialog.dismiss();
                            getFreight();
                        }
                    });
                }


            }
        }
        if (data != null && requestCode == ADDRESS_RESULTLIST) {
            // This screen returns its choice as "address_model" and needs no "initdata". A null
            // entity changes nothing.
            AddressEntity addressEntity = (AddressEntity) data.getSerializableExtra("address_model");
            if (addressEntity != null) {
                if ("start".equals(data.getStringExtra("start_end"))) {
                    start_addressEntity = addressEntity;
                    start_id=addressEntity.getId()+"";
                    start_jd=addressEntity.getJd();
                    start_wd=addressEntity.getWd();
                    startPhoneTv.setText(addressEntity.getPhone());
                    startAddressDetailTv.setText(addressEntity.getAddress()+addressEntity.getDoorplate());
                    pickUpNoemptyLl.setVisibility(View.VISIBLE);
                    pickUpEmptyTv.setVisibility(View.GONE);//上门取货的提示

                } else if ("end".equals(data.getStringExtra("start_end"))) {
                    end_addressEntity = addressEntity;
                    end_id=addressEntity.getId()+"";
                    end_jd=addressEntity.getJd();
                    end_wd=addressEntity.getWd();
                    endPhoneTv.setText(addressEntity.getPhone());
                    endAddressDetailTv.setText(addressEntity.getAddress()+addressEntity.getDoorplate());
                    endNoemptyLl.setVisibility(View.VISIBLE);
                    endEmptyTv.setVisibility(View.GONE);

                }
                if (!TextUtils.isEmpty(start_id)&&!TextUtils.isEmpty(end_id)) {
                    if (end_id.equals(start_id)) {
                        showToast("您选择的起点和终点距离过近，是否重新选择！");
                    }
                }

                FreightEntity freightEntity=this.freightEntity;
                getFreight();
                if(TextUtils.isEmpty(name_pro)&&!TextUtils.isEmpty(start_id)&&!TextUtils.isEmpty(end_id)) {
                    if (mCategoryChoiceDialog == null) {
                        mCategoryChoiceDialog = new CategoryChoiceDialog(this, listLable, true);
                    }
                    mCategoryChoiceDialog.addMenuAll(listLable);
                    Window window = mCategoryChoiceDialog.getWindow();
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(params);

                    mCategoryChoiceDialog.show();
                    mCategoryChoiceDialog.setMenuListener(new CategoryChoiceDialog.MenuListener() {
                        @Override
                        public void onItemSelected(int site, String name) {
                            boolean choice=listLable.get(site).isIschoice();
                            listLable.get(site).setIschoice(!choice);

                        }
                        //如果选重量的操作
                        @Override
                        public void onCancel(String weight) {
                            weight_pro=weight;
                            for (int i = 0; i < listLable.size(); i++) {
                                if(listLable.get(i).isIschoice()){
                                    name_pro=listLable.get(i).getName();
                                }
                            }
                            if(!TextUtils.isEmpty(name_pro)){
                                sortNameTv.setText(name_pro+"/"+weight_pro+"公斤");
                            }
                            mCategoryChoiceDialog.dismiss();
                            getFreight();
                        }
                    });
                }
            }
        }else if (data != null &&requestCode == COUPON_RESULTLIST){
            // An empty "money" extra means no coupon. The id, amount and type go back to 0, 0 and
            // "money", and the label falls back to its hint.
            if (!TextUtils.isEmpty(data.getStringExtra("money"))) {
                result_type=data.getStringExtra("result_type");//优惠卷类型 金额or打折
                // A "money" coupon is subtracted after tip and insurance are added. "discount"
                // multiplies the whole sum by money × 0.1.
                if("money".equals(data.getStringExtra("result_type"))){
                    coupon_money=Double.parseDouble(data.getStringExtra("money"));
                    // Both "coupon_id" and "money" must be number strings here.
                    coupon_id=Integer.parseInt(data.getStringExtra("coupon_id"));
                    preferentialTv.setText("优惠券已减" + data.getStringExtra("money")+"元");
                    fastmoney=freight();
                    slowmoney=freight();
                    fastmoney =fastmoney+tip_cd+insured_cd-coupon_money;
                    slowmoney =slowmoney+tip_cd+insured_cd-coupon_money;
                    moneyFastTv.setText("￥" + String.format("%.2f",fastmoney));
                    slowMoneyTv.setText("￥" + String.format("%.2f", slowmoney));
                }else if("discount".equals(data.getStringExtra("result_type"))){

                    coupon_money=Double.parseDouble(data.getStringExtra("money"));
                    coupon_id=Integer.parseInt(data.getStringExtra("coupon_id"));
                    preferentialTv.setText("优惠券" + data.getStringExtra("money")+"折");
                    fastmoney=freight();
                    slowmoney=freight();
                    fastmoney =(fastmoney+tip_cd+insured_cd)*coupon_money*0.1;
                    slowmoney =(slowmoney+tip_cd+insured_cd)*coupon_money*0.1;
                    moneyFastTv.setText("￥" + String.format("%.2f",fastmoney));
                    slowMoneyTv.setText("￥" + String.format("%.2f", slowmoney));
                }
            } else {
                coupon_id=0;
                coupon_money=0;
                result_type="money";
                preferentialTv.setText("");
                preferentialTv.setHint("选择优惠券");
                fastmoney=freight();
                slowmoney=freight();
                fastmoney =fastmoney+tip_cd+insured_cd-coupon_money;
                slowmoney =slowmoney+tip_cd+insured_cd-coupon_money;
                moneyFastTv.setText("￥" + String.format("%.2f",fastmoney));
                slowMoneyTv.setText("￥" + String.format("%.2f", slowmoney));
            }
        }else if (data != null &&requestCode == SERVER_RESULTLIST){
            // Each service value is replaced by what the screen returns, including null values.
            isbox=data.getStringExtra("isbox");//是否需要饭盒
            insured=data.getStringExtra("insured");//保费
            server_money_no=data.getStringExtra("server_money_no");//保费
            tax_type=data.getStringExtra("tax_type");
            tax_number=data.getStringExtra("tax_number");//公司编码
            name_type=data.getStringExtra("name_type");//发票抬头取名
            tax_title=data.getStringExtra("tax_title");//发票抬头
            tax_content=data.getStringExtra("tax_content");
            // insured must be a number string: it is parsed here and again below.
            insured_cd=Float.parseFloat(insured.toString().trim());//获取输入的保费
            // The box row shows only for "1".
            if ("1".equals(isbox)){
                boxLl.setVisibility(View.VISIBLE);

            }else {
                boxLl.setVisibility(View.GONE);
            }
            // The invoice row needs title, type and content; the tax number is not checked.
            if(!TextUtils.isEmpty(tax_title)&&!TextUtils.isEmpty(tax_type)&&!TextUtils.isEmpty(tax_content)){
                invoiceLl.setVisibility(View.VISIBLE);
            }else {
                invoiceLl.setVisibility(View.GONE);
            }
            // The insurance row shows only for a positive amount, labelled with server_money_no.
            if (Float.parseFloat(insured)>0){
                insuranceLl.setVisibility(View.VISIBLE);
                insurance_money.setText("保价 "+server_money_no+"元");
            }else {
                insuranceLl.setVisibility(View.GONE);
            }

            // Prices are rebuilt with the current coupon type, the same way as the tip watcher and
            // getFreight.
            fastmoney=freight();
            slowmoney=freight();
            fastmoney ="discount".equals(result_type)?(fastmoney+tip_cd+insured_cd)*coupon_money*0.1:fastmoney+tip_cd+insured_cd-coupon_money;
            slowmoney ="discount".equals(result_type)?(slowmoney+tip_cd+insured_cd)*coupon_money*0.1:slowmoney+tip_cd+insured_cd-coupon_money;
            moneyFastTv.setText("￥" + String.format("%.2f",fastmoney));
            slowMoneyTv.setText("￥" + String.format("%.2f", slowmoney));
        }
    }


}
