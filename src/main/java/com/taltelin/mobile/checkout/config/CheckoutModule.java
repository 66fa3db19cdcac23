/*
 * Supplies the checkout bindings. The Flow is chosen by a flag fixed at construction; the module
 * also provides a cart repository, two Retrofit service interfaces, an analytics manager taken
 * from TaltelinContext, and a default Gson. The bindings from AnalyticsModule are included as
 * well.
 */
package com.taltelin.mobile.checkout.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltelin.mobile.analyticsmanager.AnalyticsManager;
import com.taltelin.mobile.analyticsmanager.config.AnalyticsModule;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartRepo;
import com.taltelin.mobile.cart.repository.CartRepoImpl;
import com.taltelin.mobile.checkout.CheckoutService;
import com.taltelin.mobile.checkout.domain.CheckoutFlow;
import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.checkout.domain.ModifyOrderFlow;
import com.taltelin.mobile.checkout.payment.WalletService;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.Provides;
import dagger.Reusable;

import retrofit2.Retrofit;

@dagger.Module(includes = AnalyticsModule.class)
public class CheckoutModule {

    /**
     * Fixed per module instance, so a component built with it always yields the same Flow type.
     */
    private final boolean inModify;

    public CheckoutModule(boolean inModify) {
        this.inModify = inModify;
    }

    /**
     * Scoped to CheckoutScope, so one Flow is kept per scoped component. In modify mode the
     * checkout, cart helper and configuration are still resolved but are not used.
     */
    @CheckoutScope
    @Provides
    Flow provideFlow(ClickListCheckout checkout,
                     CartHelper cartHelper,
                     ConfigurationComponent configurationComponent) {

        return inModify ? new ModifyOrderFlow() : new CheckoutFlow(checkout, cartHelper, configurationComponent);
    }

    /**
     * Reusable lets Dagger cache the repository, but without the single-instance guarantee of a
     * scope.
     */
    @Provides
    @Reusable
    CartRepo provideCartRepo(TaltelinContext taltelinContext) {
        return new CartRepoImpl(taltelinContext);
    }

    /**
     * Unscoped, so each injection calls retrofit.create again.
     */
    @Provides
    CheckoutService provideCheckoutService(Retrofit retrofit) {
        return retrofit.create(CheckoutService.class);
    }

    @Provides
    AnalyticsManager provideAnalyticsManager(TaltelinContext taltelinContext) {
        return taltelinContext.getComponent(AnalyticsManager.class);
    }

    @Provides
    Gson provideGson() {
        return new GsonBuilder().create();
    }

    @Provides
    WalletService provideWalletService(Retrofit retrofit) {
        return retrofit.create(WalletService.class);
    }
}
