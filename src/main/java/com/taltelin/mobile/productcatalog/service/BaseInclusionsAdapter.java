package com.taltelin.mobile.productcatalog.service;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * All requests for products include a set of inclusions. Even though they vary within 
 * the application, there is a base set. Additional inclusions are added depending on 
 * feature flag status. This class consolidates this logic.
 *
 */
public class BaseInclusionsAdapter {

    /**
     * Are offers enabled for this client? Controlled by the mega events feature flag.
     * @param context app context
     * @return true if offers are enabled for call, false otherwise.
     */
    @VisibleForTesting
    public boolean isOffersEnabled(TaltelinContext context) {
        // Offers follow the mega events bootstrap flag, not a flag of their own.
        return ConfigurationClient.isBootstrapFeatureEnabled(context,
                BootstrapFeatureWrapper.BootstrapFeature.MEGA_EVENTS);
    }

    /**
     * Append other inclusions to the default inclusion list.
     * @param context app context
     * @param otherInclusions other inclusions we want to append
     * @return list of all appended inclusions
     */
    public List<String> getAppendedInclusions(TaltelinContext context, List<String> otherInclusions) {
        // A fresh list is built on each call, so adding to it never changes what later calls
        // return.
        List<String> inclusions = getDefaultInclusions(context);

        // A null list of other inclusions is allowed and simply adds nothing. Duplicates are not
        // removed.
        if (otherInclusions != null) {
            inclusions.addAll(otherInclusions);
        }
        return inclusions;
    }

    /**
     * Build the base list of inclusions.
     * @param context app context
     * @return base list of inclusions, contingent on feature flags.
     */
    @NonNull
    public List<String> getDefaultInclusions(TaltelinContext context) {
        // The list is copied into an ArrayList because Arrays.asList is fixed-size, and the add
        // below would otherwise throw.
        List<String> inclusions = new ArrayList<String>(Arrays.asList("info", "price", "locations"));
        //If offers are enabled, add to the inclusion list
        if (isOffersEnabled(context)) {
            // When enabled, "offers" goes after the three base inclusions, giving "info", "price",
            // "locations", "offers".
            inclusions.add("offers");
        }
        return inclusions;
    }

    @Inject
    public BaseInclusionsAdapter() {}
}
