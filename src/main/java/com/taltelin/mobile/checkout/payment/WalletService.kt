package com.taltelin.mobile.checkout.payment

import com.taltelin.mobile.http.Call
import com.taltelin.mobile.util.app.BaseDetailErrorResponse
import com.taltelin.mobile.util.ws.HttpResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Interacts with the Wallet endpoints to get/delete cards.
 */
interface WalletService {
    /**
     * Gets the payment cards of a profile.
     *
     * @param profileId the profile identifier to distinguish this user's card from others.
     */
    @GET("mobilecheckout/api/v1/cards/{profileId}/{cardId}")
    @Headers("X-ApplicationAuthorizationToken: MobileCheckout")
    fun getPaymentCards(
            @Path("profileId") profileId: String,
            @Path("cardId") cardId: String
    ): Call<CardsResponse, BaseDetailErrorResponse>

    /**
     * The singular card path returns one CardResponse. The plural cards path above returns
     * CardsResponse and also takes a cardId segment. Both send the same application token header.
     */
    @GET("mobilecheckout/api/v1/card/{profileId}/{cardId}")
    @Headers("X-ApplicationAuthorizationToken: MobileCheckout")
    fun getPaymentCard(
        @Path("profileId") profileId: String,
        @Path("cardId") cardId: String
    ): Call<CardResponse, BaseDetailErrorResponse>

    /**
     * Deletes a card from the user's wallet. Sent as a POST with a DELETE method override.
     *
     * @param profileId profile ID to distinguish this user from others.
     */
    @POST("mobilecheckout/api/v1/card/{profileId}/{cardId}")
    @Headers("X-ApplicationAuthorizationToken: MobileCheckout",
        "X-Http-Method-Override: DELETE")
    /**
     * The POST travels with a header telling the server to treat it as DELETE. Removing that
     * header would make the server process it as a plain POST.
     */
    fun deletePaymentCard(
        @Path("profileId") profileId: String,
        @Path("cardId") cardId: String
    ): Call<HttpResponse, BaseDetailErrorResponse>
}
