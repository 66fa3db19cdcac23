package com.taltelin.mobile.analyticsmanager.HttpErrorEvent;

import android.support.annotation.NonNull;

import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.StringUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import okhttp3.HttpUrl;

import org.apache.commons.lang3.StringUtils;

/**
 * Utility methods that work with the context of HTTP related Error so that they can do
 * operations such as get service area and service name to be used across a wide swath of
 * errors.
 *
 */

public class ErrorEventUtils {

    private static final String PARAM = "param";

    /**
     * Matches the whole segment, so a GUID with a prefix or suffix is kept as is.
     */
    private static final String GUID_PATTERN = "^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$";
    private static final String V1_PATH = "v1";

    /**
     * Takes in a Url string used in a service call and determines the area of the application
     * it is a part of, from its first path segment (or the second one after a "v1" segment).
     *
     * @param urlString String to parse and determine service area from.
     * @return The best guess of the service area passed to us or ERROR_DEFAULT.
     */

    @NonNull
    public static ErrorEventConstants getServiceArea(@NonNull String urlString) {
        try {
            URL url = new URL(StringUtil.neverNull(urlString));
            if (!url.getPath().isEmpty() && url.getPath().split("/").length >= 2) {
                String path = url.getPath().split("/")[1];
                if (path.equalsIgnoreCase(V1_PATH)) {
                    // A bare "/v1" has no segment after the version, so no area can be found.
                    if (url.getPath().split("/").length < 3) {
                        return ErrorEventConstants.ERROR_DEFAULT;
                    }
                    return ErrorEventConstants.byPath(url.getPath().split("/")[2]);
                }
                return ErrorEventConstants.byPath(path);
            }

            return ErrorEventConstants.ERROR_DEFAULT;
        } catch (MalformedURLException e) {
            // A malformed URL is logged and mapped to the default area instead of failing the
            // caller.
            e.printStackTrace();
            return ErrorEventConstants.ERROR_DEFAULT;
        }
    }

    /**
     * Extract the ServiceName from the Url
     *
     * @param urlString Url passed to us
     * @return Name of service from Url
     */
    @NonNull
    public static String getServiceName(@NonNull String urlString) {
        try {
            URL url = new URL(StringUtil.neverNull(urlString));
            if (!url.getPath().isEmpty() && url.getPath().split("/").length >= 2) {
                return ErrorEventConstants.byPath(url.getPath().split("/")[1]).toString();
            }
            return ErrorEventConstants.ERROR_DEFAULT.toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return ErrorEventConstants.ERROR_DEFAULT.toString();
        }
    }

    /**
     * Builds the L1Value for the Usage Analytics Context Data.
     *
     * @param errorMethod request name
     * @param httpMethod eg. POST
     * @param helionError Helion error string
     * @param responseCode http response code
     * @return the L1 value String
     */
    @NonNull
    public static String buildL1Value(String errorMethod, String httpMethod, String helionError,
                                      int responseCode) {

        // Example: ("getCart", "POST", "E1", 500) gives "getCart|POST|E1|500"; null parts show as
        // "null".
        return errorMethod + "|" + httpMethod + "|" + helionError + "|" + responseCode;
    }

    /**
     * Replaces banner keys, numbers, GUIDs and store locator coordinates in the Url path with
     * a placeholder and returns the path without its leading slash.
     *
     * @param taltelinContext Context used to look up the current banner
     * @param httpUrl Url to strip
     * @return Stripped String
     */
    public static String stripUrl(TaltelinContext taltelinContext, HttpUrl httpUrl) {
        return stripUrl(taltelinContext.getBanner(), httpUrl);
    }

    public static String stripUrl(TaltelinBanner taltelinBanner, HttpUrl httpUrl) {
        // Needed before the loop, since comma segments are only masked for the store locator area.
        ErrorEventConstants key = getServiceArea(httpUrl.toString());
        String banner = taltelinBanner.getBannerKey();
        List<String> pathSegs = httpUrl.pathSegments();

        HttpUrl.Builder result = httpUrl.newBuilder();
        for (int i = 0; i < pathSegs.size(); i++) {
            String segment = pathSegs.get(i);
            // Example: "/v1/taltelin/cart/123" with banner "taltelin" becomes "v1/param/cart/param".
            if (segment.equalsIgnoreCase(banner) || StringUtils.isNumeric(segment)
                    || segment.matches(GUID_PATTERN)
                    || (key.equals(ErrorEventConstants.STORE_LOCATOR) && segment.contains(","))) {
                // Replaces in place by index, so segment positions and count never change.
                result.setPathSegment(i, PARAM);
            }
        }
        // Drops only the leading slash of the encoded path; the query and host are not included.
        return result.build().encodedPath().replaceFirst("/", "");
    }
}
