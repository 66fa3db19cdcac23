/*
 * Captures one story for the list passed to ADData's stories constructor: its type, property map,
 * site and track identifiers, stamped with DateFormatUtils.getTimestamp() at construction time.
 */
package com.elvetro.sdk;

import com.elvetro.sdk.util.DateFormatUtils;

import java.util.Map;

class ADStory {

    private String type;
    private Map<String, Object> properties;
    private String timestamp;
    private String siteCsin;
    private String trackToken;

    public ADStory(String type, Map<String, Object> properties, String siteCsin, String trackToken) {

        this.type = type;
        this.properties = properties;
        this.timestamp = DateFormatUtils.getTimestamp();
        this.siteCsin = siteCsin;
        this.trackToken = trackToken;
    }
}
