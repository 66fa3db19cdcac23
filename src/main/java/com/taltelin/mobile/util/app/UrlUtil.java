package com.taltelin.mobile.util.app;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Parts of URLs.
 */
public final class UrlUtil {

    private UrlUtil() {
    }

    /**
     * The URL's protocol, host and (when it has one) port, e.g. "https://example.com:8443/" of
     * "https://example.com:8443/rewards/page?x=1".
     */
    public static String baseUrl(String url) throws MalformedURLException {
        URL parsed = new URL(url);
        return parsed.getProtocol() + "://" + parsed.getHost()
                + (parsed.getPort() == -1 ? "" : ":" + parsed.getPort()) + "/";
    }
}
