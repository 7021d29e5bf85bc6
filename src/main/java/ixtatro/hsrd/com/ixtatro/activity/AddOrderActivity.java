/*
 * Builds a delivery order on one screen and hands it to PayOrderActivity. The user sets the pickup
 * and delivery addresses (from a suggested-address popup, ConsigneeAddressActivity or
 * PerfectAddressActivity), a goods category and weight, a pickup time, and optionally a coupon,
 * extra services and a tip. State lives in fields shared by the handlers: start_id and end_id,
 * weight_pro, start_at, freightEntity, tip_cd, insured_cd, coupon_money and result_type. Once both
 * addresses and a weight are set, getFreight asks for a fare. Every change then recomputes the two
 * shown totals as fare plus tip plus insured amount, less a money coupon or scaled by a discount
 * coupon. initData uses the request object that initView creates, so initView has to run first.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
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
import com.example.zhouwei.library.CustomPopWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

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
import ixtatro.hsrd.com.ixtatro.model.PickerViewData;
import ixtatro.hsrd.com.ixtatro.model.ProductEntity;
import ixtatro.hsrd.com.ixtatro.model.TimeBean;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetData;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.ForgetPswNetData;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.DateUtil;
import ixtatro.hsrd.com.ixtatro.utils.PickerViewDateUtil;
import ixtatro.hsrd.com.ixtatro.utils.PickerViewUtils;
import ixtatro.hsrd.com.ixtatro.utils.PreferencesUtils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.UIUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.CategoryChoiceDialog;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;
import ixtatro.hsrd.com.ixtatro.view.ToggleButton;

/**
 * @description：添加订单
 */

public class AddOrderActivity extends BaseActivity implements View.OnClickListener, BaseNetEngine.OnNetTaskListener, MixedTimePicker.OnTimeSelectListener {

    /**
     * Views filled in by ButterKnife.bind. The pickup row and the delivery row each switch between
     * an empty prompt text and a filled layout that shows the phone number and the address.
     */
    @BindView(R.id.start_address_rl)
    RelativeLayout startAddressRl;
    @BindView(R.id.pick_up_empty_tv)
    TextView pickUpEmptyTv;
    /**
     * A TextView, despite its suffix. Tapping it opens ConsigneeAddressActivity to choose the
     * pickup ("start") address.
     */
    @BindView(R.id.address_pick_up_iv)
    TextView address_pick_up_iv;
    @BindView(R.id.pick_up_noempty_ll)
    LinearLayout pickUpNoemptyLl;
    @BindView(R.id.end_empty_tv)
    TextView endEmptyTv;
    @BindView(R.id.end_address_rl)
    RelativeLayout endAddressRl;
    @BindView(R.id.end_noempty_ll)
    LinearLayout endNoemptyLl;
    /**
     * The address entities last applied to each side. PerfectAddressActivity receives them again
     * when the user taps a row to edit it.
     */
    AddressEntity end_addressEntity, start_addressEntity;
    private RelativeLayout relativefhpd;
    /**
     * String forms of the chosen address ids. While either one is null or empty, getFreight does
     * nothing and the order, category, coupon and service actions stop with a toast.
     */
    String start_id, end_id;
    /**
     * Copied from the chosen AddressEntity through getJd and getWd, and only forwarded to
     * PayOrderActivity.
     */
    String start_jd, start_wd, end_jd, end_wd;
    /**
     * Request codes for startActivityForResult. onActivityResult branches on them: 5 for
     * PerfectAddressActivity, 6 for ConsigneeAddressActivity, 7 for CouponActivity and 8 for
     * ServerMoreActivity.
     */
    public static final int ADDRESS_RESULT = 5;
    public static final int ADDRESS_RESULTLIST = 6;
    public static final int COUPON_RESULTLIST = 7;
    public static final int SERVER_RESULTLIST = 8;

    /**
     * Set to true only when the pickup address is taken from the suggestion popup. Only then does
     * tapping the pickup row pass start_addressEntity on for editing.
     */
    boolean click_choice;
    /**
     * The two displayed totals. Every path that sets them uses the same formula for both, so they
     * always hold the same value.
     */
    double fastmoney, slowmoney;
    /**
     * model is "0" for fast_order and "1" for slow_order. name_pro and weight_pro come from the
     * category dialog, and iscode is derived from the openClose toggle when an order button is
     * pressed.
     */
    String model, name_pro, weight_pro, iscode;
    /**
     * 0 when no coupon is applied. coupon_money holds a yuan amount for a "money" coupon and the 折
     * figure for a "discount" coupon.
     */
    int coupon_id;
    double coupon_money;

    /**
     * Read from the edit fields only when an order button is pressed, right before
     * PayOrderActivity is started.
     */
    String tip, remarks;

    /**
     * Created on first use and reused afterwards. addMenuAll refreshes its items from listLable
     * each time it opens.
     */
    CategoryChoiceDialog mCategoryChoiceDialog;
    /**
     * Built and shown by selectTime.
     */
    MixedTimePicker mTimePicker;
    /**
     * Replaced by the server's list in initData. The category dialog toggles each entry's choice
     * flag, and name_pro is read back from those flags.
     */
    List<LableEntity> listLable = new ArrayList<LableEntity>();

    SimpleDateFormat mDateFormat = new SimpleDateFormat("MM月dd日  E", Locale.CHINA);
    /**
     * Created in initView. Every server call in this activity goes through it.
     */
    UserRequest request;
    @BindView(R.id.default_address)
    TextView defaultAddress;

    /**
     * Returns null, so this activity gives BaseActivity no ProgressLayout.
     */
    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_order);
        ButterKnife.bind(this);
        // Replaces the title bar's back button with the same end-editing confirmation that the
        // hardware back key shows in onKeyDown.
        mTitleView.setLeftButton(R.mipmap.back_bt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The cancel button "确认结束" ends editing and the confirm button "继续发单" only closes
                // the dialog, so the labels are the reverse of the usual cancel/confirm roles.
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(AddOrderActivity.this, SweetAlertDialog.NORMAL_TYPE);
                sweetAlertDialog.setTitleText(
                        "是否继续发单？")
                        .setContentText("是否确定结束本次订单的编辑?")
                        .setCancelText("确认结束")
                        .setConfirmText("继续发单")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                finish();
                                sDialog.dismiss();
                                // Resets the stored "ischeck_id" preference to 0 before returning
                                // to MainActivity.
                                PreferencesUtils.putInt(AddOrderActivity.this, "ischeck_id", 0);
                                Intent intent = new Intent(AddOrderActivity.this, MainActivity.class);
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


            }
        });
    }

    @Override
    protected void initView() {

        ButterKnife.bind(this);
        // Looked up by hand rather than bound. initData's isSpell response shows or hides it.
        relativefhpd = (RelativeLayout) findViewById(R.id.relativefhpd);

        // The toggle starts open only when SpUtil holds the exact string "true" under "shm". A
        // missing value falls back to "" and leaves it closed.
        if (SpUtil.get("shm", "").equals("true")) {
            openClose.setOpen(true);
        } else {
            openClose.setOpen(false);
        }
        request = new UserRequest();

        // A month/day/hour/minute picker that starts at the current time. A pick only rewrites
        // takeTimeTv in getTime's format; start_at is not changed here.
        pvTime = new TimePickerView(this, TimePickerView.Type.MONTH_DAY_HOUR_MIN);
        Date date = new Date();
        pvTime.setTime(date);
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);

        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                takeTimeTv.setText(getTime(date));
            }
        });

        // A three-level linked picker. Level one is 今天 or 明天, level two is that day's hour labels,
        // and level three is the minute labels for that hour.
        pvOptions = new OptionsPickerView<>(this);
        options1Items.add(new TimeBean("今天"));
        options1Items.add(new TimeBean("明天"));
        ArrayList<String> typelist = new ArrayList<>();
        // Today's hour list begins with "立即取货" followed by the remaining hours, so option2 index 0
        // for today means immediate pickup. Tomorrow gets all 24 hours from getHourData.
        typelist.add("立即取货");

        typelist.addAll(getTodayHourData());

        ArrayList<String> typelist2 = getHourData();

        // Added in the same order as options1Items, so index 0 is today and index 1 is tomorrow in
        // both lists.
        options2Items.add(typelist);
        options2Items.add(typelist2);

        // 今天只列出剩余的时段，明天列出全天
        options3Items.add(getmD2());
        // getmD2 returns one more list than getTodayHourData returns hours. Its first list is
        // blank and pairs with "立即取货", which keeps option2 aligned across levels two and three.
        // Example at 14:45: 10 hour entries and 10 minute lists. getmD gives tomorrow 24 lists of
        // 0分…50分.
        options3Items.add(getmD());


        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        pvOptions.setTitle("选择取货时间");
        pvOptions.setCyclic(false, false, false);
        // Index 0,0,0 is today, "立即取货" and a blank minute. That matches the label set next and
        // start_at's initial value.
        pvOptions.setSelectOptions(0, 0, 0);

        takeTimeTv.setText("立即取货");

        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            // The three labels are joined into tx. For immediate pickup the minute label is blank,
            // so tx is exactly "今天立即取货".
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3).getPickerViewText();
                if (tx.equals("今天立即取货")) {
                    // Immediate pickup uses the current date-time from DateUtil and shows the fast
                    // arrival row.
                    start_at = DateUtil.getTodayDateTime();
                    fastArrivalsTimeTv.setVisibility(View.VISIBLE);

                } else {
                    fastArrivalsTimeTv.setVisibility(View.GONE);

                    if (options1Items.get(options1).getPickerViewText().equals("今天")) {

                        // "0分" gets its own branch so the time comes out as HH:00:00 rather than
                        // HH:0:00. Example: "15点" with "0分" gives " 15:00:00". With "20分", "20分"
                        // becomes "20:" and "15点" becomes "15:20:00".
                        if (options3Items.get(options1).get(option2).get(options3).getPickerViewText().equals("0分")) {
                            start_at = DateUtil.getTodayDateTimes() + " " + options2Items.get(options1).get(option2).replace("点", ":" + "00:00");
                        } else {
                            start_at = DateUtil.getTodayDateTimes() + " " + options2Items.get(options1).get(option2).replace("点", ":" + options3Items.get(options1).get(option2).get(options3).getPickerViewText().replace("分", ":") + "00");
                        }

                    } else if (options1Items.get(options1).getPickerViewText().equals("明天")) {

                        if (options3Items.get(options1).get(option2).get(options3).getPickerViewText().equals("0分")) {
                            // Same building rule as today, but the date part is the string
                            // DateUtil.getmoutianMD(1) returns.
                            start_at = DateUtil.getmoutianMD(1) + " " + options2Items.get(options1).get(option2).replace("点", ":" + "00:00");
                        } else {
                            start_at = DateUtil.getmoutianMD(1) + " " + options2Items.get(options1).get(option2).replace("点", ":" + options3Items.get(options1).get(option2).get(options3).getPickerViewText().replace("分", ":") + "00");
                        }
                    }
                }

                // The label shows the built start_at for any scheduled time. Only immediate pickup
                // keeps the short text and the fast arrival row.
                if (tx.equals("今天立即取货")) {
                    takeTimeTv.setText("立即取货");
                    fastArrivalsTimeTv.setVisibility(View.VISIBLE);
                } else {
                    takeTimeTv.setText(start_at);
                    fastArrivalsTimeTv.setVisibility(View.GONE);
                }
                // start_at is sent with the fare request, so a new pickup time re-quotes the fare.
                // Without both addresses and a weight this call does nothing.
                getFreight();
            }
        });

        // Recomputes both totals on every change to the tip field.
        tipMoneyTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that parses below 1 is cleared. Clearing calls this watcher again with
                // empty text, and that pass takes the else branch and sets tip_cd back to 0.
                if (!TextUtils.isEmpty(s.toString()) && Integer.parseInt(s.toString().trim()) < 1) {
                    showToast("小费金额必须大于0元");
                    tipMoneyTv.setText("");
                    return;
                } else if (!TextUtils.isEmpty(s) && s.toString().trim().length() == 3) {
                    showToast("小费金额不能大于3位数");
                }
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    // tip_cd is a whole number of yuan. Every other total calculation reads it.
                    tip_cd = Integer.parseInt(s.toString().trim());

                    // Both totals restart from the quoted fare (0 without a quote or a chosen
                    // weight) before the extras are added.
                    fastmoney = freight();
                    slowmoney = freight();
                    // Tip and insured amount are added to the fare; a money coupon is subtracted,
                    // a 折 coupon takes its tenths of the whole, as the coupon result does.
                    // Example: fare 0, tip 5, insured 2 and a 3 yuan coupon give 4.00.
                    fastmoney = "discount".equals(result_type) ? (fastmoney + tip_cd + insured_cd) * coupon_money * 0.1 : fastmoney + tip_cd + insured_cd - coupon_money;
                    slowmoney = "discount".equals(result_type) ? (slowmoney + tip_cd + insured_cd) * coupon_money * 0.1 : slowmoney + tip_cd + insured_cd - coupon_money;

                    moneyFastTv.setText("￥" + String.format("%.2f", fastmoney));
                    slowMoneyTv.setText("￥" + String.format("%.2f", slowmoney));

                } else {
                    // An empty field removes the tip from every later total.
                    tip_cd = 0;
                    // An empty tip resets the totals to the quoted fare + insured, less the coupon.
                    fastmoney = "discount".equals(result_type) ? (freight() + insured_cd) * coupon_money * 0.1 : freight() + insured_cd - coupon_money;
                    slowmoney = fastmoney;

                    moneyFastTv.setText("￥" + String.format("%.2f", fastmoney));
                    slowMoneyTv.setText("￥" + String.format("%.2f", slowmoney));
                }
            }
        });
    }

    /**
     * Formats as yyyy-MM-dd HH:mm:ss. A new SimpleDateFormat is made on each call, so no formatter
     * instance is shared.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * The back key is always consumed and the end-editing dialog decides whether to leave. Any
     * other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new SweetAlertDialog(AddOrderActivity.this, SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText(
                            "是否继续发单？")
                    .setContentText("是否确定结束本次订单的编辑?")
                    .setCancelText("确认结束")
                    .setConfirmText("继续发单")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            finish();
                            sDialog.dismiss();
                            PreferencesUtils.putInt(AddOrderActivity.this, "ischeck_id", 0);
                            Intent intent = new Intent(AddOrderActivity.this, MainActivity.class);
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

            // When either picker is open, both are dismissed and the key is consumed so the
            // activity stays. Otherwise the key is consumed as well and the dialog decides.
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

    //选项1
    private ArrayList<TimeBean> options1Items = new ArrayList<>();

    //选项2
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();//时

    //选项3
    private ArrayList<ArrayList<ArrayList<IPickerViewData>>> options3Items = new ArrayList<>();//分


    /**
     * Six minute labels in 10-minute steps, 0分 through 50分. A fresh list is built on each call, so
     * the hours do not share list objects.
     */
    private ArrayList<IPickerViewData> getMinData() {
        ArrayList<IPickerViewData> minlist = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            minlist.add(new PickerViewData(i * 10 + "分"));
        }

        return minlist;

    }

    /**
     * Six blank labels.
     */
    private ArrayList<IPickerViewData> getMinDatanull() {
        ArrayList<IPickerViewData> minlist = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            minlist.add(new PickerViewData(""));
        }

        return minlist;

    }

    /**
     * Labels "00点" to "23点". Single digits get a leading zero, so replacing 点 in onOptionsSelect
     * yields a two-digit hour.
     */
    private ArrayList<String> getHourData() {
        ArrayList<String> hourlist = new ArrayList<>();

        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourlist.add("0" + i + "点");
            } else {
                hourlist.add(i + "点");
            }

        }
        return hourlist;

    }

    /**
     * Today's remaining hour labels. Past the half hour the current hour is skipped, so at 14:45
     * the list is "15点" … "23点" (9 entries); after 23:30 it is empty, as getmD2 expects.
     */
    private ArrayList<String> getTodayHourData() {
        ArrayList<String> hourlist = new ArrayList<>();
        int hour = currentHour();
        int min = currentMin();
        // The comparison is strict, so at exactly xx:30 the current hour is kept. At 14:30 the
        // list is "14点" … "23点", 10 entries.
        if (min > 30) {
            hour = hour + 1;
        }

        for (int i = hour; i < 24; i++) {
            if (i < 10) {
                hourlist.add("0" + i + "点");
            } else {
                hourlist.add(i + "点");
            }

        }
        return hourlist;

    }

    /**
     * Tomorrow's minute lists: 24 separate copies of 0分…50分, one for each hour from getHourData.
     */
    private ArrayList<ArrayList<IPickerViewData>> getmD() {
        ArrayList<ArrayList<IPickerViewData>> minlist = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            minlist.add(getMinData());
        }

        return minlist;

    }

    /**
     * Today's minute lists, indexed like "立即取货" plus getTodayHourData. Entry 0 is blank and entry
     * 1 is trimmed to minutes still ahead. Example at 14:15: hour 14, 11 lists, and entry 1 comes
     * from getTodyMinData, giving 40分 and 50分.
     */
    private ArrayList<ArrayList<IPickerViewData>> getmD2() {

        ArrayList<ArrayList<IPickerViewData>> minlist = new ArrayList<>();
        int hour = currentHour();
        int min = currentMin();
        if (min > 30) {
            hour = hour + 1;
        }
        int index = 0;
        // At 14:45 hour is 15, so 24 - 15 + 1 = 10 lists. After 23:30 hour is 24 and only the
        // blank list remains, matching the lone "立即取货" entry.
        index = 24 - hour + 1;

        for (int i = 0; i < index; i++) {

            if (i == 0) {
                minlist.add(getTodyMinDatanull());
            } else if (i == 1) {
                // hour is above the current hour only when the minutes passed :30 and the list
                // moved on to the next hour. Example at 14:45: 15点 gets getTodyMinDataMax's
                // 20分…50分.
                if (hour > currentHour()) {
                    minlist.add(getTodyMinDataMax());
                } else {
                    minlist.add(getTodyMinData());
                }
            } else {
                minlist.add(getMinData());
            }

        }

        return minlist;

    }

    /**
     * Like getmD2 but builds 24 - hour lists. Its second list always comes from getTodyMinData.
     */
    private ArrayList<ArrayList<IPickerViewData>> getmD2null() {

        ArrayList<ArrayList<IPickerViewData>> minlist = new ArrayList<>();
        int hour = currentHour();
        int min = currentMin();
        if (min > 30) {
            hour = hour + 1;
        }
        int index = 0;
        index = 24 - hour;

        for (int i = 0; i < index; i++) {

            if (i == 0) {
                minlist.add(getTodyMinDatanull());
            } else if (i == 1) {
                minlist.add(getTodyMinData());
            } else {
                minlist.add(getMinData());
            }

        }

        return minlist;

    }

    /**
     * Drops minute labels near the current time. Minute 0–10 starts at 30分, 11–20 at 40分, 21–30 at
     * 50分, and 31–50 gives an empty list. Minutes above 50 match no branch and keep index 0, so
     * all six labels appear. Example at 14:05: 30分, 40分, 50分.
     */
    private ArrayList<IPickerViewData> getTodyMinData() {
        ArrayList<IPickerViewData> minlist = new ArrayList<>();
        int min = currentMin();
        int index = 0;
        if (min > 40 && min <= 50) {
            index = 6;
        } else if (min <= 10) {
            index = 3;
        } else if (min > 10 && min <= 20) {
            index = 4;
        } else if (min > 20 && min <= 30) {
            index = 5;
        } else if (min > 30 && min <= 40) {
            index = 6;
        }

        if (currentHour() > 23 && min > 35) {
            index = 5;
        }

        for (int i = index; i < 6; i++) {
            minlist.add(new PickerViewData(i * 10 + "分"));
        }
        return minlist;

    }

    /**
     * Minute labels for the hour after the current one. Minute 31–40 starts at 10分, 41–50 at 20分,
     * and 51–59 at 30分; every other minute keeps all six. Example at 14:45: 20分 through 50分.
     */
    private ArrayList<IPickerViewData> getTodyMinDataMax() {
        ArrayList<IPickerViewData> minlist = new ArrayList<>();
        int min = currentMin();

        int index = 0;
        if (min > 40 && min <= 50) {
            index = 2;
        } else if (min > 30 && min <= 40) {
            index = 1;
        } else if (min > 50 && min <= 60) {
            index = 3;
        } else {
            index = 0;
        }

        if (currentHour() > 23 && min > 35) {
            index = 5;
        }

        for (int i = index; i < 6; i++) {
            minlist.add(new PickerViewData(i * 10 + "分"));
        }
        return minlist;

    }

    /**
     * Six blank labels for the "立即取货" entry, so selecting it adds nothing to tx.
     */
    private ArrayList<IPickerViewData> getTodyMinDatanull() {
        ArrayList<IPickerViewData> minlist = new ArrayList<>();

        for (int i = 0; i < 6; i++) {
            minlist.add(new PickerViewData(""));
        }
        return minlist;
    }

    /**
     * Minute of the hour, 0–59, read from a new Calendar in the default time zone on each call.
     */
    private int currentMin() {
        Calendar c = Calendar.getInstance();
        int minute = c.get(Calendar.MINUTE);
        return minute;
    }

    /**
     * Hour of the day, 0–23, read from a new Calendar on each call.
     */
    private int currentHour() {

        Calendar c1 = Calendar.getInstance();
        int hour = c1.get(Calendar.HOUR_OF_DAY);
        return hour;
    }


    /**
     * Sends three independent requests with the user's api token and member id: product labels,
     * whether 拼单 is enabled, and the usual address list.
     */
    @Override
    public void initData() {
        request.getProductLable(UserInfoUtils.getInstance().getUser(this).getApi_token(),
                UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<ProductEntity>() {
                    @Override
                    public void onSuccess(ProductEntity productEntity, String data) {
                        // The first label is marked chosen and shown with "/1公斤". weight_pro stays
                        // empty, so no fare is requested until the category dialog supplies a
                        // weight.
                        listLable = productEntity.getStdmodes();
                        listLable.get(0).setIschoice(true);
                        sortNameTv.setText(listLable.get(0).getName() + "/1公斤");
                        // Kept only so that more_server can pass it to ServerMoreActivity.
                        insured_ratio = productEntity.getInsured_ratio();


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

        request.isSpell(UserInfoUtils.getInstance().getUser(this).getApi_token(),
                UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<IsSpellEntity>() {
                    @Override
                    public void onSuccess(IsSpellEntity isSpellEntity, String data) {

                        // Stored for slow_order, which checks getOpen before any other validation.
                        AddOrderActivity.this.isSpellEntity = isSpellEntity;
                        if (AddOrderActivity.this.isSpellEntity != null) {
                            System.out.println("是否开启拼单:" + AddOrderActivity.this.isSpellEntity.getOpen());

                            // Only "1" shows relativefhpd. Any other value hides it.
                            if ("1".equals(AddOrderActivity.this.isSpellEntity.getOpen())) {

                                relativefhpd.setVisibility(View.VISIBLE);
                            } else {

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

        // When the list is not empty, its first address is offered in a popup under the pickup
        // row. The row itself stays in its empty state until the popup is tapped.
        request.getUsuallyAddressList("1", UserInfoUtils.getInstance().getUser(this).getApi_token(), UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<List<AddressEntity>>() {
            @Override
            public void onSuccess(List<AddressEntity> addressEntityList, String data) {
                if (addressEntityList != null) {
                    AddressList = addressEntityList;
                    if (AddressList.size() > 0) {
                        pickUpNoemptyLl.setVisibility(View.GONE);
                        pickUpEmptyTv.setVisibility(View.VISIBLE);
                        View root = View.inflate(AddOrderActivity.this, R.layout.pop_layout1, null);
                        TextView address = (TextView) root.findViewById(R.id.address_detail);
                        LinearLayout copy_ll = (LinearLayout) root.findViewById(R.id.copy_ll);
                        TextView copy_tv = (TextView) root.findViewById(R.id.copy_tv);
                        // The popup shows the address with its doorplate, plus name and phone.
                        address.setText(AddressList.get(0).getAddress() + AddressList.get(0).getDoorplate());
                        copy_tv.setText(AddressList.get(0).getName() + " " + AddressList.get(0).getPhone());
                        final CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(AddOrderActivity.this)
                                .setView(root)
                                .setFocusable(true)
                                .setOutsideTouchable(true)
                                .create();
                        //显示PopupWindow
                        customPopWindow.showAsDropDown(startAddressRl, UIUtils.dp2px(20), 10);
                        copy_ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Taking the suggestion fills the pickup side as a picked result
                                // would, and sets click_choice so that a later tap on the pickup
                                // row sends this entity for editing.
                                start_addressEntity = AddressList.get(0);
                                start_id = "" + AddressList.get(0).getId();
                                start_jd = AddressList.get(0).getJd();
                                start_wd = AddressList.get(0).getWd();
                                startPhoneTv.setText(AddressList.get(0).getPhone());
                                startAddressDetailTv.setText(AddressList.get(0).getAddress() + AddressList.get(0).getDoorplate());
                                click_choice = true;
                                pickUpNoemptyLl.setVisibility(View.VISIBLE);
                                pickUpEmptyTv.setVisibility(View.GONE);

                                customPopWindow.dissmiss();

                            }
                        });
                    } else {
                        // An empty list resets the pickup row to its empty prompt.
                        startPhoneTv.setText("");
                        startAddressDetailTv.setText("");
                        pickUpEmptyTv.setVisibility(View.VISIBLE);
                        pickUpNoemptyLl.setVisibility(View.GONE);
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
     * BaseNetEngine callback. Only request code 3 is handled: responseCode 1 opens
     * EditInfoActivity with type "register" and finishes, and 0 shows the server's message.
     */
    @Override
    public void onSuccess(BaseNetData response, int requestCode) {
        switch (requestCode) {

            case 3:
                ForgetPswNetData data = (ForgetPswNetData) response;
                if (1 == data.responseCode) {

                    Intent intent = new Intent(this, EditInfoActivity.class);
                    intent.putExtra("type", "register");
                    startActivity(intent);
                    showToast(data.responseDesc);
                    finish();
                } else if (data.responseCode == 0) {
                    showToast(data.responseDesc);
                }


                break;

            default:
                break;
        }
    }

    /**
     * Volley failures reported through BaseNetEngine are not handled here.
     */
    @Override
    public void onFailure(VolleyError error, int requestCode) {
    }

    /**
     * Clicks are not handled here; the annotated onViewClicked handles them.
     */
    @Override
    public void onClick(View view) {
    }


    @BindView(R.id.start_address_detail_tv)
    TextView startAddressDetailTv;

    @BindView(R.id.start_phone_tv)
    TextView startPhoneTv;

    @BindView(R.id.end_address_detail_tv)
    TextView endAddressDetailTv;
    @BindView(R.id.end_phone_tv)
    TextView endPhoneTv;


    @BindView(R.id.go_tv)
    TextView goTv;
    @BindView(R.id.to_tv)
    TextView toTv;
    @BindView(R.id.sort_name_tv)
    TextView sortNameTv;

    @BindView(R.id.take_time_tv)
    TextView takeTimeTv;
    @BindView(R.id.take_time_ll)
    LinearLayout takeTimeLl;

    /**
     * The last usual-address response. The popup's click handler reads index 0 from it.
     */
    List<AddressEntity> AddressList = new ArrayList<>();
    @BindView(R.id.preferential_tv)
    TextView preferentialTv;
    @BindView(R.id.time_right_img)
    ImageView timeRightImg;
    @BindView(R.id.fast_arrivals_time_tv)
    TextView fastArrivalsTimeTv;
    @BindView(R.id.money_fast_tv)
    TextView moneyFastTv;
    @BindView(R.id.slow_money_tv)
    TextView slowMoneyTv;
    @BindView(R.id.slow_arrivals_time_tv)
    TextView slowArrivalsTimeTv;
    @BindView(R.id.fast_order)
    LinearLayout fastOrder;
    @BindView(R.id.slow_order)
    LinearLayout slowOrder;
    @BindView(R.id.invoice_ll)
    LinearLayout invoiceLl;
    @BindView(R.id.box_ll)
    LinearLayout boxLl;
    @BindView(R.id.insurance_ll)
    LinearLayout insuranceLl;
    @BindView(R.id.preferential_right_img)
    ImageView preferentialRightImg;
    @BindView(R.id.preferential_ll)
    LinearLayout preferentialLl;
    @BindView(R.id.more_server)
    LinearLayout moreServer;
    @BindView(R.id.insurance_money)
    TextView insurance_money;

    @BindView(R.id.open_close)
    ToggleButton openClose;

    @BindView(R.id.remarks_tv)
    ClearEditText remarksTv;
    @BindView(R.id.tip_money_tv)
    ClearEditText tipMoneyTv;


    @BindView(R.id.sort_ll)
    LinearLayout sortLl;
    @BindView(R.id.right_img)
    ImageView rightImg;

    @BindView(R.id.is_spell_ll)
    LinearLayout is_spell_ll;


    @BindView(R.id.tip_money_ll)
    LinearLayout tipMoneyLl;

    /**
     * Returned by ServerMoreActivity. They are sent back to it on the next open and forwarded to
     * PayOrderActivity.
     */
    String isbox, insured, tax_type, tax_title, tax_number, tax_content;

    /**
     * Set to the time the activity object is created. It keeps that value until onOptionsSelect
     * recomputes it, so immediate pickup sends the creation time unless the picker is confirmed
     * again.
     */
    String start_at = DateUtil.getTodayDateTime();
    String name_type;
    String server_money_no;
    String result_type;
    /**
     * The insured amount from ServerMoreActivity's "insured" extra, added to both totals.
     */
    float insured_cd = 0;
    IsSpellEntity isSpellEntity;


    OptionsPickerView pvOptions;

    TimePickerView pvTime;

    /**
     * Whole-yuan tip from the tip field, 0 while the field is empty.
     */
    int tip_cd = 0;
    /**
     * Null until the first quote arrives. freight() counts it as 0.
     */
    FreightEntity freightEntity;

    String insured_ratio;


    @OnClick({R.id.address_pick_up_iv, R.id.default_address, R.id.start_address_rl, R.id.sort_ll,
            R.id.preferential_ll, R.id.take_time_ll, R.id.more_server,
            R.id.fast_order, R.id.slow_order, R.id.end_address_rl})
    public void onViewClicked(View view) {

        // Every branch that needs an address checks start_id, then end_id, then the other fields
        // in a fixed order. The first one missing shows its toast and returns.
        switch (view.getId()) {

            // Both address-list buttons use the same request code. The "start_end" extra tells
            // onActivityResult which side to fill.
            case R.id.default_address:
                Intent intent4 = new Intent(this, ConsigneeAddressActivity.class);
                intent4.putExtra("address", "choice");
                intent4.putExtra("start_end", "end");
                startActivityForResult(intent4, ADDRESS_RESULTLIST);
                break;

            case R.id.address_pick_up_iv:

                Intent intent3 = new Intent(this, ConsigneeAddressActivity.class);
                intent3.putExtra("address", "choice");
                intent3.putExtra("start_end", "start");
                startActivityForResult(intent3, ADDRESS_RESULTLIST);
                break;

            case R.id.start_address_rl:
                Intent intent = new Intent(this, PerfectAddressActivity.class);
                // The pickup entity is sent for editing only if it came from the suggestion popup.
                if (start_addressEntity != null && click_choice) {
                    intent.putExtra("address_entity", start_addressEntity);
                }
                intent.putExtra("start_end", "start");
                startActivityForResult(intent, ADDRESS_RESULT);

                break;

            case R.id.end_address_rl:
                Intent intent2 = new Intent(this, PerfectAddressActivity.class);
                // The delivery entity is sent whenever one has been applied.
                if (end_addressEntity != null) {
                    intent2.putExtra("address_entity", end_addressEntity);
                }

                intent2.putExtra("start_end", "end");
                startActivityForResult(intent2, ADDRESS_RESULT);
                break;
            case R.id.sort_ll:
                if (TextUtils.isEmpty(start_id)) {
                    showToast("取货地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(end_id)) {

                    showToast("收货地址不能为空");
                    return;
                }

                // The window is widened to MATCH_PARENT each time the dialog opens. The listener
                // is replaced on each open, so only the latest one runs.
                if (mCategoryChoiceDialog == null) {
                    mCategoryChoiceDialog = new CategoryChoiceDialog(this, listLable, true);
                }
                mCategoryChoiceDialog.addMenuAll(listLable);
                Window dialogWindow = mCategoryChoiceDialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
                mCategoryChoiceDialog.show();
                mCategoryChoiceDialog.setMenuListener(new CategoryChoiceDialog.MenuListener() {
                    @Override
                    public void onItemSelected(int position, String item) {
                        // A toggle, so tapping an item twice clears its flag again.
                        listLable.get(position).setIschoice(!listLable.get(position).isIschoice());
                    }

                    @Override
                    public void onCancel(String result) {
                        // The dialog's result becomes the weight. name_pro takes the last flagged
                        // label in list order, so with items 0 and 2 flagged, item 2's name wins.
                        weight_pro = result;
                        for (int i = 0; i < listLable.size(); i++) {
                            if (listLable.get(i).isIschoice()) {
                                name_pro = listLable.get(i).getName();
                            }
                        }
                        // With no label flagged, name_pro keeps its previous value and the shown
                        // text is left as it was.
                        if (!TextUtils.isEmpty(name_pro)) {
                            sortNameTv.setText(name_pro + "/" + weight_pro + "公斤");
                        }

                        mCategoryChoiceDialog.dismiss();
                        getFreight();
                    }
                });


                break;
            case R.id.take_time_ll:
                // Opens the pickup-time picker built in initView.
                pvOptions.show();
                break;
            case R.id.fast_order:
                if (TextUtils.isEmpty(start_id)) {
                    showToast("取货地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(end_id)) {

                    showToast("收货地址不能为空");
                    return;
                }

                if (TextUtils.isEmpty(weight_pro)) {

                    showToast("请选择物品类别和重量");
                    return;
                }
                if (TextUtils.isEmpty(name_pro)) {

                    showToast("请选择物品类别");
                    return;
                }
                if (TextUtils.isEmpty(start_at)) {

                    showToast("请选择取货时间");
                    return;
                }

                // Marks the order as fast.
                model = "0";

                // For fast_order an open toggle gives iscode "1". slow_order uses the opposite
                // mapping.
                if (openClose.isOpen()) {
                    iscode = "1";
                } else {
                    iscode = "0";
                }

                remarks = remarksTv.getText().toString().trim();
                tip = tipMoneyTv.getText().toString().trim();
                Intent intent_payfast = new Intent(this, PayOrderActivity.class);
                intent_payfast.putExtra("model", model);
                intent_payfast.putExtra("start_id", start_id);

                intent_payfast.putExtra("start_jd", start_jd);
                intent_payfast.putExtra("start_wd", start_wd);
                intent_payfast.putExtra("end_jd", end_jd);
                intent_payfast.putExtra("end_wd", end_wd);


                intent_payfast.putExtra("end_id", end_id);
                intent_payfast.putExtra("coupon_id", coupon_id);
                intent_payfast.putExtra("name_pro", name_pro);
                intent_payfast.putExtra("weight_pro", weight_pro);

                intent_payfast.putExtra("start_at", start_at);
                intent_payfast.putExtra("tip", tip);
                intent_payfast.putExtra("iscode", iscode);
                intent_payfast.putExtra("remarks", remarks);

                intent_payfast.putExtra("isbox", isbox);
                // The "insured" extra carries server_money_no, and "insured_no" carries insured.
                intent_payfast.putExtra("insured", server_money_no);
                intent_payfast.putExtra("insured_no", insured);

                intent_payfast.putExtra("tax_type", tax_type);
                intent_payfast.putExtra("tax_title", tax_title);
                intent_payfast.putExtra("tax_number", tax_number);
                intent_payfast.putExtra("tax_content", tax_content);

                // May be null when no quote has arrived yet.
                intent_payfast.putExtra("freightEntity", freightEntity);

                // Sent as plain string concatenation, without the two-decimal formatting; 4.0
                // becomes "4.0".
                intent_payfast.putExtra("fastmoney", fastmoney + "");
                intent_payfast.putExtra("slowmoney", slowmoney + "");

                intent_payfast.putExtra("coupon_money", coupon_money);
                intent_payfast.putExtra("result_type", result_type);


                startActivity(intent_payfast);
                break;
            case R.id.slow_order:
                // A getOpen value of "2" refuses slow_order before the address and item checks
                // run.
                if (isSpellEntity.getOpen().equals("2")) {
                    showToast("抱歉！此订单不支持拼单");
                    return;
                }

                if (TextUtils.isEmpty(start_id)) {
                    showToast("取货地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(end_id)) {

                    showToast("收货地址不能为空");
                    return;
                }

                if (TextUtils.isEmpty(weight_pro)) {

                    showToast("请选择物品类别和重量");
                    return;
                }
                if (TextUtils.isEmpty(name_pro)) {

                    showToast("请选择物品类别");
                    return;
                }
                if (TextUtils.isEmpty(start_at)) {

                    showToast("请选择取货时间");
                    return;
                }

                // Marks the order as slow.
                model = "1";

                // The reverse of fast_order: an open toggle gives iscode "0".
                if (openClose.isOpen()) {
                    iscode = "0";
                } else {
                    iscode = "1";
                }

                remarks = remarksTv.getText().toString().trim();
                tip = tipMoneyTv.getText().toString().trim();
                Intent intent_pay = new Intent(this, PayOrderActivity.class);
                intent_pay.putExtra("model", model);
                intent_pay.putExtra("start_id", start_id);

                intent_pay.putExtra("start_jd", start_jd);
                intent_pay.putExtra("start_wd", start_wd);
                intent_pay.putExtra("end_jd", end_jd);
                intent_pay.putExtra("end_wd", end_wd);

                intent_pay.putExtra("end_id", end_id);
                intent_pay.putExtra("coupon_id", coupon_id);
                intent_pay.putExtra("name_pro", name_pro);
                intent_pay.putExtra("weight_pro", weight_pro);

                intent_pay.putExtra("start_at", start_at);
                intent_pay.putExtra("tip", tip);
                intent_pay.putExtra("iscode", iscode);
                intent_pay.putExtra("remarks", remarks);

                intent_pay.putExtra("isbox", isbox);
                intent_pay.putExtra("insured", server_money_no);
                intent_pay.putExtra("insured_no", insured);

                intent_pay.putExtra("tax_type", tax_type);
                intent_pay.putExtra("tax_title", tax_title);
                intent_pay.putExtra("tax_number", tax_number);
                intent_pay.putExtra("tax_content", tax_content);

                intent_pay.putExtra("freightEntity", freightEntity);

                intent_pay.putExtra("fastmoney", fastmoney + "");
                intent_pay.putExtra("slowmoney", slowmoney + "");

                intent_pay.putExtra("coupon_money", coupon_money);
                intent_pay.putExtra("result_type", result_type);

                startActivity(intent_pay);
                break;
            case R.id.preferential_ll:

                if (TextUtils.isEmpty(start_id)) {
                    showToast("取货地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(end_id)) {

                    showToast("收货地址不能为空");
                    return;
                }

                if (TextUtils.isEmpty(weight_pro)) {

                    showToast("请选择物品类别和重量");
                    return;
                }
                if (TextUtils.isEmpty(name_pro)) {

                    showToast("请选择物品类别");
                    return;
                }

                // With no quote yet, the first tap only requests one and returns. A later tap,
                // after the response, opens CouponActivity.
                if (freightEntity == null) {
                    getFreight();
                    return;
                }
                Intent intent_coup = new Intent(this, CouponActivity.class);
                intent_coup.putExtra("ismanger", true);
                // The coupon screen receives the quote's basic cost, not the displayed total.
                intent_coup.putExtra("money", freightEntity.getBasic_cost());
                intent_coup.putExtra("status", "0");
                startActivityForResult(intent_coup, COUPON_RESULTLIST);
                break;

            case R.id.more_server:
                if (TextUtils.isEmpty(start_id)) {
                    showToast("取货地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(end_id)) {

                    showToast("收货地址不能为空");
                    return;
                }

                if (TextUtils.isEmpty(weight_pro)) {

                    showToast("请选择物品类别和重量");
                    return;
                }
                if (TextUtils.isEmpty(name_pro)) {

                    showToast("请选择物品类别");
                    return;
                }
                Intent intent_server = new Intent(this, ServerMoreActivity.class);
                intent_server.putExtra("insured_ratio", insured_ratio);

                // The invoice row's current visibility is passed as its int constant, together
                // with the saved service values, so ServerMoreActivity can show the earlier
                // choices.
                intent_server.putExtra("invoiceLl", invoiceLl.getVisibility());
                intent_server.putExtra("name_type", name_type);
                intent_server.putExtra("tax_type", tax_type);
                intent_server.putExtra("tax_number", tax_number);
                intent_server.putExtra("tax_title", tax_title);
                intent_server.putExtra("tax_content", tax_content);

                intent_server.putExtra("isbox", isbox);
                intent_server.putExtra("server_money_no", server_money_no);
                startActivityForResult(intent_server, SERVER_RESULTLIST);
                break;
            default:
                break;
        }
    }

    /**
     * Sets static picker defaults first: item size, text sizes and colours, and the centre line
     * width and colour. Those statics apply to any picker built after this call. The time picker
     * is then built with the current timestamps.
     */
    private void selectTime() {
        PickerView.sDefaultItemSize = 40;
        PickerView.sDefaultIsCirculation = true;
        PickerView.sOutTextSize = 14;
        PickerView.sCenterTextSize = 18;
        PickerView.sCenterColor = Color.BLACK;
        PickerView.sOutColor = Color.GRAY;
        DefaultCenterDecoration.sDefaultLineWidth = 0.1f;
        DefaultCenterDecoration.sDefaultLineColor = Color.GRAY;
        BasePickerView.sDefaultIsCirculation = false;
        int marginHorizontal = PickerViewUtils.dip2px(this, 10.0f);
        int marginVertical = PickerViewUtils.dip2px(this, 0.0f);
        DefaultCenterDecoration.sDefaultMarginRect = new Rect(marginHorizontal, -marginVertical, marginHorizontal, -marginVertical);

        // 可选范围：一小时后到一天后
        Long startTime = Long.valueOf("" + (System.currentTimeMillis() + 3600000L));
        Long endTime = Long.valueOf("" + (System.currentTimeMillis() + 86400000L));
        // The listener is this activity, whose onTimeSelect ignores the chosen date.
        mTimePicker = new MixedTimePicker.Builder(this, 3, this)
                .setContainsEndDate(false)
                .setTimeMinuteOffset(60)
                .setRangDate(startTime, endTime)
                .setFormatter(new MixedTimePicker.DefaultFormatter() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public CharSequence format(MixedTimePicker picker, int type, Date date, int position) {
                        // For column type 1, an item whose date is on the current day reads
                        // "现在立即取货"; any other item reads "今天".
                        if (type == 1) {
                            return PickerViewDateUtil.getDayOffset(date.getTime(), System.currentTimeMillis()) == 0
                                    ? "现在立即取货" : "今天";
                        }
                        return super.format(picker, type, date, position);
                    }
                }).create();
        // Touching outside the dialog dismisses it.
        mTimePicker.getPickerDialog().setCanceledOnTouchOutside(true);
        ((DefaultTopBar) mTimePicker.getTopBar()).getTitleView().setText("请选择时间");
        mTimePicker.show();
    }

    /**
     * Asks for the fare once both addresses and the weight are set, keeps it in freightEntity and
     * shows it with the tip, insured amount and coupon, as the coupon result does.
     */
    private void getFreight() {
        // Returns without a request if either address or the weight is missing. The fare depends
        // on both ids, the weight and start_at.
        if (TextUtils.isEmpty(start_id) || TextUtils.isEmpty(end_id) || TextUtils.isEmpty(weight_pro)) {
            return;
        }
        request.getFreightList(UserInfoUtils.getInstance().getUser(this).getApi_token(), UserInfoUtils.getInstance().getUser(this).getMember_id(),
                start_id, end_id, weight_pro, start_at, new ListCallback<FreightEntity>() {
                    @Override
                    public void onSuccess(FreightEntity t, String msg) {
                        // Stored before the totals are computed, because freight() reads the
                        // field. A failed request leaves the previous quote and totals in place.
                        freightEntity = t;
                        if ("discount".equals(result_type)) {
                            fastmoney = (freight() + tip_cd + insured_cd) * coupon_money * 0.1;
                        } else {
                            fastmoney = freight() + tip_cd + insured_cd - coupon_money;
                        }
                        slowmoney = fastmoney;
                        moneyFastTv.setText("￥" + String.format("%.2f", fastmoney));
                        slowMoneyTv.setText("￥" + String.format("%.2f", slowmoney));
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * The quoted fare, or 0 without a quote or a chosen weight.
     */
    private double freight() {
        // Example: a quote whose money is "12.5" with a weight chosen returns 12.5. With no quote,
        // or with weight_pro empty, it returns 0.
        return freightEntity == null || TextUtils.isEmpty(weight_pro) ? 0 : Double.parseDouble(freightEntity.getMoney());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. Each branch acts only when data is not null and its request
        // code matches.
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null && requestCode == ADDRESS_RESULT) {
            // A PerfectAddressActivity result is applied only when it carries a non-empty
            // "initdata" extra.
            if (!TextUtils.isEmpty(data.getStringExtra("initdata"))) {
                AddressEntity addressEntity = (AddressEntity) data.getSerializableExtra("addressEntity");
                // A null entity empties that side's display. start_id or end_id keeps its earlier
                // value.
                if (addressEntity != null) {
                    if ("start".equals(data.getStringExtra("start_end"))) {
                        start_addressEntity = addressEntity;
                        start_id = "" + addressEntity.getId();
                        start_jd = addressEntity.getJd();
                        start_wd = addressEntity.getWd();
                        startPhoneTv.setText(addressEntity.getPhone());
                        startAddressDetailTv.setText(addressEntity.getAddress() + addressEntity.getDoorplate());


                        pickUpNoemptyLl.setVisibility(View.VISIBLE);
                        pickUpEmptyTv.setVisibility(View.GONE);
                    } else if ("end".equals(data.getStringExtra("start_end"))) {
                        end_addressEntity = addressEntity;
                        end_id = "" + addressEntity.getId();
                        end_jd = addressEntity.getJd();
                        end_wd = addressEntity.getWd();
                        endPhoneTv.setText(addressEntity.getPhone());
                        endAddressDetailTv.setText(addressEntity.getAddress() + addressEntity.getDoorplate());

                        endNoemptyLl.setVisibility(View.VISIBLE);
                        endEmptyTv.setVisibility(View.GONE);
                    }

                    // Equal ids only produce a warning toast. Both addresses stay selected.
                    if (!TextUtils.isEmpty(start_id) && !TextUtils.isEmpty(end_id)) {
                        if (end_id.equals(start_id)) {
                            showToast("您选择的起点和终点距离过近，是否重新选择！");
                        }
                    }

                } else {
                    if ("start".equals(data.getStringExtra("start_end"))) {

                        startPhoneTv.setText("");
                        startAddressDetailTv.setText("");
                        pickUpEmptyTv.setVisibility(View.VISIBLE);
                        pickUpNoemptyLl.setVisibility(View.GONE);
                    } else if ("end".equals(data.getStringExtra("start_end"))) {

                        endPhoneTv.setText("");
                        endAddressDetailTv.setText("");
                        endEmptyTv.setVisibility(View.VISIBLE);
                        endNoemptyLl.setVisibility(View.GONE);

                    }


                }

                FreightEntity freightEntity = this.freightEntity;
                // Re-quotes with the new address. Until a weight has been chosen this returns at
                // once.
                getFreight();
                // The first time both addresses are set and no category is chosen, the category
                // dialog opens by itself, with the same listener as sort_ll.
                if (TextUtils.isEmpty(name_pro) && !TextUtils.isEmpty(start_id) && !TextUtils.isEmpty(end_id)) {

                    if (mCategoryChoiceDialog == null) {
                        mCategoryChoiceDialog = new CategoryChoiceDialog(this, listLable, true);
                    }
                    mCategoryChoiceDialog.addMenuAll(listLable);
                    Window dialogWindow = mCategoryChoiceDialog.getWindow();
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialogWindow.setAttributes(lp);
                    mCategoryChoiceDialog.show();
                    mCategoryChoiceDialog.setMenuListener(new CategoryChoiceDialog.MenuListener() {
                        @Override
                        public void onItemSelected(int position, String item) {
                            listLable.get(position).setIschoice(!listLable.get(position).isIschoice());
                        }

                        @Override
                        public void onCancel(String result) {
                            weight_pro = result;
                            for (int i = 0; i < listLable.size(); i++) {
                                if (listLable.get(i).isIschoice()) {
                                    name_pro = listLable.get(i).getName();
                                }
                            }
                            if (!TextUtils.isEmpty(name_pro)) {
                                sortNameTv.setText(name_pro + "/" + weight_pro + "公斤");
                            }

                            mCategoryChoiceDialog.dismiss();
                            getFreight();
                        }
                    });


                }


            }


        } else if (data != null && requestCode == ADDRESS_RESULTLIST) {
            // A ConsigneeAddressActivity result arrives in "address_model". When it is null,
            // nothing changes.
            AddressEntity addressEntity = (AddressEntity) data.getSerializableExtra("address_model");
            if (addressEntity != null) {
                if ("start".equals(data.getStringExtra("start_end"))) {
                    start_addressEntity = addressEntity;
                    start_id = "" + addressEntity.getId();
                    start_jd = addressEntity.getJd();
                    start_wd = addressEntity.getWd();
                    startPhoneTv.setText(addressEntity.getPhone());
                    startAddressDetailTv.setText(addressEntity.getAddress() + addressEntity.getDoorplate());

                    pickUpNoemptyLl.setVisibility(View.VISIBLE);
                    pickUpEmptyTv.setVisibility(View.GONE);
                } else if ("end".equals(data.getStringExtra("start_end"))) {
                    end_addressEntity = addressEntity;
                    end_id = "" + addressEntity.getId();
                    end_jd = addressEntity.getJd();
                    end_wd = addressEntity.getWd();
                    endPhoneTv.setText(addressEntity.getPhone());
                    endAddressDetailTv.setText(addressEntity.getAddress() + addressEntity.getDoorplate());

                    endNoemptyLl.setVisibility(View.VISIBLE);
                    endEmptyTv.setVisibility(View.GONE);
                }


                FreightEntity freightEntity = this.freightEntity;
                // Re-quotes with the new address, again a no-op until a weight exists.
                getFreight();
                if (!TextUtils.isEmpty(start_id) && !TextUtils.isEmpty(end_id)) {
                    if (end_id.equals(start_id)) {
                        showToast("您选择的起点和终点距离过近，是否重新选择！");
                    }
                }


                // Opens the category dialog automatically, as after a PerfectAddressActivity
                // result.
                if (TextUtils.isEmpty(name_pro) && !TextUtils.isEmpty(start_id) && !TextUtils.isEmpty(end_id)) {

                    if (mCategoryChoiceDialog == null) {
                        mCategoryChoiceDialog = new CategoryChoiceDialog(this, listLable, true);
                    }
                    mCategoryChoiceDialog.addMenuAll(listLable);
                    Window dialogWindow = mCategoryChoiceDialog.getWindow();
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialogWindow.setAttributes(lp);
                    mCategoryChoiceDialog.show();
                    mCategoryChoiceDialog.setMenuListener(new CategoryChoiceDialog.MenuListener() {
                        @Override
                        public void onItemSelected(int position, String item) {
                            listLable.get(position).setIschoice(!listLable.get(position).isIschoice());
                        }

                        @Override
                        public void onCancel(String result) {
                            weight_pro = result;
                            for (int i = 0; i < listLable.size(); i++) {
                                if (listLable.get(i).isIschoice()) {
                                    name_pro = listLable.get(i).getName();
                                }
                            }
                            if (!TextUtils.isEmpty(name_pro)) {
                                sortNameTv.setText(name_pro + "/" + weight_pro + "公斤");
                            }

                            mCategoryChoiceDialog.dismiss();
                            getFreight();
                        }
                    });


                }

            }
        } else if (data != null && requestCode == COUPON_RESULTLIST) {

            // A non-empty "money" applies a coupon, and an empty one removes the current coupon.
            if (!TextUtils.isEmpty(data.getStringExtra("money"))) {
                // result_type is stored before the type check, so an unknown type still changes
                // the formula that later recalculations pick.
                result_type = data.getStringExtra("result_type");

                if ("money".equals(data.getStringExtra("result_type"))) {
                    // Example: fare 20, tip 0, insured 0 and a money coupon of 3 give 17.00.
                    coupon_money = Double.parseDouble(data.getStringExtra("money"));
                    coupon_id = Integer.parseInt(data.getStringExtra("coupon_id"));

                    preferentialTv.setText("优惠券已减" + data.getStringExtra("money") + "元");


                    fastmoney = freight();
                    slowmoney = freight();
                    fastmoney = fastmoney + tip_cd + insured_cd - coupon_money;
                    slowmoney = slowmoney + tip_cd + insured_cd - coupon_money;


                    moneyFastTv.setText("￥" + String.format("%.2f", fastmoney));
                    slowMoneyTv.setText("￥" + String.format("%.2f", slowmoney));

                } else if ("discount".equals(data.getStringExtra("result_type"))) {
                    // Example: the same fare with a discount figure of 8 gives (20 + 0 + 0) × 8 ×
                    // 0.1 = 16.00.
                    coupon_money = Double.parseDouble(data.getStringExtra("money"));
                    coupon_id = Integer.parseInt(data.getStringExtra("coupon_id"));

                    preferentialTv.setText("优惠券" + data.getStringExtra("money") + "折");


                    fastmoney = freight();
                    slowmoney = freight();

                    fastmoney = ((fastmoney + tip_cd + insured_cd) * coupon_money) * 0.1;
                    slowmoney = ((slowmoney + tip_cd + insured_cd) * coupon_money) * 0.1;


                    moneyFastTv.setText("￥" + String.format("%.2f", fastmoney));
                    slowMoneyTv.setText("￥" + String.format("%.2f", slowmoney));
                }
            } else {

                // Back to "money" with 0, so later recalculations subtract nothing.
                coupon_id = 0;
                coupon_money = 0;
                result_type = "money";
                preferentialTv.setText("");
                preferentialTv.setHint("选择优惠券");

                fastmoney = freight();
                slowmoney = freight();
                fastmoney = fastmoney + tip_cd + insured_cd - coupon_money;
                slowmoney = slowmoney + tip_cd + insured_cd - coupon_money;


                moneyFastTv.setText("￥" + String.format("%.2f", fastmoney));
                slowMoneyTv.setText("￥" + String.format("%.2f", slowmoney));
            }

        } else if (data != null && requestCode == SERVER_RESULTLIST) {
            // Every service field is overwritten on each return, including with null when an extra
            // is absent.
            isbox = data.getStringExtra("isbox");
            insured = data.getStringExtra("insured");
            server_money_no = data.getStringExtra("server_money_no");
            tax_type = data.getStringExtra("tax_type");
            tax_number = data.getStringExtra("tax_number");
            name_type = data.getStringExtra("name_type");
            tax_title = data.getStringExtra("tax_title");
            tax_content = data.getStringExtra("tax_content");

            // Parsed from the same "insured" string that decides below whether the insurance row
            // shows.
            insured_cd = Float.parseFloat(insured.toString().trim());


            // The box row shows only for "1".
            if ("1".equals(isbox)) {
                boxLl.setVisibility(View.VISIBLE);
            } else {
                boxLl.setVisibility(View.GONE);
            }


            // The invoice row needs title, type and content to all be non-empty. tax_number is not
            // checked.
            if (TextUtils.isEmpty(tax_title) || TextUtils.isEmpty(tax_type) || TextUtils.isEmpty(tax_content)) {
                invoiceLl.setVisibility(View.GONE);

            } else {
                invoiceLl.setVisibility(View.VISIBLE);
            }


            // The row shows for a positive insured amount, but its label displays server_money_no.
            if (Float.parseFloat(insured) > 0) {
                insuranceLl.setVisibility(View.VISIBLE);

                insurance_money.setText("保价 " + server_money_no + "元");
            } else {
                insuranceLl.setVisibility(View.GONE);
            }


            fastmoney = freight();
            slowmoney = freight();
            // The new insured amount is added onto the quoted fare together with the tip, less the
            // coupon (a 折 coupon takes its tenths of the whole).
            fastmoney = "discount".equals(result_type) ? (fastmoney + tip_cd + insured_cd) * coupon_money * 0.1 : fastmoney + tip_cd + insured_cd - coupon_money;
            slowmoney = "discount".equals(result_type) ? (slowmoney + tip_cd + insured_cd) * coupon_money * 0.1 : slowmoney + tip_cd + insured_cd - coupon_money;


            moneyFastTv.setText("￥" + String.format("%.2f", fastmoney));
            slowMoneyTv.setText("￥" + String.format("%.2f", slowmoney));

        }
    }


    /**
     * Dates chosen in the MixedTimePicker from selectTime are not applied; start_at changes only
     * through pvOptions.
     */
    @Override
    public void onTimeSelect(MixedTimePicker picker, Date date) {

    }

    /**
     * These lifecycle overrides only call through to BaseActivity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
