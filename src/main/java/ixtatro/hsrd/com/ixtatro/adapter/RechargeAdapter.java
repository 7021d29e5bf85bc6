/*
 * Shows recharge options in a RecyclerView, keeping one highlighted row at selectedPosition, which
 * starts at 0, so the first row is highlighted before any tap. Each row shows the amount plus
 * either a cash bonus (type "1") or up to three coupon lines (type "2"). Tapping a row's
 * linearback stores that position, posts an EventBusIs carrying the row's id and money to the
 * default EventBus, and rebinds every row so that only the new choice stays red. Item clicks
 * separately pass the tagged position to the IsetOnc set through setOnItem.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.evenbus.EventBusIs;
import ixtatro.hsrd.com.ixtatro.model.RechargeBean;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.ViewHolder> {
    private Context context;
    private List<RechargeBean> list;
    private IsetOnc isetonc;
    private boolean isSelect = false;
    /**
     * Index of the highlighted row; it is compared with each bound position, so it must stay
     * within the list for any row to appear selected.
     */
    private int selectedPosition = 0;

    public RechargeAdapter(List<RechargeBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Appends in place to the constructor's list. The old size is used as the insert start, so 3
     * old rows and 2 new are reported at 3 to 4.
     */
    public void setData(List<RechargeBean> list) {
        if (list != null) {
            int position = 0;
            // A null held list is ignored here and fails again at addAll, which is printed; no
            // insert is reported then.
            try {
                position = this.list.size();
            } catch (Exception e) {
            }
            try {
                this.list.addAll(list);
                notifyItemRangeInserted(position, list.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.recharge_item, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Both branches set all five text colours and the background, because a recycled holder
        // may carry the look of another row. Red with the czredback background marks the choice,
        // and grey with cztxback marks the others.
        if (selectedPosition == position) {
            holder.textfh.setTextColor(Color.parseColor("#ff0000"));
            holder.textje.setTextColor(Color.parseColor("#ff0000"));
            holder.textsm.setTextColor(Color.parseColor("#ff0000"));
            holder.textsm1.setTextColor(Color.parseColor("#ff0000"));
            holder.textsm2.setTextColor(Color.parseColor("#ff0000"));
            holder.linearback.setBackgroundResource(R.drawable.czredback);
        }else{
            holder.textfh.setTextColor(Color.parseColor("#949494"));
            holder.textje.setTextColor(Color.parseColor("#949494"));
            holder.textsm.setTextColor(Color.parseColor("#949494"));
            holder.textsm1.setTextColor(Color.parseColor("#949494"));
            holder.textsm2.setTextColor(Color.parseColor("#949494"));
            holder.linearback.setBackgroundResource(R.drawable.cztxback);
        }
        holder.textje.setText(list.get(position).money);

        // The type is compared with equals on the field, so it must be non-null. Type "1" uses
        // only the first line, filled with the give_money bonus.
        if (list.get(position).type.equals("1")) {
            holder.textsm.setVisibility(View.VISIBLE);
            holder.textsm1.setVisibility(View.GONE);
            holder.textsm2.setVisibility(View.GONE);
            holder.textsm.setText("赠送现金"+list.get(position).give_money);
        }
        else if(list.get(position).type.equals("2")) {
            // The coupon count chooses how many of the three lines are shown. For example, 0 hides
            // all three, 2 shows lines one and two, and 5 shows only the first three coupons.
            // coupon_ids must be non-null.
            int couponSize = list.get(position).coupon_ids.size();
            if (couponSize == 0) {
                holder.textsm.setVisibility(View.GONE);
                holder.textsm1.setVisibility(View.GONE);
                holder.textsm2.setVisibility(View.GONE);
            }else if (couponSize == 1) {
                holder.textsm.setVisibility(View.VISIBLE);
                holder.textsm1.setVisibility(View.GONE);
                holder.textsm2.setVisibility(View.GONE);
                // Each coupon line joins fixed text, the coupon name, its count nums and a unit
                // word.
                holder.textsm.setText("赠送" + list.get(position).coupon_ids.get(0).name + list.get(position).coupon_ids.get(0).nums + "张");
            }else if (couponSize == 2) {
                holder.textsm.setVisibility(View.VISIBLE);
                holder.textsm1.setVisibility(View.VISIBLE);
                holder.textsm2.setVisibility(View.GONE);
                holder.textsm.setText("赠送" + list.get(position).coupon_ids.get(0).name + list.get(position).coupon_ids.get(0).nums + "张");
                holder.textsm1.setText("赠送" + list.get(position).coupon_ids.get(1).name + list.get(position).coupon_ids.get(1).nums + "张");
            }else {
                holder.textsm.setVisibility(View.VISIBLE);
                holder.textsm1.setVisibility(View.VISIBLE);
                holder.textsm2.setVisibility(View.VISIBLE);
                holder.textsm.setText("赠送" + list.get(position).coupon_ids.get(0).name + list.get(position).coupon_ids.get(0).nums + "张");
                holder.textsm1.setText("赠送" + list.get(position).coupon_ids.get(1).name + list.get(position).coupon_ids.get(1).nums + "张");
                holder.textsm2.setText("赠送" + list.get(position).coupon_ids.get(2).name + list.get(position).coupon_ids.get(2).nums + "张");
            }
        }

        // A new listener is attached on each bind and captures this bind's position. Rows that
        // move without a rebind would report the old index.
        holder.linearback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is stored before notifyDataSetChanged, so the rebind paints the new
                // row red and the old one grey.
                selectedPosition=position;
                // Subscribers on the default bus receive the chosen option's id and money; this
                // adapter keeps no other record of the choice.
                EventBusIs eventbusis = new EventBusIs(list.get(position).id,list.get(position).money);
                EventBus.getDefault().post(eventbusis);
                // A full rebind is used because two rows change at once: the old selection and the
                // new one.
                notifyDataSetChanged();
            }
        });
        // Read by the item-level click listeners below, which were created once per holder and
        // have no position of their own.
        holder.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItem(IsetOnc isetonc) {
        this.isetonc = isetonc;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textfh,textje,textsm,textsm1,textsm2;
        LinearLayout linearback;

        public ViewHolder(final View itemView) {
            super(itemView);
            textfh = (TextView) itemView.findViewById(R.id.textfh);
            textje = (TextView) itemView.findViewById(R.id.textje);
            linearback= (LinearLayout) itemView.findViewById(R.id.linearback);
            textsm = (TextView) itemView.findViewById(R.id.textsm);
            textsm1 = (TextView) itemView.findViewById(R.id.textsm1);
            textsm2 = (TextView) itemView.findViewById(R.id.textsm2);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isetonc != null) {
                        isetonc.setOnClickList((int) itemView.getTag());
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (isetonc != null) {
                        isetonc.setOnLongClickList((int) itemView.getTag());
                    }
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    /**
     * Both callbacks receive the position taken from the item view's tag.
     */
    interface IsetOnc {
        void setOnClickList(int i);

        void setOnLongClickList(int o);
    }
}
