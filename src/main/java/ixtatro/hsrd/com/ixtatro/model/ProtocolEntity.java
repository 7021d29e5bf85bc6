/*
 * Holds one agreement page as the server sends it: an id and the page's HTML content, both plain
 * strings with a getter and a setter each.
 */
package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;

/**
 * An agreement page: its HTML content.
 */
public class ProtocolEntity implements Serializable, Model {
    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
