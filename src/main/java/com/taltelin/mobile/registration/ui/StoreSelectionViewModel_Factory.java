/*
 * Builds StoreSelectionViewModel instances from six stored Providers. get() resolves each Provider
 * left to right and passes the results to newInstance, which forwards them unchanged to the view
 * model constructor. create mirrors the constructor, and newInstance serves callers that already
 * hold the six objects.
 */
package com.taltelin.mobile.registration.ui;

import com.taltelin.bedrock.telemetry.Telemeter;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.modality.data.UserModalityManager;
import com.taltelin.mobile.registration.util.SelectedStoreValidator;
import com.taltelin.mobile.storerepo.StoreRepo;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreSelectionViewModel_Factory implements Factory<StoreSelectionViewModel> {
  /**
   * Held unresolved until get(), so constructing this factory builds none of the six dependencies,
   * and each get() asks every Provider again.
   */
  private final Provider<StoreRepo> storeRepoProvider;

  private final Provider<SelectedStoreValidator> selectedStoreValidatorProvider;

  /**
   * Named bannerProvider although its type is Provider<TaltelinBanner>; it fills the banner
   * parameter of newInstance, the third argument.
   */
  private final Provider<TaltelinBanner> bannerProvider;

  private final Provider<UserModalityManager> userModalityManagerProvider;

  private final Provider<TaltelinUserManagerComponent> taltelinUserManagerComponentProvider;

  private final Provider<Telemeter> telemeterProvider;

  public StoreSelectionViewModel_Factory(Provider<StoreRepo> storeRepoProvider,
      Provider<SelectedStoreValidator> selectedStoreValidatorProvider,
      Provider<TaltelinBanner> bannerProvider,
      Provider<UserModalityManager> userModalityManagerProvider,
      Provider<TaltelinUserManagerComponent> taltelinUserManagerComponentProvider,
      Provider<Telemeter> telemeterProvider) {
    this.storeRepoProvider = storeRepoProvider;
    this.selectedStoreValidatorProvider = selectedStoreValidatorProvider;
    this.bannerProvider = bannerProvider;
    this.userModalityManagerProvider = userModalityManagerProvider;
    this.taltelinUserManagerComponentProvider = taltelinUserManagerComponentProvider;
    this.telemeterProvider = telemeterProvider;
  }

  @Override
  public StoreSelectionViewModel get() {
    // Each call returns a new StoreSelectionViewModel. If a Provider throws, for example
    // selectedStoreValidatorProvider as the second, the four after it are not resolved and nothing
    // is built.
    return newInstance(storeRepoProvider.get(), selectedStoreValidatorProvider.get(), bannerProvider.get(), userModalityManagerProvider.get(), taltelinUserManagerComponentProvider.get(), telemeterProvider.get());
  }

  public static StoreSelectionViewModel_Factory create(Provider<StoreRepo> storeRepoProvider,
      Provider<SelectedStoreValidator> selectedStoreValidatorProvider,
      Provider<TaltelinBanner> bannerProvider,
      Provider<UserModalityManager> userModalityManagerProvider,
      Provider<TaltelinUserManagerComponent> taltelinUserManagerComponentProvider,
      Provider<Telemeter> telemeterProvider) {
    return new StoreSelectionViewModel_Factory(storeRepoProvider, selectedStoreValidatorProvider, bannerProvider, userModalityManagerProvider, taltelinUserManagerComponentProvider, telemeterProvider);
  }

  /**
   * All six parameter types differ, so misordered arguments fail to compile; the constructor
   * receives them in exactly this order.
   */
  public static StoreSelectionViewModel newInstance(StoreRepo storeRepo,
      SelectedStoreValidator selectedStoreValidator, TaltelinBanner banner,
      UserModalityManager userModalityManager,
      TaltelinUserManagerComponent taltelinUserManagerComponent, Telemeter telemeter) {
    return new StoreSelectionViewModel(storeRepo, selectedStoreValidator, banner, userModalityManager, taltelinUserManagerComponent, telemeter);
  }
}
