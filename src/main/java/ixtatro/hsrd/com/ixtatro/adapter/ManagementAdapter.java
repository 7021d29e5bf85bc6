/*
 * Lists people in a RecyclerView with an avatar, name and phone per row. Each row's action label
 * sends a removal request for that row's rider_id. The adapter's type string sets both the label
 * text and the qs_type in the request, so it must match the list on screen. A reply with code "0"
 * becomes a message on the adapter's Handler, which posts EventBusIsManagement(1) on the default
 * EventBus so the list's owner can reload. Row taps and long presses go to an optional IsetOnc
 * callback, using the position stored as the row's tag.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.evenbus.EventBusIsManagement;
import ixtatro.hsrd.com.ixtatro.model.ManagementBean;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.utils.Okhttp3Utils;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;
import ixtatro.hsrd.com.ixtatro.view.RoundImageView;

public class ManagementAdapter extends RecyclerView.Adapter<ManagementAdapter.ViewHolder> {

    private Context context;
    private List<ManagementBean> list;
    /**
     * Compared with "1" on every bind and click, so it must not be null; it is also sent unchanged
     * as qs_type.
     */
    private String type;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only what 1, sent for a reply with code "0", has an effect; the value 2 used for
                // other replies and for failures lands in default and does nothing.
                case 1:
                    EventBusIsManagement bus = new EventBusIsManagement(1);
                    EventBus.getDefault().post(bus);
                    break;   //精选快递员或屏蔽快递员   或删除
                default:
                    break;
            }
        }
    };

    public ManagementAdapter(List<ManagementBean> list, Context context, String type) {
        this.list = list;
        this.context = context;
        this.type = type;
    }

    /**
     * Appends rather than replaces: the old size is read first so the insert starts at the old
     * end, e.g. 5 rows plus 3 new gives notifyItemRangeInserted(5, 3). A null argument is ignored.
     * If the held list is null, i stays 0, addAll throws and the exception is only printed.
     */
    public void setData(List<ManagementBean> list) {
        if (list != null) {
            int i = 0;

            try {
                i = this.list.size();
            } catch (Exception ex) {
            }


            try {
                this.list.addAll(list);
                notifyItemRangeInserted(i, list.size());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RoundImageView head_iv;   //头像
        TextView textname, textdh, textsc;

        public ViewHolder(View itemView) {
            super(itemView);
            head_iv = (RoundImageView) itemView.findViewById(R.id.head_iv);

            textname = (TextView) itemView.findViewById(R.id.textname);  //名字
            textdh = (TextView) itemView.findViewById(R.id.textdh);  //电话
            textsc = (TextView) itemView.findViewById(R.id.textsc);  //删除    移除

            // The Integer tag is written in onBindViewHolder, so the callback gets the position
            // the row had when it was last bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isetonc != null) {
                        isetonc.setOnClickList((Integer) itemView.getTag());
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (isetonc != null) {
                        isetonc.setOnLongClickList((Integer) itemView.getTag());
                    }
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                }
            });
        }

    }

    private IsetOnc isetonc;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.managementknight_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Glide.with(context).load(list.get(position).avater).into(holder.head_iv);  //头像

        holder.textname.setText(list.get(position).name);  //名字
        holder.textdh.setText(list.get(position).phone);  //电话

        // Type "1" shows one label and any other value shows the other.
        if (type.equals("1")) {
            holder.textsc.setText("删除");  //删除   精选优质
        } else {
            holder.textsc.setText("移除");      //移除
        }

        // Sends the request for this row's rider_id with the adapter's type; position is the one
        // captured when the row was bound, not read at click time.
        holder.textsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("1")) {
                    rightDatelist(type, list.get(position).rider_id);  //0:移除快递员  1:删除精选快递员    2:删除屏蔽快递员
                } else {
                    rightDatelist(type, list.get(position).rider_id);  //0:移除快递员  1:删除精选快递员    2:删除屏蔽快递员
                }

            }
        });

        holder.itemView.setTag(position);
    }

    public void setOnItem(IsetOnc isetonc) {
        this.isetonc = isetonc;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    interface IsetOnc {
        void setOnClickList(int position);

        void setOnLongClickList(int position);
    }

    /**
     * 删除精选快递员或屏蔽快递员
     */
    private void rightDatelist(final String qsType, String riderId) {
        String urlList = NetConst.SCQS;  //删除精选快递员或屏蔽快递员
        System.out.println("====>>删除精选骑士或屏蔽骑士url:" + urlList);

        // The fixed "type" of "2" goes into every request, while qs_type carries the adapter's
        // type.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", SpUtil.get("appid", ""));
            jsonObject.put("type", "2");  //type=0:精选快递员   1:屏蔽快递员    2:移除快递    qs_type=0:移除快递员   1:删除精选快递员    2:删除屏蔽快递员

            jsonObject.put("qs_type", qsType);  //0:移除快递员  1:删除精选快递员    2:删除屏蔽快递员

            jsonObject.put("api_token", UserInfoUtils.getInstance().getUser(context).getApi_token());  //token值
            jsonObject.put("member_id", UserInfoUtils.getInstance().getUser(context).getMember_id()); //会员账户
            jsonObject.put("rider_id", riderId); //骑士id
        } catch (JSONException e) {
            // Only printed, so the body is still sent with whatever keys were put before the
            // failure.
            e.printStackTrace();
        }
        String prostr = jsonObject.toString();
        System.out.println("删除精选骑士或屏蔽骑士post传json:" + prostr);
        Okhttp3Utils.getInstance().doPostJson(urlList, prostr, new Okhttp3Utils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                try {
                    // The body is read once into StRes. The JSON must hold a "code" field, or
                    // getString throws and the empty catch below drops the reply with no message
                    // sent.
                    String StRes = response.body().string();
                    System.out.println("===>>删除精选骑士或屏蔽骑士成功：" + StRes);
                    final JSONObject jo = new JSONObject(StRes);
                    if (!jo.getString("code").equals("0")) {
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                    }

                    // Only code "0" reaches the handler's case 1 and its refresh event.
                    if (jo.getString("code").equals("0")) {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                // A transport failure also maps to what 2, so it shows nothing.
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }

        });
    }

}
