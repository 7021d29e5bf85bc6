package ixtatro.hsrd.com.ixtatro.model;

/**
 * One completed order that can still be invoiced (getInvoiceOrder). isChoosed is the local check
 * state of the row.
 */
public class InvoicedListBean {
    public String id;
    public String created_at;//时间
    public String order_type;//服务类型
    public String start_address;//起点
    public String end_address;//终点
    public double money;//金额
    private boolean isChoosed;

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }
}
