/*
 * Lists withdrawal records in a RecyclerView, one item_getmoney row per GetMoneyEntity. The status
 * string passed to the constructor is fixed for the adapter's lifetime. It chooses the time label,
 * the date source and whether the failure-reason row is visible. The withdrawal type of each
 * record chooses its type label. setData replaces the list and addFootData appends to it, and both
 * redraw every row.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.GetMoneyEntity;
import ixtatro.hsrd.com.ixtatro.utils.DateUtil;

public class GetmoneyListAdapter extends RecyclerView.Adapter{
    private List<GetMoneyEntity> mCategoryLst;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * This is one of "processing", "success" or "failed"; onBindViewHolder compares it with these
     * three values.
     */
    String mStatus;
    /**
     * Holds the holder bound most recently. It is read only inside onBindViewHolder, right after
     * it is assigned.
     */
    private InForViewHolder viewHolder;

    public GetmoneyListAdapter(Context context, String status) {
        mContext = context;
        mStatus = status;
        mLayoutInflater = LayoutInflater.from(context);
        mCategoryLst = new ArrayList<>();
    }

    /**
     * A null argument becomes an empty list. A non-null list is stored by reference, not copied.
     */
    public void setData(List<GetMoneyEntity> list){
        if(list == null){
            mCategoryLst = new ArrayList<>();
        }else {
            mCategoryLst = list;
        }
        notifyDataSetChanged();
    }

    /**
     * The constructor starts with an empty list, so this can run before setData. Null input is
     * ignored.
     */
    public void addFootData(List<GetMoneyEntity> data) {
        if(data == null){
            return;
        }
        mCategoryLst.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_getmoney,parent,false);
        return new InForViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        viewHolder = (InForViewHolder) holder;
        // created_at fills both the time view and the creation-time view.
        viewHolder.getMoneyTime.setText(mCategoryLst.get(position).getCreated_at());
        viewHolder.get_money_time_creat.setText(mCategoryLst.get(position).getCreated_at());
        viewHolder.getmoneyStateTv.setText(mCategoryLst.get(position).getStatus());
        viewHolder.getMoneyCount.setText(mCategoryLst.get(position).getMoney());
        /**
         * 根据类型显示不同
         */
        if(mCategoryLst.get(position).getW_type().equals("1")){
            viewHolder.texttype.setText("邀请提现");
        }else{
            viewHolder.texttype.setText("余额提现");
        }
        /**
         * 根据状态显示不同
         */
        if(mStatus.equals("processing")){
            // "processing" shows the estimate_at text as it comes. "success" and "failed" pass
            // updated_at through DateUtil.timedate. Only "failed" shows the failure row, filled
            // with handle_remarks. For any other status, none of these three views is set.
            viewHolder.getMoneyTimeTv.setText("预计到账时间：");
            viewHolder.failed_reason.setVisibility(View.GONE);
            viewHolder.getMoneyTimedetail.setText(mCategoryLst.get(position).getEstimate_at());
        }else if(mStatus.equals("success")){
            viewHolder.getMoneyTimeTv.setText("到账时间：");
            viewHolder.failed_reason.setVisibility(View.GONE);
            viewHolder.getMoneyTimedetail.setText(DateUtil.timedate(mCategoryLst.get(position).getUpdated_at()));
        }else if(mStatus.equals("failed")){
            viewHolder.getMoneyTimeTv.setText("预计到账时间：");
            viewHolder.failed_reason_text.setText(mCategoryLst.get(position).getHandle_remarks());
            viewHolder.failed_reason.setVisibility(View.VISIBLE);
            viewHolder.getMoneyTimedetail.setText(DateUtil.timedate(mCategoryLst.get(position).getUpdated_at()));
        }
    }

    @Override
    public int getItemCount() {
        // An empty list and a null list both give 0 rows.
        if(mCategoryLst != null && mCategoryLst.size()>0){
            return mCategoryLst.size();
        }
        return 0;
    }

    public class InForViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.get_money_time)
        TextView getMoneyTime;
        @BindView(R.id.getmoney_state_tv)
        TextView getmoneyStateTv;
        @BindView(R.id.get_money_count)
        TextView getMoneyCount;
        @BindView(R.id.get_money_time_tv)
        TextView getMoneyTimeTv;
        @BindView(R.id.get_money_timedetail)
        TextView getMoneyTimedetail;
        @BindView(R.id.get_money_time_creat)
        TextView get_money_time_creat;
        @BindView(R.id.failed_reason)
        LinearLayout failed_reason;
        @BindView(R.id.failed_reason_text)
        TextView failed_reason_text;
        @BindView(R.id.texttype)
        TextView texttype;

        public InForViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
