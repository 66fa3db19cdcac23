package com.taltelin.mobile.context;

/**
 * The app's version as it names itself to the web services (in the User-Agent header) and to
 * analytics.
 */
public class TaltelinVersion {

    private final String versionName;
    private final String buildNumber;

    public TaltelinVersion(String versionName, String buildNumber) {
        this.versionName = versionName;
        this.buildNumber = buildNumber;
    }

    /**
     * The version name followed by the build number, for example "33.0.3714092".
     */
    public String getUserAgentVersion() {
        return buildNumber == null || buildNumber.isEmpty() ? versionName : versionName + "." + buildNumber;
    }
}
