package ixtatro.hsrd.com.ixtatro.model;

import java.util.List;

/**
 * One issued invoice (getInvoice): its header and amount, and in listall the orders it covers.
 */
public class BillingDetailsBean {
    public String id;
    public String created_at;
    public String invoice_type;//发票类型 2个人 3公司
    public String number;//税号
    public String title;//抬头
    public String money;
    public String email;
    public String status;//1已开票 2处理中
    public List<LISTALL> listall;//开票订单

    /**
     * One invoiced order: time, service type, start and end address and amount.
     */
    public static class LISTALL {
        public String created_at;
        public String order_type;
        public String start_address;
        public String end_address;
        public String money;
    }
}
