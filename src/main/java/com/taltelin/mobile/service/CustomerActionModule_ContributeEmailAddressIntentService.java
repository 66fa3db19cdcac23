/*
 * Registers the injector for UpdateEmailAddressIntentService: the subcomponent declared below
 * supplies its fields, and its builder is bound into the map of injector factories keyed by
 * Service class.
 */
package com.taltelin.mobile.service;

import android.app.Service;

import com.taltelin.mobile.user.service.UpdateEmailAddressIntentService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CustomerActionModule_ContributeEmailAddressIntentService.UpdateEmailAddressIntentServiceSubcomponent.class)
public abstract class CustomerActionModule_ContributeEmailAddressIntentService {

    @Subcomponent
    public interface UpdateEmailAddressIntentServiceSubcomponent extends AndroidInjector<UpdateEmailAddressIntentService> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UpdateEmailAddressIntentService> {
        }
    }

    private CustomerActionModule_ContributeEmailAddressIntentService() {
    }

    @Binds
    @IntoMap
    @ServiceKey(UpdateEmailAddressIntentService.class)
    abstract AndroidInjector.Factory<? extends Service>
    bindAndroidInjectorFactory(UpdateEmailAddressIntentServiceSubcomponent.Builder builder);

}
