/*
 * Registers MobileFulfillmentService in Dagger's map of service injector factories, backed by a
 * subcomponent built from CheckoutServiceModule and CommunicationsProviderModule. The service's
 * dependencies are therefore resolved from those two modules.
 */
package com.taltelin.mobile.checkout.service;

import android.app.Service;

import com.taltelin.mobile.checkout.CheckoutServiceModule;
import com.taltelin.mobile.communications.service.module.CommunicationsProviderModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      MobileFulfillmentModule_ContributeMobileFulfillmentService
          .MobileFulfillmentServiceSubcomponent
          .class
)
public abstract class MobileFulfillmentModule_ContributeMobileFulfillmentService {

  private MobileFulfillmentModule_ContributeMobileFulfillmentService() {}

  /**
   * The map key is the service class, so AndroidInjector lookups for MobileFulfillmentService
   * reach this subcomponent's builder.
   */
  @Binds
  @IntoMap
  @ServiceKey(MobileFulfillmentService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(
      MobileFulfillmentServiceSubcomponent.Builder builder);

  @Subcomponent(
    modules = {CheckoutServiceModule.class, CommunicationsProviderModule.class}
  )
  public interface MobileFulfillmentServiceSubcomponent
      extends AndroidInjector<MobileFulfillmentService> {
    // Extending AndroidInjector.Builder lets Dagger seed the builder with the service instance
    // before creating the injector.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MobileFulfillmentService> {}
  }
}
