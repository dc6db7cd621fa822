/*
 * Holds one statement row: the constructor fills the common columns, setCurrencyColumns may add
 * the eight per-currency amounts, and the getters only read them back.
 */
package com.selbeto.EXC.Entities;

/**
 * One row of an account statement (One_Account). Madeen is the debit and Dain the credit. The
 * per-month layout (displayType 2) also carries a debit and a credit column for each of the four
 * currencies: Yemeni, Saudi, Dollar and Dirham.
 */
public class BalanceSheet {

    String currencyName;
    double madeen;
    double dain;
    String theDate;
    String documentName;
    String RECORDNUMBER;
    String notes;
    /**
     * Balance and state are kept as the text given, not as numbers.
     */
    String balance;
    String state;
    /**
     * These stay 0.0 until setCurrencyColumns is called, so rows of other layouts read zero in
     * every currency column.
     */
    double yemenyM, yemenyD, soodyM, soodyD, dolarM, dolarD, drhmM, drhmD;

    /**
     * Madeen and dain are stored as given, and nothing here computes a balance from them.
     */
    public BalanceSheet(String currencyName, double madeen, double dain, String theDate, String documentName,
                        String RECORDNUMBER, String notes, String balance, String state) {
        this.currencyName = currencyName;
        this.madeen = madeen;
        this.dain = dain;
        this.theDate = theDate;
        this.documentName = documentName;
        this.RECORDNUMBER = RECORDNUMBER;
        this.notes = notes;
        this.balance = balance;
        this.state = state;
    }

    /**
     * Arguments come in pairs per currency, debit then credit, in the order Yemeni, Saudi, Dollar,
     * Dirham; since all are double, swapping two moves amounts into the wrong column with no
     * error.
     */
    public void setCurrencyColumns(double yemenyM, double yemenyD, double soodyM, double soodyD,
                                   double dolarM, double dolarD, double drhmM, double drhmD) {
        this.yemenyM = yemenyM;
        this.yemenyD = yemenyD;
        this.soodyM = soodyM;
        this.soodyD = soodyD;
        this.dolarM = dolarM;
        this.dolarD = dolarD;
        this.drhmM = drhmM;
        this.drhmD = drhmD;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public double getMadeen() {
        return madeen;
    }

    public double getDain() {
        return dain;
    }

    public String getTheDate() {
        return theDate;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getRECORDNUMBER() {
        return RECORDNUMBER;
    }

    public String getNotes() {
        return notes;
    }

    public String getBalance() {
        return balance;
    }

    public String getState() {
        return state;
    }

    public double getYemenyM() {
        return yemenyM;
    }

    public double getYemenyD() {
        return yemenyD;
    }

    public double getSoodyM() {
        return soodyM;
    }

    public double getSoodyD() {
        return soodyD;
    }

    public double getDolarM() {
        return dolarM;
    }

    public double getDolarD() {
        return dolarD;
    }

    public double getDrhmM() {
        return drhmM;
    }

    public double getDrhmD() {
        return drhmD;
    }
}
