package com.taltelin.mobile.util.app;

/**
 * The kind of release this build is (production or a test build) and the keys that differ between
 * them.
 */
public class ReleaseConfiguration {

    private final boolean production;
    private final String releaseDescription;
    private final String mapKey;

    public ReleaseConfiguration(boolean production, String releaseDescription, String mapKey) {
        this.production = production;
        this.releaseDescription = releaseDescription;
        this.mapKey = mapKey;
    }

    public boolean isProduction() {
        return production;
    }

    /**
     * @return the name of the release, for example "Debug".
     */
    public String getReleaseDescription() {
        return releaseDescription;
    }

    /**
     * @return the key of the maps service, or {@code null} when the build declares none.
     */
    public String getMapKey() {
        return mapKey;
    }
}
