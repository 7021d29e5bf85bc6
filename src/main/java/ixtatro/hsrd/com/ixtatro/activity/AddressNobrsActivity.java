/*
 * Lets the user pick an address by typing into a search box. Each non-empty edit sends an Amap
 * input-tips query bounded to DEFAULT_CITY. onGetInputtips drops tips without an address and shows
 * the rest in inputtipList, and tapping a tip returns its name, full address, coordinates and
 * adcode to the caller before finishing. Meanwhile initView starts a one-shot location whose fix
 * is stored in start and handed to the list adapters. Focusing the search box offers the clipboard
 * text through a CopyDialog and pastes it on confirmation.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.android.volley.VolleyError;
import com.zaaach.citypicker.model.HotCity;

import java.util.ArrayList;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.InputTipsAdapter;
import ixtatro.hsrd.com.ixtatro.adapter.PoisAdapter;
import ixtatro.hsrd.com.ixtatro.application.MyApplication;
import ixtatro.hsrd.com.ixtatro.model.LngLat;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetData;
import ixtatro.hsrd.com.ixtatro.net.request.BaseNetEngine;
import ixtatro.hsrd.com.ixtatro.net.request.ForgetPswNetData;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;
import ixtatro.hsrd.com.ixtatro.view.ClearEditText;
import ixtatro.hsrd.com.ixtatro.view.CopyDialog;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class AddressNobrsActivity extends BaseActivity implements View.OnClickListener, Inputtips.InputtipsListener,
        BaseNetEngine.OnNetTaskListener, PoiSearch.OnPoiSearchListener {
    /**
     * City passed as the second argument of every InputtipsQuery; it is public static and not
     * final, so any code that changes it affects all later queries.
     */
    public static String DEFAULT_CITY = "贵阳市";
    /**
     * Result code on the returned Intent; the last branch in initData passes the literal 5, which
     * equals this value, so callers see one code from every branch.
     */
    public static final int ADDRESS_RESULT = 5;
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
    private InputTipsAdapter mIntipAdapter;
    /**
     * The list object received from the latest tip callback, after entries without an address were
     * removed in place; the adapter shows this same list, so clearing it and notifying the adapter
     * empties the view.
     */
    private List<Tip> mCurrentTipList;

    private List<HotCity> hotCities;

    /**
     * Status code that onGetInputtips treats as success; onPoiSearched compares against the same
     * literal 1000.
     */
    public static final int REQUEST_SUC = 1000;
    PoisAdapter mPoisAdapter;
    PoiSearch.Query query;
    PoiSearch poiSearch;
    String city;
    String addresssearch;
    /**
     * Replaced wholesale by onPoiSearched with the search result's list.
     */
    ArrayList<PoiItem> pois = new ArrayList<>();
    private ClipboardManager manager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.activity_address_nobrs);
        slidingPaneLayout.setSlidingEnabled(false);

        manager = (ClipboardManager) MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);

        hotCities = new ArrayList<>();
        hotCities.add(new HotCity("贵阳", "贵州", "101260101"));
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));

        //设置搜索框获取焦点监听
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getClipContent(searchInput);
                }
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit issues a new asynchronous request whose answer arrives in
                // onGetInputtips; only the answer to the latest request (and none after the box is
                // emptied) replaces the shown list.
                if (!TextUtils.isEmpty(s.toString())) {
                    // The keyword is the typed text with "贵阳市" put in front, so typing "abc" sends
                    // "贵阳市abc"; the city argument is DEFAULT_CITY.
                    InputtipsQuery inputquery = new InputtipsQuery("贵阳市" + s, DEFAULT_CITY);
                    Inputtips inputTips = new Inputtips(AddressNobrsActivity.this, inputquery);
                    inputTips.setInputtipsListener(latestTipsListener());
                    inputTips.requestInputtipsAsyn();
                } else {
                    // When the box is emptied, the shown tips are cleared in place; before any tip
                    // has arrived the adapter and list are null and nothing happens. The
                    // no_address visibility is not switched here.
                    mTipsSeq++;
                    if (mIntipAdapter != null && mCurrentTipList != null) {
                        mCurrentTipList.clear();
                        mIntipAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Offers the first clipboard item for pasting. String.valueOf turns a null text into the
     * string "null", which is treated as nothing to paste. The dialog is created once and reused;
     * confirming replaces the field contents with the clip text and then runs clearClipboard.
     */
    public void getClipContent(EditText editText) {
        if (manager != null && manager.hasPrimaryClip() && manager.getPrimaryClip().getItemCount() > 0) {
            CharSequence addedText = manager.getPrimaryClip().getItemAt(0).getText();
            String addedTextString = String.valueOf(addedText);
            if (addedTextString.equals("null")) {
                return;
            }
            if (mCopyDialog == null) {
                mCopyDialog = new CopyDialog(this);
            }
            android.view.Window window = mCopyDialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            //设置dialog的宽和高
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            mCopyDialog.setContent("是否粘贴\"" + MyApplication.getInstance().clipboardManager.getPrimaryClip().getItemAt(0).getText().toString() + "\"!");
            mCopyDialog.show();
            // The listener is set again on each call and replaces the previous one, so onSure
            // pastes the text captured in this call.
            mCopyDialog.setMenuListener(new CopyDialog.MenuListener() {
                @Override
                public void onSure() {
                    editText.setText(addedTextString);
                    clearClipboard();
                }
            });
        }
    }

    /**
     * Sets the current primary clip again and then calls setText(null); any exception thrown by
     * the clipboard is caught and ignored, so a paste never fails because of this step.
     */
    public void clearClipboard() {
        ClipboardManager clipboard = (ClipboardManager) MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            try {
                ClipData clip = clipboard.getPrimaryClip();
                clipboard.setPrimaryClip(clip);
                clipboard.setText(null);
            } catch (Exception e) {
            }
        }

    }

    /**
     * Binds the views, requests permissions, then configures a single location fix that uses high
     * accuracy, no cached result, the latest fix and address data. The fix is delivered to
     * mLocationListener.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initPermission();
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // With the cache off, the fix reflects the current position rather than a stored one.
        mLocationOption.setLocationCacheEnable(false);

        mLocationOption.setOnceLocationLatest(true);
        // Only one fix is delivered, so start is set at most once unless the location is started
        // again.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * On API 23 and later, the request runs only when fine location is not granted, but it then
     * asks for the whole listed set under request code 10.
     */
    private void initPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_SETTINGS
                }, 10);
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

    /**
     * The last location delivered, kept even when its error code is non-zero.
     */
    AMapLocation mAMapLocation;
    public AMapLocationClientOption mLocationOption = null;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation == null) {
                return;
            }
            mAMapLocation = aMapLocation;
            if (aMapLocation.getErrorCode() == 0) {
                start = new LngLat(aMapLocation.getLongitude(), aMapLocation.getLatitude());
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    };

    /**
     * Reads the addresssearch extra that selects a branch on tap. All three branches build the
     * same Intent with the same keys and result code 5, so the caller receives identical data in
     * every mode.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        addresssearch = intent.getStringExtra("addresssearch");

        inputtipList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mCurrentTipList, which is the list the tip adapter was built
                // from. Coordinates are sent as strings by appending "", so a longitude of 106.7
                // becomes "106.7".
                if ("editaddress".equals(addresssearch)) {
                    Intent intent = new Intent();
                    intent.putExtra("address_choice", mCurrentTipList.get(position).getName());
                    intent.putExtra("address_all", mCurrentTipList.get(position).getAddress());
                    intent.putExtra("jd", mCurrentTipList.get(position).getPoint().getLongitude() + "");
                    intent.putExtra("wd", mCurrentTipList.get(position).getPoint().getLatitude() + "");
                    intent.putExtra("adcode", mCurrentTipList.get(position).getAdcode() + "");
                    setResult(ADDRESS_RESULT, intent);
                    finish();
                } else if ("perfectsendaddress".equals(addresssearch)) {
                    Intent intent = new Intent();
                    intent.putExtra("address_choice", mCurrentTipList.get(position).getName());
                    intent.putExtra("address_all", mCurrentTipList.get(position).getAddress());
                    intent.putExtra("jd", mCurrentTipList.get(position).getPoint().getLongitude() + "");
                    intent.putExtra("wd", mCurrentTipList.get(position).getPoint().getLatitude() + "");
                    intent.putExtra("adcode", mCurrentTipList.get(position).getAdcode() + "");
                    setResult(ADDRESS_RESULT, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("address_choice", mCurrentTipList.get(position).getName());
                    intent.putExtra("address_all", mCurrentTipList.get(position).getAddress());
                    intent.putExtra("jd", mCurrentTipList.get(position).getPoint().getLongitude() + "");
                    intent.putExtra("wd", mCurrentTipList.get(position).getPoint().getLatitude() + "");
                    intent.putExtra("adcode", mCurrentTipList.get(position).getAdcode() + "");
                    setResult(5, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Only request id 3 is handled. responseCode 1 opens EditInfoActivity with type "register",
     * shows the description and closes this screen; 0 only shows the description. Other codes and
     * ids do nothing.
     */
    @Override
    public void onSuccess(BaseNetData result, int id) {
        switch (id) {

            case 3: {
                ForgetPswNetData netData = (ForgetPswNetData) result;
                if (1 == netData.responseCode) {
                    //注册成功
                    Intent intent = new Intent(AddressNobrsActivity.this, EditInfoActivity.class);
                    intent.putExtra("type", "register");
                    startActivity(intent);
                    showToast(netData.responseDesc);
                    finish();
                } else if (netData.responseCode == 0) {
                    showToast(netData.responseDesc);
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client only if initView created it.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();//停止定位
            mLocationClient.onDestroy();//销毁定位客户端。
        }
    }

    @Override
    public void onFailure(VolleyError error, int id) {

    }

    /**
     * Restores the empty-state or list visibility from the current tips, so coming back with no
     * tips shows no_address.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (null != mCurrentTipList && mCurrentTipList.size() > 0) {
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

    /**
     * Created lazily by getClipContent and reused on later focus events.
     */
    CopyDialog mCopyDialog;

    /**
     * This screen supplies no progress layout.
     */
    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    LatLonPoint searchLatlonPoint;
    /**
     * Current position, set by mLocationListener and passed to both adapters; it is null if no fix
     * arrived before the results.
     */
    LngLat start;


    /**
     * Cancel closes the screen without setting a result; the city selector only shows a toast
     * saying the search is limited to Guiyang.
     */
    @OnClick({R.id.cancel_tv, R.id.choice_city_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.choice_city_ll:
                ToastUtils.show(this, "目前只限贵阳");
                break;
        }
    }

    private int mTipsSeq;

    private Inputtips.InputtipsListener latestTipsListener() {
        final int seq = ++mTipsSeq;
        return new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> tipList, int c) {
                if (seq == mTipsSeq) {
                    AddressNobrsActivity.this.onGetInputtips(tipList, c);
                }
            }
        };
    }

    /**
     * Only the success code is handled. The callback's own list becomes mCurrentTipList and is
     * filtered in place, which means the entries are removed from that list itself.
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int c) {
        if (c == REQUEST_SUC) {

            if (tipList.size() > 0) {
                mCurrentTipList = tipList;
                // Drops tips whose address is null or empty. For addresses [a, "", "", b], index 1
                // is removed, the loop steps back, the new index 1 is removed, and [a, b] remains.
                for (int i = 0; i < mCurrentTipList.size(); i++) {
                    if (mCurrentTipList.get(i).getAddress() == null || mCurrentTipList.get(i).getAddress().equals("")) {
                        mCurrentTipList.remove(i);
                        // stay on the same index so the element that shifted into it is checked too
                        i--;
                    }
                }
            } else {
                // An empty response shows a toast and returns early. mCurrentTipList, the old
                // adapter and visibility stay as they were.
                ToastUtils.show(this, "请输入正确的地址~");
                return;
            }
            // Filtering can still leave the list empty; in that case no_address is shown instead
            // of the list.
            if (null != mCurrentTipList && mCurrentTipList.size() > 0) {
                no_address.setVisibility(View.GONE);
                inputtipList.setVisibility(View.VISIBLE);
            } else {
                no_address.setVisibility(View.VISIBLE);
                inputtipList.setVisibility(View.GONE);
            }
            // A new adapter is built for every response. The text watcher's clear branch relies on
            // mIntipAdapter pointing to this latest one.
            mIntipAdapter = new InputTipsAdapter(this, mCurrentTipList, start);
            inputtipList.setAdapter(mIntipAdapter);
            mIntipAdapter.notifyDataSetChanged();
        }
    }

    /**
     * On code 1000, the POI results replace pois, and a PoisAdapter replaces whatever adapter the
     * list had. An empty result shows no_address and a toast; other codes are ignored.
     */
    @Override
    public void onPoiSearched(PoiResult result, int resultCode) {
        if (resultCode == 1000) {
            pois = result.getPois();
            if (pois.size() > 0) {
                no_address.setVisibility(View.GONE);
                inputtipList.setVisibility(View.VISIBLE);
                mPoisAdapter = new PoisAdapter(this, pois, start);
                inputtipList.setAdapter(mPoisAdapter);
                mPoisAdapter.notifyDataSetChanged();
            } else {
                no_address.setVisibility(View.VISIBLE);
                inputtipList.setVisibility(View.GONE);
                ToastUtils.show(this, "请输入正确的地址~");

            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
