package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;

/**
 * "About us" contact details from system_info: WeChat id, service phone, email, website and notice.
 */
public class AboutEntity implements Serializable, Model {
    private String weixinhao;
    private String phone;
    private String email;
    private String gfwz;
    private String gghz;

    public String getWeixinhao() {
        return weixinhao;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public String getGfwz() {
        return gfwz;
    }

    public String getGghz() {
        return gghz;
    }
}
