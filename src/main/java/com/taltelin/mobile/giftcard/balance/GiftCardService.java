package com.taltelin.mobile.giftcard.balance;

import com.taltelin.mobile.http.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The gift card web service: a card's balance, asked with its number and PIN.
 */
public interface GiftCardService {

    @POST("/mobilegiftcard/api/v1/giftcards/balance")
    Call<GiftCardBalance, GiftCardBalance.Error> getBalance(@Body GiftCardBalance.Request request);
}
