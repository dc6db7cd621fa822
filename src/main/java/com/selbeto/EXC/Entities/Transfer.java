/*
 * A mutable transfer record with no constructor: each field is filled by its own setter, and any
 * field left unset keeps 0, false or null. Because it is Serializable, it can be put whole into an
 * Intent or Bundle, and every field, set or not, goes with it.
 */
package com.selbeto.EXC.Entities;

import java.io.Serializable;
import java.util.Date;

/**
 * An outgoing transfer: sent as the request JSON of a quote or a send, and carried to the receipt
 * (BondsActivity) with the server's number, amounts and commissions filled in.
 */
public class Transfer implements Serializable {

    /**
     * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing
     * or retyping a field makes copies serialized before the change unreadable.
     */
    long publicNumber;
    /**
     * ID and publicNumber are separate values, and setting one never changes the other.
     */
    long ID;
    int method;
    long receiptNumber;
    String sourceName;
    double amount;
    /**
     * amountInWord is stored as given and is not derived from amount here, so whoever sets the two
     * must keep them in step.
     */
    String amountInWord;
    String senderName;
    String senderPhone;
    /**
     * Card ids are longs, so a card that was never set reads 0 rather than null.
     */
    long senderCardID;
    String targetName;
    String receiverName;
    String receiverPhone;
    long receiverCardID;
    String transferPurpose;
    String notes;
    String state;
    /**
     * theDate and enterTime hold Date objects, while theCurrentDate is plain text; the setters
     * store the caller's Date itself, so later changes to that Date show in this transfer.
     */
    Date theDate;
    Date enterTime;
    String theCurrentDate;
    String userName;
    String branchName;
    String spendingNotes;
    /**
     * Booleans default to false, so a transfer built without calling setStopped, setDelivered,
     * setUsePublicNumber or setDepended carries false for each.
     */
    boolean stopped;
    String currencyName;
    String exchangeCurrencyName;
    /**
     * exchangeAmount has its own currency in exchangeCurrencyName, separate from amount's
     * currencyName.
     */
    double exchangeAmount;
    String exchangeAccountName;
    String commissionCurrencyName;
    /**
     * The center and branch commissions are two separate doubles that share the one
     * commissionCurrencyName field.
     */
    double centerCommission;
    double branchCommission;
    /**
     * commissionMethod and debitingMethod are ints whose values are not checked here, so any int
     * is accepted.
     */
    int commissionMethod;
    /**
     * rowVersion, totalID, chequeID and despatchID are longs that stay 0 when never set.
     */
    long rowVersion;
    long totalID;
    boolean delivered;
    int debitingMethod;
    /**
     * prints is set from outside as an int, and nothing here increments it.
     */
    int prints;
    long chequeID;
    long despatchID;
    boolean usePublicNumber;
    boolean depended;

    public long getPublicNumber() {
        return publicNumber;
    }

    public void setPublicNumber(long publicNumber) {
        this.publicNumber = publicNumber;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setReceiptNumber(long receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getAmountInWord() {
        return amountInWord;
    }

    public void setAmountInWord(String amountInWord) {
        this.amountInWord = amountInWord;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public void setSenderCardID(long senderCardID) {
        this.senderCardID = senderCardID;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setReceiverCardID(long receiverCardID) {
        this.receiverCardID = receiverCardID;
    }

    public void setTransferPurpose(String transferPurpose) {
        this.transferPurpose = transferPurpose;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTheDate(Date theDate) {
        this.theDate = theDate;
    }

    public void setEnterTime(Date enterTime) {
        this.enterTime = enterTime;
    }

    public String getTheCurrentDate() {
        return theCurrentDate;
    }

    public void setTheCurrentDate(String theCurrentDate) {
        this.theCurrentDate = theCurrentDate;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setSpendingNotes(String spendingNotes) {
        this.spendingNotes = spendingNotes;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public void setExchangeCurrencyName(String exchangeCurrencyName) {
        this.exchangeCurrencyName = exchangeCurrencyName;
    }

    public void setExchangeAmount(double exchangeAmount) {
        this.exchangeAmount = exchangeAmount;
    }

    public String getExchangeAccountName() {
        return exchangeAccountName;
    }

    public void setExchangeAccountName(String exchangeAccountName) {
        this.exchangeAccountName = exchangeAccountName;
    }

    public String getCommissionCurrencyName() {
        return commissionCurrencyName;
    }

    public void setCommissionCurrencyName(String commissionCurrencyName) {
        this.commissionCurrencyName = commissionCurrencyName;
    }

    public double getCenterCommission() {
        return centerCommission;
    }

    public void setCenterCommission(double centerCommission) {
        this.centerCommission = centerCommission;
    }

    public void setBranchCommission(double branchCommission) {
        this.branchCommission = branchCommission;
    }

    public void setCommissionMethod(int commissionMethod) {
        this.commissionMethod = commissionMethod;
    }

    public void setRowVersion(long rowVersion) {
        this.rowVersion = rowVersion;
    }

    public void setTotalID(long totalID) {
        this.totalID = totalID;
    }

    public void setDelivered(boolean delivered) {
        this.delivered = delivered;
    }

    public void setDebitingMethod(int debitingMethod) {
        this.debitingMethod = debitingMethod;
    }

    public void setPrints(int prints) {
        this.prints = prints;
    }

    public void setChequeID(long chequeID) {
        this.chequeID = chequeID;
    }

    public void setDespatchID(long despatchID) {
        this.despatchID = despatchID;
    }

    public void setUsePublicNumber(boolean usePublicNumber) {
        this.usePublicNumber = usePublicNumber;
    }

    public void setDepended(boolean depended) {
        this.depended = depended;
    }
}
