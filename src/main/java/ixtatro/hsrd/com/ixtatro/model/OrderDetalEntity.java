/*
 * Describes one order as a tree: the order's own fields, two AddressBean endpoints, an optional
 * RiderBean and a DetailsBean price breakdown, all serializable so the whole tree can be passed
 * between screens. Unlike most models here it does not implement Model, so it has no key-renaming
 * hook. status and pickup_status are ints and compare numerically, while most other values, money
 * included, stay strings that callers must parse.
 */
package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;

/**
 * One order as returned in "data" by getOrderDetail (and, with order_id, id, money and
 * paid_wait_at only, by addTipForOrder). Field names are the server's keys, since Gson fills the
 * fields by name. Times are kept as the server sends them; paid_wait_at and paid_at are Unix
 * seconds that the screens parse themselves.
 */
public class OrderDetalEntity implements Serializable {
    /**
     * 1 待支付, 2 待发布, 3 取货中, 4 配送中, 5 待评价, 6 已评价, 7 已申请退款, 8 退款审查中,
     * 9 退款完毕, 10 关闭订单.
     */
    private int status;
    /**
     * 1 when the rider has set off to the pickup, so a cancel costs cancel_cost.
     */
    private int pickup_status;
    /**
     * order_id and id are two separate keys; nothing here ties one to the other, so use the one a
     * given call needs.
     */
    private String order_id;
    private String id;
    private String order_sn;
    /**
     * order_type is text, so any check on it compares strings.
     */
    private String order_type;
    /**
     * The total is kept as a string, so parse it before doing arithmetic or comparing amounts: as
     * text, "10.5" sorts before "9" because '1' comes before '9'.
     */
    private String money;
    /**
     * Unix seconds as text; to compare it with System.currentTimeMillis(), parse it and multiply
     * by 1000, e.g. "90" becomes 90000 ms.
     */
    private String paid_wait_at;
    private String paid_at;
    /**
     * tax_type, code, start_at, stdmode, weight and cancel_cost have getters but no setters, so
     * they are filled from the reply.
     */
    private String tax_type;
    private String code;
    private String start_at;
    private String remarks;
    private String pickup_at;
    private String complete_at;
    private String stdmode;
    private String weight;
    private String insured_cost;
    private String distance;
    private String cancel_cost;
    /**
     * A float, so a missing rating reads as 0.0 rather than null, and 0 cannot be told apart from
     * no rating.
     */
    private float reviewed_rating;
    /**
     * Both endpoints share the AddressBean type; either stays null if the reply omits it.
     */
    private AddressBean start_address;
    private AddressBean end_address;
    private RiderBean rider;
    /**
     * Null if the reply has no details object; check it before reading the price breakdown.
     */
    private DetailsBean details;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Getter only: pickup_status comes from the reply, and as an int it reads 0 when the key is
     * absent.
     */
    public int getPickup_status() {
        return pickup_status;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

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

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPaid_wait_at() {
        return paid_wait_at;
    }

    public void setPaid_wait_at(String paid_wait_at) {
        this.paid_wait_at = paid_wait_at;
    }

    public String getPaid_at() {
        return paid_at;
    }

    public void setPaid_at(String paid_at) {
        this.paid_at = paid_at;
    }

    public String getTax_type() {
        return tax_type;
    }

    public String getCode() {
        return code;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPickup_at() {
        return pickup_at;
    }

    public void setPickup_at(String pickup_at) {
        this.pickup_at = pickup_at;
    }

    public String getComplete_at() {
        return complete_at;
    }

    public void setComplete_at(String complete_at) {
        this.complete_at = complete_at;
    }

    public String getStdmode() {
        return stdmode;
    }

    public String getWeight() {
        return weight;
    }

    public String getInsured_cost() {
        return insured_cost;
    }

    public void setInsured_cost(String insured_cost) {
        this.insured_cost = insured_cost;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCancel_cost() {
        return cancel_cost;
    }

    public float getReviewed_rating() {
        return reviewed_rating;
    }

    public AddressBean getStart_address() {
        return start_address;
    }

    public void setStart_address(AddressBean start_address) {
        this.start_address = start_address;
    }

    public AddressBean getEnd_address() {
        return end_address;
    }

    public void setEnd_address(AddressBean end_address) {
        this.end_address = end_address;
    }

    /**
     * Null until a rider has taken the order.
     */
    public RiderBean getRider() {
        return rider;
    }

    public DetailsBean getDetails() {
        return details;
    }

    /**
     * Pickup or receipt address. wd is the latitude and jd the longitude.
     */
    public static class AddressBean implements Serializable {
        /**
         * The phone is kept as text so leading zeros and symbols survive.
         */
        private String phone;
        private String address;
        private String doorplate;
        /**
         * wd and jd are doubles, so an absent coordinate reads 0.0, which looks like a valid
         * point; check it before placing it on a map or measuring a distance.
         */
        private double wd;
        private double jd;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDoorplate() {
            return doorplate;
        }

        public void setDoorplate(String doorplate) {
            this.doorplate = doorplate;
        }

        public double getWd() {
            return wd;
        }

        public void setWd(double wd) {
            this.wd = wd;
        }

        public double getJd() {
            return jd;
        }

        public void setJd(double jd) {
            this.jd = jd;
        }
    }

    /**
     * The rider who took the order.
     */
    public static class RiderBean implements Serializable {
        /**
         * The rider's id is text and separate from the order's own id and order_id.
         */
        private String id;
        private String avatar;
        private String username;
        /**
         * rating is a float with no setter, so it comes from the reply and reads 0.0 when absent.
         */
        private float rating;
        private String phone;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public float getRating() {
            return rating;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Price breakdown, each amount in yuan as the server sends it.
     */
    public static class DetailsBean implements Serializable {
        /**
         * Every amount here is a string, so parse before summing: "5" + "2" concatenates to "52"
         * rather than giving 7.
         */
        private String basic_cost;
        private String dynamic_cost;
        /**
         * This is kept apart from the order-level insured_cost; setting one leaves the other
         * unchanged.
         */
        private String insured_cost;
        private String tip;
        /**
         * coupon_cost has no setter, so it is the one amount in this breakdown that cannot be
         * overwritten here.
         */
        private String coupon_cost;
        private String mileage_cost;
        private String weight_cost;
        private String timeslot_cost;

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

        public String getCoupon_cost() {
            return coupon_cost;
        }

        public String getMileage_cost() {
            return mileage_cost;
        }

        public void setMileage_cost(String mileage_cost) {
            this.mileage_cost = mileage_cost;
        }

        public String getWeight_cost() {
            return weight_cost;
        }

        public void setWeight_cost(String weight_cost) {
            this.weight_cost = weight_cost;
        }

        public String getTimeslot_cost() {
            return timeslot_cost;
        }

        public void setTimeslot_cost(String timeslot_cost) {
            this.timeslot_cost = timeslot_cost;
        }
    }
}
