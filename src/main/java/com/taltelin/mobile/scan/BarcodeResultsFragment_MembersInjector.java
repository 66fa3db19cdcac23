/*
 * Fills the dependency fields of a BarcodeResultsFragment from twelve javax.inject Providers held
 * since construction. The Providers are only stored until injectMembers runs; that call asks each
 * one for a value once and hands it to a static setter that writes one field on the fragment. The
 * inherited android injector goes through the superclass's injector, and the fragment's own fields
 * are set after it, in declaration order. Each static setter can also be called alone to set one
 * field, for example to replace a single dependency.
 */
package com.taltelin.mobile.scan;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.commons.EnrichedProductFetcher;
import com.taltelin.mobile.commons.ProductRepository;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.digitalcoupons.utils.ProductCouponAnalyticActionManager;
import com.taltelin.mobile.fragments.common.AbstractFragment_MembersInjector;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.productmanager.ProductManager;
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo;
import com.taltelin.mobile.toggle.Toggles;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class BarcodeResultsFragment_MembersInjector
    implements MembersInjector<BarcodeResultsFragment> {
  /**
   * Not set by a method of this class: injectMembers passes its value to
   * AbstractFragment_MembersInjector, which owns the superclass field.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ProductManager> mProductManagerProvider;

  /**
   * Like every Provider here, it is not cached: each injectMembers call asks it again, so whether
   * two fragments share a view model depends on how the binding is scoped, not on this class.
   */
  private final Provider<BarcodeResultsViewModel> barcodeResultsViewModelProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<EnrichedProductFetcher> enrichedProductFetcherProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  private final Provider<ProductCouponAnalyticActionManager> productCouponAnalyticActionManagerProvider;

  private final Provider<Toggles> togglesProvider;

  private final Provider<ShoppingListRepo> shoppingListRepoProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  /**
   * Only stores the Providers and calls get() on none of them, so no dependency is built until
   * injectMembers runs. Each parameter has a distinct Provider type, so passing them in the wrong
   * order fails to compile instead of swapping fields.
   */
  public BarcodeResultsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProductManager> mProductManagerProvider,
      Provider<BarcodeResultsViewModel> barcodeResultsViewModelProvider,
      Provider<CartHelper> cartHelperProvider, Provider<EnrichedProductFetcher> enrichedProductFetcherProvider,
      Provider<ProductRepository> productRepositoryProvider, Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<ProductCouponAnalyticActionManager> productCouponAnalyticActionManagerProvider,
      Provider<Toggles> togglesProvider, Provider<ShoppingListRepo> shoppingListRepoProvider,
      Provider<Executor> executorProvider, Provider<LAFSelectors> lafSelectorsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mProductManagerProvider = mProductManagerProvider;
    this.barcodeResultsViewModelProvider = barcodeResultsViewModelProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.enrichedProductFetcherProvider = enrichedProductFetcherProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.configurationComponentProvider = configurationComponentProvider;
    this.productCouponAnalyticActionManagerProvider = productCouponAnalyticActionManagerProvider;
    this.togglesProvider = togglesProvider;
    this.shoppingListRepoProvider = shoppingListRepoProvider;
    this.executorProvider = executorProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  /**
   * Static factory with the same parameters in the same order as the constructor; it returns the
   * interface type so callers depend only on MembersInjector.
   */
  public static MembersInjector<BarcodeResultsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProductManager> mProductManagerProvider,
      Provider<BarcodeResultsViewModel> barcodeResultsViewModelProvider,
      Provider<CartHelper> cartHelperProvider, Provider<EnrichedProductFetcher> enrichedProductFetcherProvider,
      Provider<ProductRepository> productRepositoryProvider, Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<ProductCouponAnalyticActionManager> productCouponAnalyticActionManagerProvider,
      Provider<Toggles> togglesProvider, Provider<ShoppingListRepo> shoppingListRepoProvider,
      Provider<Executor> executorProvider, Provider<LAFSelectors> lafSelectorsProvider) {
    return new BarcodeResultsFragment_MembersInjector(androidInjectorProvider, mProductManagerProvider, barcodeResultsViewModelProvider, cartHelperProvider, enrichedProductFetcherProvider, productRepositoryProvider, configurationComponentProvider, productCouponAnalyticActionManagerProvider, togglesProvider, shoppingListRepoProvider, executorProvider, lafSelectorsProvider);
  }

  @Override
  public void injectMembers(BarcodeResultsFragment instance) {
    // The superclass field is injected before any of the fragment's own fields, so setting the
    // fragment's fields never leaves the inherited injector unset.
    AbstractFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // From here on, each line makes exactly one get() call and one field write. A Provider that
    // throws stops the sequence, leaving fields above it set and fields below it untouched.
    injectMProductManager(instance, mProductManagerProvider.get());
    injectBarcodeResultsViewModel(instance, barcodeResultsViewModelProvider.get());
    injectCartHelper(instance, cartHelperProvider.get());
    injectEnrichedProductFetcher(instance, enrichedProductFetcherProvider.get());
    injectProductRepository(instance, productRepositoryProvider.get());
    injectConfigurationComponent(instance, configurationComponentProvider.get());
    injectProductCouponAnalyticActionManager(instance, productCouponAnalyticActionManagerProvider.get());
    injectToggles(instance, togglesProvider.get());
    injectShoppingListRepo(instance, shoppingListRepoProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectLafSelectors(instance, lafSelectorsProvider.get());
  }

  /**
   * The annotation records which field this setter writes; the method does no checks, so a null
   * instance throws NullPointerException and a null value is stored as is.
   */
  @InjectedFieldSignature("com.taltelin.mobile.scan.BarcodeResultsFragment.mProductManager")
  public static void injectMProductManager(BarcodeResultsFragment instance,
      ProductManager mProductManager) {
    // Writes the field directly, so the fragment's field must stay visible to this package; making
    // it private would break this line.
    instance.mProductManager = mProductManager;
  }

  @InjectedFieldSignature("com.taltelin.mobile.scan.BarcodeResultsFragment.barcodeResultsViewModel")
  public static void injectBarcodeResultsViewModel(BarcodeResultsFragment instance,
      BarcodeResultsViewModel barcodeResultsViewModel) {
    instance.barcodeResultsViewModel = barcodeResultsViewModel;
  }

  @InjectedFieldSignature("com.taltelin.mobile.scan.BarcodeResultsFragment.cartHelper")
  public static void injectCartHelper(BarcodeResultsFragment instance, CartHelper cartHelper) {
    instance.cartHelper = cartHelper;
  }

  @InjectedFieldSignature("com.taltelin.mobile.scan.BarcodeResultsFragment.enrichedProductFetcher")
  public static void injectEnrichedProductFetcher(BarcodeResultsFragment instance,
      EnrichedProductFetcher enrichedProductFetcher) {
    instance.enrichedProductFetcher = enrichedProductFetcher;
  }

  @InjectedFieldSignature("com.taltelin.mobile.scan.BarcodeResultsFragment.productRepository")
  public static void injectProductRepository(BarcodeResultsFragment instance,
      ProductRepository productRepository) {
    instance.productRepository = productRepository;
  }

  @InjectedFieldSignature("com.taltelin.mobile.scan.BarcodeResultsFragment.configurationComponent")
  public static void injectConfigurationComponent(BarcodeResultsFragment instance,
      ConfigurationComponent configurationComponent) {
    instance.configurationComponent = configurationComponent;
  }

  /**
   * Same one-field pattern as the setters above; the field keeps whatever object the Provider
   * returned, with no copy made.
   */
  @InjectedFieldSignature("com.taltelin.mobile.scan.BarcodeResultsFragment.productCouponAnalyticActionManager")
  public static void injectProductCouponAnalyticActionManager(BarcodeResultsFragment instance,
      ProductCouponAnalyticActionManager productCouponAnalyticActionManager) {
    instance.productCouponAnalyticActionManager = productCouponAnalyticActionManager;
  }

  @InjectedFieldSignature("com.taltelin.mobile.scan.BarcodeResultsFragment.toggles")
  public static void injectToggles(BarcodeResultsFragment instance, Toggles toggles) {
    instance.toggles = toggles;
  }

  @InjectedFieldSignature("com.taltelin.mobile.scan.BarcodeResultsFragment.shoppingListRepo")
  public static void injectShoppingListRepo(BarcodeResultsFragment instance,
      ShoppingListRepo shoppingListRepo) {
    instance.shoppingListRepo = shoppingListRepo;
  }

  /**
   * The Executor is stored as given; which threads run its tasks is decided by the bound instance,
   * not here.
   */
  @InjectedFieldSignature("com.taltelin.mobile.scan.BarcodeResultsFragment.executor")
  public static void injectExecutor(BarcodeResultsFragment instance, Executor executor) {
    instance.executor = executor;
  }

  /**
   * Last field written by injectMembers, so when this runs every other dependency on the fragment
   * is already set.
   */
  @InjectedFieldSignature("com.taltelin.mobile.scan.BarcodeResultsFragment.lafSelectors")
  public static void injectLafSelectors(BarcodeResultsFragment instance, LAFSelectors lafSelectors) {
    instance.lafSelectors = lafSelectors;
  }
}
