/*
 * Lists invited friends in a RecyclerView, showing each friend's avatar, name, phone and update
 * time. setData replaces the list and addFootData appends a further page, and each is followed by
 * a full refresh. Glide loads the avatar into a round image and shows a placeholder until it
 * arrives.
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
import ixtatro.hsrd.com.ixtatro.model.InvitationModel;
import ixtatro.hsrd.com.ixtatro.model.LableEntity;
import ixtatro.hsrd.com.ixtatro.view.RoundImageView;

public class InviteFriendListAdapter extends RecyclerView.Adapter<InviteFriendListAdapter.ViewHolder> {
    /**
     * This stays null until setData runs, and the item count is zero until then.
     */
    List<InvitationModel.YqdataBean> list;
    OnClick onClick;
    Context context;

    public static int index;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public InviteFriendListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to the list set by setData, which is held by reference, so the caller's list grows
     * as well. Null input is ignored.
     */
    public void addFootData(List<InvitationModel.YqdataBean> list) {
        if (list == null) {
            return;
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_friend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // No row is filled while no list has been set.
        if (list != null) {
            holder.expandNameTv.setText(list.get(position).getSyr_name());
            holder.expandPhoneTv.setText(list.get(position).getSyr_phone());
            holder.expandTimeTv.setText(list.get(position).getUpdated_at());
            // Glide shows the tx placeholder while the avatar loads, and the request is tied to
            // the adapter's context.
            Glide.with(context).load(list.get(position).getSyr_avatar()).placeholder(R.mipmap.tx).into(holder.friendHeadImg);
        }
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.friend_head_img)
        RoundImageView friendHeadImg;
        @BindView(R.id.expand_name_tv)
        TextView expandNameTv;
        @BindView(R.id.expand_time_tv)
        TextView expandTimeTv;
        @BindView(R.id.expand_phone_tv)
        TextView expandPhoneTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Null becomes an empty list so that later appends have a list to add to.
     */
    public void setData(List<InvitationModel.YqdataBean> list) {
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Callback that receives a LableEntity. It is registered through setOnClick.
     */
    public interface OnClick {
        void onClick(LableEntity date);
    }

}
