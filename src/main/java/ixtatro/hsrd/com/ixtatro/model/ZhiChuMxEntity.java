package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;

/**
 * One row of the expense history ("walletPays" data): the order paid from the wallet, the amount,
 * who paid it (the owner or a clerk) and the time.
 */
public class ZhiChuMxEntity implements Serializable, Model {
    private String id;
    private String order_sn;
    private String money;
    private String username;
    private String remarks;
    private String created_at;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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
