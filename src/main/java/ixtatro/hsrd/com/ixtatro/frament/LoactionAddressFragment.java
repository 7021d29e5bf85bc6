package ixtatro.hsrd.com.ixtatro.frament;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.activity.BaseActivity;
import ixtatro.hsrd.com.ixtatro.adapter.MapAddressAdapter;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

/*
 * 地图选址
 */

/**
 * The "地图选址" tab of AddressChoiceListActivity: a map centred on the located position (or on a
 * fixed point in Guiyang when there is no fix) with a pin in its middle, and under it the places
 * around the map centre. Tapping a point on the map moves the centre there and searches again
 * around it. Tapping a place
 * returns it to the host's caller with ADDRESS_RESULT (5) and the same five String extras as the
 * other tabs (address_choice, address_all, jd, wd, adcode), and closes the host.
 */
public class LoactionAddressFragment extends BaseFragment implements View.OnClickListener,
        PoiSearch.OnPoiSearchListener, AMap.OnMapClickListener {

    public static final int ADDRESS_RESULT = 5;
    public static final int REQUEST_SUC = 1000;
    /**
     * Radius in metres of the search around the map centre.
     */
    public static final int SEARCH_RADIUS = 1000;
    public static final int PAGE_SIZE = 20;
    /**
     * Place kinds searched around the centre: the ones a parcel is sent from or to.
     */
    public static final String POI_TYPES = "商务住宅|生活服务|购物服务|餐饮服务|公司企业|政府机构及社会团体|科教文化服务|地名地址信息";
    /**
     * Map centre used without a location fix (Guiyang).
     */
    public static final double DEFAULT_LNG = 106.644559;
    public static final double DEFAULT_LAT = 26.61852;

    private AMapLocation mAMapLocation;
    private View view;
    private MapView mapView;
    private AMap aMap;
    private ListView poiListView;
    private ProgressLayout progressLayout;
    private MapAddressAdapter mMapAddressAdapter;
    private List<PoiItem> mPoiItems = new ArrayList<>();
    private PoiSearch.Query query;
    /**
     * Centre of the last search, so that the same centre is not searched twice in a row.
     */
    private LatLng mSearchedCenter;

    /**
     * The location may be null (no fix); the map then starts at DEFAULT_LNG / DEFAULT_LAT.
     */
    public static LoactionAddressFragment getInstance(AMapLocation mAMapLocation) {
        LoactionAddressFragment mFragment = new LoactionAddressFragment();
        mFragment.mAMapLocation = mAMapLocation;
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_loaction_address, container, false);
        mapView = (MapView) view.findViewById(R.id.map_view);
        // The map needs its own lifecycle calls, starting with onCreate before getMap.
        mapView.onCreate(savedInstanceState);
        super.init(view);
        return view;
    }

    @Override
    public void initSubView(View root) {
        poiListView = (ListView) root.findViewById(R.id.poi_list_view);
        progressLayout = (ProgressLayout) root.findViewById(R.id.progressLayout);
        mMapAddressAdapter = new MapAddressAdapter(getContext(), mPoiItems);
        poiListView.setAdapter(mMapAddressAdapter);
        mMapAddressAdapter.setItemClickListener(new MapAddressAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                choosePoi(position);
            }
        });
    }

    @Override
    public void initEvent() {
        aMap = mapView.getMap();
        aMap.setOnMapClickListener(this);
    }

    @Override
    public void initData() {
        LatLng center;
        if (mAMapLocation != null && mAMapLocation.getErrorCode() == 0) {
            center = new LatLng(mAMapLocation.getLatitude(), mAMapLocation.getLongitude());
        } else {
            center = new LatLng(DEFAULT_LAT, DEFAULT_LNG);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 16));
        searchAround(center);
    }

    /**
     * Searches the places within SEARCH_RADIUS of the centre, nearest first, so that row 0 (shown
     * as "我的位置") is the place at the centre.
     */
    private void searchAround(LatLng center) {
        if (center == null || (mSearchedCenter != null
                && mSearchedCenter.latitude == center.latitude
                && mSearchedCenter.longitude == center.longitude)) {
            return;
        }
        mSearchedCenter = center;
        showLoadingPage();
        try {
            query = new PoiSearch.Query("", POI_TYPES, "");
            query.setPageSize(PAGE_SIZE);
            query.setPageNum(0);
            PoiSearch poiSearch = new PoiSearch(getContext(), query);
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(center.latitude, center.longitude), SEARCH_RADIUS));
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (Exception e) {
            e.printStackTrace();
            showContentPage();
            showToast("搜索失败");
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (!isAdded()) {
            return;
        }
        if (rCode == REQUEST_SUC) {
            mPoiItems = new ArrayList<>();
            if (result != null && result.getPois() != null) {
                mPoiItems.addAll(result.getPois());
            }
            mMapAddressAdapter.updateData(mPoiItems);
            if (mPoiItems.isEmpty()) {
                showEmptyPage("附近暂无地址");
            } else {
                showContentPage();
                poiListView.setSelection(0);
            }
        } else {
            showContentPage();
            showToast("错误码 :" + rCode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
    }

    /**
     * A tap on the map picks that point: the map centres on it and the places around it are
     * listed.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        searchAround(latLng);
    }

    /**
     * Hands the chosen place back in the form the other tabs use: the place name as
     * address_choice, its street address as address_all (the name when it has none), longitude as
     * "jd" and latitude as "wd", as strings.
     */
    private void choosePoi(int position) {
        if (position < 0 || position >= mPoiItems.size() || getActivity() == null) {
            return;
        }
        PoiItem item = mPoiItems.get(position);
        String snippet = item.getSnippet();
        Intent intent = new Intent();
        intent.putExtra("address_choice", item.getTitle());
        intent.putExtra("address_all", snippet == null || snippet.equals("") ? item.getTitle() : snippet);
        if (item.getLatLonPoint() != null) {
            intent.putExtra("jd", "" + item.getLatLonPoint().getLongitude());
            intent.putExtra("wd", "" + item.getLatLonPoint().getLatitude());
        }
        intent.putExtra("adcode", "" + item.getAdCode());
        getActivity().setResult(ADDRESS_RESULT, intent);
        getActivity().finish();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
    }

    @Override
    public void requestServer() {

    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return progressLayout;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }
}
