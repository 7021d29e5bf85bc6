package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;

/**
 * One coupon of the coupon manager tabs (unused / used / expired): name, use condition, end date
 * and the value, an amount when result_type is "money", otherwise a discount.
 */
public class ConponModelManger implements Serializable, Model {
    private String name;
    private String condition;
    private String end_at;
    private String result_type;
    private String result;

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

    public String getResult_type() {
        return result_type;
    }

    public void setResult_type(String result_type) {
        this.result_type = result_type;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
