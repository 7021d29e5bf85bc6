/*
 * Lists AMap PoiItem results in a ListView, showing each one's title, its snippet as an address,
 * and the straight-line distance from the start LngLat given at construction. getCount and getItem
 * treat a null list as empty. getView reuses rows through a Holder kept in the view tag and
 * computes the distance with AMapUtils.calculateLineDistance.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;

import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.LngLat;
import ixtatro.hsrd.com.ixtatro.utils.AMapUtils;

public class PoisAdapter extends BaseAdapter {
	private Context mContext;
	private List<PoiItem> mListTips;
	private LngLat mStart;
	
	public PoisAdapter(Context context, List<PoiItem> listTips, LngLat start) {
		mContext = context;
		mListTips = listTips;
		mStart = start;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (mListTips != null) {
			count = mListTips.size();
		}
		return count;
	}

	@Override
	public Object getItem(int i) {
		if (mListTips != null) {
			return mListTips.get(i);
		}
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup arg2) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			LayoutInflater lifat = LayoutInflater.from(mContext);
			View view = lifat.inflate(R.layout.adapter_shops, null);
			holder.mName = (TextView) view.findViewById(R.id.name);
			holder.mAddress = (TextView) view.findViewById(R.id.address);
			holder.address_distance = (TextView) view.findViewById(R.id.address_distance);
			holder.now_address_tv = (TextView) view.findViewById(R.id.now_address_tv);
			// The Holder is stored on the view so that a recycled convertView can skip the
			// findViewById lookups.
			view.setTag(holder);
			convertView = view;
		} else {
			holder = (Holder) convertView.getTag();
		}

		// With a null list, getCount returns 0, so this return of an unfilled row only guards
		// direct calls.
		if (null == mListTips) {
			return convertView;
		}
		if(mListTips.get(i).getLatLonPoint() != null){
			LngLat poi = new LngLat(
					mListTips.get(i).getLatLonPoint().getLongitude(),
					mListTips.get(i).getLatLonPoint().getLatitude());
			holder.mName.setText(mListTips.get(i).getTitle());
			String addr = mListTips.get(i).getSnippet();
			double distance = AMapUtils.calculateLineDistance(mStart, poi);
			// Above 1000 the value is shown in kilometres with two decimals (1534.2 becomes 1.53);
			// exactly 1000 falls through and shows as 1000.00 in metres.
			if (distance > 1000) {
				holder.address_distance.setText(String.format("%.2f",(distance)/1000)+"公里");
			} else {
				holder.address_distance.setText(String.format("%.2f",distance)+"米");
			}
			// Both null and empty snippets hide the address. The VISIBLE branch is needed because
			// a recycled row may have been hidden earlier.
			if (null == addr || addr.equals("")) {
				holder.mAddress.setVisibility(View.GONE);
			} else {
				holder.mAddress.setVisibility(View.VISIBLE);
				holder.mAddress.setText(addr);
			}
		} else {
			// A point without coordinates gets a fixed zero-metre distance instead of a computed
			// one.
			holder.mName.setText(mListTips.get(i).getTitle());
			String addr = mListTips.get(i).getSnippet();
			holder.address_distance.setText("0米");
			if (null == addr || addr.equals("")) {
				holder.mAddress.setVisibility(View.GONE);
			} else {
				holder.mAddress.setVisibility(View.VISIBLE);
				holder.mAddress.setText(addr);
			}
		}
		
		
		return convertView;
	}

	class Holder {
		TextView mName,mAddress,now_address_tv,address_distance;
	}
}
