/*
 * Shows AMap PoiItem results in a ListView, one row per place with its title and a full address
 * line, and labels the first row as the current location. updateData swaps in a new list and
 * redraws. A tap on a row's inner layout reports the row position to an optional
 * ItemClickListener.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;

public class MapAddressAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ItemClickListener itemClickListener;
    private int state;
    private List<PoiItem> poiInfos;

    /**
     * The list is kept as passed, not copied; setList turns null into an empty list, so getCount
     * and getView never see null.
     */
    public MapAddressAdapter(Context context, List<PoiItem> poiInfos) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        setList(poiInfos);
        this.state = state;
    }

    private void setList(List<PoiItem> poiInfos) {
        if (poiInfos != null) {
            this.poiInfos = poiInfos;
        } else {
            this.poiInfos = new ArrayList<>();
        }
    }

    public void updateData(List<PoiItem> poiInfos) {
        setList(poiInfos);
        notifyDataSetChanged();
    }

    public int getCount() {
        return poiInfos.size();
    }

    public Object getItem(int position) {
        return poiInfos.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // Recycles rows: a holder is made once for each inflated view and stored as its tag, then
        // read back when Android reuses that view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.loaction_listview_item,
                    null);

            holder = new ViewHolder();
            holder.mAttendanceAddress_item_title = (TextView) convertView
                    .findViewById(R.id.mLoactionAddress_item_title);  //标题

            holder.my_loaction = (TextView) convertView
                    .findViewById(R.id.my_loaction);  //我的位置

            holder.mAttendanceAddress_item_street = (TextView) convertView
                    .findViewById(R.id.mLoactionAddress_item_street);  //地址

            holder.mAttendanceAddress_item_otherlayout = (LinearLayout) convertView
                    .findViewById(R.id.mLoactionAddress_item_layout);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Visibility is set in both branches because a recycled view may come from row 0 with the
        // label shown.
        if (position == 0) {
            holder.my_loaction.setVisibility(View.VISIBLE);
        } else {
            holder.my_loaction.setVisibility(View.GONE);
        }

        PoiItem info = poiInfos.get(position);
        holder.mAttendanceAddress_item_title
                .setText(info.getTitle());

        // When province and city names match, the province is left out so the line names it once:
        // province "P", city "P", district "D", title "T" gives "PDT"; with city "C" it gives
        // "PCDT".
        if (info.getProvinceName().equals(info.getCityName())) {
            holder.mAttendanceAddress_item_street.setText(info.getCityName() + info.getAdName() + info.getTitle());
        } else {
            holder.mAttendanceAddress_item_street.setText(info.getProvinceName() + info.getCityName() + info.getAdName() + info.getTitle());
        }

        // A new listener is set on every bind and captures this row's position; with no
        // ItemClickListener set, taps do nothing.
        holder.mAttendanceAddress_item_otherlayout
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (itemClickListener != null)
                            itemClickListener.onItemClick(position);
                    }
                });

        return convertView;

    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private class ViewHolder {
        TextView mAttendanceAddress_item_title;
        TextView my_loaction;     //我的位置
        LinearLayout mAttendanceAddress_item_otherlayout;
        TextView mAttendanceAddress_item_street;
    }

}
