package com.taltelin.mobile.user.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that removes disallowed characters from the entered text.
 */
public class StringInputFilter implements InputFilter    
{ 
    /** Containing whatever string of characters that will not be allowed in the input.
     */
    private final String badchars;

    /**
     * Constructor that sets the bad characters that the user will not be allowed to have.
     * 
     * @param badchars Containing whatever string of characters that will not be allowed in the
     *        input.
     */
    public StringInputFilter(String badchars) {
        // Each character of this string is removed on its own; the string is not matched as a
        // whole. A null value makes filter throw.
        this.badchars = badchars;
    }

    @Override
    public CharSequence filter(CharSequence src, int start, int end, Spanned dest,
          int dstart, int dend) {

        // Strips every occurrence of each bad character from the whole src, not only the
        // start..end range. Example: badchars "<>" on "a<b>" gives "ab".
        for (int i = 0; i < badchars.length(); i++) {
            if (src != null && src.toString().contains(badchars.charAt(i) + "")) {
                if (src.toString().contains(badchars.charAt(i) + "")) {
                    src = src.toString().replace(badchars.charAt(i) + "", "");
                }
            }
        }

        // When nothing was removed, src is returned unchanged instead of null.
        return src;  
    }
}
