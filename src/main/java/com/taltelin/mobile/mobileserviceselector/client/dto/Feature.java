package com.taltelin.mobile.mobileserviceselector.client.dto;

/**
 * A feature in the state the mobile service selector holds for it: selected (on) or not, with its
 * value when it is of {@link ConfigurationFeature.FeatureType#VALUE} type.
 */
public class Feature {

    private final String name;
    private final boolean selected;
    private final String value;
    private final ConfigurationFeature.FeatureType type;

    public Feature(String name, boolean selected, String value, ConfigurationFeature.FeatureType type) {
        this.name = name;
        this.selected = selected;
        this.value = value;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getValue() {
        return value;
    }

    public ConfigurationFeature.FeatureType getType() {
        return type;
    }
}
