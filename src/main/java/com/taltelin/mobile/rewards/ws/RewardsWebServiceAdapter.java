/*
 * Downloads the rewards summary for the current banner through a RewardsApi. getInstance lazily
 * builds one shared adapter from the network component's Retrofit instance. The public constructor
 * lets a different API be injected instead. downloadRewardPrograms runs the request and returns a
 * non-null summary, or throws ApplicationException for every failure path.
 */
package com.taltelin.mobile.rewards.ws;

import android.support.annotation.VisibleForTesting;

import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.http.NetworkComponentProvider;
import com.taltelin.mobile.http.Response;
import com.taltelin.mobile.rewards.domain.RewardsSummaryResponse;
import com.taltelin.mobile.rewards.service.RewardsApi;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.ErrorResponse;

import java.io.IOException;

/**
 * Singleton that will return rewards programs, or loyalty programs from the server.
 *
 */
public class RewardsWebServiceAdapter {

    private final RewardsApi rewardsApi;

    // Instance to be used by other classes
    private static RewardsWebServiceAdapter INSTANCE = null;

    /**
     * Creates a rewards web service adapter using the given API.
     */
    @VisibleForTesting
    public RewardsWebServiceAdapter(RewardsApi rewardsApi) {
        this.rewardsApi = rewardsApi;
    }

    public static RewardsWebServiceAdapter getInstance() {

        // Created on the first call only; later calls return the same adapter, and adapters built
        // through the constructor are not stored here.
        if (INSTANCE == null) {
            INSTANCE = new RewardsWebServiceAdapter(
                    NetworkComponentProvider.INSTANCE.getComponent().retrofit().create(RewardsApi.class));
        }

        return INSTANCE;
    }

    /**
     *
     * @return the rewards summary for the current banner.
     */
    public RewardsSummaryResponse downloadRewardPrograms(TaltelinContext context)
            throws ApplicationException {

        try {
            // The banner key from the context chooses which summary is requested.
            Response<RewardsSummaryResponse, ErrorResponse> response =
                    rewardsApi.getRewardsSummary(context.getBanner().getBannerKey()).execute();

            if (!response.isSuccessful()) {
                ErrorResponse errorResponse = response.error();

                // Uses the server's detail message when an error body was parsed, and otherwise
                // falls back to the generic http_response_error string.
                throw new ApplicationException(
                        errorResponse != null ?
                                errorResponse.getDetailMessage()
                                : context.getApplicationContext().getString(R.string.http_response_error));
            }

            RewardsSummaryResponse summary = response.body();

            // A successful response with no body is also treated as a failure, so callers never
            // receive null.
            if (summary != null) {
                return summary;
            } else {
                throw new ApplicationException(context.getApplicationContext().getString(R.string.http_response_error));
            }

        } catch (IOException ex) {
            // The IOException's own message and the generic error string are both kept in the
            // ApplicationException.
            throw new ApplicationException(
                    ex.getMessage(), context.getApplicationContext().getString(R.string.http_response_error));
        }
    }
}
