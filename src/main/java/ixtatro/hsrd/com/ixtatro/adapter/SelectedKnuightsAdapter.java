/*
 * Lists ManagementBean riders in a RecyclerView, showing avatar, name, grade, rider type, status
 * and, when present, a delivery address. Tapping a row's linearback posts an EventBusIsQS with
 * that rider's rider_id and name to the default EventBus; the adapter keeps no selection state.
 * setData appends to the list held from the constructor. Item clicks and long clicks send the
 * position from the view tag to the IsetOnc set through setOnItem, if one is present.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.evenbus.EventBusIsQS;
import ixtatro.hsrd.com.ixtatro.model.ManagementBean;
import ixtatro.hsrd.com.ixtatro.view.RoundImageView;

public class SelectedKnuightsAdapter extends RecyclerView.Adapter<SelectedKnuightsAdapter.ViewHolder> {

    private List<ManagementBean> list;
    private IsetOnc isetonc;
    private Context context;

    public SelectedKnuightsAdapter(List<ManagementBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Appends in place to the constructor's list. The notice starts at the old size: 6 old rows
     * and 1 new are reported at 6.
     */
    public void setData(List<ManagementBean> list) {
        if (list != null) {
            int position = 0;
            try {
                // If the held list is null, this throws and is ignored, position stays 0, and the
                // addAll below fails and is only printed.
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
                R.layout.selectedknights_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Glide loads the avatar URL into the round image view of the reused holder, replacing any
        // earlier image.
        Glide.with(context).load(list.get(position).avater).into(holder.head_iv);
        holder.textname.setText(list.get(position).name);
        holder.textdj.setText(list.get(position).grade_name);
        holder.texttype.setText(list.get(position).type_qs);
        holder.textsc.setText(list.get(position).status);
        // An empty address hides the row. The equals call on the field requires address to be
        // non-null.
        if (list.get(position).address.equals("")) {
            holder.textdz.setVisibility(View.GONE);
        }else{
            // Visibility is reset to VISIBLE because a recycled holder may have been hidden for an
            // earlier rider with no address.
            holder.textdz.setVisibility(View.VISIBLE);
            holder.textdz.setText("配送地址:"+list.get(position).address);
        }


        // The listener is replaced on each bind and captures this bind's position, so it posts the
        // rider that was bound here.
        holder.linearback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers receive the rider's id and display name; nothing is changed in the
                // list or redrawn.
                EventBusIsQS eventbusisqs = new EventBusIsQS(list.get(position).rider_id,list.get(position).name);
                EventBus.getDefault().post(eventbusisqs);
            }
        });
        // The tag carries the position to the holder's listeners, which were set once in the
        // constructor.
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
        RoundImageView head_iv;
        TextView textname,textdj,texttype,textsc,textdz;
        LinearLayout linearback;

        /**
         * Views are looked up once per holder. The listeners attached here outlive individual
         * binds and depend on the tag written in onBindViewHolder.
         */
        public ViewHolder(final View itemView) {
            super(itemView);
            head_iv = (RoundImageView) itemView.findViewById(R.id.head_iv);
            textname = (TextView) itemView.findViewById(R.id.textname);
            textdj = (TextView) itemView.findViewById(R.id.textdj);
            texttype = (TextView) itemView.findViewById(R.id.texttype);
            textsc = (TextView) itemView.findViewById(R.id.textsc);
            textdz = (TextView) itemView.findViewById(R.id.textdz);
            linearback = (LinearLayout) itemView.findViewById(R.id.linearback);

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
                    // Consuming the long press stops the plain click from firing afterwards.
                    return true;
                }
            });
        }
    }

    /**
     * Both callbacks receive the row position read from the item view's tag.
     */
    interface IsetOnc {
        void setOnClickList(int i);

        void setOnLongClickList(int o);
    }
}
