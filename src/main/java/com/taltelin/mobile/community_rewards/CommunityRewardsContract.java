package com.taltelin.mobile.community_rewards;

import com.taltelin.mobile.user.service.response.CommunityRewardsEnrollment;

import java.util.ArrayList;

/**
 * Interfaces for the Community Rewards MVP
 */

public interface CommunityRewardsContract {
    /**
     * Interface defining methods provided to the View by the presenter.
     * Presenter -> View (this)
     */
    interface View{
    }

    /**
     * Interface defining methods provided to the Presenter by the View.
     * Presenter <- View (this)
     */
    interface Presenter{
        /**
         * The two flags seed the enrollment and donation checks; passing true forces that state
         * regardless of the list.
         */
        void logCommunityRewardsAnalytics(boolean reward, boolean quarterDonationVal, ArrayList<CommunityRewardsEnrollment> mRewards);
        void attachView(View view);
    }
}
