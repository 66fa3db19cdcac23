package com.taltelin.mobile.store.service.ws;

import com.taltelin.mobile.http.Call;
import com.taltelin.mobile.store.contract.EsbgConfigurationContract;
import com.taltelin.mobile.store.contract.SimilarLocationsContract;
import com.taltelin.mobile.store.contract.StoreContract;
import com.taltelin.mobile.store.contract.StoreResultsContract;
import com.taltelin.mobile.util.app.ErrorResponse;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The store locator web service: places for a typed address, stores near a point, one store's
 * details, and the pharmacy store search.
 */
public interface StoreLocatorService {

    /**
     * The places whose name or ZIP code match a free-form address.
     */
    @GET("/mobilestorelocator/api/{banner}/location/findSimilar")
    @Headers({"Authorization: No-Authorization", "X-ApplicationAuthorizationToken: MobileStoreLocator"})
    Call<SimilarLocationsContract, ErrorResponse> findSimilar(
            @Path("banner") String banner,
            @Query("freeFormAddress") String freeFormAddress);

    /**
     * The stores near a point, nearest first. Null parameters are left out of the request.
     */
    @GET("/mobilestorelocator/api/{banner}/stores")
    @Headers({"Authorization: No-Authorization", "X-ApplicationAuthorizationToken: MobileStoreLocator"})
    Call<StoreResultsContract, ErrorResponse> searchNearLocation(
            @Path("banner") String banner,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("filter") String filter,
            @Query("bannerFilter") String bannerFilter,
            @Query("maxResults") String maxResults,
            @Query("lookupByTypes") String lookupByTypes,
            @Query("open24Hours") String open24Hours,
            @Query("departments") String departments,
            @Query("radiusInMiles") String radiusInMiles);

    /**
     * One store, by its store and division numbers.
     */
    @GET("/mobilestorelocator/api/{banner}/stores/{divisionNumber}/{storeNumber}")
    @Headers({"Authorization: No-Authorization", "X-ApplicationAuthorizationToken: MobileStoreLocator"})
    Call<StoreContract, ErrorResponse> storeInfo(
            @Path("banner") String banner,
            @Path("storeNumber") String storeNumber,
            @Path("divisionNumber") String divisionNumber);

    /**
     * The banner's stores with a pharmacy near an address ("latitude,longitude", a ZIP code or a
     * place), as the JSON list of the pharmacy store search.
     */
    @GET("/mobilepharmacy/api/v1/stores")
    @Headers({"Authorization: No-Authorization", "X-ApplicationAuthorizationToken: MobilePharmacy"})
    Call<ResponseBody, ErrorResponse> pharmacyStoreLocations(
            @Header("TaltelinCo-ApplicableBanner") String banner,
            @Query("address") String address);

    /**
     * One store's scan-bag-go settings, by its division and store numbers.
     */
    @GET("/mobilestorelocator/api/v1/stores/{divisionNumber}/{storeNumber}/esbgconfiguration")
    @Headers({"Authorization: No-Authorization", "X-ApplicationAuthorizationToken: MobileStoreLocator"})
    Call<EsbgConfigurationContract, ErrorResponse> esbgConfiguration(
            @Path("divisionNumber") String divisionNumber,
            @Path("storeNumber") String storeNumber);
}
