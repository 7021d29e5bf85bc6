/*
 * Holds one chosen place as five public String fields, all filled through the constructor and
 * readable through the getters or the fields directly. No value is checked or converted, so jd and
 * wd stay text and any parsing is up to whoever reads them.
 */
package ixtatro.hsrd.com.ixtatro.evenbus;

/**
 * Event payload for a chosen place: short address, full address, longitude (jd), latitude (wd)
 * and adcode, all as strings.
 */
public class EventBusIsAddress {

    public String address;
    public String address_all;
    public String jd;
    public String wd;
    public String adcode;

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

    /**
     * Argument order matters because all five are Strings: address, full address, longitude,
     * latitude, adcode. Swapping any two still compiles.
     */
    public EventBusIsAddress(String address, String address_all, String jd, String wd, String adcode) {
        this.address = address;
        this.address_all = address_all;
        this.jd = jd;
        this.wd = wd;
        this.adcode = adcode;
    }


}
