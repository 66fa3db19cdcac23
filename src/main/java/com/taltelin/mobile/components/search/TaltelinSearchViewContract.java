/*
 * Callbacks a TaltelinSearchView fires as its query changes or is submitted.
 */
package com.taltelin.mobile.components.search;

/**
 * Interface used for registering custom callback for TaltelinSearchView
 */
public interface TaltelinSearchViewContract
{
    void onSuggestSearch(String query);

    void onDeepSearch(String query);

    void preSuggestSearch(String query);

    void onClose();
    /**
     * Receives VISIBLE when the category-mode query is empty, GONE otherwise.
     */
    void onCategorySearch(int visibility);

    void showResultsView();

    void onSuggestError(String query);

    void onDeepError(String query);
}
