package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;

/**
 * The "data" object of the createOrder2 reply: the new order's id and the time (unix seconds, as
 * a string) until which it waits for payment. Both go on to the payment list.
 */
public class AddOrderCllBean implements Serializable {
    public String order_id;
    public String paid_wait_at;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPaid_wait_at() {
        return paid_wait_at;
    }

    public void setPaid_wait_at(String paid_wait_at) {
        this.paid_wait_at = paid_wait_at;
    }
}
