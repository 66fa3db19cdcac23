/*
 * Works out which enrollment-status category describes the user's community rewards and posts it
 * as an analytics event. logCommunityRewardsAnalytics ORs the two starting flags with each
 * enrollment's current-enrollment state and nonzero-donation state. It maps the resulting pair to
 * one of four EnrollmentStatus values and posts a ProfileCommunityRewardsEvent. A null list leaves
 * the status at NOT_ENROLLED_NO_DONATIONS, whatever flags were passed.
 */
package com.taltelin.mobile.community_rewards;

import com.taltelin.mobile.analytics.events.profile.ProfileCommunityRewardsEvent;
import com.taltelin.mobile.analytics.events.profile.ProfileCommunityRewardsEvent.EnrollmentStatus;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.user.service.response.CommunityRewardsEnrollment;

import java.util.ArrayList;

/**
 * Presenter for the Community Rewards Feature
 */

public class CommunityRewardsPresenter implements CommunityRewardsContract.Presenter
{

    private final TaltelinContext taltelinContext;

    private CommunityRewardsContract.View view;
    private ArrayList<CommunityRewardsEnrollment> mRewards;
    /**
     * Reset on every log call, and holds the category computed by the most recent one.
     */
    private EnrollmentStatus mRewardsDataType;

    public CommunityRewardsPresenter(final TaltelinContext taltelinContext){
        this.taltelinContext = taltelinContext;
    }

    @Override
    public void attachView(CommunityRewardsContract.View view){
        this.view = view;
    }

    @Override
    public void logCommunityRewardsAnalytics(boolean reward, boolean quarterDonationVal, ArrayList<CommunityRewardsEnrollment> mRewards) {
        this.mRewards = mRewards;
        mRewardsDataType = EnrollmentStatus.NOT_ENROLLED_NO_DONATIONS;
        if(this.mRewards != null)
        {
            for (CommunityRewardsEnrollment reward1 : this.mRewards) {
                // The flags can only change from false to true. For example, enrollments
                // (enrolled, $0) and (not enrolled, $5) give true and true, which maps to
                // ENROLLED_WITH_DONATIONS.
                reward |= reward1.isCurrentlyEnrolled();
                quarterDonationVal |= reward1.getPreviousQuarterDonation() != 0;

            }
            // An empty but non-null list still reaches this call with the incoming flags
            // unchanged, so passing true for reward yields an enrolled category.
            setAnalyticEnrollmentStatus(reward, quarterDonationVal);
        }
        new ProfileCommunityRewardsEvent(mRewardsDataType).post();
    }

    private void setAnalyticEnrollmentStatus(boolean reward, boolean quarterDonationVal) {
        // Enrollment decides the first half of the category name, and donations decide the second
        // half.
        if (reward) {
            if (quarterDonationVal) {
                mRewardsDataType = EnrollmentStatus.ENROLLED_WITH_DONATIONS;
            }
            else {
                mRewardsDataType = EnrollmentStatus.ENROLLED_NO_DONATIONS;
            }

        }

        else {
            if (quarterDonationVal) {
                mRewardsDataType = EnrollmentStatus.NOT_ENROLLED_WITH_DONATIONS;
            }
            else {
                mRewardsDataType = EnrollmentStatus.NOT_ENROLLED_NO_DONATIONS;
            }
        }
    }

}
