/*
 * Injects a RewardsLandingActivity down its class chain: first the base activity's android
 * injector, then the navigation layer's bootstrap notifier, menu action and view-model factory,
 * then the activity's own view-model factory. Each of the five providers is read once per
 * injectMembers call. Inherited fields go through the superclass injectors' public static setters,
 * and only the last field is set locally.
 */
package com.taltelin.mobile.rewards.ui;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.ui.BaseActivity_MembersInjector;
import com.taltelin.mobile.ui.navigation.NavigationMenuAction;
import com.taltelin.mobile.ui.navigation.ViewBindingNavigationActivity_MembersInjector;
import com.taltelin.mobile.util.BootstrapNotifier;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class RewardsLandingActivity_MembersInjector implements MembersInjector<RewardsLandingActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<BootstrapNotifier> bootstrapNotifierProvider;

  private final Provider<NavigationMenuAction> navigationMenuActionProvider;

  /**
   * Supplies the navigation layer's viewModelFactory field.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Supplies this activity's own viewModelFactory field; it has the same type as the provider
   * above, so the two are told apart only by position.
   */
  private final Provider<ViewModelProvider.Factory> activityViewModelFactoryProvider;

  public RewardsLandingActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BootstrapNotifier> bootstrapNotifierProvider,
      Provider<NavigationMenuAction> navigationMenuActionProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ViewModelProvider.Factory> activityViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.bootstrapNotifierProvider = bootstrapNotifierProvider;
    this.navigationMenuActionProvider = navigationMenuActionProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.activityViewModelFactoryProvider = activityViewModelFactoryProvider;
  }

  public static MembersInjector<RewardsLandingActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BootstrapNotifier> bootstrapNotifierProvider,
      Provider<NavigationMenuAction> navigationMenuActionProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ViewModelProvider.Factory> activityViewModelFactoryProvider) {
    // Swapping the last two arguments would still compile but would put each factory into the
    // other's field.
    return new RewardsLandingActivity_MembersInjector(androidInjectorProvider, bootstrapNotifierProvider, navigationMenuActionProvider, viewModelFactoryProvider, activityViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RewardsLandingActivity instance) {
    BaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    ViewBindingNavigationActivity_MembersInjector.injectBootstrapNotifier(instance, bootstrapNotifierProvider.get());
    ViewBindingNavigationActivity_MembersInjector.injectNavigationMenuAction(instance, navigationMenuActionProvider.get());
    // Two distinct fields share the name viewModelFactory: this call fills the one declared in the
    // navigation layer, and the next call fills the one declared in this activity.
    ViewBindingNavigationActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectViewModelFactory(instance, activityViewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.rewards.ui.RewardsLandingActivity.viewModelFactory")
  public static void injectViewModelFactory(RewardsLandingActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The assignment goes to this class's own field, which shadows the inherited field of the same
    // name.
    instance.viewModelFactory = viewModelFactory;
  }
}
