package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;

/**
 * One complaint reason from complaintList. check is not sent by the server; it marks the row
 * chosen in the list.
 */
public class ComplaintsEntity implements Serializable {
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
