/*
 * Plain mutable holder for three strings: a system token, a merchant id and a sign number. All
 * three are set through the constructor and read or replaced through getters and setters with no
 * checks.
 */
package com.selrilix.shops.model;

public class QrcodeBean {

    private String sysToken;
    private String merchantId;
    private String signNumber;

    /**
     * Values are stored as given, and null is accepted for any of the three.
     */
    public QrcodeBean(String sysToken, String merchantId, String signNumber) {
        this.sysToken = sysToken;
        this.merchantId = merchantId;
        this.signNumber = signNumber;
    }

    public String getSysToken() {
        return sysToken;
    }

    public void setSysToken(String sysToken) {
        this.sysToken = sysToken;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getSignNumber() {
        return signNumber;
    }

    public void setSignNumber(String signNumber) {
        this.signNumber = signNumber;
    }
}
