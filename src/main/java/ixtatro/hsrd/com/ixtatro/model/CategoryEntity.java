package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;

/**
 * A shop category (industry) from getIndustryList. check is the local selection flag, not sent by the server.
 */
public class CategoryEntity implements Serializable, Model {
    private String id;
    private String name;
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
