/*
 * RecyclerView adapter that shows each ShareDialogKfBean.LIST entry as a "phone(name)" row.
 * Tapping the row's inner LinearLayout opens the phone dialer with that entry's number. Tapping or
 * long-pressing the row itself sends the row's position to the IsetOnc listener set through
 * setOnItem. onBindViewHolder stores that position as the item view's tag, and the click handlers
 * read it back from there. setData appends to the list passed to the constructor and reports only
 * the newly inserted range.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.ShareDialogKfBean;

public class ShareDialogKFAdapter extends RecyclerView.Adapter<ShareDialogKFAdapter.ViewHolder> {

    private List<ShareDialogKfBean.LIST> list;
    private Context context;
    private boolean isSelect = false;
    private IsetOnc isetonc;

    /**
     * A null argument is ignored. The old size must be read before addAll, because it becomes the
     * start of the inserted range.
     */
    public void setData(List<ShareDialogKfBean.LIST> list){
        if (list != null) {
            int size = 0;
            try{
                size = this.list.size();
            }catch (Exception e){

            }
            // The start index is the old size, so the insert notice matches the appended rows;
            // with 3 old rows and 2 new, it reports 3..4, where the rows are.
            int startpos = size;
            // Any exception from appending or notifying is caught and printed. An example is the
            // UnsupportedOperationException thrown when the constructor's list is unmodifiable.
            try{
                this.list.addAll(list);
                notifyItemRangeInserted(startpos, list.size());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The list is stored by reference, not copied, so setData later appends into the caller's own
     * list.
     */
    public ShareDialogKFAdapter(List<ShareDialogKfBean.LIST> list, Context context){
        this.list = list;
        this.context = context;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(final View itemView){
            super(itemView);
            textdh = (TextView) itemView.findViewById(R.id.textdh);
            linearback = (LinearLayout) itemView.findViewById(R.id.linearback);
            // The handler reads the tag at click time, not at creation time, so a recycled holder
            // reports the position it was most recently bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isetonc != null){
                        isetonc.setOnClickList((Integer) itemView.getTag());
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (isetonc != null){
                        isetonc.setOnLongClickList((Integer) itemView.getTag());
                    }
                    // Returning true consumes the long press, so a normal click is not also
                    // delivered for the same gesture.
                    return true;
                }
            });
        }
        TextView  textdh;
        LinearLayout linearback;
    }

    @Override
    public ShareDialogKFAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sharedialogkf_item,parent,false);
        ShareDialogKFAdapter.ViewHolder holder = new ShareDialogKFAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ShareDialogKFAdapter.ViewHolder holder, final int position) {
        holder.textdh.setText(list.get(position).phone+"("+list.get(position).name+")");
        // The listener captures the position from the time of binding. ACTION_DIAL only opens the
        // dialer with the number filled in and does not place the call.
        holder.linearback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+list.get(position).phone));
                context.startActivity(intent);
            }
        });
        // The tag must be an Integer, because both item click handlers cast it back to one.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    interface IsetOnc{
        void setOnClickList(int postion);
        void setOnLongClickList(int postion);
    }

    public void setOnItem(IsetOnc isetonc){
        this.isetonc = isetonc;
    }
}
