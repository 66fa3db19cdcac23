/*
 * Fills the injectable fields of a ShoppingListMapActivity from nine providers. injectMembers
 * first sets the inherited fields: the android injector on the base activity, then the bootstrap
 * notifier, navigation menu action and view model factory through the view-binding navigation
 * activity's injector. It then sets the five fields the map activity declares itself. Every
 * provider is resolved at injection time, once per injectMembers call, and each static inject
 * method assigns exactly one field.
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

public final class ShoppingListMapActivity_MembersInjector implements MembersInjector<ShoppingListMapActivity> {
  /**
   * Provider fields mirror the constructor parameters one to one and are never reassigned.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<BootstrapNotifier> bootstrapNotifierProvider;

  private final Provider<NavigationMenuAction> navigationMenuActionProvider;

  /**
   * Feeds the superclass's viewModelFactory field, not the activity's own.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SearchAction> searchActionProvider;

  private final Provider<PrintShoppingListUtil> printShoppingListUtilProvider;

  private final Provider<TaltelinBanner> bannerProvider;

  private final Provider<ShoppingListOutwardNavigator> shoppingListOutwardNavigatorProvider;

  /**
   * Feeds the viewModelFactory field declared by ShoppingListMapActivity itself, as its
   * InjectedFieldSignature names. It shares a type with viewModelFactoryProvider, so swapping the
   * two constructor arguments still compiles but crosses the fields.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider2;

  public ShoppingListMapActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BootstrapNotifier> bootstrapNotifierProvider,
      Provider<NavigationMenuAction> navigationMenuActionProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SearchAction> searchActionProvider,
      Provider<PrintShoppingListUtil> printShoppingListUtilProvider,
      Provider<TaltelinBanner> bannerProvider,
      Provider<ShoppingListOutwardNavigator> shoppingListOutwardNavigatorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider2) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.bootstrapNotifierProvider = bootstrapNotifierProvider;
    this.navigationMenuActionProvider = navigationMenuActionProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.searchActionProvider = searchActionProvider;
    this.printShoppingListUtilProvider = printShoppingListUtilProvider;
    this.bannerProvider = bannerProvider;
    this.shoppingListOutwardNavigatorProvider = shoppingListOutwardNavigatorProvider;
    this.viewModelFactoryProvider2 = viewModelFactoryProvider2;
  }

  public static MembersInjector<ShoppingListMapActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BootstrapNotifier> bootstrapNotifierProvider,
      Provider<NavigationMenuAction> navigationMenuActionProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SearchAction> searchActionProvider,
      Provider<PrintShoppingListUtil> printShoppingListUtilProvider,
      Provider<TaltelinBanner> bannerProvider,
      Provider<ShoppingListOutwardNavigator> shoppingListOutwardNavigatorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider2) {
    // Argument order must match the constructor, with viewModelFactoryProvider2 last here; the two
    // ViewModelProvider.Factory providers cannot be told apart by type.
    return new ShoppingListMapActivity_MembersInjector(androidInjectorProvider, bootstrapNotifierProvider, navigationMenuActionProvider, viewModelFactoryProvider, searchActionProvider, printShoppingListUtilProvider, bannerProvider, shoppingListOutwardNavigatorProvider, viewModelFactoryProvider2);
  }

  @Override
  public void injectMembers(ShoppingListMapActivity instance) {
    // Inherited fields go through the superclass injectors, which can reach them, and are all set
    // before any field this activity declares.
    BaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    ViewBindingNavigationActivity_MembersInjector.injectBootstrapNotifier(instance, bootstrapNotifierProvider.get());
    ViewBindingNavigationActivity_MembersInjector.injectNavigationMenuAction(instance, navigationMenuActionProvider.get());
    ViewBindingNavigationActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSearchAction(instance, searchActionProvider.get());
    injectPrintShoppingListUtil(instance, printShoppingListUtilProvider.get());
    injectBanner(instance, bannerProvider.get());
    injectShoppingListOutwardNavigator(instance, shoppingListOutwardNavigatorProvider.get());
    // This viewModelFactory assignment targets a different field from the superclass call above,
    // and each takes its own provider's value.
    injectViewModelFactory(instance, viewModelFactoryProvider2.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.shoppinglist.ui.ShoppingListMapActivity.searchAction")
  public static void injectSearchAction(ShoppingListMapActivity instance,
      SearchAction searchAction) {
    // Plain field assignment, so the field must be visible from this package; neither argument is
    // checked for null.
    instance.searchAction = searchAction;
  }

  @InjectedFieldSignature("com.taltelin.mobile.shoppinglist.ui.ShoppingListMapActivity.printShoppingListUtil")
  public static void injectPrintShoppingListUtil(ShoppingListMapActivity instance,
      PrintShoppingListUtil printShoppingListUtil) {
    instance.printShoppingListUtil = printShoppingListUtil;
  }

  @InjectedFieldSignature("com.taltelin.mobile.shoppinglist.ui.ShoppingListMapActivity.banner")
  public static void injectBanner(ShoppingListMapActivity instance, TaltelinBanner banner) {
    instance.banner = banner;
  }

  @InjectedFieldSignature("com.taltelin.mobile.shoppinglist.ui.ShoppingListMapActivity.shoppingListOutwardNavigator")
  public static void injectShoppingListOutwardNavigator(ShoppingListMapActivity instance,
      ShoppingListOutwardNavigator shoppingListOutwardNavigator) {
    // Like the other setters, it overwrites any value already in the field if it is called again.
    instance.shoppingListOutwardNavigator = shoppingListOutwardNavigator;
  }

  @InjectedFieldSignature("com.taltelin.mobile.shoppinglist.ui.ShoppingListMapActivity.viewModelFactory")
  public static void injectViewModelFactory(ShoppingListMapActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Writes only the activity's own viewModelFactory; the inherited one is left to the superclass
    // injector.
    instance.viewModelFactory = viewModelFactory;
  }
}
