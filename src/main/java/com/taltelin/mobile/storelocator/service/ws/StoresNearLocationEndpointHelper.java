package com.taltelin.mobile.storelocator.service.ws;

import android.support.annotation.Nullable;

/**
 * Helps determine the endpoint parameter values.
 */
class StoresNearLocationEndpointHelper {

    /**
     * lookupByTypes Value to limit stores to markets only
     */
    private static final String MARKETS_ONLY = "AllSuperMarkets";

    /**
     * lookupByTypes Value to limit stores to fuel centers only
     */
    private static final String FUEL_CENTERS = "SearchForFuelLocationsOnly";

    /**
     * lookupByTypes value to search for Markets and CStores
     */
    private static final String MARKETS_AND_C_STORES = "AllSupermarketsAndCStores";

    /**
     * The endpoint filter for the request.
     */
    private String filter;

    /**
     * The banner filter for the request.
     */
    private String bannerFilter;

    /**
     * The maximum number of results to return.
     *
     * TODO either default this so we don't have to use @Nullable or add an Optional<>
     */
    @Nullable
    private String maxResults;

    /**
     * For details on what types of stores to retrieve - different types of lookups.
     *
     * TODO either default this so we don't have to use @Nullable or add an Optional<>
     */
    @Nullable
    private String storeType;

    /**
     * Are the stores open 24 hours only.
     *
     * TODO either default this so we don't have to use @Nullable or add an Optional<>
     */
    @Nullable
    private String open24Hours;

    /**
     * The departments each store must have.
     *
     * TODO either default this so we don't have to use @Nullable or add an Optional<>
     */
    @Nullable
    private String departments;

    /**
     * Create an endpoint helper with correctly filled out parameter values for markets and
     * Convenience stores.
     * @param maxResults        The maximum number of results to return
     * @param open24Hours       True if only 24 hour stores should be returned.
     * @param marketFlag        True if only stores in my markets should be returned.
     * @return  The configured endpoint helper.
     */
    public static StoresNearLocationEndpointHelper forMarketsAndCStores(
        final String bannerFilter, final String maxResults,
        final boolean open24Hours, final boolean marketFlag) {

        // Arguments are positional in the order filter, bannerFilter, maxResults, departments,
        // open24Hours, storeType. Here the joined type list fills the departments slot, and "M"
        // fills storeType only when the market flag is set.
        return new StoresNearLocationEndpointHelper("",
                                                    MARKETS_AND_C_STORES,
                                                    maxResults,
                                                    bannerFilter,
                                                    open24Hours ? "true" : null,
                                                    marketFlag ? "M" : null);
    }

    /**
     * Create an endpoint helper with correctly filled out parameter values for fuel centers.
     *
     * @param maxResults The maximum number of results to return.
     * @return  The configured endpoint helper.
     */
    public static StoresNearLocationEndpointHelper forFuelCenters(final String maxResults) {

        // Only the filter and maxResults carry values; departments, the 24-hour flag and storeType
        // stay null.
        return new StoresNearLocationEndpointHelper(FUEL_CENTERS, "", maxResults, null, null, null);
    }

    /**
     * Create an endpoint helper with correctly filled out parameter values for markets only.
     * @param maxResults        The maximum number of results to return.
     * @param open24Hours       True if only 24 hour stores should be returned.
     * @param marketsFlag       True if only stores in my markets should be returned.
     * @return  The configured endpoint helper.
     */
    public static StoresNearLocationEndpointHelper forMarketsOnly(final String bannerFilter,
                                                           final String maxResults,
                                                           final boolean open24Hours,
                                                           final boolean marketsFlag) {
        // Same slot layout as the markets-and-C-stores case, with MARKETS_ONLY in the second slot.
        return new StoresNearLocationEndpointHelper(
                "",
                MARKETS_ONLY,
                maxResults,
                bannerFilter,
                open24Hours ? "true" : null,
                marketsFlag ? "M" : null);
    }

    /**
     * Create an endpoint helper with correctly filled out parameter values for banner markets only.
     * @param maxResults        The maximum number of results to return
     * @param open24Hours        True if only 24 hour stores should be returned.
     * @return  The configured endpoint helper.
     */
    public static StoresNearLocationEndpointHelper forBannerMarketsOnly(final String bannerFilter,
                                                                 final String maxResults,
                                                                 final boolean open24Hours,
                                                                 final boolean marketsFlag,
                                                                 final String bannerCode) {
        // The banner code takes the second slot that the other market factories fill with a lookup
        // constant.
        return new StoresNearLocationEndpointHelper(
                "",
                bannerCode,
                maxResults,
                bannerFilter,
                open24Hours ? "true" : null,
                marketsFlag ? "M" : null);
    }

    /**
     * Create a basic endpoint helper. Private so that the static factories are
     * the only way to instantiate this class.
     *
     * @param filter The endpoint filter used to select stores.
     * @param bannerFilter The endpoint banner filter used to select stores.
     * @param maxResults The maximum number of stores to return.
     * @param departments Any specific departments that the stores need to have.
     * @param open24Hours The open-24-hours flag, or null.
     * @param storeType Things like different markets (specific banners, or only banner markets),
     *                      different brands, brand groups, or everything.
     */
    private StoresNearLocationEndpointHelper(final String filter,
                                             final String bannerFilter,
                                             final String maxResults,
                                             @Nullable final String departments,
                                             @Nullable final String open24Hours,
                                             final String storeType) {

        // filter, bannerFilter, maxResults and storeType are stored as given, even when null.
        this.filter = filter;
        this.bannerFilter = bannerFilter;
        this.maxResults = maxResults;
        this.storeType = storeType;

        // A null 24-hour flag leaves the field null, so the parameter is sent as null.
        if (open24Hours != null) {
            this.open24Hours = open24Hours;
        }

        // Null departments likewise leave the field null.
        if (departments != null) {
            this.departments = departments;
        }
    }

    /**
     * @return The endpoint filter used to select stores.
     */
    public String getFilter() {
        return filter;
    }

    /**
     * @return The endpoint banner filter used to select stores.
     */
    public String getBannerFilter() {
        return bannerFilter;
    }

    /**
     * @return The maximum number of results to return.
     */
    public String getMaxResults() {
        return maxResults;
    }

    /**
     * @return The flag for whether to filter out stores that aren't open 24 hours
     */
    public String getOpen24Hours() {
        return open24Hours;
    }

    /**
     * @return Things like different markets (specific banners, or only banner markets), different
     * brands, brand groups, or everything.
     */
    public String getStoreType() {
        return storeType;
    }

    /**
     * @return The departments each store must have.
     */
    public String getDepartments() {
        return departments;
    }
}
