/*
 * Shows InvitationListJavaBean rows in a RecyclerView using the same ranking_item layout, reading
 * public fields directly: avatar, name, a name field in the time slot, money with a currency
 * suffix, and a masked phone. setData appends to the list held from the constructor and reports
 * just the new range. Each bind tags the item view with its position, and the per-holder listeners
 * pass that tag to the IsetOnc registered through setOnItem, if one is set.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.InvitationListJavaBean;
import ixtatro.hsrd.com.ixtatro.view.RoundImageView;

public class OrderReceivingRankingnewMxAdapter extends RecyclerView.Adapter<OrderReceivingRankingnewMxAdapter.ViewHolder> {

    private List<InvitationListJavaBean> list;
    private IsetOnc isetonc;
    private Context context;

    public OrderReceivingRankingnewMxAdapter(List<InvitationListJavaBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Grows the held list in place; the insert starts at the old size, so 10 held plus 5 new is
     * reported at 10 to 14. A null held list makes both steps fail quietly and nothing is
     * notified.
     */
    public void setData(List<InvitationListJavaBean> list) {
        if (list != null) {
            int position = 0;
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
                R.layout.ranking_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Glide.with(context).load(list.get(position).syr_avatar).into(holder.head_iv);
        // The tag must be refreshed on each bind, since the holder's listeners were created once
        // and read the position only from here.
        holder.itemView.setTag(position);
        holder.textname.setText(list.get(position).syr_name);
        // The texttime view shows the bean's name field here, not a time value.
        holder.texttime.setText(list.get(position).name);
        holder.textjdl.setText(list.get(position).money+"元");
        // Hides the middle four of an 11-digit run, so 98765432101 becomes 987****2101; shorter
        // runs are left unchanged, and syr_phone must be non-null.
        holder.textsj.setText(
                list.get(position).syr_phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));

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
        TextView textname,textpx,texttime,textsj,textjdl;

        public ViewHolder(final View itemView) {
            super(itemView);
            textpx = (TextView) itemView.findViewById(R.id.textpx);
            head_iv = (RoundImageView) itemView.findViewById(R.id.head_iv);
            textname = (TextView) itemView.findViewById(R.id.textname);
            texttime = (TextView) itemView.findViewById(R.id.texttime);
            textsj = (TextView) itemView.findViewById(R.id.textsj);
            textjdl = (TextView) itemView.findViewById(R.id.textjdl);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isetonc != null) {
                        // The tag read here is set to the row position during binding.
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
                    // Consuming the long press keeps the ordinary click from firing after it.
                    return true;
                }
            });
        }
    }

    interface IsetOnc {
        void setOnClickList(int i);

        void setOnLongClickList(int o);
    }
}
