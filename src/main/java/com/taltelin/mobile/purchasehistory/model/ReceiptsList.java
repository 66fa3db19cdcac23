package com.taltelin.mobile.purchasehistory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This class is used primarily for parsing the response and managing the
 * paging parameters.
 */
public class ReceiptsList {

    /**
     * Filled from the "receipts" key; stays null if the response leaves it out.
     */
    @Expose
    @SerializedName("receipts")
    private List<ReceiptsSummary> receiptsSummaries;

    @Expose
    private int pageNo;

    /**
     * The caller stops paging when this is true. If the key is missing it defaults to false.
     */
    @Expose
    private boolean isLastPage;

    @Expose
    private int pageSize;

    public List<ReceiptsSummary> getReceiptsSummaries() {
        return receiptsSummaries;
    }

    public boolean isLastPage() {
        return isLastPage;
    }
}
