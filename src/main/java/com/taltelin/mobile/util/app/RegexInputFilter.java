package com.taltelin.mobile.util.app;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Rejects typed or pasted text that does not match the regular expression as a whole.
 */
public class RegexInputFilter implements InputFilter {

    private final Pattern pattern;

    public RegexInputFilter(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence added = source.subSequence(start, end);
        if (added.length() == 0 || pattern.matcher(added).matches()) {
            return null;
        }
        return "";
    }
}
