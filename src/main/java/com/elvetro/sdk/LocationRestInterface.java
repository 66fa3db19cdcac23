package com.elvetro.sdk;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 *
 * LocationRestInterface defines methods for Rest API requests concerning Location based
 * services that will be implemented in {@link LocationApi}
 *
 * @hide
 */

interface LocationRestInterface {

    /**
     * CS-Priority is sent as a header; callers pass a NotifyPriority value.
     */
    @POST("/ad/2017-05-31/notify")
    void notify(@Header("CS-Priority") int priority, @Body ADData request, Callback<TrackingInfo> callback);

    @POST("/ad/2017-05-31/tell")
    void tell(@Body ADData request, Callback<Response> response);


    /**
     * site_csin goes in the query string, not in the body.
     */
    @POST("/ad/2017-05-31/refresh")
    void refresh(@Body ADData request, @Query("site_csin") String siteCsin,
                 Callback<SiteArrivalInformation> callback);
}
