package ixtatro.hsrd.com.ixtatro.model;

/**
 * One place found by the addressPoi keyword search: short name, full address, longitude (jd),
 * latitude (wd) and area code.
 */
public class AddressPoiBean {
    public String address;
    public String address_all;
    public String jd;
    public String wd;
    public String adcode;

    @Override
    public String toString() {
        return "AddressPoiBean{" +
                "address='" + address + '\'' +
                ", address_all='" + address_all + '\'' +
                ", jd='" + jd + '\'' +
                ", wd='" + wd + '\'' +
                ", adcode='" + adcode + '\'' +
                '}';
    }
}
