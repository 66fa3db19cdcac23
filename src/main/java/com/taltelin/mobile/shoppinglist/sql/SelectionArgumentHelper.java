/*
 * Folds several pairs of SQL selection clause and positional arguments into one pair. Non-empty
 * clauses are joined with AND, and their argument arrays are appended in the same order, so each ?
 * still lines up with its value.
 */
package com.taltelin.mobile.shoppinglist.sql;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class SelectionArgumentHelper {
    /**
     * Zero pairs give a pair whose clause and arguments are both null. One pair is returned as the
     * same instance. More pairs are folded left to right: ("a=?",["1"]), ("b=?",["2"]) and
     * ("c=?",["3"]) become "a=? AND b=? AND c=?" with ["1","2","3"].
     */
    public static SelectionArgumentHelper.SelectionArguments concatSelectionArgs(SelectionArgumentHelper.SelectionArguments... selectionArguments) {
        if (selectionArguments.length == 0) {
            return new SelectionArgumentHelper.SelectionArguments((String)null, (String[])null);
        } else if (selectionArguments.length == 1) {
            return selectionArguments[0];
        } else {
            SelectionArgumentHelper.SelectionArguments selectionWithArgs = selectionArguments[0];

            for(int i = 1; i < selectionArguments.length; ++i) {
                selectionWithArgs = selectionWithArgs.concatWith(selectionArguments[i]);
            }

            return selectionWithArgs;
        }
    }

    public static class SelectionArguments {
        public final String selection;
        public final String[] selectionArgs;

        public SelectionArguments(String selection, String[] selectionArgs) {
            this.selection = selection;
            if (selectionArgs != null) {
                // The array is cloned, so later edits to the caller's array do not change this
                // pair.
                this.selectionArgs = selectionArgs.clone();
            } else {
                this.selectionArgs = null;
            }

        }

        private SelectionArgumentHelper.SelectionArguments concatWith(SelectionArgumentHelper.SelectionArguments otherSelectionWithArgs) {
            // An empty clause on the right side returns this pair unchanged, and any arguments it
            // carried are dropped.
            if (StringUtils.isEmpty(otherSelectionWithArgs.selection)) {
                return this;
            } else if (StringUtils.isEmpty(this.selection)) {
                return otherSelectionWithArgs;
            } else {
                // Both selections are non-empty here, so they are joined with AND.
                String combinedSelection = this.selection + " AND " + otherSelectionWithArgs.selection;
                // ArrayUtils.addAll copies the non-null array when the other is null, and gives
                // null when both are null.
                String[] combinedArgs = ArrayUtils.addAll(this.selectionArgs, otherSelectionWithArgs.selectionArgs);
                return new SelectionArgumentHelper.SelectionArguments(combinedSelection, combinedArgs);
            }
        }
    }
}
