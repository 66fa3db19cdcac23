/*
 * Builds LoginChangeAction objects for Dagger from seven stored providers. The constructor or
 * `create` stores the providers, and each `get()` pulls one value from every provider and passes
 * them to the LoginChangeAction constructor. `newInstance` skips the providers and takes ready
 * values in the same order. A Dagger `Factory` is also a `Provider`, so the `SignOutManager` this
 * factory needs can come from `SignOutManager_Factory`.
 */
package com.taltelin.mobile.home.login;

import android.content.Context;

import com.taltelin.mobile.CrashlyticsConfigComponent;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.customer.profile.repo.CustomerProfileRepository;
import com.taltelin.mobile.home.logout.SignOutManager;
import com.taltelin.mobile.loading.CCPAUtil;
import com.taltelin.mobile.modality.data.LAFSelectors;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class is responsible for supplying Dagger with a factory to create
 * LoginChangeAction instances.
 */
public final class LoginChangeAction_Factory implements Factory<LoginChangeAction> {
  /**
   * Providers are held instead of their values, so building the factory creates no dependency;
   * each one is resolved only when `get()` runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CCPAUtil> ccpaUtilProvider;

  private final Provider<CrashlyticsConfigComponent> crashlyticsConfigComponentProvider;

  private final Provider<CustomerProfileRepository> customerProfileRepositoryProvider;

  private final Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider;

  private final Provider<SignOutManager> signOutManagerProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  /**
   * Stores the providers as given, without checks, so a null provider shows up only as a
   * NullPointerException the first time `get()` calls it.
   */
  public LoginChangeAction_Factory(
      Provider<Context> contextProvider,
      Provider<CCPAUtil> ccpaUtilProvider,
      Provider<CrashlyticsConfigComponent> crashlyticsConfigComponentProvider,
      Provider<CustomerProfileRepository> customerProfileRepositoryProvider,
      Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider,
      Provider<SignOutManager> signOutManagerProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    this.contextProvider = contextProvider;
    this.ccpaUtilProvider = ccpaUtilProvider;
    this.crashlyticsConfigComponentProvider = crashlyticsConfigComponentProvider;
    this.customerProfileRepositoryProvider = customerProfileRepositoryProvider;
    this.taltelinPreferencesManagerProvider = taltelinPreferencesManagerProvider;
    this.signOutManagerProvider = signOutManagerProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  @Override
  public LoginChangeAction get() {
    // Java evaluates arguments left to right, so the providers are called in this order, and every
    // call builds a new LoginChangeAction. If any provider throws, no instance is made. Whether
    // the dependencies themselves are fresh or shared depends on each provider.
    return new LoginChangeAction(contextProvider.get(), ccpaUtilProvider.get(), crashlyticsConfigComponentProvider.get(), customerProfileRepositoryProvider.get(), taltelinPreferencesManagerProvider.get(), signOutManagerProvider.get(), lafSelectorsProvider.get());
  }

  public static LoginChangeAction_Factory create(
      Provider<Context> contextProvider,
      Provider<CCPAUtil> ccpaUtilProvider,
      Provider<CrashlyticsConfigComponent> crashlyticsConfigComponentProvider,
      Provider<CustomerProfileRepository> customerProfileRepositoryProvider,
      Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider,
      Provider<SignOutManager> signOutManagerProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    return new LoginChangeAction_Factory(contextProvider, ccpaUtilProvider, crashlyticsConfigComponentProvider, customerProfileRepositoryProvider, taltelinPreferencesManagerProvider, signOutManagerProvider, lafSelectorsProvider);
  }

  /**
   * For callers that already hold the seven values; no provider is touched, and the argument order
   * matches the LoginChangeAction constructor.
   */
  public static LoginChangeAction newInstance(
      Context context,
      CCPAUtil ccpaUtil,
      CrashlyticsConfigComponent crashlyticsConfigComponent,
      CustomerProfileRepository customerProfileRepository,
      TaltelinPreferencesManager taltelinPreferencesManager,
      SignOutManager signOutManager,
      LAFSelectors lafSelectors) {
    return new LoginChangeAction(context, ccpaUtil, crashlyticsConfigComponent, customerProfileRepository, taltelinPreferencesManager, signOutManager, lafSelectors);
  }
}
