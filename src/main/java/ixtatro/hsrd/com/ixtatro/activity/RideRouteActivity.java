/*
 * Shows one delivery order on a map and drives the screen from the order's status. onResume
 * fetches the order detail, and getOrderDetail sets the rider, countdown and action views for that
 * status and picks the route end points. init and setfromandtoMarker then set up the map, build
 * the marker icons and start a ride route search, whose result onRideRouteSearched draws. A
 * one-second payment countdown and a ten-second rider poll run on handler, and a thirty-second
 * rider poll runs on handler1; both polls read orderDetalEntity, which stays null until the first
 * detail load succeeds. The start, end and rider points and the distance text dencence are fields
 * that each load or poll rewrites and the marker and info-window code reads. Button clicks open
 * payment, tip, cancel, complaint, rating and rider-call screens or dialogs, and rightDatelist
 * sends a featured-rider or block-rider request whose outcome returns as toasts through handler5.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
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

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.bumptech.glide.Glide;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.OrderDetalEntity;
import ixtatro.hsrd.com.ixtatro.model.RiderEntity;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.AMapUtil;
import ixtatro.hsrd.com.ixtatro.utils.AMapUtils;
import ixtatro.hsrd.com.ixtatro.utils.CallPhoneUtils;
import ixtatro.hsrd.com.ixtatro.utils.DateUtil;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtil;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.AddTipDialog;
import ixtatro.hsrd.com.ixtatro.view.CallPhoneDialog;
import ixtatro.hsrd.com.ixtatro.view.NoticeDialog;
import ixtatro.hsrd.com.ixtatro.view.RideRouteOverlay;
import ixtatro.hsrd.com.ixtatro.view.RoundImageView;
import ixtatro.hsrd.com.ixtatro.view.StarBarView;

/**
 * Registers itself as the map-loaded listener, the info-window adapter and the route-search
 * listener. Only onRideRouteSearched and getInfoWindow do work; the bus, drive and walk callbacks
 * and onMapLoaded are empty, and getInfoContents returns null.
 */
public class RideRouteActivity extends Activity implements AMap.OnMapLoadedListener, AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener {
    /**
     * ButterKnife fills these annotated view fields during the bind call in onCreate, so they are
     * null until setContentView and bind have both run.
     */
    @BindView(R.id.route_map)
    MapView routeMap;
    @BindView(R.id.route_map_layout)
    RelativeLayout routeMapLayout;
    @BindView(R.id.finish_tv)
    ImageView finish_tv;
    /**
     * Taken from mapView on the first init call and reused afterwards. setfromandtoMarker and
     * onRideRouteSearched use it, so both depend on init having run first, which every shown
     * caller does.
     */
    private AMap aMap;
    /**
     * The same view as routeMap, looked up again by id. The MapView lifecycle calls in onCreate,
     * onResume, onPause, onSaveInstanceState and onDestroy all go through this reference.
     */
    private MapView mapView;
    /**
     * Rider position, start point and end point used for the distance text and the route query.
     * All three start at the same fixed coordinates and are replaced when the order detail
     * arrives, and for statuses 3 and 4 when the rider position arrives.
     */
    private LatLonPoint mRidePoint = new LatLonPoint(26.569386, 106.692316);
    private LatLonPoint mStartPoint = new LatLonPoint(26.569386, 106.692316);
    private LatLonPoint mEndPoint = new LatLonPoint(26.569386, 106.692316);
    /**
     * Route type code that searchRouteResult compares against; only this value leads to a ride
     * query being sent.
     */
    private final int ROUTE_TYPE_RIDE = 4;
    /**
     * Created on first use and reused. It is shown by each route search and dismissed when
     * onRideRouteSearched runs.
     */
    private ProgressDialog progDialog = null;
    private Circle centerCircle;
    /**
     * The last successful ride route result; only its first path is drawn.
     */
    private RideRouteResult mRideRouteResult;
    private Circle accuracyCircle;
    /**
     * Rider marker, created when a status 3 route result is drawn. The status 3 polls move it, so
     * they rely on a route having been drawn before their answer arrives.
     */
    private Marker locMarker;
    /**
     * Recreated on each init call with this activity as listener, so every search reports back to
     * onRideRouteSearched.
     */
    private RouteSearch mRouteSearch;
    /**
     * Looked up in init. Once a route is drawn, the bottom panel becomes visible and clickable,
     * firstline gets a fixed label and secondline is hidden.
     */
    private LinearLayout mBottomLayout;
    private TextView mRotueTimeDes;
    private TextView mRouteDetailDes;
    /**
     * Application context, used for the toasts raised by searchRouteResult and
     * onRideRouteSearched.
     */
    private Context mContext;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.head_iv)
    RoundImageView headIv;
    @BindView(R.id.comment_detail_tv)
    TextView commentDetailTv;
    @BindView(R.id.comment_star)
    StarBarView commentStar;
    @BindView(R.id.start_number)
    TextView start_number;
    @BindView(R.id.user_info_rl)
    LinearLayout userInfoRl;
    @BindView(R.id.comment_river_star_ll)
    LinearLayout comment_river_star_ll;
    @BindView(R.id.detail)
    LinearLayout detail;
    @BindView(R.id.textaddjx)
    TextView textAddjx;
    @BindView(R.id.lable_iv)
    ImageView lableIv;
    @BindView(R.id.textpb)
    TextView textPb;
    @BindView(R.id.order_cancle_tv)
    TextView orderCancleTv;
    @BindView(R.id.order_sure_tv)
    TextView orderSureTv;
    @BindView(R.id.time_des)
    TextView timeDes;
    @BindView(R.id.order_cancle_ll)
    LinearLayout order_cancle_ll;
    @BindView(R.id.order_notice_user)
    TextView orderNoticeUser;
    @BindView(R.id.order_contect_user)
    TextView orderContectUser;
    @BindView(R.id.order_complaint_user)
    TextView orderComplaintUser;
    @BindView(R.id.order_user)
    LinearLayout orderUser;
    @BindView(R.id.order_cancle_user)
    TextView orderCancleUser;
    @BindView(R.id.comment_river_star)
    StarBarView comment_river_star;
    @BindView(R.id.comment_tv)
    TextView comment_tv;
    @BindView(R.id.state_tv)
    TextView state_tv;
    @BindView(R.id.voice_tc)
    TextView voice_tc;
    @BindView(R.id.state_tv_title)
    TextView state_tv_title;
    @BindView(R.id.order_state_rl)
    RelativeLayout order_state_rl;
    @BindView(R.id.firstline)
    TextView firstline;
    @BindView(R.id.secondline)
    TextView secondline;
    /**
     * Dialogs created on first use and reused on later clicks. Each click resets the window size
     * and installs a fresh listener before or after showing.
     */
    AddTipDialog mAddTipDialog;
    CallPhoneDialog mCallPhoneDialog;
    NoticeDialog mNoticeDialog;
    Marker marker;
    /**
     * Latest order detail, replaced on each successful load in onResume and null until the first
     * one succeeds. The polls, the click handlers and onRideRouteSearched all read it.
     */
    OrderDetalEntity orderDetalEntity;
    /**
     * Seconds left to pay. It is set from the payment deadline on each status 1 load and
     * decremented once per second by the countdown task.
     */
    long countdown_time;
    UserRequest request;
    /**
     * The current one-second countdown task on handler. It is kept so that a reload or onDestroy
     * can remove it.
     */
    Runnable runnable;
    /**
     * Route start and end icons. setfromandtoMarker builds them and onRideRouteSearched hands them
     * to the overlay.
     */
    BitmapDescriptor startBitmap, endBitmap;
    /**
     * Rider position as a map LatLng. The status 3 paths set it together with mRidePoint.
     */
    LatLng mRideLatLng;

    /**
     * Formatted straight-line distance text such as 2.35公里 or 850.00米. setfromandtoMarker and the
     * polls write it; render and the status 4 start icon show it.
     */
    String dencence;

    /**
     * Returns the latitude change divided by the longitude change. For example, from (lat 0, lon
     * 0) to (lat 1, lon 2) gives 1 / 2 = 0.5. Equal longitudes would divide by zero, so that case
     * returns Double.MAX_VALUE instead.
     */
    private double getSlope(LatLng fromPoint, LatLng toPoint) {
        if (toPoint.longitude == fromPoint.longitude) {
            return Double.MAX_VALUE;
        }
        double slope = ((toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude));
        return slope;

    }

    /**
     * Taken from aMap again on each init call.
     */
    UiSettings mUiSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.route_activity);
        ButterKnife.bind(this);
        mContext = this.getApplicationContext();
        // The map view must receive onCreate with the saved state before it is used. The later
        // lifecycle methods forward the matching calls.
        mapView = (MapView) findViewById(R.id.route_map);
        mapView.onCreate(savedInstanceState);
        // Created once and shared by the detail load, the rider polls, the tip request and the
        // notify request.
        request = new UserRequest();
        // Starts the 30-second rider poll. Its first run comes 30 s later and only does work if
        // the detail load has succeeded by then and the order is in status 3.
        handler1.postDelayed(runnable1, TIME);
    }

    /**
     * Fetches the order named by the order_id intent extra, using the stored user's token and
     * member id. On success it resets the optional views, sets texts and visibility for the
     * status, then chooses the route points and redraws the map. A null entity leaves the screen
     * unchanged, and a failure only toasts the server message.
     */
    private void getOrderDetail() {
        String order_id = getIntent().getStringExtra("order_id");
        request.getOrderDetal(order_id, UserInfoUtils.getInstance().getUser(this).getApi_token(), UserInfoUtils.getInstance().getUser(this).getMember_id(), new ListCallback<OrderDetalEntity>() {
            @Override
            public void onSuccess(OrderDetalEntity entity, String message) {
                if (entity != null) {
                    orderDetalEntity = entity;
                    // These rows are hidden first so each status branch below only turns on what
                    // it needs, and every reload starts from the same state.
                    voice_tc.setVisibility(View.GONE);
                    comment_river_star_ll.setVisibility(View.GONE);
                    order_state_rl.setVisibility(View.GONE);
                    // 待付款和已发出 显示倒计时
                    System.out.println("状态打印:" + orderDetalEntity.getPickup_status());
                    // Statuses 1 and 2 have no rider card: the rider row is hidden and the order
                    // action row is shown.
                    if (orderDetalEntity.getStatus() == 1 || orderDetalEntity.getStatus() == 2) {
                        if (orderDetalEntity.getStatus() == 1) {
                            // The deadline is compared with currentTimeMillis / 1000, so it is
                            // read as epoch seconds. For example, a deadline of 5900 with a
                            // current time of 5000 gives 900 s to count down. parseLong throws on
                            // text that is not a whole number.
                            countdown_time = Long.parseLong(entity.getPaid_wait_at()) - System.currentTimeMillis() / 1000;
                            // stop a countdown still running from an earlier load
                            if (runnable != null) {
                                handler.removeCallbacks(runnable);
                            }
                            // Each run shows the remaining time and reposts itself one second
                            // later while the count is positive. With a positive start, the last
                            // text shown is for zero seconds; a start of zero or less stops on the
                            // first run and leaves the text unchanged.
                            runnable = new Runnable() {
                                public void run() {
                                    if (countdown_time > 0) {
                                        countdown_time = countdown_time - 1;
                                        timeDes.setText("待支付剩余时间" + DateUtil.timeMinute(countdown_time));
                                        handler.postDelayed(this, 1000);
                                    } else {
                                        handler.removeCallbacks(this);
                                    }
                                }

                            };
                            handler.postDelayed(runnable, 1000);
                            // The same button opens payment for status 1 and the tip dialog
                            // otherwise; see the order_sure_tv case in onViewClicked.
                            orderSureTv.setText("立即支付");
                        } else {
                            timeDes.setText("订单已发出");
                            orderSureTv.setText("加小费");
                        }
                        userInfoRl.setVisibility(View.GONE);
                        orderUser.setVisibility(View.VISIBLE);
                    } else {
                        // 停止计时器
                        if (runnable != null) {
                            handler.removeCallbacks(runnable);
                        }
                        // Status 3 shows the rider card, the cancel option, the pickup time and
                        // the rider's avatar, name and rating. getRider must be non-null here or
                        // this callback throws.
                        if (orderDetalEntity.getStatus() == 3) {
                            userInfoRl.setVisibility(View.VISIBLE);
                            orderUser.setVisibility(View.GONE);
                            orderCancleUser.setVisibility(View.VISIBLE);
                            textAddjx.setVisibility(View.GONE);
                            textPb.setVisibility(View.GONE);
                            voice_tc.setText("骑手已接单，请保持电话畅通");
                            voice_tc.setVisibility(View.VISIBLE);
                            order_state_rl.setVisibility(View.VISIBLE);
                            // An empty pickup time leaves state_tv with its earlier text, from the
                            // layout or a previous load.
                            if (!TextUtils.isEmpty(orderDetalEntity.getPickup_at())) {
                                state_tv.setText(orderDetalEntity.getPickup_at());
                            }
                            state_tv_title.setText("预计取货时间：");
                            Glide.with(RideRouteActivity.this)
                                    .load(orderDetalEntity.getRider().getAvatar()).placeholder(R.mipmap.head_default).into(headIv);
                            commentDetailTv.setText(orderDetalEntity.getRider().getUsername());
                            commentStar.setStarRating(orderDetalEntity.getRider().getRating());
                            start_number.setText(orderDetalEntity.getRider().getRating() + "");
                        } else if (orderDetalEntity.getStatus() == 4) {
                            voice_tc.setText("收货码：" + orderDetalEntity.getCode() + " 收货时请提供给骑士");
                            voice_tc.setVisibility(View.VISIBLE);
                            order_state_rl.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(orderDetalEntity.getComplete_at())) {
                                state_tv.setText(orderDetalEntity.getComplete_at());
                            }
                            state_tv_title.setText("预计送达时间：");
                            userInfoRl.setVisibility(View.VISIBLE);
                            orderNoticeUser.setVisibility(View.VISIBLE);
                            orderCancleUser.setVisibility(View.GONE);
                            textAddjx.setVisibility(View.VISIBLE);
                            textPb.setVisibility(View.VISIBLE);
                            orderUser.setVisibility(View.GONE);
                            Glide.with(RideRouteActivity.this)
                                    .load(orderDetalEntity.getRider().getAvatar()).placeholder(R.mipmap.head_default).into(headIv);
                            commentDetailTv.setText(orderDetalEntity.getRider().getUsername());
                            commentStar.setStarRating(orderDetalEntity.getRider().getRating());
                            start_number.setText(orderDetalEntity.getRider().getRating() + "");
                        } else {
                            orderNoticeUser.setVisibility(View.GONE);
                            orderCancleUser.setVisibility(View.GONE);
                            textAddjx.setVisibility(View.VISIBLE);
                            textPb.setVisibility(View.VISIBLE);
                            // 已完成，已完成评价，已取消 判断是否接单 如果已接单显示订单进行操作如果没有接单显示取消原因
                            if (orderDetalEntity.getStatus() != 10) {
                                if (orderDetalEntity.getRider() != null) {
                                    // Status 5 shows the rating row unfilled, and tapping it opens
                                    // the rating screen. Status 6 shows the stored rating and a
                                    // label for it.
                                    if (orderDetalEntity.getStatus() == 5) {
                                        comment_river_star_ll.setVisibility(View.VISIBLE);
                                    } else if (orderDetalEntity.getStatus() == 6) {
                                        comment_river_star.setStarRating(orderDetalEntity.getReviewed_rating());
                                        // Maps the stored rating to a label: below 3 gives 差评, 3
                                        // up to below 4 gives 一般, 4 up to below 5 gives 良好, and 5
                                        // or more gives the top label. For example, 3 gives 一般 and
                                        // 4 gives 良好.
                                        if (orderDetalEntity.getReviewed_rating() < 3) {
                                            comment_tv.setText("差评");
                                        } else if (orderDetalEntity.getReviewed_rating() < 4) {
                                            comment_tv.setText("一般");
                                        } else if (orderDetalEntity.getReviewed_rating() < 5) {
                                            comment_tv.setText("良好");
                                        } else {
                                            comment_tv.setText("非常满意，无可挑剔");
                                        }
                                        comment_river_star_ll.setVisibility(View.VISIBLE);
                                    }
                                    userInfoRl.setVisibility(View.VISIBLE);
                                    orderUser.setVisibility(View.GONE);
                                    Glide.with(RideRouteActivity.this)
                                            .load(orderDetalEntity.getRider().getAvatar()).placeholder(R.mipmap.head_default).into(headIv);
                                    commentDetailTv.setText(orderDetalEntity.getRider().getUsername());
                                    commentStar.setStarRating(orderDetalEntity.getRider().getRating());
                                    start_number.setText(orderDetalEntity.getRider().getRating() + "");
                                } else {
                                    // Without a rider, statuses 7, 8 and 9 each set their own
                                    // refund text; any other status here keeps the default text of
                                    // timeDes.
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
                            } else {
                                timeDes.setText("订单已取消");
                                userInfoRl.setVisibility(View.GONE);
                                orderUser.setVisibility(View.VISIBLE);
                                order_cancle_ll.setVisibility(View.GONE);
                            }
                        }
                    }
                    // 进行轨迹显示
                    if (orderDetalEntity.getStatus() == 3) {
                        request.getRiderposition(UserInfoUtils.getInstance().getUser(RideRouteActivity.this).getApi_token(), orderDetalEntity.getRider().getId() + "", new ListCallback<RiderEntity>() {
                            @Override
                            public void onSuccess(RiderEntity entity, String message) {
                                // getWd is passed as the latitude argument and getJd as the
                                // longitude argument, here and for both addresses.
                                mRidePoint = new LatLonPoint(entity.getWd(), entity.getJd());
                                mRideLatLng = new LatLng(entity.getWd(), entity.getJd());
                                mStartPoint = new LatLonPoint(orderDetalEntity.getStart_address().getWd(), orderDetalEntity.getStart_address().getJd());
                                mEndPoint = new LatLonPoint(orderDetalEntity.getEnd_address().getWd(), orderDetalEntity.getEnd_address().getJd());
                                // init must run before setfromandtoMarker, because the latter uses
                                // aMap, which init obtains on its first call.
                                init();
                                setfromandtoMarker(orderDetalEntity.getStatus());
                            }

                            @Override
                            public void onFailure(String code, String message) {
                                ToastUtils.showToast(message);
                            }
                        });

                    } else if (orderDetalEntity.getStatus() == 4) {
                        request.getRiderposition(UserInfoUtils.getInstance().getUser(RideRouteActivity.this).getApi_token(), orderDetalEntity.getRider().getId() + "", new ListCallback<RiderEntity>() {
                            @Override
                            public void onSuccess(RiderEntity entity, String message) {
                                // In status 4 the rider's position replaces the start point, so
                                // both the route and the distance run from rider to delivery.
                                mStartPoint = new LatLonPoint(entity.getWd(), entity.getJd());
                                mEndPoint = new LatLonPoint(orderDetalEntity.getEnd_address().getWd(), orderDetalEntity.getEnd_address().getJd());
                                init();
                                setfromandtoMarker(orderDetalEntity.getStatus());
                            }

                            @Override
                            public void onFailure(String code, String message) {
                                ToastUtils.showToast(message);
                            }
                        });
                    } else {
                        // No rider request is made here, so the map is drawn as soon as the detail
                        // arrives.
                        mStartPoint = new LatLonPoint(orderDetalEntity.getStart_address().getWd(), orderDetalEntity.getStart_address().getJd());
                        mEndPoint = new LatLonPoint(orderDetalEntity.getEnd_address().getWd(), orderDetalEntity.getEnd_address().getJd());
                        init();
                        setfromandtoMarker(orderDetalEntity.getStatus());
                    }
                }
            }

            @Override
            public void onFailure(String code, String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Builds the start and end icons for the status, computes the distance text for statuses 3 and
     * 4, then starts a new ride route search. The icons are read when that search's result is
     * drawn.
     */
    private void setfromandtoMarker(int status) {
        if (status == 3) {
            // Status 3 measures rider to pickup. For example, 2345 m gives 2.35公里 and 850 m gives
            // 850.00米; exactly 1000 m is still shown in metres as 1000.00米.
            double leng = AMapUtils.calculateLineDistance(mRidePoint, mStartPoint);
            if (leng > 1000) {
                dencence = String.format("%.2f", leng / 1000) + "公里";
            } else {
                dencence = String.format("%.2f", leng) + "米";
            }
            startBitmap = BitmapDescriptorFactory
                    .fromView(getBitmapView(this, "取货地"));
            endBitmap = BitmapDescriptorFactory
                    .fromView(getBitmapViewNo(this, "收货地"));
            aMap.setInfoWindowAdapter(this);
        } else if (status == 4) {
            // Status 4 measures from mStartPoint, which at this point holds the rider position, to
            // the delivery point. The text goes into the large rider icon at the start of the
            // route.
            double leng = AMapUtils.calculateLineDistance(mStartPoint, mEndPoint);
            if (leng > 1000) {
                dencence = String.format("%.2f", leng / 1000) + "公里";
            } else {
                dencence = String.format("%.2f", leng) + "米";
            }
            startBitmap = BitmapDescriptorFactory
                    .fromView(getRideBitmapBigView(this, "距离收货地" + dencence));
            endBitmap = BitmapDescriptorFactory
                    .fromView(getBitmapViewNo(this, "收货地"));
            aMap.setInfoWindowAdapter(this);
        } else {
            // Other statuses use getBitmapView for both ends, which picks each icon from the exact
            // title text.
            startBitmap = BitmapDescriptorFactory
                    .fromView(getBitmapView(this, "取货地"));
            endBitmap = BitmapDescriptorFactory
                    .fromView(getBitmapView(this, "收货地"));
            aMap.setInfoWindowAdapter(this);
        }
        searchRouteResult(ROUTE_TYPE_RIDE, 0);
    }

    /**
     * Inflates the small location label and picks its icon by comparing the title with the two
     * fixed titles; any other title keeps the layout's default icon. Callers turn the returned
     * view into a marker image with BitmapDescriptorFactory.fromView.
     */
    public static View getBitmapView(Context context, String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.window_loaction, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        ImageView imageView = (ImageView) view.findViewById(R.id.loaction_type);
        if ("取货地".equals(title)) {
            imageView.setImageResource(R.mipmap.loaction);
        } else if ("收货地".equals(title)) {
            imageView.setImageResource(R.mipmap.end_loaction);
        }
        textView.setText(title);
        return view;
    }

    /**
     * Same small label as getBitmapView, but it always uses the end icon whatever the title.
     */
    public static View getBitmapViewNo(Context context, String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.window_loaction, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        ImageView imageView = (ImageView) view.findViewById(R.id.loaction_type);
        imageView.setImageResource(R.mipmap.end_loaction);
        textView.setText(title);
        return view;
    }

    /**
     * Large label variant that uses the start-point icon.
     */
    public static View getBitmapBigView(Context context, String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.window_loaction_big, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        ImageView imageView = (ImageView) view.findViewById(R.id.loaction_type);
        imageView.setImageResource(R.mipmap.loaction);
        textView.setText(title);
        return view;
    }

    /**
     * Large label with the rider icon. The status 4 start point uses it so the title can carry the
     * distance to delivery.
     */
    public static View getRideBitmapBigView(Context context, String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.window_loaction_big, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        ImageView imageView = (ImageView) view.findViewById(R.id.loaction_type);
        imageView.setImageResource(R.mipmap.river_image);
        textView.setText(title);
        return view;
    }

    /**
     * Gets the map on the first call, sets the map UI options, registers listeners, creates a
     * fresh RouteSearch and starts a ride search with the current points. It then looks up the
     * bottom panel views that onRideRouteSearched fills. Each order load and each status 4 poll
     * calls init, so all of these steps repeat.
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setLogoBottomMargin(-50);
        registerListener();
        try {
            // If the RouteSearch constructor throws AMapException, the exception is printed and
            // mRouteSearch keeps its earlier value.
            mRouteSearch = new RouteSearch(this);
            mRouteSearch.setRouteSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }

        aMap.setInfoWindowAdapter(this);
        // This search starts before setfromandtoMarker builds the icons for the new status. Each
        // result clears the map when it arrives, so the drawing that remains comes from whichever
        // result is delivered last.
        searchRouteResult(ROUTE_TYPE_RIDE, 0);
        // Looked up each time, even though the same views are returned on every call.
        mBottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        mRotueTimeDes = (TextView) findViewById(R.id.firstline);
        mRouteDetailDes = (TextView) findViewById(R.id.secondline);
    }


    /**
     * 注册监听
     */
    private void registerListener() {
        aMap.setOnMapLoadedListener(RideRouteActivity.this);
        aMap.setInfoWindowAdapter(this);
    }
   /**
    * Handler for the 30-second runnable1 loop. It is kept apart from handler so onDestroy can
    * cancel each loop through its own handler.
    */
   Handler  handler1 = new Handler();
   /**
    * Ten-second loop. Each run reposts itself on handler and sends an empty message that
    * handleMessage turns into a rider position request. getInfoWindow first posts it; onPause and
    * onDestroy remove the pending run.
    */
   Runnable runnableloaction = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 10 * 1000); // 延迟10秒，再次执行task本身,实现了循环的效果
            // The message carries no data; handleMessage acts only on the current order status.
            Message message = new Message();
            handler.sendMessage(message);
        }
    };
    /**
     * Main-thread handler shared by the countdown task, the 10-second loop and that loop's
     * messages. In status 3 a message moves the rider marker and updates the distance label
     * without a new route search. In status 4 it reruns init and setfromandtoMarker so the route
     * from the rider is searched again. Other statuses do nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // 不断进行骑手轨迹定位
            try {
                // A null orderDetalEntity or rider throws here before any request is sent. The
                // catch prints the exception, and the loop continues because its next run was
                // already posted.
                if (orderDetalEntity.getStatus() == 3) {
                    request.getRiderposition(UserInfoUtils.getInstance().getUser(RideRouteActivity.this).getApi_token(), orderDetalEntity.getRider().getId() + "", new ListCallback<RiderEntity>() {
                        @Override
                        public void onSuccess(RiderEntity entity, String message) {
                            mRidePoint = new LatLonPoint(entity.getWd(), entity.getJd());
                            mRideLatLng = new LatLng(entity.getWd(), entity.getJd());
                            mStartPoint = new LatLonPoint(orderDetalEntity.getStart_address().getWd(), orderDetalEntity.getStart_address().getJd());
                            mEndPoint = new LatLonPoint(orderDetalEntity.getEnd_address().getWd(), orderDetalEntity.getEnd_address().getJd());
                            // The same distance rule as setfromandtoMarker: above 1000 m it is
                            // shown in kilometres with two decimals, otherwise in metres.
                            double leng = AMapUtils.calculateLineDistance(mRidePoint, mStartPoint);
                            if (leng > 1000) {
                                dencence = String.format("%.2f", leng / 1000) + "公里";
                            } else {
                                dencence = String.format("%.2f", leng) + "米";
                            }
                            // locMarker and tv_title exist only after a status 3 route has been
                            // drawn and its info window rendered; this update assumes both are
                            // set.
                            locMarker.setPosition(mRideLatLng);
                            tv_title.setText("距离取货地" + dencence);
                        }

                        @Override
                        public void onFailure(String code, String message) {
                            ToastUtils.showToast(message);
                        }
                    });
                } else if (orderDetalEntity.getStatus() == 4) {
                    request.getRiderposition(UserInfoUtils.getInstance().getUser(RideRouteActivity.this).getApi_token(), orderDetalEntity.getRider().getId() + "", new ListCallback<RiderEntity>() {
                        @Override
                        public void onSuccess(RiderEntity entity, String message) {
                            mStartPoint = new LatLonPoint(entity.getWd(), entity.getJd());
                            mEndPoint = new LatLonPoint(orderDetalEntity.getEnd_address().getWd(), orderDetalEntity.getEnd_address().getJd());
                            // Each status 4 poll triggers a full route search, with its progress
                            // dialog and a cleared map.
                            init();
                            setfromandtoMarker(orderDetalEntity.getStatus());
                        }

                        @Override
                        public void onFailure(String code, String message) {
                            ToastUtils.showToast(message);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    /**
     * Period in milliseconds for the runnable1 loop: 30000 ms is 30 s.
     */
    private int TIME = 30000;

    Runnable runnable1;

    {
        // 定义要执行的任务
        runnable1 = new Runnable() {
            @Override
            public void run() {
                try {
                    // Reposting before any other step keeps the loop alive when a later line
                    // throws. For example, while orderDetalEntity is still null, the status check
                    // throws and the catch prints the exception.
                    handler1.postDelayed(this, TIME); // 延迟30秒，再次执行task本身,实现了循环的效果
                    System.out.println("执行了哦-----");
                    // Refreshes the status 3 (rider-to-pickup) label only while the order is in
                    // status 3.
                    if (orderDetalEntity.getStatus() != 3) {
                        return;
                    }
                    request.getRiderposition(UserInfoUtils.getInstance().getUser(RideRouteActivity.this).getApi_token(), orderDetalEntity.getRider().getId() + "", new ListCallback<RiderEntity>() {
                        @Override
                        public void onSuccess(RiderEntity entity, String message) {
                            mRidePoint = new LatLonPoint(entity.getWd(), entity.getJd());
                            mRideLatLng = new LatLng(entity.getWd(), entity.getJd());
                            mStartPoint = new LatLonPoint(orderDetalEntity.getStart_address().getWd(), orderDetalEntity.getStart_address().getJd());
                            mEndPoint = new LatLonPoint(orderDetalEntity.getEnd_address().getWd(), orderDetalEntity.getEnd_address().getJd());
                            // For example, a rider 1500 m from pickup leads to the label
                            // 距离取货地1.50公里.
                            double leng = AMapUtils.calculateLineDistance(mRidePoint, mStartPoint);
                            if (leng > 1000) {
                                dencence = String.format("%.2f", leng / 1000) + "公里";
                            } else {
                                dencence = String.format("%.2f", leng) + "米";
                            }
                            locMarker.setPosition(mRideLatLng);
                            tv_title.setText("距离取货地" + dencence);
                        }

                        @Override
                        public void onFailure(String code, String message) {
                            ToastUtils.showToast(message);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

    }

    // 显示骑手位置
    @Override
    public View getInfoWindow(final Marker marker) {
        handler.postDelayed(runnableloaction, 10 * 1000);
        if (orderDetalEntity != null && orderDetalEntity.getStatus() == 3) {
            if (infoWindow == null) {
                infoWindow = LayoutInflater.from(this).inflate(R.layout.window_rider, null);
            }
            // render rewrites the distance text before the view is returned, so each request shows
            // the current dencence.
            render(locMarker, infoWindow);

            return infoWindow;
        } else {
            return null;
        }
    }

    /**
     * Inflated on the first status 3 request and reused by later getInfoWindow calls.
     */
    View infoWindow = null;
    /**
     * Distance label inside infoWindow. render sets it, and the status 3 polls rewrite it.
     */
    TextView tv_title;

    /**
     * 自定义View并添加绘制
     */
    public void render(Marker marker, View view) {
        LayoutInflater inflater = LayoutInflater.from(this);
        tv_title = ((TextView) view.findViewById(R.id.tv_title));
        tv_title.setText("距离取货地" + dencence);
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int routeType, int mode) {
        if (mStartPoint == null) {
            ToastUtil.show(mContext, "定位中，稍后再试...");
            return;
        }
        if (mEndPoint == null) {
            ToastUtil.show(mContext, "终点未设置");
        }
        showProgressDialog();
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_RIDE) {// 骑行路径规划
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, mode);
            // The call returns at once. The spinner stays up until onRideRouteSearched dismisses
            // it.
            mRouteSearch.calculateRideRouteAsyn(query);// 异步路径规划骑行模式查询
        }
    }

    /**
     * 显示进度条对话框
     */
    private void showProgressDialog() {
        // Reuses one dialog instance across searches. Being cancelable, it can be closed before
        // the result arrives.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索");
        progDialog.show();
    }

    /**
     * 隐藏进度条对话框
     */
    private void dissmissProgressDialog() {
        // Safe to call before any search, because the dialog may not exist yet.
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        getOrderDetail();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Stops the 10-second loop while paused. The 30-second loop and the countdown are removed
        // only in onDestroy.
        mapView.onPause();
        handler.removeCallbacks(runnableloaction);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view stores its own state in the same bundle.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // Removes the pending runs of the 30-second loop, the 10-second loop and the payment
        // countdown.
        super.onDestroy();
        mapView.onDestroy();
        handler1.removeCallbacks(runnable1);
        handler.removeCallbacks(runnableloaction);
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {

    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

    }

    /**
     * Hides the spinner and clears the map's overlays. If errorCode is 1000 and there is at least
     * one path, it draws the first path with the status icons, zooms to it, adds the rider marker
     * for status 3 and makes the bottom panel a link to the order detail screen. Any other error
     * code shows an error toast, and a null result shows the no-result toast.
     */
    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        dissmissProgressDialog();
        // Clearing also removes the previous rider marker, which is why status 3 adds a new one
        // after each drawn route.
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mRideRouteResult = result;
                    // Only the first of the returned paths is drawn.
                    final RidePath ridePath = mRideRouteResult.getPaths().get(0);
                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(
                            this, aMap, ridePath,
                            mRideRouteResult.getStartPos(),
                            mRideRouteResult.getTargetPos());
                    rideRouteOverlay.removeFromMap();
                    rideRouteOverlay.setNodeIconVisibility(false);
                    // Status 4 draws through addToMapMark and every other status through addToMap;
                    // both receive the icons built by setfromandtoMarker.
                    if (orderDetalEntity.getStatus() != 4) {
                        rideRouteOverlay.addToMap(startBitmap, endBitmap);
                    } else {
                        rideRouteOverlay.addToMapMark(startBitmap, endBitmap);
                    }
                    rideRouteOverlay.zoomToSpan();
                    if (orderDetalEntity.getStatus() == 3) {
                        // addMarker opens the marker's info window, so the map calls
                        // getInfoWindow, which schedules the 10-second rider loop.
                        locMarker = addMarker(mRideLatLng);
                    }
                    mBottomLayout.setVisibility(View.VISIBLE);
                    int dis = (int) ridePath.getDistance();
                    int dur = (int) ridePath.getDuration();
                    String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";
                    mRotueTimeDes.setText("订单详情");
                    mRouteDetailDes.setVisibility(View.GONE);
                    // The click opens the order detail screen with the same extras as the
                    // order_detail_rl button.
                    mBottomLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(RideRouteActivity.this, OrderDetailActivity.class);
                            intent.putExtra("order_id", "" + getIntent().getStringExtra("order_id"));
                            intent.putExtra("order_type", "" + orderDetalEntity.getOrder_type());
                            startActivity(intent);
                        }
                    });
                } else if (result != null && result.getPaths() == null) {
                    ToastUtil.show(mContext, R.string.no_result);
                }

            } else {
                ToastUtil.show(mContext, R.string.no_result);
            }
        } else {
            ToastUtil.showerror(this.getApplicationContext(), errorCode);
        }

    }

    /**
     * Adds the rider icon at mRidePoint, stores it in the marker field and opens its info window
     * at once, which makes the map ask getInfoWindow for that window's view.
     */
    private Marker addMarker(LatLng latlng) {
        marker = aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mRidePoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.river_image)));
        marker.showInfoWindow();
        return marker;
    }

    /**
     * 在地图上添加Marker
     */
    private void addLocationMarker(LatLng latlng) {
        if (locMarker == null) {
            locMarker = addMarker(latlng);
        } else {
            locMarker.setPosition(latlng);
        }
    }

    @Override
    public void onMapLoaded() {

    }

    /**
     * Handles every bound button. Most branches read orderDetalEntity, so they expect the order to
     * have loaded. Order ids come from the intent extra. Order types come from the loaded order,
     * except in the rider-cancel branch, which forwards the intent's order_type extra.
     */
    @OnClick({R.id.order_cancle_user, R.id.textaddjx, R.id.order_sure_tv, R.id.order_cancle_tv, R.id.order_notice_user, R.id.order_complaint_user, R.id.comment_river_star_ll, R.id.order_detail_rl, R.id.order_contect_user,R.id.finish_tv,R.id.textpb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textaddjx:
                // Asks for confirmation before adding the rider to the featured list. show runs
                // before setContentView so the dialog window exists when its content is replaced.
                AlertDialog alertDialog3 = new AlertDialog.Builder(this).create();
                alertDialog3.show();
                alertDialog3.setCancelable(false);
                View view9 = View.inflate(this, R.layout.nissingx_dialognew, null);
                alertDialog3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog3.setContentView(view9);
                // 软键盘设置
                alertDialog3.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                alertDialog3.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                TextView Tv_title = (TextView) view9.findViewById(R.id.textqq);
                Tv_title.setText("确定加入精选骑士吗？");
                TextView tv_cancel = (TextView) view9.findViewById(R.id.textqx);
                TextView tv_confirm = (TextView) view9.findViewById(R.id.textok);
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // qs_type 1 marks a featured-rider add; on success handler5 shows 加入成功.
                        rightDatelist("1", orderDetalEntity.getRider().getId() + "");
                        alertDialog3.dismiss();
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog3.dismiss();
                    }
                });

                break;
            case R.id.textpb:
                // 立即屏蔽骑手
                rightDatelist("2", orderDetalEntity.getRider().getId() + "");
                break;
            case R.id.order_sure_tv:
                // 立即支付 或则 加小费
                if (orderDetalEntity.getStatus() == 1) {
                    Intent payListActivity = new Intent(this, PayListActivity.class);
                    payListActivity.putExtra("order_id", "" + orderDetalEntity.getOrder_id());
                    payListActivity.putExtra("order_type", "" + orderDetalEntity.getOrder_type());
                    payListActivity.putExtra("order_money", "" + orderDetalEntity.getMoney());
                    payListActivity.putExtra("" + "countdown", orderDetalEntity.getPaid_wait_at() + "");
                    payListActivity.putExtra("" + "order_state", orderDetalEntity.getStatus());
                    startActivity(payListActivity);
                } else {
                    if (mAddTipDialog == null) {
                        mAddTipDialog = new AddTipDialog(this);
                    }
                    Window dialogWindow = mAddTipDialog.getWindow();
                    // The width and height are reapplied on every click, before show, so the
                    // dialog spans the screen width.
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialogWindow.setAttributes(lp);
                    mAddTipDialog.show();
                    mAddTipDialog.setMenuListener(new AddTipDialog.MenuListener() {
                        @Override
                        public void onCancel(String tip) {
                            // A successful tip request returns a new entity. Its id is sent as
                            // tip_id, and its amount and deadline go to the same payment screen
                            // with order type 4.
                            request.addTipOrder(getIntent().getStringExtra("order_id"), tip, UserInfoUtils.getInstance().getUser(RideRouteActivity.this).getApi_token(), UserInfoUtils.getInstance().getUser(RideRouteActivity.this).getMember_id(), new ListCallback<OrderDetalEntity>() {
                                @Override
                                public void onSuccess(OrderDetalEntity entity, String message) {
                                    Intent payListActivity = new Intent(RideRouteActivity.this, PayListActivity.class);
                                    payListActivity.putExtra("order_id", "" + entity.getOrder_id());
                                    payListActivity.putExtra("tip_id", "" + entity.getId());
                                    payListActivity.putExtra("order_money", "" + entity.getMoney());
                                    payListActivity.putExtra("order_type", "4");
                                    payListActivity.putExtra("countdown", entity.getPaid_wait_at() + "");
                                    // order_state comes from the order being shown, not from the
                                    // tip entity.
                                    payListActivity.putExtra("" + "order_state", orderDetalEntity.getStatus());
                                    startActivity(payListActivity);
                                    ToastUtils.showToast(message);
                                }

                                @Override
                                public void onFailure(String code, String message) {
                                    ToastUtils.showToast(message);
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.order_detail_rl:
                // 跳转订单详情页
                Intent orderDetailActivity = new Intent(this, OrderDetailActivity.class);
                orderDetailActivity.putExtra("order_id", "" + getIntent().getStringExtra("order_id"));
                orderDetailActivity.putExtra("order_type", "" + orderDetalEntity.getOrder_type());
                startActivity(orderDetailActivity);
                break;
            case R.id.order_cancle_tv:
                // 取消订单 跳转 订单原因
                Intent cancleReasonActivity = new Intent(this, CancleReasonActivity.class);
                // The order's cancel cost is passed as text together with the order id and type.
                cancleReasonActivity.putExtra("canclemoney", "" + orderDetalEntity.getCancel_cost() + "");
                cancleReasonActivity.putExtra("order_id", "" + getIntent().getStringExtra("order_id"));
                cancleReasonActivity.putExtra("order_type", "" + orderDetalEntity.getOrder_type());
                startActivity(cancleReasonActivity);
                break;
            case R.id.order_notice_user:
                // 通知用户
                if (mNoticeDialog == null) {
                    mNoticeDialog = new NoticeDialog(this);
                }
                Window dialogWindow1 = mNoticeDialog.getWindow();
                WindowManager.LayoutParams lp1 = dialogWindow1.getAttributes();
                lp1.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow1.setAttributes(lp1);
                mNoticeDialog.show();
                // The dialog is dismissed after the notify request returns, whether it succeeded
                // or failed, and the server message is toasted either way.
                mNoticeDialog.setMenuListener(new NoticeDialog.MenuListener() {
                    @Override
                    public void onCancel() {
                        // 通知接口
                        request.noticeOrderUser(getIntent().getStringExtra("order_id"), UserInfoUtils.getInstance().getUser(RideRouteActivity.this).getApi_token(), UserInfoUtils.getInstance().getUser(RideRouteActivity.this).getMember_id(), new ListCallback<String>() {
                            @Override
                            public void onSuccess(String code, String message) {
                                mNoticeDialog.dismiss();
                                ToastUtils.showToast(message);
                            }

                            @Override
                            public void onFailure(String code, String message) {
                                mNoticeDialog.dismiss();
                                ToastUtils.showToast(message);
                            }
                        });
                    }
                });

                break;
            case R.id.order_complaint_user:
                // 投诉 跳转投诉页面
                Intent complaintsActivity = new Intent(this, ComplaintsActivity.class);
                complaintsActivity.putExtra("order_id", "" + getIntent().getStringExtra("order_id"));
                complaintsActivity.putExtra("order_type", "" + orderDetalEntity.getOrder_type());
                startActivity(complaintsActivity);
                break;
            case R.id.finish_tv:
                finish();
                break;
            case R.id.order_contect_user:
                if (mCallPhoneDialog == null) {
                    mCallPhoneDialog = new CallPhoneDialog(this);
                }
                Window dialogWindow = mCallPhoneDialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
                // The phone text is set only when there is a rider with a phone; otherwise the
                // dialog keeps the content it already had. The call button reads the rider's phone
                // again, so it needs a rider.
                if (orderDetalEntity.getRider() != null && !TextUtils.isEmpty(orderDetalEntity.getRider().getPhone())) {
                    mCallPhoneDialog.setContent(orderDetalEntity.getRider().getPhone());
                }
                mCallPhoneDialog.setCTitle("联系骑手");
                mCallPhoneDialog.show();
                mCallPhoneDialog.setMenuListener(new CallPhoneDialog.MenuListener() {
                    @Override
                    public void onCancel() {
                        // 拨打电话
                        CallPhoneUtils.callPhone(RideRouteActivity.this, orderDetalEntity.getRider().getPhone());
                    }
                });
                break;
            case R.id.order_cancle_user:

                // Pickup status 1 opens the cancel screen that also receives the cancel cost. Any
                // other pickup status opens the reason screen with the order id and type only.
                if (orderDetalEntity.getPickup_status() == 1) {
                    Intent cancleOrderState12Activity = new Intent(this, CancleOrderState12Activity.class);
                    cancleOrderState12Activity.putExtra("canclemoney", "" + orderDetalEntity.getCancel_cost() + "");
                    cancleOrderState12Activity.putExtra("order_id", "" + getIntent().getStringExtra("order_id"));
                    cancleOrderState12Activity.putExtra("order_type", "" + getIntent().getStringExtra("order_type"));
                    startActivity(cancleOrderState12Activity);
                } else {
                    // 跳转取消订单
                    Intent cancleReasonActivitycd = new Intent(this, CancleReasonActivity.class);
                    cancleReasonActivitycd.putExtra("order_id", "" + getIntent().getStringExtra("order_id"));
                    cancleReasonActivitycd.putExtra("order_type", "" + getIntent().getStringExtra("order_type"));
                    startActivity(cancleReasonActivitycd);
                }
                break;
            case R.id.comment_river_star_ll:
                // 点击跳转评价
                if (orderDetalEntity.getStatus() == 5) {
                    Intent valuationRiderActivity = new Intent(this, ValuationRiderActivity.class);
                    valuationRiderActivity.putExtra("order_id", getIntent().getStringExtra("order_id"));
                    valuationRiderActivity.putExtra("order_type", orderDetalEntity.getOrder_type() + "");
                    startActivity(valuationRiderActivity);
                }
                break;
        }
    }

    /**
     * Turns rightDatelist's result messages into toasts on the main thread, where this handler was
     * created: 1 for a featured-rider add and 3 for a block. Message 2, sent on failure, has no
     * case, so it shows nothing.
     */
    @SuppressLint("HandlerLeak")
    Handler handler5 = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    Toast.makeText(RideRouteActivity.this, "加入成功", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(RideRouteActivity.this, "屏蔽成功", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Posts a JSON body to NetConst.ADDQS containing the appid from SpUtil, a fixed type of 2, the
     * qs_type, the user's token and member id, and the rider id. A response code of "0" sends
     * message 1 when qs_type is "1" and 3 otherwise. A non-zero code or a transport failure sends
     * message 2.
     */
    private void rightDatelist(final String qs_type, String id) {
        String url = NetConst.ADDQS;
        System.out.println("====>>删除精选骑士或屏蔽骑士url:" + url);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", SpUtil.get("appid", ""));
            jsonObject.put("type", "2");
            jsonObject.put("qs_type", qs_type);
            jsonObject.put("api_token", UserInfoUtils.getInstance().getUser(this).getApi_token());
            jsonObject.put("member_id", UserInfoUtils.getInstance().getUser(this).getMember_id());
            jsonObject.put("rider_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put above failed, the exception was printed and the JSON sent holds only the fields
        // added before it.
        String json = jsonObject.toString();
        // 请求体含 api_token，不写入日志
        System.out.println("删除精选骑士或屏蔽骑士post传json");
        // 发送请求获取结果
        Okhttp3Utils.getInstance().doPostJson(url, json, new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                try {
                    // If the body is not JSON or has no code field, this throws inside the try and
                    // the empty catch ends the callback without sending a message.
                    String jsonString = response.body().string();
                    System.out.println("===>>删除精选骑士或屏蔽骑士成功：" + jsonString);
                    JSONObject jsonObject = new JSONObject(jsonString);
                    if (!jsonObject.getString("code").equals("0")) {
                        Message message = new Message();
                        message.what = 2;
                        handler5.sendMessage(message);
                    }
                    // Code "0" is the success case; qs_type picks which toast handler5 shows.
                    if (jsonObject.getString("code").equals("0")) {
                        Message message = new Message();
                        if (qs_type.equals("1")) {
                            message.what = 1;
                        } else {
                            message.what = 3;
                        }
                        handler5.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 2;
                        handler5.sendMessage(message);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                // Network failures reuse message 2, which handler5 does not handle.
                Message message = new Message();
                message.what = 2;
                handler5.sendMessage(message);
            }
        });

    }
}
