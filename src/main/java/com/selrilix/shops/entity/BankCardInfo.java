/*
 * Carries a card or bank entry across Parcel boundaries. writeToParcel and the Parcel constructor
 * handle the same eight fields in the same order, which is what lets CREATOR rebuild an equal
 * object on the other side.
 */
package com.selrilix.shops.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank card of the merchant, or a bank of the bank list (name, logo). Parcelable because
 * MyBankCardActivity hands the chosen card back in a Bundle.
 */
public class BankCardInfo implements Parcelable {
    private int id;
    private String name;
    private String logo;
    private String bankLogo;
    private String bankAccount;
    private String deposit;
    private String number;
    private boolean isDefault;

    public BankCardInfo() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: id, then six strings, then the flag
     * byte; adding a field means adding it at the same place in both.
     */
    protected BankCardInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        logo = in.readString();
        bankLogo = in.readString();
        bankAccount = in.readString();
        deposit = in.readString();
        number = in.readString();
        // The boolean travels as a byte: 1 for true, 0 for false, and any nonzero byte reads back
        // as true.
        isDefault = in.readByte() != 0;
    }

    public static final Creator<BankCardInfo> CREATOR = new Creator<BankCardInfo>() {
        @Override
        public BankCardInfo createFromParcel(Parcel in) {
            return new BankCardInfo(in);
        }

        @Override
        public BankCardInfo[] newArray(int size) {
            return new BankCardInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeString(bankLogo);
        dest.writeString(bankAccount);
        dest.writeString(deposit);
        dest.writeString(number);
        dest.writeByte((byte) (isDefault ? 1 : 0));
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getNumber() {
        return number;
    }

    /**
     * isDefault has a setter but no getter, so within this class it is only read back through the
     * parcel.
     */
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
