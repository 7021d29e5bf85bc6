/*
 * Shows orders as rows whose labels, times, button and tap targets depend on each order's numeric
 * status, and redraws the whole list once a second so the payment countdown of status-1 orders
 * moves. A Runnable that re-posts itself on a Handler drives the redraw. The constructor and
 * onAttachedToRecyclerView start it, while onDetachedFromRecyclerView and a destroyed owning
 * activity stop it. setData replaces the order list and addFootData extends it, and
 * onBindViewHolder reads that list for every row. Row taps and button taps start other activities,
 * passing the order id and type as string extras.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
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
import ixtatro.hsrd.com.ixtatro.activity.AddOrderZLActivity;
import ixtatro.hsrd.com.ixtatro.activity.PayListActivity;
import ixtatro.hsrd.com.ixtatro.activity.RideRouteActivity;
import ixtatro.hsrd.com.ixtatro.activity.StateTwoActivity;
import ixtatro.hsrd.com.ixtatro.model.OrderEntity;
import ixtatro.hsrd.com.ixtatro.utils.DateUtil;

public class OrderListAdapter extends RecyclerView.Adapter {
    /**
     * Created with the Looper of the thread that builds the adapter, so runnable, and every redraw
     * it triggers, runs on that thread.
     */
    Handler handler = new Handler();
    /**
     * Shared scratch value holding the seconds left to pay; it is recomputed for each status-1 row
     * while binding and is not kept per row.
     */
    long countdown_time = 0;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<OrderEntity>mCategoryLst;
    /**
     * The holder most recently bound; every onBindViewHolder call overwrites it.
     */
    private InForViewHolder viewHolder;


    /**
     * Field initializers, including runnable declared below, run before this constructor body, so
     * the post made here never receives null.
     */
    public OrderListAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mCategoryLst = new ArrayList<>();
        // Starts the one-second refresh loop once, at construction; run() re-posts itself, so the
        // loop keeps going until its callbacks are taken off the handler or the activity is destroyed.
        handler.postDelayed(runnable, 1000);
    }
 // refreshes the list every second so the payment countdown updates
 Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The loop ends once the owning activity is destroyed.
            if (mContext instanceof Activity && ((Activity) mContext).isDestroyed()) return;
            // Each tick schedules the next one a second later and then rebinds every row, not only
            // the status-1 rows.
            handler.postDelayed(this, 1000);
            notifyDataSetChanged();
        }
    };

    public void setData(List<OrderEntity>categoryLst) {
        if (categoryLst == null) {
            mCategoryLst = new ArrayList<>();
        } else {
            // The adapter keeps the caller's list object, so addFootData appends into that same
            // list; an unmodifiable list makes addFootData throw UnsupportedOperationException.
            mCategoryLst = categoryLst;
        }
        notifyDataSetChanged();
    }
    /**
     * Appends a page of orders after the current ones; a null page is ignored with no redraw,
     * while an empty page still triggers one.
     */
    public void addFootData(List<OrderEntity>list){
        if(list!=null){
            mCategoryLst.addAll(list);
            notifyDataSetChanged();
        }
    }
    public void setdefault(Boolean choiceVisibility) {
        notifyDataSetChanged();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Removing first keeps a single loop running: without it, re-attaching while the
        // constructor's post is still pending would start a second chain and double the redraw
        // rate.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Stops the loop while no RecyclerView shows the adapter; attaching again restarts it.
        handler.removeCallbacks(runnable);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InForViewHolder(mLayoutInflater.inflate(R.layout.item_order,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        viewHolder = (InForViewHolder) holder;
        // Each status sets the label, button text, time caption and time value; receiveOrderTime
        // visibility is set for statuses 1 to 10, so only other statuses keep the visibility left
        // by an earlier binding.
        if (mCategoryLst.get(position).getStatus() == 1) {
            // Status 1 is the only status that makes the button visible and computes a live
            // countdown.
            viewHolder.orderBtn.setVisibility(View.VISIBLE);
            viewHolder.orderStatus.setText("待支付");
            viewHolder.orderBtn.setText("立即支付");
            viewHolder.moneyTimeTv.setText("支付倒计时：");
            viewHolder.receiveOrderTime.setText("创建时间："+mCategoryLst.get(position).getCreated_at());
            viewHolder.receiveOrderTime.setVisibility(View.VISIBLE);
            // Example: paid_wait_at "5000" and a clock of 4,100,000 ms give 5000 − 4100 = 900
            // seconds, which DateUtil.addTimeMinute then formats. paid_wait_at must be a whole
            // number of seconds held in a string; otherwise Long.parseLong throws
            // NumberFormatException and the bind fails.
            countdown_time = Long.parseLong(mCategoryLst.get(position).getPaid_wait_at())- System.currentTimeMillis()/1000;
            // When the deadline has passed, moneyTime is cleared.
            if (countdown_time>0){

                viewHolder.moneyTime.setText(DateUtil.addTimeMinute(countdown_time));
            } else {
                viewHolder.moneyTime.setText("");
            }
        } else if (mCategoryLst.get(position).getStatus() == 2) {
            // From status 2 on, the button is hidden and the time row shows the paid_at value
            // instead of a countdown.
            viewHolder.orderBtn.setVisibility(View.GONE);
            viewHolder.orderStatus.setText("待发布");
            viewHolder.moneyTimeTv.setText("支付完成时间：");
            viewHolder.orderBtn.setText("再来一单");
            viewHolder.receiveOrderTime.setText("预计接单时间："+mCategoryLst.get(position).getReceipt_at());
            // Status 2 is the only status that sets receiveOrderTime to INVISIBLE, which hides its
            // text while keeping its space in the layout.
            viewHolder.receiveOrderTime.setVisibility(View.INVISIBLE);
            viewHolder.moneyTime.setText(mCategoryLst.get(position).getPaid_at());
        } else if (mCategoryLst.get(position).getStatus() == 3) {
            viewHolder.orderBtn.setVisibility(View.GONE);
            viewHolder.orderStatus.setText("取货中");
            viewHolder.moneyTimeTv.setText("支付完成时间：");
            viewHolder.orderBtn.setText("再来一单");
            viewHolder.receiveOrderTime.setText("预计取货时间："+mCategoryLst.get(position).getPickup_at());
            viewHolder.receiveOrderTime.setVisibility(View.VISIBLE);
            viewHolder.moneyTime.setText(mCategoryLst.get(position).getPaid_at());
        }else if(mCategoryLst.get(position).getStatus()==4){
            viewHolder.orderBtn.setVisibility(View.GONE);
            viewHolder.orderStatus.setText("配送中");
            viewHolder.moneyTimeTv.setText("支付完成时间：");
            viewHolder.orderBtn.setText("再来一单");
            viewHolder.receiveOrderTime.setText("预计送达时间："+mCategoryLst.get(position).getComplete_at());
            viewHolder.receiveOrderTime.setVisibility(View.VISIBLE);
            viewHolder.moneyTime.setText(mCategoryLst.get(position).getPaid_at());
            }else if(mCategoryLst.get(position).getStatus()==5){
            viewHolder.orderBtn.setVisibility(View.GONE);
            viewHolder.orderStatus.setText("待评价");
            viewHolder.moneyTimeTv.setText("支付完成时间：");
            viewHolder.orderBtn.setText("再来一单");
            // Statuses 5 and 6 both show the completion time, and 7, 8 and 9 all show the cancel
            // time; only the status label text tells these apart.
            viewHolder.receiveOrderTime.setText("完成时间："+mCategoryLst.get(position).getSj_complete_at());
            viewHolder.receiveOrderTime.setVisibility(View.VISIBLE);
            viewHolder.moneyTime.setText(mCategoryLst.get(position).getPaid_at());
        }else if(mCategoryLst.get(position).getStatus()==6){
            viewHolder.orderBtn.setVisibility(View.GONE);
            viewHolder.orderStatus.setText("已评价");
            viewHolder.moneyTimeTv.setText("支付完成时间：");
            viewHolder.orderBtn.setText("再来一单");
            viewHolder.receiveOrderTime.setText("完成时间："+mCategoryLst.get(position).getSj_complete_at());
            viewHolder.receiveOrderTime.setVisibility(View.VISIBLE);
            viewHolder.moneyTime.setText(mCategoryLst.get(position).getPaid_at());
        }else if(mCategoryLst.get(position).getStatus()==7){
            viewHolder.orderBtn.setVisibility(View.GONE);
            viewHolder.orderStatus.setText("已申请退款");
            viewHolder.moneyTimeTv.setText("支付完成时间：");
            viewHolder.orderBtn.setText("再来一单");
            viewHolder.receiveOrderTime.setText("取消时间："+mCategoryLst.get(position).getSj_cancel_at());
            viewHolder.receiveOrderTime.setVisibility(View.VISIBLE);
            viewHolder.moneyTime.setText(mCategoryLst.get(position).getPaid_at());
        }else if(mCategoryLst.get(position).getStatus()==8){
            viewHolder.orderBtn.setVisibility(View.GONE);
            viewHolder.orderStatus.setText("退款审查中");
            viewHolder.moneyTimeTv.setText("支付完成时间：");
            viewHolder.orderBtn.setText("再来一单");
            viewHolder.receiveOrderTime.setText("取消时间："+mCategoryLst.get(position).getSj_cancel_at());
            viewHolder.receiveOrderTime.setVisibility(View.VISIBLE);
            viewHolder.moneyTime.setText(mCategoryLst.get(position).getPaid_at());
        }else if(mCategoryLst.get(position).getStatus()==9){
            viewHolder.orderBtn.setVisibility(View.GONE);
            viewHolder.orderStatus.setText("退款完毕");
            viewHolder.moneyTimeTv.setText("支付完成时间：");
            viewHolder.orderBtn.setText("再来一单");
            viewHolder.receiveOrderTime.setText("取消时间："+mCategoryLst.get(position).getSj_cancel_at());
            viewHolder.receiveOrderTime.setVisibility(View.VISIBLE);
            viewHolder.moneyTime.setText(mCategoryLst.get(position).getPaid_at());
        }else if(mCategoryLst.get(position).getStatus()==10){
            viewHolder.orderBtn.setVisibility(View.GONE);
            viewHolder.orderStatus.setText("关闭订单");
            // Status 10 differs from the other non-payment statuses: the time row shows created_at
            // under its own caption, and receiveOrderTime shows closed_at.
            viewHolder.moneyTimeTv.setText("生成时间：");
            viewHolder.orderBtn.setText("再来一单");
            viewHolder.receiveOrderTime.setText("关闭时间："+mCategoryLst.get(position).getClosed_at());
            viewHolder.receiveOrderTime.setVisibility(View.VISIBLE);
            viewHolder.moneyTime.setText(mCategoryLst.get(position).getCreated_at());
        }
        // Address and contact parts are joined with a space by string concatenation, so a null
        // part appears as the text "null".
        viewHolder.pickUpAddress.setText(mCategoryLst.get(position).getStart_address()+" "+mCategoryLst.get(position).getStart_address_doorplate());
        viewHolder.pickUpPhone.setText(mCategoryLst.get(position).getStart_address_phone());
        viewHolder.receiveAddressTv.setText(mCategoryLst.get(position).getEnd_address()+" "+mCategoryLst.get(position).getEnd_address_doorplate());
        viewHolder.receiveNamePhone.setText(mCategoryLst.get(position).getEnd_address_name()+" "+mCategoryLst.get(position).getEnd_address_phone());
        // Prefixing "" converts the amount to a String for setText, whatever the getter's type.
        viewHolder.orderMoneyTv.setText(""+mCategoryLst.get(position).getMoney());
        viewHolder.Textly.setText(mCategoryLst.get(position).getSource());
        viewHolder.orderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener looks up the captured position when tapped, not at bind time; the
                // per-second redraw replaces it with a fresh listener on every tick.
                if(mCategoryLst.get(position).getStatus()==1){
                    Intent intent1 = new Intent(mContext, PayListActivity.class);
                    // Every extra is a string built by concatenation except order_state, which
                    // carries the status value unchanged.
                    intent1.putExtra("order_id",""+mCategoryLst.get(position).getOrder_id());
                    intent1.putExtra("order_type",""+mCategoryLst.get(position).getOrder_type());
                    intent1.putExtra("order_money",""+mCategoryLst.get(position).getMoney());
                    intent1.putExtra("countdown",""+mCategoryLst.get(position).getPaid_wait_at());
                    intent1.putExtra("order_state",mCategoryLst.get(position).getStatus());
                    mContext.startActivity(intent1);
                }else {
                    // Any status other than 1 opens AddOrderZLActivity and passes only the order
                    // id.
                    Intent intent1 = new Intent(mContext, AddOrderZLActivity.class);
                    intent1.putExtra("order_id", "" + mCategoryLst.get(position).getOrder_id());
                    mContext.startActivity(intent1);
                    // Writes the order id to standard output on each such tap.
                    System.out.println("再来一单测试------>" + mCategoryLst.get(position).getOrder_id());
                }

            }
        });
        viewHolder.order_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status-2 rows open StateTwoActivity, and every other status, including 1, opens
                // RideRouteActivity; both receive the id and type as string extras.
                if (mCategoryLst.get(position).getStatus() == 2) {
                    Intent intent = new Intent(mContext,StateTwoActivity.class);
                    intent.putExtra("order_id", "" + mCategoryLst.get(position).getOrder_id());
                    intent.putExtra("order_type", "" + mCategoryLst.get(position).getOrder_type());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, RideRouteActivity.class);
                    intent.putExtra("order_id", "" + mCategoryLst.get(position).getOrder_id());
                    intent.putExtra("order_type", "" + mCategoryLst.get(position).getOrder_type());
                    mContext.startActivity(intent);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Returns zero for either a null or an empty list.
        if(mCategoryLst!=null&&mCategoryLst.size()>0){
            return mCategoryLst.size();
        }else {
            return 0;
        }
    }

    /**
     * The fields are package-private so the binding class in the same package can assign them;
     * ButterKnife.bind in the constructor fills all twelve.
     */
    public class InForViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.receive_order_time)
        TextView receiveOrderTime;
        @BindView(R.id.order_status)
        TextView orderStatus;
        @BindView(R.id.pick_up_address)
        TextView pickUpAddress;
        @BindView(R.id.pick_up_phone)
        TextView pickUpPhone;
        @BindView(R.id.receive_address_tv)
        TextView receiveAddressTv;
        @BindView(R.id.receive_name_phone)
        TextView receiveNamePhone;
        @BindView(R.id.order_money_tv)
        TextView orderMoneyTv;
        @BindView(R.id.textly)
        TextView Textly;
        @BindView(R.id.money_time_tv)
        TextView moneyTimeTv;
        @BindView(R.id.money_time)
        TextView moneyTime;
        @BindView(R.id.order_btn)
        TextView orderBtn;
        @BindView(R.id.order_item)
        LinearLayout order_item;

        public InForViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
