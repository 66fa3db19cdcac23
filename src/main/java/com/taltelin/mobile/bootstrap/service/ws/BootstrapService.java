package com.taltelin.mobile.bootstrap.service.ws;

import com.taltelin.mobile.bootstrap.domain.BootstrapFeaturesResponse;
import com.taltelin.mobile.http.Call;
import com.taltelin.mobile.util.app.ErrorResponse;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Interface for bootstrapping app features
 */
public interface BootstrapService {
    /**
     * Requests the bootstrapped features for a banner.
     * 
     * @param bannerId The unique identifier of the banner.
     * @return The call returning the bootstrapped features.
     */
    @Headers({"Authorization: No-Authorization", "X-ApplicationAuthorizationToken: BootstrapV2" })
    @GET("/mobile/features")
    Call<BootstrapFeaturesResponse, ErrorResponse> getBootstrapFeatures(@Query("banner") String bannerId);

    /**
     * @param bannerId The unique identifier of the banner.
     * @param divisionId The division id of the store to query.
     * @param storeId The store id of the store to query.
     * @return The call returning the bootstrapped features.
     */
    @Headers({"Authorization: No-Authorization", "X-ApplicationAuthorizationToken: BootstrapV2" })
    @GET("/mobile/features")
    Call<BootstrapFeaturesResponse, ErrorResponse> getBootstrapFeaturesForStore(@Query("banner") String bannerId,
            @Query("division") String divisionId, @Query("store") String storeId);

}
