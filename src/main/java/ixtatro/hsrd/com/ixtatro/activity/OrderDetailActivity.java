/*
 * Shows one delivery order's detail screen and sends the user's taps on to payment, tipping,
 * invoice, cancellation, complaint and rider-contact screens or dialogs. The order is fetched from
 * the server using the order_id extra. initData and onResume each call UserRequest.getOrderDetal
 * with the logged-in user's api token and member id. Each stores the result in orderDetalEntity,
 * fills the address, cargo, money and code fields, and then picks which panels to show from the
 * order's numeric status. For status 1, a Runnable posted on the shared Handler counts the payment
 * deadline down once a second; later loads cancel it first, and onDestroy clears the Handler. Most
 * cases in onViewClicked read orderDetalEntity, which stays null until a load succeeds.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.OrderDetalEntity;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.CallPhoneUtils;
import ixtatro.hsrd.com.ixtatro.utils.DateUtil;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.AddTipDialog;
import ixtatro.hsrd.com.ixtatro.view.CallPhoneDialog;
import ixtatro.hsrd.com.ixtatro.view.CodeDialog;
import ixtatro.hsrd.com.ixtatro.view.NoticeDialog;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;
import ixtatro.hsrd.com.ixtatro.view.RoundImageView;
import ixtatro.hsrd.com.ixtatro.view.StarBarView;

/**
 * Keeps the last loaded order in orderDetalEntity and at most one countdown Runnable on handler at
 * a time. The bound views below are rewritten on every load. Dialogs are created the first time
 * they are needed and reused after that.
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate, so none of these views can be used before that call;
     * each successful load resets their text and visibility.
     */
    @BindView(R.id.go_tv)
    TextView goTv;
    @BindView(R.id.start_phone_tv)
    TextView startPhoneTv;
    @BindView(R.id.start_address_detail_tv)
    TextView startAddressDetailTv;
    @BindView(R.id.start_address_rl)
    RelativeLayout startAddressRl;
    @BindView(R.id.pick_up_noempty_ll)
    LinearLayout pickUpNoemptyLl;
    @BindView(R.id.to_tv)
    TextView toTv;
    @BindView(R.id.end_phone_tv)
    TextView endPhoneTv;
    @BindView(R.id.end_address_detail_tv)
    TextView endAddressDetailTv;
    @BindView(R.id.end_address_rl)
    RelativeLayout endAddressRl;
    @BindView(R.id.end_noempty_ll)
    LinearLayout endNoemptyLl;
    @BindView(R.id.order_sure_tv)
    TextView orderSureTv;
    @BindView(R.id.order_cancle_tv)
    TextView orderCancleTv;
    @BindView(R.id.order_user)
    LinearLayout orderUser;
    @BindView(R.id.time_des)
    TextView timeDes;
    AddTipDialog mAddTipDialog;
    /**
     * The last order returned by getOrderDetal. It is null until the first successful load and
     * replaced on each later one. onViewClicked reads it directly, without a null check.
     */
    OrderDetalEntity orderDetalEntity;
    /**
     * Created in initView. initData, onResume and the click handlers all send their requests
     * through it, so initView must run before any of them.
     */
    UserRequest request;
    @BindView(R.id.sort_name_tv)
    TextView sortNameTv;
    @BindView(R.id.sort_ll)
    LinearLayout sortLl;
    @BindView(R.id.take_time_tv)
    TextView takeTimeTv;
    @BindView(R.id.take_time_ll)
    LinearLayout takeTimeLl;
    @BindView(R.id.insurance_tv)
    TextView insuranceTv;
    @BindView(R.id.insurance_ll)
    LinearLayout insuranceLl;
    @BindView(R.id.tip_money_tv)
    TextView tipMoneyTv;
    @BindView(R.id.order_money_tv)
    TextView orderMoneyTv;
    @BindView(R.id.order_money_ll)
    LinearLayout orderMoneyLl;
    @BindView(R.id.order_sum_ll)
    LinearLayout orderSumLl;
    @BindView(R.id.remarks_tv)
    TextView remarksTv;
    @BindView(R.id.head_iv)
    RoundImageView headIv;
    @BindView(R.id.lable_iv)
    ImageView lableIv;
    @BindView(R.id.comment_detail_tv)
    TextView commentDetailTv;
    @BindView(R.id.comment_star)
    StarBarView commentStar;
    @BindView(R.id.user_info_rl)
    LinearLayout userInfoRl;
    /**
     * Built while the activity object is created on the main thread, so it is bound to the main
     * Looper. Posted Runnables therefore run on the UI thread and may update timeDes directly.
     */
    Handler handler = new Handler();
    /**
     * The countdown currently posted to handler, kept so that a later load or a status change can
     * cancel it with removeCallbacks.
     */
    Runnable runnable;
    /**
     * Seconds left before the payment deadline. It is set from paid_wait_at on each status-1 load
     * and decremented once per tick by the Runnable.
     */
    long countdown_time;
    @BindView(R.id.order_contect_user)
    TextView orderContectUser;

    @BindView(R.id.order_complaint_user)
    TextView orderComplaintUser;


    @BindView(R.id.order_cancle_user)
    TextView orderCancleUser;
    @BindView(R.id.order_money_detail_tv)
    TextView orderMoneyDetailTv;
    @BindView(R.id.order_notice_user)
    TextView orderNoticeUser;
    /**
     * These three dialogs are created on the first tap that needs them and then reused.
     */
    CallPhoneDialog mCallPhoneDialog;
    NoticeDialog mNoticeDialog;
    CodeDialog mCodeDialog;

    @BindView(R.id.number_tv)
    TextView number_tv;
    @BindView(R.id.start_number)
    TextView start_number;
    @BindView(R.id.distance_tv)
    TextView distanceTv;
    @BindView(R.id.distance_ll)
    LinearLayout distanceLl;
    @BindView(R.id.order_cancle_ll)
    LinearLayout order_cancle_ll;
    @BindView(R.id.company_number_tv)
    TextView company_number_tv;
    @BindView(R.id.company_number_ll)
    LinearLayout company_number_ll;
    public static final int INVOICE_RESULT = 9;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up each @BindView
        // id in the inflated content view.
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
    }


    @Override
    protected void initView() {
        // Every network call in this activity goes through this one request helper.
        request = new UserRequest();
    }

    @Override
    public void initData() {
        // Fetches the order named by the order_id extra, using the stored user's api token and
        // member id. The callback fills the views only when the entity is non-null, so a null body
        // leaves the screen as it was. A failure only shows the server message as a toast.
        request.getOrderDetal(getIntent().getStringExtra("order_id"), UserInfoUtils.getInstance().getUser(this).getApi_token(), UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<OrderDetalEntity>() {
            @Override
            public void onSuccess(OrderDetalEntity entity, String message) {
                if (entity != null) {
                    orderDetalEntity = entity;
                    startPhoneTv.setText(orderDetalEntity.getStart_address().getPhone());
                    // The street address and the doorplate are joined with no separator, so an
                    // address "Main Road 5" and doorplate "Room 201" show as "Main Road 5Room
                    // 201".
                    startAddressDetailTv.setText(orderDetalEntity.getStart_address().getAddress()
                            + orderDetalEntity.getStart_address().getDoorplate());
                    endPhoneTv.setText(orderDetalEntity.getEnd_address().getPhone());
                    endAddressDetailTv.setText(orderDetalEntity.getEnd_address().getAddress()
                            + orderDetalEntity.getEnd_address().getDoorplate());
                    // Shows cargo type and weight in kilograms; for example, stdmode "Documents"
                    // with weight 2 gives "Documents/2公斤".
                    sortNameTv.setText(orderDetalEntity.getStdmode() + "/" + orderDetalEntity.getWeight() + "公斤");
                    takeTimeTv.setText(orderDetalEntity.getStart_at());
                    takeTimeTv.setText(orderDetalEntity.getStart_at());
                    insuranceTv.setText("￥" + orderDetalEntity.getInsured_cost());
                    // This field shows the order serial number, the same value the copy button
                    // puts on the clipboard.
                    tipMoneyTv.setText(orderDetalEntity.getOrder_sn());
                    orderMoneyTv.setText("￥" + orderDetalEntity.getMoney());
                    distanceTv.setText(orderDetalEntity.getDistance() + "公里");
                    // A tax_type of "1" labels the invoice link as a request for a later invoice.
                    // It is also the only value for which a tap opens ServerInvoiceActivity. Any
                    // other value shows the notice that an invoice is available 1–3 working days
                    // after completion. getTax_type must be non-null here.
                    if (orderDetalEntity.getTax_type().equals("1")){
                        company_number_tv.setText("补开发票");
                    }else{
                        company_number_tv.setText("订单完成后的1-3个工作日可开具发票");
                    }
                    if ((orderDetalEntity.getStatus() == 2) || (orderDetalEntity.getStatus() == 3) || (orderDetalEntity.getStatus() == 4) || (orderDetalEntity.getStatus() == 5) || (orderDetalEntity.getStatus() == 6)) {
                        company_number_ll.setVisibility(View.GONE);
                    } else {
                        company_number_ll.setVisibility(View.GONE);
                    }
                    number_tv.setText(orderDetalEntity.getCode());
                    remarksTv.setText(orderDetalEntity.getRemarks());

                    // Statuses other than 1 and 2 have no payment countdown, so any countdown
                    // still running is cancelled before the panels are chosen.
                    if (orderDetalEntity.getStatus() != 1 && orderDetalEntity.getStatus() != 2) {
                        if (runnable != null) {
                            handler.removeCallbacks(runnable);
                        }
                        // Status 3 goes to the final else, which shows the rider card data and the
                        // rider-side cancel button; every other status continues to the status-4
                        // check.
                        if (orderDetalEntity.getStatus() != 3) {
                            // Status 4 shows the pickup-code dialog and the notify button. Other
                            // statuses hide that button and go on to the status-10 check.
                            if(orderDetalEntity.getStatus() != 4){
                                orderNoticeUser.setVisibility(View.GONE);
                                // Status 10 is shown as cancelled. For the remaining statuses, the
                                // panel depends on whether a rider is attached.
                                if(orderDetalEntity.getStatus() != 10){
                                    // With a rider, the rider card replaces the order-user panel.
                                    // The rating drives both the star bar and the text label,
                                    // which shows the rating's string form.
                                    if (orderDetalEntity.getRider() != null) {
                                        userInfoRl.setVisibility(View.VISIBLE);
                                        orderUser.setVisibility(View.GONE);
                                        Glide.with(OrderDetailActivity.this).load(orderDetalEntity.getRider().getAvatar()).placeholder(R.mipmap.head_default).into(headIv);
                                        commentDetailTv.setText(orderDetalEntity.getRider().getUsername());
                                        commentStar.setStarRating(orderDetalEntity.getRider().getRating());
                                        start_number.setText(""+orderDetalEntity.getRider().getRating());
                                    } else {
                                        // Without a rider, statuses 7, 8 and 9 get refund labels
                                        // (applied, under review, refunded). Any other status here
                                        // leaves timeDes unchanged; it only swaps the panels and
                                        // hides the cancel row.
                                        if(orderDetalEntity.getStatus() == 7){
                                            timeDes.setText("已申请退款");
                                        }else if(orderDetalEntity.getStatus() == 8){
                                            timeDes.setText("退款审查中");
                                        }else if(orderDetalEntity.getStatus() == 9){
                                            timeDes.setText("已经退款完毕");
                                        }
                                        userInfoRl.setVisibility(View.GONE);
                                        orderUser.setVisibility(View.VISIBLE);
                                        order_cancle_ll.setVisibility(View.GONE);
                                    }
                                }else{
                                    // Status 10 shows the order-cancelled label, the order-user
                                    // panel, and no cancel row.
                                    timeDes.setText("订单已取消");
                                    userInfoRl.setVisibility(View.GONE);
                                    orderUser.setVisibility(View.VISIBLE);
                                    order_cancle_ll.setVisibility(View.GONE);
                                }
                            }else{
                                // The code dialog appears only when the order carries a non-empty
                                // code. It is created when first needed and shown again on later
                                // status-4 loads.
                                if(!TextUtils.isEmpty(orderDetalEntity.getCode())) {
                                    if (mCodeDialog == null) {
                                        mCodeDialog = new CodeDialog(OrderDetailActivity.this);
                                    }
                                    Window win = mCodeDialog.getWindow();
                                    WindowManager.LayoutParams params = win.getAttributes();
                                    // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so
                                    // the dialog spans the screen width and its height fits its
                                    // content. Every dialog in this activity uses the same sizing.
                                    params.width = -1;
                                    params.height = -2;
                                    win.setAttributes(params);
                                    if(!TextUtils.isEmpty(orderDetalEntity.getCode())){
                                        mCodeDialog.setCTitle(orderDetalEntity.getCode());
                                    }
                                    mCodeDialog.show();
                                }
                                orderNoticeUser.setVisibility(View.VISIBLE);
                                orderUser.setVisibility(View.GONE);
                                // The status-3 and status-4 branches read getRider() without a
                                // null check, so these statuses expect the server to send a rider.
                                Glide.with(OrderDetailActivity.this).load(orderDetalEntity.getRider().getAvatar()).placeholder(R.mipmap.head_default).into(headIv);
                                commentDetailTv.setText(orderDetalEntity.getRider().getUsername());
                                commentStar.setStarRating(orderDetalEntity.getRider().getRating());
                                start_number.setText(""+orderDetalEntity.getRider().getRating());
                            }
                            // This is reached for every status except 3, so the rider-side cancel
                            // button is offered only at status 3.
                            orderCancleUser.setVisibility(View.GONE);
                        } else {
                            // At status 3, the order-user panel is hidden and the rider-side
                            // cancel button is shown next to the rider details.
                            orderUser.setVisibility(View.GONE);
                            orderCancleUser.setVisibility(View.VISIBLE);
                            Glide.with(OrderDetailActivity.this).load(orderDetalEntity.getRider().getAvatar()).placeholder(R.mipmap.head_default).into(headIv);
                            commentDetailTv.setText(orderDetalEntity.getRider().getUsername());
                            commentStar.setStarRating(orderDetalEntity.getRider().getRating());
                            start_number.setText(""+orderDetalEntity.getRider().getRating());
                        }
                    } else {
                        // Status 1 runs the payment countdown and labels the main button "pay
                        // now". Status 2 shows the order as sent and offers a tip instead.
                        if (orderDetalEntity.getStatus() == 1) {
                            // paid_wait_at is read as epoch seconds and compared with the current
                            // time in seconds. For example, a deadline of 1700000900 at a current
                            // time of 1700000000 leaves 900 seconds. A null or non-numeric value
                            // makes parseLong throw NumberFormatException.
                            countdown_time = Long.parseLong(entity.getPaid_wait_at()) - System.currentTimeMillis() / 1000;
                            // stop a countdown still running from an earlier load
                            if (runnable != null) {
                                handler.removeCallbacks(runnable);
                            }
                            // Each tick decrements before it displays. Starting from 900, the
                            // label shows 899 after the first second and reaches 0 after 900
                            // ticks; the next tick stops reposting. A deadline already in the past
                            // gives a negative count, so the Runnable stops at once and never
                            // touches timeDes.
                            runnable = new Runnable() {
                                @Override public void run() {
                                    if (countdown_time > 0) {
                                        countdown_time -= 1;
                                        timeDes.setText("待支付剩余时间" + DateUtil.timeMinute(countdown_time));
                                        handler.postDelayed(this, 1000);
                                    } else {
                                        handler.removeCallbacks(this);
                                    }
                                }
                            };
                            // The first tick is delayed one second, so timeDes keeps its previous
                            // text until then.
                            handler.postDelayed(runnable, 1000);
                            orderSureTv.setText("立即支付");
                        } else {
                            timeDes.setText("订单已发出");
                            orderSureTv.setText("加小费");
                        }
                        // Both status 1 and status 2 hide the rider card and show the order-user
                        // panel with its buttons.
                        userInfoRl.setVisibility(View.GONE);
                        orderUser.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // Only the server message is shown; the views keep whatever the previous load put
                // there.
                showToast(message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }



    @Override
    protected void onDestroy() {
        // Removes every pending callback and message on handler, including the countdown, so no
        // tick runs against the destroyed activity's views.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Does nothing beyond the superclass, so a running countdown keeps ticking while the
        // activity is paused.
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the initData request and view logic on each resume, so returning from the
        // payment, tip, cancel or complaint screens shows the server's current state. Unlike
        // initData, this path never shows the code dialog at status 4.
        request.getOrderDetal(getIntent().getStringExtra("order_id"), UserInfoUtils.getInstance().getUser(this).getApi_token(), UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<OrderDetalEntity>() {
            @Override
            public void onSuccess(OrderDetalEntity entity, String message) {
                if (entity != null) {
                    orderDetalEntity = entity;
                    startPhoneTv.setText(orderDetalEntity.getStart_address().getPhone());
                    startAddressDetailTv.setText(orderDetalEntity.getStart_address().getAddress()
                            + orderDetalEntity.getStart_address().getDoorplate());
                    endPhoneTv.setText(orderDetalEntity.getEnd_address().getPhone());
                    endAddressDetailTv.setText(orderDetalEntity.getEnd_address().getAddress()
                            + orderDetalEntity.getEnd_address().getDoorplate());
                    sortNameTv.setText(orderDetalEntity.getStdmode() + "/" + orderDetalEntity.getWeight() + "公斤");
                    takeTimeTv.setText(orderDetalEntity.getStart_at());
                    takeTimeTv.setText(orderDetalEntity.getStart_at());
                    insuranceTv.setText("￥" + orderDetalEntity.getInsured_cost());
                    tipMoneyTv.setText(orderDetalEntity.getOrder_sn());
                    orderMoneyTv.setText("￥" + orderDetalEntity.getMoney());
                    distanceTv.setText(orderDetalEntity.getDistance() + "公里");
                    number_tv.setText(orderDetalEntity.getCode());
                    remarksTv.setText(orderDetalEntity.getRemarks());
                    if (orderDetalEntity.getTax_type().equals("1")){
                        company_number_tv.setText("补开发票");
                    }else{
                        company_number_tv.setText("订单完成后的1-3个工作日可开具发票");
                    }
                    if ((orderDetalEntity.getStatus() == 2) || (orderDetalEntity.getStatus() == 3) || (orderDetalEntity.getStatus() == 4) || (orderDetalEntity.getStatus() == 5) || (orderDetalEntity.getStatus() == 6)) {
                        company_number_ll.setVisibility(View.GONE);
                    } else {
                        company_number_ll.setVisibility(View.GONE);
                    }

                    // Uses the same status routing as initData. The countdown is cancelled here
                    // too, so a resumed order that has left status 1 stops ticking.
                    if (orderDetalEntity.getStatus() != 1 && orderDetalEntity.getStatus() != 2) {
                        if (runnable != null) {
                            handler.removeCallbacks(runnable);
                        }
                        if (orderDetalEntity.getStatus() != 3) {
                            if(orderDetalEntity.getStatus() != 4){
                                orderNoticeUser.setVisibility(View.GONE);
                                if(orderDetalEntity.getStatus() != 10){
                                    if (orderDetalEntity.getRider() != null) {
                                        userInfoRl.setVisibility(View.VISIBLE);
                                        orderUser.setVisibility(View.GONE);
                                        Glide.with(OrderDetailActivity.this).load(orderDetalEntity.getRider().getAvatar()).placeholder(R.mipmap.head_default).into(headIv);
                                        commentDetailTv.setText(orderDetalEntity.getRider().getUsername());
                                        commentStar.setStarRating(orderDetalEntity.getRider().getRating());
                                        start_number.setText(""+orderDetalEntity.getRider().getRating());
                                    } else {
                                        if(orderDetalEntity.getStatus() == 7){
                                            timeDes.setText("已申请退款");
                                        }else if(orderDetalEntity.getStatus() == 8){
                                            timeDes.setText("退款审查中");
                                        }else if(orderDetalEntity.getStatus() == 9){
                                            timeDes.setText("已经退款完毕");
                                        }
                                        userInfoRl.setVisibility(View.GONE);
                                        orderUser.setVisibility(View.VISIBLE);
                                        order_cancle_ll.setVisibility(View.GONE);
                                    }
                                }else{
                                    timeDes.setText("订单已取消");
                                    userInfoRl.setVisibility(View.GONE);
                                    orderUser.setVisibility(View.VISIBLE);
                                    order_cancle_ll.setVisibility(View.GONE);
                                }
                            }else{
                                orderNoticeUser.setVisibility(View.VISIBLE);
                                orderUser.setVisibility(View.GONE);
                                Glide.with(OrderDetailActivity.this).load(orderDetalEntity.getRider().getAvatar()).placeholder(R.mipmap.head_default).into(headIv);
                                commentDetailTv.setText(orderDetalEntity.getRider().getUsername());
                                commentStar.setStarRating(orderDetalEntity.getRider().getRating());
                                start_number.setText(""+orderDetalEntity.getRider().getRating());
                            }
                            orderCancleUser.setVisibility(View.GONE);
                        } else {
                            orderUser.setVisibility(View.GONE);
                            orderCancleUser.setVisibility(View.VISIBLE);
                            Glide.with(OrderDetailActivity.this).load(orderDetalEntity.getRider().getAvatar()).placeholder(R.mipmap.head_default).into(headIv);
                            commentDetailTv.setText(orderDetalEntity.getRider().getUsername());
                            commentStar.setStarRating(orderDetalEntity.getRider().getRating());
                            start_number.setText(""+orderDetalEntity.getRider().getRating());
                        }
                    } else {
                        if (orderDetalEntity.getStatus() == 1) {
                            // Recomputed from the server deadline on each resume, so time spent on
                            // another screen is subtracted rather than frozen.
                            countdown_time = Long.parseLong(entity.getPaid_wait_at()) - System.currentTimeMillis() / 1000;
                            // stop a countdown still running from an earlier load
                            if (runnable != null) {
                                handler.removeCallbacks(runnable);
                            }
                            runnable = new Runnable() {
                                @Override public void run() {
                                    if (countdown_time > 0) {
                                        countdown_time -= 1;
                                        timeDes.setText("待支付剩余时间" + DateUtil.timeMinute(countdown_time));
                                        handler.postDelayed(this, 1000);
                                    } else {
                                        handler.removeCallbacks(this);
                                    }
                                }
                            };
                            handler.postDelayed(runnable, 1000);
                            orderSureTv.setText("立即支付");
                        } else {
                            timeDes.setText("订单已发出");
                            orderSureTv.setText("加小费");
                        }
                        userInfoRl.setVisibility(View.GONE);
                        orderUser.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String code, String message) {
                showToast(message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * A single handler serves all the listed buttons, dispatched by view id. Every case except
     * notify, complaint and money detail reads orderDetalEntity, so those taps depend on a load
     * having succeeded.
     */
    @OnClick({R.id.copy_tv, R.id.order_sure_tv,R.id.order_contect_user,R.id.order_notice_user, R.id.order_cancle_tv,R.id.order_cancle_user,R.id.order_complaint_user,R.id.order_money_detail_tv,R.id.company_number_tv})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.copy_tv:
                int currentapiVersion = Build.VERSION.SDK_INT;
                // API levels above 11 use android.content.ClipboardManager, while 11 and below use
                // the older android.text.ClipboardManager. Both copy the order serial number and
                // show the same toast.
                if (currentapiVersion > 11) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    cmb.setText(orderDetalEntity.getOrder_sn()); //将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
                    Toast.makeText(this, "订单编号成功复制到粘贴板", Toast.LENGTH_SHORT).show();
                } else if (currentapiVersion <= 11) {
                    final android.text.ClipboardManager cmb = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    cmb.setText(orderDetalEntity.getOrder_sn());
                    Toast.makeText(this, "订单编号成功复制到粘贴板", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.company_number_tv:
                // Only tax_type "1" opens the invoice screen, passing type "0"; any other value
                // makes this tap do nothing.
                if(orderDetalEntity.getTax_type().equals("1")){
                    Intent intent = new Intent(this, ServerInvoiceActivity.class);
                    // Concatenating with "" turns a missing order_id extra into the text "null"
                    // rather than a null extra; the same applies to every extra built this way
                    // below.
                    intent.putExtra("order_id", "" + getIntent().getStringExtra("order_id"));
                    intent.putExtra("type", "0");
                    startActivity(intent);
                }

                break;
            case R.id.order_sure_tv:
                // Status 1 goes straight to payment with the order's id, type, amount, deadline
                // and status. Any other status opens the tip dialog instead.
                if(orderDetalEntity.getStatus()==1){
                    Intent intent = new Intent(this, PayListActivity.class);
                    intent.putExtra("order_id", "" + orderDetalEntity.getOrder_id());
                    intent.putExtra("order_type", "" + orderDetalEntity.getOrder_type());
                    intent.putExtra("order_money", "" + orderDetalEntity.getMoney());
                    intent.putExtra("countdown", "" + orderDetalEntity.getPaid_wait_at());
                    intent.putExtra("order_state", orderDetalEntity.getStatus());
                    startActivity(intent);
                }else{
                    if (mAddTipDialog == null) {
                        mAddTipDialog = new AddTipDialog(this);
                    }
                    Window win = mAddTipDialog.getWindow();
                    WindowManager.LayoutParams params = win.getAttributes();
                    params.width = -1;
                    params.height = -2;
                    win.setAttributes(params);
                    mAddTipDialog.show();
                    // The listener is set on every tap, after show. Its onCancel callback receives
                    // the entered tip and sends the add-tip request.
                    mAddTipDialog.setMenuListener(new AddTipDialog.MenuListener() {
                        @Override
                        public void onCancel(String tip) {
                            request.addTipOrder(getIntent().getStringExtra("order_id"), tip, UserInfoUtils.getInstance().getUser(OrderDetailActivity.this).getApi_token(), UserInfoUtils.getInstance().getUser(OrderDetailActivity.this).getMember_id(), new ListCallback<OrderDetalEntity>() {
                                @Override
                                public void onSuccess(OrderDetalEntity entity, String message) {
                                    // The tip is paid as its own order, with order_type "4" and
                                    // tip_id taken from the response's id. The amount and deadline
                                    // also come from the response; only order_state comes from the
                                    // stored order.
                                    Intent intent = new Intent(OrderDetailActivity.this, PayListActivity.class);
                                    intent.putExtra("order_id", "" + entity.getOrder_id());
                                    intent.putExtra("tip_id", "" + entity.getId());
                                    intent.putExtra("order_money", "" + entity.getMoney());
                                    intent.putExtra("order_type", "4");
                                    intent.putExtra("countdown", "" + entity.getPaid_wait_at());
                                    intent.putExtra("order_state", orderDetalEntity.getStatus());
                                    startActivity(intent);
                                    showToast(message);
                                }

                                @Override
                                public void onFailure(String code, String message) {
                                    showToast(message);
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                }
                            });
                        }
                    });

                }

                break;
            case R.id.order_contect_user:

                // The contact dialog is created on first use. Its title is always set, but the
                // rider's phone becomes its content only when a rider with a non-empty phone is
                // attached.
                if(mCallPhoneDialog == null){
                    mCallPhoneDialog = new CallPhoneDialog(OrderDetailActivity.this);
                }
                Window win = mCallPhoneDialog.getWindow();
                WindowManager.LayoutParams params = win.getAttributes();
                params.width = -1;
                params.height = -2;
                win.setAttributes(params);
                if(orderDetalEntity.getRider()!=null&&!TextUtils.isEmpty(orderDetalEntity.getRider().getPhone())){
                    mCallPhoneDialog.setContent(orderDetalEntity.getRider().getPhone());
                }
                mCallPhoneDialog.setCTitle("联系骑手");
                mCallPhoneDialog.show();
                mCallPhoneDialog.setMenuListener(new CallPhoneDialog.MenuListener() {
                    @Override
                    public void onCancel() {
                        // Confirming dials the rider's phone, so it needs a rider on the stored
                        // order at that moment.
                        CallPhoneUtils.callPhone(OrderDetailActivity.this,orderDetalEntity.getRider().getPhone());
                    }
                });
                break;
            case R.id.order_notice_user:
                 if(mNoticeDialog == null){
                    mNoticeDialog = new NoticeDialog(OrderDetailActivity.this);
                }
                 Window win2 = mNoticeDialog.getWindow();
                 WindowManager.LayoutParams params2 = win2.getAttributes();
                 params2.width = -1;
                 params2.height = -2;
                 win2.setAttributes(params2);
                 mNoticeDialog.show();
                mNoticeDialog.setMenuListener(new NoticeDialog.MenuListener() {
                    @Override
                    public void onCancel() {
                        // Sends the notify request for this order. The dialog is dismissed on both
                        // success and failure, and each path shows the server message.
                        request.noticeOrderUser(getIntent().getStringExtra("order_id"), UserInfoUtils.getInstance().getUser(OrderDetailActivity.this).getApi_token(), UserInfoUtils.getInstance().getUser(OrderDetailActivity.this).getMember_id(), new ListCallback<String>() {
                            @Override
                            public void onSuccess(String s, String message) {
                                mNoticeDialog.dismiss();
                                showToast(message);
                            }

                            @Override
                            public void onFailure(String code, String message) {
                                mNoticeDialog.dismiss();
                                showToast(message);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }
                        });
                    }
                });
                break;
            case R.id.order_complaint_user:

                // The complaint and money-detail screens receive the ids from this activity's own
                // intent, not from the loaded order.
                Intent intent1 = new Intent(this, ComplaintsActivity.class);
                intent1.putExtra("order_id", "" + getIntent().getStringExtra("order_id"));
                intent1.putExtra("order_type", "" + getIntent().getStringExtra("order_type"));
                startActivity(intent1);
                break;
            case R.id.order_money_detail_tv:
                Intent intent2 = new Intent(this, MoneyDetailActivity.class);
                intent2.putExtra("order_id", "" + getIntent().getStringExtra("order_id"));
                startActivity(intent2);
                break;
            case R.id.order_cancle_tv:
                // Opens the reason screen with the order's cancel cost as well as the ids from the
                // intent.
                Intent intent = new Intent(this, CancleReasonActivity.class);
                intent.putExtra("canclemoney", "" + orderDetalEntity.getCancel_cost());
                intent.putExtra("order_id", "" + getIntent().getStringExtra("order_id"));
                intent.putExtra("order_type", "" + getIntent().getStringExtra("order_type"));
                startActivity(intent);
                break;
            case R.id.order_cancle_user:
                // A pickup_status of 1 leads to CancleOrderState12Activity, which receives the
                // cancel cost. Any other value goes to the reason screen without it.
                if(orderDetalEntity.getPickup_status()==1){
                    Intent intent3 = new Intent(this, CancleOrderState12Activity.class);
                    intent3.putExtra("canclemoney", "" + orderDetalEntity.getCancel_cost());
                    intent3.putExtra("order_id", "" + getIntent().getStringExtra("order_id"));
                    intent3.putExtra("order_type", "" + getIntent().getStringExtra("order_type"));
                    startActivity(intent3);
                }else{
                    Intent intent3 = new Intent(this, CancleReasonActivity.class);
                    intent3.putExtra("order_id", "" + getIntent().getStringExtra("order_id"));
                    intent3.putExtra("order_type", "" + getIntent().getStringExtra("order_type"));
                    startActivity(intent3);
                }

                break;
            default:
                break;
        }
    }


    @Override
    protected ProgressLayout getProgressLayout() {
        // Returns null, so this activity gives the base class no progress layout.
        return null;
    }

    @Override
    public void onClick(View view) {}

}
