/*
 * Shows selectable labels as tappable text views, and highlights chosen ones with a background
 * image and orange-red text. A tap toggles the label's choice flag in its bean. When isone is set,
 * the tap also clears every other label, so at most one stays chosen. All rows are then redrawn.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.LableEntity;

public class LableAdapter extends BaseAdapter {
    private Context mContext;
    private List<LableEntity> mCategoryLst;
    /**
     * When true, the adapter works in single-choice mode.
     */
    boolean isone;

    public LableAdapter(Context mContext, boolean isone) {
        this.isone = isone;
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        if (mCategoryLst != null) {
            return mCategoryLst.size();
        }
        return 0;

    }

    /**
     * Null data is ignored and the current list is kept. Otherwise the list is held by reference,
     * so choice flags are written into the caller's beans.
     */
    public void setData(List<LableEntity> data) {
        if (data == null) {
            return;
        }
        this.mCategoryLst = data;
        notifyDataSetChanged();
    }


    @Override
    public Object getItem(int position) {
        if (mCategoryLst == null) {
            return null;
        }
        return mCategoryLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns -1 as the id when no list has been set.
        if (mCategoryLst == null) {
            return -1;
        }
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view reuses the holder from its tag. A new view is inflated with the parent
        // for layout params but is not attached to it.
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_class_item, parent, false);
            holder = new ViewHolder();
            holder.label_cb = (TextView) convertView.findViewById(R.id.label_cb);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        holder.label_cb.setText(mCategoryLst.get(position).getName());
        // Both branches set the background and the text colour, so a recycled view never keeps the
        // look of the label it showed before.
        if (mCategoryLst.get(position).isIschoice()) {
            holder.label_cb.setBackground(mContext.getResources().getDrawable(R.mipmap.select_bg));
            holder.label_cb.setTextColor(mContext.getResources().getColor(R.color.orangered));
        } else {
            holder.label_cb.setBackground(mContext.getResources().getDrawable(R.drawable.lable_background));
            holder.label_cb.setTextColor(mContext.getResources().getColor(R.color.textColordd));
        }
        holder.label_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap toggles first and then, in single mode, clears the others. Tapping the
                // label that is already chosen unchooses it and leaves none chosen.
                mCategoryLst.get(position).setIschoice(!mCategoryLst.get(position).isIschoice());
                if (isone) {
                    for (int i = 0; i < mCategoryLst.size(); i++) {
                        if (i != position) {
                            mCategoryLst.get(i).setIschoice(false);
                        }
                    }
                }

                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView label_cb;

    }


}
