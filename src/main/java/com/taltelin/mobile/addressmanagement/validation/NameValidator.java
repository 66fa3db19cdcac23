package com.taltelin.mobile.addressmanagement.validation;

import java.util.regex.Pattern;

/**
 * Validator to ensure a value reads as a name (a person's or a city's): letters, with single
 * spaces, hyphens, apostrophes or periods between them.
 */
public class NameValidator implements Validator {

    private static final Pattern NAME_REGEX = Pattern.compile("\\p{L}+(?:[ .'\\-]{1,2}\\p{L}+)*\\.?");

    @Override
    public boolean isValid(String value) {
        return value != null && NAME_REGEX.matcher(value.trim()).matches();
    }
}
