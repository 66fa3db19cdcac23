package com.taltelin.mobile.checkout.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * POJO to wrap a list of {@link FulfillmentOption} objects.
 */
public class PickupResponse {
    /**
     * List of returned {@link FulfillmentOption} objects.
     */
    @Expose
    @SerializedName("days")
    private ArrayList<FulfillmentOption> fulfillmentOptions;

    /**
     * The list is stored by reference, so changes the caller makes later are visible here.
     */
    public PickupResponse(final ArrayList<FulfillmentOption> fulfillmentOptions) {
        this.fulfillmentOptions = fulfillmentOptions;
    }

    /**
     * {@link FulfillmentOption} List to retrieve times.
     * @return Times
     */
    public ArrayList<FulfillmentOption> getFulfillmentOptions() {
        // May be null when the JSON had no "days" field, for example if Gson built the object
        // without this constructor.
        return fulfillmentOptions;
    }

    /**
     * {@link FulfillmentOption} List to retrieve times.
     * @param times Times list
     */
    public void setFulfillmentOptions(final ArrayList<FulfillmentOption> times) {
        fulfillmentOptions = times;
    }

}
