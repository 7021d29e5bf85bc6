package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;

/**
 * The recharge order the server creates ("recharge" data): its id, which is then paid like an
 * order, and its serial number.
 */
public class RechargeEntity implements Serializable, Model {
    private String id;
    private String sn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
