/*
 * Feeds RecyclerView rows from a list of recharge entries. setData swaps the list and asks for a
 * full redraw, onCreateViewHolder inflates item_chongzhimx and caches its four text views in a
 * ViewHolder, and onBindViewHolder fills them for one position. The held list is never null, so
 * getItemCount and list.get work even before the first setData.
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
import ixtatro.hsrd.com.ixtatro.model.ChongZhiMxEntity;

/**
 * Rows of the recharge history (充值明细): amount, what was given on top, payment method and time.
 */
public class ChongZhiMxAdapter extends RecyclerView.Adapter<ChongZhiMxAdapter.ViewHolder> {

    /**
     * Starts empty so that the list shows no rows until setData is called.
     */
    private List<ChongZhiMxEntity> list = new ArrayList<>();
    private Context context;

    public ChongZhiMxAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows; null empties the list.
     */
    public void setData(List<ChongZhiMxEntity> list) {
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            // The caller's list object itself is kept, so later changes to it reach the rows when
            // they are next bound.
            this.list = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chongzhimx, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChongZhiMxEntity entity = list.get(position);
        // The amount is printed as given, with a plus sign and the yuan unit; for example, money
        // "50" shows as "+50元".
        holder.chongzhi_money_tv.setText("+" + entity.getMoney() + "元");
        holder.chongzhi_time_tv.setText(entity.getCreated_at());
        // "1" is Alipay and "0" WeChat, as in the pay dialog.
        if ("1".equals(entity.getPayment_method())) {
            holder.chongzhi_type_tv.setText("支付宝充值");
        } else if ("0".equals(entity.getPayment_method())) {
            holder.chongzhi_type_tv.setText("微信充值");
        } else {
            // Any other method, or a null one, gets the generic label; putting the literal first
            // in equals keeps a null method from throwing.
            holder.chongzhi_type_tv.setText("充值");
        }
        // The gift line is shown only when something was given on top.
        String give = entity.getGive_money();
        boolean hasGive = false;
        // The number is only a test and the original string is what gets printed. For example,
        // "10" passes 10 > 0 and shows "赠送10元". "0" and "0.00" fail the test, and "abc" throws and
        // is caught, so all of these fall through to the remark.
        if (!TextUtils.isEmpty(give)) {
            try {
                hasGive = Double.parseDouble(give) > 0;
            } catch (NumberFormatException e) {
                hasGive = false;
            }
        }
        if (hasGive) {
            holder.chongzhi_give_tv.setVisibility(View.VISIBLE);
            holder.chongzhi_give_tv.setText("赠送" + give + "元");
        } else if (!TextUtils.isEmpty(entity.getRemarks())) {
            holder.chongzhi_give_tv.setVisibility(View.VISIBLE);
            holder.chongzhi_give_tv.setText(entity.getRemarks());
        } else {
            // GONE rather than INVISIBLE, so the row closes up. Every branch sets the visibility
            // because a recycled holder keeps the state of the row it last showed.
            holder.chongzhi_give_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView chongzhi_type_tv;
        TextView chongzhi_money_tv;
        TextView chongzhi_give_tv;
        TextView chongzhi_time_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            chongzhi_type_tv = (TextView) itemView.findViewById(R.id.chongzhi_type_tv);
            chongzhi_money_tv = (TextView) itemView.findViewById(R.id.chongzhi_money_tv);
            chongzhi_give_tv = (TextView) itemView.findViewById(R.id.chongzhi_give_tv);
            chongzhi_time_tv = (TextView) itemView.findViewById(R.id.chongzhi_time_tv);
        }
    }
}
