package com.taltelin.mobile.service;

import android.app.Service;

import com.taltelin.mobile.user.service.MappedGUIDIntentService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent that injects MappedGUIDIntentService; the service is reached through
 * the map binding below.
 */
@Module(subcomponents = CustomerActionModule_ContributeMappedGUIDIntentService.MappedGUIDIntentServiceSubcomponent.class)
public abstract class CustomerActionModule_ContributeMappedGUIDIntentService {

    @Subcomponent
    public interface MappedGUIDIntentServiceSubcomponent extends AndroidInjector<MappedGUIDIntentService> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MappedGUIDIntentService> {
        }
    }

    private CustomerActionModule_ContributeMappedGUIDIntentService() {
    }

    /**
     * Keys the builder by MappedGUIDIntentService.class so dispatching injection finds it from the
     * service's runtime class.
     */
    @Binds
    @IntoMap
    @ServiceKey(MappedGUIDIntentService.class)
    abstract AndroidInjector.Factory<? extends Service>
    bindAndroidInjectorFactory(MappedGUIDIntentServiceSubcomponent.Builder builder);

}
