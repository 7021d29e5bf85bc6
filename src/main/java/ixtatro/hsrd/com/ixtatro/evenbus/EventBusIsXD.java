/*
 * Plain event object holding five end-point strings: end_adcode, end_jd, end_wd, end_address and
 * end_address_all. All five are public and have matching getters and setters.
 */
package ixtatro.hsrd.com.ixtatro.evenbus;

public class EventBusIsXD {

    public String end_adcode;
    public String end_jd;
    public String end_wd;
    public String end_address;
    public String end_address_all;

    public String getEnd_adcode() {
        return end_adcode;
    }

    public void setEnd_adcode(String end_adcode) {
        this.end_adcode = end_adcode;
    }

    public String getEnd_jd() {
        return end_jd;
    }

    public void setEnd_jd(String end_jd) {
        this.end_jd = end_jd;
    }

    public String getEnd_wd() {
        return end_wd;
    }

    public void setEnd_wd(String end_wd) {
        this.end_wd = end_wd;
    }

    public String getEnd_address() {
        return end_address;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
    }

    public String getEnd_address_all() {
        return end_address_all;
    }

    public void setEnd_address_all(String end_address_all) {
        this.end_address_all = end_address_all;
    }

    /**
     * The arguments are assigned in the same order as the fields are declared. Because all five
     * share one type, callers must pass them in that order, since a mix-up still compiles.
     */
    public EventBusIsXD(String end_adcode, String end_jd, String end_wd, String end_address, String end_address_all) {
        this.end_adcode = end_adcode;
        this.end_jd = end_jd;
        this.end_wd = end_wd;
        this.end_address = end_address;
        this.end_address_all = end_address_all;
    }


}
