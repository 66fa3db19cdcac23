package com.taltelin.mobile.loyalty.service;

import com.taltelin.mobile.service.ServiceEvent;

/**
 * This class represents an event arising during execution
 * of a user’s request for Rewards Transactions.
 */
public class RewardsServiceEvent extends ServiceEvent {

    /**
     * The Rewards type this event was in reference to.
     */
    public enum RewardsServiceType {
        /**
         * None is for events not tied to a rewards request; the order of constants matters only if
         * ordinal() is used.
         */
        None, Summary, Transactions, Details
    }

    /**
     * Can be null if the constructor is given null, so callers should not switch on it blindly.
     */
    private RewardsServiceType mRewardsServiceType;

    /**
     * Instantiates a new rewards service event.
     * @param response the response
     * @param rewardsServiceType the type of request this event occurred within
     */
    public RewardsServiceEvent(ServiceResponseType response, RewardsServiceType rewardsServiceType) {
        super(response);
        mRewardsServiceType = rewardsServiceType;
    }

    /**
     * Gets the rewards service type that is associated with this event.
     * @return the rewards request type this event was for
     */
    public RewardsServiceType getRewardsServiceType() {
        return mRewardsServiceType;
    }
}
