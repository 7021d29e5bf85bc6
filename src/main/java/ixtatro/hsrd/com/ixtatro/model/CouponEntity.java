package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;

/**
 * One coupon in the picker list (getCouponList with status/money). result is the amount, or the
 * discount when result_type is not "money"; status "0" unused, "1" used, "2" expired. ischeck is
 * the local selection state of the picker and is not part of the reply.
 */
public class CouponEntity implements Serializable, Model {
    private int id;
    private String name;
    private String condition;
    private String end_at;
    private String result;
    private String result_type;
    private String status;
    private boolean ischeck;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getEnd_at() {
        return end_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult_type() {
        return result_type;
    }

    public void setResult_type(String result_type) {
        this.result_type = result_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
