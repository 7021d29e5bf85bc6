/** Stand-in for Android-PickerView 2.x's OptionsPickerView: a bottom dialog of up to three linked option wheels that hands the chosen indexes to its listener. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends PickerDialog {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker mW1, mW2, mW3;
    private ArrayList<T> mItems1;
    private ArrayList<ArrayList<T>> mItems2;
    private ArrayList<ArrayList<ArrayList<T>>> mItems3;
    private boolean mLinkage;
    private OnOptionsSelectListener mListener;

    public OptionsPickerView(Context context) {
        super(context);
        mW1 = addWheel();
        mW2 = addWheel();
        mW3 = addWheel();
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill();
            }
        };
        mW1.setOnValueChangedListener(relink);
        mW2.setOnValueChangedListener(relink);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        mItems1 = options1Items;
        mItems2 = options2Items;
        mItems3 = options3Items;
        mLinkage = linkage;
        fill();
    }

    private static List<?> at(List<?> list, int i) {
        return list == null || i >= list.size() ? null : (List<?>) list.get(i);
    }

    private static List<String> texts(List<?> items) {
        List<String> out = new ArrayList<>();
        if (items != null) for (Object o : items) {
            out.add(o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o));
        }
        return out;
    }

    /** Refills the wheels; with linkage, wheel 2 follows wheel 1 and wheel 3 follows both. */
    private void fill() {
        setValues(mW1, texts(mItems1));
        List<?> second = at(mItems2, mLinkage ? mW1.getValue() : 0);
        mW2.setVisibility(mItems2 == null ? NumberPicker.GONE : NumberPicker.VISIBLE);
        setValues(mW2, texts(second));
        List<?> third = at(at(mItems3, mLinkage ? mW1.getValue() : 0), mLinkage ? mW2.getValue() : 0);
        mW3.setVisibility(mItems3 == null ? NumberPicker.GONE : NumberPicker.VISIBLE);
        setValues(mW3, texts(third));
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        mW1.setWrapSelectorWheel(cyclic1);
        mW2.setWrapSelectorWheel(cyclic2);
        mW3.setWrapSelectorWheel(cyclic3);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mW1.setValue(option1);
        fill();
        mW2.setValue(option2);
        fill();
        mW3.setValue(option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    @Override
    void onConfirm() {
        if (mListener != null) mListener.onOptionsSelect(mW1.getValue(), mW2.getValue(), mW3.getValue());
    }
}
