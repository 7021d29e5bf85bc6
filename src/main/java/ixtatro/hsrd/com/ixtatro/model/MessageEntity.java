/*
 * Holds one system message as serializable strings from the reply, keeping Model's default of no
 * renamed keys; name carries the title and remarks the text.
 */
package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;

/**
 * One system message: title, text and creation time.
 */
public class MessageEntity implements Serializable, Model {
    /**
     * id is a string, so any match on it compares text.
     */
    private String id;
    private String name;
    private String remarks;
    private String created_at;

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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
