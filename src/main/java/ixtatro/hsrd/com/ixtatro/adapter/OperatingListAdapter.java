/*
 * Shows category entries as rows with a name and a checkbox, and lets a tap choose a single entry.
 * setData supplies the list, and onBindViewHolder draws each row from its entry's check flag. A
 * tap on a row's layout rewrites the flags across the whole list and redraws every row. The check
 * state is kept in the entries themselves, so it is shared with whoever passed the list in.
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
import ixtatro.hsrd.com.ixtatro.model.CategoryEntity;

public class OperatingListAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Never null after construction, because setData replaces a null argument with an empty list.
     */
    private List<CategoryEntity>mCategoryLst;

    private Boolean choiceVisibility =false;
    private InForViewHolder viewHolder;

    public OperatingListAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mCategoryLst = new ArrayList<>();
    }

    public void setData(List<CategoryEntity>categoryLst) {
        if (categoryLst == null) {
            mCategoryLst = new ArrayList<>();
        } else {
            // Keeps the caller's list object rather than a copy, so taps later change flags in
            // that same list.
            mCategoryLst = categoryLst;
        }
        notifyDataSetChanged();
    }
public void setdefault(Boolean choiceVisibility) {
        this.choiceVisibility = choiceVisibility;
    notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InForViewHolder(mLayoutInflater.inflate(R.layout.item_operating,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         // position is the adapter position at bind time, and the click listener below captures
         // it; because a tap calls notifyDataSetChanged, every row is then rebound with fresh
         // listeners.
         viewHolder = (InForViewHolder) holder;
        viewHolder.categoryNameTv.setText(mCategoryLst.get(position).getName());
        viewHolder.categoryLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // single selection: toggle this item off, or clear all and select this one
                if(mCategoryLst.get(position).isCheck()){
                    // Example: with entries A (checked), B and C, tapping A leaves none checked;
                    // tapping B instead clears A and checks B alone.
                    mCategoryLst.get(position).setCheck(false);
                }else{
                    for(int i =0;i < mCategoryLst.size();i++){
                        mCategoryLst.get(i).setCheck(false);
                    }
                    mCategoryLst.get(position).setCheck(true);
                }
                notifyDataSetChanged();
            }
        });
        // Both branches leave the checkbox visible, and only its checked state follows the entry's
        // flag; setting it in both branches matters because a recycled holder still shows the
        // previous row's state.
        if(mCategoryLst.get(position).isCheck()){
           viewHolder.isDefaultCategory.setVisibility(View.VISIBLE) ;
           viewHolder.isDefaultCategory.setChecked(true);
        }else{
            viewHolder.isDefaultCategory.setChecked(false);
            viewHolder.isDefaultCategory.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for either a null or an empty list; the constructor and setData never store
        // null.
        if(mCategoryLst!=null&&mCategoryLst.size()>0){
            return mCategoryLst.size();
        }else {
            return 0;
        }
    }
    /**
     * ButterKnife.bind in the constructor locates the matching ViewBinding class, which fills the
     * three annotated fields from the row's views.
     */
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
