/*
 * Holds six public String fields that are filled and read directly, with no conversion, and a
 * toString that prints each one quoted on one line, so a null field shows as 'null'.
 */
package ixtatro.hsrd.com.ixtatro.model;

public class RiderInvitationGZBean {
    public String by_invite_price;
    public String days;
    public String explain;
    public String inv_person;
    public String odd_num;
    public String head_img;

    @Override
    public String toString() {
        return "RiderInvitationGZBean{" +
                "by_invite_price='" + by_invite_price + '\'' +
                ", days='" + days + '\'' +
                ", explain='" + explain + '\'' +
                ", inv_person='" + inv_person + '\'' +
                ", odd_num='" + odd_num + '\'' +
                ", head_img='" + head_img + '\'' +
                '}';
    }
}
