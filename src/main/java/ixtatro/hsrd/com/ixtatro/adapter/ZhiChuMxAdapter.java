/*
 * Feeds RecyclerView rows from a list of expense entries. setData swaps the list and redraws,
 * onCreateViewHolder inflates item_zhichumx and caches its four text views, and onBindViewHolder
 * fills them for one position. The held list is never null, so binding and counting work before
 * any data arrives.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.ZhiChuMxEntity;

/**
 * Rows of the expense history (支出明细): the order paid from the wallet, who paid it, the amount
 * and the time.
 */
public class ZhiChuMxAdapter extends RecyclerView.Adapter<ZhiChuMxAdapter.ViewHolder> {

    private List<ZhiChuMxEntity> list = new ArrayList<>();
    private Context context;

    public ZhiChuMxAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows; null empties the list.
     */
    public void setData(List<ZhiChuMxEntity> list) {
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhichumx, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ZhiChuMxEntity entity = list.get(position);
        // The title falls back in order: first the order number after "订单支付：", then the remark
        // text, then the bare label "订单支付".
        if (!TextUtils.isEmpty(entity.getOrder_sn())) {
            holder.zhichu_order_tv.setText("订单支付：" + entity.getOrder_sn());
        } else if (!TextUtils.isEmpty(entity.getRemarks())) {
            holder.zhichu_order_tv.setText(entity.getRemarks());
        } else {
            holder.zhichu_order_tv.setText("订单支付");
        }
        // Expenses carry a minus sign; for example, money "12.5" shows as "-12.5元".
        holder.zhichu_money_tv.setText("-" + entity.getMoney() + "元");
        // The payer line is hidden when there is no username. Both branches set the visibility
        // because a recycled holder keeps the state of the row it last showed.
        if (!TextUtils.isEmpty(entity.getUsername())) {
            holder.zhichu_user_tv.setVisibility(View.VISIBLE);
            holder.zhichu_user_tv.setText("支付人：" + entity.getUsername());
        } else {
            holder.zhichu_user_tv.setVisibility(View.GONE);
        }
        holder.zhichu_time_tv.setText(entity.getCreated_at());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView zhichu_order_tv;
        TextView zhichu_money_tv;
        TextView zhichu_user_tv;
        TextView zhichu_time_tv;

        /**
         * Looks up the four text views once per inflated row, so binding does not search the view
         * tree again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            zhichu_order_tv = (TextView) itemView.findViewById(R.id.zhichu_order_tv);
            zhichu_money_tv = (TextView) itemView.findViewById(R.id.zhichu_money_tv);
            zhichu_user_tv = (TextView) itemView.findViewById(R.id.zhichu_user_tv);
            zhichu_time_tv = (TextView) itemView.findViewById(R.id.zhichu_time_tv);
        }
    }
}
