/*
 * A mutable record of an account-to-account transfer, filled field by field through setters. As a
 * Serializable with no declared serialVersionUID, it travels whole, and any change to its fields
 * makes earlier serialized copies unreadable.
 */
package com.selbeto.EXC.Entities;

import java.io.Serializable;
import java.util.Date;

/**
 * A transfer from the user's account to another account: sent as the request JSON of the save, and
 * carried to the receipt (TransferToAccountActivity) with the server's entry number and date.
 */
public class Transfer2 implements Serializable {

    long entryID;
    /**
     * theNumber is text and separate from the numeric entryID, so setting one leaves the other
     * alone.
     */
    String theNumber;
    Date theDate;
    /**
     * dateAsString sits beside theDate and is not derived from it, so each must be set on its own.
     */
    String dateAsString;
    Date entrTime;
    String accountName;
    String exchangerAccountName;
    String fromCostCenterName;
    String toCostCenterName;
    double amount;
    /**
     * amount carries no currency of its own; currncyName is the only currency field.
     */
    String currncyName;
    String notes;
    String branchName;
    String userName;
    /**
     * depended defaults to false and prints to 0 until their setters run.
     */
    boolean depended;
    int prints;
    long rowVersion;

    public long getEntryID() {
        return entryID;
    }

    public void setEntryID(long entryID) {
        this.entryID = entryID;
    }

    public void setTheNumber(String theNumber) {
        this.theNumber = theNumber;
    }

    /**
     * The Date setters store the caller's object itself, so changing that Date later also changes
     * this transfer.
     */
    public void setTheDate(Date theDate) {
        this.theDate = theDate;
    }

    public String getDateAsString() {
        return dateAsString;
    }

    public void setDateAsString(String dateAsString) {
        this.dateAsString = dateAsString;
    }

    public void setEntrTime(Date entrTime) {
        this.entrTime = entrTime;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getExchangerAccountName() {
        return exchangerAccountName;
    }

    public void setExchangerAccountName(String exchangerAccountName) {
        this.exchangerAccountName = exchangerAccountName;
    }

    public void setFromCostCenterName(String fromCostCenterName) {
        this.fromCostCenterName = fromCostCenterName;
    }

    public void setToCostCenterName(String toCostCenterName) {
        this.toCostCenterName = toCostCenterName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCurrncyName() {
        return currncyName;
    }

    public void setCurrncyName(String currncyName) {
        this.currncyName = currncyName;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setDepended(boolean depended) {
        this.depended = depended;
    }

    public void setPrints(int prints) {
        this.prints = prints;
    }

    public void setRowVersion(long rowVersion) {
        this.rowVersion = rowVersion;
    }
}
