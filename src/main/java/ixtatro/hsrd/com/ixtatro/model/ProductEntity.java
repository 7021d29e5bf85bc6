/*
 * Holds an insured_ratio string and a list of LableEntity items for a serializable Model, each
 * behind a plain getter and setter; replaceKeyFromPropertyName returns an empty array.
 */
package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;
import java.util.List;

public class ProductEntity implements Serializable,Model{
    private String insured_ratio;

    private List<LableEntity> stdmodes;

    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[0];
    }

    public String getInsured_ratio() {
        return insured_ratio;
    }

    public void setInsured_ratio(String insured_ratio) {
        this.insured_ratio = insured_ratio;
    }

    public List<LableEntity> getStdmodes() {
        return stdmodes;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getStdmodes.
     */
    public void setStdmodes(List<LableEntity> stdmodes) {
        this.stdmodes = stdmodes;
    }
}
