/*
 * Builds FindStoresNearLocation instances from providers of an Executor, a PostExecutionThread and
 * a StoreLocatorService. get() resolves each provider again and constructs a new instance on every
 * call, so nothing is cached here. create wraps the three providers into a factory.
 * newFindStoresNearLocation calls the constructor directly with values that are already resolved.
 */
package com.taltelin.mobile.storelocator.service.ws;

import com.taltelin.mobile.service.PostExecutionThread;
import com.taltelin.mobile.store.service.ws.StoreLocatorService;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class FindStoresNearLocation_Factory implements Factory<FindStoresNearLocation> {
    private final Provider<Executor> executorProvider;
    private final Provider<PostExecutionThread> mainThreadProvider;
    private final Provider<StoreLocatorService> storeLocatorServiceProvider;

    public FindStoresNearLocation_Factory(
            Provider<Executor> executorProvider,
            Provider<PostExecutionThread> mainThreadProvider,
            Provider<StoreLocatorService> storeLocatorServiceProvider) {
        this.executorProvider = executorProvider;
        this.mainThreadProvider = mainThreadProvider;
        this.storeLocatorServiceProvider = storeLocatorServiceProvider;
    }

    @Override
    public final FindStoresNearLocation get() {
        // Goes through the static builder, so get() and provideInstance always build the same way.
        return this.provideInstance(executorProvider, mainThreadProvider, storeLocatorServiceProvider);
    }

    public static FindStoresNearLocation provideInstance(
            Provider<Executor> executorProvider,
            Provider<PostExecutionThread> mainThreadProvider,
            Provider<StoreLocatorService> storeLocatorServiceProvider) {
        // Providers are read in constructor order: executor, then main thread, then service.
        return new FindStoresNearLocation(
                executorProvider.get(), mainThreadProvider.get(), storeLocatorServiceProvider.get());
    }

    public static FindStoresNearLocation_Factory create(
            Provider<Executor> executorProvider,
            Provider<PostExecutionThread> mainThreadProvider,
            Provider<StoreLocatorService> storeLocatorServiceProvider) {
        return new FindStoresNearLocation_Factory(
                executorProvider, mainThreadProvider, storeLocatorServiceProvider);
    }

    public static FindStoresNearLocation newFindStoresNearLocation(
            Executor executor, PostExecutionThread mainThread, StoreLocatorService storeLocatorService) {
        // No provider is involved, so the caller supplies each dependency itself.
        return new FindStoresNearLocation(executor, mainThread, storeLocatorService);
    }
}
