package com.taltelin.mobile.home.search.repository;

import android.support.annotation.NonNull;

import com.taltelin.mobile.search.category.model.SearchCategories;

/**
 * This repository stores the most recent 5 text queries.
 */
public interface PreviousSearchesRepository {
	/**
	 * Return a collection of 5 most recent search terms.
	 *
	 * @return most recent search terms
	 */
	@NonNull
	Iterable<String> getAllPreviousSearches();

	/**
	 * Add this text to the previous search.  Note that it will add it to the front of the list.
	 * And the list is currently limited to 5 previous searches.
	 *
	 * Additionally, it will normalize this string so that it becomes lowercase text with the
	 * pipe character stripped out.
	 *
	 * @param search The text to add to the cache.  May not be null.
	 */
	void addPreviousSearch(@NonNull String search);

	/**
	 * Delete all the previous searches.
	 */
	void clearPreviousSearches();

	/**
	 * Get search categories for a given user store ID.
	 *
	 * @param userStoreId The store ID to retrieve categories for.
	 * @return the categories for the store
	 */
	SearchCategories getSearchCategories(String userStoreId);
}
