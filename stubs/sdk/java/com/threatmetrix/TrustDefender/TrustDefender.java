/*
 * Stand-in for the ThreatMetrix TrustDefender SDK, which no registry serves. Device profiling is
 * not rebuilt here: a profile request completes at once without profiling anything.
 */
package com.threatmetrix.TrustDefender;

public final class TrustDefender {

    public interface EndNotifier {
        void complete(Object result);
    }

    private static final TrustDefender INSTANCE = new TrustDefender();

    public static TrustDefender getInstance() {
        return INSTANCE;
    }

    public void init(Config config) {
    }

    public void doProfileRequest(ProfilingOptions options, EndNotifier notifier) {
        notifier.complete(null);
    }
}
