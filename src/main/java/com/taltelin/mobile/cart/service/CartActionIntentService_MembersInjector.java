/*
 * Fills the dependency fields of a CartActionIntentService that was created outside the injector.
 * The component builds this object once with seven providers. injectMembers then resolves each
 * provider and hands the value to a static inject method that assigns the matching field. The
 * static methods can also be called one at a time, which lets a test set a single field without
 * the rest. Because they write the fields directly, each target field must be visible to this
 * package, so it can't be private.
 */
package com.taltelin.mobile.cart.service;

import com.taltelin.mobile.cart.service.endpoint.CartRetrofitEndPoint;
import com.taltelin.mobile.commons.EnrichedProductFetcher;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.modality.data.UserModalityManager;
import com.taltelin.mobile.store.StoreManagerComponent;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CartActionIntentService_MembersInjector implements MembersInjector<CartActionIntentService> {
  /**
   * One provider per injected field; each one is read only inside injectMembers.
   */
  private final Provider<CartRetrofitEndPoint> cartRetrofitEndPointProvider;

  private final Provider<EnrichedProductFetcher> productFetcherProvider;

  private final Provider<UserModalityManager> userModalityManagerProvider;

  private final Provider<CartSyncHelper> cartSyncHelperProvider;

  private final Provider<TaltelinBanner> bannerProvider;

  private final Provider<StoreManagerComponent> storeManagerComponentProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  /**
   * Only stores the providers and resolves nothing, so a provider that fails throws only once
   * injectMembers runs.
   */
  public CartActionIntentService_MembersInjector(
      Provider<CartRetrofitEndPoint> cartRetrofitEndPointProvider,
      Provider<EnrichedProductFetcher> productFetcherProvider,
      Provider<UserModalityManager> userModalityManagerProvider,
      Provider<CartSyncHelper> cartSyncHelperProvider,
      Provider<TaltelinBanner> bannerProvider,
      Provider<StoreManagerComponent> storeManagerComponentProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    this.cartRetrofitEndPointProvider = cartRetrofitEndPointProvider;
    this.productFetcherProvider = productFetcherProvider;
    this.userModalityManagerProvider = userModalityManagerProvider;
    this.cartSyncHelperProvider = cartSyncHelperProvider;
    this.bannerProvider = bannerProvider;
    this.storeManagerComponentProvider = storeManagerComponentProvider;
    this.configurationComponentProvider = configurationComponentProvider;
  }

  /**
   * Returns the injector typed as the interface, so the component depends only on MembersInjector
   * and not on this class.
   */
  public static MembersInjector<CartActionIntentService> create(
      Provider<CartRetrofitEndPoint> cartRetrofitEndPointProvider,
      Provider<EnrichedProductFetcher> productFetcherProvider,
      Provider<UserModalityManager> userModalityManagerProvider,
      Provider<CartSyncHelper> cartSyncHelperProvider,
      Provider<TaltelinBanner> bannerProvider,
      Provider<StoreManagerComponent> storeManagerComponentProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    return new CartActionIntentService_MembersInjector(cartRetrofitEndPointProvider, productFetcherProvider, userModalityManagerProvider, cartSyncHelperProvider, bannerProvider, storeManagerComponentProvider, configurationComponentProvider);
  }

  @Override
  public void injectMembers(CartActionIntentService instance) {
    // Fields are set in the listed order, each from a fresh get call, so calling injectMembers
    // twice on one instance replaces every field with whatever the providers return at that
    // moment.
    injectCartRetrofitEndPoint(instance, cartRetrofitEndPointProvider.get());
    injectProductFetcher(instance, productFetcherProvider.get());
    injectUserModalityManager(instance, userModalityManagerProvider.get());
    injectCartSyncHelper(instance, cartSyncHelperProvider.get());
    injectBanner(instance, bannerProvider.get());
    injectStoreManagerComponent(instance, storeManagerComponentProvider.get());
    injectConfigurationComponent(instance, configurationComponentProvider.get());
  }

  /**
   * The annotation names the field this method writes, tying the static setter to
   * CartActionIntentService.cartRetrofitEndPoint by its fully qualified name.
   */
  @InjectedFieldSignature("com.taltelin.mobile.cart.service.CartActionIntentService.cartRetrofitEndPoint")
  public static void injectCartRetrofitEndPoint(CartActionIntentService instance,
      CartRetrofitEndPoint cartRetrofitEndPoint) {
    // A value passed in directly is stored as it is, with no null check.
    instance.cartRetrofitEndPoint = cartRetrofitEndPoint;
  }

  @InjectedFieldSignature("com.taltelin.mobile.cart.service.CartActionIntentService.productFetcher")
  public static void injectProductFetcher(CartActionIntentService instance,
      EnrichedProductFetcher productFetcher) {
    instance.productFetcher = productFetcher;
  }

  @InjectedFieldSignature("com.taltelin.mobile.cart.service.CartActionIntentService.userModalityManager")
  public static void injectUserModalityManager(CartActionIntentService instance,
      UserModalityManager userModalityManager) {
    instance.userModalityManager = userModalityManager;
  }

  @InjectedFieldSignature("com.taltelin.mobile.cart.service.CartActionIntentService.cartSyncHelper")
  public static void injectCartSyncHelper(CartActionIntentService instance,
      CartSyncHelper cartSyncHelper) {
    instance.cartSyncHelper = cartSyncHelper;
  }

  /**
   * Same pattern for the banner: the setter is public and static, so it can be used without an
   * injector instance.
   */
  @InjectedFieldSignature("com.taltelin.mobile.cart.service.CartActionIntentService.banner")
  public static void injectBanner(CartActionIntentService instance, TaltelinBanner banner) {
    instance.banner = banner;
  }

  /**
   * As with the other setters, renaming the target field means changing both this assignment and
   * the field name in the annotation.
   */
  @InjectedFieldSignature("com.taltelin.mobile.cart.service.CartActionIntentService.storeManagerComponent")
  public static void injectStoreManagerComponent(CartActionIntentService instance,
      StoreManagerComponent storeManagerComponent) {
    instance.storeManagerComponent = storeManagerComponent;
  }

  @InjectedFieldSignature("com.taltelin.mobile.cart.service.CartActionIntentService.configurationComponent")
  public static void injectConfigurationComponent(CartActionIntentService instance,
      ConfigurationComponent configurationComponent) {
    instance.configurationComponent = configurationComponent;
  }
}
