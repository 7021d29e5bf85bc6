/* Stand-in for ICBC pay SDK's UnionPayReq: a plain holder of the signed payment request. */
package com.icbc.paysdk.model;

public class UnionPayReq {
    private String appId, msgId, format, charset, encryptType, signType, sign, timestamp, ca, bizContent;

    public void setAppId(String s) { appId = s; }
    public void setMsgId(String s) { msgId = s; }
    public void setFormat(String s) { format = s; }
    public void setCharset(String s) { charset = s; }
    public void setEncryptType(String s) { encryptType = s; }
    public void setSignType(String s) { signType = s; }
    public void setSign(String s) { sign = s; }
    public void setTimestamp(String s) { timestamp = s; }
    public void setCa(String s) { ca = s; }
    public void setBizContent(String s) { bizContent = s; }
}
