/*
 * Shows an order with status 2 on a map and sets the page's controls to match the order fetched
 * from the server. Each resume calls getOrderDetail, which sets the bottom views by status and
 * sends any other status on to RideRouteActivity. It then runs init, which centres the map on the
 * start address and adds a marker with two circles. The marker's info window, built by
 * getInfoWindow and render, shows countdown_time, and a Handler ticker advances it every second
 * while a Timer task grows the fainter circle. rightDatelisthq loads settings alongside, handler1
 * shows or hides the notice marquee, and onDestroy stops the ticker and the Timer.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.application.MyApplication;
import ixtatro.hsrd.com.ixtatro.model.OrderDetalEntity;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.CallPhoneUtils;
import ixtatro.hsrd.com.ixtatro.utils.DateUtil;
import ixtatro.hsrd.com.ixtatro.utils.MarqueeTextView;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.AddTipDialog;
import ixtatro.hsrd.com.ixtatro.view.CallPhoneDialog;
import ixtatro.hsrd.com.ixtatro.view.NoticeDialog;
import ixtatro.hsrd.com.ixtatro.view.RoundImageView;
import ixtatro.hsrd.com.ixtatro.view.StarBarView;

/**
 * 订单状态为2时的页面，其他状态跳转到RideRouteActivity
 */
public class StateTwoActivity extends AppCompatActivity implements AMap.InfoWindowAdapter {
    /**
     * Set true in onResume and false in onPause; being public and static, it can be read without a
     * reference to this activity.
     */
    public static boolean isForeground = false;

    @BindView(R.id.finish_tv)
    ImageView finish_tv;
    @BindView(R.id.route_map)
    MapView routeMap;
    @BindView(R.id.route_map_layout)
    RelativeLayout routeMapLayout;
    @BindView(R.id.detail)
    LinearLayout detail;
    @BindView(R.id.head_iv)
    RoundImageView headIv;
    @BindView(R.id.lable_iv)
    ImageView lableIv;
    @BindView(R.id.firstline)
    TextView firstline;
    @BindView(R.id.secondline)
    TextView secondline;
    @BindView(R.id.voice_tc)
    TextView voice_tc;
    @BindView(R.id.comment_river_star_ll)
    LinearLayout comment_river_star_ll;
    @BindView(R.id.comment_detail_tv)
    TextView commentDetailTv;
    @BindView(R.id.comment_star)
    StarBarView commentStar;
    @BindView(R.id.order_notice_user)
    TextView orderNoticeUser;
    @BindView(R.id.order_cancle_tv)
    TextView orderCancleTv;
    @BindView(R.id.order_sure_tv)
    TextView orderSureTv;
    @BindView(R.id.order_cancle_ll)
    LinearLayout order_cancle_ll;
    @BindView(R.id.order_cancle_user)
    TextView orderCancleUser;
    @BindView(R.id.time_des)
    TextView timeDes;
    @BindView(R.id.user_info_rl)
    LinearLayout userInfoRl;
    @BindView(R.id.order_user)
    LinearLayout orderUser;
    @BindView(R.id.order_contect_user)
    TextView orderContectUser;
    @BindView(R.id.order_complaint_user)
    TextView orderComplaintUser;
    @BindView(R.id.order_state_rl)
    RelativeLayout order_state_rl;
    @BindView(R.id.order_detail_rl)
    RelativeLayout order_detail_rl;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.notice_tv)
    MarqueeTextView notice_tv;
    /**
     * Carries the one-second info-window ticker posted by render; it is created with the activity
     * on the main thread, so the ticker's text updates run there, and onDestroy clears it.
     */
    Handler handler = new Handler();

    private AMap aMap;
    private MapView mapView;
    OrderDetalEntity orderDetalEntity;
    UserRequest request;
    LatLng startPoint;
    Marker marker;

    private Marker locMarker;
    private Circle strokeCircle;
    private Circle fillCircle;

    private final Interpolator interpolator = new CycleInterpolator(1);
    /**
     * Linear, so in circleTask the scale is simply 1 plus the elapsed fraction of the pulse
     * duration.
     */
    private final Interpolator interpolator1 = new LinearInterpolator();

    /**
     * Uptime in milliseconds at which the current pulse began; Scalecircle sets it on the main
     * thread and circleTask resets it on the Timer thread once a pulse passes twice its duration.
     */
    private long start;
    /**
     * Seconds shown in the info window: for status 1 the seconds left until paid_wait_at, for
     * status 2 the seconds since paid_at; render's ticker adds one per second while it is above
     * zero.
     */
    long countdown_time;
    /**
     * A single Timer drives the circle pulse for the whole activity; once onDestroy cancels it,
     * the Timer accepts no new tasks.
     */
    private Timer mTimer = new Timer();
    /**
     * Most recent pulse task from Scalecircle, held so onDestroy can cancel it.
     */
    private TimerTask mTimerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.route_activity);
        ButterKnife.bind(this);
        // Found by the same id as the bound routeMap, so both refer to one view; all map lifecycle
        // calls go through this field.
        mapView = (MapView) findViewById(R.id.route_map);
        // MapView needs the activity's lifecycle forwarded to it; this call and the ones in
        // onResume, onPause, onSaveInstanceState and onDestroy keep the map in step with the
        // activity.
        mapView.onCreate(savedInstanceState);
        request = new UserRequest();
        /**
         * 处于当前页面时刷新数据
         */
        MyApplication.getInstance().setPostionListener(new MyApplication.SetPostionListener() {
            @Override
            public void onSetPostion() {
                ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
                String currentClassName = cn.getClassName();
                if (currentClassName.equals("ixtatro.hsrd.com.ixtatro.activity.StateTwoActivity")) {
                    getOrderDetail();
                }
            }
        });
    }

    //获取订单详情
    private void getOrderDetail() {
        // The order id comes from the launching intent's "order_id" extra, and the token and
        // member id come from the stored user. A success with null data changes nothing, and a
        // failure only shows the message.
        request.getOrderDetal(getIntent().getStringExtra("order_id"),
                UserInfoUtils.getInstance().getUser(this).getApi_token(), UserInfoUtils.getInstance().getUser(this).getMember_id(),
                new ListCallback<OrderDetalEntity>() {
                    @Override
                    public void onSuccess(OrderDetalEntity mData, String msg) {
                        if (mData != null) {
                            orderDetalEntity = mData;
                            // These three are hidden before the status branches; of them only the
                            // star row is shown again, for status 5 with a rider, so a reload
                            // never leaves them showing from an earlier state.
                            comment_river_star_ll.setVisibility(View.GONE);
                            voice_tc.setVisibility(View.GONE);
                            order_state_rl.setVisibility(View.GONE);
                            // Statuses 1 and 2 share the same layout, hiding the user info and
                            // showing the order row; they differ only in how countdown_time is
                            // measured and in the confirm button's text.
                            if (orderDetalEntity.getStatus() == 1 || orderDetalEntity.getStatus() == 2) {
                                if (orderDetalEntity.getStatus() == 1) {
                                    // Example: with paid_wait_at 1700 and the clock at 1400
                                    // seconds, countdown_time is 300; a deadline already passed
                                    // gives zero or less, and the ticker then leaves it unchanged.
                                    countdown_time = Long.parseLong(mData.getPaid_wait_at()) - System.currentTimeMillis() / 1000;
                                    orderSureTv.setText("立即支付");
                                } else {
                                    // Elapsed seconds since payment; for example, paid_at 1000
                                    // with the clock at 1090 gives 90, which the ticker then
                                    // raises by one each second.
                                    countdown_time = (System.currentTimeMillis() / 1000) - Long.parseLong(mData.getPaid_at());
                                    timeDes.setText("订单已发出");
                                    orderSureTv.setText("加小费");
                                }
                                userInfoRl.setVisibility(View.GONE);
                                orderUser.setVisibility(View.VISIBLE);
                            } else if (orderDetalEntity.getStatus() == 3) {
                                orderCancleUser.setVisibility(View.VISIBLE);
                            } else if (orderDetalEntity.getStatus() == 4) {
                                orderNoticeUser.setVisibility(View.VISIBLE);
                                orderCancleUser.setVisibility(View.GONE);
                            } else if (orderDetalEntity.getStatus() == 10) {
                                orderNoticeUser.setVisibility(View.GONE);
                                timeDes.setText("订单已取消");
                                userInfoRl.setVisibility(View.GONE);
                                orderUser.setVisibility(View.VISIBLE);
                                order_cancle_ll.setVisibility(View.GONE);
                                orderCancleUser.setVisibility(View.GONE);
                            } else {
                                orderNoticeUser.setVisibility(View.GONE);
                                if (orderDetalEntity.getRider() != null) {
                                    if (orderDetalEntity.getStatus() == 5) {
                                        comment_river_star_ll.setVisibility(View.VISIBLE);
                                    }
                                    userInfoRl.setVisibility(View.VISIBLE);
                                    orderUser.setVisibility(View.GONE);
                                    //赋值
                                    Glide.with(StateTwoActivity.this).load(orderDetalEntity.getRider().getAvatar())
                                            .placeholder(R.mipmap.head_default)
                                            .into(headIv);
                                    commentDetailTv.setText(orderDetalEntity.getRider().getUsername());
                                    commentStar.setStarRating(orderDetalEntity.getRider().getRating());
                                } else {
                                    if (orderDetalEntity.getStatus() == 7) {
                                        timeDes.setText("已申请退款");
                                    } else if (orderDetalEntity.getStatus() == 8) {
                                        timeDes.setText("退款审查中");
                                    } else if (orderDetalEntity.getStatus() == 9) {
                                        timeDes.setText("已经退款完毕");
                                    }
                                    userInfoRl.setVisibility(View.GONE);
                                    orderUser.setVisibility(View.VISIBLE);
                                    order_cancle_ll.setVisibility(View.GONE);
                                }
                                orderCancleUser.setVisibility(View.GONE);
                            }

                            // finish() does not end this callback, so for a redirected order the
                            // map set-up below still runs on this instance before it is destroyed.
                            if (orderDetalEntity.getStatus() != 2) {
                                Intent intent = new Intent(StateTwoActivity.this, RideRouteActivity.class);
                                intent.putExtra("order_id", getIntent().getStringExtra("order_id"));
                                // Concatenating with "" turns a missing extra into the text "null"
                                // rather than a null extra; the same pattern recurs in the click
                                // handlers.
                                intent.putExtra("order_type", "" + getIntent().getStringExtra("order_type"));
                                startActivity(intent);
                                finish();
                            }
                            // LatLng takes latitude first, so getWd is passed as latitude and
                            // getJd as longitude.
                            startPoint = new LatLng(orderDetalEntity.getStart_address().getWd(), orderDetalEntity.getStart_address().getJd());
                            init();
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String msgd) {
                        ToastUtils.showToast(msgd);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * 初始化AMap对象
     */
    UiSettings mUiSettings;

    /**
     * Runs after every successful load. The map object is fetched only once, but the settings,
     * adapter, camera and marker are applied again each time. The adapter is set before the marker
     * is added so that showInfoWindow in addMarker goes through getInfoWindow.
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setLogoBottomMargin(-50);
        aMap.setInfoWindowAdapter(this);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startPoint, 14));
        addLocationMarker(startPoint);
    }

    /**
     * Anchor (0.5, 0.5) centres the icon on the point. Calling showInfoWindow right away makes the
     * map ask getInfoWindow for a view, which starts the ticker in render; the marker is also kept
     * in the marker field.
     */
    private Marker addMarker(LatLng pointll) {
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.loaction);
        marker = aMap.addMarker(new MarkerOptions().position(pointll).icon(icon).anchor(0.5f, 0.5f));
        marker.showInfoWindow();
        return marker;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads both the settings and the order, so returning from the payment, tip
        // or cancel screens shows the current status.
        isForeground = true;
        mapView.onResume();
        rightDatelisthq();
        getOrderDetail();
    }

    @SuppressLint("HandlerLeak")
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5:
                    // isgf and gfwz are read back from SpUtil, where rightDatelisthq stored them
                    // just before sending this message.
                    if (SpUtil.get("isgf", "").equals("true")) {
                        notice_tv.setVisibility(View.VISIBLE);
                        notice_tv.setText(SpUtil.get("gfwz", ""));
                        notice_tv.setFocusable(true);
                        notice_tv.setFocusableInTouchMode(true);
                        notice_tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        // -1 repeats the marquee without end; a marquee scrolls only while the
                        // view is selected, which setSelected(true) arranges after single-line
                        // mode is set.
                        notice_tv.setMarqueeRepeatLimit(-1);
                        notice_tv.setSingleLine();
                        notice_tv.setSelected(true);
                    } else {
                        notice_tv.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Posts {"type":"2"} as JSON to NetConst.GETAPPID. A network failure sends message 2, and any
     * exception while reading or parsing the response is swallowed, so nothing is sent in that
     * case.
     */
    private void rightDatelisthq() {
        String urlString = NetConst.GETAPPID;
        System.out.println("====>>获取APPID" + "url:" + urlString);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonstr = jsonObject.toString();
        System.out.println("获取APPID post传json:" + jsonstr);
        Okhttp3Utils.getInstance().doPostJson(urlString, jsonstr, new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                try {
                    String strResponse = response.body().string();
                    System.out.println("===>>获取APPID成功：" + strResponse);
                    JSONObject jsonObject = new JSONObject(strResponse);
                    // A code other than "0" sends message 2 here, and the else-if below sends a
                    // second one unless the code is "3"; for example, code "1" sends two messages
                    // and code "3" sends one.
                    if (!jsonObject.getString("code").equals("0")) {
                        Message message = new Message();
                        message.what = 2;
                        handler1.sendMessage(message);
                    }
                    if (jsonObject.getString("code").equals("0")) {
                        // data is fetched as text and parsed into its own object; a missing key
                        // makes getString throw, and the catch below then drops the whole response
                        // before message 5 is sent.
                        JSONObject result = new JSONObject(jsonObject.getString("data"));
                        System.out.println("是否为高峰期:" + result.getString("isfastigium"));
                        SpUtil.put("isgf", result.getString("isfastigium"));
                        // An empty appid is not stored as is; a fixed default goes into SpUtil
                        // instead.
                        if ((result.getString("appid")).equals("")) {
                            SpUtil.put("appid", "YOUR_DEFAULT_APP_ID");
                        } else {
                            SpUtil.put("appid", result.getString("appid"));
                        }
                        SpUtil.put("gfwz", result.getString("remarks"));
                        Message message = new Message();
                        message.what = 5;
                        handler1.sendMessage(message);
                    } else if (!jsonObject.getString("code").equals("3")) {

                        Message message = new Message();
                        message.what = 2;
                        handler1.sendMessage(message);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void failed(Call call, IOException e) {
                Message message = new Message();
                message.what = 2;
                handler1.sendMessage(message);
            }
        });

    }


    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every callback stops render's ticker, which otherwise reposts itself each
        // second and would keep touching the info window after the map is gone.
        handler.removeCallbacksAndMessages(null);
        mapView.onDestroy();
        // The task is cancelled before the Timer; the Timer's cancel is wrapped so that a failure
        // there is only printed.
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        try {
            mTimer.cancel();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getInfoWindow(Marker arg0) {
        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(this).inflate(R.layout.window_wait, null);
        }
        render(arg0, infoWindow);
        return infoWindow;
    }

    /**
     * Cached info-window view, null until the first getInfoWindow call.
     */
    View infoWindow = null;

    /**
     * Each call replaces any earlier one-second ticker, so even when the info window is rendered
     * more than once only one ticker advances countdown_time.
     */
    public void render(Marker marker, View view) {
        LayoutInflater inflater = LayoutInflater.from(this);
        final TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        // Shows the current value at once; the ticker takes over one second later.
        tv_title.setText(DateUtil.addTimeMinute(countdown_time));
        ImageView loaction_type = (ImageView) view.findViewById(R.id.loaction_type);
        //每秒钟刷新
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Both cases count upward, so a positive status 1 value also rises by one each
                // tick rather than falling.
                if (countdown_time > 0) {
                    countdown_time++;
                    tv_title.setText(DateUtil.addTimeMinute(countdown_time));
                    // Reposting from inside run() keeps the ticker going; it stops when
                    // countdown_time is zero or less, or when the activity is destroyed.
                    handler.postDelayed(this, 1000);
                } else {
                    handler.removeCallbacks(this);
                }

            }
        };
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public View getInfoContents(Marker arg0) {
        return null;
    }

    /**
     * The first call creates the marker and two circles of radius 500 at the point: a more opaque
     * one with a 5-wide outline and a fainter one with no outline. Later calls move all three and
     * reset both radii to 500. Each call then starts a pulse on the fainter circle only, so the
     * outlined circle keeps its size.
     */
    private void addLocationMarker(LatLng position) {
        if (locMarker == null) {
            locMarker = addMarker(position);
            strokeCircle = aMap.addCircle(new CircleOptions().center(position)
                    .fillColor(Color.argb(150, 255, 218, 185)).radius(500)
                    .strokeColor(Color.argb(255, 255, 228, 185)).strokeWidth(5));
            fillCircle = aMap.addCircle(new CircleOptions().center(position)
                    .fillColor(Color.argb(90, 255, 218, 185)).radius(500)
                    .strokeColor(Color.argb(255, 255, 228, 185)).strokeWidth(0));
        } else {
            locMarker.setPosition(position);
            strokeCircle.setCenter(position);
            strokeCircle.setRadius(500);
            fillCircle.setCenter(position);
            fillCircle.setRadius(500);
        }
        Scalecircle(fillCircle);
    }

    /**
     * The dialogs are created on first use and reused; each click resets the window width to match
     * the parent and installs a fresh listener.
     */
    CallPhoneDialog mCallPhoneDialog;
    AddTipDialog mAddTipDialog;
    NoticeDialog mNoticeDialog;

    /**
     * The cancel, confirm, cancel-user and contact cases read orderDetalEntity, so they need
     * getOrderDetail to have loaded it; the other cases pass on only the intent's order_id and
     * order_type.
     */
    @OnClick({R.id.finish_tv, R.id.order_complaint_user, R.id.order_cancle_tv,
            R.id.order_cancle_user, R.id.order_contect_user, R.id.order_detail_rl, R.id.order_notice_user, R.id.order_sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_tv:
                finish();
                break;
            case R.id.order_notice_user:
                if (mNoticeDialog == null) {
                    mNoticeDialog = new NoticeDialog(this);
                }
                Window window = mNoticeDialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
                mNoticeDialog.show();
                // The listener is set after show() on every click, replacing the earlier one; the
                // dialog is dismissed on both success and failure of the notice request.
                mNoticeDialog.setMenuListener(new NoticeDialog.MenuListener() {
                    @Override
                    public void onCancel() {
                        request.noticeOrderUser(getIntent().getStringExtra("order_id")
                                , UserInfoUtils.getInstance().getUser(StateTwoActivity.this).getApi_token(),
                                UserInfoUtils.getInstance().getUser(StateTwoActivity.this).getMember_id(),
                                new ListCallback<String>() {
                                    @Override
                                    public void onSuccess(String mData, String msg) {
                                        ToastUtils.showToast(msg);
                                        mNoticeDialog.dismiss();
                                    }

                                    @Override
                                    public void onFailure(String errCode, String msgd) {
                                        ToastUtils.showToast(msgd);
                                        mNoticeDialog.dismiss();
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                    }
                                });
                    }
                });
                break;
            case R.id.order_cancle_tv:
                Intent intent_cancle = new Intent(this, CancleReasonActivity.class);
                // Same target as the cancel-user case for an order not yet picked up, but this
                // path also passes the cancel cost.
                intent_cancle.putExtra("canclemoney", "" + orderDetalEntity.getCancel_cost());
                intent_cancle.putExtra("order_id", "" + getIntent().getStringExtra("order_id"));
                intent_cancle.putExtra("order_type", "" + getIntent().getStringExtra("order_type"));
                startActivity(intent_cancle);
                break;
            case R.id.order_sure_tv:
                // Status 1 pays for the order itself. Any other status offers a tip, and the
                // record the server creates for it is then paid with order_type "4" and the tip's
                // id.
                if (orderDetalEntity.getStatus() == 1) {
                    //去支付
                    Intent intent = new Intent(this, PayListActivity.class);
                    intent.putExtra("order_id", "" + orderDetalEntity.getOrder_id());
                    intent.putExtra("order_type", "" + orderDetalEntity.getOrder_type());
                    intent.putExtra("order_money", "" + orderDetalEntity.getMoney());
                    intent.putExtra("countdown", "" + orderDetalEntity.getPaid_wait_at());
                    intent.putExtra("order_state", orderDetalEntity.getStatus());
                    startActivity(intent);
                } else {
                    //加小费
                    if (mAddTipDialog == null) {
                        mAddTipDialog = new AddTipDialog(this);
                    }
                    Window windowTip = mAddTipDialog.getWindow();
                    android.view.WindowManager.LayoutParams attributes = windowTip.getAttributes();
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    windowTip.setAttributes(attributes);
                    mAddTipDialog.show();
                    mAddTipDialog.setMenuListener(new AddTipDialog.MenuListener() {
                        @Override
                        public void onCancel(String tipStr) {
                            request.addTipOrder(getIntent().getStringExtra("order_id")
                                    , tipStr, UserInfoUtils.getInstance().getUser(StateTwoActivity.this).getApi_token(),
                                    UserInfoUtils.getInstance().getUser(StateTwoActivity.this).getMember_id(),
                                    new ListCallback<OrderDetalEntity>() {
                                        @Override
                                        public void onSuccess(OrderDetalEntity mData, String msg) {
                                            Intent intent = new Intent(StateTwoActivity.this, PayListActivity.class);
                                            intent.putExtra("order_id", "" + mData.getOrder_id());
                                            intent.putExtra("tip_id", "" + mData.getId());
                                            intent.putExtra("order_money", "" + mData.getMoney());
                                            intent.putExtra("order_type", "4");
                                            intent.putExtra("countdown", "" + mData.getPaid_wait_at());
                                            // order_state comes from the loaded order, not from
                                            // the tip response mData.
                                            intent.putExtra("order_state", orderDetalEntity.getStatus());
                                            startActivity(intent);
                                            ToastUtils.showToast(msg);
                                        }

                                        @Override
                                        public void onFailure(String errCode, String msgd) {
                                            ToastUtils.showToast(msgd);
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
            case R.id.order_cancle_user:
                // Pickup status 1 opens CancleOrderState12Activity with the cancel cost; any other
                // pickup status opens CancleReasonActivity without it.
                if (orderDetalEntity.getPickup_status() == 1) {
                    Intent intent = new Intent(this, CancleOrderState12Activity.class);
                    intent.putExtra("canclemoney", "" + orderDetalEntity.getCancel_cost());
                    intent.putExtra("order_id", "" + getIntent().getStringExtra("order_id"));
                    intent.putExtra("order_type", "" + getIntent().getStringExtra("order_type"));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, CancleReasonActivity.class);
                    intent.putExtra("order_id", "" + getIntent().getStringExtra("order_id"));
                    intent.putExtra("order_type", "" + getIntent().getStringExtra("order_type"));
                    startActivity(intent);
                }
                break;
            case R.id.order_contect_user:
                //联系骑手
                if (mCallPhoneDialog == null) {
                    mCallPhoneDialog = new CallPhoneDialog(this);
                }
                Window window_phone = mCallPhoneDialog.getWindow();
                WindowManager.LayoutParams params_phone = window_phone.getAttributes();
                params_phone.width = WindowManager.LayoutParams.MATCH_PARENT;
                params_phone.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window_phone.setAttributes(params_phone);
                // The number is set only when a rider with a non-empty phone is loaded; otherwise
                // the dialog keeps the content it already had.
                if (orderDetalEntity.getRider() != null && !TextUtils.isEmpty(orderDetalEntity.getRider().getPhone())) {
                    mCallPhoneDialog.setContent(orderDetalEntity.getRider().getPhone());
                }
                mCallPhoneDialog.setCTitle("联系骑手");
                mCallPhoneDialog.show();
                mCallPhoneDialog.setMenuListener(new CallPhoneDialog.MenuListener() {
                    @Override
                    public void onCancel() {
                        // The rider is read again when the dialog's action is pressed, so this
                        // assumes a rider is still set on the loaded order.
                        CallPhoneUtils.callPhone(StateTwoActivity.this, orderDetalEntity.getRider().getPhone());
                    }
                });
                break;
            case R.id.order_complaint_user:
                Intent intent = new Intent(this, ComplaintsActivity.class);
                intent.putExtra("order_id", "" + getIntent().getStringExtra("order_id"));
                intent.putExtra("order_type", "" + getIntent().getStringExtra("order_type"));
                startActivity(intent);
                break;
            case R.id.order_detail_rl:
                Intent detailIntent = new Intent(this, OrderDetailActivity.class);
                detailIntent.putExtra("order_id", "" + getIntent().getStringExtra("order_id"));
                detailIntent.putExtra("order_type", "" + getIntent().getStringExtra("order_type"));
                startActivity(detailIntent);
                break;
        }
    }

    /**
     * Runs on the Timer thread every 30 ms and grows the circle from the radius it had when the
     * task was built. With a duration of 1000, input is elapsed ms / 1000 and scale is 1 + input:
     * after 500 ms the radius is 1.5 times r, and after 2000 ms it is 3 times r. Once input passes
     * 2, the shared start is reset, so the next tick begins again near r.
     */
    private class circleTask extends TimerTask {

        /**
         * Base radius captured once, so each tick scales from it rather than from the already
         * grown radius.
         */
        private double r;
        private Circle circle;
        private long duration = 1000;

        public circleTask(Circle circle, long duration) {
            super();
            this.circle = circle;
            r = circle.getRadius();
            // A zero or negative duration keeps the 1000 ms default, which also keeps the division
            // in run from using zero.
            if (duration > 0) {
                this.duration = duration;
            }
        }

        @Override
        public void run() {
            try {
                float input = (float) (SystemClock.uptimeMillis() - start) / duration;
                float scale = 1 + interpolator1.getInterpolation(input);
                double radius = scale * r;
                circle.setRadius(radius);
                if (input > 2) {
                    start = SystemClock.uptimeMillis();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Resets the shared start and schedules a new task with no delay and a 30 ms period, about 33
     * ticks a second. The new task becomes mTimerTask, the one onDestroy cancels.
     */
    public void Scalecircle(Circle circle) {
        start = SystemClock.uptimeMillis();
        mTimerTask = new circleTask(circle, 1000);
        mTimer.schedule(mTimerTask, 0, 30);
    }
}
