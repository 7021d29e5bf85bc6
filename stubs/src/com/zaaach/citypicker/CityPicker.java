/** Stand-in for CityPicker 2.x: a dialog with the located city, the hot cities and a field for any city name; the choice goes to OnPickListener. */
package com.zaaach.citypicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    /** The locate state the app passes to locateComplete on success. */
    private static final int LOCATE_SUCCESS = 132;
    private static WeakReference<CityPicker> sShowing;

    private final FragmentActivity mActivity;
    private boolean mAnimation;
    private int mAnimationStyle;
    private LocatedCity mLocatedCity;
    private List<HotCity> mHotCities = new ArrayList<>();
    private OnPickListener mListener;
    private Dialog mDialog;
    private TextView mLocateView;

    private CityPicker(FragmentActivity activity) {
        mActivity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        mAnimation = enable;
        return this;
    }

    public CityPicker setAnimationStyle(int style) {
        mAnimationStyle = style;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity city) {
        mLocatedCity = city;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        if (hotCities != null) mHotCities = hotCities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        mListener = listener;
        return this;
    }

    /** Hands the located city to the picker now showing for the same activity. */
    public void locateComplete(LocatedCity location, int state) {
        CityPicker shown = sShowing == null ? null : sShowing.get();
        if (shown == null || shown.mActivity != mActivity || shown.mDialog == null || !shown.mDialog.isShowing()) return;
        if (state == LOCATE_SUCCESS) shown.mLocatedCity = location;
        shown.updateLocateView(state == LOCATE_SUCCESS ? null : "定位失败，点击重试");
    }

    public void show() {
        mDialog = new Dialog(mActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        int pad = (int) (12 * mActivity.getResources().getDisplayMetrics().density);

        LinearLayout search = new LinearLayout(mActivity);
        final EditText input = new EditText(mActivity);
        input.setHint("输入城市名");
        input.setSingleLine(true);
        search.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView ok = row("确定", pad);
        search.addView(ok);
        TextView cancel = row("取消", pad);
        search.addView(cancel);
        root.addView(search);

        root.addView(row("当前定位", pad));
        mLocateView = row("", pad);
        mLocateView.setTextColor(0xFF333333);
        root.addView(mLocateView);
        updateLocateView(null);
        root.addView(row("热门城市", pad));
        LinearLayout list = new LinearLayout(mActivity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < mHotCities.size(); i++) {
            final int position = i;
            TextView item = row(mHotCities.get(i).getName(), pad);
            item.setTextColor(0xFF333333);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(position, mHotCities.get(position));
                }
            });
            list.addView(item);
        }
        ScrollView scroll = new ScrollView(mActivity);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = input.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) pick(-1, new City(name, "", ""));
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });
        mLocateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLocatedCity != null) {
                    pick(0, mLocatedCity);
                } else if (mListener != null) {
                    updateLocateView("正在定位...");
                    mListener.onLocate();
                }
            }
        });
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mListener != null) mListener.onCancel();
            }
        });
        mDialog.setContentView(root);
        Window w = mDialog.getWindow();
        if (w != null) {
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (mAnimation && mAnimationStyle != 0) w.setWindowAnimations(mAnimationStyle);
        }
        sShowing = new WeakReference<>(this);
        mDialog.show();
    }

    private TextView row(String text, int pad) {
        TextView tv = new TextView(mActivity);
        tv.setText(text);
        tv.setTextColor(0xFF999999);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private void updateLocateView(String message) {
        if (mLocateView == null) return;
        mLocateView.setText(message != null ? message : mLocatedCity != null ? mLocatedCity.getName() : "点击定位");
    }

    private void pick(int position, City city) {
        mDialog.dismiss();
        if (mListener != null) mListener.onPick(position, city);
    }
}
