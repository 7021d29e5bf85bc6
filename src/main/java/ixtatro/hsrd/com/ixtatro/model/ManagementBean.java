package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;

/**
 * One rider of the riderList reply (featured or blocked riders): avatar url, name, phone, id,
 * grade name, rider type, status text and delivery address, all strings.
 */
public class ManagementBean implements Serializable {
    public String avater;
    public String name;
    public String phone;
    public String rider_id;
    public String grade_name;
    public String type_qs;
    public String status;
    public String address;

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

    public String getRider_id() {
        return rider_id;
    }

    public void setRider_id(String rider_id) {
        this.rider_id = rider_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
