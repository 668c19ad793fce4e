package com.selrilix.shops.entity;

import android.graphics.Bitmap;

import java.util.List;

/**
 * The signed-in user as the login call returns it; SessionUtils keeps it as JSON between runs.
 * logo and merchantList are pictures picked on the device (isLocalLogo / isLocalMerchant), so they
 * are transient: they are neither read from nor written to the JSON.
 */
public class UserInfo {
    private int id;
    private String account;
    private String phone;
    private String pic;
    private String sysToken;
    private String loginUserType;
    /**
     * Sent to the server as the "userType" parameter; 1 marks a service account.
     */
    private int isService;
    private int type;
    private int merchantId;
    private String merchantName;
    private String merchantLogo;
    private int saasOperatorId;
    private String teaStoreLevel;
    private String cTeamStatus;
    private String joinStatus;
    private double balance;
    private int teaBeans;
    private String payPassword;
    private String pushToken;
    /**
     * These flags are not transient, so they survive in the saved JSON while logo and merchantList
     * do not. After a restore, isLocalLogo can be true while getLogo returns null.
     */
    private boolean localLogo;
    private boolean localMerchant;
    /**
     * There is no setter for logo or merchantList, so nothing in this class fills them.
     */
    private transient Bitmap logo;
    private transient List<Bitmap> merchantList;

    public int getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getPhone() {
        return phone;
    }

    public String getPic() {
        return pic;
    }

    public String getSysToken() {
        return sysToken;
    }

    public String getLoginUserType() {
        return loginUserType;
    }

    public int getIsService() {
        return isService;
    }

    public int getType() {
        return type;
    }

    /**
     * Any value but 1, including the default 0, counts as not a service account.
     */
    public boolean isService() {
        return isService == 1;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public int getSaasOperatorId() {
        return saasOperatorId;
    }

    public String getTeaStoreLevel() {
        return teaStoreLevel;
    }

    /**
     * A string compare, so null or "01" gives false.
     */
    public boolean isTeaStoreLevelOne() {
        return "1".equals(teaStoreLevel);
    }

    public boolean isTeaStoreLevelThree() {
        return "3".equals(teaStoreLevel);
    }

    /**
     * Status of the team this user created / asked to join: "0" pending, "1" in the team, "2"
     * refused; empty when there is none.
     */
    public String getCTeamStatus() {
        return cTeamStatus;
    }

    public void setCTeamStatus(String cTeamStatus) {
        this.cTeamStatus = cTeamStatus;
    }

    public String getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(String joinStatus) {
        this.joinStatus = joinStatus;
    }

    /**
     * True while a team creation or a team join has been handed in and is not through ("1") yet.
     */
    public boolean isTeamCommit() {
        // Example: cTeamStatus "0" gives true; cTeamStatus "1" with joinStatus null gives false;
        // both empty gives false.
        return (cTeamStatus != null && !cTeamStatus.isEmpty() && !"1".equals(cTeamStatus)) || (joinStatus != null && !joinStatus.isEmpty() && !"1".equals(joinStatus));
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getTeaBeans() {
        return teaBeans;
    }

    public void setTeaBeans(int teaBeans) {
        this.teaBeans = teaBeans;
    }

    /**
     * payPassword and pushToken have setters but no getters here; neither is transient.
     */
    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public boolean isLocalLogo() {
        return localLogo;
    }

    public void setLocalLogo(boolean localLogo) {
        this.localLogo = localLogo;
    }

    public boolean isLocalMerchant() {
        return localMerchant;
    }

    public void setLocalMerchant(boolean localMerchant) {
        this.localMerchant = localMerchant;
    }

    public Bitmap getLogo() {
        return logo;
    }

    public List<Bitmap> getMerchantList() {
        return merchantList;
    }
}
