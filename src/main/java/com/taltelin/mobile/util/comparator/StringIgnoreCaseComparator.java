package com.taltelin.mobile.util.comparator;

/**
 * Orders strings alphabetically regardless of case; a null string comes first.
 */
public class StringIgnoreCaseComparator extends BaseNullCheckComparator<String> {

    @Override
    protected int doCompare(String string1, String string2) {
        return string1.compareToIgnoreCase(string2);
    }
}
