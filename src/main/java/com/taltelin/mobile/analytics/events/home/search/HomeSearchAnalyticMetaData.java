package com.taltelin.mobile.analytics.events.home.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.taltelin.mobile.home.search.SearchType;

/**
 * These are informational models used to capture search changes as they happen both before and
 * automatically after execution of a search.
 */

public class HomeSearchAnalyticMetaData implements Parcelable {

    /**
     * Used as the eventSource when a caller gives none, including when a selected position is
     * applied.
     */
    private static final String DEFAULT_SEARCH_TYPE = "_search";
    private final SearchType searchType;
    private final String searchTerm;
    private final int numResults;
    private final int selectedPosition;
    private final String eventSource;

    // Minimum number of characters for a search term
    public static final int MINIMUM_SEARCH_QUERY_LENGTH = 3;

    /**
     * Create the search meta data with the default event source.
     *
     * @param term The search term.
     * @param type See the SearchType definition.
     * @param count the number of results.
     */
    private HomeSearchAnalyticMetaData(
            String term,
            SearchType type,
            int count) {
        // Integer.MIN_VALUE marks that no position has been selected.
        this(term, type, count, Integer.MIN_VALUE, DEFAULT_SEARCH_TYPE);
    }


    /**
     * Constructor for new instances of the meta data.
     *
     * @param term the search term
     * @param type the search type
     * @param count the number of results.
     * @param selectedPos the currently selected position in the search on apply selected action
     * @param eventSource the source of the event
     */
    private HomeSearchAnalyticMetaData(
            String term,
            SearchType type,
            int count,
            int selectedPos,
            String eventSource) {
        this.searchTerm = term;
        this.searchType = type;
        this.numResults = count;
        this.selectedPosition = selectedPos;
        this.eventSource = eventSource;
    }

    /**
     * Generate a default HSAMD with no results.
     *
     * @param term the search term, can be used to track for bad terms
     * @param type the search type, more bad term tracking.
     * @return a newly generated entity.
     */
    public static HomeSearchAnalyticMetaData create(
            String term,
            SearchType type) {
        // Argument order differs from the three-argument overload (type first); the result count
        // starts at 0.
        return create(type, term, 0);
    }

    /**
     * Generate meta data for tracking searches.
     *
     * @param type the search type in play.
     * @param term the search term
     * @param count the number of results.
     * @return a compiled container of search metadata
     */
    public static HomeSearchAnalyticMetaData create(SearchType type, String term, int count) {
        return new HomeSearchAnalyticMetaData(term, type, count);
    }

    /**
     * Provides a proper model for filters being applied
     * @param current the current metadata to be updated
     * @param selectedPosition the currently selected position of the filter dialog being deployed
     * @return A new modified metadata object for pre-sent events.
     */
    public static HomeSearchAnalyticMetaData create(@NonNull HomeSearchAnalyticMetaData current, int selectedPosition) {
        // The original eventSource is not carried over; the copy always gets the default source,
        // with term, type and count kept.
        return new HomeSearchAnalyticMetaData(current.getSearchTerm(),
                current.getSearchType(),
                current.getNumResults(),
                selectedPosition,
                DEFAULT_SEARCH_TYPE);
    }

    public SearchType getSearchType() {
        return searchType;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public String getEventSource() {
        return eventSource;
    }

    /**
     * Confirm that a term is of sufficient length to count as a search term.
     *
     * @return true if the search term meets the minimum number of characters.
     */
    public boolean hasMinSearchLength() {
        // Throws NullPointerException on a null term; a term of exactly 3 characters passes.
        return this.searchTerm.length() >= MINIMUM_SEARCH_QUERY_LENGTH;
    }

    /**
     * Get the count of search results
     * @return the count of results.
     */
    public int getNumResults() {
        return numResults;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Factory methods for auto-generating the Meta Data as required.
     * @param type Requested type of search.
     * @param term Terms used in the search.
     * @param count Count of results originally returned by a search call
     * @param eventSource the source of the event
     * @return the newly formed search object meta data.
     */
    public static HomeSearchAnalyticMetaData create(SearchType type, String term, int count,
                                                    String eventSource) {
        // The selected position again starts as Integer.MIN_VALUE, meaning none chosen.
        return new HomeSearchAnalyticMetaData(term, type, count, Integer.MIN_VALUE, eventSource);
    }

    ///////////////////////////////                                                    ///////////////////////////////
    ///////////////////////////////    Parcelable Implementation for model transport   ///////////////////////////////
    ///////////////////////////////                                                    ///////////////////////////////
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is written as -1 because an enum cannot be parcelled directly; the
        // constructor from a Parcel maps -1 back to null.
        dest.writeInt(this.searchType == null ? -1 : this.searchType.ordinal());
        dest.writeString(this.searchTerm);
        dest.writeInt(this.numResults);
        dest.writeInt(this.selectedPosition);
        dest.writeString(this.eventSource);
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them: type ordinal, term,
     * count, position, source.
     */
    protected HomeSearchAnalyticMetaData(Parcel in) {
        int tmpSearchType = in.readInt();
        // Ordinals go out as written, so reordering SearchType constants changes which type a
        // parcel yields.
        this.searchType = tmpSearchType == -1 ? null : SearchType.values()[tmpSearchType];
        this.searchTerm = in.readString();
        this.numResults = in.readInt();
        this.selectedPosition = in.readInt();
        this.eventSource = in.readString();
    }

    public static final Creator<HomeSearchAnalyticMetaData> CREATOR = new Creator<HomeSearchAnalyticMetaData>() {
        @Override
        public final HomeSearchAnalyticMetaData createFromParcel(Parcel source) {
            return new HomeSearchAnalyticMetaData(source);
        }

        @Override
        public final HomeSearchAnalyticMetaData[] newArray(int size) {
            return new HomeSearchAnalyticMetaData[size];
        }
    };
}
