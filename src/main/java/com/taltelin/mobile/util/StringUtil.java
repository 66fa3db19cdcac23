package com.taltelin.mobile.util;

import java.util.Locale;

/**
 * Helpers for strings: emptiness checks, cleaning of typed text and simple formats.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * @return whether the text is {@code null}, empty or only white space.
     */
    public static boolean isNullOrBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * @return whether the text holds at least one character.
     */
    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    /**
     * @return the text, or "" for {@code null}.
     */
    public static String neverNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * @return whether every character of the text is an ASCII character (below 128); {@code true}
     * for {@code null} or "".
     */
    public static boolean isBasicAscii(String text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 127) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return the text with each word starting in upper case and going on in lower case, for
     * example "123 Main St" for "123 MAIN ST"; {@code null} for {@code null}.
     */
    public static String formatFirstLetterUpperCase(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        boolean wordStart = true;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                wordStart = true;
                builder.append(c);
            } else {
                builder.append(wordStart ? Character.toUpperCase(c) : Character.toLowerCase(c));
                wordStart = false;
            }
        }
        return builder.toString();
    }

    /**
     * @return the text without the characters that aren't letters or digits at its start and its
     * end, for example "Main St" for "**Main St!"; {@code null} for {@code null}.
     */
    public static String trimFrontAndRearSpecChars(String text) {
        if (text == null) {
            return null;
        }
        return text.replaceAll("^[^\\p{L}\\p{N}]+", "").replaceAll("[^\\p{L}\\p{N}]+$", "");
    }

    /**
     * @return the text without the characters that can't be part of an address or place (any but
     * letters, digits, white space and , . # ' -); {@code null} for {@code null}.
     */
    public static String replaceSpecCharForAddress(String text) {
        if (text == null) {
            return null;
        }
        return text.replaceAll("[^\\p{L}\\p{N}\\s,.#'-]", "");
    }

    /**
     * @param regex the characters to remove, as a regular expression
     * @return the text with every match of {@code regex} removed.
     */
    public static String removeSpecialCharactersAndEmojies(String regex, String text) {
        return text == null ? null : text.replaceAll(regex, "");
    }

    /**
     * @return the number with two decimals, for example "1.23" for 1.234.
     */
    public static String formatToHundredthsPrecision(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * @return a ten digit number as "(513) 555-1234"; any other text as it is ("" for
     * {@code null}).
     */
    public static String formatPhoneNumber(String phoneNumber) {
        if (phoneNumber == null) {
            return "";
        }
        String digits = phoneNumber.replaceAll("\\D", "");
        if (digits.length() != 10) {
            return phoneNumber;
        }
        return "(" + digits.substring(0, 3) + ") " + digits.substring(3, 6) + "-"
                + digits.substring(6);
    }

    /**
     * The text encoded for a URL's query (UTF-8, spaces as '+').
     */
    public static String urlEncode(String text) {
        try {
            return java.net.URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
