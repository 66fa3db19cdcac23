/*
 * Registers an injector for CommunicationsIntentService with dagger.android. The binding puts the
 * subcomponent builder into the Service injector map under that class key, and the subcomponent
 * installs CommunicationsProviderModule.
 */
package com.taltelin.mobile.service;

import android.app.Service;

import com.taltelin.mobile.communications.service.CommunicationsIntentService;
import com.taltelin.mobile.communications.service.module.CommunicationsProviderModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

/**
 * This is the dagger module for {@link CommunicationsIntentService}.
 */
@dagger.Module(subcomponents = CommunicationsModule_ContributeMobileCommunicationService.CommunicationsIntentServiceSubcomponent.class)
public abstract class CommunicationsModule_ContributeMobileCommunicationService {
    /**
     * Private, so the module class is never instantiated; its only method is abstract.
     */
    private CommunicationsModule_ContributeMobileCommunicationService() {
    }

    /**
     * Binds returns the builder itself as the factory, so no extra object is created for the map
     * entry.
     */
    @Binds
    @IntoMap
    @ServiceKey(CommunicationsIntentService.class)
    abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(CommunicationsModule_ContributeMobileCommunicationService.CommunicationsIntentServiceSubcomponent.Builder builder);

    @Subcomponent(modules = {CommunicationsProviderModule.class})
    public interface CommunicationsIntentServiceSubcomponent extends AndroidInjector<CommunicationsIntentService> {
        @Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<CommunicationsIntentService> {
        }
    }
}
