/*
 * Displays coupons in a RecyclerView list. Each row shows an amount or discount, the condition,
 * the name, the expiry, a status icon and label, and an optional check box. The caller decides in
 * the constructor, or later through setdefault, whether the check boxes are shown, while their
 * checked state is read from each coupon. Taps on a row are not handled here but passed as the row
 * position to the listener set with setItemClickListener. Any response, such as changing a
 * coupon's check flag and calling setData to redraw, is therefore the listener's work.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.CouponEntity;

public class CouponListAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    private List<CouponEntity> mCategoryLst;
    private Context mContext;
    private InForViewHolder viewHolder;
    private Boolean choiceVisibility = false;

    /**
     * mChoiceVisibility decides from the start whether each row shows its check box.
     */
    public CouponListAdapter(Context context, boolean mChoiceVisibility) {
        this.mContext = context;
        this.choiceVisibility = mChoiceVisibility;
        mLayoutInflater = LayoutInflater.from(context);
        mCategoryLst = new ArrayList<>();
    }

    /**
     * The given list itself is kept, not copied. Null becomes an empty list, so getItemCount and
     * binding never see null.
     */
    public void setData(List<CouponEntity> data) {
        if (null == data) {
            mCategoryLst = new ArrayList<>();
        } else {
            mCategoryLst = data;
        }
        notifyDataSetChanged();
    }

    /**
     * Changes check box visibility for all rows by redrawing them. The argument must not be null,
     * because onBindViewHolder unboxes it.
     */
    public void setdefault(Boolean isVisibility) {
        choiceVisibility = isVisibility;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InForViewHolder(mLayoutInflater.inflate(R.layout.item_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
        viewHolder = (InForViewHolder) h;
        viewHolder.conditionCouponTv.setText(mCategoryLst.get(position).getCondition());
        viewHolder.counponNameTv.setText(mCategoryLst.get(position).getName());
        // The end date string is shown unformatted after a fixed prefix.
        viewHolder.effectiveTiomeTv.setText("有效期至" + mCategoryLst.get(position).getEnd_at());
        // Only a result type of exactly "money" gives an amount coupon with the money label shown.
        // Every other value, including null, is treated as a discount: the label is hidden and a
        // suffix is appended to the result. Example: result "8" of a non-money type shows "8"
        // followed by that suffix.
        if ("money".equals(mCategoryLst.get(position).getResult_type())) {//金额卷
            viewHolder.moneyLabelTv.setVisibility(View.VISIBLE);
            viewHolder.moneyCouponTv.setText(mCategoryLst.get(position).getResult());
        } else {//折扣卷
            viewHolder.moneyLabelTv.setVisibility(View.GONE);
            viewHolder.moneyCouponTv.setText(mCategoryLst.get(position).getResult() + "折");
        }
        // Status "0" uses the left image with no label. Statuses "1" and "2" both use the same
        // icon and differ only in the label image that is shown.
        if ("0".equals(mCategoryLst.get(position).getStatus())) {
            viewHolder.coupon_type.setImageResource(R.mipmap.coupon_left);
            viewHolder.coupon_lable.setVisibility(View.GONE);
        } else if ("1".equals(mCategoryLst.get(position).getStatus())) {
            viewHolder.coupon_type.setImageResource(R.mipmap.coupon_icon_ed);
            viewHolder.coupon_lable.setImageResource(R.mipmap.coupon_lable_ed);
            viewHolder.coupon_lable.setVisibility(View.VISIBLE);
        } else if ("2".equals(mCategoryLst.get(position).getStatus())) {
            viewHolder.coupon_type.setImageResource(R.mipmap.coupon_icon_ed);
            viewHolder.coupon_lable.setImageResource(R.mipmap.coupon_lable_ing);
            viewHolder.coupon_lable.setVisibility(View.VISIBLE);
        }
        // Visibility and checked state are both set on every bind because rows are recycled and
        // would otherwise keep the previous coupon's state.
        if (choiceVisibility) {
            viewHolder.isChoice.setVisibility(View.VISIBLE);
        } else {
            viewHolder.isChoice.setVisibility(View.GONE);
        }
        if (mCategoryLst.get(position).isIscheck()) {
            viewHolder.isChoice.setChecked(true);
        } else {
            viewHolder.isChoice.setChecked(false);
        }
        // The position captured at bind time is what the listener receives. Nothing happens on a
        // tap while no listener is set.
        viewHolder.couponItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list as well as for null.
        if (mCategoryLst != null && mCategoryLst.size() > 0) {
            return mCategoryLst.size();
        }
        return 0;
    }

    /**
     * Null until setItemClickListener is called; row taps are ignored before then.
     */
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(int index);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public class InForViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.money_coupon_tv)
        TextView moneyCouponTv;
        @BindView(R.id.money_coupon)
        LinearLayout moneyCoupon;
        @BindView(R.id.condition_coupon_tv)
        TextView conditionCouponTv;
        @BindView(R.id.counpon_name_tv)
        TextView counponNameTv;
        @BindView(R.id.condition_type_tv)
        TextView conditionTypeTv;
        @BindView(R.id.condition_loaction_tv)
        TextView conditionLoactionTv;
        @BindView(R.id.effective_tiome_tv)
        TextView effectiveTiomeTv;
        @BindView(R.id.is_choice)
        CheckBox isChoice;
        @BindView(R.id.coupon_item_ll)
        LinearLayout couponItemLl;
        @BindView(R.id.coupon_lable)
        ImageView coupon_lable;
        @BindView(R.id.coupon_type)
        ImageView coupon_type;
        @BindView(R.id.money_label_tv)
        TextView moneyLabelTv;

        public InForViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
