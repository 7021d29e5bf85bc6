/*
 * Shows the price breakdown of one order and its ride route on an AMap map. onCreate binds the
 * views and starts the MapView. It then asks UserRequest for the order detail using the "order_id"
 * intent extra and the stored user's token and member id. The success callback fills each fee
 * label, replaces both route points with the order's addresses, sets up the map and markers, and
 * starts a ride route search. onRideRouteSearched draws the first returned path with the bitmaps
 * built in setfromandtoMarker, onMapLoaded repeats the search, and the activity lifecycle
 * callbacks are forwarded to the MapView.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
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
import com.android.volley.VolleyError;
import com.umeng.socialize.UMShareAPI;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.OrderDetalEntity;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetData;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.AMapUtil;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtil;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;
import ixtatro.hsrd.com.ixtatro.view.RideRouteOverlay;

/**
 * 支付金额的明细
 */

public class MoneyDetailActivity extends BaseActivity implements View.OnClickListener, BaseNetEngine.OnNetTaskListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener, AMap.OnMapLoadedListener {
    /**
     * Assigned only in initView; it has to be set before onCreate issues the order-detail call on
     * it.
     */
    UserRequest request;
    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.head_ll)
    LinearLayout headLl;
    @BindView(R.id.order_removing)
    TextView orderRemoving;
    @BindView(R.id.fare_tv)
    TextView fareTv;
    @BindView(R.id.add_price_tv)
    TextView addPriceTv;
    @BindView(R.id.protection_price_tv)
    TextView protectionPriceTv;
    @BindView(R.id.tip_price)
    TextView tipPrice;
    @BindView(R.id.preferential_price_tv)
    TextView preferentialPriceTv;
    @BindView(R.id.rule_price_tv)
    TextView rulePriceTv;
    @BindView(R.id.drance_tv)
    TextView drance_tv;
    @BindView(R.id.weith_tv)
    TextView weith_tv;
    @BindView(R.id.time_add_tv)
    TextView time_add_tv;
    private RouteSearch mRouteSearch;
    private RideRouteResult mRideRouteResult;
    private Context mContext;
    /**
     * Default route points, overwritten in onSuccess with the order's addresses: getWd goes in
     * first as latitude and getJd second as longitude, matching LatLonPoint's (latitude,
     * longitude) order.
     */
    private LatLonPoint mStartPoint = new LatLonPoint(39.996678, 116.479271);
    private LatLonPoint mEndPoint = new LatLonPoint(39.997796, 116.468939);
    /**
     * The only route type for which searchRouteResult builds and sends a query.
     */
    private final int ROUTE_TYPE_RIDE = 4;
    /**
     * Stays null until init() runs, and registerListener, setfromandtoMarker and
     * onRideRouteSearched all dereference it, so the map is only usable after the order detail has
     * arrived.
     */
    private com.amap.api.maps.AMap aMap;
    private com.amap.api.maps.MapView mapView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_detail);
        mTitleView.setTitleText("价格明细");
        ButterKnife.bind(this);
        mContext = this.getApplicationContext();
        mapView = (MapView) findViewById(R.id.route_map);
        // The MapView needs onCreate with the saved state before getMap is called and before the
        // forwarded onResume, onPause, onSaveInstanceState and onDestroy calls.
        mapView.onCreate(savedInstanceState);
        // The user is fetched from UserInfoUtils twice, once for the token and once for the member
        // id, and the callback below does all the screen and map setup.
        request.getOrderDetal(getIntent().getStringExtra("order_id"), UserInfoUtils.getInstance().getUser(MoneyDetailActivity.this).getApi_token(), UserInfoUtils.getInstance().getUser(MoneyDetailActivity.this).getMember_id(), new ListCallback<OrderDetalEntity>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(OrderDetalEntity entity, String msg) {
                if (entity != null) {
                    // The money string goes through Double.parseDouble and "%.2f", so "12.5" shows
                    // as "￥12.50", and a non-numeric string throws NumberFormatException.
                    payMoney.setText("￥" + String.format("%.2f", Double.parseDouble(entity.getMoney())));
                    orderRemoving.setText(entity.getDistance() + "公里");
                    fareTv.setText(entity.getDetails().getBasic_cost() + "元");
                    addPriceTv.setText(entity.getDetails().getDynamic_cost() + "元");
                    // Insured cost and tip use an emptiness test, so null or "" shows "0元". The
                    // four fees below are parsed instead, and only a value above zero is shown as
                    // is.
                    if (TextUtils.isEmpty(entity.getDetails().getInsured_cost())) {
                        protectionPriceTv.setText("0元");
                    } else {
                        protectionPriceTv.setText(entity.getDetails().getInsured_cost() + "元");
                    }
                    if (TextUtils.isEmpty(entity.getDetails().getTip())) {
                        tipPrice.setText("0元");
                    } else {
                        tipPrice.setText(entity.getDetails().getTip() + "元");
                    }
                    // Coupon "3" shows as "-3元", while "0" or a negative value shows "0元".
                    if (Double.parseDouble(entity.getDetails().getCoupon_cost()) > 0) {
                        preferentialPriceTv.setText("-" + entity.getDetails().getCoupon_cost() + "元");
                    } else {
                        preferentialPriceTv.setText("0元");
                    }
                    if (Double.parseDouble(entity.getDetails().getMileage_cost()) > 0) {
                        drance_tv.setText(entity.getDetails().getMileage_cost() + "元");
                    } else {
                        drance_tv.setText("0元");
                    }
                    if (Double.parseDouble(entity.getDetails().getWeight_cost()) > 0) {
                        weith_tv.setText(entity.getDetails().getWeight_cost() + "元");
                    } else {
                        weith_tv.setText("0元");
                    }
                    if (Double.parseDouble(entity.getDetails().getTimeslot_cost()) > 0) {
                        time_add_tv.setText(entity.getDetails().getTimeslot_cost() + "元");
                    } else {
                        time_add_tv.setText("0元");
                    }
                    mStartPoint = new LatLonPoint(entity.getStart_address().getWd(), entity.getStart_address().getJd());
                    mEndPoint = new LatLonPoint(entity.getEnd_address().getWd(), entity.getEnd_address().getJd());
                    // init() must precede setfromandtoMarker, which uses aMap. The map has
                    // often loaded already, so the route search starts here too.
                    init();
                    setfromandtoMarker();
                    searchRouteResult(ROUTE_TYPE_RIDE, 0);


                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure only the message is shown; init never runs, so no markers are placed
                // and no route search starts from here.
                showToast(msg);
            }
        });
    }

    @Override
    protected void initView() {
        request = new UserRequest();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onSuccess(BaseNetData data, int what) {

    }

    @Override
    public void onFailure(VolleyError error, int what) {

    }

    @Override
    public View getInfoContents(Marker arg0) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker arg0) {
        return null;
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    /**
     * Fetches the AMap once and reuses it, but registers the listeners and creates a new
     * RouteSearch on every call. If the RouteSearch constructor throws AMapException, the trace is
     * printed and mRouteSearch keeps its earlier value, which is null on the first call.
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        registerListener();
        try {
            mRouteSearch = new RouteSearch(this);
            mRouteSearch.setRouteSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }



    /**
     * Built in setfromandtoMarker and handed to the route overlay's addToMap; they are null until
     * the order detail has loaded.
     */
    BitmapDescriptor startBitmap;
    BitmapDescriptor endBitmap;
    /**
     * The two resource-icon markers are removed again by aMap.clear() once a ride route result
     * arrives, and the overlay then draws its own end markers from startBitmap and endBitmap.
     */
    private void setfromandtoMarker() {
        startBitmap = BitmapDescriptorFactory.fromView(getBitmapView(MoneyDetailActivity.this,"取货地"));
        endBitmap = BitmapDescriptorFactory.fromView(getBitmapView(MoneyDetailActivity.this,"发货地"));
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.start)));
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.end)));

    }
    /**
     * Inflates window_loaction with no parent and picks the icon by label; a label other than the
     * two known ones keeps the layout's own image, and the title always shows the label.
     */
    public static View getBitmapView(Context context, String location_type) {
        // 首先需要inflate成View
        View bitmapView = LayoutInflater.from(context).inflate(R.layout.window_loaction, null);
        TextView tv_title = (TextView) bitmapView.findViewById(R.id.tv_title);
        ImageView type = (ImageView) bitmapView.findViewById(R.id.loaction_type);
        if ("取货地".equals(location_type)) {
            type.setImageResource(R.mipmap.loaction);
        } else if ("发货地".equals(location_type)) {
            type.setImageResource(R.mipmap.end_loaction);
        }
        tv_title.setText(location_type);
        return bitmapView;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so that share flows started from this activity receive
        // their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * aMap 初始化监听
     */
    private void registerListener() {
        // Every listener is this activity; the marker, map-click and info-window handlers are
        // mostly empty, so only onMapLoaded has an effect.
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int routeType, int mode) {

        // A null start point stops the search with a toast and no progress dialog.
        if (mStartPoint == null) {
            ToastUtil.show(mContext, "定位中，稍后再试...");
            return;
        }
        if (mEndPoint == null) {
            ToastUtil.show(mContext, "终点未设置");
        }
        // The dialog opens before the asynchronous query, and onRideRouteSearched closes it
        // whether the search succeeds or fails.
        showProgressDialog();
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);

        if (routeType == ROUTE_TYPE_RIDE) {// 骑行路径规划
            // The mode is passed through unchanged; both callers in this class pass 0.
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, mode);
            mRouteSearch.calculateRideRouteAsyn(query);// 异步路径规划骑行模式查询
        }
    }

    private ProgressDialog progDialog = null;// 搜索时进度条

    /**
     * 显示进度框
     */
    @Override
    public void showProgressDialog() {
        // One dialog instance is reused: each search reconfigures and shows it again, so the two
        // searches from onSuccess and onMapLoaded share it.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索");
        progDialog.show();
    }

    /**
     * 隐藏进度框
     */
    private void dissmissProgressDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    @Override
    public boolean onMarkerClick(Marker arg0) {
        // Returning false leaves marker clicks to AMap's default handling.
        return false;
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map releases its resources here, so the MapView must not be used after this call.
        mapView.onDestroy();
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        dissmissProgressDialog();
        // Clearing the map first keeps repeated searches from stacking routes and markers on top
        // of each other.
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                // Only the first path is drawn; an empty path list leaves the cleared map without
                // a route or message.
                if (result.getPaths().size() > 0) {
                    mRideRouteResult = result;
                    final RidePath ridePath = mRideRouteResult.getPaths()
                            .get(0);
                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(
                            this, aMap, ridePath,
                            mRideRouteResult.getStartPos(),
                            mRideRouteResult.getTargetPos());
                    // The overlay is removed before it is added and then zoomed, so the camera
                    // frames the whole route between the two custom end markers.
                    rideRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    rideRouteOverlay.removeFromMap();
                    rideRouteOverlay.addToMap(startBitmap, endBitmap);
                    rideRouteOverlay.zoomToSpan();

                    // Distance in metres and duration in seconds are cut to int and turned into
                    // readable text by AMapUtil.
                    int dis = (int) ridePath.getDistance();
                    int dur = (int) ridePath.getDuration();
                    String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";

                } else if (result != null && result.getPaths() == null) {
                    ToastUtil.show(mContext, R.string.no_result);
                }
            } else {
                ToastUtil.show(mContext, R.string.no_result);
            }
        } else {
            // Any non-success code goes to ToastUtil.showerror.
            ToastUtil.showerror(this.getApplicationContext(), errorCode);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

    }

    @Override
    public void onMapLoaded() {
        // A map that loads after the order detail searches again, so the overlay and zoomToSpan work
        // against a ready map. The 0 is the ride mode passed to RideRouteQuery.
        searchRouteResult(ROUTE_TYPE_RIDE, 0);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @OnClick({R.id.rule_price_tv})
    public void onViewClicked(View view) {
        // Only rule_price_tv is bound here; it opens RiderWebActivity with the pricing-rules page
        // URL and a title passed as extras.
        switch (view.getId()) {
            case R.id.rule_price_tv:
                Intent intent = new Intent(MoneyDetailActivity.this, RiderWebActivity.class);
                intent.putExtra("url", "http://app.freight.example/article/show_2_27.html");
                intent.putExtra("name", "运费计价规则");
                startActivity(intent);
                break;
        }
    }
}
