package ixtatro.hsrd.com.ixtatro.model;

/**
 * One deliverable place near a position (nearbyaddress): short name, full address, distance in
 * metres as sent by the server, longitude (jd), latitude (wd) and area code.
 */
public class NearbyAddressBean {
    public String address;
    public String address_all;
    public String distance;
    public String jd;
    public String wd;
    public String adcode;

    @Override
    public String toString() {
        return "NearbyAddressBean{" +
                "address='" + address + '\'' +
                ", address_all='" + address_all + '\'' +
                ", distance='" + distance + '\'' +
                ", jd='" + jd + '\'' +
                ", wd='" + wd + '\'' +
                ", adcode='" + adcode + '\'' +
                '}';
    }
}
