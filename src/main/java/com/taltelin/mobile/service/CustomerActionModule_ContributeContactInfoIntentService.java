/*
 * Makes UpdateContactInfoIntentService injectable by declaring its own Dagger subcomponent here
 * and exposing that subcomponent's builder as an AndroidInjector factory.
 */
package com.taltelin.mobile.service;

import android.app.Service;

import com.taltelin.mobile.user.service.UpdateContactInfoIntentService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CustomerActionModule_ContributeContactInfoIntentService.UpdateContactInfoIntentServiceSubcomponent.class)
public abstract class CustomerActionModule_ContributeContactInfoIntentService {

    @Subcomponent
    public interface UpdateContactInfoIntentServiceSubcomponent extends AndroidInjector<UpdateContactInfoIntentService> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UpdateContactInfoIntentService> {
        }
    }

    /**
     * Private because the module holds only abstract bindings and needs no instance.
     */
    private CustomerActionModule_ContributeContactInfoIntentService() {
    }

    /**
     * Map entry keyed by UpdateContactInfoIntentService.class; injecting that service looks up
     * this builder and builds the subcomponent that fills its fields.
     */
    @Binds
    @IntoMap
    @ServiceKey(UpdateContactInfoIntentService.class)
    abstract AndroidInjector.Factory<? extends Service>
    bindAndroidInjectorFactory(UpdateContactInfoIntentServiceSubcomponent.Builder builder);

}
