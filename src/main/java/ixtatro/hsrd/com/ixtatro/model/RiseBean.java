/*
 * Holds one record of eight public String fields with no validation, so number, phone and email
 * are kept exactly as given. toString prints each field quoted on one line, and null fields appear
 * as 'null'.
 */
package ixtatro.hsrd.com.ixtatro.model;

public class RiseBean {
    public String id;
    public String invoice_type;//【个人发票，家种发票】
    public String member_id;
    public String title;//【发票抬头】
    public String number;//【纳税人识别号】
    public String phone;//【注册电话】
    public String address;//【注册地址】
    public String email;

    @Override
    public String toString() {
        return "RiseBean{" +
                "id='" + id + '\'' +
                ", invoice_type='" + invoice_type + '\'' +
                ", member_id='" + member_id + '\'' +
                ", title='" + title + '\'' +
                ", number='" + number + '\'' +
                ", phone='" + phone + '\'' +
                ", address='" + address + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
