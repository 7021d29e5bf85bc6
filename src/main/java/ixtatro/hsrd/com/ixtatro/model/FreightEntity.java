package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;

/**
 * A freight quote (the "data" object of freightDetails / freightDetails2). All amounts are strings
 * in yuan as the server sends them; it is passed on to the payment screens as the extra
 * "freightEntity".
 */
public class FreightEntity implements Serializable, Model {
    /** coupon amount taken off by the best coupon ("0" or "" when none) */
    private String couponCost;
    /** name of that coupon */
    private String coupon_name;
    /** total to pay */
    private String money;
    /** id of that coupon */
    private String coupon_id;
    /** distance in km */
    private String distance;
    /** basic fare (coupons are matched against it) */
    private String basic_cost;
    /** weather surcharge */
    private String dynamic_cost;
    /** weight surcharge */
    private String weight_cost;
    /** mileage surcharge */
    private String mileage_cost;
    /** time-slot surcharge */
    private String timeslot_cost;
    /** shop discount rate */
    private String discount_sj;
    /** dynamic surcharge */
    private String dongtai_cost;
    /** insurance fee */
    private String insured_cost;
    /** tip */
    private String tip;

    public String getCouponCost() {
        return couponCost;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getBasic_cost() {
        return basic_cost;
    }

    public void setBasic_cost(String basic_cost) {
        this.basic_cost = basic_cost;
    }

    public String getDynamic_cost() {
        return dynamic_cost;
    }

    public void setDynamic_cost(String dynamic_cost) {
        this.dynamic_cost = dynamic_cost;
    }

    public String getWeight_cost() {
        return weight_cost;
    }

    public void setWeight_cost(String weight_cost) {
        this.weight_cost = weight_cost;
    }

    public String getMileage_cost() {
        return mileage_cost;
    }

    public void setMileage_cost(String mileage_cost) {
        this.mileage_cost = mileage_cost;
    }

    public String getTimeslot_cost() {
        return timeslot_cost;
    }

    public void setTimeslot_cost(String timeslot_cost) {
        this.timeslot_cost = timeslot_cost;
    }

    public String getDiscount_sj() {
        return discount_sj;
    }

    public String getDongtai_cost() {
        return dongtai_cost;
    }

    public String getInsured_cost() {
        return insured_cost;
    }

    public void setInsured_cost(String insured_cost) {
        this.insured_cost = insured_cost;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
