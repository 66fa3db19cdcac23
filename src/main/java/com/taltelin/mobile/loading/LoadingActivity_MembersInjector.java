/*
 * Completes a LoadingActivity after construction by writing eleven dependency fields, as Dagger's
 * MembersInjector contract expects. The constructor and create only store providers. injectMembers
 * is the single step that reads them: it takes one value from each provider and hands it to a
 * matching static setter. The inherited injector field goes first, through the base activity's
 * helper, and the ten fields that LoadingActivity declares follow. These fields receive their
 * injected values only once injectMembers has run.
 */
package com.taltelin.mobile.loading;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.bootstrap.BootstrapServiceRepository;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.home.logout.SignOutManager;
import com.taltelin.mobile.krogerabacus.AbacusClient;
import com.taltelin.mobile.ui.BaseActivity_MembersInjector;
import com.taltelin.mobile.util.BootstrapNotifier;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LoadingActivity_MembersInjector implements MembersInjector<LoadingActivity> {
  /**
   * Each provider backs exactly one setter call in injectMembers. For example, ccpaUtilProvider
   * feeds injectCcpaUtil and nothing else.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<BootstrapNotifier> bootstrapNotifierProvider;

  private final Provider<TaltelinBanner> bannerProvider;

  /**
   * CCPAUtil has no import, so the name resolves to a type in this same com.taltelin.mobile.loading
   * package.
   */
  private final Provider<CCPAUtil> ccpaUtilProvider;

  private final Provider<BootstrapServiceRepository> bootstrapRepositoryProvider;

  private final Provider<SignOutManager> signOutManagerProvider;

  private final Provider<TaltelinPreferencesManager> preferencesManagerProvider;

  private final Provider<AbacusClient> abacusClientProvider;

  /**
   * All eleven parameter types differ from one another. Passing two providers in the wrong
   * positions therefore fails to compile rather than silently sending a value to the wrong field.
   */
  public LoadingActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<BootstrapNotifier> bootstrapNotifierProvider,
      Provider<TaltelinBanner> bannerProvider, Provider<CCPAUtil> ccpaUtilProvider,
      Provider<BootstrapServiceRepository> bootstrapRepositoryProvider,
      Provider<SignOutManager> signOutManagerProvider,
      Provider<TaltelinPreferencesManager> preferencesManagerProvider,
      Provider<AbacusClient> abacusClientProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.configurationComponentProvider = configurationComponentProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.taltelinContextProvider = taltelinContextProvider;
    this.bootstrapNotifierProvider = bootstrapNotifierProvider;
    this.bannerProvider = bannerProvider;
    this.ccpaUtilProvider = ccpaUtilProvider;
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
    this.signOutManagerProvider = signOutManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.abacusClientProvider = abacusClientProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface type. Callers then
   * depend only on MembersInjector<LoadingActivity>, not on this class.
   */
  public static MembersInjector<LoadingActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<BootstrapNotifier> bootstrapNotifierProvider,
      Provider<TaltelinBanner> bannerProvider, Provider<CCPAUtil> ccpaUtilProvider,
      Provider<BootstrapServiceRepository> bootstrapRepositoryProvider,
      Provider<SignOutManager> signOutManagerProvider,
      Provider<TaltelinPreferencesManager> preferencesManagerProvider,
      Provider<AbacusClient> abacusClientProvider) {
    return new LoadingActivity_MembersInjector(androidInjectorProvider, configurationComponentProvider, viewModelFactoryProvider, taltelinContextProvider, bootstrapNotifierProvider, bannerProvider, ccpaUtilProvider, bootstrapRepositoryProvider, signOutManagerProvider, preferencesManagerProvider, abacusClientProvider);
  }

  @Override
  public void injectMembers(LoadingActivity instance) {
    // The base activity's helper sets the inherited injector field before any field that
    // LoadingActivity declares is written.
    BaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Each of the following lines calls get() on its provider exactly once. If a provider throws,
    // injection stops partway, leaving the earlier fields set and the later ones untouched.
    injectConfigurationComponent(instance, configurationComponentProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTaltelinContext(instance, taltelinContextProvider.get());
    injectBootstrapNotifier(instance, bootstrapNotifierProvider.get());
    injectBanner(instance, bannerProvider.get());
    injectCcpaUtil(instance, ccpaUtilProvider.get());
    injectBootstrapRepository(instance, bootstrapRepositoryProvider.get());
    injectSignOutManager(instance, signOutManagerProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectAbacusClient(instance, abacusClientProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.loading.LoadingActivity.configurationComponent")
  public static void injectConfigurationComponent(LoadingActivity instance,
      ConfigurationComponent configurationComponent) {
    instance.configurationComponent = configurationComponent;
  }

  @InjectedFieldSignature("com.taltelin.mobile.loading.LoadingActivity.viewModelFactory")
  public static void injectViewModelFactory(LoadingActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.taltelin.mobile.loading.LoadingActivity.taltelinContext")
  public static void injectTaltelinContext(LoadingActivity instance, TaltelinContext taltelinContext) {
    instance.taltelinContext = taltelinContext;
  }

  @InjectedFieldSignature("com.taltelin.mobile.loading.LoadingActivity.bootstrapNotifier")
  public static void injectBootstrapNotifier(LoadingActivity instance,
      BootstrapNotifier bootstrapNotifier) {
    instance.bootstrapNotifier = bootstrapNotifier;
  }

  /**
   * The field is named banner, while its type is TaltelinBanner. The annotation string must carry
   * the field name, not the type name.
   */
  @InjectedFieldSignature("com.taltelin.mobile.loading.LoadingActivity.banner")
  public static void injectBanner(LoadingActivity instance, TaltelinBanner banner) {
    instance.banner = banner;
  }

  /**
   * This setter and the others are public and static, so code outside this class can set a single
   * field without running injectMembers.
   */
  @InjectedFieldSignature("com.taltelin.mobile.loading.LoadingActivity.ccpaUtil")
  public static void injectCcpaUtil(LoadingActivity instance, CCPAUtil ccpaUtil) {
    instance.ccpaUtil = ccpaUtil;
  }

  @InjectedFieldSignature("com.taltelin.mobile.loading.LoadingActivity.bootstrapRepository")
  public static void injectBootstrapRepository(LoadingActivity instance,
      BootstrapServiceRepository bootstrapRepository) {
    instance.bootstrapRepository = bootstrapRepository;
  }

  @InjectedFieldSignature("com.taltelin.mobile.loading.LoadingActivity.signOutManager")
  public static void injectSignOutManager(LoadingActivity instance,
      SignOutManager signOutManager) {
    instance.signOutManager = signOutManager;
  }

  /**
   * The same TaltelinPreferencesManager type is also a constructor argument of
   * LoadingActivityViewModel. Here it is stored separately on the activity itself.
   */
  @InjectedFieldSignature("com.taltelin.mobile.loading.LoadingActivity.preferencesManager")
  public static void injectPreferencesManager(LoadingActivity instance,
      TaltelinPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  @InjectedFieldSignature("com.taltelin.mobile.loading.LoadingActivity.abacusClient")
  public static void injectAbacusClient(LoadingActivity instance, AbacusClient abacusClient) {
    // This is the last setter called by injectMembers. As with the others, a null abacusClient is
    // stored unchanged, since no setter checks its argument.
    instance.abacusClient = abacusClient;
  }
}
