/*
 * Shows an order list split into six status tabs, each a fragment built for one date string, with
 * a fold-out month calendar for choosing that date. The tab strip and the ViewPager are kept in
 * step by a listener on each side, and both record the chosen index in currentpostion so a later
 * date change can reopen the same tab. Checking the checkbox shows the calendar and wires its
 * date-click callback, which updates the neighbouring month labels, the date text and whether the
 * next-month control is visible. The confirm button builds a new date string, creates six fresh
 * fragments for it, swaps them into the adapter and notifies any registered DateClickListener.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jeek.calendar.widget.calendar.OnCalendarClickListener;
import com.jeek.calendar.widget.calendar.month.MonthCalendarView;
import com.jeek.calendar.widget.calendar.month.MonthView;

import java.util.ArrayList;
import java.util.Calendar;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.frament.AllSimpleCardFragment;
import ixtatro.hsrd.com.ixtatro.frament.CancleSimpleCardFragment;
import ixtatro.hsrd.com.ixtatro.frament.PendingSimpleCardFragment;
import ixtatro.hsrd.com.ixtatro.frament.ProgressSimpleCardFragment;
import ixtatro.hsrd.com.ixtatro.frament.ReceivedSimpleCardFragment;
import ixtatro.hsrd.com.ixtatro.frament.WaitingSimpleCardFragment;
import ixtatro.hsrd.com.ixtatro.model.TabEntity;
import ixtatro.hsrd.com.ixtatro.utils.DateUtil;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

public class OrderActivity extends BaseActivity {
    @BindView(R.id.order_menu_tb)
    CommonTabLayout orderMenuTb;
    @BindView(R.id.order_main_ll)
    LinearLayout orderMainLl;
    @BindView(R.id.data_calendar)
    LinearLayout data_calendar;
    @BindView(R.id.content_ll)
    LinearLayout content_ll;
    @BindView(R.id.scroll_adit)
    RelativeLayout scrollAdit;
    @BindView(R.id.order_list_vp)
    ViewPager orderListVp;
    /**
     * Created once in initView and reused by the confirm branch, so its getCount and getItem
     * always read whatever list mFragments points to at that moment.
     */
    MyPagerAdapter adapter;
    @BindView(R.id.mcvCalendar)
    MonthCalendarView mcvCalendar;
    /**
     * Index of the tab last chosen by swipe or tap; starts at 0 and is reapplied after the pager
     * is re-attached on confirm, so the same status stays on screen.
     */
    int currentpostion = 0;
    @BindView(R.id.is_visibility_data)
    CheckBox is_visibility_data;
    @BindView(R.id.up_down)
    ImageView up_down;
    @BindView(R.id.last_btn)
    TextView lastBtn;
    @BindView(R.id.time_selete_tv)
    TextView timeSeleteTv;
    @BindView(R.id.next_btn)
    TextView nextBtn;
    /**
     * Filled from a string-array resource in initView and indexed by the 0-based Calendar month,
     * so it must hold at least twelve entries; indexes 0 and 11 are read when the month wraps.
     */
    private String[] mMonthText;
    @BindView(R.id.sure_btn)
    TextView sureBtn;
    @BindView(R.id.title_tv)
    TextView title_tv;

    /**
     * Stays null until setDateClickListener is called; the confirm branch checks for null before
     * calling it.
     */
    private DateClickListener dateClickListener;

    /**
     * Starts as today's value from DateUtil and is rebuilt on confirm as year-month-day with a
     * 1-based month and no padding, e.g. month index 2 and day 7 give "...-3-7".
     */
    String dateTime;
    /**
     * The list the adapter reads; its order must match mTitles so that tab i shows the fragment
     * for title i.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Holder for the replacement fragments; cleared and refilled on every confirm.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * The loop in initView reads both icon arrays at the same index as these titles, so each icon
     * array needs at least six entries.
     */
    private String[] mTitles = {"全部", "待支付", "待发布", "进行中", "已完成", "已取消"};
    // 每一个菜单子项未选中状态的图标
    private int[] mIconUnselectIds = {
            R.mipmap.paying_no, R.mipmap.paycancel_no, R.mipmap.paycomplete_no,
            R.mipmap.take_no, R.mipmap.send_no, R.mipmap.send_no};
    // 每一个菜单子项选中状态的图标
    private int[] mIconSelectIds = {
            R.mipmap.paying_yes, R.mipmap.paycancel_yes, R.mipmap.paycomplete_yes,
            R.mipmap.take_yes, R.mipmap.send_yes, R.mipmap.send_yes};

    // 切换界面的标签数据
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Starts the screen with a plain Intent and no extras, so it always opens on today's date.
     */
    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, OrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.activity_main);
        // Binding has to come after setContentView, or the annotated views would not yet exist in
        // the layout.
        ButterKnife.bind(this);
        // Icons are still supplied per tab in initView but hidden here, so the tabs show only
        // their titles.
        orderMenuTb.setIconVisible(false);

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mMonthText = getResources().getStringArray(R.array.calendar_month);
        /**
         * 初始化fragment切换到全部订单
         */
        dateTime = DateUtil.getTodayDateTimes();
        // All six fragments get the same date; the order here decides which tab each one fills.
        mFragments.add(AllSimpleCardFragment.getInstance(dateTime));      //全部订单
        mFragments.add(PendingSimpleCardFragment.getInstance(dateTime));   //待支付订单
        mFragments.add(WaitingSimpleCardFragment.getInstance(dateTime));   //待发布订单
        mFragments.add(ProgressSimpleCardFragment.getInstance(dateTime));  //进行中订单
        mFragments.add(ReceivedSimpleCardFragment.getInstance(dateTime));  //已完成订单
        mFragments.add(CancleSimpleCardFragment.getInstance(dateTime));    //已取消订单

        // 为切换界面的标签赋值
        for (int i = 0; i < mTitles.length; i++) {
            // Pairs each title with the selected and unselected icon at the same index.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // 点击标签切换界面
        orderMenuTb.setTabData(mTabEntities);

        // 设置ViewPager的adapter
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        orderListVp.setAdapter(adapter);
        // 设置ViewPager初始界面显示第一个标签的界面
        orderListVp.setCurrentItem(0);
        // 监听滚动事件的回调（切换标签）
        orderListVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int currentpostion) {
                // 标签随着ViewPager切换页而切换
                orderMenuTb.setCurrentTab(currentpostion);
                // Qualified with OrderActivity.this because the callback parameter hides the field
                // of the same name.
                OrderActivity.this.currentpostion = currentpostion;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // 点击标签时，ViewPager中切换页面
        orderMenuTb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int currentpostion) {
                // Tapping a tab pages the ViewPager; when the page changes, onPageSelected also
                // fires and sets the same tab and index again.
                orderListVp.setCurrentItem(currentpostion);
                OrderActivity.this.currentpostion = currentpostion;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        slidingPaneLayout.setSlidingEnabled(false);
        // A new date-click listener is attached every time the box becomes checked; unchecking
        // only folds the panel away.
        is_visibility_data.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    up_down.setImageResource(R.mipmap.up_order);
                    data_calendar.setVisibility(View.VISIBLE);
                    // 默认选择当天的状态
                    mcvCalendar.setTodayToView();

                    // 当前月不显示下个月按钮
                    nextBtn.setVisibility(View.GONE);

                    // Calendar.MONTH is 0-based: in March it gives 2, so index 1 is shown; in
                    // January it gives 0, which is replaced by 12 so index 11 is shown.
                    int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
                    System.out.println("打印月数：" + currentMonth);
                    if (currentMonth == 0) {
                        //  当前月就是1月，那么上个月是12月
                        currentMonth = 12;
                    }
                    // 显示上个月的月份名称
                    lastBtn.setText(mMonthText[currentMonth - 1]);
                    //时间选择器上显示当前时间
                    timeSeleteTv.setText(Calendar.getInstance().get(Calendar.YEAR) + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                    mcvCalendar.setOnCalendarClickListener(new OnCalendarClickListener() {
                        @Override
                        public void onClickDate(int year, int month, int day) {

                            // month is 0-based as in Calendar; at 0 the previous label wraps to
                            // the last entry and the next is index 1, at 11 the previous is 10 and
                            // the next wraps to 0, otherwise month-1 and month+1.
                            if (month == 0) {
                                //  当前月就是1月，那么上个月是12月
                                lastBtn.setText(mMonthText[mMonthText.length - 1]);
                                nextBtn.setText(mMonthText[month + 1]);
                                timeSeleteTv.setText(year + "-" + (month + 1) + "-" + day);
                            } else if (month == 11) {
                                // 当前月就是12月，那么上个月是11月，下个月是1月
                                lastBtn.setText(mMonthText[month - 1]);
                                nextBtn.setText(mMonthText[0]);
                                timeSeleteTv.setText(year + "-" + (month + 1) + "-" + day);
                            } else {
                                lastBtn.setText(mMonthText[month - 1]);
                                nextBtn.setText(mMonthText[month + 1]);
                                timeSeleteTv.setText(year + "-" + (month + 1) + "-" + day);
                            }
                            // The title follows every tapped date, before any confirm.
                            title_tv.setText(year + "-" + (month + 1) + "-" + day);
                            // Hides the next-month control while the selected month is the current
                            // real month, so paging forward stops there.
                            if (mcvCalendar.getCurrentMonthView().getSelectYear() == Calendar.getInstance().get(Calendar.YEAR) && mcvCalendar.getCurrentMonthView().getSelectMonth() == Calendar.getInstance().get(Calendar.MONTH)) {
                                nextBtn.setVisibility(View.GONE);
                            } else {
                                nextBtn.setVisibility(View.VISIBLE);

                            }
                        }

                        @Override
                        public void onPageChange(int year, int month, int day) {

                        }

                    });
                } else {
                    up_down.setImageResource(R.mipmap.down_order);
                    data_calendar.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        // No progress layout is supplied for this screen.
        return null;
    }

    /**
     * A single handler for five views; the click listeners that call it are set in
     * OrderActivity_ViewBinding.
     */
    @OnClick({R.id.textss, R.id.last_btn, R.id.next_btn, R.id.sure_btn, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:  // 关闭当前界面
                finish();
                break;
            case R.id.last_btn:
                // The selection is reapplied to the visible month view before paging back one
                // month with animation.
                MonthView currentMonthView = mcvCalendar.getCurrentMonthView();
                if (currentMonthView != null) {
                    // 先设置选中的年月，再切换到上一页
                    currentMonthView.setSelectYearMonth(mcvCalendar.getCurrentMonthView().getSelectYear(), mcvCalendar.getCurrentMonthView().getSelectMonth(), mcvCalendar.getCurrentMonthView().getSelectDay());
                }
                // 设置默认的页改变为上一页
                mcvCalendar.setCurrentItem(mcvCalendar.getCurrentItem() - 1, true);
                break;
            case R.id.next_btn:

                // At the current real month nothing happens; otherwise the selection is applied
                // through onClickThisMonth and the calendar pages forward one month.
                if (mcvCalendar.getCurrentMonthView().getSelectYear() == Calendar.getInstance().get(Calendar.YEAR) && mcvCalendar.getCurrentMonthView().getSelectMonth() == Calendar.getInstance().get(Calendar.MONTH)) {

                } else {
                    mcvCalendar.onClickThisMonth(mcvCalendar.getCurrentMonthView().getSelectYear(), mcvCalendar.getCurrentMonthView().getSelectMonth(), mcvCalendar.getCurrentMonthView().getSelectDay());
                    mcvCalendar.setCurrentItem(mcvCalendar.getCurrentItem() + 1, true);
                }
                break;
            case R.id.sure_btn:
                // Confirm folds the panel and resets the arrow but does not change the checkbox's
                // checked state.
                up_down.setImageResource(R.mipmap.down_order);
                data_calendar.setVisibility(View.GONE);
                // The title is rewritten only when the selected month differs from the current
                // one; otherwise it keeps the text set in onClickDate.
                if (mcvCalendar.getCurrentMonthView().getSelectYear() == Calendar.getInstance().get(Calendar.YEAR) && mcvCalendar.getCurrentMonthView().getSelectMonth() == Calendar.getInstance().get(Calendar.MONTH)) {

                } else {
                    title_tv.setText(mcvCalendar.getCurrentMonthView().getSelectYear() + "-" + (mcvCalendar.getCurrentMonthView().getSelectMonth() + 1) + "-" + mcvCalendar.getCurrentMonthView().getSelectDay());
                }
                // 切换相关类型的fragment的数组，然后重置adapter的内的mFragment，然后显示当前的界面
                dateTime = mcvCalendar.getCurrentMonthView().getSelectYear() + "-" + (mcvCalendar.getCurrentMonthView().getSelectMonth() + 1) + "-" + mcvCalendar.getCurrentMonthView().getSelectDay();

                // Rebuilt in the same order as initView so the tab indexes still match.
                fragmentList.clear();
                fragmentList.add(AllSimpleCardFragment.getInstance(dateTime));      //全部订单
                fragmentList.add(PendingSimpleCardFragment.getInstance(dateTime));   //待支付订单
                fragmentList.add(WaitingSimpleCardFragment.getInstance(dateTime));   //待发布订单
                fragmentList.add(ProgressSimpleCardFragment.getInstance(dateTime));  //进行中订单
                fragmentList.add(ReceivedSimpleCardFragment.getInstance(dateTime));  //已完成订单
                fragmentList.add(CancleSimpleCardFragment.getInstance(dateTime));    //已取消订单
                // Re-attaching the adapter and restoring currentpostion keeps the same status tab
                // in view after the date changes.
                orderListVp.setAdapter(adapter);
                orderListVp.setCurrentItem(currentpostion);
                // 刷新adapter，数据
                adapter.setdata(fragmentList);

                // Listeners receive the same date string the new fragments were built with.
                if (dateClickListener != null) {
                    dateClickListener.onDateClick(dateTime);
                }
                break;
            case R.id.textss:
                startActivity(new Intent(OrderActivity.this, SearchResultActivity.class));
                break;

        }
    }

    /**
     * ViewPager的数据适配器类
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Follows mFragments, which holds six entries after initView.
            return mFragments.size();
        }

        /**
         * 替换fragment列表并刷新
         */
        public void setdata(ArrayList<Fragment> data) {
            // Stores the reference without copying, so after the first confirm mFragments and
            // fragmentList are the same list and the clear in the confirm branch empties both
            // until they are refilled.
            mFragments = data;
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads titles by position, so the page count must not exceed mTitles' six entries.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return System.identityHashCode(mFragments.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            return mFragments.contains(object) ? super.getItemPosition(object) : POSITION_NONE;
        }
    }

    public void setDateClickListener(DateClickListener dateClickListener) {
        this.dateClickListener = dateClickListener;
    }

    public interface DateClickListener {
        void onDateClick(String date);
    }
}
