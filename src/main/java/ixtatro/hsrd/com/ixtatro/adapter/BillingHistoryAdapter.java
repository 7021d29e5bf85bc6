/*
 * Shows invoice history rows, each with a date, invoice type, title, amount, email and status
 * label, and opens a follow-up screen when the row's linback area is tapped. Invoice types "2" and
 * "3" choose between a personal row without a tax number and a company row with one. Statuses "1"
 * and "2" choose the label and which activity a tap starts. As in the sibling adapters, setData
 * appends to the caller's list, and each bind stores the position as the view tag for the optional
 * IsetOnc callback.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.activity.BillingDetails;
import ixtatro.hsrd.com.ixtatro.activity.StatusActivity;
import ixtatro.hsrd.com.ixtatro.model.BillingHistoryBean;

public class BillingHistoryAdapter extends RecyclerView.Adapter<BillingHistoryAdapter.ViewHolder> {
    /**
     * Shared with the caller and grown in place by setData.
     */
    private List<BillingHistoryBean> list;
    private Context context;
    private IsetOnc isetonc;

    interface IsetOnc {
        void setOnClickList(int index);

        void setOnLongClickList(int index);
    }

    public BillingHistoryAdapter(List<BillingHistoryBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Appends to the shared list. Notification starts at the old size.
     */
    public void setData(List<BillingHistoryBean> list) {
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.billinghistory_item, parent, false);
        // 实例化viewholder
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.texttime.setText(list.get(position).created_at);

        //发票类型	2个人 3公司
        if (list.get(position).invoice_type.equals("2")) {
            // Personal invoices carry no tax number, so the number row is hidden.
            holder.textfptype.setText("个人");
            holder.linearfpsh.setVisibility(View.GONE);
        } else if (list.get(position).invoice_type.equals("3")) {
            holder.textfptype.setText("公司");
            holder.linearfpsh.setVisibility(View.VISIBLE);
            holder.textsh.setText(list.get(position).number);
        }
        holder.textname.setText(list.get(position).title);
        holder.textje.setText(list.get(position).money + "元");
        holder.textyx.setText(list.get(position).email);

        // Status "1" reads as issued and "2" as processing; any other value keeps the label from
        // the view's previous binding.
        if (list.get(position).status.equals("1")) {
            holder.textan.setText("已开票");
        } else if (list.get(position).status.equals("2")) {
            holder.textan.setText("处理中");
        }
        // 点击不做处理
        holder.textan.setOnClickListener(new View.OnClickListener() {
            // Registering a listener, even an empty one, makes the label clickable, so taps on it
            // are consumed here rather than passed to enclosing views.
            @Override
            public void onClick(View view) {
            }
        });

        //点击跳转
        holder.linback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //1已开票 2处理中
                if (list.get(position).status.equals("1")) {
                    // Issued invoices open BillingDetails with the invoice id under the "id"
                    // extra.
                    context.startActivity(new Intent(context, BillingDetails.class)
                            .putExtra("id", list.get(position).id));


                } else {
                    // Any status other than "1", not only "2", opens StatusActivity with type "1".
                    context.startActivity(new Intent(context, StatusActivity.class)
                            .putExtra("type", "1"));
                }

            }
        });

        // The ViewHolder's listeners read this back as an int, so it must be refreshed on every
        // bind.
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
        TextView texttime, textfptype, textsh, textje, textyx, textan, textname;
        LinearLayout linearfpsh, linback;


        public ViewHolder(final View itemView) {
            super(itemView);
            texttime = itemView.findViewById(R.id.texttime);
            textfptype = itemView.findViewById(R.id.textfptype);
            linearfpsh = itemView.findViewById(R.id.linearfpsh);
            textsh = itemView.findViewById(R.id.textsh);
            textje = itemView.findViewById(R.id.textje);
            textyx = itemView.findViewById(R.id.textyx);
            textan = itemView.findViewById(R.id.textan);
            linback = itemView.findViewById(R.id.linback);
            textname = itemView.findViewById(R.id.textname);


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
                    // Consumes the long press whether or not a callback is set.
                    return true;
                }
            });
        }
    }
}
