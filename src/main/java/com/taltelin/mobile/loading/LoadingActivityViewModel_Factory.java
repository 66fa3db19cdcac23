/*
 * Builds LoadingActivityViewModel instances for Dagger. The factory holds seven providers, and on
 * each get() it pulls one value from each and passes them to the view model's constructor. create
 * only wraps the providers in a new factory. newInstance is the single place that calls the
 * constructor, so get() and any caller that already holds the dependencies go through the same
 * argument order. Nothing is cached here, and every get() call constructs a new view model.
 */
package com.taltelin.mobile.loading;

import com.taltelin.mobile.bootstrap.BootstrapServiceRepository;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.customerprofile.service.CustomerProfileService;
import com.taltelin.mobile.krogerabacus.AbacusClient;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.modality.data.UserModalityManager;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadingActivityViewModel_Factory implements Factory<LoadingActivityViewModel> {
  /**
   * The fields follow the constructor's parameter order. repositoryProvider supplies the
   * BootstrapServiceRepository, which becomes the first constructor argument.
   */
  private final Provider<BootstrapServiceRepository> repositoryProvider;

  private final Provider<UserModalityManager> userModalityManagerProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  private final Provider<TaltelinUserManagerComponent> userManagerComponentProvider;

  private final Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider;

  private final Provider<CustomerProfileService> customerProfileServiceProvider;

  private final Provider<AbacusClient> abacusClientProvider;

  /**
   * Only assigns the providers. None of them is called until get(), so creating the factory costs
   * nothing beyond holding the references.
   */
  public LoadingActivityViewModel_Factory(Provider<BootstrapServiceRepository> repositoryProvider,
      Provider<UserModalityManager> userModalityManagerProvider,
      Provider<LAFSelectors> lafSelectorsProvider,
      Provider<TaltelinUserManagerComponent> userManagerComponentProvider,
      Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider,
      Provider<CustomerProfileService> customerProfileServiceProvider,
      Provider<AbacusClient> abacusClientProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userModalityManagerProvider = userModalityManagerProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
    this.userManagerComponentProvider = userManagerComponentProvider;
    this.taltelinPreferencesManagerProvider = taltelinPreferencesManagerProvider;
    this.customerProfileServiceProvider = customerProfileServiceProvider;
    this.abacusClientProvider = abacusClientProvider;
  }

  @Override
  public LoadingActivityViewModel get() {
    // Java evaluates the providers left to right. If one throws, every provider before it has
    // already been called and no view model is created.
    return newInstance(repositoryProvider.get(), userModalityManagerProvider.get(), lafSelectorsProvider.get(), userManagerComponentProvider.get(), taltelinPreferencesManagerProvider.get(), customerProfileServiceProvider.get(), abacusClientProvider.get());
  }

  public static LoadingActivityViewModel_Factory create(
      Provider<BootstrapServiceRepository> repositoryProvider,
      Provider<UserModalityManager> userModalityManagerProvider,
      Provider<LAFSelectors> lafSelectorsProvider,
      Provider<TaltelinUserManagerComponent> userManagerComponentProvider,
      Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider,
      Provider<CustomerProfileService> customerProfileServiceProvider,
      Provider<AbacusClient> abacusClientProvider) {
    return new LoadingActivityViewModel_Factory(repositoryProvider, userModalityManagerProvider, lafSelectorsProvider, userManagerComponentProvider, taltelinPreferencesManagerProvider, customerProfileServiceProvider, abacusClientProvider);
  }

  /**
   * The parameter order must match the LoadingActivityViewModel constructor exactly, from
   * BootstrapServiceRepository through AbacusClient. A change to that constructor means changing
   * this signature and the get() call together.
   */
  public static LoadingActivityViewModel newInstance(BootstrapServiceRepository repository,
      UserModalityManager userModalityManager, LAFSelectors lafSelectors,
      TaltelinUserManagerComponent userManager, TaltelinPreferencesManager taltelinPreferencesManager,
      CustomerProfileService customerProfileService, AbacusClient abacusClient) {
    return new LoadingActivityViewModel(repository, userModalityManager, lafSelectors, userManager, taltelinPreferencesManager, customerProfileService, abacusClient);
  }
}
