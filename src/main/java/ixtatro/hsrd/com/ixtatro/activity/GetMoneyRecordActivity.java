/*
 * Withdrawal-record screen: three tabs, each backed by a GetMoneyRecordFragment created from its
 * tab title. initView builds the fragments and tab entries from the same title array and attaches
 * a FragmentPagerAdapter to the ViewPager. A page-change listener and a tab-select listener keep
 * the tab bar and the pager on the same index. Views are injected by ButterKnife through the
 * generated binding class.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.frament.GetMoneyRecordFragment;
import ixtatro.hsrd.com.ixtatro.model.TabEntity;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class GetMoneyRecordActivity extends BaseActivity {
    @BindView(R.id.order_menu_tb)
    CommonTabLayout orderMenuTb;
    @BindView(R.id.data_calendar)
    LinearLayout content_ll;
    @BindView(R.id.scroll_adit)
    RelativeLayout scrollAdit;
    @BindView(R.id.order_list_vp)
    ViewPager orderListVp;
    @BindView(R.id.sure_btn)
    TextView sureBtn;
    /**
     * One fragment per title, kept at the same index as mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private String[] mMonthText;
    /**
     * The titles and both icon arrays are indexed together by mTitles.length, so all three must
     * have the same length.
     */
    private String[] mTitles = {"提现中", "已成功", "未成功"};
    private int[] mIconUnselectIds = {
            R.mipmap.paying_no, R.mipmap.paycancel_no,
            R.mipmap.paycomplete_no};
    private int[] mIconSelectIds = {
            R.mipmap.paying_yes, R.mipmap.paycancel_yes,
            R.mipmap.paycomplete_yes};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getmoney_recode);
        mTitleView.setTitleText("提现记录");
        // Binding must come before the tab layout is used on the next line.
        ButterKnife.bind(this);
        orderMenuTb.setIconVisible(false);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mMonthText = getResources().getStringArray(R.array.calendar_month);
        // Each title is passed to GetMoneyRecordFragment.getInstance, which builds the fragment
        // for that tab.
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(GetMoneyRecordFragment.getInstance(mTitles[i]));
        }
        for (int i = 0; i < mTitles.length; i++) {
            // Entries take the selected icon first and the unselected icon second, both at the
            // title's index.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i],
                    mIconUnselectIds[i]));
        }
        orderMenuTb.setTabData(mTabEntities);
        orderListVp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        orderListVp.setCurrentItem(0);
        // Swiping the pager moves the tab bar to the same position.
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
        // Tapping a tab moves the pager, closing the two-way link with the listener above.
        orderMenuTb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                orderListVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // slidingPaneLayout comes from BaseActivity; sliding is turned off for this screen.
        slidingPaneLayout.setSlidingEnabled(false);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Count comes from mFragments and titles from mTitles at the same position, so the pager shows
     * exactly the fragments built in initView.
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

    /**
     * Starts this screen from any Context.
     */
    public static void startThisActivity(Context context) {
        context.startActivity(new Intent(context, GetMoneyRecordActivity.class));
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

}
