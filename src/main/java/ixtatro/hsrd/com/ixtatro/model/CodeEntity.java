package ixtatro.hsrd.com.ixtatro.model;

import java.io.Serializable;

/**
 * An SMS verification code as returned by getSMSCode: the key the server files it under, the
 * code itself, and when it expires ("yyyy-MM-dd HH:mm:ss").
 */
public class CodeEntity implements Serializable, Model {
    private String verification_key;
    private String verification_code;
    private String expire;

    public String getVerification_key() {
        return verification_key;
    }

    public String getVerification_code() {
        return verification_code;
    }

    public String getExpire() {
        return expire;
    }
}
