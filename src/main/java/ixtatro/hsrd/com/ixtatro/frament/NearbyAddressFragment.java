/*
 * Lists AMap input tips (place suggestions) in a ListView and hands the tip the user taps back to
 * the host activity as its result. getInstance stores the location in static fields. initSubView
 * seeds the list with tips for that location's street, and onGetInputtips builds the adapter from
 * the reply. When the host is an AddressChoiceListActivity, onCreateView also registers a listener
 * that requests tips for each typed string and pushes them into that adapter. Every query is
 * asynchronous and scoped to DEFAULT_CITY, and the tap handler indexes mCurrentTipList, so that
 * field must stay the same list the adapter shows.
 */
package ixtatro.hsrd.com.ixtatro.frament;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;

import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.activity.AddressChoiceListActivity;
import ixtatro.hsrd.com.ixtatro.activity.BaseActivity;
import ixtatro.hsrd.com.ixtatro.adapter.InputTipsAdapter;
import ixtatro.hsrd.com.ixtatro.application.MyApplication;
import ixtatro.hsrd.com.ixtatro.model.LngLat;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

/*
 * 城市内输入提示
 */
public class NearbyAddressFragment extends BaseFragment implements View.OnClickListener,Inputtips.InputtipsListener {


    /**
     * Bound by ButterKnife in onCreateView and cleared by unbind in onDestroyView. The async tip
     * callback checks it for null to detect a destroyed view.
     */
    @BindView(R.id.photos_recycler_view)
    ListView photosRecyclerView;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    Unbinder unbinder;
    Context context;

    private View view;

    /**
     * Static, so it is shared with getInstance and read later in initSubView. It is not kept in
     * the fragment's arguments.
     */
    private static AMapLocation mAMapLocation;
    private static LngLat start;
    /**
     * Replaced on every successful tip reply. Row positions from the ListView are used as indexes
     * into this list.
     */
    private List<Tip> mCurrentTipList;
    private InputTipsAdapter mIntipAdapter;
    public static final int RESULT_CODE_INPUTTIPS = 101;
    /**
     * Result code the host activity receives, together with the chosen tip's extras, when a row is
     * tapped.
     */
    public static final int ADDRESS_RESULT = 5;



    /**
     * Public, static and not final, so a change here affects every later query from any instance.
     */
    public static String DEFAULT_CITY = "北京";
    /**
     * The only rCode either tip callback accepts as success. Any other code is shown to the user
     * in a short toast.
     */
    public static final int REQUEST_SUC = 1000;


    /**
     * Stores the location and start point in static fields, so they are shared by every instance
     * and the most recent call wins. A null location (no fix) leaves the start point null.
     */
    public static NearbyAddressFragment getInstance(AMapLocation mAMapLocation) {
        NearbyAddressFragment mFragment = new NearbyAddressFragment();
        NearbyAddressFragment.mAMapLocation = mAMapLocation;
        start = mAMapLocation == null ? null : new LngLat(mAMapLocation.getLongitude(), mAMapLocation.getLatitude());
        return mFragment;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_address_list, null, false);
        super.init(view);
        unbinder = ButterKnife.bind(this, view);
        FragmentActivity activity = getActivity();
        // Typed search is wired only for this host. Any other host gets just the street-based seed
        // list.
        if (activity instanceof AddressChoiceListActivity) {
            AddressChoiceListActivity addressChoiceListActivity = (AddressChoiceListActivity) activity;
            addressChoiceListActivity.setSrarchInputListener(new AddressChoiceListActivity.SrarchInputListener() {
                @Override
                public void onInput(String inputName) {
                    // Each input fires its own request. Replies are not ordered or cancelled, so
                    // whichever reply arrives last decides the list.
                    InputtipsQuery inputQuery = new InputtipsQuery(inputName, DEFAULT_CITY);
                    Inputtips inputTips = new Inputtips(getContext(), inputQuery);
                    inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {

                        @Override
                        public void onGetInputtips(List<Tip> tipList, int rCode) {
                            if (rCode == REQUEST_SUC) {// 正确返回
                                mCurrentTipList = tipList;
                                // Updates the adapter built in onGetInputtips instead of creating
                                // one, and assigns the same list to mCurrentTipList so tap
                                // positions still match the rows.
                                mIntipAdapter.setData(mCurrentTipList);
                            } else {
                                Toast.makeText(getContext(), "错误码 :" + rCode, Toast.LENGTH_SHORT)
                                        .show();
                            }

                        }
                    });
                    inputTips.requestInputtipsAsyn();
                }
            });
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void initSubView(View v) {
        ButterKnife.bind(this, v);
        // Seeds the list with tips for the current street before the user types anything. Without
        // a location (no fix, or restored by the system without getInstance) the list stays empty.
        if (mAMapLocation != null) {
            InputtipsQuery inputQuery = new InputtipsQuery(mAMapLocation.getStreet(), DEFAULT_CITY);
            Inputtips inputTips = new Inputtips(getContext(), inputQuery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        }
        photosRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The position indexes mCurrentTipList, so the list must be the same one the
                // adapter is showing. Tips without a point are ignored.
                if (mCurrentTipList.get(position).getPoint() == null) {
                    return;
                }
                intent.putExtra("address_choice", mCurrentTipList.get(position).getName());
                intent.putExtra("address_all", mCurrentTipList.get(position).getAddress());
                intent.putExtra("jd", "" + mCurrentTipList.get(position).getPoint().getLongitude());
                intent.putExtra("wd", "" + mCurrentTipList.get(position).getPoint().getLatitude());
                intent.putExtra("adcode", "" + mCurrentTipList.get(position).getAdcode());
                getActivity().setResult(ADDRESS_RESULT, intent);
                getActivity().finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {

    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void onPause() {
        super.onPause();
    }


    public void refreshData() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void requestServer() {


    }


    /**
     * Returns false and opens the login page when the application is not logged in; otherwise
     * returns true.
     */
    boolean checkLogin() {
        if (!MyApplication.getInstance().isLogined) {
            showToastUnLogin(getContext());
            toLoginPage();
            return false;
        }
        return true;
    }


    @Override
    public void initEvent() {

    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which makes a late tip reply stop at the photosRecyclerView
        // check.
        unbinder.unbind();
    }


    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // A reply can arrive after onDestroyView. Stopping here avoids touching views that have
        // already been unbound.
        if (photosRecyclerView == null) {
            return;
        }
        if (rCode == REQUEST_SUC) {// 正确返回
            mCurrentTipList = tipList;
            // start is passed to the adapter and is null when getInstance got no location.
            mIntipAdapter = new InputTipsAdapter(getContext(),mCurrentTipList,start);
            photosRecyclerView.setAdapter(mIntipAdapter);
            mIntipAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(getContext(), "错误码 :" + rCode, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
