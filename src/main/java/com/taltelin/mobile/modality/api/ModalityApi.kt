/*
 * Declares the Retrofit endpoints for modality preferences, options and fees. Each one is a POST
 * that returns a Call typed with a success body and ALayerErrorResponse for errors. Every method
 * sends the same Accept and application token headers. The preferences and set-active calls return
 * a raw JsonObject for the caller to parse, while options and fees map straight to contract types.
 * Two pairs of methods share a path and differ only in what they send as the body.
 */
package com.taltelin.mobile.modality.api

import com.google.gson.JsonObject
import com.taltelin.mobile.error.ALayerErrorResponse
import com.taltelin.mobile.http.Call
import com.taltelin.mobile.modality.domain.ModalityPreferenceRequest
import com.taltelin.mobile.modality.domain.ModalityPutRequest
import com.taltelin.mobile.modality.domain.SetActiveModalityRequest
import com.taltelin.mobile.modality.domain.contract.ModalityFeesResponse
import com.taltelin.mobile.modality.domain.contract.OptionsDataContract
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Modality API.
 */
interface ModalityApi {
    /**
     * get preferences from mobileatlas.
     */
    @Headers(
        "Accept: application/json",
        "X-ApplicationAuthorizationToken: mobileatlas"
    )
    @POST("mobileatlas/v1/modality/preferences")
    fun getModalityPreferences(): Call<JsonObject, ALayerErrorResponse>

    /**
     * get preferences from mobileatlas for the location in [body].
     */
    @Headers(
        "Accept: application/json",
        "X-ApplicationAuthorizationToken: mobileatlas"
    )
    /**
     * The ModalityPreferenceRequest is serialized as the JSON body and narrows the preferences to
     * a location.
     */
    @POST("mobileatlas/v1/modality/preferences")
    fun getModalityPreferencesWithLocation(
        @Body body: ModalityPreferenceRequest
    ): Call<JsonObject, ALayerErrorResponse>

    /**
     * posts [body] to updated the modality type, location id and its preferences to mobileatlas
     */
    @Headers(
        "Accept: application/json",
        "X-ApplicationAuthorizationToken: mobileatlas"
    )
    /**
     * Shares its path with updateModalityPreferencesV2, so a change to this path has to be made in
     * both.
     */
    @POST("mobileatlas/v1/modality/preferences/setActiveModality")
    fun updateModalityPreferences(
        @Body body: ModalityPutRequest
    ): Call<JsonObject, ALayerErrorResponse>

    /**
     * posts [body] to updated the modality type, location id and its preferences to mobileatlas
     */
    @Headers(
        "Accept: application/json",
        "X-ApplicationAuthorizationToken: mobileatlas"
    )
    /**
     * Same endpoint as updateModalityPreferences; only the serialized body type,
     * SetActiveModalityRequest, differs.
     */
    @POST("mobileatlas/v1/modality/preferences/setActiveModality")
    fun updateModalityPreferencesV2(
        @Body body: SetActiveModalityRequest
    ): Call<JsonObject, ALayerErrorResponse>

    /**
     * gets the modality options by sending [body] to mobileatlas
     */
    @Headers(
        "Accept: application/json",
        "X-ApplicationAuthorizationToken: mobileatlas"
    )
    /**
     * The body is a raw JsonObject, so the caller assembles every request field, while the
     * response maps directly to OptionsDataContract.
     */
    @POST("mobileatlas/v1/modality/options")
    fun getModalityOptions(
        @Body body: JsonObject
    ): Call<OptionsDataContract, ALayerErrorResponse>

    /**
     * gets the fees by sending [body] to the endpoint `mobileatlas/v1/modality/v1/fees`
     */
    @Headers(
        "Accept: application/json",
        "X-ApplicationAuthorizationToken: mobileatlas"
    )
    /**
     * Unlike the other endpoints, this path has a second v1 segment after modality, and it has to
     * be kept exactly as written.
     */
    @POST("mobileatlas/v1/modality/v1/fees")
    fun getModalityFees(
        @Body body: JsonObject
    ): Call<ModalityFeesResponse, ALayerErrorResponse>
}
