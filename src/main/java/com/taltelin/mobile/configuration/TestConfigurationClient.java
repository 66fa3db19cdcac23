package com.taltelin.mobile.configuration;

import android.support.annotation.VisibleForTesting;

import com.taltelin.mobile.context.TaltelinComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.mobileserviceselector.client.dto.ConfigurationFeature;
import com.taltelin.mobile.mobileserviceselector.client.dto.Feature;

import java.util.HashMap;
import java.util.List;

/**
 * Test configuration client used to override configuration flags during testing.
 */
@VisibleForTesting
public class TestConfigurationClient implements ConfigurationComponent {
    /**
     * Dev feature overrides by key; a key with no entry reads as disabled with a null value.
     */
    private HashMap<String, Feature> devFeaturesOverride = new HashMap<>();

    /**
     * Bootstrap overrides are kept apart from dev features, so the same key can differ in each
     * map.
     */
    private HashMap<String, Feature> bootstrapFeaturesOverride = new HashMap<>();

    private TaltelinContext taltelinContext;

    @Override
    public void onCreate(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
    }

    @Override
    public void onLoad(TaltelinContext taltelinContext) {

    }

    /**
     * Resets this configuration component's configuration client to {@link ConfigurationClient}
     */
    public void resetConfigurationClient() {
        // Swaps this test client out of the component manager for ConfigurationClient; this
        // requires onCreate to have run first, or taltelinContext is null.
        this.taltelinContext.getComponentManager()
                .replaceInterfaceComponent(ConfigurationComponent.class, ConfigurationClient.class);
    }

    /**
     * Putting a key again replaces the earlier override, including one set by setFeatureValue.
     */
    public void setFeatureEnabled(String featureKey, boolean isFeatureEnabled) {
        this.devFeaturesOverride.put(featureKey,
                new Feature(featureKey, isFeatureEnabled, null, ConfigurationFeature.FeatureType.BOOLEAN));
    }

    /**
     * Sets the value associated with a feature that is in VALUE type.
     *
     * @param featureKey The key of the feature to override
     * @param featureValue The value of the feature to override
     */
    public void setFeatureValue(String featureKey, String featureValue) {
        // Value features are always stored as enabled, so isFeatureToggleEnabled reports true for
        // them.
        this.devFeaturesOverride.put(featureKey,
                new Feature(featureKey, true, featureValue,
                        ConfigurationFeature.FeatureType.VALUE));
    }

    /**
     * A boolean bootstrap stores a null value, so getBootstrapFeatureValue returns null for it.
     */
    public void setBootstrapEnabled(String bootstrapKey, boolean isBootstrapEnabled) {
        this.bootstrapFeaturesOverride.put(bootstrapKey,
                new Feature(bootstrapKey, isBootstrapEnabled, null,
                        ConfigurationFeature.FeatureType.BOOLEAN));
    }

    /**
     * Sets the value associated with a bootstrap that is in VALUE type.
     *
     * @param bootstrapKey The key of the bootstrap to override
     * @param isBootstrapEnabled Whether the overridden bootstrap is enabled
     * @param bootstrapValue The value of the bootstrap to override
     */
    public void setBootstrapValue(String bootstrapKey, boolean isBootstrapEnabled, String bootstrapValue) {
        this.bootstrapFeaturesOverride.put(bootstrapKey,
                new Feature(bootstrapKey, isBootstrapEnabled,
                        bootstrapValue, ConfigurationFeature.FeatureType.VALUE));
    }

    /**
     * This method can be called to clear out the overridden features and bootstraps.
     */
    public void clear() {
        // Both maps are cleared; neither kind of override survives.
        this.devFeaturesOverride.clear();
        this.bootstrapFeaturesOverride.clear();
    }

    @Override
    public boolean isFeatureToggleEnabled(String featureToggleKey) {
        // Unknown keys give false instead of failing on a null lookup.
        return devFeaturesOverride.containsKey(featureToggleKey)
                && devFeaturesOverride.get(featureToggleKey).isSelected();
    }

    @Override
    public boolean isFeatureToggleEnabled(FeatureToggleKey featureToggleKey) {
        return isFeatureToggleEnabled(featureToggleKey.getFeatureToggleKey());
    }

    @Override
    public String getFeatureToggleValue(String featureToggleKey) {
        // Returns null both for an unknown key and for a key set as a boolean feature.
        Feature featureToggle = this.devFeaturesOverride.get(featureToggleKey);
        return featureToggle == null
                ? null
                : featureToggle.getValue();
    }

    @Override
    public String getFeatureToggleValue(FeatureToggleKey featureToggleKey) {
        return getFeatureToggleValue(featureToggleKey.getFeatureToggleKey());
    }

    @Override
    public String getBootstrapFeatureValue(String bootstrapKey) {
        Feature featureToggle = this.bootstrapFeaturesOverride.get(bootstrapKey);
        return featureToggle == null
                ? null
                : featureToggle.getValue();
    }

    @Override
    public String getBootstrapFeatureValue(BootstrapKey bootstrapKey) {
        return getBootstrapFeatureValue(bootstrapKey.getBootstrapKey());
    }

    @Override
    public boolean isBootstrapFeatureEnabled(String bootstrapKey) {
        return bootstrapFeaturesOverride.containsKey(bootstrapKey)
                && bootstrapFeaturesOverride.get(bootstrapKey).isSelected();
    }

    @Override
    public boolean isBootstrapFeatureEnabled(BootstrapKey bootstrapKey) {
        return isBootstrapFeatureEnabled(bootstrapKey.getBootstrapKey());
    }

    @Override
    public List<? extends Class<? extends TaltelinComponent>> getComponentDependencies() {
        // Returns null rather than an empty list; callers read that as having no dependencies.
        return null;
    }
}
