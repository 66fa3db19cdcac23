package com.taltelin.mobile.pharmacy.domain.refills;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A prescription as the refill screens list it. So far only the ranking of refill statuses that
 * the refill cart sorts by, in the order the refill list checks them: prescriptions that can be
 * refilled now first, then "In Progress", "Ready for Pickup", "Too Soon to Refill" and "Expired";
 * any other status last.
 */
public class PrescriptionRefill {

    private static final List<String> REFILL_STATUS_HIERARCHY = Arrays.asList(
            "REFILLABLE", "IN_PROGRESS", "READY_FOR_PICKUP", "TOO_SOON_TO_REFILL", "EXPIRED");

    /**
     * The rank of a refill status in the hierarchy above (0 is first); case, blanks and dashes do
     * not matter, and an unknown or missing status ranks after all known ones.
     */
    public static int determineRelativeRefillStatusHierarchy(String refillStatusType) {
        if (refillStatusType == null) {
            return REFILL_STATUS_HIERARCHY.size();
        }
        String normalized = refillStatusType.trim().toUpperCase(Locale.US).replace(' ', '_').replace('-', '_');
        int rank = REFILL_STATUS_HIERARCHY.indexOf(normalized);
        return rank < 0 ? REFILL_STATUS_HIERARCHY.size() : rank;
    }
}
