/*
 * Shows address search results in a RecyclerView, one row per AddressPoiBean with its short and
 * full address, and broadcasts the chosen place over the default EventBus. Rows are appended
 * through setData, and tapping a row's item_ll posts an EventBusIsXD and an EventBusIsAddress
 * built from the same bean, so any subscriber to either event type learns the pick. Clicks on the
 * row view itself go instead to an optional IsetOnc callback, which reads the position that
 * onBindViewHolder stored as the view tag. A private request method reports its outcome through
 * the handler field, which turns a success into an EventBusIsManagement post.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.evenbus.EventBusIsAddress;
import ixtatro.hsrd.com.ixtatro.evenbus.EventBusIsManagement;
import ixtatro.hsrd.com.ixtatro.evenbus.EventBusIsXD;
import ixtatro.hsrd.com.ixtatro.model.AddressPoiBean;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;

public class AddressSearchAdapter extends RecyclerView.Adapter<AddressSearchAdapter.ViewHolder> {
    /**
     * Held by reference, not copied: setData appends into this same list object, so the caller's
     * list grows with it.
     */
    private List<AddressPoiBean> list;
    private Context context;
    /**
     * Optional row callback that stays null until setOnItem is called; while it is null, taps and
     * long presses on the row view do nothing, though a long press is still consumed.
     */
    private IsetOnc isetonc;


    /**
     * Receives the adapter position of a tapped or long-pressed row, taken from the tag set in
     * onBindViewHolder.
     */
    interface IsetOnc {
        void setOnClickList(int index);

        void setOnLongClickList(int index);
    }

    public AddressSearchAdapter(List<AddressPoiBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Appends a page of results and notifies only the inserted range, starting at the old size;
     * for example, 5 held items plus 3 new ones announce positions 5 to 7. A null argument is
     * ignored, and if the held list is null, the size call fails, positionStart stays 0, and the
     * addAll failure is caught and printed.
     */
    public void setData(List<AddressPoiBean> list) {
        if (list != null) {
            int positionStart = 0;
            try {
                positionStart = this.list.size();
            } catch (Exception e) {
            }
            try {
                this.list.addAll(list);
                notifyItemRangeInserted(positionStart, list.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化展示的view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shops, parent, false);
        // 实例化viewholder
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // address fills the title line and address_all fills the detail line.
        holder.name.setText(list.get(position).address);
        holder.address.setText(list.get(position).address_all);
        holder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both events carry the same bean fields but take them in different constructor
                // orders (adcode first here, address first below), so keep each order matched to
                // its own event class.
                EventBusIsXD eventBusIsXD = new EventBusIsXD(list.get(position).adcode,
                        list.get(position).jd,
                        list.get(position).wd,
                        list.get(position).address,
                        list.get(position).address_all);
                EventBus.getDefault().post(eventBusIsXD);

                EventBusIsAddress eventBusIsAddress = new EventBusIsAddress(list.get(position).address,
                        list.get(position).address_all,
                        list.get(position).jd,
                        list.get(position).wd,
                        list.get(position).adcode
                        );
                EventBus.getDefault().post(eventBusIsAddress);

            }
        });

        // The constructor's click listeners unbox this tag as an int, so it must be set on every
        // bind to point at the row's current position.
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItem(IsetOnc isetonc) {
        this.isetonc = isetonc;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, address;
        LinearLayout item_ll;

        public ViewHolder(final View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            address = itemView.findViewById(R.id.address);
            item_ll = itemView.findViewById(R.id.item_ll);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isetonc != null) {
                        isetonc.setOnClickList((int) itemView.getTag());
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (isetonc != null) {
                        isetonc.setOnLongClickList((int) itemView.getTag());
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Runs on the thread whose Looper was current when the adapter was built; only what == 1 posts
     * EventBusIsManagement(1), and other codes post nothing.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                EventBusIsManagement eventBusIsManagement = new EventBusIsManagement(1);
                EventBus.getDefault().post(eventBusIsManagement);
            }
        }
    };

    /**
     * 删除精选骑士或屏蔽骑士
     *
     * @param type  骑士类型
     * @param qu_id 骑士Id
     */
    private void rightDatelist(String type, String qu_id) {
        final String urllist = NetConst.SCQS;
        System.out.println("====>>删除精选骑士或屏蔽骑士url:" + urllist);

        // In the request body, type is fixed at "2", qs_type and rider_id come from the arguments,
        // and the token and member id are read from the stored user on each call.
        final JSONObject objectmsg = new JSONObject();
        try {
            objectmsg.put("appid", SpUtil.get("appid", ""));
            objectmsg.put("type", "2");
            objectmsg.put("qs_type", type);
            objectmsg.put("api_token", UserInfoUtils.getInstance().getUser(context).getApi_token());
            objectmsg.put("member_id", UserInfoUtils.getInstance().getUser(context).getMember_id());
            objectmsg.put("rider_id", qu_id);   //	骑士ID
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String st = objectmsg.toString();
        System.out.println("删除精选骑士或屏蔽骑士post传json:" + st);
        // The reply's code field decides the outcome: "0" sends what 1 to the handler, which posts
        // the management event; other codes and network failures send what 2, which the handler
        // ignores; an exception while reading or parsing the body sends nothing.
        Okhttp3Utils.getInstance().doPostJson(urllist, st,
                new Okhttp3Utils.MyNetCall() {
                    @Override
                    public void success(Call call, Response response)
                            throws IOException {
                        try {
                            String json = response.body().string();
                            System.out.println("===>>删除精选骑士或屏蔽骑士成功：" + json);
                            JSONObject jsonObject = new JSONObject(json);
                            if (!jsonObject.getString("code").equals("0")) {
                                Message ms = new Message();
                                ms.what = 2;
                                handler.sendMessage(ms);
                            }
                            if (jsonObject.getString("code").equals("0")) {
                                Message msg = new Message();
                                msg.what = 1;
                                handler.sendMessage(msg);
                            } else {
                                Message msg = new Message();
                                msg.what = 2;
                                handler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void failed(Call call, IOException e) {
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                });

    }
}
