package com.taltelin.mobile.configuration;

import com.taltelin.mobile.context.TaltelinComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.core.application.ApplicationComponent;
import com.taltelin.mobile.mobileserviceselector.client.adapter.MobileServiceSelectorAdapter;
import com.taltelin.mobile.mobileserviceselector.client.dto.ConfigurationFeature;
import com.taltelin.mobile.mobileserviceselector.client.dto.Feature;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The app's {@link ConfigurationComponent}. The developer feature toggles are those the mobile
 * service selector turned on (see {@link com.taltelin.mobile.FeatureSet}); the bootstrap features
 * are those last handed to {@link #updateBootstrapFeatures} (by the bootstrap cache), except where
 * the selector overrides one. A feature neither knows is off and has no value.
 */
public class ConfigurationClient implements ConfigurationComponent, ApplicationComponent {

    /** The developer features the selector holds, by key. */
    private volatile Map<String, Feature> featureToggles = Collections.emptyMap();

    /** The bootstrap features the selector overrides, by key. */
    private volatile Map<String, Feature> bootstrapOverrides = Collections.emptyMap();

    /** The bootstrap features from the web services, by key. */
    private volatile Map<String, ConfigurationFeature> bootstrapFeatures = Collections.emptyMap();

    @Inject
    public ConfigurationClient() {
    }

    @Override
    public void onCreate(TaltelinContext taltelinContext) {
        MobileServiceSelectorAdapter adapter =
                new MobileServiceSelectorAdapter(taltelinContext.getApplicationContext());
        featureToggles = byName(adapter.getFeatures());
        bootstrapOverrides = byName(adapter.getBootstrapOverrides());
    }

    @Override
    public void onLoad(TaltelinContext taltelinContext) {
    }

    @Override
    public List<? extends Class<? extends TaltelinComponent>> getComponentDependencies() {
        return null;
    }

    /**
     * Replaces the bootstrap features with the given ones; null clears them all.
     */
    public void updateBootstrapFeatures(List<ConfigurationFeature> features) {
        Map<String, ConfigurationFeature> updated = new HashMap<>();
        if (features != null) {
            for (ConfigurationFeature feature : features) {
                updated.put(feature.getName(), feature);
            }
        }
        bootstrapFeatures = updated;
    }

    @Override
    public boolean isFeatureToggleEnabled(String featureToggleKey) {
        Feature feature = featureToggles.get(featureToggleKey);
        return feature != null && feature.isSelected();
    }

    @Override
    public boolean isFeatureToggleEnabled(FeatureToggleKey featureToggleKey) {
        return isFeatureToggleEnabled(featureToggleKey.getFeatureToggleKey());
    }

    @Override
    public String getFeatureToggleValue(String featureToggleKey) {
        Feature feature = featureToggles.get(featureToggleKey);
        return feature == null ? null : feature.getValue();
    }

    @Override
    public String getFeatureToggleValue(FeatureToggleKey featureToggleKey) {
        return getFeatureToggleValue(featureToggleKey.getFeatureToggleKey());
    }

    @Override
    public boolean isBootstrapFeatureEnabled(String bootstrapKey) {
        Feature override = bootstrapOverrides.get(bootstrapKey);
        if (override != null) {
            return override.isSelected();
        }
        ConfigurationFeature feature = bootstrapFeatures.get(bootstrapKey);
        return feature != null && feature.isEnabled();
    }

    @Override
    public boolean isBootstrapFeatureEnabled(BootstrapKey bootstrapKey) {
        return isBootstrapFeatureEnabled(bootstrapKey.getBootstrapKey());
    }

    @Override
    public String getBootstrapFeatureValue(String bootstrapKey) {
        Feature override = bootstrapOverrides.get(bootstrapKey);
        if (override != null) {
            return override.getValue();
        }
        ConfigurationFeature feature = bootstrapFeatures.get(bootstrapKey);
        return feature == null ? null : feature.getValue();
    }

    @Override
    public String getBootstrapFeatureValue(BootstrapKey bootstrapKey) {
        return getBootstrapFeatureValue(bootstrapKey.getBootstrapKey());
    }

    /**
     * Whether the bootstrap feature is on, as the context's configuration component answers.
     */
    public static boolean isBootstrapFeatureEnabled(TaltelinContext taltelinContext, BootstrapKey bootstrapKey) {
        return taltelinContext.getComponent(ConfigurationComponent.class).isBootstrapFeatureEnabled(bootstrapKey);
    }

    /**
     * The value of the bootstrap feature, or null, as the context's configuration component answers.
     */
    public static String getBootstrapFeatureToggleValue(TaltelinContext taltelinContext, BootstrapKey bootstrapKey) {
        return taltelinContext.getComponent(ConfigurationComponent.class).getBootstrapFeatureValue(bootstrapKey);
    }

    /**
     * Whether the developer feature toggle is on, as the context's configuration component answers.
     */
    public static boolean isFeatureToggleEnabled(TaltelinContext taltelinContext, FeatureToggleKey featureToggleKey) {
        return taltelinContext.getComponent(ConfigurationComponent.class).isFeatureToggleEnabled(featureToggleKey);
    }

    /**
     * The value of the developer feature toggle, or null, as the context's configuration component
     * answers.
     */
    public static String getFeatureToggleValue(TaltelinContext taltelinContext, FeatureToggleKey featureToggleKey) {
        return taltelinContext.getComponent(ConfigurationComponent.class).getFeatureToggleValue(featureToggleKey);
    }

    private static Map<String, Feature> byName(List<Feature> features) {
        Map<String, Feature> map = new HashMap<>();
        for (Feature feature : features) {
            map.put(feature.getName(), feature);
        }
        return map;
    }
}
