/*
 * Bottom-sheet dialog for picking a tip amount, held in weight, which starts at 1 and is kept
 * between 1 and 999. The minus and plus views step the amount by one and clear any preset choice.
 * The radio presets set it to exactly 2, 4 or 6. The view held in confirm_sure passes the amount
 * as a string to MenuListener.onCancel and leaves the dialog open. The view held in confirm_cancle
 * only dismisses it, and the Menu key also dismisses it.
 */
package ixtatro.hsrd.com.ixtatro.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;

public class AddTipDialog extends Dialog {
    private Context context;
    private View mRootView;
    private MenuListener mMenuListener;
    private TextView title,weight_tv;
    private boolean isDismissing;

    ImageView cut_weight, add_weight;
    RadioGroup money_rg;
    RadioButton money_tow, money_four, money_six;
    RadioButton mLastRb = null;
    RadioButton mCurrRb = null;

    private TextView confirm_cancle,confirm_sure;
    /**
     * The current tip amount, shown in weight_tv; it is passed to the listener as its decimal
     * text, so 4 becomes "4".
     */
    int weight=1;


    public AddTipDialog(Context context) {
        super(context, R.style.ActionSheetDialog);
        this.context = context;
        initView(context);
    }


    private void initView(Context context) {
        mRootView = View.inflate(context, R.layout.addtip_dialog, null);
        title = (TextView) mRootView.findViewById(R.id.title);
        cut_weight = (ImageView) mRootView.findViewById(R.id.cut_weight);
        money_tow = (RadioButton) mRootView.findViewById(R.id.money_tow);
        money_four = (RadioButton) mRootView.findViewById(R.id.money_four);
        money_six = (RadioButton) mRootView.findViewById(R.id.money_six);
        money_rg = (RadioGroup) mRootView.findViewById(R.id.money_rg);
        weight_tv = (TextView) mRootView.findViewById(R.id.weight_tv);
        add_weight = (ImageView) mRootView.findViewById(R.id.add_weight);
        // The fields take their views crosswise: confirm_cancle holds dialog_confirm_sure and
        // confirm_sure holds dialog_confirm_cancle. The listeners below follow the fields, not the
        // layout ids.
        confirm_cancle = (TextView) mRootView.findViewById(R.id.dialog_confirm_sure);
        confirm_sure = (TextView) mRootView.findViewById(R.id.dialog_confirm_cancle);

        // If no listener is set, tapping does nothing; otherwise the dialog stays open unless the
        // listener dismisses it.
        confirm_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mMenuListener != null) {
                    mMenuListener.onCancel(""+weight);
                }
            }
        });
        confirm_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        cut_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At 1 the amount is left as is and a toast is shown, so the amount never drops
                // below 1.
                if (weight>1) {
                    weight--;
                    weight_tv.setText(""+weight);
                    // clearCheck fires the group listener with -1, which matches no case.
                    // changeTabtextSelector(null) then restores the previous preset's colour.
                    money_rg.clearCheck();
                    changeTabtextSelector(null);
                }else
                    ToastUtils.showToast("不能再减了");
            }
        });
        add_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At 999 a toast is shown and the amount stays 999.
                if (weight<999) {
                    weight++;
                    money_rg.clearCheck();
                    changeTabtextSelector(null);
                }else
                    ToastUtils.showToast("小费金额不能大于3位");
                // Runs on both branches, so the text is refreshed even when the limit is reached.
                weight_tv.setText(""+weight);
            }
        });
        // Picking a preset replaces any amount set with the plus and minus buttons. The buttons
        // clear the radio check and its colour, so picking the same preset again fires a change.
        money_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Each preset overwrites the amount: after stepping to 5 with plus, picking
                // money_four sets it to 4.
                switch (i) {
                    case R.id.money_tow:
                        weight=2;
                        weight_tv.setText(""+weight);
                        changeTabtextSelector(money_tow);
                        break;
                    case R.id.money_four:
                        weight=4;
                        weight_tv.setText(""+weight);
                        changeTabtextSelector(money_four);
                        break;
                    case R.id.money_six:
                        weight=6;
                        weight_tv.setText(""+weight);
                        changeTabtextSelector(money_six);
                        break;
                }

            }
        });
        setContentView(mRootView);
    }

    public void setCTitle(String str) {
        title.setText(str);
    }
    /**
     * The parameter shadows the field of the same name. The previous highlighted button gets the
     * textColordd colour and is unselected, and the new one turns white and is checked. Passing
     * null only resets the previous button and leaves nothing highlighted, so the next call has
     * nothing to reset.
     */
    public void changeTabtextSelector(RadioButton mCurrRb) {
        // The old field value must be saved before the field is overwritten, or the previous
        // button could not be reset.
        mLastRb = this.mCurrRb;
        this.mCurrRb = mCurrRb;
        if (mLastRb != null) {
            mLastRb.setTextColor(context.getResources().getColor(R.color.textColordd));
            mLastRb.setSelected(false);
        }
        if (this.mCurrRb != null) {
            this.mCurrRb.setTextColor(context.getResources().getColor(R.color.white));
            // The group has already checked this button, so setChecked(true) changes nothing and
            // fires no second change event.
            this.mCurrRb.setChecked(true);

        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Menu key closes the dialog and consumes the event; every other key gets the default
        // Dialog handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public MenuListener getMenuListener() {
        return mMenuListener;
    }

    public void setMenuListener(MenuListener menuListener) {
        mMenuListener = menuListener;
    }


    /**
     * The callback's name aside, it carries the chosen amount as text and is raised by the view
     * held in confirm_sure.
     */
    public interface MenuListener {
        public void onCancel(String weight);
    }
}
