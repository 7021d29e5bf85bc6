package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;

/**
 * A selectable label (e.g. a goods type from the product's stdmodes). ischoice is the local selection flag.
 */
public class LableEntity implements Serializable, Model {
    private String id;
    private String name;
    private boolean ischoice;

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

    public boolean isIschoice() {
        return ischoice;
    }

    public void setIschoice(boolean ischoice) {
        this.ischoice = ischoice;
    }
}
