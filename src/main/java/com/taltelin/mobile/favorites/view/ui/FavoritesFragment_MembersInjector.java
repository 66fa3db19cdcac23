/*
 * Populates the injectable fields of an existing FavoritesFragment from ten providers.
 * injectMembers() sets the android injector declared on the fragment's superclass through
 * AbstractFragment_MembersInjector, then resolves each remaining provider and passes the value to
 * a static inject method that assigns one field. Fields are written in a fixed order, and each
 * provider is queried once per injectMembers() call. The static methods hold no state and write
 * fields directly, so the target fields must be reachable from this package.
 */
package com.taltelin.mobile.favorites.view.ui;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.analytics.DisplayAlertAnalyticsWrapper;
import com.taltelin.mobile.analytics.EngageModalityDrawerAnalyticsWrapper;
import com.taltelin.mobile.analyticsmanager.AnalyticsManager;
import com.taltelin.mobile.digitalcoupons.utils.ProductCouponAnalyticActionManager;
import com.taltelin.mobile.fragments.common.AbstractFragment_MembersInjector;
import com.taltelin.mobile.instore.utils.InStoreComponentUtils;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.productmanager.ProductManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
  /**
   * One final provider per injected member, captured at construction and read on each
   * injectMembers call; none is called before then.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ProductManager> mProductManagerProvider;

  private final Provider<EngageModalityDrawerAnalyticsWrapper> analyticsWrapperProvider;

  private final Provider<DisplayAlertAnalyticsWrapper> displayAlertAnalyticsWrapperProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ProductCouponAnalyticActionManager> productCouponAnalyticActionManagerProvider;

  private final Provider<InStoreComponentUtils> inStoreComponentUtilsProvider;

  /**
   * Supplies the Executor stored in the fragment's executor field; which implementation arrives,
   * and whether it is shared, is decided by the binding behind this provider.
   */
  private final Provider<Executor> executorProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  /**
   * Parameter order matches create() and is the only thing tying each argument to its field, so a
   * reorder here must be mirrored in create().
   */
  public FavoritesFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProductManager> mProductManagerProvider,
      Provider<EngageModalityDrawerAnalyticsWrapper> analyticsWrapperProvider,
      Provider<DisplayAlertAnalyticsWrapper> displayAlertAnalyticsWrapperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ProductCouponAnalyticActionManager> productCouponAnalyticActionManagerProvider,
      Provider<InStoreComponentUtils> inStoreComponentUtilsProvider,
      Provider<Executor> executorProvider, Provider<LAFSelectors> lafSelectorsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mProductManagerProvider = mProductManagerProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
    this.displayAlertAnalyticsWrapperProvider = displayAlertAnalyticsWrapperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.productCouponAnalyticActionManagerProvider = productCouponAnalyticActionManagerProvider;
    this.inStoreComponentUtilsProvider = inStoreComponentUtilsProvider;
    this.executorProvider = executorProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  /**
   * Wraps the constructor and returns it typed as MembersInjector<FavoritesFragment>, so callers
   * depend only on the interface; the providers are not validated or resolved here.
   */
  public static MembersInjector<FavoritesFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProductManager> mProductManagerProvider,
      Provider<EngageModalityDrawerAnalyticsWrapper> analyticsWrapperProvider,
      Provider<DisplayAlertAnalyticsWrapper> displayAlertAnalyticsWrapperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ProductCouponAnalyticActionManager> productCouponAnalyticActionManagerProvider,
      Provider<InStoreComponentUtils> inStoreComponentUtilsProvider,
      Provider<Executor> executorProvider, Provider<LAFSelectors> lafSelectorsProvider) {
    return new FavoritesFragment_MembersInjector(androidInjectorProvider, mProductManagerProvider, analyticsWrapperProvider, displayAlertAnalyticsWrapperProvider, viewModelFactoryProvider, analyticsManagerProvider, productCouponAnalyticActionManagerProvider, inStoreComponentUtilsProvider, executorProvider, lafSelectorsProvider);
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    // The superclass member is filled first, then the fragment's own fields in declaration order;
    // a provider that throws leaves the fragment partly injected, with earlier fields set and
    // later ones untouched.
    AbstractFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMProductManager(instance, mProductManagerProvider.get());
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
    injectDisplayAlertAnalyticsWrapper(instance, displayAlertAnalyticsWrapperProvider.get());
    // The view model factory is assigned alongside the other fields during injection; nothing here
    // creates a view model from it.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectProductCouponAnalyticActionManager(instance, productCouponAnalyticActionManagerProvider.get());
    injectInStoreComponentUtils(instance, inStoreComponentUtilsProvider.get());
    // The executor arrives as a plain java.util.concurrent.Executor, so the fragment sees only the
    // execute contract, not the kind of thread it runs on.
    injectExecutor(instance, executorProvider.get());
    injectLafSelectors(instance, lafSelectorsProvider.get());
  }

  /**
   * The annotation records the exact field written, here the field named mProductManager; the
   * value is assigned as given, null included, replacing any earlier value.
   */
  @InjectedFieldSignature("com.taltelin.mobile.favorites.view.ui.FavoritesFragment.mProductManager")
  public static void injectMProductManager(FavoritesFragment instance,
      ProductManager mProductManager) {
    instance.mProductManager = mProductManager;
  }

  @InjectedFieldSignature("com.taltelin.mobile.favorites.view.ui.FavoritesFragment.analyticsWrapper")
  public static void injectAnalyticsWrapper(FavoritesFragment instance,
      EngageModalityDrawerAnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }

  @InjectedFieldSignature("com.taltelin.mobile.favorites.view.ui.FavoritesFragment.displayAlertAnalyticsWrapper")
  public static void injectDisplayAlertAnalyticsWrapper(FavoritesFragment instance,
      DisplayAlertAnalyticsWrapper displayAlertAnalyticsWrapper) {
    instance.displayAlertAnalyticsWrapper = displayAlertAnalyticsWrapper;
  }

  /**
   * Writes viewModelFactory directly; calling this alone after injectMembers replaces the factory
   * that injection set.
   */
  @InjectedFieldSignature("com.taltelin.mobile.favorites.view.ui.FavoritesFragment.viewModelFactory")
  public static void injectViewModelFactory(FavoritesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.taltelin.mobile.favorites.view.ui.FavoritesFragment.analyticsManager")
  public static void injectAnalyticsManager(FavoritesFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  @InjectedFieldSignature("com.taltelin.mobile.favorites.view.ui.FavoritesFragment.productCouponAnalyticActionManager")
  public static void injectProductCouponAnalyticActionManager(FavoritesFragment instance,
      ProductCouponAnalyticActionManager productCouponAnalyticActionManager) {
    instance.productCouponAnalyticActionManager = productCouponAnalyticActionManager;
  }

  @InjectedFieldSignature("com.taltelin.mobile.favorites.view.ui.FavoritesFragment.inStoreComponentUtils")
  public static void injectInStoreComponentUtils(FavoritesFragment instance,
      InStoreComponentUtils inStoreComponentUtils) {
    instance.inStoreComponentUtils = inStoreComponentUtils;
  }

  /**
   * Direct assignment of the executor field with no wrapping, so the fragment holds the very
   * object the caller passes.
   */
  @InjectedFieldSignature("com.taltelin.mobile.favorites.view.ui.FavoritesFragment.executor")
  public static void injectExecutor(FavoritesFragment instance, Executor executor) {
    instance.executor = executor;
  }

  /**
   * Last field written by injectMembers, so it is set only after all the other members have been
   * injected successfully.
   */
  @InjectedFieldSignature("com.taltelin.mobile.favorites.view.ui.FavoritesFragment.lafSelectors")
  public static void injectLafSelectors(FavoritesFragment instance, LAFSelectors lafSelectors) {
    instance.lafSelectors = lafSelectors;
  }
}
