/*
 * Declares a Dagger subcomponent that can inject UpdateAlternateIdsIntentService and lists it in
 * this module, so any component that includes the module can create it.
 */
package com.taltelin.mobile.service;

import android.app.Service;

import com.taltelin.mobile.user.service.UpdateAlternateIdsIntentService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CustomerActionModule_ContributeAlternateIdsIntentService.UpdateAlternateIdsIntentServiceSubcomponent.class)
public abstract class CustomerActionModule_ContributeAlternateIdsIntentService {

    @Subcomponent
    public interface UpdateAlternateIdsIntentServiceSubcomponent extends AndroidInjector<UpdateAlternateIdsIntentService> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UpdateAlternateIdsIntentService> {
        }
    }

    private CustomerActionModule_ContributeAlternateIdsIntentService() {
    }

    /**
     * Puts the subcomponent builder into the Service-keyed map of injector factories under this
     * service's class, where a dispatching injector finds it; a second binding under the same key
     * fails the Dagger graph.
     */
    @Binds
    @IntoMap
    @ServiceKey(UpdateAlternateIdsIntentService.class)
    abstract AndroidInjector.Factory<? extends Service>
    bindAndroidInjectorFactory(UpdateAlternateIdsIntentServiceSubcomponent.Builder builder);

}
