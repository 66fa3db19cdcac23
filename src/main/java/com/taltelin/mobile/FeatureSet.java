/*
 * Lists every feature toggle the app knows and offers lookups over them. Each FeatureToggle
 * constant pairs a key string with a BOOLEAN or VALUE type. The static helpers walk
 * FeatureToggle.values() in declaration order to build key lists, ConfigurationFeature objects for
 * the service selector library, the default-on set, and case-insensitive lookups. Enabled features
 * and the selected Environment do not come from the enum; they come from the FeatureSetComponent
 * registered on a TaltelinContext.
 */
package com.taltelin.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.mobileserviceselector.client.dto.ConfigurationFeature;
import com.taltelin.mobile.mobileserviceselector.client.dto.Environment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A {@link com.taltelin.mobile.configuration.ConfigurationComponent} for managing the set of {@link
 * FeatureToggle feature toggles}.
 */
public final class FeatureSet {

    /**
     * Key of the weekly ads qualifying products toggle, kept as a constant that the matching enum
     * constant uses.
     */
    private final static String WEEKLY_ADS_QUALIFYING_PRODUCTS = "Weekly Ads Qualifying Products";
    /**
     * Magically gets the enabled items for a context
     *
     * @param context the context that the current context is within scope of.
     * @return the enabled items for a context
     */
    @NonNull
    public static List<String> getEnabledFeatures(TaltelinContext context) {

        // Delegates to the FeatureSetComponent held by the context and returns the list that
        // component reports; a null context throws NullPointerException.
        return context.getComponent(FeatureSetComponent.class).getEnabledFeatures();
    }

    /**
     * Magically gets the selected {@link Environment} for a context
     *
     * @param context the context that the current context is within scope of.
     * @return the selected {@link Environment} for a context
     */
    @NonNull
    public static Environment getSelectedEnvironment(TaltelinContext context) {

        // Same delegation as getEnabledFeatures, but returns the environment selected in the
        // component.
        return context.getComponent(FeatureSetComponent.class).getSelectedEnvironment();
    }

    @NonNull
    static List<String> getFeatureNames() {

        // Builds a new list on each call with one key per constant in declaration order, so index
        // i matches FeatureToggle.values()[i].
        final List<String> featureNames = new ArrayList<>();

        for (final FeatureToggle toggle : FeatureToggle.values()) {
            featureNames.add(toggle.getFeatureToggleKey());
        }

        return featureNames;
    }

    /**
     * Gets the keys of the feature toggles that are turned on by default.
     *
     * @return the keys of the feature toggles that are turned on by default.
     */
    @NonNull
    public static List<String> getDefaultTurnedOnToggles() {

        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries. Only
        // development logging and the Google Pay test environment are on by default.
        return Arrays.asList(FeatureToggle.FEATURE_TOGGLE_ENABLE_LOGGING.getFeatureToggleKey(),
            FeatureToggle.FEATURE_TOGGLE_GOOGLE_PAY_ENV_TEST.getFeatureToggleKey());
    }

    /**
     * Converts the list of features into a list consumable by the mobile service selector library.
     *
     * @return a list consumable by the mobile service selector library.
     */
    @NonNull
    public static List<ConfigurationFeature> getFeatureSetConfigurationFeatures() {
        // Pairs each constant's key with its type, so a new enum constant appears here without
        // further edits.
        List<ConfigurationFeature> features = new ArrayList<>();

        for (FeatureToggle toggle : FeatureToggle.values()) {
            features.add(new ConfigurationFeature(toggle.getFeatureToggleKey(),
                toggle.getFeatureType()));
        }

        return features;
    }

    /**
     * Gets a {@link FeatureToggle} by its name
     *
     * @param key the name of the {@link FeatureToggle}
     * @return a {@link FeatureToggle} by its name
     */
    @Nullable
    public static FeatureToggle byName(@NonNull final String key) {
        // Compares whole keys ignoring case, so byName("GOOGLE PAY") returns
        // FEATURE_TOGGLE_GOOGLE_PAY and not the Show Google Pay or Google Pay Test Environment
        // toggles. The first match in declaration order wins. It matches the key string, not the
        // constant's Java name.
        for (FeatureToggle states : FeatureToggle.values()) {
            if (states.getFeatureToggleKey().equalsIgnoreCase(key)) {
                return states;
            }
        }
        // No key matched; callers must handle null.
        return null;
    }

    /**
     * Enum that lists all of the available feature toggles in the app.
     */
    public enum FeatureToggle implements ConfigurationComponent.FeatureToggleKey {
        /**
         * Keys mix styles (spaces, underscores, camel case) and are compared as whole strings.
         * Renaming a key changes what byName finds and what every list built from the keys
         * contains.
         */
        FEATURE_TOGGLE_ENABLE_LOGGING("Development Logging",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_DEEP_LINK_TEST_URL("Deep Link Test Url",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_ONBOARDING("Onboarding", ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_SHIP_TO_HOME("Ship To Home", ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_CART_FULFILLMENT_HEADERS("Cart Fulfillment Headers",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_ALLOW_SUBSTITUTIONS_FOR_CART("Allow Substitutions For Cart",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_ANALYTICS_EMULATE_RELEASE("Analytics Emulate Release Build",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_ANALYTICS_VERSIONED_METADATA("Analytics Versioned Metadata",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_ENABLE_PUSH_ECHO_IMMEDIATELY("Push Echo Immediately",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_ENABLE_PHARMACY_DEVELOPMENT_MODE("Pharmacy Development Mode",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_ENABLE_UNSUPPORTED_VERISON("Unsupported Version",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_DISABLE_SECURE_FLAG("Disable Secure Flag",
            ConfigurationFeature.FeatureType.BOOLEAN),
        /**
         * Typed VALUE rather than BOOLEAN, like the minute, location, code, market name and fuel
         * pay store toggles below.
         */
        FEATURE_TOGGLE_ORDER_CANNED_RESPONSE("Generate Canned Response",
            ConfigurationFeature.FeatureType.VALUE),
        FEATURE_TOGGLE_UPDATE_LOYALTY_FAILURE("Update Loyalty Fail",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_PROGRAMMATIC_SIGN_IN_FAILURE("Programmatic Sign In Fail",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_UPDATE_ADDRESS_FAILURE("Update Address Fail",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_CREATE_ACCOUNT_FAILURE("Create Account Fail",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_GOOGLE_PAY("Google Pay", ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_SHOW_GOOGLE_PAY("Show Google Pay", ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_GOOGLE_PAY_ENV_TEST("Google Pay Test Environment",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_VIRTUAL_SERVICES("Virtual Services",
            ConfigurationFeature.FeatureType.BOOLEAN),
        /**
         * This key uses underscore and camel case, unlike the spaced keys around it; byName needs
         * this exact text, apart from case.
         */
        FEATURE_TOGGLE_FORCE_IN_STORE_MODE_MAP("force_inStoreModeMap",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_IN_STORE_REENTER_MINUTES("In Store Mode Re-Enter Minutes",
            ConfigurationFeature.FeatureType.VALUE),
        FEATURE_TOGGLE_IN_STORE_MOCK_LOCATION("InStore Mock Location",
            ConfigurationFeature.FeatureType.VALUE),
        FEATURE_TOGGLE_IN_STORE_ALLOW_MOCK_LOCATION("InStore Allow Mock Locations",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_ACCEPT_INSTACART_CODE("Valid Instacart code",
            ConfigurationFeature.FeatureType.VALUE),
        /**
         * The key comes from the outer constant rather than a literal.
         */
        FEATURE_TOGGLE_WEEKLY_ADS_QUALIFYING_PRODUCTS(WEEKLY_ADS_QUALIFYING_PRODUCTS,
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_WEEKLY_AD_UPC_MOCKS("Weekly Ad UPC Mocks",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_RECIPES_SHOP_INGREDIENTS("Recipes Shop Ingredients",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_REPURCHASE_REGULARS("Repurchase Regulars",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_DESCRIPTIVE_ATTRIBUTE("Descriptive Attribute",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_FORCE_ENHANCED_SCAN_BAG_GO("Force Enhanced Scan Bag Go",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_WARNING_ON_PROP65("Prop65 Warning On Pdp",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_KP_FEEDBACK_EXPIRATION_INTERACTION_MINUTES(
                "KP Feedback Hidden Minutes With Interaction",
                ConfigurationFeature.FeatureType.VALUE),
        FEATURE_TOGGLE_KP_FEEDBACK_EXPIRATION_NO_INTERACTION_MINUTES(
                "KP Feedback Hidden Minutes Without Interaction",
                ConfigurationFeature.FeatureType.VALUE),
        FEATURE_TOGGLE_ESBG_OV_FORCED("Force an ESBG OV flag",
            ConfigurationFeature.FeatureType.VALUE),
        FEATURE_TOGGLE_KP_AUTO_HIDE_FEEDBACK_MINUTES("KP Auto Hide Feedback Minutes",
                ConfigurationFeature.FeatureType.VALUE),
        FEATURE_TOGGLE_KP_ALLOW_SCREENSHOTS("Taltelin Pay Allow Screenshots (for Testing only)",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_KP_TWO_FACTOR_ON_BOARDING("Taltelin Pay - Force On Two Factor Onboarding",
                ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_PRODUCT_ROOM_MIGRATION("Room Migration For Product DB",
                ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_INSTACART_TIP_RATE("InstacartTipRate",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_ADD_RECENT_MODIFY("Add Recent Items to Modify",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_FUEL_PAY("Fuel Pay", ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_FUEL_PAY_OPEN_CLOSED("Fuel Pay Enabled - Open or Closed",
            ConfigurationFeature.FeatureType.VALUE),
        FEATURE_TOGGLE_FUEL_PAY_IN_STORE("Fuel Pay in specific store",
                ConfigurationFeature.FeatureType.VALUE),
        FEATURE_TOGGLE_FUEL_PAY_SKIP_HASH_VALIDATION("Fuel Pay Skip Hash Validation",
                ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_FUEL_PAY_FEEDBACK_EXPIRATION_MINUTES("Fuel Pay Feedback Hidden Minutes",
                ConfigurationFeature.FeatureType.VALUE),
        FEATURE_TOGGLE_PRODUCT_UNAVAILABILITY_MESSAGE_CHANGES(
                "Product Unavailability Message changes",
                ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_PRODUCT_CARD_RATINGS_AND_REVIEWS(
            "Product Card Ratings And Reviews",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_SKIP_DIGITAL_CARD_CREATION("Skip Loyalty Card Creation In Create New Account",
                ConfigurationFeature.FeatureType.BOOLEAN),

        FEATURE_TOGGLE_NEW_WALLET("New Wallet",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_OPTUP_DASHBOARD("OptUP Dashboard",
                ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_REWARDS_CENTER_V2("Rewards Center V2",
	        ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_RECENT_ITEMS_ON_HOME("Recent Items on Home",
                ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_HIDE_STORE_BASED_FEATURES("Hide Store Based Features",
                ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_CONTENT_MARKET_NAME("Content Market Name",
                ConfigurationFeature.FeatureType.VALUE),
        FEATURE_TOGGLE_CHECKOUT_V2_INSTACART("Checkout V2 Instacart",
                ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_PDP_NUTRITION_RATING("PDP Nutrition Rating",
                ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_A_LAYER_CART("A-Layer Cart",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_SURFACE_LIST("Surface List",
            ConfigurationFeature.FeatureType.BOOLEAN),
        /**
         * This constant has no FEATURE_TOGGLE_ prefix but works like the others. Its Java name is
         * WHATS_NEXT_CAROUSAL, and byName finds it by the key "Whats Next Carousel".
         */
        WHATS_NEXT_CAROUSAL("Whats Next Carousel",
                ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_NUTRITION_INSIGHT_SHARE_FEEDBACK("Nutrition Insights Share Feedback",
            ConfigurationFeature.FeatureType.VALUE),
        FEATURE_TOGGLE_PHARMACY_PAY_ONLINE("Pharmacy Pay Online",
            ConfigurationFeature.FeatureType.BOOLEAN),
        /**
         * Development toggle: the delivery address search skips the address validation service
         * and shows its address-not-found answer.
         */
        FEATURE_TOGGLE_FAIL_ADDRESS_VALIDATION("Fail Address Validation",
            ConfigurationFeature.FeatureType.BOOLEAN),
        /**
         * A constant added to this list appears in getFeatureNames and
         * getFeatureSetConfigurationFeatures automatically, but is on by default only if it is
         * also added to getDefaultTurnedOnToggles.
         */
        FEATURE_TOGGLE_NEW_PATIENT_PROFILE("New Patient Profile",
            ConfigurationFeature.FeatureType.BOOLEAN),
        FEATURE_TOGGLE_MODIFY_ORDER_STEPPER("Modify Order Stepper",
            ConfigurationFeature.FeatureType.BOOLEAN);

        /**
         * Key string used for the case-insensitive lookup in byName and passed as the feature name
         * to the service selector library.
         */
        @NonNull
        private final String mKey;

        /**
         * BOOLEAN or VALUE; passed with the key into each ConfigurationFeature.
         */
        @NonNull
        private final ConfigurationFeature.FeatureType mFeatureType;

        FeatureToggle(@NonNull final String key,
            @NonNull ConfigurationFeature.FeatureType featureType) {

            mKey = key;
            mFeatureType = featureType;
        }

        @NonNull
        @Override
        public String getFeatureToggleKey() {

            // Implements ConfigurationComponent.FeatureToggleKey, so the configuration component
            // identifies this toggle by the same key string.
            return mKey;
        }

        @NonNull
        public ConfigurationFeature.FeatureType getFeatureType() {
            // Fixed for each constant when it is declared.
            return mFeatureType;
        }
    }
}
