package com.taltelin.mobile.provider.util;

/**
 * Builds SQL selections.
 */
public final class QueryHelper {

    private QueryHelper() {
    }

    /**
     * Joins the non-empty criteria with AND, each in parentheses; null when none is given.
     */
    public static String squashWhere(String[] criteria) {
        StringBuilder where = new StringBuilder();
        for (String criterion : criteria) {
            if (criterion == null || criterion.trim().isEmpty()) {
                continue;
            }
            if (where.length() > 0) {
                where.append(" AND ");
            }
            where.append('(').append(criterion).append(')');
        }
        return where.length() == 0 ? null : where.toString();
    }
}
