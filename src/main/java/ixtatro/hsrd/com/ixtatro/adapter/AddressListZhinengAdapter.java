/*
 * Shows a list of addresses in which each row gives the short address, the full address and the
 * name with phone, and a tap on the row's layout is reported to an AddressListListener as the row
 * position. Data comes in through setData, which replaces the list, or addFootData, which appends
 * to it, and both rebind every row. Its rows have no swipe menu or default box, and it makes no
 * network calls.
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

public class AddressListZhinengAdapter extends RecyclerView.Adapter {
    /**
     * Never null after the constructor or setData, since both put an empty list in place of null.
     */
    private List<AddressEntity> mCategoryLst;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private AddressListZhinengAdapter.AddressListListener mAddressListListener;
    private Boolean choiceVisibility = false;
    private AddressListZhinengAdapter.InForViewHolder viewHolder;


    public AddressListZhinengAdapter(final Context context, AddressListZhinengAdapter.AddressListListener addressListListener) {
        this.mContext = context;
        this.mAddressListListener = addressListListener;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mCategoryLst = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object, so later appends through addFootData go into it.
     */
    public void setData(List<AddressEntity> mCategoryLst) {
        if (mCategoryLst == null)
            this.mCategoryLst = new ArrayList<>();
        else
            this.mCategoryLst = mCategoryLst;
        notifyDataSetChanged();
    }


    public void addFootData(List<AddressEntity> mCategoryLst) {
        if (null != mCategoryLst) {
            this.mCategoryLst.addAll(mCategoryLst);
            notifyDataSetChanged();
        }
    }

    public void setdefault(Boolean choice) {
        this.choiceVisibility = choice;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = mLayoutInflater.inflate(R.layout.item_list_address, parent, false);
        return new AddressListZhinengAdapter.InForViewHolder(view);
    }

    /**
     * A new listener is set on each bind and captures this bind's position, so a recycled row
     * reports the entry it now shows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        this.viewHolder = (AddressListZhinengAdapter.InForViewHolder) viewHolder;
        //选中
        this.viewHolder.consigneeaddress_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAddressListListener != null)
                    mAddressListListener.onItemClick(position);
            }
        });
        this.viewHolder.consigneeaddress_ll.setTag(position);
        // 地址
        this.viewHolder.addressTitleTv.setText(mCategoryLst.get(position).getAddress());
        // 详细地址
        this.viewHolder.addressDetailTv.setText(mCategoryLst.get(position).getAddress_all());
        //姓名电话
        this.viewHolder.namePhone.setText(mCategoryLst.get(position).getName() + "  " + mCategoryLst.get(position).getPhone());

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, else its size.
        if (mCategoryLst != null && mCategoryLst.size() > 0) {
            return mCategoryLst.size();
        } else {
            return 0;
        }
    }

    public interface AddressListListener {

        void onItemClick(int pos);

    }

    /**
     * ButterKnife.bind fills these fields through
     * AddressListZhinengAdapter$InForViewHolder_ViewBinding, so item_list_address must contain all
     * four IDs.
     */
    public class InForViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.address_title_tv)
        TextView addressTitleTv;
        @BindView(R.id.address_detail_tv)
        TextView addressDetailTv;
        @BindView(R.id.name_phone)
        TextView namePhone;
        @BindView(R.id.consigneeaddress_ll)
        LinearLayout consigneeaddress_ll;


        public InForViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
