package com.taltelin.mobile.home.search.repository;

import com.taltelin.mobile.home.search.dagger.HomeSearchDIProvider;

import javax.inject.Inject;

/**
 * Provides a means to access a singleton repository instance in order to enable dagger
 * injection into non-activity/fragment classes.
 *
 */
public final class PreviousSearchRepositoryProvider {

	private static PreviousSearchRepositoryProvider instance;

	@Inject
	PreviousSearchesRepository repository;

	/**
	 * Return repository for previous searches.
	 *
	 * @return The repository.
	 */
	public static PreviousSearchesRepository getRepository() {
		// Created lazily with no locking, so concurrent first calls could inject twice; the
		// repository is fixed after the first injection.
		if (instance == null) {
			instance = new PreviousSearchRepositoryProvider();
		}
		return instance.repository;
	}

	private PreviousSearchRepositoryProvider() {
		// Fields are injected through the component at construction, so the repository is set
		// before getRepository returns it.
		HomeSearchDIProvider.getInstance().getDagger().inject(this);
	}
}
