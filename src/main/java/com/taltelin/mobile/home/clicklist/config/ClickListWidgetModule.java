/*
 * Binds what the widget graph needs: a Retrofit-backed MobileFulfillmentApi, a named view model
 * factory, and a map entry registering ClickListFulfillmentViewModel.
 */
package com.taltelin.mobile.home.clicklist.config;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.taltelin.mobile.checkout.service.api.MobileFulfillmentApi;
import com.taltelin.mobile.home.clicklist.viewmodel.ClickListFulfillmentViewModel;
import com.taltelin.mobile.viewmodel.ProvidingViewModelFactory;
import com.taltelin.mobile.viewmodel.ViewModelKey;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public abstract class ClickListWidgetModule {

    /**
     * Unscoped, so every request for the API calls retrofit.create again and gets a new proxy.
     */
    @Provides
    static MobileFulfillmentApi provideCheckoutService(Retrofit retrofit) {
        return retrofit.create(MobileFulfillmentApi.class);
    }

    /**
     * Scoped so one factory instance is shared within a component, and named so it is injected
     * only where the "clicklist" qualifier is requested.
     */
    @ClickListHomeScope
    @Binds
    @Named("clicklist")
    abstract ViewModelProvider.Factory bindViewModelFactory(ProvidingViewModelFactory factory);

    @Binds
    @IntoMap
    @ViewModelKey(ClickListFulfillmentViewModel.class)
    abstract ViewModel bindClickListViewModel(ClickListFulfillmentViewModel viewModel);
}
