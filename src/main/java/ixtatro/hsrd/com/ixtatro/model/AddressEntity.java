/*
 * Carries one saved address as private String fields with getters and, for most of them, setters.
 * sex and turn_signal can only be read, while is_default is public and has a setter but no getter.
 * toString lists the fields for logging but leaves out sex and turn_signal.
 */
package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;

/**
 * One saved address of the shop (address book / frequent address), as sent by userAddressList,
 * frequentlyAddressList, addressResolve and addressAddUpdate. Serializable because it is passed
 * between screens as an intent extra ("address_entity", "address_model", "bean", "addressEntity").
 * jd / wd are longitude / latitude as strings; is_default is "1" for the default address.
 */
public class AddressEntity implements Serializable {

    /**
     * A fixed value lets Java serialization match a stored instance against this class across
     * compatible member changes. Changing it makes earlier serialized forms fail to read back.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String phone;
    private String sex;
    private String address;
    private String address_all;
    private String doorplate;
    private String jd;
    private String wd;
    private String adcode;
    private String turn_signal;
    public String is_default;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_all() {
        return address_all;
    }

    public void setAddress_all(String address_all) {
        this.address_all = address_all;
    }

    public String getDoorplate() {
        return doorplate;
    }

    public void setDoorplate(String doorplate) {
        this.doorplate = doorplate;
    }

    public String getJd() {
        return jd;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public String getWd() {
        return wd;
    }

    public void setWd(String wd) {
        this.wd = wd;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getTurn_signal() {
        return turn_signal;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, each wrapped in quotes; a null field prints as
        // null inside its quotes.
        return "AddressEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", address='" + address + '\'' +
                ", address_all='" + address_all + '\'' +
                ", doorplate='" + doorplate + '\'' +
                ", jd='" + jd + '\'' +
                ", wd='" + wd + '\'' +
                ", adcode='" + adcode + '\'' +
                ", is_default='" + is_default + '\'' +
                '}';
    }
}
