/*
 * Holds the shop's clerk reply as one serializable object, with the clerks nested as DianYuanBean
 * rows. It keeps Model's default of no renamed keys, so each field takes the JSON key of the same
 * name. The clerk count stays a string as sent, so callers parse it before any arithmetic.
 */
package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;
import java.util.List;

/**
 * The shop's clerks ("clerkList" data): the invitation QR code image, the clerk count and the
 * clerks themselves.
 */
public class DianYuanEntity implements Serializable, Model {
    private String imgurl;
    private String people_num;
    /**
     * Has no initializer, so it stays null until the reply or setList fills it; check it before
     * iterating.
     */
    private List<DianYuanBean> list;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getPeople_num() {
        return people_num;
    }

    public void setPeople_num(String people_num) {
        this.people_num = people_num;
    }

    public List<DianYuanBean> getList() {
        return list;
    }

    public void setList(List<DianYuanBean> list) {
        this.list = list;
    }

    /**
     * One clerk bound to the shop; clerk_id is what removeClerk sends back.
     */
    public static class DianYuanBean implements Serializable {
        /**
         * clerk_id has a getter but no setter, so it is filled from the reply and cannot be
         * changed here.
         */
        private String clerk_id;
        private String username;
        private String avatar;
        private String created_at;

        public String getClerk_id() {
            return clerk_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
