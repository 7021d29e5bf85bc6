/*
 * Shows invoiceable orders in a RecyclerView with a checkbox on each row, and tracks the selected
 * order ids and their summed amount. Single checks, select-all (isqx) and clear-all (iswqx) update
 * listid and totalMoney, and each one posts an EventBus event with the selection state and count.
 * qkp opens AddRiseActivity with the ids and the total to two decimals, or shows a toast when
 * nothing is selected. Row taps and long presses go by position to an optional IsetOnc listener.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.activity.AddRiseActivity;
import ixtatro.hsrd.com.ixtatro.evenbus.EventBusIsCheckCll;
import ixtatro.hsrd.com.ixtatro.model.InvoicedListBean;
import ixtatro.hsrd.com.ixtatro.utils.ToastUtils;

public class InvoicedListAdapter extends RecyclerView.Adapter<InvoicedListAdapter.ViewHolder> {

    private List<InvoicedListBean> list;
    private Context context;
    /**
     * Holds the ids of selected orders and stays in step with totalMoney: adding or removing an id
     * adds or subtracts that order's money.
     */
    private List<String> listid = new ArrayList<>();
    /**
     * Sum of the money of the orders whose ids are in listid.
     */
    private double totalMoney = 0;

    public InvoicedListAdapter(List<InvoicedListBean> list, Context context) {
        this.list = list;
        this.context = context;

    }

    /**
     * Appends a page instead of replacing the list, and inserts only the new range. For example,
     * with 10 rows present and 5 added, rows 10 to 14 are inserted. Null input does nothing.
     */
    public void setData(List<InvoicedListBean> list) {
        if (list == null) {
            return;
        }
        int index = 0;
        try {
            // If reading the size fails, index stays 0.
            index = this.list.size();
        } catch (Exception e) {

        }
        try {
            this.list.addAll(list);
            notifyItemRangeInserted(index, list.size());
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invoicedlist_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.texttime.setText(list.get(position).created_at);
        holder.texttype.setText(list.get(position).order_type);
        holder.start_address_detail.setText(list.get(position).start_address);
        holder.end_address_tv.setText(list.get(position).end_address);
        holder.textjg.setText(list.get(position).money + "元");
        // The checkbox state comes from the bean, so a recycled row shows the choice for its own
        // order.
        holder.check_box.setChecked(list.get(position).isChoosed());
        holder.check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoicedListBean data = list.get(position);
                CheckBox cb = (CheckBox) v;
                data.setChoosed(cb.isChecked());
                holder.check_box.setChecked(cb.isChecked());
                if (cb.isChecked()) {


                    // An id that is already selected is not added or counted again; qkp also
                    // removes duplicates with a set before building the extra.
                    if (!listid.contains(list.get(position).id)) {
                        listid.add(list.get(position).id);

                        totalMoney += list.get(position).money;
                    }
                    postSelectionStatus();
                } else {
                    // Unchecking removes the id by value and subtracts the money. The size check
                    // skips both steps when nothing is selected.
                    if (listid.size() > 0) {
                        listid.remove(list.get(position).id);
                        totalMoney -= list.get(position).money;
                    }
                    postSelectionStatus();
                }
            }
        });
        // The row click listeners report the position stored here on the tag.
        holder.itemView.setTag(position);

    }

    /**
     * Marks every order as chosen and rebuilds listid and totalMoney from scratch. For example,
     * three orders of 10, 20 and 5.5 give three ids and a total of 35.5. It returns true.
     */
    public boolean isqx() {
        totalMoney = 0;
        // drop earlier single selections so no id is counted twice
        listid.clear();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChoosed(true);
            listid.add(list.get(i).id);
            totalMoney += list.get(i).money;
        }
        postSelectionStatus();
        return true;
    }

    /**
     * Marks every order as unchosen, zeroes the total, removes each order's id from listid, and
     * returns true.
     */
    public boolean iswqx() {
        totalMoney = 0;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChoosed(false);
            if (listid.size() > 0) {
                listid.remove(list.get(i).id);
            }
        }
        postSelectionStatus();
        return true;
    }

    // posts 1 when every item is selected, otherwise 2, together with the selected count
    private void postSelectionStatus() {
        if (listid.size() == list.size()) {
            EventBusIsCheckCll m = new EventBusIsCheckCll(1, listid.size());
            EventBus.getDefault().post(m);
        } else {
            EventBusIsCheckCll m = new EventBusIsCheckCll(2, listid.size());
            EventBus.getDefault().post(m);
        }
    }

    @Override
    public int getItemCount() {
        System.out.println("长度为:" + list.size());
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView texttime; //时间
        TextView texttype; //服务类型
        TextView start_address_detail;  //起点
        TextView end_address_tv;   // 终点
        TextView textjg; //金额
        CheckBox check_box; //是否选中

        public ViewHolder(final View itemView) {
            super(itemView);
            texttime = (TextView) itemView.findViewById(R.id.texttime);
            texttype = (TextView) itemView.findViewById(R.id.texttype);
            start_address_detail = (TextView) itemView.findViewById(R.id.start_address_detail);
            end_address_tv = (TextView) itemView.findViewById(R.id.end_address_tv);
            textjg = (TextView) itemView.findViewById(R.id.textjg);
            check_box = (CheckBox) itemView.findViewById(R.id.check_box);
            // Click and long-press handlers read the position from the tag set in
            // onBindViewHolder. Nothing happens when no IsetOnc is registered.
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
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
    }

    private IsetOnc isetonc;


    interface IsetOnc {
        void setOnClickList(int i);

        void setOnLongClickList(int i);
    }

    public void setOnItem(IsetOnc isetOnc) {
        this.isetonc = isetOnc;
    }

    /**
     * Builds the invoice request from the current selection, and always returns 0.
     */
    public int qkp() {
        if (listid.size() > 0) {
            // The "#.00" pattern gives two decimals and drops a leading zero below 1, so 35.5
            // becomes "35.50" and 0.5 becomes ".50".
            DecimalFormat df = new DecimalFormat("#.00");
            String je = df.format(totalMoney);
            // HashSet.toString gives "[a, b]", and the two substring calls strip the brackets to
            // leave "a, b". The order of the ids follows the set, not the order of selection.
            String str = new HashSet<>(listid).toString();
            str = str.substring(0, str.length() - 1);
            str = str.substring(1, str.length());
            context.startActivity(new Intent(context, AddRiseActivity.class).putExtra("type", "2").putExtra("listid", str).putExtra("je", je));

        } else {
            ToastUtils.ToastCllShow("请选择开票订单");
        }
        return 0;
    }


}
