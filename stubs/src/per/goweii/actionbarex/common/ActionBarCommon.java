/** Stand-in for ActionBarEx's ActionBarCommon: a title bar with a back control on the left and the title (the layout's android:text) in the middle. */
package per.goweii.actionbarex.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ActionBarCommon extends FrameLayout {
    private final TextView mLeft;

    public ActionBarCommon(Context context) {
        this(context, null);
    }

    public ActionBarCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        mLeft = new TextView(context);
        mLeft.setText("〈 返回");
        mLeft.setGravity(Gravity.CENTER_VERTICAL);
        mLeft.setPadding(pad, 0, pad, 0);
        addView(mLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(0xFF333333);
        // This stub takes the title only from android:text and resolves an @-reference to its
        // string, unlike ActionBarEx's ActionBarCommon, which reads its own title attributes.
        String text = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        if (text != null && text.startsWith("@")) {
            int res = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
            text = res == 0 ? null : context.getString(res);
        }
        title.setText(text);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setMinimumHeight(pad * 3);
    }

    public void setOnLeftIconClickListener(final OnActionBarChildClickListener listener) {
        mLeft.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }
}
