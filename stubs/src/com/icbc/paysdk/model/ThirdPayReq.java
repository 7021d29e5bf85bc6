/* Stand-in for ICBC pay SDK's ThirdPayReq: a plain holder of a third-party (Alipay) payment request. */
package com.icbc.paysdk.model;

public class ThirdPayReq {
    private String interfaceName, interfaceVersion, tranData, merSignMsg, merCert, clientType;

    public void setInterfaceName(String s) { interfaceName = s; }
    public void setInterfaceVersion(String s) { interfaceVersion = s; }
    public void setTranData(String s) { tranData = s; }
    public void setMerSignMsg(String s) { merSignMsg = s; }
    public void setMerCert(String s) { merCert = s; }
    public void setClientType(String s) { clientType = s; }
}
