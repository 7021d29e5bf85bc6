/*
 * Lists cancellation reasons, each shown as a name with a checkbox, and lets the user mark a
 * reason by tapping its row, after which at most one is marked. The selection lives in the
 * CancellistBean objects themselves through setCheck, so whoever holds the list passed to setData
 * can read the choice after the taps. Each tap redraws the whole list.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.CancleReasonEntity;

public class CancleReasonListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Never null: the constructor starts it empty, and setData swaps in an empty list when given
     * null.
     */
    private List<CancleReasonEntity.CancellistBean> mCategoryLst;
    private Boolean choiceVisibility = false;
    private CancleReasonListAdapter.InForViewHolder viewHolder;

    public CancleReasonListAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mCategoryLst = new ArrayList<>();
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row.
     */
    public void setData(List<CancleReasonEntity.CancellistBean> categorys) {
        if (categorys == null) {
            mCategoryLst = new ArrayList<>();
        } else {
            mCategoryLst = categorys;
        }
        notifyDataSetChanged();
    }

    public void setdefault(Boolean choiceVisibility) {
        this.choiceVisibility = choiceVisibility;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InForViewHolder(mLayoutInflater.inflate(R.layout.item_operating, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        viewHolder = (InForViewHolder) holder;
        viewHolder.categoryNameTv.setText(mCategoryLst.get(position).getName());
        viewHolder.categoryNameTv.setTextColor(mContext.getResources().getColor(R.color.textColordd));
        // The listener is re-created on each bind and captures position, so it acts on whichever
        // row this holder last showed.
        viewHolder.categoryLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a checked row clears it; tapping any other row clears every row and then
                // checks that one. For example, with row 1 checked, a tap on row 3 leaves only row
                // 3 checked.
                if (mCategoryLst.get(position).isCheck()) {
                    mCategoryLst.get(position).setCheck(false);
                } else {
                    for (int i = 0; i < mCategoryLst.size(); i++) {
                        mCategoryLst.get(i).setCheck(false);
                    }
                    mCategoryLst.get(position).setCheck(true);
                }
                notifyDataSetChanged();//刷新list
            }
        });
        // Both branches set the checked state explicitly because holders are recycled and would
        // otherwise keep the previous row's tick.
        if (mCategoryLst.get(position).isCheck()) {
            viewHolder.isDefaultCategory.setVisibility(View.VISIBLE);
            viewHolder.isDefaultCategory.setChecked(true);
        } else {
            viewHolder.isDefaultCategory.setChecked(false);
            viewHolder.isDefaultCategory.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (null != mCategoryLst && mCategoryLst.size() > 0) {
            return mCategoryLst.size();
        } else {
            return 0;
        }
    }

    public class InForViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.category_name_tv)
        TextView categoryNameTv;
        @BindView(R.id.is_default_category)
        CheckBox isDefaultCategory;
        @BindView(R.id.category_ll)
        LinearLayout categoryLl;

        public InForViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
