/*
 * Coupon screen with a tab strip over a ViewPager of three fragments, titled unused, used and
 * expired in that order. onCreate inflates the layout, binds the views and turns off the base
 * activity's sliding pane. initData then builds the fragment list and the adapter and ties the
 * tabs to the pager. The back icon closes the screen, and the usage text opens a web page activity
 * with a fixed article URL and title.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.ItemTitlePagerAdapter;
import ixtatro.hsrd.com.ixtatro.frament.ExpireConponFragment;
import ixtatro.hsrd.com.ixtatro.frament.UnuseConponFragment;
import ixtatro.hsrd.com.ixtatro.frament.UseConponFragment;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

/**
 * 描述:优惠券
 */

public class CouponMangerActivity extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.use_explain_tv)
    TextView useExplainTv;
    @BindView(R.id.back_code_btn)
    RelativeLayout backCodeBtn;
    @BindView(R.id.coupon_tabs)
    SlidingTabLayout couponTabs;
    @BindView(R.id.coupon_vp)
    ViewPager couponVp;

    List<Fragment> mFragmentList = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.coupon_manger_activity);
        ButterKnife.bind(this);
        // slidingPaneLayout comes from the base activity; disabling it leaves horizontal swipes to
        // the pager instead of sliding the whole screen away.
        this.slidingPaneLayout.setSlidingEnabled(false);
    }

    @Override
    public void onClick(View v) {

    }

    public static void startThisActivity(Context context) {
        context.startActivity(new Intent(context, CouponMangerActivity.class));
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        // Clearing first keeps the list at exactly three fragments even if initData runs more than
        // once.
        mFragmentList.clear();
        mFragmentList.add(new UnuseConponFragment());
        mFragmentList.add(new UseConponFragment());
        mFragmentList.add(new ExpireConponFragment());

        // Titles are matched to fragments by position, so the order of the three add calls must
        // match this array.
        couponVp.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(), mFragmentList, new String[]{"未使用", "已使用", "已过期"}));
        couponTabs.setViewPager(couponVp);

        couponVp.setCurrentItem(0);
        couponVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A zero pixel offset means the pager has settled, so parents may intercept
                // touches again; during any partial offset the pager asks them not to, so the
                // swipe stays with the pager.
                if (positionOffsetPixels == 0) {
                    couponVp.requestDisallowInterceptTouchEvent(false);
                } else {
                    couponVp.requestDisallowInterceptTouchEvent(true);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected ProgressLayout getProgressLayout() {
        // Returns null because this screen has no progress layout.
        return null;
    }

    @OnClick({R.id.back_img, R.id.use_explain_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;

            case R.id.use_explain_tv:
                // The web activity receives the page address under "url" and the screen title
                // under "name".
                Intent intent = new Intent(this, RiderWebActivity.class);
                intent.putExtra("url", "http://app.example/article/show_1_14.html");
                intent.putExtra("name", "优惠券使用说明");
                startActivity(intent);
                break;
        }

    }
}
