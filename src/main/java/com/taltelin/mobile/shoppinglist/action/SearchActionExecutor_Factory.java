/*
 * Dagger factory for SearchActionExecutor, built from a SearchRepository, InStoreComponentUtils
 * and LAFSelectors. create() stores the three providers. Each get() resolves them and passes them
 * to newInstance(), which calls the constructor directly, so every call yields a new executor.
 */
package com.taltelin.mobile.shoppinglist.action;

import com.taltelin.mobile.home.search.repository.SearchRepository;
import com.taltelin.mobile.instore.utils.InStoreComponentUtils;
import com.taltelin.mobile.modality.data.LAFSelectors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchActionExecutor_Factory implements Factory<SearchActionExecutor> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<InStoreComponentUtils> inStoreComponentUtilsProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  public SearchActionExecutor_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<InStoreComponentUtils> inStoreComponentUtilsProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.inStoreComponentUtilsProvider = inStoreComponentUtilsProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  @Override
  public SearchActionExecutor get() {
    // The factory keeps no instance, so any sharing of the executor comes from the component that
    // wraps this binding.
    return newInstance(searchRepositoryProvider.get(), inStoreComponentUtilsProvider.get(), lafSelectorsProvider.get());
  }

  public static SearchActionExecutor_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<InStoreComponentUtils> inStoreComponentUtilsProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    return new SearchActionExecutor_Factory(searchRepositoryProvider, inStoreComponentUtilsProvider, lafSelectorsProvider);
  }

  /**
   * Takes dependencies that are already resolved, so an executor can be built outside the graph
   * using the constructor's argument order.
   */
  public static SearchActionExecutor newInstance(SearchRepository searchRepository,
      InStoreComponentUtils inStoreComponentUtils, LAFSelectors lafSelectors) {
    return new SearchActionExecutor(searchRepository, inStoreComponentUtils, lafSelectors);
  }
}
