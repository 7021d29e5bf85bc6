/*
 * Shows a freight-cost breakdown handed in as a serialized FreightEntity, hides each optional fee
 * row whose amount is not positive, and draws a ride route between start and end coordinates read
 * from intent extras. onCreate binds views, fills the texts, sets up the map and places labelled
 * start and end markers. Once the map reports it has loaded, an asynchronous ride search starts,
 * and its callback clears the map and draws the first returned path. The confirm button sends the
 * order extras through UserRequest and, on success, opens PayListActivity with the new order id,
 * the chosen total and the coordinates, then closes this screen.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import ixtatro.hsrd.com.ixtatro.model.CreateOrderEntity;
import ixtatro.hsrd.com.ixtatro.model.FreightEntity;
import ixtatro.hsrd.com.ixtatro.net.callback.Callback;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetData;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.AMapUtil;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtil;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;
import ixtatro.hsrd.com.ixtatro.view.RideRouteOverlay;

/**
 * 运费明细
 */
public class PayOrderActivity extends BaseActivity implements View.OnClickListener, BaseNetEngine.OnNetTaskListener, AMap.OnMapClickListener,
        AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener, AMap.OnMapLoadedListener {


    /**
     * Each view field below is assigned by the generated binding class when ButterKnife.bind runs
     * in onCreate, and is set back to null on unbind.
     */
    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    String result_type;
    @BindView(R.id.head_ll)
    LinearLayout headLl;
    @BindView(R.id.order_removing)
    TextView orderRemoving;
    @BindView(R.id.fare_tv)
    TextView addPriceTv;
    @BindView(R.id.protection_price_tv)
    TextView protectionPriceTv;
    @BindView(R.id.tip_price)
    TextView tipPrice;
    @BindView(R.id.drance_tv)
    TextView drance_tv;
    @BindView(R.id.preferential_price_tv)
    TextView preferentialPriceTv;
    @BindView(R.id.rule_price_tv)
    TextView rulePriceTv;
    @BindView(R.id.sure_order_btn)
    Button sureOrderBtn;
    @BindView(R.id.linearbj)
    LinearLayout linearbj;
    @BindView(R.id.linearxf)
    LinearLayout linearxf;
    @BindView(R.id.lineadt)
    LinearLayout lineadt;
    @BindView(R.id.linearyh)
    LinearLayout linearyh;

    /**
     * Application context, used only for the toasts raised during route search.
     */
    private Context mContext;
    /**
     * Assigned in initView and used only by the confirm button to place the order.
     */
    UserRequest request;
    /**
     * Read from the launching intent, displayed in onCreate and forwarded unchanged to
     * PayListActivity after a successful order.
     */
    FreightEntity freightEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        ButterKnife.bind(this);
        mTitleView.setTitleText("运费明细");
        slidingPaneLayout.setSlidingEnabled(false);
        // A missing "freightEntity" extra leaves this null, and the getters on the next lines then
        // throw NullPointerException.
        freightEntity = (FreightEntity) getIntent().getSerializableExtra("freightEntity");
        payMoney.setText("￥" + freightEntity.getMoney());
        orderRemoving.setText(freightEntity.getDistance() + "公里");
        addPriceTv.setText(freightEntity.getBasic_cost() + "元");
        drance_tv.setText(freightEntity.getDongtai_cost() + "元");
        protectionPriceTv.setText(freightEntity.getInsured_cost() + "元");
        tipPrice.setText(freightEntity.getTip() + "元");
        preferentialPriceTv.setText(freightEntity.getCouponCost() + "元");

        // Each optional row is shown only when its value, parsed as a double, is above zero. For
        // example, an insured cost of "0.00" hides linearbj and "3.5" shows it; a non-numeric
        // value throws NumberFormatException. The basic-cost row is never hidden.
        if (Double.valueOf(freightEntity.getInsured_cost().toString()) > 0) {
            linearbj.setVisibility(View.VISIBLE);
        } else {
            linearbj.setVisibility(View.GONE);
        }
        if (Double.valueOf(freightEntity.getDongtai_cost().toString()) > 0) {
            lineadt.setVisibility(View.VISIBLE);
        } else {
            lineadt.setVisibility(View.GONE);
        }
        if (Double.valueOf(freightEntity.getTip().toString()) > 0) {
            linearxf.setVisibility(View.VISIBLE);
        } else {
            linearxf.setVisibility(View.GONE);
        }
        if (Double.valueOf(freightEntity.getCouponCost().toString()) > 0) {
            linearyh.setVisibility(View.VISIBLE);
        } else {
            linearyh.setVisibility(View.GONE);
        }

        mContext = getApplicationContext();

        mapView = (MapView) findViewById(R.id.route_map);

        // Asks the map's parent not to intercept touches, so pan and zoom gestures reach the map
        // rather than an enclosing scrolling container.
        mapView.requestDisallowInterceptTouchEvent(true);
        // The saved bundle is forwarded so the MapView can restore its own state; the other
        // lifecycle overrides below forward in the same way.
        mapView.onCreate(savedInstanceState);
        // LatLonPoint takes latitude first, so the "_wd" extras go in as latitude and the "_jd"
        // extras as longitude. These replace the field defaults, and a missing or non-numeric
        // extra makes parseDouble throw.
        mStartPoint = new LatLonPoint(Double.parseDouble(getIntent().getStringExtra("start_wd")), Double.parseDouble(getIntent().getStringExtra("start_jd")));
        mEndPoint = new LatLonPoint(Double.parseDouble(getIntent().getStringExtra("end_wd")), Double.parseDouble(getIntent().getStringExtra("end_jd")));

        // init must run first, because setfromandtoMarker places its markers on aMap.
        init();
        setfromandtoMarker();


    }

    @Override
    protected void initView() {
        request = new UserRequest();

    }

    @Override
    public void initData() {

    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The map is fetched only once, and the listeners are registered after it, because
        // registerListener calls into aMap.
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        registerListener();
        try {
            // If RouteSearch construction throws, mRouteSearch stays null and searchRouteResult
            // skips the ride search.
            mRouteSearch = new RouteSearch(this);
            mRouteSearch.setRouteSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }

    }

    /**
     * The start and end icons are kept so onRideRouteSearched can reuse them when it redraws the
     * endpoints; marker holds the end-point marker.
     */
    BitmapDescriptor startBitmap, endBitmap;
    Marker marker;
    /**
     * Adds the start and end markers and opens the end marker's info window. Both markers are
     * removed again by aMap.clear once the route result arrives.
     */
    private void setfromandtoMarker() {

        startBitmap = BitmapDescriptorFactory.fromView(getBitmapView(this, "取货地"));
        endBitmap = BitmapDescriptorFactory.fromView(getBitmapView(this, "发货地"));


        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory.fromView(getBitmapView(this, "取货地"))));
        marker = aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory.fromView(getBitmapView(this, "发货地")))
                .infoWindowEnable(true));
        marker.showInfoWindow();
        aMap.setInfoWindowAdapter((AMap.InfoWindowAdapter) this);


    }

    /**
     * Builds the view that is turned into a marker icon: "取货地" selects the start icon and "发货地"
     * the end icon. Any other title keeps the layout's own image, and the title is always written
     * into the label.
     */
    public static View getBitmapView(Context context, String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.window_loaction, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        ImageView loaction_type = (ImageView) view.findViewById(R.id.loaction_type);
        if ("取货地".equals(title)) {
            loaction_type.setImageResource(R.mipmap.loaction);
        } else if ("发货地".equals(title)) {
            loaction_type.setImageResource(R.mipmap.end_loaction);
        }
        tv_title.setText(title);
        return view;
    }

    /**
     * Hands the bound progress layout to the base activity.
     */
    @Override
    protected ProgressLayout getProgressLayout() {
        return progressLayout;
    }


    @Override
    public void onSuccess(BaseNetData baseNetData, int requestId) {

    }

    @Override
    public void onFailure(VolleyError volleyError, int requestId) {


    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 第三方分享回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK, after the base class has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    private AMap aMap;
    private MapView mapView;
    private RouteSearch mRouteSearch;
    /**
     * Default coordinates, overwritten in onCreate before init and any search read them.
     */
    private LatLonPoint mStartPoint = new LatLonPoint(39.996678, 116.479271);
    private LatLonPoint mEndPoint = new LatLonPoint(39.997796, 116.468939);

    private RideRouteResult mRideRouteResult;
    /**
     * searchRouteResult issues a query only when it is given this route type.
     */
    private final int ROUTE_TYPE_RIDE = 4;


    /**
     * 注册监听
     */
    private void registerListener() {
        // The map-loaded listener is what starts the route search, by way of onMapLoaded.
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    /**
     * 地图加载完成回调
     */
    @Override
    public void onMapLoaded() {

        // Searches only after the map has loaded, so the callback can draw on it; mode 0 is passed
        // as the ride query mode.
        searchRouteResult(ROUTE_TYPE_RIDE, 0);
    }

    /**
     * Created lazily on first use and reused on every later search.
     */
    private ProgressDialog progDialog = null;// 搜索时进度条

    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int routeType, int mode) {
        // A null start point ends with a toast and no search. A null mRouteSearch, which happens
        // when its construction failed in init, ends with the no_result toast.
        if (mStartPoint == null) {
            ToastUtil.show(mContext, "定位中，稍后再试...");
            return;
        }
        if (mEndPoint == null) {
            ToastUtil.show(mContext, "终点未设置");
        }
        if (mRouteSearch == null) {
            ToastUtil.show(mContext, R.string.no_result);
            return;
        }
        // The dialog is shown before the asynchronous call and is dismissed in
        // onRideRouteSearched.
        showProgressDialog();
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_RIDE) {// 骑行路径规划
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo,
                    mode);
            // The result arrives in onRideRouteSearched through the listener that init registered.
            mRouteSearch.calculateRideRouteAsyn(query);// 异步路径规划骑行模式查询
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click unconsumed, so the map's default marker handling still
        // runs.
        return false;
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        // The dialog is dismissed first, whatever the outcome.
        dissmissProgressDialog();
        // This also removes the two markers from setfromandtoMarker; the overlay below redraws the
        // endpoints with the saved bitmaps.
        aMap.clear();// 清理地图上的所有覆盖物

        // There are three outcomes. A success code with at least one path draws that path; a
        // success code with null or empty paths shows no_result; any other code is passed to
        // showerror.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mRideRouteResult = result;
                    // Only the first path returned is drawn.
                    final RidePath ridePath = mRideRouteResult.getPaths()
                            .get(0);
                    RideRouteOverlay drivingRouteOverlay = new RideRouteOverlay(
                            this, aMap, ridePath,
                            mRideRouteResult.getStartPos(),
                            mRideRouteResult.getTargetPos());
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示

                    drivingRouteOverlay.removeFromMap();
                    // Passing startBitmap and endBitmap keeps the same labelled icons at the
                    // route's ends, and zoomToSpan then fits the camera to the route.
                    drivingRouteOverlay.addToMap(startBitmap, endBitmap);
                    drivingRouteOverlay.zoomToSpan();
                    // Casting truncates the values, so a distance of 1234.9 m becomes 1234.
                    int dis = (int) ridePath.getDistance();
                    int dur = (int) ridePath.getDuration();
                    String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";
                } else {
                    ToastUtil.show(mContext, R.string.no_result);
                }
            } else {
                ToastUtil.show(mContext, R.string.no_result);
            }
        } else {
            ToastUtil.showerror(this.getApplicationContext(), errorCode);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {


    }

    /**
     * progDialog is still null if showProgressDialog never ran.
     */
    private void dissmissProgressDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    @Override
    public void showProgressDialog() {
        // A single dialog instance is reused, and its settings are applied again each time.
        // Because it is cancelable, the user can dismiss it with the back key while the search
        // runs.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索");
        progDialog.show();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Both adapter methods return null, so no custom view is supplied for marker info windows.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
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
        mapView.onDestroy();
    }


    /**
     * The binding class calls this method through debounced listeners for both ids.
     */
    @OnClick({R.id.rule_price_tv, R.id.sure_order_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rule_price_tv:
                // Opens the fare-rule page, passing the page address and title as the "url" and
                // "name" extras.
                Intent intent = new Intent(this, RiderWebActivity.class);
                intent.putExtra("url", "http://app.example/article/show_2_27.html");
                intent.putExtra("name", "运费计价规则");
                startActivity(intent);
                break;
            case R.id.sure_order_btn:
                // Places the order that an order form hands over and goes on to payment. Opened
                // from a fare link, which hands no order, the button does nothing.
                final Intent order = getIntent();
                if (TextUtils.isEmpty(order.getStringExtra("start_id"))) {
                    break;
                }
                // The arguments go in the order creatOrder expects. The int extra coupon_id
                // becomes a string, and an absent one sends "0". The token and member id come from
                // the stored user.
                request.creatOrder(order.getStringExtra("tax_number"), order.getStringExtra("model"), order.getStringExtra("start_id"),
                        order.getStringExtra("end_id"), "" + order.getIntExtra("coupon_id", 0), order.getStringExtra("name_pro"),
                        order.getStringExtra("weight_pro"), order.getStringExtra("start_at"), order.getStringExtra("tip"),
                        order.getStringExtra("iscode"), order.getStringExtra("remarks"), order.getStringExtra("isbox"),
                        order.getStringExtra("insured"), order.getStringExtra("tax_type"), order.getStringExtra("tax_title"),
                        order.getStringExtra("tax_content"), UserInfoUtils.getInstance().getUser(this).getApi_token(),
                        UserInfoUtils.getInstance().getUser(this).getMember_id(), new Callback<CreateOrderEntity>() {
                            @Override
                            public void onSuccess(CreateOrderEntity data, String message) {
                                // The total is the one the form showed for the chosen option
                                // (model "1" is the pooled one).
                                String money = "1".equals(order.getStringExtra("model")) ? order.getStringExtra("slowmoney") : order.getStringExtra("fastmoney");
                                Intent intent = new Intent(PayOrderActivity.this, PayListActivity.class);
                                intent.putExtra("order_id", data.getOrder_id());
                                intent.putExtra("order_type", "1");
                                // Negative totals are clamped to zero and the result is formatted
                                // with two decimals, so "12.5" becomes "12.50" and "-3" becomes
                                // "0.00". A missing money extra makes parseDouble throw.
                                intent.putExtra("order_money", String.format("%.2f", Math.max(0, Double.parseDouble(money))));
                                // The payment countdown value is taken from the server's response
                                // to the new order.
                                intent.putExtra("countdown", data.getPaid_wait_at());
                                intent.putExtra("start_wd", order.getStringExtra("start_wd"));
                                intent.putExtra("start_jd", order.getStringExtra("start_jd"));
                                intent.putExtra("end_wd", order.getStringExtra("end_wd"));
                                intent.putExtra("end_jd", order.getStringExtra("end_jd"));
                                intent.putExtra("freightEntity", freightEntity);
                                startActivity(intent);
                                // Finishing means going back from the payment screen does not
                                // return to this breakdown.
                                finish();
                            }

                            @Override
                            public void onFailure(String status, String message) {
                                // On failure the server's message is shown and the user stays on
                                // this screen, free to press the button again.
                                showToast(message);
                            }
                        });
                break;
        }
    }

}
