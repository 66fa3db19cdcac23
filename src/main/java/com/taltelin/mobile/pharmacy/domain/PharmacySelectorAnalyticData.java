package com.taltelin.mobile.pharmacy.domain;

/**
 * Helper class that holds the analytic data for the pharmacy selector flows.
 */
public class PharmacySelectorAnalyticData {

    /**
     * analytics feature name.
     */
    public final String analyticsFeatureName;

    /**
     * analytics data for back button.
     */
    public final String analyticsBackOnLoad;

    /**
     * analytics back page name.
     */
    public final String analyticsBackPageName;

    /**
     * analytics page name.
     */
    public final String analyticsPageName;

    /**
     * Constructor.
     * @param type - the pharmacy flow type (1 new prescription, 2 transfer, 3 easyfill).
     */
    public PharmacySelectorAnalyticData(int type) {


        // Any type other than 1, 2 or 3 leaves all four fields null, so callers must handle null
        // values.
        if (type == 1) {

            // The "e" codes are event identifiers passed on as given. Each type sets all four
            // fields together.
            analyticsBackOnLoad = "e44";
            analyticsBackPageName = "new prescription prescriber information";
            analyticsPageName = "new prescription store selection";
            analyticsFeatureName = "new prescription";
        } else if (type == 2) {

            analyticsBackOnLoad = "e27";
            analyticsBackPageName = "transfer prescriptions pharmacy information";
            analyticsPageName = "transfer prescriptions store selection";
            analyticsFeatureName = "transfer prescription";
        } else if (type == 3) {

            analyticsBackOnLoad = "e68";
            analyticsBackPageName = "easyfill add";
            analyticsPageName = "easyfill store locator";
            analyticsFeatureName = "easyfill";
        } 
        else {
            analyticsBackOnLoad = null;
            analyticsBackPageName = null;
            analyticsPageName = null;
            analyticsFeatureName = null;
        }
    }
}
