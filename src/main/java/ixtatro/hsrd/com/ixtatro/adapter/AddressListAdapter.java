/*
 * Shows the user's address list, with a swipe menu on each row for edit, set-default and delete,
 * plus a tap target for choosing the row. Those four views share the adapter's own onClick. It
 * reads the position and the row's holder from tags set during binding, passes the position to an
 * AddressListListener and closes that row's swipe menu. The default check box instead sends the
 * flipped flag to the server through rightDatelist, and the reply comes back through handler,
 * which either posts EventBusIsXZ or rebinds the list. Data arrives through setData, which
 * replaces the list, or addFootData, which appends to it.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.evenbus.EventBusIsXZ;
import ixtatro.hsrd.com.ixtatro.model.AddressEntity;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.SwipeMenuLayout;

/**
 * 类描述：地址管理列表
 */
public class AddressListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Never null after the constructor or setData, since both put an empty list in place of null.
     */
    private List<AddressEntity> mCategoryLst;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private AddressListAdapter.AddressListListener mAddressListListener;
    /**
     * Changed only by setdefault, which also rebinds every row.
     */
    private Boolean choiceVisibility = false;
    private AddressListAdapter.InForViewHolder viewHolder;
    private String type;


    /**
     * Starts with an empty list so getItemCount and addFootData work before setData is called.
     */
    public AddressListAdapter(final Context context, String type, AddressListAdapter.AddressListListener addressListListener) {
        this.mContext = context;
        this.mAddressListListener = addressListListener;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.type = type;
        this.mCategoryLst = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object itself, so a later addFootData appends into that same object.
     */
    public void setData(List<AddressEntity> mCategoryLst) {
        if (mCategoryLst == null)
            this.mCategoryLst = new ArrayList<>();
        else
            this.mCategoryLst = mCategoryLst;
        notifyDataSetChanged();
    }


    /**
     * Appends to the current list and rebinds every row; a null argument is ignored.
     */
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
        View view = mLayoutInflater.inflate(R.layout.item_manager_address, parent, false);
        return new AddressListAdapter.InForViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Each bind overwrites the shared field, so onClick reads the tapped row's holder from
        // the clicked view's keyed tag instead.
        this.viewHolder = (AddressListAdapter.InForViewHolder) viewHolder;
        //编辑
        this.viewHolder.consigneeaddressEdit.setOnClickListener(this);
        // The plain tag holds the position for onClick, and the tag keyed by R.id.close_delete
        // holds the holder, so the clicked view carries both; the same pair is set on the three
        // views below.
        this.viewHolder.consigneeaddressEdit.setTag(position);
        this.viewHolder.consigneeaddressEdit.setTag(R.id.close_delete, this.viewHolder);
        //选中
        this.viewHolder.consigneeaddress_ll.setOnClickListener(this);
        this.viewHolder.consigneeaddress_ll.setTag(position);
        this.viewHolder.consigneeaddress_ll.setTag(R.id.close_delete, this.viewHolder);
        //删除
        this.viewHolder.consigneeaddressDelete.setOnClickListener(this);
        this.viewHolder.consigneeaddressDelete.setTag(position);
        this.viewHolder.consigneeaddressDelete.setTag(R.id.close_delete, this.viewHolder);
        //设置默认
        this.viewHolder.consigneeaddressDefault.setOnClickListener(this);
        this.viewHolder.consigneeaddressDefault.setTag(position);
        this.viewHolder.consigneeaddressDefault.setTag(R.id.close_delete, this.viewHolder);

        // 默认地址 1是默认 0 不是默认
        System.out.println("打印状态:" + mCategoryLst.get(position).is_default);
        // The string "1" marks the default address; any other value, including "0", leaves the box
        // clear.
        if (mCategoryLst.get(position).is_default.equals("1")) {
            this.viewHolder.is_default.setChecked(true);
        } else {
            this.viewHolder.is_default.setChecked(false);
        }
        // Sends the opposite of the stored flag: a row stored as "1" sends "0", and any other
        // sends "1". The stored entry is not changed here, so the box shows the tap until the
        // reply is handled.
        this.viewHolder.is_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCategoryLst.get(position).is_default.equals("1")) {
                    rightDatelist("0", mCategoryLst.get(position).getId());
                } else {
                    rightDatelist("1", mCategoryLst.get(position).getId());
                }
            }
        });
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

    /**
     * 默认与取消
     */
    private void rightDatelist(final String ismr, String id) {
        // The request body carries the saved appid, the fixed type "2", the flag to store, the
        // user's token and member id, and the address id.
        final String datePostUrl = NetConst.ADDSCMR;
        System.out.println("====>>默认与取消默认地址url:" + datePostUrl);
        JSONObject json1 = new JSONObject();
        try {
            json1.put("appid", SpUtil.get("appid", ""));
            json1.put("type", "2");
            json1.put("is_default", ismr);
            json1.put("api_token", UserInfoUtils.getInstance().getUser(mContext).getApi_token());
            json1.put("member_id", UserInfoUtils.getInstance().getUser(mContext).getMember_id());
            json1.put("id", id);

        } catch (JSONException e) {
            // A failed put is only printed, and the object built so far is still sent.
            e.printStackTrace();
        }
        String json = json1.toString();
        System.out.println("默认与取消默认地址post传json:" + json);
        // Both callbacks hand their outcome to handler as a Message instead of touching the
        // adapter or EventBus directly, so that work runs on the handler's thread.
        Okhttp3Utils.getInstance().doPostJson(datePostUrl, json, new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                try {
                    String responseText = response.body().string();
                    System.out.println("===>>默认与取消默认地址成功：" + responseText);
                    JSONObject json = new JSONObject(responseText);
                    // A non-"0" code sends what 2 twice, once here and once in the else branch
                    // below. The duplicate only refreshes the list a second time.
                    if (!(json.getString("code").equals("0"))) {
                        Message m = new Message();
                        m.what = 2;
                        handler.sendMessage(m);
                    }
                    // Code "0" becomes what 1; any other code, a parse error or a network failure
                    // becomes what 2.
                    if (json.getString("code").equals("0")) {
                        Message m = new Message();
                        m.what = 1;
                        handler.sendMessage(m);
                    } else {
                        Message m = new Message();
                        m.what = 2;
                        handler.sendMessage(m);
                    }
                } catch (Exception e) {
                    // Reached when the body cannot be read, the JSON is malformed or "code" is
                    // absent, and is treated like a failed request.
                    e.printStackTrace();
                    Message m = new Message();
                    m.what = 2;
                    handler.sendMessage(m);
                }


            }

            @Override
            public void failed(Call call, IOException e) {
                Message m = new Message();
                m.what = 2;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Created on the thread that builds the adapter, normally the main thread. It posts
     * EventBusIsXZ(1) only on success, and failure messages rebind the list to its stored state.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                EventBusIsXZ eventBusIsXZ=new EventBusIsXZ(1);
                EventBus.getDefault().post(eventBusIsXZ);
            } else if (msg.what == 2) {
                notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Every view that uses this listener received a position tag and a holder tag in
        // onBindViewHolder; the parse and the cast depend on both.
        final int pos = Integer.valueOf(view.getTag().toString());
        final AddressListAdapter.InForViewHolder holder = (AddressListAdapter.InForViewHolder) view.getTag(R.id.close_delete);
        if (null != mCategoryLst && mCategoryLst.size() > 0) {
            mCategoryLst.get(pos).getAddress_all();
        }
        // Each case passes the position on only when a listener was given, and closes the row's
        // swipe menu in either case.
        switch (view.getId()) {
            // 编辑
            case R.id.consigneeaddress_edit:
                if (mAddressListListener != null)
                    mAddressListListener.onItemEdit(pos);
                // This closes the swipe menu of the row that was tapped.
                holder.closeDelete.quickClose();
                break;
            // 设为默认
            case R.id.consigneeaddress_default:
                if (mAddressListListener != null)
                    mAddressListListener.onItemSetDefault(pos);
                holder.closeDelete.quickClose();
                break;
            // 删除
            case R.id.consigneeaddress_delete:
                if (mAddressListListener != null)
                    mAddressListListener.onItemDelete(pos);
                holder.closeDelete.quickClose();
                break;
            // 选中
            case R.id.consigneeaddress_ll:
                if (mAddressListListener != null)
                    mAddressListListener.onItemClick(pos);
                holder.closeDelete.quickClose();
                break;
        }
    }

    /**
     * Each callback receives the position the row had when it was last bound.
     */
    public interface AddressListListener {

        void onItemEdit(int pos);

        void onItemDelete(int pos);

        void onItemClick(int pos);

        void onItemSetDefault(int pos);
    }

    /**
     * ButterKnife.bind fills these fields through AddressListAdapter$InForViewHolder_ViewBinding,
     * so item_manager_address must contain all ten IDs.
     */
    public class InForViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.address_title_tv)
        TextView addressTitleTv;
        @BindView(R.id.address_detail_tv)
        TextView addressDetailTv;
        @BindView(R.id.name_phone)
        TextView namePhone;
        @BindView(R.id.consigneeaddress_edit)
        Button consigneeaddressEdit;
        @BindView(R.id.consigneeaddress_default)
        Button consigneeaddressDefault;
        @BindView(R.id.consigneeaddress_delete)
        Button consigneeaddressDelete;
        @BindView(R.id.close_delete)
        SwipeMenuLayout closeDelete;
        @BindView(R.id.consigneeaddress_ll)
        LinearLayout consigneeaddress_ll;
        @BindView(R.id.textmr)
        TextView textmr;
        @BindView(R.id.is_default)
        CheckBox is_default;

        public InForViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
