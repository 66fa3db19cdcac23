/*
 * Keeps up to five normalized search terms, newest first, in an in-memory deque that is mirrored
 * to a single preferences string. Reading splits that string on the pipe delimiter. Every add or
 * clear rewrites the whole string from the deque, and getAllPreviousSearches re-reads it first so
 * that writes made through another instance are picked up. Category lookups go straight to the
 * category cache manager.
 */
package com.taltelin.mobile.home.search.repository;

import android.support.annotation.NonNull;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.search.category.cache.SearchCategoryCacheManager;
import com.taltelin.mobile.search.category.model.SearchCategories;

import java.util.Collections;
import java.util.Deque;
import java.util.LinkedList;

import javax.inject.Inject;

/**
 * Preferences-backed repository to store and modify the recent text search queries. It stores the
 * most recent 5 queries and uses the front of the queue as the most recent.
 *
 */
public class PreferencesPreviousSearchesRepository implements PreviousSearchesRepository {

	private static final String PREF_SEARCHES = "previous_searches";
	private static final int MAX_SEARCHES_TO_KEEP = 5;
	private static final String DELIMITER = "|";

	private final TaltelinContext taltelinContext;
	private final SearchCategoryCacheManager categoryCacheManager;

	private Deque<String> previousSearches;

	@Inject
	public PreferencesPreviousSearchesRepository(
			@NonNull TaltelinContext taltelinContext,
			SearchCategoryCacheManager categoryCacheManager) {
		this.taltelinContext = taltelinContext;
		this.categoryCacheManager = categoryCacheManager;

		previousSearches = readPreviousSearches();
	}

	@NonNull
	@Override
	public Iterable<String> getAllPreviousSearches() {
		previousSearches = readPreviousSearches(); // Sync with disk update just in case.

		return previousSearches;
	}

	@Override
	public void addPreviousSearch(String text) {
		// Normalize the string so we have a lower case representation.
		String searchFiltered = normalizeText(text);

		// Manage the search queue.
		if (previousSearches.contains(searchFiltered)) {
			// A repeated term moves to the front without evicting anything: with [tea, milk,
			// bread], adding "Milk" gives [milk, tea, bread].
			previousSearches.removeFirstOccurrence(searchFiltered);
			previousSearches.push(searchFiltered);
		} else {
			// A new term removes the oldest (last) entry once five are held, so a sixth distinct
			// term drops the one searched longest ago.
			if (previousSearches.size() >= MAX_SEARCHES_TO_KEEP) {
				previousSearches.removeLast();
			}
			previousSearches.addFirst(searchFiltered);
		}

		writePreviousSearches(previousSearches);
	}

	@Override
	public void clearPreviousSearches() {
		previousSearches.clear();
		writePreviousSearches(previousSearches);
	}

	@Override
	public SearchCategories getSearchCategories(String userStoreId) {
		return categoryCacheManager.getCategoriesForStore(userStoreId);
	}

	@NonNull
	private Deque<String> readPreviousSearches() {
		LinkedList<String> result = new LinkedList<>();

		String storedSearches = getPreferences().getString(PREF_SEARCHES, "");
		if (storedSearches.isEmpty()) {
			return result;
		}

		// The delimiter is wrapped in a character class because a bare pipe means alternation in a
		// regex. split also drops the trailing empty string that the final delimiter leaves.
		Collections.addAll(result, storedSearches.split("[" + DELIMITER + "]"));
		return result;
	}

	@NonNull
	private String normalizeText(@NonNull String term) {
		// Removing the pipe keeps a term from being split in two when it is read back.
		return term.replace("|", "").toLowerCase();
	}

	private void writePreviousSearches(@NonNull Deque<String> previousSearches) {
		StringBuilder value = new StringBuilder("");
		for (String search : previousSearches) {
			// Each term is followed by a delimiter, so [tea, milk] is stored as tea|milk|.
			value.append(search);
			value.append(DELIMITER);
		}

		getPreferences().setString(PREF_SEARCHES, value.toString());
	}


	@NonNull
	private TaltelinPreferencesManager getPreferences() {
		return taltelinContext.getPreferencesManager();
	}
}
