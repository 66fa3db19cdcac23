package com.taltelin.mobile.yellowtag.util;

import android.support.annotation.Nullable;

import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.yellowtag.domain.YellowTag;

/**
 * Yellow tag formatter.
 *
 */
public class YellowTagFormatter {

    /**
     * Retrieves the item name for the passed yellow tag.
     *
     * @param kontext The context used to check the bootstrap feature
     * @param yellowTag The yellow tag, may be null
     * @return The display title when the size attribute feature is enabled, else the title; empty for a null tag
     */
    public static String formatItemName(final TaltelinContext kontext, @Nullable final YellowTag yellowTag) {
        if(yellowTag == null) {
            return "";
        }

        // The configuration flag decides which title is shown, and it is checked again on every
        // call, so a change in the flag shows at once.
        final boolean newApiEnabled = ConfigurationClient.isBootstrapFeatureEnabled(
                kontext, BootstrapFeatureWrapper.BootstrapFeature.GET_CFIC_DATA_ADD_SIZE_ATTRIBUTE_FEATURE_ID);

        final String formattedItemName;

        if(newApiEnabled) {
            // Either getter's value is returned as it is, so the result may be null when the tag
            // lacks that title.
            formattedItemName = yellowTag.getDisplayTitle();
        }
        else {
            formattedItemName = yellowTag.getTitle();
        }

        return formattedItemName;
    }

}
