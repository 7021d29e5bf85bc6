/*
 * Fills a ListView with input tips (map search suggestions), showing each tip's name, its address
 * and its straight-line distance from a start point given at construction. getView reuses row
 * views through a Holder stored on the view tag, marks the first row with an extra label, and
 * shows the distance in metres or kilometres. A tip without a point shows a distance of 0 metres.
 * setData swaps in a new list and turns null into an empty list.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.LngLat;
import ixtatro.hsrd.com.ixtatro.utils.AMapUtils;

public class InputTipsAdapter extends BaseAdapter {
    private Context mContext;
    private List<Tip> mListTips;
    private LngLat mStart;

    /**
     * The list is stored as given and may be null until setData is called, in which case getCount
     * returns 0 and getItem returns null. mStart is the origin for every distance shown.
     */
    public InputTipsAdapter(Context mContext, List<Tip> mListTips, LngLat mStart) {
        this.mContext = mContext;
        this.mListTips = mListTips;
        this.mStart = mStart;
    }

    public void setData(List<Tip> mListTips) {
        if (mListTips == null) {
            this.mListTips = new ArrayList<>();
        } else {
            this.mListTips = mListTips;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mListTips != null) {
            return mListTips.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mListTips != null) {
            return mListTips.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final Holder holder;
        // A new row inflates the layout and caches its four text views in a Holder on the tag. A
        // recycled row reads that Holder back and skips the lookups.
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_inputtips, null);
            holder.mName = (TextView) view.findViewById(R.id.name);
            holder.my_loaction = (TextView) view.findViewById(R.id.my_loaction);
            holder.mAddress = (TextView) view.findViewById(R.id.address);
            holder.address_distance = (TextView) view.findViewById(R.id.address_distance);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // When there is no list, the row is returned without being filled.
        if (mListTips == null) {
            return view;
        }
        // Only position 0 shows the my_loaction label. Every other row hides it, which also resets
        // a recycled view that was once row 0.
        if (position==0){
            holder.my_loaction.setVisibility(View.VISIBLE);
        }else {
            holder.my_loaction.setVisibility(View.GONE);
        }
        if (mListTips.get(position).getPoint()!=null) {
            // LngLat takes longitude first and latitude second, matching the order in which they
            // are read from the tip's point.
            LngLat end = new LngLat(mListTips.get(position).getPoint().getLongitude(), mListTips.get(position).getPoint().getLatitude());
            holder.mName.setText(mListTips.get(position).getName());
            String address = mListTips.get(position).getAddress();
            double distance = AMapUtils.calculateLineDistance(mStart, end);//两个坐标点之间的距离
            // Above 1000 the distance is shown in kilometres with two decimals, so 1534.2 becomes
            // "1.53" with the kilometre unit. A distance of 850 stays in metres as "850.00".
            if (distance > 1000) {
                holder.address_distance.setText(String.format("%.2f", distance / 1000) + "公里");
            } else {
                holder.address_distance.setText(String.format("%.2f", distance) + "米");
            }
            // A null or empty address hides the address view so that no blank line is shown.
            if (address != null && !address.equals("")) {
                holder.mAddress.setVisibility(View.VISIBLE);
                holder.mAddress.setText(address);
            } else {
                holder.mAddress.setVisibility(View.GONE);
            }
        }else {
            // Without a point no distance can be computed, so fixed text of 0 metres is shown
            // instead.
            holder.mName.setText(mListTips.get(position).getName());
            String address = mListTips.get(position).getAddress();
            holder.address_distance.setText("0米");
            if (address != null && !address.equals("")) {
                holder.mAddress.setVisibility(View.VISIBLE);
                holder.mAddress.setText(address);
            } else {
                holder.mAddress.setVisibility(View.GONE);
            }
        }
        return view;
    }



    /**
     * Caches a row's text views on that row's tag so that recycled rows skip the findViewById
     * calls.
     */
    class Holder {
        TextView mName;
        TextView mAddress;
        TextView address_distance;
        TextView my_loaction;
    }
}
