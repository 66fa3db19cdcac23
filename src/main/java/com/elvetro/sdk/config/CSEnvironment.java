package com.elvetro.sdk.config;

/**
 * Where the SDK's server calls go. The arrival server can't be had here: its routes are served by
 * the local stand-in server, whose address comes from the "webservice.url" setting (the one the
 * app's web services read), else this machine on port 8080. Read when the SDK's config is made.
 */
public final class CSEnvironment {

    static final String WEB_SERVICE_URL_PROPERTY = "webservice.url";

    public final String platformApiEndpoint;
    public final String dashboardApiEndpoint;

    private CSEnvironment(String platformPath, String dashboardPath) {
        String base = System.getProperty(WEB_SERVICE_URL_PROPERTY, "http://localhost:8080");
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        this.platformApiEndpoint = base + platformPath;
        this.dashboardApiEndpoint = base + dashboardPath;
    }

    /** The production environment at the current setting. */
    public static CSEnvironment production() {
        return new CSEnvironment("/elvetro/platform", "/elvetro/dashboard");
    }
}
