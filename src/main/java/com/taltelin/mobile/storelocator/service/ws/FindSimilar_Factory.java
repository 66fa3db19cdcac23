/*
 * Builds FindSimilar instances from three Providers, one for each constructor dependency. get()
 * resolves every provider again and constructs a new FindSimilar on each call, so the factory
 * holds no instance of its own. create only wraps the providers. newFindSimilar skips providers
 * and takes values that are already resolved.
 */
package com.taltelin.mobile.storelocator.service.ws;

import com.taltelin.mobile.service.PostExecutionThread;
import com.taltelin.mobile.store.service.ws.StoreLocatorService;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class FindSimilar_Factory implements Factory<FindSimilar> {
    private final Provider<Executor> executorProvider;
    private final Provider<PostExecutionThread> mainThreadProvider;
    private final Provider<StoreLocatorService> storeLocatorServiceProvider;

    public FindSimilar_Factory(Provider<Executor> executorProvider, Provider<PostExecutionThread> mainThreadProvider,
            Provider<StoreLocatorService> storeLocatorServiceProvider) {
        this.executorProvider = executorProvider;
        this.mainThreadProvider = mainThreadProvider;
        this.storeLocatorServiceProvider = storeLocatorServiceProvider;
    }

    @Override
    public final FindSimilar get() {
        // Delegates to the static builder, which reads the executor, main thread and service
        // providers in that order.
        return this.provideInstance(executorProvider, mainThreadProvider, storeLocatorServiceProvider);
    }

    public static FindSimilar provideInstance(Provider<Executor> executorProvider, Provider<PostExecutionThread> mainThreadProvider,
            Provider<StoreLocatorService> storeLocatorServiceProvider) {
        return new FindSimilar(executorProvider.get(), mainThreadProvider.get(), storeLocatorServiceProvider.get());
    }

    public static FindSimilar_Factory create(Provider<Executor> executorProvider,
                                                                    Provider<PostExecutionThread> mainThreadProvider,
                                                                    Provider<StoreLocatorService> storeLocatorServiceProvider) {
        return new FindSimilar_Factory(executorProvider, mainThreadProvider, storeLocatorServiceProvider);
    }

    /**
     * Same constructor call as provideInstance, but no provider is consulted.
     */
    public static FindSimilar newFindSimilar(Executor executor, PostExecutionThread mainThread, StoreLocatorService storeLocatorService) {
        return new FindSimilar(executor, mainThread, storeLocatorService);
    }
}
