/*
 * Completes a GetCartIntentService after it has been constructed elsewhere by assigning seven
 * dependency fields, one of them an Android Context. The component creates this injector once
 * through create, with one provider per field. Every injectMembers call then asks each provider
 * for a value and passes it to the static setter that writes the matching field. Each setter is
 * independent of the others, so a single field can be set without touching the rest.
 */
package com.taltelin.mobile.cart.service;

import android.content.Context;

import com.taltelin.mobile.cart.service.endpoint.CartRetrofitEndPoint;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.util.syncmanager.SyncTimerManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class GetCartIntentService_MembersInjector implements MembersInjector<GetCartIntentService> {
  private final Provider<CartRetrofitEndPoint> cartRetrofitEndPointProvider;

  private final Provider<SyncTimerManager> syncTimerManagerProvider;

  private final Provider<CartSyncHelper> cartSyncHelperProvider;

  private final Provider<TaltelinBanner> taltelinBannerProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  /**
   * Context is injected like any other binding; which Context arrives, application-wide or
   * otherwise, is decided by the component's binding, not here.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  /**
   * Argument order mirrors create and the field order; the constructor only copies references and
   * resolves nothing.
   */
  public GetCartIntentService_MembersInjector(
      Provider<CartRetrofitEndPoint> cartRetrofitEndPointProvider,
      Provider<SyncTimerManager> syncTimerManagerProvider,
      Provider<CartSyncHelper> cartSyncHelperProvider,
      Provider<TaltelinBanner> taltelinBannerProvider,
      Provider<LAFSelectors> lafSelectorsProvider,
      Provider<Context> contextProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    this.cartRetrofitEndPointProvider = cartRetrofitEndPointProvider;
    this.syncTimerManagerProvider = syncTimerManagerProvider;
    this.cartSyncHelperProvider = cartSyncHelperProvider;
    this.taltelinBannerProvider = taltelinBannerProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
    this.contextProvider = contextProvider;
    this.configurationComponentProvider = configurationComponentProvider;
  }

  /**
   * Static entry point for the component; the result is typed as MembersInjector, so callers never
   * see this class.
   */
  public static MembersInjector<GetCartIntentService> create(
      Provider<CartRetrofitEndPoint> cartRetrofitEndPointProvider,
      Provider<SyncTimerManager> syncTimerManagerProvider,
      Provider<CartSyncHelper> cartSyncHelperProvider,
      Provider<TaltelinBanner> taltelinBannerProvider,
      Provider<LAFSelectors> lafSelectorsProvider,
      Provider<Context> contextProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    return new GetCartIntentService_MembersInjector(cartRetrofitEndPointProvider, syncTimerManagerProvider, cartSyncHelperProvider, taltelinBannerProvider, lafSelectorsProvider, contextProvider, configurationComponentProvider);
  }

  @Override
  public void injectMembers(GetCartIntentService instance) {
    // Each get here runs at injection time, not when the injector was created, so the values
    // reflect the bindings in effect for this call; calling injectMembers again overwrites all
    // seven fields.
    injectCartRetrofitEndPoint(instance, cartRetrofitEndPointProvider.get());
    injectSyncTimerManager(instance, syncTimerManagerProvider.get());
    injectCartSyncHelper(instance, cartSyncHelperProvider.get());
    injectTaltelinBanner(instance, taltelinBannerProvider.get());
    injectLafSelectors(instance, lafSelectorsProvider.get());
    injectContext(instance, contextProvider.get());
    injectConfigurationComponent(instance, configurationComponentProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this setter writes.
   */
  @InjectedFieldSignature("com.taltelin.mobile.cart.service.GetCartIntentService.cartRetrofitEndPoint")
  public static void injectCartRetrofitEndPoint(GetCartIntentService instance,
      CartRetrofitEndPoint cartRetrofitEndPoint) {
    instance.cartRetrofitEndPoint = cartRetrofitEndPoint;
  }

  @InjectedFieldSignature("com.taltelin.mobile.cart.service.GetCartIntentService.syncTimerManager")
  public static void injectSyncTimerManager(GetCartIntentService instance,
      SyncTimerManager syncTimerManager) {
    instance.syncTimerManager = syncTimerManager;
  }

  @InjectedFieldSignature("com.taltelin.mobile.cart.service.GetCartIntentService.cartSyncHelper")
  public static void injectCartSyncHelper(GetCartIntentService instance,
      CartSyncHelper cartSyncHelper) {
    instance.cartSyncHelper = cartSyncHelper;
  }

  /**
   * Here the field is named taltelinBanner, unlike banner in the other injectors, so the annotation
   * string and the assignment both use that name.
   */
  @InjectedFieldSignature("com.taltelin.mobile.cart.service.GetCartIntentService.taltelinBanner")
  public static void injectTaltelinBanner(GetCartIntentService instance,
      TaltelinBanner taltelinBanner) {
    instance.taltelinBanner = taltelinBanner;
  }

  @InjectedFieldSignature("com.taltelin.mobile.cart.service.GetCartIntentService.lafSelectors")
  public static void injectLafSelectors(GetCartIntentService instance,
      LAFSelectors lafSelectors) {
    instance.lafSelectors = lafSelectors;
  }

  /**
   * Stores the given Context by plain reference assignment, so the service holds it for as long as
   * the instance lives.
   */
  @InjectedFieldSignature("com.taltelin.mobile.cart.service.GetCartIntentService.context")
  public static void injectContext(GetCartIntentService instance, Context context) {
    instance.context = context;
  }

  /**
   * This setter runs last in injectMembers, but since the setters only assign fields, calling it
   * earlier would change nothing.
   */
  @InjectedFieldSignature("com.taltelin.mobile.cart.service.GetCartIntentService.configurationComponent")
  public static void injectConfigurationComponent(GetCartIntentService instance,
      ConfigurationComponent configurationComponent) {
    instance.configurationComponent = configurationComponent;
  }
}
