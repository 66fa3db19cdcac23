/*
 * Registers an injector for PreferredStoreService with Dagger's Android support. The nested
 * subcomponent injects one service instance. Its builder is bound into the map of service injector
 * factories under the PreferredStoreService key, which is how AndroidInjection.inject in the
 * service's onCreate finds it.
 */
package com.taltelin.mobile.preferredstore.di;

import android.app.Service;

import com.taltelin.mobile.preferredstore.service.PreferredStoreService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

/**
 * Injection module for {@link PreferredStoreService}.
 */
@dagger.Module(subcomponents = PreferredStoreServiceModule_ContributePreferredStoreServiceModule.
        PreferredStoreServiceSubcomponent.class)
@SuppressWarnings("unused")
public abstract class PreferredStoreServiceModule_ContributePreferredStoreServiceModule {

    /**
     * Subcomponent for the service.
     */
    @Subcomponent
    public interface PreferredStoreServiceSubcomponent
            extends AndroidInjector<PreferredStoreService> {
        /**
         * Subclassed Builder.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PreferredStoreService> {}
    }

    /**
     * The private constructor stops code outside this class from creating the module, since Dagger
     * only reads its annotated abstract method.
     */
    private PreferredStoreServiceModule_ContributePreferredStoreServiceModule() {}

    /**
     * The subcomponent Builder can stand in for the factory type because AndroidInjector.Builder
     * implements AndroidInjector.Factory.
     */
    @Binds
    @IntoMap
    @ServiceKey(PreferredStoreService.class)
    abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(
            PreferredStoreServiceModule_ContributePreferredStoreServiceModule.
                    PreferredStoreServiceSubcomponent.Builder builder
    );


}
