/*
 * Shows complaint entries in a RecyclerView list and lets the user check one of them by tapping
 * its row. setData replaces the list and redraws it. Binding writes each entry's name and check
 * state into its row and installs a click handler that changes the entries' check flags and then
 * redraws every row. The checkbox state is therefore always read back from the entities rather
 * than kept in the views.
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
import ixtatro.hsrd.com.ixtatro.model.ComplaintsEntity;

/**
 * 投诉列表
 */

public class ComplaintsListAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    private List<ComplaintsEntity> mCategoryLst;
    private Context mContext;
    private InForViewHolder viewHolder;
    private Boolean choiceVisibility = false;
    public ComplaintsListAdapter(Context context){
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mCategoryLst = new ArrayList<>();
    }
    /**
     * The given list itself is kept, so later changes the caller makes to it show up on the next
     * redraw. Null is stored as an empty list instead.
     */
    public void setData(List<ComplaintsEntity> data){
        if (null == data){
            mCategoryLst = new ArrayList<>();
        }else{
            mCategoryLst = data;
        }
        notifyDataSetChanged();
    }
    public void setdefault(Boolean isVisibility){
        choiceVisibility = isVisibility;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InForViewHolder(mLayoutInflater.inflate(R.layout.item_operating,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates an InForViewHolder for every view
        // type.
        viewHolder = (InForViewHolder) holder;
        viewHolder.categoryNameTv.setText(mCategoryLst.get(position).getName());
        viewHolder.categoryNameTv.setTextColor(mContext.getResources().getColor(R.color.textColorNormal));
        viewHolder.categoryLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a checked entry only unchecks it. Tapping an unchecked one first clears
                // every entry's flag and then checks that entry. Example with entries A (checked)
                // and B: tapping B gives A false and B true, and tapping B again leaves both
                // false.
                if (mCategoryLst.get(position).isCheck()){
                    mCategoryLst.get(position).setCheck(false);
                }else{
                    for (int i = 0;i<mCategoryLst.size();i++){
                        mCategoryLst.get(i).setCheck(false);
                    }
                    mCategoryLst.get(position).setCheck(true);
                }
                // A full redraw is needed because the clearing loop can change rows other than the
                // one tapped.
                notifyDataSetChanged();
            }
        });
        // The checkbox is made visible in both branches, and only its checked state follows the
        // entity. It is set on every bind because recycled rows would otherwise keep the previous
        // entry's state.
        if (mCategoryLst.get(position).isCheck()){
            viewHolder.isDefaultCategory.setVisibility(View.VISIBLE);
            viewHolder.isDefaultCategory.setChecked(true);
        }else{
            viewHolder.isDefaultCategory.setChecked(false);
            viewHolder.isDefaultCategory.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list as well as for null.
        if (mCategoryLst != null && mCategoryLst.size() > 0){
            return mCategoryLst.size();
        }
        return 0;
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
            ButterKnife.bind(this,itemView);
        }
    }
}
