/*
 * Fills the injectable fields of a WeeklyCollectionSuggestionsCardFragment from five providers.
 * injectMembers first sets the child fragment injector through DaggerFragment_MembersInjector. It
 * then assigns cartHelper, mProductManager, weeklyItemsRepository and analyticController, taking
 * one value from each provider per call. The static inject methods write each field directly. They
 * can do so because those fields are protected or package-private in the same package.
 */
package com.taltelin.mobile.weeklyitems;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.weeklyitems.analytics.WeeklyItemsAnalyticController;
import com.taltelin.mobile.weeklyitems.repository.WeeklyItemsRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class WeeklyCollectionSuggestionsCardFragment_MembersInjector implements MembersInjector<WeeklyCollectionSuggestionsCardFragment> {
  /**
   * Used only through DaggerFragment_MembersInjector, which sets the inherited child fragment
   * injector.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<CartHelper> cartHelperProvider;

  /**
   * The ProductManager set from this provider is replaced in the fragment's onCreate by one the
   * fragment builds itself.
   */
  private final Provider<ProductManager> mProductManagerProvider;

  private final Provider<WeeklyItemsRepository> weeklyItemsRepositoryProvider;

  private final Provider<WeeklyItemsAnalyticController> analyticControllerProvider;

  public WeeklyCollectionSuggestionsCardFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<CartHelper> cartHelperProvider, Provider<ProductManager> mProductManagerProvider,
      Provider<WeeklyItemsRepository> weeklyItemsRepositoryProvider,
      Provider<WeeklyItemsAnalyticController> analyticControllerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.mProductManagerProvider = mProductManagerProvider;
    this.weeklyItemsRepositoryProvider = weeklyItemsRepositoryProvider;
    this.analyticControllerProvider = analyticControllerProvider;
  }

  /**
   * Stores the providers unchanged; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<WeeklyCollectionSuggestionsCardFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<CartHelper> cartHelperProvider, Provider<ProductManager> mProductManagerProvider,
      Provider<WeeklyItemsRepository> weeklyItemsRepositoryProvider,
      Provider<WeeklyItemsAnalyticController> analyticControllerProvider) {
    return new WeeklyCollectionSuggestionsCardFragment_MembersInjector(childFragmentInjectorProvider, cartHelperProvider, mProductManagerProvider, weeklyItemsRepositoryProvider, analyticControllerProvider);
  }

  @Override
  public final void injectMembers(WeeklyCollectionSuggestionsCardFragment instance) {
    // The inherited child injector is set before the fragment's own fields, and the four field
    // assignments do not depend on one another.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectCartHelper(instance, cartHelperProvider.get());
    // Each injectMembers call takes a fresh value from every provider, so whether two fragments
    // share instances depends on the providers' scoping.
    injectMProductManager(instance, mProductManagerProvider.get());
    injectWeeklyItemsRepository(instance, weeklyItemsRepositoryProvider.get());
    injectAnalyticController(instance, analyticControllerProvider.get());
  }

  public static void injectCartHelper(WeeklyCollectionSuggestionsCardFragment instance,
      CartHelper cartHelper) {
    // These static setters let other code inject one field without a full MembersInjector.
    instance.cartHelper = cartHelper;
  }

  public static void injectMProductManager(WeeklyCollectionSuggestionsCardFragment instance,
      ProductManager mProductManager) {
    instance.mProductManager = mProductManager;
  }

  public static void injectWeeklyItemsRepository(WeeklyCollectionSuggestionsCardFragment instance,
      WeeklyItemsRepository weeklyItemsRepository) {
    instance.weeklyItemsRepository = weeklyItemsRepository;
  }

  public static void injectAnalyticController(WeeklyCollectionSuggestionsCardFragment instance,
      WeeklyItemsAnalyticController analyticController) {
    instance.analyticController = analyticController;
  }
}
