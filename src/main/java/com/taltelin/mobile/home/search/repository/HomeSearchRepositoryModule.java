/*
 * Dagger module that binds PreviousSearchesRepository to a PreferencesPreviousSearchesRepository
 * built from the injected context and category cache; @Reusable lets Dagger hand back an earlier
 * instance instead of building a new one each time.
 */
package com.taltelin.mobile.home.search.repository;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.search.category.cache.SearchCategoryCacheManager;

import dagger.Module;
import dagger.Provides;
import dagger.Reusable;

@Module
public class HomeSearchRepositoryModule {

	@Provides
	@Reusable
	PreviousSearchesRepository providePreviousSearchRepository(TaltelinContext taltelinContext,
			SearchCategoryCacheManager categoryCacheManager) {
		return new PreferencesPreviousSearchesRepository(taltelinContext, categoryCacheManager);
	}
}
