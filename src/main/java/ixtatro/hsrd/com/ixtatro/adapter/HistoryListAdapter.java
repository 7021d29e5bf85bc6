/*
 * Shows a list of addresses in a RecyclerView, each row with a short address and a full address,
 * and reports a tap on a row to a registered listener by its position. Callers replace the list
 * with setData or append a page with addFootData, and both redraw every row. The row views come
 * from annotated holder fields that are bound when each holder is created.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.AddressEntity;

public class HistoryListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<AddressEntity> mCategoryLst;
    private InForViewHolder viewHolder;
    private ItemClickListener itemClickListener;
    private Boolean choiceVisibility = false;

    public HistoryListAdapter(Context mContext) {
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        mCategoryLst = new ArrayList<>();
    }

    /**
     * A null list becomes an empty one, so getItemCount and later appends keep working. A non-null
     * list is kept by reference and is not copied.
     */
    public void setData(List<AddressEntity> mCategoryLst) {
        if (mCategoryLst == null) {
            this.mCategoryLst = new ArrayList<>();
        } else {
            this.mCategoryLst = mCategoryLst;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, which may be the caller's own list passed to setData because it
     * is held by reference. Null input is ignored and causes no refresh.
     */
    public void addFootData(List<AddressEntity> mCategoryLst) {
        if (mCategoryLst != null) {
            this.mCategoryLst.addAll(mCategoryLst);
            notifyDataSetChanged();
        }
    }

    public void setdefault(Boolean bol) {
        this.choiceVisibility = bol;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InForViewHolder(mLayoutInflater.inflate(R.layout.item_history_address, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only the most recently bound holder stays in this field, because each bind overwrites
        // it.
        viewHolder = ((InForViewHolder) holder);
        viewHolder.addressTitleTv.setText(mCategoryLst.get(position).getAddress());
        viewHolder.addressDetailTv.setText(mCategoryLst.get(position).getAddress_all());//显示地址
        // Every bind sets a new listener in place of the old one, so a recycled row reports the
        // position it was last bound to.
        viewHolder.consigneeaddress_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setItemClickListener is called are dropped.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        if (mCategoryLst != null && mCategoryLst.size() > 0) {
            return mCategoryLst.size();
        }
        return 0;
    }

    public class InForViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.address_title_tv)
        TextView addressTitleTv;
        @BindView(R.id.address_detail_tv)
        TextView addressDetailTv;
        @BindView(R.id.consigneeaddress_ll)
        LinearLayout consigneeaddress_ll;

        public InForViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
