package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;
import java.util.List;

/**
 * The "data" object of addressResolve: the candidate saved addresses matching a pasted text,
 * under the key "list".
 */
public class AddressEntityDetail implements Serializable {

    private List<AddressEntity> list;

    public List<AddressEntity> getList() {
        return list;
    }

    public void setList(List<AddressEntity> list) {
        this.list = list;
    }
}
