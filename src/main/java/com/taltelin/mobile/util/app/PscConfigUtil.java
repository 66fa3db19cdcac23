package com.taltelin.mobile.util.app;

import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper.BootstrapFeature;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Simple Util class to determine which of the PSC Test Configs is enabled via config flags
 */
public class PscConfigUtil {

    /**
     * Evaluates the PSC version of the YellowTags feature.
     * @param context - the application context
     * @return - true if enabled (and the main feature is enabled), false if not.
     */
    public static boolean pscYellowTagsEnabled(TaltelinContext context) {
        // True only when a PSC yellow tag flag, global or store level, is on and a base yellow tag
        // flag, global or store level, is also on. Either level is enough on each side.
        return (ConfigurationClient.isBootstrapFeatureEnabled(
                context, BootstrapFeature.PSC_YELLOW_TAG_FEATURE_ID)
                        || ConfigurationClient.isBootstrapFeatureEnabled(
                context, BootstrapFeature.PSC_YELLOW_TAG_STORE_LEVEL_FEATURE_ID))
                && (ConfigurationClient.isBootstrapFeatureEnabled(
                context, BootstrapFeature.YELLOW_TAG_FEATURE_ID)
                || ConfigurationClient.isBootstrapFeatureEnabled(
                context, BootstrapFeature.YELLOW_TAG_STORE_LEVEL_FEATURE_ID));
    }

    /**
     * Evaluates the PSC version of the WeeklyAd feature.
     * @param context - the application context
     * @return - true if enabled, false if not.
     */
    public static boolean pscWeeklyAdEnabled(TaltelinContext context) {
        // A single flag; unlike yellow tags and start my list, there is no base feature check
        // here.
        return ConfigurationClient.isBootstrapFeatureEnabled(
                context, BootstrapFeature.PSC_WEEKLY_ADS_FEATURE_ID);
    }

    /**
     * Evaluates the PSC version of the Coupons feature.
     * @param context - the application context
     * @return - true if enabled, false if not.
     */
    public static boolean pscCouponsEnabled(TaltelinContext context) {
        // A single flag with no base coupons check.
        return ConfigurationClient.isBootstrapFeatureEnabled(
                context, BootstrapFeature.PSC_COUPONS_FEATURE_ID);
    }

    /**
     * Evaluates the PSC version of the Start My List feature.
     * @param context - the application context
     * @return - true if enabled, false if not.
     */
    public static boolean pscStartMyListEnabled(TaltelinContext context) {
        // Both the PSC flag and the base start my list flag must be on.
        return ConfigurationClient.isBootstrapFeatureEnabled(
                context, BootstrapFeature.PSC_START_MY_LIST_ID)
                && ConfigurationClient.isBootstrapFeatureEnabled(
                context, BootstrapFeature.START_MY_LIST_ID);
    }

    /**
     * Evaluates the PSC version of the InStore feature.
     * @param context - the application context
     * @return - true if enabled, false if not.
     */
    public static boolean pscInStoreModeEnabled(TaltelinContext context) {
        // Reads the base in-store flag itself; there is no separate PSC flag.
        return ConfigurationClient.isBootstrapFeatureEnabled(
                context, BootstrapFeature.INSTORE_MODE);
    }

    /**
     * Evaluates the PSC config flag for test config A.
     * @param context - the application context
     * @return - true if this feature is enabled.  False otherwise.
     */
    public static boolean pscConfigA(TaltelinContext context) {
        // Config methods A to F each read one flag on its own. Nothing here stops several from
        // being on together, so callers pick an order.
        return ConfigurationClient.isBootstrapFeatureEnabled(
                context, BootstrapFeature.PSC_CONFIG_A_SML_YT_CPNS_FEATURE_ID);
    }

    /**
     * Evaluates the PSC config flag for test config B.
     * @param context - the application context
     * @return - true if this feature is enabled.  False otherwise.
     */
    public static boolean pscConfigB(TaltelinContext context) {
        return ConfigurationClient.isBootstrapFeatureEnabled(
                context, BootstrapFeature.PSC_CONFIG_B_SML_CPNS_YT_FEATURE_ID);
    }

    /**
     * Evaluates the PSC config flag for test config C.
     * @param context - the application context
     * @return - true if this feature is enabled.  False otherwise.
     */
    public static boolean pscConfigC(TaltelinContext context) {
        return ConfigurationClient.isBootstrapFeatureEnabled(
                context, BootstrapFeature.PSC_CONFIG_C_YT_SML_CPNS_FEATURE_ID);
    }

    /**
     * Evaluates the PSC config flag for test config D.
     * @param context - the application context
     * @return - true if this feature is enabled.  False otherwise.
     */
    public static boolean pscConfigD(TaltelinContext context) {
        return ConfigurationClient.isBootstrapFeatureEnabled(
                context, BootstrapFeature.PSC_CONFIG_D_YT_CPNS_SML_FEATURE_ID);
    }

    /**
     * Evaluates the PSC config flag for test config E.
     * @param context - the application context
     * @return - true if this feature is enabled.  False otherwise.
     */
    public static boolean pscConfigE(TaltelinContext context) {
        return ConfigurationClient.isBootstrapFeatureEnabled(
                context, BootstrapFeature.PSC_CONFIG_E_CPNS_SML_YT_FEATURE_ID);
    }

    /**
     * Evaluates the PSC config flag for test config F.
     * @param context - the application context
     * @return - true if this feature is enabled.  False otherwise.
     */
    public static boolean pscConfigF(TaltelinContext context) {
        return ConfigurationClient.isBootstrapFeatureEnabled(
                context, BootstrapFeature.PSC_CONFIG_F_CPNS_YT_SML_FEATURE_ID);
    }
}
