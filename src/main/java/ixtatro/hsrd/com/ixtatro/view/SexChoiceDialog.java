/*
 * A bottom-aligned sheet with four rows that share this dialog as their click handler. onClick
 * turns the tapped row's id into a sex code or closes the sheet.
 */
package ixtatro.hsrd.com.ixtatro.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import ixtatro.hsrd.com.ixtatro.R;

/**
 * Bottom sheet to choose a sex: 男 gives "1", 女 gives "2", 保密 gives "3". The caller dismisses
 * it in onSure; 取消 just closes it.
 */
public class SexChoiceDialog extends Dialog implements View.OnClickListener {

    private onsureListener mOnSureListener;

    public SexChoiceDialog(Context context) {
        super(context, R.style.ActionSheetDialog);
        // The gravity is set in the constructor, before the window is first shown.
        getWindow().setGravity(Gravity.BOTTOM);
        View root = View.inflate(context, R.layout.sex_choice_dialog, null);
        root.findViewById(R.id.sex_man_tv).setOnClickListener(this);
        root.findViewById(R.id.sex_woman_tv).setOnClickListener(this);
        root.findViewById(R.id.sex_secret_tv).setOnClickListener(this);
        root.findViewById(R.id.sex_cancel_tv).setOnClickListener(this);
        setContentView(root);
    }

    public void setOnSureListener(onsureListener listener) {
        this.mOnSureListener = listener;
    }

    @Override
    public void onClick(View v) {
        String sex;
        // Any id other than the three sex rows, which means the cancel row, closes the sheet
        // without a callback.
        int id = v.getId();
        if (id == R.id.sex_man_tv) {
            sex = "1";
        } else if (id == R.id.sex_woman_tv) {
            sex = "2";
        } else if (id == R.id.sex_secret_tv) {
            sex = "3";
        } else {
            dismiss();
            return;
        }
        // With a listener set, the sheet stays open until the listener dismisses it. Without one,
        // a choice just closes it.
        if (mOnSureListener != null) {
            mOnSureListener.onSure(sex);
        } else {
            dismiss();
        }
    }

    public interface onsureListener {
        void onSure(String sex);
    }
}
