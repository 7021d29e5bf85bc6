/*
 * Holds the merchant invitation summary and its invited friends as nested YqdataBean rows in one
 * serializable object. It keeps Model's default of no renamed keys, so the JSON keys are the field
 * names, and counts and money are kept as strings.
 */
package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;
import java.util.List;

/**
 * Merchant invitation summary (invitationInfo): number of invited people, reward money and the
 * page of invited friends in yqdata.
 */
public class InvitationModel implements Serializable, Model {
    private String people_num;
    private String money;
    /**
     * Has no initializer, so it is null until the reply or setYqdata fills it; it holds only the
     * rows that one reply carried.
     */
    private List<YqdataBean> yqdata;

    public String getPeople_num() {
        return people_num;
    }

    public void setPeople_num(String people_num) {
        this.people_num = people_num;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public List<YqdataBean> getYqdata() {
        return yqdata;
    }

    public void setYqdata(List<YqdataBean> yqdata) {
        this.yqdata = yqdata;
    }

    /**
     * One invited friend: name, phone, time of the last change and avatar url.
     */
    public static class YqdataBean implements Serializable {
        /**
         * This row has no money field, unlike InvitationEntity.YqdataBean; the two row classes are
         * distinct types and not interchangeable.
         */
        private String syr_name;
        private String syr_phone;
        private String updated_at;
        private String syr_avatar;

        public String getSyr_name() {
            return syr_name;
        }

        public void setSyr_name(String syr_name) {
            this.syr_name = syr_name;
        }

        public String getSyr_phone() {
            return syr_phone;
        }

        public void setSyr_phone(String syr_phone) {
            this.syr_phone = syr_phone;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getSyr_avatar() {
            return syr_avatar;
        }

        public void setSyr_avatar(String syr_avatar) {
            this.syr_avatar = syr_avatar;
        }
    }
}
