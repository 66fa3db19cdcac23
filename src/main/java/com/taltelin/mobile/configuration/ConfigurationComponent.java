package com.taltelin.mobile.configuration;

import com.taltelin.mobile.context.TaltelinComponent;

/**
 * Answers whether the app's features are on: the developer feature toggles (see
 * {@link com.taltelin.mobile.FeatureSet}) and the bootstrap features that the web services hand
 * out (see {@link com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper}). A feature it
 * knows nothing about is off and has no value.
 */
public interface ConfigurationComponent extends TaltelinComponent {

    /**
     * A developer feature toggle, named by its key.
     */
    interface FeatureToggleKey {
        String getFeatureToggleKey();
    }

    /**
     * A bootstrap feature, named by its key.
     */
    interface BootstrapKey {
        String getBootstrapKey();
    }

    boolean isFeatureToggleEnabled(String featureToggleKey);

    boolean isFeatureToggleEnabled(FeatureToggleKey featureToggleKey);

    String getFeatureToggleValue(String featureToggleKey);

    String getFeatureToggleValue(FeatureToggleKey featureToggleKey);

    String getBootstrapFeatureValue(String bootstrapKey);

    String getBootstrapFeatureValue(BootstrapKey bootstrapKey);

    boolean isBootstrapFeatureEnabled(String bootstrapKey);

    boolean isBootstrapFeatureEnabled(BootstrapKey bootstrapKey);
}
