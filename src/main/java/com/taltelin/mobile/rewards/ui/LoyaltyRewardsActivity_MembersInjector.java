/*
 * Injects a LoyaltyRewardsActivity down its class chain: first the base activity's android
 * injector, then the three fields of the navigation-activity layer, then the activity's own
 * view-model factory and in-store utility. injectMembers reads each of the six providers once per
 * call. It hands the inherited fields to the static setters of the superclass injectors, so those
 * setters must stay public and static. Two of the providers have the same type,
 * ViewModelProvider.Factory, and only their position tells them apart.
 */
package com.taltelin.mobile.rewards.ui;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.instore.utils.InStoreComponentUtils;
import com.taltelin.mobile.ui.BaseActivity_MembersInjector;
import com.taltelin.mobile.ui.navigation.NavigationMenuAction;
import com.taltelin.mobile.ui.navigation.ViewBindingNavigationActivity_MembersInjector;
import com.taltelin.mobile.util.BootstrapNotifier;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LoyaltyRewardsActivity_MembersInjector implements MembersInjector<LoyaltyRewardsActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<BootstrapNotifier> bootstrapNotifierProvider;

  private final Provider<NavigationMenuAction> navigationMenuActionProvider;

  /**
   * Feeds the navigation layer's viewModelFactory field, not this activity's own field of the same
   * name.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Feeds this activity's own viewModelFactory field. It is a separate provider, and the code does
   * not require it to give the same factory as the one above.
   */
  private final Provider<ViewModelProvider.Factory> activityViewModelFactoryProvider;

  private final Provider<InStoreComponentUtils> inStoreComponentUtilsProvider;

  public LoyaltyRewardsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BootstrapNotifier> bootstrapNotifierProvider,
      Provider<NavigationMenuAction> navigationMenuActionProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ViewModelProvider.Factory> activityViewModelFactoryProvider,
      Provider<InStoreComponentUtils> inStoreComponentUtilsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.bootstrapNotifierProvider = bootstrapNotifierProvider;
    this.navigationMenuActionProvider = navigationMenuActionProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.activityViewModelFactoryProvider = activityViewModelFactoryProvider;
    this.inStoreComponentUtilsProvider = inStoreComponentUtilsProvider;
  }

  public static MembersInjector<LoyaltyRewardsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BootstrapNotifier> bootstrapNotifierProvider,
      Provider<NavigationMenuAction> navigationMenuActionProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ViewModelProvider.Factory> activityViewModelFactoryProvider,
      Provider<InStoreComponentUtils> inStoreComponentUtilsProvider) {
    // Argument order matters. Both factory providers have the same type, so swapping them would
    // still compile but would put each factory into the other's field.
    return new LoyaltyRewardsActivity_MembersInjector(androidInjectorProvider, bootstrapNotifierProvider, navigationMenuActionProvider, viewModelFactoryProvider, activityViewModelFactoryProvider, inStoreComponentUtilsProvider);
  }

  @Override
  public void injectMembers(LoyaltyRewardsActivity instance) {
    BaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    ViewBindingNavigationActivity_MembersInjector.injectBootstrapNotifier(instance, bootstrapNotifierProvider.get());
    ViewBindingNavigationActivity_MembersInjector.injectNavigationMenuAction(instance, navigationMenuActionProvider.get());
    // This and the next line write two different fields both named viewModelFactory: the
    // superclass setter assigns the field declared in the navigation layer, and the local setter
    // assigns the one declared in this activity.
    ViewBindingNavigationActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectViewModelFactory(instance, activityViewModelFactoryProvider.get());
    // The in-store utility is set last; if an earlier provider throws, this field is never
    // assigned.
    injectInStoreComponentUtils(instance, inStoreComponentUtilsProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.rewards.ui.LoyaltyRewardsActivity.viewModelFactory")
  public static void injectViewModelFactory(LoyaltyRewardsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.taltelin.mobile.rewards.ui.LoyaltyRewardsActivity.inStoreComponentUtils")
  public static void injectInStoreComponentUtils(LoyaltyRewardsActivity instance,
      InStoreComponentUtils inStoreComponentUtils) {
    instance.inStoreComponentUtils = inStoreComponentUtils;
  }
}
