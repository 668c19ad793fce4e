/*
 * Holds order counts by status (all, unpaid, unsent and sent) for display; each starts at 0, so a
 * count left unset reads as zero.
 */
package com.selrilix.shops.entity;

public class PurchaseOrderCount {

    /**
     * allOrderCount : 154
     * noPayCount : 33
     * noSendCount : 23
     * sendCount : 12
     */

    private int allOrderCount = 0;
    private int noPayCount = 0;
    private int noSendCount = 0;
    private int sendCount = 0;

    /**
     * allOrderCount is stored, not summed: in the sample above it is 154, while 33+23+12 is only
     * 68.
     */
    public int getAllOrderCount() {
        return allOrderCount;
    }

    public void setAllOrderCount(int allOrderCount) {
        this.allOrderCount = allOrderCount;
    }

    public int getNoPayCount() {
        return noPayCount;
    }

    public void setNoPayCount(int noPayCount) {
        this.noPayCount = noPayCount;
    }

    public int getNoSendCount() {
        return noSendCount;
    }

    public void setNoSendCount(int noSendCount) {
        this.noSendCount = noSendCount;
    }

    public int getSendCount() {
        return sendCount;
    }

    public void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }
}
