/*
 * Shows the recharge records for a chosen month in a pull-to-refresh list. initView binds the
 * views and calls initEvent, which sets up the refresh listener and a year-month picker. initData
 * then creates the request and the adapter and loads records with an empty month. Picking a month
 * updates the date label, stores the month in selectedMonth and reloads, and a later
 * pull-to-refresh reuses that stored month. Each load shows the list when records come back and
 * the empty-state layout when the list is empty.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.ChongZhiMxAdapter;
import ixtatro.hsrd.com.ixtatro.model.ChongZhiMxEntity;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.DateUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

/**
 * 充值明细
 */
public class ChongZhiMxActivity extends BaseActivity {

    /**
     * Created in initData; onRefreshData calls through it, so no load can start before initData
     * has run.
     */
    UserRequest userRequest;


    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.user_trend_yes)
    RelativeLayout userTrendYes;
    @BindView(R.id.time_ll)
    LinearLayout timeLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.cancel_tv)
    ImageView cancel_tv;
    @BindView(R.id.select_time_tv)
    TextView select_time_tv;
    @BindView(R.id.date_tv)
    TextView date_tv;
    @BindView(R.id.no_coupon_ll)
    LinearLayout no_coupon_ll;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    /**
     * Built in initEvent; the select_time_tv click calls methods on it, so initEvent must have run
     * first.
     */
    TimePickerView pvTime;
    ChongZhiMxAdapter chongZhiMxAdapter;
    /**
     * Holds the last picked month as yyyy-MM text and stays empty until the picker is used.
     */
    private String selectedMonth = "";

    @Override
    public void onClick(View view) {

    }
    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.activity_chongzhimx);
        ButterKnife.bind(this);
    }

    private void initEvent() {
        ButterKnife.bind(this);
        // Pull-to-refresh reloads with the month last picked, or an empty month if none was picked.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData(selectedMonth);
            }
        });
        pvTime = new TimePickerView(ChongZhiMxActivity.this, TimePickerView.Type.YEAR_MONTH);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The label and the request use two formats of the same date: a year-month label
                // with 年 and 月 for display, and yyyy-MM for the server.
                date_tv.setText(getTime(date));
                selectedMonth = getTimePamas(date);
                onRefreshData(selectedMonth);
            }
        });

        // Until a month is picked, the label shows DateUtils.getRetureDay() while the loaded
        // records were requested with an empty month.
        date_tv.setText(DateUtils.getRetureDay());
    }
    public static String getTime(Date date) {
        // Uses the default locale; the pattern puts a literal 年 after the year and a literal 月
        // after the month.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        return format.format(date);
    }
    public static String getTimePamas(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }
    private void onRefreshData(String month) {
        // An empty month string is what the initial load sends, and refresh before a month is picked.
        userRequest.walletLogSj(UserInfoUtils.getInstance().getUser(ChongZhiMxActivity.this).getApi_token(),month,
                new ListCallback<List<ChongZhiMxEntity>>() {
                    @Override
                    public void onSuccess(List<ChongZhiMxEntity> data, String msg) {
                        if(data!=null){
                            // On success, refresh ends only when data is non-null; a null result
                            // leaves the refresh indicator running.
                            recyclerView.refreshComplete(0);
                            // An empty list shows the no-records layout and hides the list
                            // container; a non-empty list shows the container again and replaces
                            // the adapter's data.
                            if(data.size()>0){
                                no_coupon_ll.setVisibility(View.GONE);
                                progressLayout.setVisibility(View.VISIBLE);
                                chongZhiMxAdapter.setData(data);
                            } else {
                                no_coupon_ll.setVisibility(View.VISIBLE);
                                progressLayout.setVisibility(View.GONE);
                            }
                        }

                    }
                    @Override
                    public void onFailure(String code, String msg) {
                        // A failure always ends the refresh indicator and shows the message,
                        // leaving the previous list on screen.
                        recyclerView.refreshComplete(0);
                        Toast.makeText(ChongZhiMxActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initEvent();
    }

    @Override
    protected void initData() {
        userRequest = new UserRequest();
        chongZhiMxAdapter = new ChongZhiMxAdapter(ChongZhiMxActivity.this);
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(chongZhiMxAdapter);
        // A grid with one column lays the records out as a single vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(ChongZhiMxActivity.this, 1));
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        // Runs only after the adapter is in place, because the success callback writes into
        // chongZhiMxAdapter.
        onRefreshData("");
    }

    @OnClick({R.id.select_time_tv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.select_time_tv:
                // If the current year is Y, the picker spans Y-5 through Y, which is six years.
                pvTime.setRange(DateUtils.getCurrentYear() - 5, DateUtils.getCurrentYear());//设置选择器中的默认范围
                // Each time it opens, the picker starts at the current month rather than the month
                // last picked.
                pvTime.setTime(new Date());
                pvTime.setCyclic(false);
                pvTime.show();
                break;
        }
    }
}
