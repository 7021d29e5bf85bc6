/*
 * Shows a list of addresses, each with a check box, and lets more entries be appended through
 * setData. Binding copies an entry's short address, full address, name with phone and stored
 * chosen flag into its row. Ticking the box, or tapping the row's linear layout, writes the new
 * state into the entry and posts an EventBusIsCheck built from the row position. Plain and long
 * taps on the whole row go to an optional IsetOnc listener, which receives the position stored as
 * the row's tag.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.evenbus.EventBusIsCheck;
import ixtatro.hsrd.com.ixtatro.model.AddressDeletionBean;

public class AddressDeletionAdapter extends RecyclerView.Adapter<AddressDeletionAdapter.ViewHolder> {
    private List<AddressDeletionBean> list;
    private Context context;
    /**
     * Optional row-tap listener that stays null until setOnItem is called; both row handlers check
     * for null first.
     */
    private IsetOnc isetonc;

    public AddressDeletionAdapter(List<AddressDeletionBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /*
  加载数据
   */
    public void setData(List<AddressDeletionBean> resultsBeans) {
        // Appends rather than replaces: with 3 entries held and 2 passed in, the insert is
        // announced at start 3 with count 2, so positions 3 and 4 are added. A null argument does
        // nothing.
        if (null != resultsBeans) {
            // Stays 0 if the size cannot be read; the addAll below then fails too, and that error
            // is only printed.
            int oldDatas = 0;
            try {
                oldDatas = list.size();
            } catch (Exception e) {

            }
            try {
                list.addAll(resultsBeans);
                notifyItemRangeInserted(oldDatas, resultsBeans.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.addressdeletion_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.textjx.setText(list.get(position).address);
        holder.textxx.setText(list.get(position).address_all);
        holder.textnamesj.setText(list.get(position).name + "   " + list.get(position).phone);
        holder.check_box.setChecked(list.get(position).isChoosed());

        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the tap through the check box, so both paths use its toggle and its
                // listener.
                holder.check_box.performClick();
            }
        });
        holder.check_box.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AddressDeletionBean item = list.get(position);
                CheckBox checkBox = (CheckBox) v;
                // Keeping the state in the entry lets a recycled row show the right tick when the
                // next bind reads isChoosed.
                item.setChoosed(checkBox.isChecked());

                holder.check_box.setChecked(checkBox.isChecked());
                if (checkBox.isChecked()) {
                    System.out.println("复选框----：" + "1");
                } else {
                    System.out.println("复选框----：" + "2");
                }
                // Posted on every toggle, on or off, and built from the position alone.
                EventBusIsCheck eventBusIsCheck = new EventBusIsCheck(position);
                EventBus.getDefault().post(eventBusIsCheck);

            }
        });
        // The ViewHolder's click and long-click handlers read this back to tell the listener which
        // row was hit.
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItem(IsetOnc isetonc) {
        this.isetonc = isetonc;
    }

    /*
   接口
    */
    interface IsetOnc {
        void setOnClickList(int pos);

        void setOnLongClickList(int pos);
    }


    /**
     * Its click handlers are attached once per inflated view, so they read the position from the
     * tag that each bind refreshes.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textnamesj;
        TextView textjx;
        TextView textxx;
        LinearLayout linear;
        CheckBox check_box;

        public ViewHolder(final View itemView) {
            super(itemView);
            textjx = (TextView) itemView.findViewById(R.id.textjx);
            textxx = (TextView) itemView.findViewById(R.id.textxx);
            textnamesj = (TextView) itemView.findViewById(R.id.textnamesj);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
            check_box = (CheckBox) itemView.findViewById(R.id.check_box);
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
                    // Returning true consumes the long press, so no plain click follows it.
                    return true;
                }
            });
        }
    }
}
