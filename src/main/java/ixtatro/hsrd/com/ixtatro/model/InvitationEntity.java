/*
 * Holds the rider invitation page data in one serializable object: the totals, the page's look and
 * the invited riders as nested YqdataBean rows. It keeps Model's default of no renamed keys, so
 * each field maps to the JSON key of the same name, and counts and amounts stay strings for the
 * screen to show or parse.
 */
package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;
import java.util.List;

/**
 * Rider invitation overview (invitationInfo): invited people, earned money, riders who joined,
 * the page colours and images, the QR code image url and the invited riders in yqdata.
 */
public class InvitationEntity implements Serializable, Model {
    private String people_num;
    private String money;
    /**
     * pcount, bgColor, bgImg and ruleImg have getters only, so they are filled from the reply and
     * cannot be changed here.
     */
    private String pcount;
    private String bgColor;
    private String bgImg;
    private String ruleImg;
    private String imgurl;
    /**
     * Has no initializer, so it is null until the reply or setYqdata fills it; check it before
     * iterating.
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

    public String getPcount() {
        return pcount;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getRuleImg() {
        return ruleImg;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public List<YqdataBean> getYqdata() {
        return yqdata;
    }

    public void setYqdata(List<YqdataBean> yqdata) {
        this.yqdata = yqdata;
    }

    /**
     * One invited rider: avatar, name, time, money earned for the invitation and phone.
     */
    public static class YqdataBean implements Serializable {
        /**
         * Unlike InvitationModel.YqdataBean this row also carries money; the two nested classes
         * are separate types, so a row of one cannot be used where the other is expected.
         */
        private String syr_avatar;
        private String syr_name;
        private String updated_at;
        private String money;
        private String syr_phone;

        public String getSyr_avatar() {
            return syr_avatar;
        }

        public void setSyr_avatar(String syr_avatar) {
            this.syr_avatar = syr_avatar;
        }

        public String getSyr_name() {
            return syr_name;
        }

        public void setSyr_name(String syr_name) {
            this.syr_name = syr_name;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getSyr_phone() {
            return syr_phone;
        }

        public void setSyr_phone(String syr_phone) {
            this.syr_phone = syr_phone;
        }
    }
}
