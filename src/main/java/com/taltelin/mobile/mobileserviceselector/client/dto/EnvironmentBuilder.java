package com.taltelin.mobile.mobileserviceselector.client.dto;

import java.util.Map;

/**
 * Unset fields keep Java defaults (null, port 0, false), and build() does no validation.
 */
public class EnvironmentBuilder {

    private String name;
    private String host;
    private int port;
    private String protocol;
    private boolean selected;
    /**
     * Stays null unless setOptions is called, so Environment must accept null options.
     */
    private Map<String, String> options = null;

    public EnvironmentBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public EnvironmentBuilder setHost(String host) {
        this.host = host;
        return this;
    }

    public EnvironmentBuilder setPort(int port) {
        this.port = port;
        return this;
    }

    public EnvironmentBuilder setProtocol(String protocol) {
        this.protocol = protocol;
        return this;
    }

    public EnvironmentBuilder setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    /**
     * Loads supplied options into internal structure.
     *
     * @param options The map containing optional parameters for an environment.
     * @return This builder.
     */
    public EnvironmentBuilder setOptions(Map<String, String> options) {
        // The map is stored by reference, so later changes by the caller are visible to the built
        // Environment.
        this.options = options;
        return this;
    }

    /**
     * Instantiates a new environment with the specified properties.
     *
     * @return The new environment object.
     */
    public Environment build() {
        return new Environment(name, host, port, protocol, selected, options);
    }
}
