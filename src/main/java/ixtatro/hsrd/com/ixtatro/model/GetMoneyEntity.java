/*
 * Holds one withdrawal record as strings straight from the reply, keeping Model's default of no
 * renamed keys. Status and w_type are strings, so any check against them compares text, not
 * numbers, and the times stay in the server's format.
 */
package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;

/**
 * One withdrawal ("withdrawalList" data). w_type "1" is a withdrawal of the invitation balance,
 * anything else one of the wallet balance; status is processing, success or failed.
 */
public class GetMoneyEntity implements Serializable, Model {
    private String id;
    private String money;
    private String status;
    /**
     * No setter, so it is filled from the reply; compare it with "1" as a string.
     */
    private String w_type;
    private String created_at;
    /**
     * estimate_at and handle_remarks also lack setters and stay null when the reply leaves them
     * out.
     */
    private String estimate_at;
    private String updated_at;
    private String handle_remarks;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getW_type() {
        return w_type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getEstimate_at() {
        return estimate_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getHandle_remarks() {
        return handle_remarks;
    }
}
