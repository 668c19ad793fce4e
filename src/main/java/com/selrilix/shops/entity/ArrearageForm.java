/*
 * Mutable holder for three text fields, each with a getter and setter; takebackTime stays a plain
 * string with no format check.
 */
package com.selrilix.shops.entity;

public class ArrearageForm {
    private String clientName;
    private String operator;
    private String takebackTime;

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getTakebackTime() {
        return takebackTime;
    }

    public void setTakebackTime(String takebackTime) {
        this.takebackTime = takebackTime;
    }
}
