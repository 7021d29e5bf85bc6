/*
 * RecyclerView adapter that lists coupons using the item_unuse_coupon layout. Each row shows the
 * coupon's name and expiry date, with its condition text in both the total and class fields.
 * setData replaces the backing list and addFootData appends to it, and both redraw every row. A
 * coupon whose result type is "money" shows its value next to a visible money label; any other
 * type hides the label and adds the discount suffix to the value.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.ConponModelManger;
import ixtatro.hsrd.com.ixtatro.model.LableEntity;

public class UnUseAdapter extends RecyclerView.Adapter<UnUseAdapter.ViewHolder> {
    Context context;
    List<ConponModelManger> list;
    public static  int index ;
    OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public UnUseAdapter(Context context) {

        this.context = context;
    }

    /**
     * The list stays null until setData runs, so setData must be called first. After that, the
     * rows are appended to whichever list setData stored.
     */
    public void addFootData(List<ConponModelManger> list) {

        if (list == null) {
            return;
        } else {
            this.list.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unuse_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // This guard matters only if binding happens before setData. In that case getItemCount
        // already reports 0 rows.
        if (list != null) {
            holder.couponTitleTv.setText(list.get(position).getName());
            holder.couponTotalTv.setText(list.get(position).getCondition());
            holder.couponTimeTv.setText("有效期至"+list.get(position).getEnd_at());
            holder.couponClassTv.setText(list.get(position).getCondition());
            // The constant is on the left, so a null result type does not throw and instead takes
            // the discount branch. For example, result "8" with type "percent" shows "8折" with the
            // money label gone.
            if("money".equals(list.get(position).getResult_type())){
                // Visibility is set in both branches because holders are recycled. A row that was
                // bound as a discount would otherwise keep its label hidden.
                holder.moneyLabelTv.setVisibility(View.VISIBLE);
                holder.couponMoneyTv.setText(list.get(position).getResult());
            }else {
                holder.moneyLabelTv.setVisibility(View.GONE);
                holder.couponMoneyTv.setText(list.get(position).getResult() + "折");
            }
        }
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }


    /**
     * Null becomes an empty list, so getItemCount returns 0 and a later addFootData has a list to
     * append to. A non-null list is kept as given, so appends also change the caller's list.
     */
    public void setData(List<ConponModelManger> data) {
        if (data == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = data;
        }
        this.notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.coupon_money_tv)
        TextView couponMoneyTv;
        @BindView(R.id.coupon_total_tv)
        TextView couponTotalTv;
        @BindView(R.id.coupon_title_tv)
        TextView couponTitleTv;
        @BindView(R.id.coupon_class_tv)
        TextView couponClassTv;
        @BindView(R.id.coupon_time_tv)
        TextView couponTimeTv;
        @BindView(R.id.money_label_tv)
        TextView moneyLabelTv;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through UnUseAdapter$ViewHolder_ViewBinding. The layout
            // must contain all six ids, or binding fails.
            ButterKnife.bind(this, view);
        }

    }

    public interface OnClick {
        void onClick(LableEntity labelEntity);
    }
}
