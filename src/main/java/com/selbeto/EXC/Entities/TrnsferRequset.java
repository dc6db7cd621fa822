/*
 * Holds one request row as a read-only value: the constructor fills all five fields and the
 * getters only read them back, so nothing here changes a request once it is built.
 */
package com.selbeto.EXC.Entities;

/**
 * One transfer-delivering request of the GetTransferRequests answer. State 0 is pending, 1 approved
 * and 2 refused.
 */
public class TrnsferRequset {

    long transferNumber;
    /**
     * Stored as given; the constructor does not check it against 0, 1 or 2.
     */
    int state;
    /**
     * Kept as text exactly as passed; nothing here parses or checks its format.
     */
    String enterTime;
    String notes;
    String reason;

    public TrnsferRequset(long transferNumber, int state, String enterTime, String notes, String reason) {
        this.transferNumber = transferNumber;
        this.state = state;
        this.enterTime = enterTime;
        this.notes = notes;
        this.reason = reason;
    }

    public long getTransferNumber() {
        return transferNumber;
    }

    public int getState() {
        return state;
    }

    public String getEnterTime() {
        return enterTime;
    }

    public String getNotes() {
        return notes;
    }

    public String getReason() {
        return reason;
    }
}
