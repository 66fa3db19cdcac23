package com.taltelin.mobile.search;

import android.content.Context;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;

import com.taltelin.mobile.util.app.GUIUtil;

/**
 * Abstract class for search text entry handling.
 */
public abstract class AbstractSearchProcessing {

    /**
     * This menu's search item.
     */
    private final MenuItem searchItem;

    /**
     * The menu search view.
     */
    private final SearchView searchView;

    /**
     * Default constructor.
     * @param newSearchItem the search item of this menu
     */
    public AbstractSearchProcessing(MenuItem newSearchItem) {

        this.searchItem = newSearchItem;
        // searchView can be null when the item has no action view. The public methods that use it,
        // other than setupSearchFieldListeners, do not check for null.
        this.searchView = (SearchView) MenuItemCompat.getActionView(newSearchItem);

        if (this.searchView != null) {
            // The search action key submits the query, and the no-extract flag stops a fullscreen
            // edit box from appearing in landscape.
            this.searchView.setImeOptions(
                    EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);
        }
    }

    /**
     * Set up search text field listeners.
     * @param menu The calling menu
     * @param queryHintId string resource id for the query hint
     * @param minimumTextLength is the minimum number of characters allowed in the search
     * @param minimumTextLengthErrorId is a string asset defined ID related to too few characters
     */
    public void setupSearchFieldListeners(MenuItem menu,
            final int queryHintId,
            final int minimumTextLength,
            final int minimumTextLengthErrorId) {

        if (this.searchView != null) {
            // The listener is attached to the view taken from the menu parameter, which may differ
            // from the searchItem passed to the constructor.
            createMenuSearch(getContext(), menu, queryHintId, new SearchView.OnQueryTextListener() {

                /**
                 * Implementation of onQueryTextSubmit to detect proper request.
                 */
                public boolean onQueryTextSubmit(String query) {
                    searchPerTextEntered(
                            minimumTextLength,
                            minimumTextLengthErrorId,
                            query.trim());
                    return true;
                }

                /**
                 * Implementation of onQueryTextChange; text changes are not handled.
                 */
                public boolean onQueryTextChange(String query) {
                    // Returning false leaves text changes to the default SearchView handling.
                    return false;
                }
            });
        }
    }

    /**
     * Perform the actual search.
     * @param minimumTextLength is the minimum number of characters allowed in the search
     * @param minimumTextLengthErrorId is a string asset defined ID related to too few characters
     * @param textEntered is the text entered by the user
     */
    private void searchPerTextEntered(int minimumTextLength,
            int minimumTextLengthErrorId,
            String textEntered) {

        String cleanedSearch = textEntered;

        if (isSearchStringValid(cleanedSearch, minimumTextLength)) {
            processSearchString(cleanedSearch);
            GUIUtil.hideSoftKeyboard(searchView);
            if (shouldCollapseAfterSearch()) {
                // The item is collapsed before the query is cleared, so the reopened view starts
                // empty.
                MenuItemCompat.collapseActionView(searchItem);
                // Passing false clears the text without submitting again.
                searchView.setQuery(null, false);
            } else {
                searchView.clearFocus();
            }
        } else {
            GUIUtil.displayMessage(getContext(), minimumTextLengthErrorId);
        }
    }

    /**
     * Check to see if the search string is valid by checking its length.
     * @param searchString the search string to check
     * @param minimumTextLength the minimum length
     * @return true if this string is of the minimum length
     */
    private boolean isSearchStringValid(String searchString, int minimumTextLength) {
        // The check is inclusive: with a minimum of 3, "abc" passes and "ab" fails.
        return (searchString != null) && (searchString.length() >= minimumTextLength);
    }

    /**
     * Check whether the search view should collapse after the search is done.
     * @return true where appropriate
     */
    protected abstract boolean shouldCollapseAfterSearch();

    /**
     * Do the actual search by using the services.
     * @param cleanedSearch the trimmed search string
     */
    protected abstract void processSearchString(String cleanedSearch);

    /**
     * A centralized processing method for any search text field so that they react similarly.
     * @param context The current calling context
     * @param menu The calling menu
     * @param queryHintId The resource id for string of query hint
     * @param listener The query listener
     * @return The searchView component found in the menu specified
     */
    private SearchView createMenuSearch(Context context,
            MenuItem menu,
            int queryHintId,
            SearchView.OnQueryTextListener listener) {

        if (menu != null) {
            SearchView searchField = (SearchView) MenuItemCompat.getActionView(menu);

            if (searchField != null) {
                // Setting iconified-by-default to false keeps the text field expanded instead of
                // showing only the search icon.
                searchField.setIconifiedByDefault(false);
                String queryHint = context.getString(queryHintId);
                if (queryHint != null) {
                    searchField.setQueryHint(queryHint);
                }
                searchField.setOnQueryTextListener(listener);
                return searchField;
            }
        }
        return null;
    }

    /**
     * Clear the contents of the search.
     */
    public void clearSearch() {
        // Passing true submits the cleared query.
        this.searchView.setQuery(null, true);
    }

    /**
     * Get the resource context.
     * @return The {@link android.content.Context} this element was found in
     */
    private Context getContext() {
        return searchView.getContext();
    }
}
