package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;
import java.util.List;

/**
 * "data" of cancelList: the reasons a merchant may give for cancelling an order.
 */
public class CancleReasonEntity implements Serializable {
    private List<CancellistBean> cancellist;

    public List<CancellistBean> getCancellist() {
        return cancellist;
    }

    /**
     * One reason. check is not sent by the server; it marks the row chosen in the list.
     */
    public static class CancellistBean implements Serializable {
        private String name;
        private String credits_xy;
        private boolean check;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCredits_xy() {
            return credits_xy;
        }

        public void setCredits_xy(String credits_xy) {
            this.credits_xy = credits_xy;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
