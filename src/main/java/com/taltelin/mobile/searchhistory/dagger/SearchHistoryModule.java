/*
 * Dagger module that supplies the search history presenter as a SearchHistoryPresenterImpl. The
 * presenter is built from a previous-searches repository, a TaltelinContext and a
 * ConfigurationComponent. Including HomeSearchRepositoryModule pulls that module's bindings into
 * any component using this one.
 */
package com.taltelin.mobile.searchhistory.dagger;

import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.search.repository.HomeSearchRepositoryModule;
import com.taltelin.mobile.home.search.repository.PreviousSearchesRepository;
import com.taltelin.mobile.searchhistory.SearchHistoryContract;
import com.taltelin.mobile.searchhistory.presenter.SearchHistoryPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module(
        includes = {
                HomeSearchRepositoryModule.class
        }
)
public class SearchHistoryModule {
    // Has no scope annotation, so each injection request gets a new presenter.
    @Provides
    SearchHistoryContract.Presenter provideSearchHistoryPresenter(
            PreviousSearchesRepository previousSearchesRepository,
            TaltelinContext taltelinContext,
            ConfigurationComponent configurationComponent
    ) {
        return new SearchHistoryPresenterImpl(
                previousSearchesRepository,
                taltelinContext,
                configurationComponent
        );
    }
}
