package com.taltelin.mobile.mobileserviceselector.client.dto;

import java.util.Map;

/**
 * A web service environment as the mobile service selector lists it; built by
 * {@link EnvironmentBuilder}.
 */
public class Environment {

    private final String name;
    private final String host;
    private final int port;
    private final String protocol;
    private final boolean selected;
    private final Map<String, String> options;

    public Environment(String name, String host, int port, String protocol, boolean selected,
                       Map<String, String> options) {
        this.name = name;
        this.host = host;
        this.port = port;
        this.protocol = protocol;
        this.selected = selected;
        this.options = options;
    }

    public String getName() {
        return name;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getProtocol() {
        return protocol;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The environment's named options (such as its auth tokens), or null when none were read.
     */
    public Map<String, String> getOptions() {
        return options;
    }
}
