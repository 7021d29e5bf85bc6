/*
 * Lists nearby places in a RecyclerView with a name, a full address and a distance. Tapping a
 * row's inner layout posts that place's area code, coordinates and addresses as an EventBusIsXD on
 * the default EventBus. setData appends further pages to the list given at construction. Whole-row
 * taps and long presses go to an optional IsetOnc callback with the position stored as the row's
 * tag.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.evenbus.EventBusIsXD;
import ixtatro.hsrd.com.ixtatro.model.NearbyAddressBean;

public class NearbyAddressAdapter extends RecyclerView.Adapter<NearbyAddressAdapter.ViewHolder> {

    private Context context;
    private List<NearbyAddressBean> list;

    public NearbyAddressAdapter(List<NearbyAddressBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Appends after the current end: with 10 rows held and 4 new ones, rows 10 to 13 are announced
     * as inserted. The held list is the constructor's list, so it grows in place. A null argument
     * is ignored.
     */
    public void setData(List<NearbyAddressBean> list) {
        if (list != null) {
            int i = 0;

            try {
                i = this.list.size();
            } catch (Exception ex) {
            }


            try {
                this.list.addAll(list);
                notifyItemRangeInserted(i, list.size());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView name, address, address_distance;   //商品店铺名称、、商店地址、 距离多远
        LinearLayout item_ll;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);  //商品店铺名称
            address = (TextView) itemView.findViewById(R.id.address);  //商店地址名称
            address_distance = (TextView) itemView.findViewById(R.id.address_distance);  //商店距离多远
            item_ll = (LinearLayout) itemView.findViewById(R.id.item_ll);

            // The callback gets the Integer tag written at bind time; the long press returns true,
            // so no click follows it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isetonc != null) {
                        isetonc.setOnClickList((Integer) itemView.getTag());
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (isetonc != null) {
                        isetonc.setOnLongClickList((Integer) itemView.getTag());
                    }
                    return true;
                }
            });
        }

    }

    private IsetOnc isetonc;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shops, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The name view shows the bean's address field and the address view shows its address_all.
        holder.name.setText(list.get(position).address);  //商品店铺名称
        holder.address.setText(list.get(position).address_all);    //商店店铺地址
        holder.address_distance.setVisibility(View.VISIBLE);
        // The distance is joined with a unit suffix, e.g. 350 gives "350米".
        holder.address_distance.setText(list.get(position).distance + "米");    //与商店距离多远

        // Subscribers get the adcode, jd, wd, address and address_all of the item at the position
        // captured at bind time, in that argument order.
        holder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //发送附近 地址 区 经度 纬度传到订单填写页面
                EventBusIsXD sbus = new EventBusIsXD(list.get(position).adcode, list.get(position).jd,
                        list.get(position).wd, list.get(position).address, list.get(position).address_all);
                EventBus.getDefault().post(sbus);
            }
        });


        // Read back by the row click handlers set up in ViewHolder.
        holder.itemView.setTag(position);
    }

    public void setOnItem(IsetOnc isetonc) {
        this.isetonc = isetonc;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    interface IsetOnc {
        void setOnClickList(int position);

        void setOnLongClickList(int position);
    }
}
