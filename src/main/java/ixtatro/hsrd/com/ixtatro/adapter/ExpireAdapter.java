/*
 * Shows a list of expired coupons in a RecyclerView, one item_expire_coupon row per
 * ConponModelManger. setData installs or replaces the list, and addFootData appends more entries
 * to it. Both calls redraw every row. onBindViewHolder copies name, condition, end date and value
 * into the row's TextViews. A money coupon and a discount coupon show the value in different ways.
 */
package ixtatro.hsrd.com.ixtatro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.ConponModelManger;
import ixtatro.hsrd.com.ixtatro.model.LableEntity;

public class ExpireAdapter extends RecyclerView.Adapter<ExpireAdapter.ViewHolder> {

        Context context;
        /**
         * This stays null until setData runs. getItemCount and onBindViewHolder treat null as an
         * empty list.
         */
        List<ConponModelManger> list;
        public static int index = 0;
    ExpireAdapter.OnClick onClick;

        public void setOnClick(ExpireAdapter.OnClick onClick) {
            this.onClick = onClick;
        }

        public ExpireAdapter(Context context) {
            this.context = context;
        }

        /**
         * Appends to the list that setData installed and redraws all rows; a null argument is
         * ignored. setData must run first, because list starts as null.
         */
        public void addFootData(List<ConponModelManger> data){
            if(data == null){
                return;
            }
            list.addAll(data);
            notifyDataSetChanged();
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expire_coupon,parent,false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            if(list != null){
                holder.couponTitleTv.setText(list.get(position).getName());//卡券标题
                holder.couponTotalTv.setText(list.get(position).getCondition());
                holder.couponTimeTv.setText("有效期至"+list.get(position).getEnd_at());//卡券失效日期
                holder.couponClassTv.setText(list.get(position).getCondition());//卡券门槛
                if("money".equals(list.get(position).getResult_type())){//金额券
                    holder.moneyLabelTv.setVisibility(View.VISIBLE);
                    holder.couponMoneyTv.setText(list.get(position).getResult());//卡券面值
                }else {//折扣券
                    holder.moneyLabelTv.setVisibility(View.GONE);
                    holder.couponMoneyTv.setText(list.get(position).getResult()+"折");
                }
            }
        }

        @Override
        public int getItemCount() {
            return  list != null ? list.size() : 0;
        }

        /**
         * A null argument becomes an empty list, so no rows show. A non-null list is stored by
         * reference, so later changes the caller makes to it reach the adapter.
         */
        public void setData(List<ConponModelManger> data) {
            if(data == null){
                list =  new ArrayList<>();
            }else {
                list = data;
            }


            notifyDataSetChanged();
        }

        /**
         * Item点击事件
         */
        public interface OnClick{
            void onClick(LableEntity entity);
        }

        public  class ViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.coupon_money_tv)
            TextView couponMoneyTv;//卡券面值
            @BindView(R.id.coupon_total_tv)
            TextView couponTotalTv;
            @BindView(R.id.coupon_title_tv)
            TextView couponTitleTv;//卡券标题
            @BindView(R.id.coupon_class_tv)
            TextView couponClassTv;//卡券门槛
            @BindView(R.id.coupon_time_tv)
            TextView couponTimeTv;//卡券失效时间
            @BindView(R.id.money_label_tv)
            TextView moneyLabelTv;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
}
