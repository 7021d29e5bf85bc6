/*
 * Carries the detailed view of one order as public mutable fields, each one a String or one of
 * three nested objects: start and end address records and a cost breakdown. Nothing converts text
 * to numbers, so readers must parse fields such as money, weight, distance and status themselves,
 * and any field may be null. The nested classes are inner (non-static), so each instance needs an
 * enclosing OrderXQBean and is created as outer.new START_ADDRESS(). At each level, toString
 * concatenates all fields into one line and embeds the nested objects' own toString output.
 */
package ixtatro.hsrd.com.ixtatro.model;

public class OrderXQBean {
    public String order_id;
    public String order_sn;
    public String order_type;
    public String source;
    public String payment_method;
    public String status;
    public String cancel_cost;
    /**
     * Null until assigned; toString then prints start_address=null without quotes, unlike the
     * quoted String fields.
     */
    public START_ADDRESS start_address;
    public END_ADDRESS end_address;
    public String stdmode;
    public String weight;
    public String start_at;
    /**
     * Separate from details.insured_cost, and nothing here keeps the two equal; the same holds for
     * distance and details.distance.
     */
    public String insured_cost;
    public String money;
    public String distance;
    public String code;
    public String remarks;
    public String tax_type;
    public String tax_title;
    public String tax_content;
    public DETAILS details;
    public String created_at;
    public String receipt_at;
    public String paid_at;

    /**
     * Has the same eleven fields as END_ADDRESS, and the two differ only in type name and in the
     * prefix their toString prints. A field added to one has to be added to the other for them to
     * stay interchangeable.
     */
    public class START_ADDRESS{
        public String id;
        public String adcode;
        public String sex;
        public String turn_signal;
        public String name;
        public String phone;
        public String address;
        public String address_all;
        public String doorplate;
        public String jd;
        public String wd;

        /**
         * Each field is wrapped in single quotes, so a null field prints as id='null' and cannot
         * be told apart from the literal text null.
         */
        @Override
        public String toString() {
            return "START_ADDRESS{" +
                    "id='" + id + '\'' +
                    ", adcode='" + adcode + '\'' +
                    ", sex='" + sex + '\'' +
                    ", turn_signal='" + turn_signal + '\'' +
                    ", name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    ", address='" + address + '\'' +
                    ", address_all='" + address_all + '\'' +
                    ", doorplate='" + doorplate + '\'' +
                    ", jd='" + jd + '\'' +
                    ", wd='" + wd + '\'' +
                    '}';
        }
    }
    public class END_ADDRESS{
        public String id;
        public String adcode;
        public String sex;
        public String turn_signal;
        public String name;
        public String phone;
        public String address;
        public String address_all;
        public String doorplate;
        public String jd;
        public String wd;

        @Override
        public String toString() {
            return "END_ADDRESS{" +
                    "id='" + id + '\'' +
                    ", adcode='" + adcode + '\'' +
                    ", sex='" + sex + '\'' +
                    ", turn_signal='" + turn_signal + '\'' +
                    ", name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    ", address='" + address + '\'' +
                    ", address_all='" + address_all + '\'' +
                    ", doorplate='" + doorplate + '\'' +
                    ", jd='" + jd + '\'' +
                    ", wd='" + wd + '\'' +
                    '}';
        }
    }
    /**
     * Each cost item is a String, like the outer fields and as in the sample above. No total is
     * computed, so summing the items to compare with money is left to callers.
     */
    public class DETAILS{
        /*"distance": "3.73",
                "basic_cost": "4",
                "dynamic_cost": "0",
                "weight_cost": "0",
                "mileage_cost": "0",
                "timeslot_cost": "0",
                "insured_cost": "0",
                "tip": "1.5",
                "sjlx_cost": "0",
                "spell_cost": "0",
                "coupon_cost": "0"*/
        public String distance;
        public String basic_cost;
        public String dynamic_cost;
        public String weight_cost;
        public String mileage_cost;
        public String timeslot_cost;
        public String insured_cost;
        public String tip;
        public String sjlx_cost;
        public String spell_cost;
        public String coupon_cost;

        @Override
        public String toString() {
            return "DETAILS{" +
                    "distance='" + distance + '\'' +
                    ", basic_cost='" + basic_cost + '\'' +
                    ", dynamic_cost='" + dynamic_cost + '\'' +
                    ", weight_cost='" + weight_cost + '\'' +
                    ", mileage_cost='" + mileage_cost + '\'' +
                    ", timeslot_cost='" + timeslot_cost + '\'' +
                    ", insured_cost='" + insured_cost + '\'' +
                    ", tip='" + tip + '\'' +
                    ", sjlx_cost='" + sjlx_cost + '\'' +
                    ", spell_cost='" + spell_cost + '\'' +
                    ", coupon_cost='" + coupon_cost + '\'' +
                    '}';
        }
    }

    /**
     * Recurses into start_address, end_address and details through string concatenation, which
     * calls their toString when they are non-null. Address names and phones therefore appear in
     * the returned text.
     */
    @Override
    public String toString() {
        return "OrderXQBean{" +
                "order_id='" + order_id + '\'' +
                ", order_sn='" + order_sn + '\'' +
                ", order_type='" + order_type + '\'' +
                ", source='" + source + '\'' +
                ", payment_method='" + payment_method + '\'' +
                ", status='" + status + '\'' +
                ", cancel_cost='" + cancel_cost + '\'' +
                ", start_address=" + start_address +
                ", end_address=" + end_address +
                ", stdmode='" + stdmode + '\'' +
                ", weight='" + weight + '\'' +
                ", start_at='" + start_at + '\'' +
                ", insured_cost='" + insured_cost + '\'' +
                ", money='" + money + '\'' +
                ", distance='" + distance + '\'' +
                ", code='" + code + '\'' +
                ", remarks='" + remarks + '\'' +
                ", tax_type='" + tax_type + '\'' +
                ", tax_title='" + tax_title + '\'' +
                ", tax_content='" + tax_content + '\'' +
                ", details=" + details +
                ", created_at='" + created_at + '\'' +
                ", receipt_at='" + receipt_at + '\'' +
                ", paid_at='" + paid_at + '\'' +
                '}';
    }

}
