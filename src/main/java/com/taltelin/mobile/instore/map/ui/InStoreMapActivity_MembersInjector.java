/*
 * Fills the injectable fields of an InStoreMapActivity after the activity already exists.
 * injectMembers first delegates to the injectors for BaseActivity and
 * ViewBindingNavigationActivity, then assigns the activity's own viewModelFactory, so that field
 * is set last. The fields are written directly rather than through a constructor. They therefore
 * hold nothing until injectMembers has run, and the activity must not read them before then.
 */
package com.taltelin.mobile.instore.map.ui;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.ui.BaseActivity_MembersInjector;
import com.taltelin.mobile.ui.navigation.NavigationMenuAction;
import com.taltelin.mobile.ui.navigation.ViewBindingNavigationActivity_MembersInjector;
import com.taltelin.mobile.util.BootstrapNotifier;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class InStoreMapActivity_MembersInjector implements MembersInjector<InStoreMapActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<BootstrapNotifier> bootstrapNotifierProvider;

  private final Provider<NavigationMenuAction> navigationMenuActionProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * A second provider of the same ViewModelProvider.Factory type, kept apart from
   * viewModelFactoryProvider. This lets the activity's own field and the value handed to the
   * navigation-activity injector receive different factories.
   */
  private final Provider<ViewModelProvider.Factory> ownViewModelFactoryProvider;

  public InStoreMapActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BootstrapNotifier> bootstrapNotifierProvider,
      Provider<NavigationMenuAction> navigationMenuActionProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ViewModelProvider.Factory> ownViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.bootstrapNotifierProvider = bootstrapNotifierProvider;
    this.navigationMenuActionProvider = navigationMenuActionProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.ownViewModelFactoryProvider = ownViewModelFactoryProvider;
  }

  public static MembersInjector<InStoreMapActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BootstrapNotifier> bootstrapNotifierProvider,
      Provider<NavigationMenuAction> navigationMenuActionProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ViewModelProvider.Factory> ownViewModelFactoryProvider) {
    return new InStoreMapActivity_MembersInjector(androidInjectorProvider, bootstrapNotifierProvider, navigationMenuActionProvider, viewModelFactoryProvider, ownViewModelFactoryProvider);
  }

  /**
   * Resolves each provider once per call. Calling it again on the same activity overwrites all
   * five injected values with newly fetched ones.
   */
  @Override
  public void injectMembers(InStoreMapActivity instance) {
    BaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    ViewBindingNavigationActivity_MembersInjector.injectBootstrapNotifier(instance, bootstrapNotifierProvider.get());
    ViewBindingNavigationActivity_MembersInjector.injectNavigationMenuAction(instance, navigationMenuActionProvider.get());
    ViewBindingNavigationActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectViewModelFactory(instance, ownViewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, which requires InStoreMapActivity.viewModelFactory to be visible
   * from this package. The annotation names that exact field.
   */
  @InjectedFieldSignature("com.taltelin.mobile.instore.map.ui.InStoreMapActivity.viewModelFactory")
  public static void injectViewModelFactory(InStoreMapActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
