package ixtatro.hsrd.com.ixtatro.Interface;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A text wheel: the middle row is written larger and darker than the others, and a
 * DefaultCenterDecoration frames it. Rows are written with the Formatter, or with toString().
 * The static defaults (sizes in sp) are read when a wheel is created.
 */
public class PickerView<T> extends BasePickerView<T> {
    /** Text size of the outer rows, in sp. */
    public static int sOutTextSize = 14;
    /** Text size of the middle row, in sp. */
    public static int sCenterTextSize = 18;
    public static int sCenterColor = Color.BLACK;
    public static int sOutColor = Color.GRAY;

    private int mOutTextSize;
    private int mCenterTextSize;
    private int mCenterColor;
    private int mOutColor;
    private Formatter<T> mFormatter;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOutTextSize = sOutTextSize;
        mCenterTextSize = sCenterTextSize;
        mCenterColor = sCenterColor;
        mOutColor = sOutColor;
        addItemDecoration(new DefaultCenterDecoration(context));
    }

    public void setFormatter(Formatter<T> formatter) {
        mFormatter = formatter;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected CharSequence getText(T item, int position) {
        if (mFormatter != null) {
            return mFormatter.format(this, position, item);
        }
        return String.valueOf(item);
    }

    @Override
    protected void onItemStyle(TextView item, boolean isCenter) {
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, isCenter ? mCenterTextSize : mOutTextSize);
        item.setTextColor(isCenter ? mCenterColor : mOutColor);
    }

    public interface Formatter<T> {
        CharSequence format(PickerView<T> pickerView, int position, T item);
    }
}
