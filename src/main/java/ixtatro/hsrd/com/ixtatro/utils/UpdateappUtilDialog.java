/*
 * Shows a non-cancellable update prompt from the fragment_update_app layout and sends taps on its
 * tv_ok view to a caller-supplied DialogButtonClick. initDialog must run before buttonClickEvent,
 * because cilckEvent attaches the listener to secondBtn, which initDialog sets. Dismiss closes the
 * prompt only if initDialog has created one.
 */
package ixtatro.hsrd.com.ixtatro.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.UpdateAppBean;

public class UpdateappUtilDialog {
    public interface DialogButtonClick {
        void cilckComfirmButton(View view);

        void cilckCancleButton(View view);
    }

    private AlertDialog alertDialog;

    private TextView secondBtn;
    private DialogButtonClick mClick;
    public UpdateappUtilDialog() {
    }

    /**
     * 功能：确定、取消点击事件
     *
     */
    public void buttonClickEvent(DialogButtonClick click) {
        // A null listener is ignored, and the previous listener and click handler stay in place.
        if (click != null) {
            mClick = click;
            cilckEvent();
        }
    }

    /**
     * 功能：创建弹出框
     *
     */
    public void initDialog(Context mContext, UpdateAppBean updateAppBean) {
        // The dialog is shown before its window content is replaced, so the layout set below is
        // not overwritten by the dialog's own default layout.
        alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();

        //点击屏幕已经返回按钮，无效
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.fragment_update_app);
        // Colour value 0 is fully transparent, so only the layout's own background is drawn around
        // the content.
        window.setBackgroundDrawable(new ColorDrawable(0));

        secondBtn = (TextView) window.findViewById(R.id.tv_ok);
    }

    /**
     * 功能：设置确定点击事件
     *
     */
    public void cilckEvent() {
        // Throws NullPointerException if initDialog has not run yet, since secondBtn is still
        // null.
        secondBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClick.cilckComfirmButton(view);
            }
        });
    }

    /**
     * 功能：撤销对话框
     *
     */
    public void Dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
