package com.taltelin.mobile.validation;

import java.util.regex.Pattern;

/**
 * The rule for a person's name: starts with a letter, then letters, spaces, apostrophes, hyphens
 * and periods, at most 35 characters. "Mary-Jo O'Neil" passes, "J0hn" fails.
 */
final class NamePattern {

    static final Pattern NAME = Pattern.compile("^[a-zA-Z][a-zA-Z '.-]{0,34}$");

    private NamePattern() {
    }
}
