package com.taltelin.mobile.giftcard.balance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A gift card's balance as the gift card service answers it, with the request and error bodies of
 * that call.
 */
public class GiftCardBalance {

    @Expose
    @SerializedName("balance")
    private double balance;

    @Expose
    @SerializedName("lastFourDigits")
    private String lastFourDigits;

    public double getBalance() {
        return balance;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    /** The body of a balance request. */
    public static class Request {
        @Expose
        @SerializedName("cardNumber")
        final String cardNumber;

        @Expose
        @SerializedName("pin")
        final String pin;

        public Request(String cardNumber, String pin) {
            this.cardNumber = cardNumber;
            this.pin = pin;
        }
    }

    /** The body of a refused balance request. */
    public static class Error {
        @Expose
        @SerializedName("message")
        String message;

        public String getMessage() {
            return message;
        }
    }
}
