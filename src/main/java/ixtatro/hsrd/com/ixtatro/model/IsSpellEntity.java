package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;

/**
 * The "data" object of getIsSpell: open is "1" when pooled (拼单) orders are offered and "2" when
 * they are refused.
 */
public class IsSpellEntity implements Serializable, Model {
    private String open;

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }
}
