package com.taltelin.mobile.util.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The structured detail of an error body: which part of the request failed and the messages for
 * the log and for the user.
 */
public class DetailItem {

    /**
     * The part of an order that a failure concerns.
     */
    public enum ProblemArea {
        STORE, ITEM, PAYMENT, FEES, FRAUD, RESERVATION, RETRY, MODIFICATION, UPC, UNKNOWN
    }

    /**
     * The validation that failed, where the server names one.
     */
    public enum ValidationCode {
        FRAUD_PREAUTH, FRAUD_POSTAUTH
    }

    @Expose
    @SerializedName("problemArea")
    private ProblemArea problemArea;

    @Expose
    @SerializedName("validationCode")
    private ValidationCode validationCode;

    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;

    @Expose
    @SerializedName("userFacingTitle")
    private String userFacingTitle;

    @Expose
    @SerializedName("userFacingMessage")
    private String userFacingMessage;

    @Expose
    @SerializedName("forPriceChange")
    private boolean forPriceChange;

    @Expose
    @SerializedName("cartTitle")
    private String cartTitle;

    @Expose
    @SerializedName("cartMessage")
    private String cartMessage;

    @Expose
    @SerializedName("relevantUpcs")
    private List<String> relevantUpcs;

    /**
     * @return the problem area, {@link ProblemArea#UNKNOWN} when the body names none or one this
     * version doesn't know.
     */
    public ProblemArea getProblemArea() {
        return problemArea != null ? problemArea : ProblemArea.UNKNOWN;
    }

    public ValidationCode getValidationCode() {
        return validationCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getUserFacingTitle() {
        return userFacingTitle;
    }

    public String getUserFacingMessage() {
        return userFacingMessage;
    }

    public boolean isForPriceChange() {
        return forPriceChange;
    }

    public String getCartTitle() {
        return cartTitle;
    }

    public String getCartMessage() {
        return cartMessage;
    }

    public List<String> getRelevantUpcs() {
        return relevantUpcs;
    }
}
