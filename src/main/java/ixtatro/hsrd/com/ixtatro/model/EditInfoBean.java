/*
 * Holds the shop profile as public string fields filled straight from the reply, with no getters
 * and no Model hook, so the field names must match the server's keys exactly.
 */
package ixtatro.hsrd.com.ixtatro.model;

/**
 * The shop's submitted data as getStore returns it: category, name, address, phone and image urls.
 */
public class EditInfoBean {
    public String industry_id;
    public String name;
    public String category_name;
    public String address;
    public String address_all;
    public String phone;
    public String card_front;
    public String card_back;
    public String license;
    public String logo;

    /**
     * Prints every field, null ones as "null", which shows exactly what getStore returned when
     * logged.
     */
    @Override
    public String toString() {
        return "EditInfoBean{" +
                "industry_id='" + industry_id + '\'' +
                ", name='" + name + '\'' +
                ", category_name='" + category_name + '\'' +
                ", address='" + address + '\'' +
                ", address_all='" + address_all + '\'' +
                ", phone='" + phone + '\'' +
                ", card_front='" + card_front + '\'' +
                ", card_back='" + card_back + '\'' +
                ", license='" + license + '\'' +
                ", logo='" + logo + '\'' +
                '}';
    }
}
