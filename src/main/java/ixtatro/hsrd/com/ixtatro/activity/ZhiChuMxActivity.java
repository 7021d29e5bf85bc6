/*
 * Shows a member's expense records from UserRequest.walletPays in a pull-to-refresh list,
 * optionally filtered to one month. initData creates the request object and adapter and makes the
 * first, unfiltered load. initView wires two things: pull-to-refresh, which reloads with an empty
 * month, and a year-month picker, whose choice relabels date_tv and reloads with a "yyyy-MM"
 * parameter. Each non-null result either fills the adapter or swaps the list area for the
 * empty-state layout.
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
import ixtatro.hsrd.com.ixtatro.adapter.ZhiChuMxAdapter;
import ixtatro.hsrd.com.ixtatro.model.ZhiChuMxEntity;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;
import ixtatro.hsrd.com.ixtatro.utils.DateUtils;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;

/**
 * describe：支出明细
 */

public class ZhiChuMxActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    /**
     * Created in initData and written to by onRefreshData, so no refresh may run before initData.
     */
    ZhiChuMxAdapter zhiChuMxAdapter;
    UserRequest userRequest;
    TimePickerView pvTime;
    private String selectedMonth = "";


    @BindView(R.id.date_tv)
    TextView date_tv;
    @BindView(R.id.select_time_tv)
    TextView select_time_tv;
    @BindView(R.id.cancel_tv)
    ImageView cancel_tv;
    @BindView(R.id.no_coupon_ll)
    LinearLayout no_coupon_ll;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.user_trend_yes)
    RelativeLayout userTrendYes;
    @BindView(R.id.time_ll)
    LinearLayout timeLl;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseRes(R.layout.activity_base_no_title);
        setContentView(R.layout.activity_zhichumx);
        ButterKnife.bind(this);


    }


    /**
     * Label form for date_tv: a four-digit year and a zero-padded two-digit month with the Chinese
     * year and month characters, so month 3 shows as 03.
     */
    public String getTime(Date date) {//可根据需要自行截取数据显示、
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        return format.format(date);
    }

    /**
     * Query form passed to walletPays as the month filter; it is static because it reads no
     * activity state.
     */
    public static String getTimePamas(Date date) {//可根据需要自行截取数据显示、
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    /**
     * Only registers listeners and sets the first label; the first load comes from initData.
     */
    private void initEvent() {
        ButterKnife.bind(this);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads with the month last picked, or the unfiltered list if
                // none was picked.
                onRefreshData(selectedMonth);
            }
        });

        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {//选中事件回调
                date_tv.setText(getTime(date));
                // The label and the request come from the same picked date, so the month shown
                // matches the month queried.
                selectedMonth = getTimePamas(date);
                onRefreshData(selectedMonth);
            }
        });
        // The label starts from this value until a month is picked, while the first load stays
        // unfiltered.
        date_tv.setText(DateUtils.getRetureDay());

    }

    // 支出明细列表
    @SuppressWarnings("unchecked")
    private void onRefreshData(String param) {
        // param is empty for the full list or "yyyy-MM" for one month; the token and member id are
        // read again from the stored user on every call.
        userRequest.walletPays(UserInfoUtils.getInstance().getUser(this).getApi_token(), UserInfoUtils.getInstance().getUser(this).getMember_id(), param,
                new ListCallback<List<ZhiChuMxEntity>>() {

                    @Override
                    public void onSuccess(List<ZhiChuMxEntity> result, String msg) {
                        if (result != null) {
                            // Ends the refresh animation for both empty and non-empty lists; a
                            // null result skips this whole block.
                            recyclerView.refreshComplete(0);
                            if (result.size() > 0
                                    ) {
                                no_coupon_ll.setVisibility(View.GONE);
                                progressLayout.setVisibility(View.VISIBLE);
                                // Data reaches the adapter only when the list is non-empty; on an
                                // empty result setData is not called and the adapter keeps what it
                                // held before.
                                zhiChuMxAdapter.setData(result);
                            } else {
                                no_coupon_ll.setVisibility(View.VISIBLE);
                                progressLayout.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        recyclerView.refreshComplete(0);
                        Toast.makeText(ZhiChuMxActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                });
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initEvent();
    }

    @Override
    protected void initData() {
        userRequest = new UserRequest();
        zhiChuMxAdapter = new ZhiChuMxAdapter(this);
        LRecyclerViewAdapter mAdapter = new LRecyclerViewAdapter(zhiChuMxAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(mAdapter);

        onRefreshData("");
    }

    @Override
    protected ProgressLayout getProgressLayout() {
        return null;
    }


    @OnClick({R.id.select_time_tv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_time_tv:
                // The picker offers six years, from five before the current year up to it: with
                // current year Y, years Y-5 through Y.
                pvTime.setRange(DateUtils.getCurrentYear() - 5, DateUtils.getCurrentYear()); //设置最大和最小年份
                // Resets the picker to today on every open, not to the month last picked.
                pvTime.setTime(new Date());
                pvTime.setCyclic(false); //不循环滚动
                pvTime.show();
                break;
            case R.id.cancel_tv:
                finish();
                break;
        }
    }
}
