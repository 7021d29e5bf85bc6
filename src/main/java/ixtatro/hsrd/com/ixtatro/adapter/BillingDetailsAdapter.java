/*
 * Lists billing detail rows (LISTALL entries) in a RecyclerView, showing the time, the order type,
 * the start and end addresses, and the amount with a 元 suffix. Data arrives through the
 * constructor list, and later pages arrive through setData. onBindViewHolder stores each row's
 * position as its view tag, and the ViewHolder's click and long-click listeners pass that position
 * to an optional IsetOnc callback set by setOnItem.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.BillingDetailsBean;

public class BillingDetailsAdapter extends RecyclerView.Adapter<BillingDetailsAdapter.ViewHolder> {
    /**
     * This is the same list object the caller passed in; setData adds to it rather than replacing
     * it.
     */
    private List<BillingDetailsBean.LISTALL> list;
    private Context context;
    private IsetOnc isetonc;


    /**
     * Callback for row taps and long presses, given the position read from the row's tag.
     */
    interface IsetOnc {
        void setOnClickList(int index);

        void setOnLongClickList(int index);
    }

    public BillingDetailsAdapter(List<BillingDetailsBean.LISTALL> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Appends to the held list, which the caller shares. The range is announced at the old size.
     * A null argument is ignored.
     */
    public void setData(List<BillingDetailsBean.LISTALL> list) {
        if (list != null) {
            int positionStart = 0;
            try {
                positionStart = this.list.size();
            } catch (Exception e) {
            }
            try {
                this.list.addAll(list);
                notifyItemRangeInserted(positionStart, list.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化展示的view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.billingdetail_item, parent, false);
        // 实例化viewholder
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.texttime.setText(list.get(position).created_at);
        holder.texttype.setText(list.get(position).order_type);
        holder.start_address_detail.setText(list.get(position).start_address);
        holder.end_address_tv.setText(list.get(position).end_address);
        // money is concatenated as it is, so the label shows the value's string form followed by
        // 元, with no number formatting.
        holder.textjg.setText(list.get(position).money + "元");

        // Must be set on every bind: the ViewHolder's listeners cast this tag to int, and a
        // recycled view would otherwise report its previous row.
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
        TextView texttime,texttype,start_address_detail,end_address_tv,textjg;


        public ViewHolder(final View itemView) {
            super(itemView);
            texttime = itemView.findViewById(R.id.texttime);
            texttype = itemView.findViewById(R.id.texttype);
            start_address_detail = itemView.findViewById(R.id.start_address_detail);
            end_address_tv = itemView.findViewById(R.id.end_address_tv);
            textjg = itemView.findViewById(R.id.textjg);


            // Listeners are attached once per holder, not once per bind, so they read the position
            // from the tag at click time instead of capturing it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                    // Returning true consumes the long press even when no callback is set, so no
                    // ordinary click follows it.
                    return true;
                }
            });
        }
    }
}
