package com.taltelin.mobile.mobileserviceselector.client.dto;

/**
 * A feature as the app declares it to the mobile service selector: its name, whether it is a plain
 * on/off toggle or carries a value, and its default state and value.
 */
public class ConfigurationFeature {

    /**
     * Whether a feature is only on or off, or also carries a value.
     */
    public enum FeatureType {
        BOOLEAN,
        VALUE
    }

    private final String name;
    private final FeatureType type;
    private final boolean enabled;
    private final String value;

    /**
     * A disabled on/off feature.
     */
    public ConfigurationFeature(String name) {
        this(name, false);
    }

    /**
     * A disabled feature of the given type.
     */
    public ConfigurationFeature(String name, FeatureType type) {
        this.name = name;
        this.type = type;
        this.enabled = false;
        this.value = null;
    }

    /**
     * An on/off feature in the given state.
     */
    public ConfigurationFeature(String name, boolean enabled) {
        this.name = name;
        this.type = FeatureType.BOOLEAN;
        this.enabled = enabled;
        this.value = null;
    }

    /**
     * A feature that carries a value, in the given state.
     */
    public ConfigurationFeature(String name, boolean enabled, String value) {
        this.name = name;
        this.type = FeatureType.VALUE;
        this.enabled = enabled;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public FeatureType getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getValue() {
        return value;
    }
}
