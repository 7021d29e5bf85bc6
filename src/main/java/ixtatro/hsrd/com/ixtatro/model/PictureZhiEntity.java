package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;
import java.util.List;

/**
 * The "data" object of addressOcr (address read from a photo). type 1: "list" holds matching
 * saved addresses to pick from; type 2: "remark" holds the recognised text. zjm is the transfer
 * number found on the picture.
 */
public class PictureZhiEntity implements Serializable {

    private int type;
    private List<AddressEntity> list;
    private String remark;
    private String zjm;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<AddressEntity> getList() {
        return list;
    }

    public void setList(List<AddressEntity> list) {
        this.list = list;
    }

    public String getRemark() {
        return remark;
    }

    public String getZjm() {
        return zjm;
    }
}
