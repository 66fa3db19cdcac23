package com.taltelin.mobile.user.service.ws;

import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.http.NetworkComponentProvider;
import com.taltelin.mobile.user.service.response.CommunityRewardsEnrollment;
import com.taltelin.mobile.user.service.response.CommunityRewardsResponse;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.UnauthorizedException;
import com.taltelin.mobile.util.app.ValidIdButNoShopperCardException;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * The web service adapter for Community Rewards.
 */
public class CommunityRewardsWebServiceAdapter {

    /** The singleton instance of this class. */
    private static CommunityRewardsWebServiceAdapter instance;

    /** The Retrofit {@link CommunityRewardsApi} used for web service calls. */
    private final CommunityRewardsApi api;

    /**
     * Gets the singleton instance of the {@link CommunityRewardsWebServiceAdapter}. This method is
     * not thread-safe.
     *
     * @return The singleton instance.
     */
    public static CommunityRewardsWebServiceAdapter getInstance() {
        // Two threads arriving here together can each build an adapter; only the last assignment
        // is kept.
        if (instance == null) {
            instance = new CommunityRewardsWebServiceAdapter(
                    NetworkComponentProvider.INSTANCE.getComponent().retrofit()
                            .create(CommunityRewardsApi.class));
        }
        return instance;
    }

    /**
     * Constructor.
     * @param api The Community Rewards API interface.
     */
    public CommunityRewardsWebServiceAdapter(CommunityRewardsApi api) {
        this.api = api;
    }

    /**
     * Fetches the Community Rewards enrollments for the current banner. A 400 response means the
     * user has no shopper card.
     */
    public List<CommunityRewardsEnrollment> getCommunityRewards(TaltelinContext context)
            throws ApplicationException, UnauthorizedException {
        try {
            // execute() runs synchronously, so this method blocks and must not be called on the
            // main thread.
            Response<CommunityRewardsResponse> response =
                    api.getCommunityRewards(context.getBanner().getBannerKey()).execute();
            if (response.isSuccessful()) {
                // The body is only dereferenced on a 2xx status; an empty 2xx body would make this
                // throw a NullPointerException rather than an ApplicationException.
                return response.body().getEnrollments();
            }
            // A 400 is read as a valid login without a shopper card, not a general failure;
            // callers can tell the two apart only by this subtype.
            if (response.code() == 400) {
                throw new ValidIdButNoShopperCardException();
            }
            throw new ApplicationException(
                    context.getApplicationContext().getString(R.string.http_response_error));
        } catch (IOException exception) {
            // Network and timeout failures surface as the same user-facing error as a non-400 HTTP
            // failure, keeping the IOException message alongside it.
            throw new ApplicationException(exception.getMessage(),
                    context.getApplicationContext().getString(R.string.http_response_error));
        }
    }
}
