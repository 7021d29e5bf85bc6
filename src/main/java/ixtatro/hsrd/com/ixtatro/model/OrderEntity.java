/*
 * Holds one order as a mutable, serializable record: an int id, a serial string, a double amount,
 * an int status, start and end contact and address strings, and a set of _at fields kept as plain
 * strings. Each private field has one getter and one setter that store and return the value
 * unchanged, with no parsing, validation or cross-field checks. Nothing ties status to which _at
 * fields are filled. It also implements Model, answering replaceKeyFromPropertyName with an empty
 * array.
 */
package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and instances serialized before the change fail to read back.
 */
public class OrderEntity implements Serializable,Model{
    /**
     * Primitive, so an entity that was never set reads back as 0 rather than null, and that cannot
     * be told apart from a real id of 0.
     */
    private int order_id;
    private String order_sn;
    /**
     * Held as a binary double, so decimal amounts such as 0.1 are not exact; rounding is left to
     * whoever formats or sums them.
     */
    private double money;
    /**
     * Any int is accepted, and an unset status reads as 0. OrderXQBean keeps its status as a
     * String, so moving values between the two needs a parse.
     */
    private int status;
    private String order_type;
    /**
     * Like every _at field here, this is a String stored verbatim: null until set, in whatever
     * format the caller supplied, and never compared or parsed by this class.
     */
    private String closed_at;
    private String pickup_at;
    private String paid_at;
    private String start_address_name;
    private String start_address_phone;
    private String start_address;
    private String start_address_doorplate;
    private String end_address_name;
    private String end_address_phone;
    private String end_address;
    private String end_address_doorplate;
    private String created_at;
    private String paid_wait_at;
    private String complete_at;
    private String sj_cancel_at;
    private String sj_complete_at;

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    /**
     * Declared among the accessors, but these are ordinary instance fields like the rest and join
     * the serialized form.
     */
    private String source;
    private String receipt_at;
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getReceipt_at() {
        return receipt_at;
    }

    public void setReceipt_at(String receipt_at) {
        this.receipt_at = receipt_at;
    }

    public String getPaid_at() {
        return paid_at;
    }

    public void setPaid_at(String paid_at) {
        this.paid_at = paid_at;
    }

    public String getClosed_at() {
        return closed_at;
    }

    public void setClosed_at(String closed_at) {
        this.closed_at = closed_at;
    }

    public String getSj_cancel_at() {
        return sj_cancel_at;
    }

    public void setSj_cancel_at(String sj_cancel_at) {
        this.sj_cancel_at = sj_cancel_at;
    }

    public String getSj_complete_at() {
        return sj_complete_at;
    }

    public void setSj_complete_at(String sj_complete_at) {
        this.sj_complete_at = sj_complete_at;
    }

    public String getComplete_at() {
        return complete_at;
    }

    public void setComplete_at(String complete_at) {
        this.complete_at = complete_at;
    }

    public String getPickup_at() {
        return pickup_at;
    }

    public void setPickup_at(String pickup_at) {
        this.pickup_at = pickup_at;
    }

    /**
     * Builds a new zero-length array on each call rather than sharing one, so two calls never
     * return the same array instance.
     */
    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[0];
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStart_address_name() {
        return start_address_name;
    }

    public void setStart_address_name(String start_address_name) {
        this.start_address_name = start_address_name;
    }

    public String getStart_address_phone() {
        return start_address_phone;
    }

    public void setStart_address_phone(String start_address_phone) {
        this.start_address_phone = start_address_phone;
    }

    public String getStart_address() {
        return start_address;
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
    }

    public String getStart_address_doorplate() {
        return start_address_doorplate;
    }

    public void setStart_address_doorplate(String start_address_doorplate) {
        this.start_address_doorplate = start_address_doorplate;
    }

    public String getEnd_address_name() {
        return end_address_name;
    }

    public void setEnd_address_name(String end_address_name) {
        this.end_address_name = end_address_name;
    }

    public String getEnd_address_phone() {
        return end_address_phone;
    }

    public void setEnd_address_phone(String end_address_phone) {
        this.end_address_phone = end_address_phone;
    }

    public String getEnd_address() {
        return end_address;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
    }

    public String getEnd_address_doorplate() {
        return end_address_doorplate;
    }

    public void setEnd_address_doorplate(String end_address_doorplate) {
        this.end_address_doorplate = end_address_doorplate;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getPaid_wait_at() {
        return paid_wait_at;
    }

    public void setPaid_wait_at(String paid_wait_at) {
        this.paid_wait_at = paid_wait_at;
    }
}
