package com.taltelin.mobile.util.app;

/**
 * Text folded to plain ASCII, e.g. for searching: accents are dropped ("Jalapeño" becomes
 * "Jalapeno") and what has no ASCII form is left out.
 */
public final class Normalizer {

    private Normalizer() {
    }

    public static String normalizeToAscii(String text) {
        if (text == null) {
            return null;
        }
        String decomposed = java.text.Normalizer.normalize(text, java.text.Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{M}", "").replaceAll("[^\\x00-\\x7F]", "");
    }
}
