/*
 * Dagger component, scoped by CouponScope, that builds coupon dependencies from four modules plus
 * the bindings exposed by CartComponent. It exposes shared objects such as the context, Retrofit,
 * the cart repo and the executor for dependent graphs. It fills injected fields of the listed
 * classes and creates CouponDetailComponent subcomponents for single coupon screens.
 */
package com.taltelin.mobile.digitalcoupons.dagger;

import android.content.ContentResolver;
import android.content.Context;

import com.taltelin.mobile.androidjob.jobs.CouponLoadJob;
import com.taltelin.mobile.cart.config.CartComponent;
import com.taltelin.mobile.cart.repository.CartRepo;
import com.taltelin.mobile.components.product_card_coupon.ProductCardCouponView;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.couponsreformation.component.PendingCouponComponent;
import com.taltelin.mobile.couponsreformation.di.PendingCouponModule;
import com.taltelin.mobile.dagger.AndroidInjectorShim;
import com.taltelin.mobile.digitalcoupons.service.CouponProviderModule;
import com.taltelin.mobile.digitalcoupons.ui.view.CouponDetailAdapter;
import com.taltelin.mobile.digitalcoupons.ui.view.CouponsListFragment;
import com.taltelin.mobile.myaccount.profile_subscriptions.EmailSubscriptionsActivity;
import com.taltelin.mobile.service.PostExecutionThread;

import commons.dagger.EnrichedProductCatalogModule;

import dagger.Component;

import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;

@CouponScope
@Component(
        dependencies = {CartComponent.class},
        modules = {CouponModule.class,
                EnrichedProductCatalogModule.class,
                CouponProviderModule.class,
                PendingCouponModule.class
        }
)
public interface CouponComponent extends AndroidInjectorShim {

    // Each exposed binding must be bound by a listed module or by CartComponent, or the graph
    // fails to compile.
    TaltelinContext taltelinContext();

    Context context();

    Retrofit retrofit();

    CartRepo cartRepo();

    Executor executor();

    PostExecutionThread postExecutionThread();

    ContentResolver contentResolver();

    ConfigurationComponent configurationComponent();

    // Members-injection methods fill the @Inject fields of the given instance, and only types
    // listed here can be injected by this component.
    void inject(CouponLoadJob couponLoadJob);
    void inject(CouponDetailAdapter couponDetailAdapter);
    void inject(CouponsListFragment couponsFragment);
    void inject(ProductCardCouponView productCardCouponView);
    void inject(@NotNull PendingCouponComponent pendingCouponComponent);
    void inject(EmailSubscriptionsActivity emailSubscriptionsActivity);

    // Each call creates a new subcomponent owning the given CouponDetailModule while inheriting
    // this component's bindings.
    CouponDetailComponent plusCouponPresenterComponent(CouponDetailModule couponDetailModule);

    // build() throws IllegalStateException if cartComponent was never supplied.
    @Component.Builder
    interface Builder {
        Builder cartComponent(CartComponent cartComponent);
        CouponComponent build();
    }
}
