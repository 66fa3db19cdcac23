/*
 * Represents the two search sort choices, relevance and alphabetical, as shared constants. Each
 * carries an id, a sort query string and a display label. The class lets them travel through
 * Parcels, and its lookups map a label or an id back to a constant.
 */
package com.taltelin.mobile.home.search.filter.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

/**
 * Model for a sort item
 */

public class SortItem implements Parcelable {
    /**
     * These labels are both what the user sees and the keys that valueByDisplayName matches on.
     */
    static String RELEVANCE_NAME = "Relevance";
    static String ALPHABETICAL_NAME = "Alphabetical";

    /**
     * A valid Relevance sort item
     */
    public static final SortItem relevanceSortItem = new SortItem(0, "-rank", RELEVANCE_NAME);

    /**
     * A valid Alphabetic sort item
     */
    public static final SortItem alphabeticSortItem = new SortItem(1, "+description", ALPHABETICAL_NAME);


    public static final Creator<SortItem> CREATOR = new Creator<SortItem>() {
        @Override
        public SortItem createFromParcel(Parcel in) {
            // Unparcelling builds a new object, so it is never == to either constant; getBy with
            // its id returns the matching constant.
            return new SortItem(in);
        }

        @Override
        public SortItem[] newArray(int size) {
            return new SortItem[size];
        }
    };
    private int id;
    private String searchQuery;
    private String displayName;

    SortItem(int id, String searchQuery, String displayName) {
        this.id = id;
        this.searchQuery = searchQuery;
        this.displayName = displayName;
    }

    public int getId() {
        return this.id;
    }

    public String getSearchQuery() {
        return this.searchQuery;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public static SortItem getRelevance() {
        return relevanceSortItem;
    }

    public static SortItem getAlphabetic() {
        return alphabeticSortItem;
    }

    @Override
    public String toString() {
        return getDisplayName();
    }

    public static SortItem valueByDisplayName(String displayName) {
        // Any label other than exactly Relevance, including null or a different letter case,
        // yields the alphabetical item.
        if (RELEVANCE_NAME.equals(displayName)) {
            return getRelevance();
        }
        return getAlphabetic();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order id, query, label, and the Parcel constructor reads them
        // back in that same order; changing only one side mixes up the fields.
        dest.writeInt(this.id);
        dest.writeString(this.searchQuery);
        dest.writeString(this.displayName);
    }

    protected SortItem(Parcel in) {
        this.id = in.readInt();
        this.searchQuery = in.readString();
        this.displayName = in.readString();
    }

    public static List<String> displayNames() {
        return Arrays.asList(getRelevance().displayName, getAlphabetic().displayName);
    }

    /**
     * Id 0 returns relevance, id 1 returns alphabetical, and any other id returns null.
     */
    public static SortItem getBy(int selectedId) {
        for (SortItem sortItem : Arrays.asList(relevanceSortItem, alphabeticSortItem)) {
            if (sortItem.id == selectedId) {
                return sortItem;
            }
        }
        return null;
    }
}
