package com.taltelin.mobile.storelocator

import android.os.Handler
import android.os.Looper
import com.taltelin.mobile.http.NetworkModule
import com.taltelin.mobile.preferredstore.service.ws.PreferredStoreApi
import com.taltelin.mobile.store.service.ws.StoreLocatorService

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

/**
 * Retrofit comes from NetworkModule, so both services share its configuration.
 */
@Module(
    includes = [
        NetworkModule::class
    ]
)
class StoreLocatorNetworkModule {

    /**
     * These services are not scoped here, so each injection creates a new service from Retrofit.
     */
    @Provides
    fun provideStoreLookupService(
        retrofit: Retrofit
    ): StoreLocatorService {
        // Its callers' callbacks set LiveData values: they come on the main thread, as Retrofit
        // does by itself only on a Dalvik VM.
        val main = Handler(Looper.getMainLooper())
        return retrofit.newBuilder().callbackExecutor { main.post(it) }.build().create(StoreLocatorService::class.java)
    }

    @Provides
    fun providePreferredStoreService(
        retrofit: Retrofit
    ): PreferredStoreApi = retrofit.create(PreferredStoreApi::class.java)
}
