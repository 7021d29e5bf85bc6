package ixtatro.hsrd.com.ixtatro.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.LableAdapter;
import ixtatro.hsrd.com.ixtatro.model.LableEntity;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;

/**
 * Bottom sheet for the goods of an order: a grid of categories (LableAdapter, single choice when
 * isOne is true) and a weight in whole kilograms, 1 to 999, changed with the minus and plus
 * buttons. "确定" reports the weight through MenuListener.onCancel and leaves the dialog open (the
 * caller dismisses it); "取消" just dismisses.
 *
 * The category flags live in the LableEntity objects the caller passed in: a tap on a label
 * toggles its ischoice flag inside LableAdapter, so the caller reads the chosen category from its
 * own list. onItemSelected is therefore not sent for label taps, because a caller that flips the
 * flag again would undo the tap.
 */
public class CategoryChoiceDialog extends Dialog {
    private Context context;
    private View mRootView;
    private MenuListener mMenuListener;
    private TextView title, weight_tv;
    private TextView confirm_cancle, confirm_sure;
    private ImageView cut_weight, add_weight;
    private GridView label_gv;
    private LableAdapter mLableAdapter;
    private List<LableEntity> listLable = new ArrayList<LableEntity>();
    /**
     * The weight in kilograms; it starts at 1 and keeps its value between openings.
     */
    int weight = 1;

    public CategoryChoiceDialog(Context context, List<LableEntity> listLable, boolean isOne) {
        super(context, R.style.ActionSheetDialog);
        this.context = context;
        getWindow().setGravity(Gravity.BOTTOM);
        initView(context, isOne);
        addMenuAll(listLable);
    }

    private void initView(Context context, boolean isOne) {
        mRootView = View.inflate(context, R.layout.category_choice_dialog, null);
        title = (TextView) mRootView.findViewById(R.id.title);
        label_gv = (GridView) mRootView.findViewById(R.id.label_gv);
        cut_weight = (ImageView) mRootView.findViewById(R.id.cut_weight);
        add_weight = (ImageView) mRootView.findViewById(R.id.add_weight);
        weight_tv = (TextView) mRootView.findViewById(R.id.weight_tv);
        confirm_cancle = (TextView) mRootView.findViewById(R.id.dialog_confirm_cancle);
        confirm_sure = (TextView) mRootView.findViewById(R.id.dialog_confirm_sure);

        mLableAdapter = new LableAdapter(context, isOne);
        label_gv.setAdapter(mLableAdapter);
        weight_tv.setText("" + weight);

        cut_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (weight > 1) {
                    weight--;
                    weight_tv.setText("" + weight);
                } else {
                    ToastUtils.showToast("不能再减了");
                }
            }
        });
        add_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (weight < 999) {
                    weight++;
                    weight_tv.setText("" + weight);
                } else {
                    ToastUtils.showToast("重量不能大于999公斤");
                }
            }
        });
        confirm_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMenuListener != null) {
                    mMenuListener.onCancel("" + weight);
                }
            }
        });
        confirm_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(mRootView);
    }

    /**
     * Shows the given categories (null keeps the current ones). The list is used as it is, so
     * taps change the caller's items.
     */
    public CategoryChoiceDialog addMenuAll(List<LableEntity> listLable) {
        if (listLable != null) {
            this.listLable = listLable;
            mLableAdapter.setData(listLable);
        }
        return this;
    }

    public void setCTitle(String str) {
        title.setText(str);
    }

    /**
     * The weight currently shown, in kilograms.
     */
    public String getWeight() {
        return "" + weight;
    }

    /**
     * The menu key closes the dialog; other keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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

    public interface MenuListener {
        /**
         * A category row was chosen; position indexes the list given to addMenuAll.
         */
        void onItemSelected(int position, String item);

        /**
         * "确定" was tapped with the weight in kilograms, e.g. "3".
         */
        void onCancel(String weight);
    }
}
