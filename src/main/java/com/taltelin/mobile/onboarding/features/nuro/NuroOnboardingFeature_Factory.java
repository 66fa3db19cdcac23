/*
 * Builds NuroOnboardingFeature objects for Dagger from four providers: the configuration client,
 * the user manager component, the preferences manager and the LAF selectors. create wraps the
 * providers once. get then pulls a fresh value from every provider and passes them through
 * newInstance to the constructor, so each get call returns a new feature object. Whether the four
 * dependencies are shared between those objects depends only on how their providers are scoped.
 */
package com.taltelin.mobile.onboarding.features.nuro;

import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NuroOnboardingFeature_Factory implements Factory<NuroOnboardingFeature> {
  private final Provider<ConfigurationClient> configurationClientProvider;

  private final Provider<TaltelinUserManagerComponent> userManagerComponentProvider;

  private final Provider<TaltelinPreferencesManager> preferencesManagerProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  public NuroOnboardingFeature_Factory(
      Provider<ConfigurationClient> configurationClientProvider,
      Provider<TaltelinUserManagerComponent> userManagerComponentProvider,
      Provider<TaltelinPreferencesManager> preferencesManagerProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    this.configurationClientProvider = configurationClientProvider;
    this.userManagerComponentProvider = userManagerComponentProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  @Override
  public NuroOnboardingFeature get() {
    // Providers are read in the constructor's parameter order, and every get call asks all four
    // again, so this factory keeps no dependency between calls.
    return newInstance(configurationClientProvider.get(), userManagerComponentProvider.get(), preferencesManagerProvider.get(), lafSelectorsProvider.get());
  }

  public static NuroOnboardingFeature_Factory create(
      Provider<ConfigurationClient> configurationClientProvider,
      Provider<TaltelinUserManagerComponent> userManagerComponentProvider,
      Provider<TaltelinPreferencesManager> preferencesManagerProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    return new NuroOnboardingFeature_Factory(configurationClientProvider, userManagerComponentProvider, preferencesManagerProvider, lafSelectorsProvider);
  }

  /**
   * Builds the feature straight from dependencies the caller already holds, without touching any
   * provider.
   */
  public static NuroOnboardingFeature newInstance(
      ConfigurationClient configurationClient, TaltelinUserManagerComponent userManagerComponent,
      TaltelinPreferencesManager preferencesManager, LAFSelectors lafSelectors) {
    return new NuroOnboardingFeature(configurationClient, userManagerComponent, preferencesManager, lafSelectors);
  }
}
