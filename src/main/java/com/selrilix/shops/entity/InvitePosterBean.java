/*
 * Holds two strings, royaltyAward and codeUrl, each stored and returned unchanged. The Javadoc
 * marks both as string, and both stay null until set.
 */
package com.selrilix.shops.entity;

public class InvitePosterBean {


    /**
     * royaltyAward : string
     * codeUrl : string
     */

    private String royaltyAward;
    private String codeUrl;

    public String getRoyaltyAward() {
        return royaltyAward;
    }

    public void setRoyaltyAward(String royaltyAward) {
        this.royaltyAward = royaltyAward;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }
}
