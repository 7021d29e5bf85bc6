/** Stand-in for PictureSelector 2.x's StringUtils: puts a compound drawable on a TextView. */
package com.luck.picture.lib.tools;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public final class StringUtils {
    private StringUtils() {
    }

    /** index: 0 left, 1 top, 2 right, 3 bottom. */
    public static void modifyTextViewDrawable(TextView v, Drawable drawable, int index) {
        if (drawable != null) drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable[] d = new Drawable[4];
        d[index] = drawable;
        v.setCompoundDrawables(d[0], d[1], d[2], d[3]);
    }
}
