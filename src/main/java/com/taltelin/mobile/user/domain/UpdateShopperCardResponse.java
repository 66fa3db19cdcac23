package com.taltelin.mobile.user.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to linking a physical shopper card: the card number the service linked.
 */
public class UpdateShopperCardResponse {

    @Expose
    @SerializedName("cardNumber")
    public String cardNumber;
}
