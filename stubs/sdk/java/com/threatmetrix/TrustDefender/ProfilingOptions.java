/*
 * Stand-in for the ThreatMetrix TrustDefender SDK, which no registry serves. Device profiling is
 * not rebuilt here: a profile request completes at once without profiling anything.
 */
package com.threatmetrix.TrustDefender;

public class ProfilingOptions {
    public ProfilingOptions setSessionID(String sessionId) {
        return this;
    }
}
