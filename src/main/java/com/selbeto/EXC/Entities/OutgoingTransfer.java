/*
 * A mutable holder with no constructor: each field starts at 0 or null and is filled by its own
 * setter, so any field the parser never sets keeps that default.
 */
package com.selbeto.EXC.Entities;

/**
 * One sent transfer of the GetTransfersList answer, as TransfersListFragment.parseTransfers reads it.
 */
public class OutgoingTransfer {

    /**
     * transferID is an int, unlike the long numbers below, so it can hold values only up to
     * 2147483647.
     */
    int transferID;
    /**
     * publicNumber and billNumber are separate longs, and neither is derived from the other here.
     */
    long publicNumber;
    long rowVersion;
    /**
     * Amount and commission each have their own currency name field, so the commission's currency
     * need not match the amount's.
     */
    double amount;
    String currencyName;
    String receiver;
    long billNumber;
    double centerCommission;
    String commissionCurrencyName;
    /**
     * theDate is kept as the text given; nothing here parses or formats it.
     */
    String theDate;
    String sender;
    String target;
    String regions;
    String source;
    /**
     * Text fields stay null when their setter is never called, so readers must allow for null.
     */
    String notes;
    String purpose;
    String senderPhone;

    public void setTransferID(int transferID) {
        this.transferID = transferID;
    }

    public long getPublicNumber() {
        return publicNumber;
    }

    public void setPublicNumber(long publicNumber) {
        this.publicNumber = publicNumber;
    }

    public void setRowVersion(long rowVersion) {
        this.rowVersion = rowVersion;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public long getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(long billNumber) {
        this.billNumber = billNumber;
    }

    public double getCenterCommission() {
        return centerCommission;
    }

    public void setCenterCommission(double centerCommission) {
        this.centerCommission = centerCommission;
    }

    public String getCommissionCurrencyName() {
        return commissionCurrencyName;
    }

    public void setCommissionCurrencyName(String commissionCurrencyName) {
        this.commissionCurrencyName = commissionCurrencyName;
    }

    public String getTheDate() {
        return theDate;
    }

    public void setTheDate(String theDate) {
        this.theDate = theDate;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setRegions(String regions) {
        this.regions = regions;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }
}
