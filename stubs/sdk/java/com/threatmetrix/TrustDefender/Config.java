/*
 * Stand-in for the ThreatMetrix TrustDefender SDK, which no registry serves. Device profiling is
 * not rebuilt here: a profile request completes at once without profiling anything.
 */
package com.threatmetrix.TrustDefender;

import android.content.Context;

public class Config {
    public Config setOrgId(String orgId) {
        return this;
    }

    public Config setFPServer(String server) {
        return this;
    }

    public Config setContext(Context context) {
        return this;
    }
}
