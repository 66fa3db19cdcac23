/*
 * Holds one entry of a receipts list: the user, the values that identify the transaction, its
 * purchase type and its total. The fields are set by Gson or by the constructor and are only read
 * through getters, so an instance does not change after creation.
 */
package com.taltelin.mobile.purchasehistory.model;

import com.google.gson.annotations.Expose;

/**
 * This class is used primarily for holding data to be shown
 * as a list of purchases.
 */
public class ReceiptsSummary {

    @Expose
    private String userId;

    @Expose
    private String transactionDate;

    /**
     * Together with the date, division, store and terminal numbers, this makes up the same set of
     * values that ReceiptRequest holds.
     */
    @Expose
    private String transactionId;

    @Expose
    private String divisionNumber;

    @Expose
    private String storeNumber;

    @Expose
    private String terminalNumber;

    @Expose
    private ReceiptsPurchaseType purchaseType;

    /**
     * Stored as a raw double; PurchaseHistoryUtil.formatCurrencyValue can format it for display.
     */
    @Expose
    private double total;

    public ReceiptsSummary(String userId, String transactionDate, String transactionId,
            String divisionNumber, String storeNumber, String terminalNumber,
            ReceiptsPurchaseType purchaseType, double total) {
        this.userId = userId;
        this.transactionDate = transactionDate;
        this.transactionId = transactionId;
        this.divisionNumber = divisionNumber;
        this.storeNumber = storeNumber;
        this.terminalNumber = terminalNumber;
        this.purchaseType = purchaseType;
        this.total = total;
    }

    public String getUserId() {
        return userId;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getDivisionNumber() {
        return divisionNumber;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public String getTerminalNumber() {
        return terminalNumber;
    }

    public ReceiptsPurchaseType getPurchaseType() {
        return purchaseType;
    }

    public double getTotal() {
        return total;
    }
}
