package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;

/**
 * One row of the recharge history ("walletLogSj" data): the amount paid, the amount given on top,
 * the payment method ("1" Alipay, "0" WeChat), a remark and the time.
 */
public class ChongZhiMxEntity implements Serializable, Model {
    private String id;
    private String money;
    private String give_money;
    private String payment_method;
    private String remarks;
    private String created_at;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getGive_money() {
        return give_money;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
