package ixtatro.hsrd.com.ixtatro.model;

/**
 * One invoice request of the history (getInvoicelist).
 */
public class BillingHistoryBean {
    public String id;
    public String created_at;
    public String invoice_type;//发票类型 2个人 3公司
    public String number;//税号
    public String title;//抬头
    public String money;
    public String email;
    public String status;//1已开票 2处理中
}
