/*
 * Binds InvitationEntity.YqdataBean rows into a RecyclerView, inflating each row from ranking_item
 * and filling it with avatar, name, update time, earned money and a masked phone number. The list
 * given to the constructor is held and grown in place by setData, which reports only the appended
 * range. Every bind writes the row position into the item view's tag. The listeners, set up once
 * per ViewHolder, read that tag back and pass it to the IsetOnc set through setOnItem, so nothing
 * is called back until a non-null listener is set.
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
import ixtatro.hsrd.com.ixtatro.model.InvitationEntity;
import ixtatro.hsrd.com.ixtatro.view.RoundImageView;

public class OrderReceivingRankingnewAdapter extends RecyclerView.Adapter<OrderReceivingRankingnewAdapter.ViewHolder> {

    private List<InvitationEntity.YqdataBean> list;
    private IsetOnc isetonc;
    private Context context;

    public OrderReceivingRankingnewAdapter(List<InvitationEntity.YqdataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * The parameter shadows the field: this.list is the held list and list is the new batch. With
     * 4 rows held and 3 appended, the insert is reported at positions 4 to 6.
     */
    public void setData(List<InvitationEntity.YqdataBean> list) {
        if (list != null) {
            int position = 0;
            // If the held list is null, size() throws, the exception is dropped and position stays
            // 0; addAll below then throws too and is only printed, so no insert is reported.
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
        Glide.with(context).load(list.get(position).getSyr_avatar()).into(holder.head_iv);
        holder.textname.setText(list.get(position).getSyr_name());
        holder.texttime.setText(list.get(position).getUpdated_at());
        // The money value is wrapped in fixed text placed before and after it.
        holder.textjdl.setText("获得"+list.get(position).getMoney()+"元");
        // The pattern matches 3, 4 and 4 digits in a row and hides the middle four, so 12345678901
        // becomes 123****8901; a value without 11 digits in a row is shown as is. The phone value
        // must be non-null, since replaceAll is called on it directly.
        holder.textsj.setText(
                list.get(position).getSyr_phone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        // Set on every bind because holders are reused across positions; the listeners read this
        // tag rather than a captured position.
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
                        // The click reads the position from the view tag, which onBindViewHolder
                        // sets.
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
                    // Returning true consumes the long press, so the plain click listener does not
                    // also fire for it.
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
