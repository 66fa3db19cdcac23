/*
 * Fills the injectable fields of a ShoppingListTabsActivity from nine providers. injectMembers
 * first sets the inherited fields: the android injector on the base activity, then the bootstrap
 * notifier, navigation menu action and view model factory through the view-binding navigation
 * activity's injector. It then sets the five fields the tabs activity declares itself, with its
 * own viewModelFactory ahead of banner and the outward navigator. Each provider is resolved once
 * per injectMembers call, and each static inject method assigns exactly one field.
 */
package com.taltelin.mobile.shoppinglist.ui;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.shoppinglist.action.SearchAction;
import com.taltelin.mobile.shoppinglist.navigator.ShoppingListOutwardNavigator;
import com.taltelin.mobile.shoppinglist.print.PrintShoppingListUtil;
import com.taltelin.mobile.ui.BaseActivity_MembersInjector;
import com.taltelin.mobile.ui.navigation.NavigationMenuAction;
import com.taltelin.mobile.ui.navigation.ViewBindingNavigationActivity_MembersInjector;
import com.taltelin.mobile.util.BootstrapNotifier;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ShoppingListTabsActivity_MembersInjector implements MembersInjector<ShoppingListTabsActivity> {
  /**
   * Provider fields mirror the constructor parameters one to one and are never reassigned.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<BootstrapNotifier> bootstrapNotifierProvider;

  private final Provider<NavigationMenuAction> navigationMenuActionProvider;

  /**
   * Supplies the superclass's viewModelFactory field, not the one this activity declares.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SearchAction> searchActionProvider;

  private final Provider<PrintShoppingListUtil> printShoppingListUtilProvider;

  /**
   * Feeds the viewModelFactory declared by ShoppingListTabsActivity. It sits before bannerProvider
   * in the constructor, so the argument order differs from the map activity's injector even though
   * the nine types are the same.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider2;

  private final Provider<TaltelinBanner> bannerProvider;

  private final Provider<ShoppingListOutwardNavigator> shoppingListOutwardNavigatorProvider;

  public ShoppingListTabsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BootstrapNotifier> bootstrapNotifierProvider,
      Provider<NavigationMenuAction> navigationMenuActionProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SearchAction> searchActionProvider,
      Provider<PrintShoppingListUtil> printShoppingListUtilProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider2,
      Provider<TaltelinBanner> bannerProvider,
      Provider<ShoppingListOutwardNavigator> shoppingListOutwardNavigatorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.bootstrapNotifierProvider = bootstrapNotifierProvider;
    this.navigationMenuActionProvider = navigationMenuActionProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.searchActionProvider = searchActionProvider;
    this.printShoppingListUtilProvider = printShoppingListUtilProvider;
    this.viewModelFactoryProvider2 = viewModelFactoryProvider2;
    this.bannerProvider = bannerProvider;
    this.shoppingListOutwardNavigatorProvider = shoppingListOutwardNavigatorProvider;
  }

  public static MembersInjector<ShoppingListTabsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BootstrapNotifier> bootstrapNotifierProvider,
      Provider<NavigationMenuAction> navigationMenuActionProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SearchAction> searchActionProvider,
      Provider<PrintShoppingListUtil> printShoppingListUtilProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider2,
      Provider<TaltelinBanner> bannerProvider,
      Provider<ShoppingListOutwardNavigator> shoppingListOutwardNavigatorProvider) {
    // Both ViewModelProvider.Factory providers share a type, so passing them in swapped positions
    // compiles but fills each field from the other's provider.
    return new ShoppingListTabsActivity_MembersInjector(androidInjectorProvider, bootstrapNotifierProvider, navigationMenuActionProvider, viewModelFactoryProvider, searchActionProvider, printShoppingListUtilProvider, viewModelFactoryProvider2, bannerProvider, shoppingListOutwardNavigatorProvider);
  }

  @Override
  public void injectMembers(ShoppingListTabsActivity instance) {
    // Inherited fields go through the superclass injectors, which can reach them, and are all set
    // before any field this activity declares.
    BaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    ViewBindingNavigationActivity_MembersInjector.injectBootstrapNotifier(instance, bootstrapNotifierProvider.get());
    ViewBindingNavigationActivity_MembersInjector.injectNavigationMenuAction(instance, navigationMenuActionProvider.get());
    ViewBindingNavigationActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSearchAction(instance, searchActionProvider.get());
    injectPrintShoppingListUtil(instance, printShoppingListUtilProvider.get());
    // Targets the activity's own viewModelFactory field, separate from the inherited one set just
    // above through the superclass injector.
    injectViewModelFactory(instance, viewModelFactoryProvider2.get());
    injectBanner(instance, bannerProvider.get());
    injectShoppingListOutwardNavigator(instance, shoppingListOutwardNavigatorProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.shoppinglist.ui.ShoppingListTabsActivity.searchAction")
  public static void injectSearchAction(ShoppingListTabsActivity instance,
      SearchAction searchAction) {
    // Plain field assignment, so the field must be visible from this package; neither argument is
    // checked for null.
    instance.searchAction = searchAction;
  }

  @InjectedFieldSignature("com.taltelin.mobile.shoppinglist.ui.ShoppingListTabsActivity.printShoppingListUtil")
  public static void injectPrintShoppingListUtil(ShoppingListTabsActivity instance,
      PrintShoppingListUtil printShoppingListUtil) {
    instance.printShoppingListUtil = printShoppingListUtil;
  }

  @InjectedFieldSignature("com.taltelin.mobile.shoppinglist.ui.ShoppingListTabsActivity.viewModelFactory")
  public static void injectViewModelFactory(ShoppingListTabsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Writes only the field named in the InjectedFieldSignature and leaves the inherited
    // viewModelFactory untouched.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.taltelin.mobile.shoppinglist.ui.ShoppingListTabsActivity.banner")
  public static void injectBanner(ShoppingListTabsActivity instance, TaltelinBanner banner) {
    instance.banner = banner;
  }

  @InjectedFieldSignature("com.taltelin.mobile.shoppinglist.ui.ShoppingListTabsActivity.shoppingListOutwardNavigator")
  public static void injectShoppingListOutwardNavigator(ShoppingListTabsActivity instance,
      ShoppingListOutwardNavigator shoppingListOutwardNavigator) {
    // Like the other setters, it overwrites any value already in the field if it is called again.
    instance.shoppingListOutwardNavigator = shoppingListOutwardNavigator;
  }
}
