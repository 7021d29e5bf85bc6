/*
 * Shows messages in a RecyclerView, each row with a title, remarks and creation time. Tapping a
 * row passes that message's id to the listener given at construction. setData replaces the whole
 * list, while addFootData appends a further page; both redraw every row.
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
import ixtatro.hsrd.com.ixtatro.model.MessageEntity;

/**
 * Message list adapter. It reuses the address-list listener type; a row tap calls its onItemClick,
 * and the CheckBox field is bound but never used.
 */
public class MessageListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<MessageEntity> mCategoryLst;
    private LayoutInflater mLayoutInflater;
    private InForViewHolder viewHolder;
    /**
     * Must be non-null: the row tap calls it without a check.
     */
    private AddressListListener mAddressListListener;

    public MessageListAdapter(Context mContext, AddressListListener mAddressListListener) {
        this.mContext = mContext;
        this.mAddressListListener = mAddressListListener;
        mLayoutInflater = LayoutInflater.from(mContext);
        mCategoryLst = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object itself, so later addFootData calls add into that same list;
     * null is replaced by an empty list.
     */
    public void setData(List<MessageEntity> lst) {
        if (lst == null) {
            mCategoryLst = new ArrayList<>();
        } else
            mCategoryLst = lst;
        notifyDataSetChanged();
    }

    /**
     * A null page is ignored; notifyDataSetChanged rebinds all rows, not only the appended ones.
     */
    public void addFootData(List<MessageEntity> lst) {
        if (lst != null) {
            mCategoryLst.addAll(lst);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        if (mCategoryLst == null || mCategoryLst.size() <= 0)
            return 0;
        else
            return mCategoryLst.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InForViewHolder(mLayoutInflater.inflate(R.layout.item_message_list, parent, false));
    }

    /**
     * 是否编辑状态
     */
    private Boolean choiceVisibility = false;

    /**
     * Stores the flag and rebinds every row.
     */
    public void setdefault(Boolean choiceVisibility) {
        this.choiceVisibility = choiceVisibility;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        // Each bind overwrites the viewHolder field with the holder just bound.
        viewHolder = (InForViewHolder) holder;
        viewHolder.addressTitleTv.setText(mCategoryLst.get(i).getName()); //消息标题
        viewHolder.addressDetailTv.setText(mCategoryLst.get(i).getRemarks()); //消息内容
        viewHolder.namePhone.setText(mCategoryLst.get(i).getCreated_at());   //创建时间
        // Passes the message id, read from the list at the index this row was bound with.
        viewHolder.consigneeaddress_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddressListListener.onItemClick(mCategoryLst.get(i).getId());
            }
        });
    }

    /**
     * 收货地址列表更新
     */
    public interface AddressListListener {
        /**
         * 删除收货地址
         *
         * @param addressId
         */
        void onItemDelete(String addressId);

        /**
         * 编辑收货地址
         *
         * @param addressId
         */
        void onItemEdit(String addressId);

        /**
         * 设置默认收货地址
         *
         * @param addressId
         */
        void onItemSetDefault(String addressId);

        /**
         * 选择item
         *
         * @param addressId
         */
        void onItemClick(String addressId);
    }

    public class InForViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.address_title_tv)
        TextView addressTitleTv;   //消息标题
        @BindView(R.id.address_detail_tv)
        TextView addressDetailTv;   //消息内容
        @BindView(R.id.name_phone)
        TextView namePhone;   //日期
        @BindView(R.id.is_default)
        CheckBox is_default;
        @BindView(R.id.consigneeaddress_ll)
        LinearLayout consigneeaddress_ll;

        public InForViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching _ViewBinding class, which needs all
            // five ids in the layout.
            ButterKnife.bind(this, view);

        }

    }
}
