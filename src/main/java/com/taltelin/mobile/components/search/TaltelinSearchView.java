package com.taltelin.mobile.components.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.SearchView;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.EmojiInterpreter;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.home.search.SearchType;
import com.taltelin.mobile.home.search.util.Debounce;
import com.taltelin.mobile.user.util.StringInputFilter;
import com.taltelin.mobile.util.StringUtil;

/**
 * A custom view wrapping a {@link SearchView} that debounces suggest searches and reports
 * query events to a {@link TaltelinSearchViewContract}.
 */

public class TaltelinSearchView extends FrameLayout implements
		SearchView.OnQueryTextListener,
		TaltelinContextProvider, Debounce.DebounceHost {

	/**
	 * Milliseconds to wait after the last keystroke before a suggest search is sent.
	 */
	private static final int TIME_DELAY = 500;
	/**
	 * Queries need more than this many characters, so three is the shortest that searches.
	 */
	private static final int MIN_SUGGEST_QUERY_LEN = 2;
	private Debounce debounce;
	private SearchType searchType;

	private SearchView searchBar;
	private EmojiInterpreter emojiInterpreter;
	private String categoryId = "";
	private String categoryName = "";

	public TaltelinSearchView(@NonNull Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SearchView getSearchBar() {
		return searchBar;
	}

	public void setText(String query) {
		// Detach the listener so a programmatic query does not start a suggest search or close
		// callback.
		searchBar.setOnQueryTextListener(null); //Temporarily unregister
		searchBar.setQuery(query, false);
		searchBar.setOnQueryTextListener(this); //Reregister
	}

	public void setHintText(String hint) {
		searchBar.setQueryHint(hint);
	}

	private void init(Context context) {
		// The layout is inflated into this frame; the search bar must exist in it or the cast and
		// later calls fail.
		searchBar = (SearchView) inflate(context, R.layout.taltelin_search_view, this)
				.findViewById(R.id.taltelin_search_bar);
		setupInputFilter();
		searchBar.setOnQueryTextListener(this);
		// Needs the application context to implement TaltelinContextProvider, or the cast in
		// getTaltelinContext throws.
		emojiInterpreter = new EmojiInterpreter(getTaltelinContext());
		debounce = new Debounce(TIME_DELAY, this);

	}

	/**
	 * Sets up input filters to filter out unwanted characters, like tag brackets
	 */
	private void setupInputFilter() {
		EditText searchField = (EditText)searchBar.findViewById(R.id.search_src_text);
		// Strips angle brackets and caps input at 200 characters before the query listener sees
		// it.
		searchField.setFilters(new InputFilter[]{new StringInputFilter("<>"), new InputFilter.LengthFilter(200)});
	}

	/**
	 * get the string of query typed
	 * @return query string
	 */
	public String getQuery(){
		return searchBar.getQuery().toString();
	}

	/**
	 * get interpreted Emoji String from search bar
	 * @return query string
     */
	public String getInterpretedText(){
		return interpretString(searchBar.getQuery().toString());
	}

	/**
	 * Method used register the custom listeners.
	 * @param taltelinSearchViewContract callback receiving the search events
     */
	public void registerSearchBarListeners(TaltelinSearchViewContract taltelinSearchViewContract) {
		// Must be called before any text event; every query callback uses this without a null
		// check.
		this.taltelinSearchViewCallback = taltelinSearchViewContract;
	}

	private TaltelinSearchViewContract taltelinSearchViewCallback;

	public SearchType getSearchType() {
		return searchType;
	}

	public void setSearchType(SearchType searchType) {
		this.searchType = searchType;
	}

	public void setCategoryId(String id) {
		categoryId = id;
	}

	public void setCategoryName(String name) {
		categoryName = name;
	}

	public String getCategoryId() {
		return categoryId;
	}
	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * Whether the search view is in category search mode
	 * @return true if in category search mode, false otherwise
	 */
	public boolean isCategorySearch() {
		return !StringUtil.isNullOrBlank(categoryId);
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Cancel any pending suggest so it cannot arrive after the full search.
		debounce.cancel();
		taltelinSearchViewCallback.showResultsView();
		searchBar.clearFocus();
		// Submitted text is interpreted before the length check, so the length counts the
		// interpreted string.
		performDeepSearch(interpretString(query));
		return true;
	}

	@Override
	public boolean onQueryTextChange(String query) {

		//Only suggest while the search bar is still laid out
		if (hasViewAttached() && !isCategorySearch()) {
			taltelinSearchViewCallback.showResultsView();
			// Clearing the text closes the results instead of searching.
			if (query.isEmpty()) {
				debounce.cancel();
				return close();
			}
			String interpretedString = interpretString(query);
			// The raw query goes to preSuggestSearch, while the search uses the interpreted text.
			taltelinSearchViewCallback.preSuggestSearch(query);
			performSuggestSearch(interpretedString);
			return true;
		} else {
			// In category mode no search is sent; only the visibility of category content is
			// toggled.
			if (isCategorySearch()) {
				if (query.isEmpty()) {
					taltelinSearchViewCallback.onCategorySearch(VISIBLE);
				} else {
					taltelinSearchViewCallback.onCategorySearch(GONE);
				}
			}
		}

		return false;
	}

	protected boolean hasViewAttached() {
		return searchBar.getWidth() > 0;
	}

	private boolean close() {
		taltelinSearchViewCallback.onClose();
		return true;
	}

	private void performSuggestSearch(String interpretedString) {
		if (isGreaterThanMinimumLength(interpretedString)) {
			debounce.run(interpretedString);
		} else {
			// Cancel so a suggest for a longer earlier query does not fire after the text got
			// shorter.
			debounce.cancel();
			taltelinSearchViewCallback.onSuggestError(interpretedString);
		}
	}

	private void performDeepSearch(String interpretedString) {
		if (isGreaterThanMinimumLength(interpretedString)) {
			taltelinSearchViewCallback.onDeepSearch(interpretedString);
		} else {
			taltelinSearchViewCallback.onDeepError(interpretedString);
		}
	}

	private boolean isGreaterThanMinimumLength(String string) {
		// Strictly greater: "ab" (2) is rejected, "abc" (3) is accepted.
		return string.length() > MIN_SUGGEST_QUERY_LEN;
	}

	public void setQuery(String query, boolean submit) {
		searchBar.setQuery(query, submit);
	}

	private String interpretString(String query) {
		return emojiInterpreter.interpret(query);
	}

	@Override
	public void debounce(String interpretedString) {
		taltelinSearchViewCallback.onSuggestSearch(interpretedString);
	}

	/**
	 * Get the {@link TaltelinContext} for this view.
	 *
	 * @return the {@link TaltelinContext} for this view.
	 */
	@Override
	public TaltelinContext getTaltelinContext() {
		return ((TaltelinContextProvider) getContext().getApplicationContext()).getTaltelinContext();
	}
}
