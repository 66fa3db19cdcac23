package com.elvetro.sdk;

import android.location.Location;

import java.util.Locale;

/**
 * Formats one line of the visual log (read after "__VISUAL:" in the SDK's log): the event type,
 * the position and its accuracy, a radius and a name.
 */
final class VisualLogFormatter {

    private VisualLogFormatter() {
    }

    static String format(Location location, String type, int radius, String name) {
        if (location == null) {
            return String.format(Locale.US, "%s|||%d|%s", type, radius, name == null ? "" : name);
        }
        return String.format(Locale.US, "%s|%.6f,%.6f|%.1f|%d|%s", type, location.getLatitude(),
                location.getLongitude(), location.getAccuracy(), radius, name == null ? "" : name);
    }
}
