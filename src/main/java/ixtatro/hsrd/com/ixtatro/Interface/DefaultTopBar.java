/*
 * Builds a fixed 48dp-high horizontal row from three TextViews made by makeText and hands them out
 * through getters. The bar sets no click listeners itself, so the cancel and confirm texts do
 * nothing until the owner attaches listeners, and the title stays empty until the owner writes to
 * getTitleView(). The bar sets its own LayoutParams, so a parent that adds it without params keeps
 * full width and that height.
 */
package ixtatro.hsrd.com.ixtatro.Interface;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import ixtatro.hsrd.com.ixtatro.utils.PickerViewUtils;

/**
 * The bar above a picker's wheels: "取消" on the left, a title in the middle and "确定" on the
 * right. The picker wires the two buttons; getTitleView lets callers change the title.
 */
public class DefaultTopBar extends LinearLayout {
    private final TextView mBtnCancel;
    private final TextView mTitleView;
    private final TextView mBtnConfirm;

    public DefaultTopBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFF6F6F6);
        int height = PickerViewUtils.dip2px(context, 48);
        int padding = PickerViewUtils.dip2px(context, 15);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));

        mBtnCancel = makeText(context, "取消", Color.GRAY, padding);
        mTitleView = makeText(context, "", Color.BLACK, padding);
        mBtnConfirm = makeText(context, "确定", 0xFFFF7800, padding);

        addView(mBtnCancel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Width 0 with weight 1 gives the title all the width the two wrap_content buttons leave,
        // which keeps the confirm text against the right edge whatever the title's length.
        addView(mTitleView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        addView(mBtnConfirm, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private static TextView makeText(Context context, String text, int color, int padding) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, 0, padding, 0);
        return textView;
    }

    public TextView getBtnCancel() {
        return mBtnCancel;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getBtnConfirm() {
        return mBtnConfirm;
    }
}
