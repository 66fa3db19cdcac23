/*
 * Supplies ProvidingViewModelFactory instances from a Provider of the class-to-Provider map. get
 * goes through provideInstance, which reads the map from creatorsProvider on every call and builds
 * a new factory each time, so no instance is shared. create wraps a Provider in this class, and
 * newProvidingViewModelFactory builds straight from a map already in hand.
 */
package com.taltelin.mobile.viewmodel;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Generated Dagger factory for {@link ProvidingViewModelFactory}
 */
public final class ProvidingViewModelFactory_Factory
        implements Factory<ProvidingViewModelFactory> {
    /**
     * Read only inside provideInstance, once per factory built.
     */
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

    public ProvidingViewModelFactory_Factory(
            Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
        this.creatorsProvider = creatorsProvider;
    }

    @Override
    public ProvidingViewModelFactory get() {
        return provideInstance(creatorsProvider);
    }

    public static ProvidingViewModelFactory provideInstance(
            Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
        return new ProvidingViewModelFactory(creatorsProvider.get());
    }

    public static ProvidingViewModelFactory_Factory create(
            Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
        return new ProvidingViewModelFactory_Factory(creatorsProvider);
    }

    public static ProvidingViewModelFactory newProvidingViewModelFactory(
            Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        return new ProvidingViewModelFactory(creators);
    }
}
