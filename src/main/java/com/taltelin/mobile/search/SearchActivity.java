package com.taltelin.mobile.search;

/**
 * Interface for activities that want to provide a search interface.
 */
public interface SearchActivity {

    /**
     * Hides search view.
     */
    void hideSearchView();
}
