/*
 * Holds one entry as public String fields plus a list of nested COUPON records, with toString
 * printing every field on one line.
 */
package ixtatro.hsrd.com.ixtatro.model;

import java.util.List;

public class RechargeBean {
    public String id;
    public String type;
    public String name;
    public String money;
    public String give_money;
    /**
     * Holds COUPON objects, not plain strings. List.toString prints each one through
     * COUPON.toString, and a null list prints as null.
     */
    public List<COUPON> coupon_ids;
    public String member_ids;

    @Override
    public String toString() {
        return "RechargeBean{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", money='" + money + '\'' +
                ", give_money='" + give_money + '\'' +
                ", coupon_ids=" + coupon_ids +
                ", member_ids='" + member_ids + '\'' +
                '}';
    }

    /**
     * Inner (non-static) class, so a COUPON can only be created with an enclosing RechargeBean.
     * Its fields are Strings shaped like the sample above, nums included.
     */
    public class COUPON {
        /* "id": "5",
                 "name": "满200减200",
                 "nums": "3",
                 "result": "200减200",
                 "condition": "满200减200"*/
        public String id;
        public String name;
        public String nums;
        public String result;
        public String condition;

        @Override
        public String toString() {
            return "COUPON{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", nums='" + nums + '\'' +
                    ", result='" + result + '\'' +
                    ", condition='" + condition + '\'' +
                    '}';
        }
    }
}
