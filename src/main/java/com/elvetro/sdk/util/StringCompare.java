package com.elvetro.sdk.util;

/** Null-safe string equality: two nulls are equal, a null and a string are not. */
public final class StringCompare {

    private StringCompare() {
    }

    public static boolean areEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }
}
