/*
 * Lets the user search for an address and return the chosen one to the calling screen. Typing into
 * searchInput sends an asynchronous AMap input-tips query, prefixed with the city in cityNameTv
 * when one is set. onGetInputtips swaps the results into the list. Picking a row packs the name,
 * address, coordinates and adcode into an Intent and finishes with ADDRESS_RESULT. A one-shot
 * location request started in initView sets start, which each new InputTipsAdapter receives. A
 * city picker changes cityNameTv, and focusing an empty search box offers to paste clipboard text.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.android.volley.VolleyError;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.InputTipsAdapter;
import ixtatro.hsrd.com.ixtatro.application.MyApplication;
import ixtatro.hsrd.com.ixtatro.model.LngLat;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetData;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.ForgetPswNetData;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;
import ixtatro.hsrd.com.ixtatro.view.CopyDialog;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

/**
 * Acts as its own input-tips listener and net-task listener, so query results and network
 * callbacks arrive in the methods below.
 */
public class AddressChoiceActivity extends BaseActivity implements View.OnClickListener, Inputtips.InputtipsListener, BaseNetEngine.OnNetTaskListener {

    @BindView(R.id.city_name_tv)
    TextView cityNameTv;
    @BindView(R.id.choice_city_ll)
    LinearLayout choiceCityLl;
    @BindView(R.id.no_address)
    LinearLayout no_address;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.scroll_adit)
    RelativeLayout scrollAdit;
    @BindView(R.id.search_input)
    ClearEditText searchInput;
    @BindView(R.id.inputtip_list)
    ListView inputtipList;

    /**
     * Recreated on every successful tips response; null until the first one arrives.
     */
    private InputTipsAdapter mIntipAdapter;
    /**
     * Replaced whole by each successful response, and cleared in place with the adapter notified
     * when the search text becomes empty; null before the first response.
     */
    private List<Tip> mCurrentTipList;
    /**
     * Fixed list filled once in onCreate and handed to the city picker each time it opens.
     */
    private List<HotCity> hotCities;

    private String password;
    private String rePassword;
    String city;

    /**
     * The rCode that onGetInputtips treats as success; any other code is shown in a toast.
     */
    public static final int REQUEST_SUC = 1000;
    /**
     * Result code given to setResult when a tip is chosen; the caller matches on it to read the
     * extras.
     */
    public static final int ADDRESS_RESULT = 5;
    public static final int RESULT_CODE_INPUTTIPS = 101;

    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                // Error code 0 means a fix was obtained; only then is start assigned, so start
                // stays null if locating fails or has not finished yet.
                if (aMapLocation.getErrorCode() == 0) {
                    start = new LngLat(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };
    /**
     * Reference point passed to every InputTipsAdapter; null until the first successful location
     * callback.
     */
    LngLat start;
    /**
     * Created lazily on the first paste prompt and reused for later ones.
     */
    CopyDialog mCopyDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.activity_address_search);
        hotCities = new ArrayList<>();
        hotCities.add(new HotCity("贵阳", "贵州", "101260101"));
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));

        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus can trigger the paste prompt; losing focus does nothing.
                if (hasFocus) {
                    // The clipboard may be empty or hold a non-text item
                    ClipData clipData = MyApplication.getInstance().clipboardManager.getPrimaryClip();
                    // Yields null for an empty clipboard or when the first item has no text, which
                    // TextUtils.isEmpty then rejects.
                    CharSequence clip = clipData != null && clipData.getItemCount() > 0 ? clipData.getItemAt(0).getText() : null;
                    if (!TextUtils.isEmpty(clip))
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The prompt is offered only when the box is empty or whitespace,
                                // so existing input is never replaced by this path.
                                if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                                    if (mCopyDialog == null) {
                                        mCopyDialog = new CopyDialog(AddressChoiceActivity.this);

                                    }
                                    // Stretches the dialog to full screen width with wrapped
                                    // height; reapplied before every show.
                                    Window dialogWindow = mCopyDialog.getWindow();
                                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                    dialogWindow.setAttributes(lp);


                                    // The clipboard is read again here, so the quoted text is
                                    // whatever it holds when the dialog opens.
                                    mCopyDialog.setContent("是否粘贴\"" + MyApplication.getInstance().clipboardManager.getPrimaryClip().getItemAt(0).getText().toString() + "\"!");
                                    mCopyDialog.show();

                                    mCopyDialog.setMenuListener(new CopyDialog.MenuListener() {
                                        @Override
                                        public void onSure() {
                                            // Confirming puts the clipboard text into the box,
                                            // which fires afterTextChanged and so starts a tips
                                            // query.
                                            searchInput.setText(MyApplication.getInstance().clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                                        }
                                    });
                                }
                            }
                        });
                }
            }
        });


        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    if (!TextUtils.isEmpty(cityNameTv.getText().toString().trim())) {
                        // The city name is prepended to the typed text: city 上海 and input 人民广场
                        // query 上海人民广场. DEFAULT_CITY is passed as the query's city parameter.
                        InputtipsQuery inputquery = new InputtipsQuery(cityNameTv.getText().toString().trim() + editable.toString(), DEFAULT_CITY);
                        Inputtips inputTips = new Inputtips(AddressChoiceActivity.this, inputquery);
                        inputTips.setInputtipsListener(latestTipsListener());
                        inputTips.requestInputtipsAsyn();
                    } else {
                        // With no city selected, the raw typed text is queried.
                        InputtipsQuery inputquery = new InputtipsQuery(editable.toString(), DEFAULT_CITY);
                        Inputtips inputTips = new Inputtips(AddressChoiceActivity.this, inputquery);
                        inputTips.setInputtipsListener(latestTipsListener());
                        inputTips.requestInputtipsAsyn();
                    }
                } else {
                    // Clearing the box empties the held list in place instead of querying; skipped
                    // before the first response, when nothing is held yet.
                    mTipsSeq++;
                    if (mIntipAdapter != null && mCurrentTipList != null) {
                        mCurrentTipList.clear();
                        mIntipAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }


    @Override
    protected void initView() {
        // Binds the annotated views; they stay null until this runs.
        ButterKnife.bind(this);
        // The permission request is asynchronous, so startLocation below may run before the user
        // answers.
        initPermission();
        mLocationClient = new AMapLocationClient(this.getApplicationContext());     //声明mLocationClient对象
        mLocationClient.setLocationListener(mLocationListener);     //设置定位监听
        mLocationOption = new AMapLocationClientOption();       //声明mLocationOption对象
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);   //设置高精度定位模式
        mLocationOption.setLocationCacheEnable(false);       //设置是否使用缓存定位
        mLocationOption.setOnceLocationLatest(true);        //设置是否等待wifi刷新
        mLocationOption.setOnceLocation(true);      //设置是否只定位一次
        mLocationOption.setNeedAddress(true);        //设置是否返回地址信息（默认返回地址信息）
        mLocationClient.setLocationOption(mLocationOption);     //给定位客户端对象设置定位参数
        mLocationClient.startLocation();     //启动定位
    }

    /**
     * android 6.0 以上需要动态申请权限
     */
    private void initPermission() {
        //只在android6.0及以上版本进行动态权限申请。
        if (Build.VERSION.SDK_INT >= 23) {
            // Only fine location is checked; if it is missing, the whole set below is requested at
            // once with request code 10.
            int locationPermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION);
            if (locationPermission != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_SETTINGS};
                ActivityCompat.requestPermissions(AddressChoiceActivity.this, permissions, 10);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10 && mLocationClient != null
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mLocationClient.startLocation();
        }
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void initData() {
        // Row positions index into mCurrentTipList, the list the current adapter was built from.
        inputtipList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (mCurrentTipList.get(position).getPoint() == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("address_choice", mCurrentTipList.get(position).getName());
                intent.putExtra("address_all", mCurrentTipList.get(position).getAddress());
                // Longitude goes out as jd and latitude as wd, both as strings made by
                // concatenating an empty string; the adcode is sent the same way.
                intent.putExtra("jd", mCurrentTipList.get(position).getPoint().getLongitude() + "");
                intent.putExtra("wd", mCurrentTipList.get(position).getPoint().getLatitude() + "");
                intent.putExtra("adcode", mCurrentTipList.get(position).getAdcode() + "");

                // This is the only place a result is set; cancel finishes without setResult, so
                // the caller gets no address extras that way.
                setResult(ADDRESS_RESULT, intent);
                finish();
            }
        });


    }

    @Override
    public void onSuccess(BaseNetData baseNetData, int tag) {
        // Only tag 3 is handled. responseCode 1 opens EditInfoActivity with type register, shows
        // the message and closes this screen; 0 only shows the message; other codes do nothing.
        switch (tag) {
            case 3:
                ForgetPswNetData forgetPswNetData = (ForgetPswNetData) baseNetData;
                if (1 == forgetPswNetData.responseCode) {
                    Intent intent = new Intent(AddressChoiceActivity.this, EditInfoActivity.class);
                    intent.putExtra("type", "register");
                    startActivity(intent);
                    showToast(forgetPswNetData.responseDesc);
                    finish();
                } else if (forgetPswNetData.responseCode==0) {
                    showToast(forgetPswNetData.responseDesc);
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(VolleyError volleyError, int tag) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client when the screen is destroyed; skipped if initView never
        // created it.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the list only when the last response had entries; on the first resume nothing is
        // held yet, so the no_address view shows.
        if (mCurrentTipList != null && mCurrentTipList.size() > 0) {
            no_address.setVisibility(View.GONE);
            inputtipList.setVisibility(View.VISIBLE);
        } else {
            no_address.setVisibility(View.VISIBLE);
            inputtipList.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected ProgressLayout getProgressLayout() {
        // No progress layout is supplied for this screen.
        return null;
    }

    /**
     * Static and non-final; every query passes it as the city parameter, whatever cityNameTv
     * holds.
     */
    public static String DEFAULT_CITY = "北京";

    /**
     * Reached through the binding class for both the cancel view and the city-selection view.
     */
    @OnClick({R.id.cancel_tv, R.id.choice_city_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.choice_city_ll:
                // A new picker is built on each tap, with no located city and the hotCities list.
                final CityPicker cityPicker = CityPicker.from(AddressChoiceActivity.this)
                        .enableAnimation(true)
                        .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                        .setLocatedCity(null)
                        .setHotCities(hotCities);

                cityPicker
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City data) {
                                // The chosen name becomes the prefix for later queries; text
                                // already typed is not re-queried until it changes.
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
                                        // Hands the picker a fixed located city after the 3000 ms
                                        // delay given below.
                                        CityPicker.from(AddressChoiceActivity.this).locateComplete(new LocatedCity("贵阳", "贵州", "101260101"), 132);

                                    }
                                }, 3000);

                            }
                        })
                        .show();
                break;
        }
    }

    private int mTipsSeq;

    private Inputtips.InputtipsListener latestTipsListener() {
        final int seq = ++mTipsSeq;
        return new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> tipList, int rCode) {
                if (seq == mTipsSeq) {
                    AddressChoiceActivity.this.onGetInputtips(tipList, rCode);
                }
            }
        };
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        if (rCode == REQUEST_SUC) {
            mCurrentTipList = tipList;
            if (mCurrentTipList != null && mCurrentTipList.size() > 0) {
                no_address.setVisibility(View.GONE);
                inputtipList.setVisibility(View.VISIBLE);
            } else {
                no_address.setVisibility(View.VISIBLE);
                inputtipList.setVisibility(View.GONE);
            }
            // start may still be null here if no location fix has arrived.
            mIntipAdapter = new InputTipsAdapter(AddressChoiceActivity.this, mCurrentTipList, start);
            inputtipList.setAdapter(mIntipAdapter);
            mIntipAdapter.notifyDataSetChanged();
        } else {
            // A non-success code is shown raw; the held list and adapter are left unchanged.
            Toast.makeText(this, "错误码 :" + rCode, Toast.LENGTH_SHORT).show();
        }
    }

}
