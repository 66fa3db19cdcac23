package com.taltelin.mobile.user.service.ws;

import com.taltelin.mobile.user.service.response.CommunityRewardsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

/**
 * The Retrofit API interface for Community Rewards.
 */
public interface CommunityRewardsApi {

    /**
     * Retrieves the Community Rewards data for the user.
     *
     * @param banner The Banner for which to get Community Rewards data.
     * @return The {@link Call} for getting the Community Rewards data.
     */
    @GET("/mobilecommunityrewards/api/v1/enrollment/{banner}")
    @Headers("X-ApplicationAuthorizationToken: CommunityRewards")
    Call<CommunityRewardsResponse> getCommunityRewards(@Path("banner") String banner);
}
