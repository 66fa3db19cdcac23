package com.taltelin.mobile.storelocator;

/**
 * Defines the possible actions a user can take on the
 * store locator module to motivate a refined search
 * query.
 */
public enum UserAction {
    /**
     * Request has been initiated from heading to the user's
     * current location.
     */
    CURRENT_LOCATION {
        /** {@inheritDoc} */
        @Override
        public final boolean isRefinedRequest() {
            // Starting from the current location begins a new search, so it is not treated as a
            // refinement.
            return false;
        }
    },
    /**
     * When a request is made as part of a specific search term.
     */
    SEARCH {
        /** {@inheritDoc} */
        @Override
        public final boolean isRefinedRequest() {
            // A typed search term starts a fresh query rather than narrowing the current results.
            return false;
        }
    },
    /**
     * When the user filters results by a specific measure, and therefore
     * is a refinement of an existing search.
     */
    FILTERING {
        /** {@inheritDoc} */
        @Override
        public final boolean isRefinedRequest() {
            // Filtering narrows results already shown, so it is the only action that counts as a
            // refinement.
            return true;
        }
    };

    /**
     * Returns if the user event motivated by this action is a refined search.
     * @return if this search is a refinement of an existing search
     */
    public abstract boolean isRefinedRequest();
}
