/*
 * Shows a bottom sheet with three choice rows and a cancel row, reports the pick through
 * MenuListener, and slides the sheet in and out. The constructor inflates the layout, wires the
 * rows, sets the content view and loads both animations. show starts the slide-up. dismiss starts
 * the slide-down, and the window closes only when that animation ends, through dismissMe.
 * isDismissing stops a repeated dismiss from restarting the animation in the meantime. If no
 * listener is set, a tap only closes the sheet.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.LableEntity;

public class UserUpLoadPictureDialog extends Dialog {


    View mRootView;
    LinearLayout btCancel;
    LinearLayout personal_ll,company_ll,finsh_ll;
    MenuListener mMenuListener;
    /**
     * True from the start of the slide-down until the window is closed; dismissMe resets it so the
     * dialog can be shown and dismissed again.
     */
    private boolean isDismissing;
    private Animation mShowAnim, mDismissAnim;

    /**
     * addMenuAll replaces this list and clearData empties it; no other code in this class reads
     * it.
     */
    List<LableEntity> listLable=new ArrayList<>();
    Context context;
    public String type;


    public UserUpLoadPictureDialog(Context context) {
        super(context, R.style.ActionSheetDialog);
        this.context=context;
        // Anchors the window to the bottom of the screen; the translate animations move only the
        // root view inside it.
        getWindow().setGravity(Gravity.BOTTOM);
        initView(context);



    }

    private void initView(Context context) {
        mRootView = View.inflate(context, R.layout.user_up_load_picture_dialog, null);
        btCancel = (LinearLayout) mRootView.findViewById(R.id.cancle_ll);
        personal_ll = (LinearLayout) mRootView.findViewById(R.id.personal_ll);
        company_ll= (LinearLayout) mRootView.findViewById(R.id.company_ll);
        finsh_ll= (LinearLayout) mRootView.findViewById(R.id.finsh_ll);
        btCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dialog.cancel fires the cancel listener registered below and then calls dismiss,
                // so this row also closes through the animated path.
                cancel();
            }
        });
        personal_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mMenuListener != null) {
                    // The listener runs before dismiss, while the sheet is still on screen, and it
                    // is not followed by onCancel.
                    mMenuListener.onpersonal("2");
                }
                dismiss();
            }
        });
        company_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mMenuListener != null) {
                    mMenuListener.oncompany("3");
                }
                dismiss();
            }
        });
        finsh_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mMenuListener != null) {
                    mMenuListener.onfinsh("1");
                }
                dismiss();
            }
        });


        setContentView(mRootView);
        initAnim(context);

        // Reached through the cancel row, and through the back key while the dialog is cancelable.
        setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (mMenuListener != null) {
                    mMenuListener.onCancel();
                }
            }
        });

    }

    private void initAnim(Context context) {
        mShowAnim = AnimationUtils.loadAnimation(context, R.anim.translate_up);
        mDismissAnim = AnimationUtils.loadAnimation(context, R.anim.translate_down);
        // onAnimationEnd is the only caller of dismissMe, so the window closes only after the
        // slide-down finishes.
        mDismissAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissMe();
            }
        });
    }



    public UserUpLoadPictureDialog addMenuAll(List<LableEntity> list_lable){
        this.listLable=list_lable;

        return this;
    }
    //清空添加的数据
    public UserUpLoadPictureDialog clearData(){
        listLable.clear();
        return this ;
    }
    public void setTextTitle(String title){

    }

    @Override
    public void show() {
        super.show();
        // Started after super.show, so the root view is already attached when it animates.
        mRootView.startAnimation(mShowAnim);
    }

    @Override
    public void dismiss() {
        // Further calls during the slide-down return here, so taps or the menu key cannot restart
        // the animation.
        if (isDismissing) {
            return;
        }
        isDismissing = true;
        mRootView.startAnimation(mDismissAnim);
    }

    private void dismissMe() {
        // Calls the base dismiss directly, skipping the override, to remove the window.
        super.dismiss();
        isDismissing = false;
    }

    public interface MenuListener {
        public void onCancel();

        public void onpersonal(String type);
        public void oncompany(String type);
        public void onfinsh(String type);
    }

    public MenuListener getMenuListener() {
        return mMenuListener;
    }

    public void setMenuListener(MenuListener listener) {
        this.mMenuListener = listener;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key closes the sheet with the animation and is consumed; other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
