package com.elvetro.sdk;

import java.util.List;

/**
 * <p>
 *
 * CSSite contains site information for enabled trip.
 * </p>
 * <p>
 * <b>IMPORTANT!</b>          </p>
 * <p><b>**This class should not be instantiated directly by the host app.**</b></p>
 */
public class CSSite {

    /**
     * Returns the site identifier of this site.
     *
     * @return The site identifier of this site.
     */
    public String getSiteIdentifier() {
        return mSiteIdentifier;
    }

    /**
     * Returns the list of {@link CSTripInfo} for this site.
     *
     * @return The trip information for this site.
     */
    public List<CSTripInfo> getTripInfos() {
        return mTripInfos;
    }

    /**
     * Returns distance of customer from this site.
     *
     * @return Distance of customer from this site.
     */
    public int getDistanceFromSite() {
        return distanceFromSite;
    }

    /**
     * Returns user's status.
     *
     * @return Current status of the user about this site.
     */
    public CSUserStatus getUserStatus() {
        return userStatus;
    }

    private String mSiteIdentifier;
    private List<CSTripInfo> mTripInfos;
    /**
     * Public and mutable, so it may be set directly as well as read through getUserStatus.
     */
    public CSUserStatus userStatus = CSUserStatus.UNKNOWN;

    /**
     * Integer.MAX_VALUE stands for a distance not yet known, so any measured distance compares as
     * nearer.
     */
    public int distanceFromSite = Integer.MAX_VALUE;

    /**
     * The trip list stays null with this constructor, so getTripInfos can return null.
     */
    public CSSite(String siteIdentifier) {
        mSiteIdentifier = siteIdentifier;
    }

    /**
     * The given list is stored as is; later changes by the caller show through getTripInfos.
     */
    public CSSite(String siteIdentifier, List<CSTripInfo> tripInfos) {
        mSiteIdentifier = siteIdentifier;
        mTripInfos = tripInfos;
    }
}
