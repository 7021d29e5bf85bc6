/*
 * Lists DianYuanBean entries with username, creation date and avatar, and reports taps on each
 * row's jiebang_tv view to a listener together with the tapped entry. setData replaces the list,
 * while addFootData appends more entries to it, and both redraw the whole list. Rows exist only
 * after setData has given the adapter a list, because getItemCount reports zero while it is null.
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

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.DianYuanEntity;
import ixtatro.hsrd.com.ixtatro.view.RoundImageView;

public class DiYuanManageAdapter extends RecyclerView.Adapter<DiYuanManageAdapter.ViewHolder> {

    /**
     * Null until setData is called.
     */
    List<DianYuanEntity.DianYuanBean> list;
    Context context;
    public static int index;

    public DiYuanManageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null input is ignored. setData must have run first, because addAll is called on list, which
     * starts null. New entries go after the existing ones and land in whatever list setData
     * stored, including a list the caller passed in.
     */
    public void addFootData(List<DianYuanEntity.DianYuanBean> footData) {
        if (footData == null) {
            return;
        }
        list.addAll(footData);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dian_yuan, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (list != null) {
            holder.dianyuan_name_tv.setText(list.get(position).getUsername());
            holder.invite_date_tv.setText(list.get(position).getCreated_at());
            // The default head image is loaded first. The avatar then loads with the same image as
            // placeholder until it arrives.
            Glide.with(context).load(R.mipmap.head_default).into(holder.head_img);
            Glide.with(context).load(list.get(position).getAvatar()).placeholder(R.mipmap.head_default).into(holder.head_img);

            // The listener gets the entry at the bound position, read from list when the tap
            // happens. Nothing happens while no listener is set.
            holder.jiebang_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (itemClickListener != null) {
                        itemClickListener.onClick(list.get(position));
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Zero rows while list is null, so onBindViewHolder is not reached before setData.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Null becomes a new empty list, which also makes later addFootData calls work. Otherwise the
     * caller's list itself is kept.
     */
    public void setData(List<DianYuanEntity.DianYuanBean> list) {

        if (null == list) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }

        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dianyuan_name_tv)
        TextView dianyuan_name_tv;
        @BindView(R.id.invite_date_tv)
        TextView invite_date_tv;
        @BindView(R.id.jiebang_tv)
        TextView jiebang_tv;
        @BindView(R.id.head_img)
        RoundImageView head_img;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onClick(DianYuanEntity.DianYuanBean dianYuanEntity);
    }

    /**
     * Replaces any earlier listener. Rows read this field at tap time, so the change applies
     * without a redraw.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
