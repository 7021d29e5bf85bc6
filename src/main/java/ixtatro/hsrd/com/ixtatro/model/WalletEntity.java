package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;

/**
 * Wallet of the shop ("storeInfo" data): the balance, the frozen part and whether the server
 * offers recharge schemes ("true" when it does).
 */
public class WalletEntity implements Serializable, Model {
    private String money;
    private String freeze;
    private String isrecharge;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFreeze() {
        return freeze;
    }

    public String getIsrecharge() {
        return isrecharge;
    }
}
