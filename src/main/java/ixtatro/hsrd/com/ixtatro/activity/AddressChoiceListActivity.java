/*
 * Lets the user pick an address. onCreate shows a loading dialog and fills the hot-city list, and
 * initView starts one high-accuracy AMap location fix, either at once or, if permission is still
 * missing, after the permission request returns. mLocationListener then fills the shared
 * mFragments and mTabEntities lists with three pages, hands them to a ViewPager and a
 * CommonTabLayout that follow each other, reveals the content and dismisses the dialog. Tapping
 * the search box opens AddressSearch, and a returned ADDRESS_RESULT is passed unchanged to this
 * activity's caller. The city row opens a picker that only relabels cityNameTv.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.help.Tip;
import com.android.volley.VolleyError;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.frament.HistoryAddressFragment;
import ixtatro.hsrd.com.ixtatro.frament.LoactionAddressFragment;
import ixtatro.hsrd.com.ixtatro.frament.NearbyAddressFragment;
import ixtatro.hsrd.com.ixtatro.model.LngLat;
import ixtatro.hsrd.com.ixtatro.model.TabEntity;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetData;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.ForgetPswNetData;
import ixtatro.hsrd.com.ixtatro.utils.AnimDrawableAlertDialog;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

/**
 * Acts as its own net-task listener; onClick is empty, and clicks on the bound views go through
 * onViewClicked instead.
 */
public class AddressChoiceListActivity extends BaseActivity implements View.OnClickListener, BaseNetEngine.OnNetTaskListener {
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.choice_city_ll)
    LinearLayout choiceCityLl;
    @BindView(R.id.city_name_tv)
    TextView cityNameTv;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.order_list_vp)
    ViewPager orderListVp;
    @BindView(R.id.order_menu_tb)
    CommonTabLayout orderMenuTb;
    @BindView(R.id.scroll_adit)
    RelativeLayout scrollAdit;
    @BindView(R.id.search_input)//模糊搜索查询框
    ClearEditText searchInput;
    @BindView(R.id.search_title)
    LinearLayout searchTitle;
    /**
     * Six fixed entries added in onCreate, passed to the city picker as its hot cities.
     */
    private List<HotCity> hotCities;
    private List<Tip> mCurrentTipList;
    private String[] mMonthText;
    private AnimDrawableAlertDialog dlog;
    private SrarchInputListener srarchInputListener;
    /**
     * 用于展示的页面列表
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * Index order fixes both tab and page order; the listener matches the first two strings by
     * equality and sends any other title to the map-picking fragment.
     */
    private String[] mTitles = {"附近地址", "历史地址", "地图选址"};
    /**
     * Parallel to mTitles and mIconSelectIds by index; the tab loop reads all three arrays with
     * the same i, so they must keep equal length.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.paying_no, R.mipmap.paycancel_no, R.mipmap.paycomplete_no};
    private int[] mIconSelectIds = {
            R.mipmap.paying_yes, R.mipmap.paycancel_yes, R.mipmap.paycomplete_yes};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
    private String password;
    private String rePassword;
    /**
     * Used as the request code for AddressSearch, as the result code checked in onActivityResult
     * and as the result code returned to this activity's caller.
     */
    public static final int ADDRESS_RESULT = 5;
    public static String DEFAULT_CITY = "北京";
    String city;
    /**
     * Set only by a successful fix, longitude first, then latitude.
     */
    LngLat start;

    @Override
    public void onClick(View v) {

    }

    /**
     * Only task id 3 is handled: response code 1 opens EditInfoActivity with type "register",
     * shows the description and finishes; code 0 only shows the description; other codes and task
     * ids do nothing.
     */
    @Override
    public void onSuccess(BaseNetData data, int taskId) {
        switch (taskId) {
            case 3:
                ForgetPswNetData forgetPswNetData = (ForgetPswNetData) data;
                if (1 == forgetPswNetData.responseCode) {
                    Intent intent = new Intent(this, EditInfoActivity.class);
                    intent.putExtra("type", "register");
                    startActivity(intent);
                    showToast(forgetPswNetData.responseDesc);
                    finish();
                } else if (forgetPswNetData.responseCode == 0) {
                    showToast(forgetPswNetData.responseDesc);
                }
                break;
        }
    }

    @Override
    public void onFailure(VolleyError error, int taskId) {
    }

    /**
     * The loading dialog shown here is dismissed only inside mLocationListener, so it stays up
     * until a location callback arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.activity_address_choice_list);
        dlog = new AnimDrawableAlertDialog(this);
        dlog.show();
        dlog.text("加载中...");
        ButterKnife.bind(this);
        // The second argument of each entry is the province and the third the picker's city code,
        // both passed through unchanged.
        hotCities = new ArrayList<>();
        hotCities.add(new HotCity("贵阳", "贵州", "101260101"));
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Binds views, configures and starts the location client, links the tab bar and pager to each
     * other and routes search taps to AddressSearch.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        orderMenuTb.setIconVisible(false);
        initPermission();
        // The permission request is asynchronous, so when location access is still missing the
        // single fix is started from onRequestPermissionsResult instead of here.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // Prefills the search box with the address the caller passed, if any.
        String address = getIntent().getStringExtra("address");
        searchInput.setText(address);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //不使用缓存定位
        mLocationOption.setLocationCacheEnable(false);
        //单次定位时优先返回最新的定位结果
        mLocationOption.setOnceLocationLatest(true);
        //只定位一次
        mLocationOption.setOnceLocation(true);
        //返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Below API 23, permissions are granted at install time, so the fix starts right away;
            // from 23 on it starts here only if fine location is already granted.
            mLocationClient.startLocation();
        }
        // Swiping the pager selects the same index in the tab bar; the tab listener below does the
        // reverse, so the two always show the same page.
        orderListVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                orderMenuTb.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        orderMenuTb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                orderListVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        slidingPaneLayout.setSlidingEnabled(false);
        // Tapping the box opens AddressSearch rather than editing in place, and forwards the
        // caller's "addresssearch" extra; the answer comes back through onActivityResult.
        searchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressChoiceListActivity.this, AddressSearch.class);
                String addresssearch = getIntent().getStringExtra("addresssearch");
                intent.putExtra("addresssearch", addresssearch);
                startActivityForResult(intent, ADDRESS_RESULT);
            }
        });
        /**
         * 当搜索框内容变化进行的回调
         */
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Both branches build the same three pages in mTitles order. A good fix passes the
     * AMapLocation to the nearby and map fragments, while an error code passes null to them. The
     * history page always gets the label "Switch ViewPager " plus its title.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    // A zero error code means the fix succeeded.
                    start = new LngLat(amapLocation.getLongitude(), amapLocation.getLatitude());
                    //定位成功回调信息，设置相关消息
                    for (int i = 0; i < mTitles.length; i++) {
                        //动态改变试图表
                        if (mTitles[i].equals("附近地址")) {
                            mFragments.add(NearbyAddressFragment.getInstance(amapLocation));
                        } else if (mTitles[i].equals("历史地址")) {
                            HistoryAddressFragment instance = HistoryAddressFragment.getInstance("Switch ViewPager " + mTitles[i]);
                            mFragments.add(instance);
                        } else {
                            mFragments.add(LoactionAddressFragment.getInstance(amapLocation));
                        }
                    }
                    // One tab entity per title, pairing mIconSelectIds[i] and mIconUnselectIds[i]
                    // with mTitles[i].
                    for (int i = 0; i < mTitles.length; i++) {
                        mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
                    }
                    orderMenuTb.setTabData(mTabEntities);
                    // The adapter reads mFragments at call time, so the pages must be added before
                    // this line.
                    orderListVp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
                } else {
                    //显示错误信息，ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    //定位失败时不带位置创建页面
                    for (int i = 0; i < mTitles.length; i++) {
                        if (mTitles[i].equals("附近地址")) {
                            mFragments.add(NearbyAddressFragment.getInstance(null));
                        } else if (mTitles[i].equals("历史地址")) {
                            HistoryAddressFragment instance = HistoryAddressFragment.getInstance("Switch ViewPager " + mTitles[i]);
                            mFragments.add(instance);
                        } else {
                            mFragments.add(LoactionAddressFragment.getInstance(null));
                        }
                    }
                    for (int i = 0; i < mTitles.length; i++) {
                        mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
                    }
                    orderMenuTb.setTabData(mTabEntities);
                    orderListVp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
                    // Only the error path selects the first page explicitly.
                    orderListVp.setCurrentItem(0);
                }
            }
            // Runs even when amapLocation is null; in that case no pages or tabs were built, yet
            // the content is shown and the dialog closed.
            contentLl.setVisibility(View.VISIBLE);
            dlog.dismiss();
        }
    };

    /**
     * Switches on resultCode, not requestCode, so any child that returns ADDRESS_RESULT with data
     * is handled. The five extras (address_choice, address_all, jd, wd, adcode) are copied as
     * strings into a new intent, returned with the same code, and the activity finishes. Missing
     * extras pass through as null, and null data is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (resultCode) {
                case ADDRESS_RESULT:
                    String address_choice = data.getStringExtra("address_choice");
                    String address_all = data.getStringExtra("address_all");
                    String jd = data.getStringExtra("jd");
                    String wd = data.getStringExtra("wd");
                    String adcode = data.getStringExtra("adcode");
                    Intent intent = new Intent();
                    intent.putExtra("address_choice", address_choice);
                    intent.putExtra("address_all", address_all);
                    intent.putExtra("jd", jd);
                    intent.putExtra("wd", wd);
                    intent.putExtra("adcode", adcode);
                    setResult(ADDRESS_RESULT, intent);
                    finish();
                    break;
            }
        }
    }

    /**
     * Does nothing below API 23, where the check at the fix start already lets location run.
     */
    @TargetApi(23)
    private void initPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            // Only fine location is checked, but when it is missing the whole list below is
            // requested at once; onRequestPermissionsResult then starts the single fix.
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // Must match the request code that onRequestPermissionsResult checks before
                // starting the fix.
                int REQUEST_CODE_CONTACT = 10;
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_SETTINGS};
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_CONTACT);

            }
        }
    }

    /**
     * Starts the fix whenever request code 10 comes back, without reading grantResults.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10) {
            mLocationClient.startLocation();
        }
    }

    @Override
    public void initData() {

    }

    /**
     * The null check covers teardown before initView created the client; the fix is stopped first,
     * then the client is released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();//销毁定位客户端。
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Titles come from mTitles by the same position as mFragments, which holds because the
     * listener adds pages in mTitles order.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Reached through the debouncing click listeners set up in the view binding.
     */
    @OnClick({R.id.choice_city_ll, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choice_city_ll:
                // No located city is passed, so the picker starts without one; picking a city only
                // changes the label and sets no state used elsewhere.
                CityPicker.from(this)
                        .enableAnimation(true)
                        .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                        .setLocatedCity(null)
                        .setHotCities(hotCities)
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City data) {
                                // The picked name is passed to String.format as the format string,
                                // with no arguments.
                                cityNameTv.setText(String.format(data.getName()));
                            }

                            @Override
                            public void onCancel() {
                                Toast.makeText(getApplicationContext(), "取消选择", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onLocate() {
                                //开始定位，这里模拟一下定位
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CityPicker.from(AddressChoiceListActivity.this).locateComplete(new LocatedCity("贵阳", "贵州", "101260101"), 132);
                                    }
                                }, 3000);
                            }
                        })
                        .show();
                break;
            case R.id.cancel_tv:
                finish();
                break;
        }
    }

    /**
     * 实时搜索监听接口
     */
    public interface SrarchInputListener {
        void onInput(String s);
    }

    /**
     * Keeps one listener, replacing any earlier one.
     */
    public void setSrarchInputListener(SrarchInputListener srarchInputListener) {
        this.srarchInputListener = srarchInputListener;
    }
}
