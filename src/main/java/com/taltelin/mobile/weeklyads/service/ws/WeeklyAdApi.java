/*
 * Declares two Retrofit GET endpoints for weekly ad circulars: one lists the circulars of a store
 * and one lists the items of a single circular. Both send the same fixed headers and fill their
 * path segments from the arguments. Callers get back a Call that they must execute themselves.
 */
package com.taltelin.mobile.weeklyads.service.ws;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

/**
 * Defines a weekly ad api using Retrofit
 */
public interface WeeklyAdApi {

    /**
     * Path values are put into the URL as given; the adapters lower-case the banner before
     * calling.
     */
    @GET(value = "/mobileweeklyad/circulars/{banner}/{division}/{store}")
    @Headers({
            "Authorization: No-Authorization", "X-ApplicationAuthorizationToken: Circular"
    })
    Call<WeeklyAdWebServiceAdapter.WeeklyAdListWrapper> getWeeklyAdsForStore(@Path("banner") String banner,
                                                                             @Path("division") String division,
                                                                             @Path("store") String store);

    /**
     * adId becomes the last path segment, so adId 42 yields .../circular/42.
     */
    @GET(value = "/mobileweeklyad/circulars/{banner}/{division}/{store}/circular/{adId}")
    @Headers({
            "Authorization: No-Authorization", "X-ApplicationAuthorizationToken: Circular"
    })
    Call<WeeklyAdItemsWebServiceAdapter.WeeklyAdItemListWrapper> getWeeklyAdItems(@Path("banner") String banner,
                                                                                  @Path("division") String division,
                                                                                  @Path("store") String store,
                                                                                  @Path("adId") long adId);

}
