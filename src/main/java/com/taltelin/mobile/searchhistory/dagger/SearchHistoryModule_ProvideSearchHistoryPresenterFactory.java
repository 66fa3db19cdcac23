/*
 * Turns SearchHistoryModule's presenter method into a Dagger factory. It keeps the module instance
 * plus providers for the repository, the context and the configuration component. On each get() it
 * resolves all three and hands them to the module method. The proxy method then rejects a null
 * result, so a caller of get() either receives a presenter or gets a NullPointerException carrying
 * the given message.
 */
package com.taltelin.mobile.searchhistory.dagger;

import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.search.repository.PreviousSearchesRepository;
import com.taltelin.mobile.searchhistory.SearchHistoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchHistoryModule_ProvideSearchHistoryPresenterFactory
    implements Factory<SearchHistoryContract.Presenter> {
  private final SearchHistoryModule module;

  private final Provider<PreviousSearchesRepository> previousSearchesRepositoryProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  public SearchHistoryModule_ProvideSearchHistoryPresenterFactory(
      SearchHistoryModule module,
      Provider<PreviousSearchesRepository> previousSearchesRepositoryProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    this.module = module;
    this.previousSearchesRepositoryProvider = previousSearchesRepositoryProvider;
    this.taltelinContextProvider = taltelinContextProvider;
    this.configurationComponentProvider = configurationComponentProvider;
  }

  /**
   * Delegates to the static path with the stored module and providers. A new presenter results
   * whenever the module method builds one, which SearchHistoryModule does on every call.
   */
  @Override
  public SearchHistoryContract.Presenter get() {
    return provideInstance(
        module,
        previousSearchesRepositoryProvider,
        taltelinContextProvider,
        configurationComponentProvider);
  }

  /**
   * Resolves the providers in argument order, repository first and configuration component last.
   * It then calls the module through the proxy, so the null check applies here too.
   */
  public static SearchHistoryContract.Presenter provideInstance(
      SearchHistoryModule module,
      Provider<PreviousSearchesRepository> previousSearchesRepositoryProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    return proxyProvideSearchHistoryPresenter(
        module,
        previousSearchesRepositoryProvider.get(),
        taltelinContextProvider.get(),
        configurationComponentProvider.get());
  }

  /**
   * Stores the module and providers without calling any of them.
   */
  public static SearchHistoryModule_ProvideSearchHistoryPresenterFactory create(
      SearchHistoryModule module,
      Provider<PreviousSearchesRepository> previousSearchesRepositoryProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    return new SearchHistoryModule_ProvideSearchHistoryPresenterFactory(
        module,
        previousSearchesRepositoryProvider,
        taltelinContextProvider,
        configurationComponentProvider);
  }

  /**
   * Callable with already resolved arguments. The module method's return value passes through
   * checkNotNull, so a null presenter becomes an exception here rather than a null reaching the
   * injected class.
   */
  public static SearchHistoryContract.Presenter proxyProvideSearchHistoryPresenter(
      SearchHistoryModule instance,
      PreviousSearchesRepository previousSearchesRepository,
      TaltelinContext taltelinContext,
      ConfigurationComponent configurationComponent) {
    return Preconditions.checkNotNull(
        instance.provideSearchHistoryPresenter(
            previousSearchesRepository, taltelinContext, configurationComponent),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
