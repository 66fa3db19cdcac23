package com.taltelin.mobile.yellowtag.service.ws;

import com.taltelin.mobile.http.Call;
import com.taltelin.mobile.util.app.ErrorResponse;
import com.taltelin.mobile.yellowtag.domain.YellowTag;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * The yellow tag endpoint: the items on sale at one store, each with its rank order.
 */
public interface YellowTagApi {

    @Headers("X-ApplicationAuthorizationToken: ProductCatalog")
    @GET("/mobileproduct/api/v1/yellowtags")
    Call<List<YellowTag>, ErrorResponse> getYellowTagItems(@Query("banner") String banner,
            @Query("division") String division, @Query("store") String store);
}
