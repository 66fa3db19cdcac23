/*
 * Supplies coupon-level bindings. It looks up the user PID and analytics components from
 * TaltelinContext, builds the coupon list presenter, creates the Retrofit-backed retriever service
 * and a web-service adapter, and includes three modules for product, coupon provider and coupon
 * list bindings. Only ProgramFetcher is scoped, so one instance is shared per component. Every
 * other method here runs again on each request.
 */
package com.taltelin.mobile.digitalcoupons.dagger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltelin.mobile.analyticsmanager.AnalyticsManager;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.couponsreformation.interactor.CouponUpcInteractor;
import com.taltelin.mobile.couponsreformation.repository.CouponRepository;
import com.taltelin.mobile.digitalcoupons.provider.CouponRetriever;
import com.taltelin.mobile.digitalcoupons.provider.ProgramFetcher;
import com.taltelin.mobile.digitalcoupons.service.CouponProviderModule;
import com.taltelin.mobile.digitalcoupons.service.CouponRetrieverService;
import com.taltelin.mobile.digitalcoupons.service.ws.CouponService;
import com.taltelin.mobile.digitalcoupons.service.ws.CouponWebServiceAdapter;
import com.taltelin.mobile.digitalcoupons.ui.presenter.CouponsListContract;
import com.taltelin.mobile.digitalcoupons.ui.presenter.CouponsListPresenterImpl;
import com.taltelin.mobile.productcatalog.addproduct.config.AddProductModule;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.user.pid.UserPidComponent;

import dagger.Provides;

import retrofit2.Retrofit;

/**
 * Dagger module providing the coupon dependencies.
 */
@dagger.Module(
        includes = {
                AddProductModule.class,
                CouponProviderModule.class,
                CouponListProviderModule.class
        }
)
public class CouponModule {

    @Provides
    UserPidComponent provideUserPidComponent(TaltelinContext taltelinContext){
        // Unscoped, so the component lookup repeats on each injection.
        return taltelinContext.getComponent(UserPidComponent.class);
    }

    // @CouponScope makes this single ProgramFetcher shared by everything injected from the same
    // CouponComponent.
    @CouponScope
    @Provides
    public ProgramFetcher provideProgramFetcher() {
        return new ProgramFetcher();
    }

    @Provides
    AnalyticsManager provideAnalyticsManager(TaltelinContext taltelinContext){
        return taltelinContext.getComponent(AnalyticsManager.class);
    }

    @Provides
    Gson provideGson(){
        // Each injection gets a new Gson with default configuration.
        return new GsonBuilder().create();
    }

    @Provides
    public CouponsListContract.Presenter provideCouponListPresenter(
            TaltelinContext taltelinContext,
            CouponUpcInteractor couponUpcInteractor,
            ProductManager productManager,
            CartHelper cartHelper,
            CouponRepository couponRepository) {
        // A new list presenter is built per injection, so separate injection targets do not share
        // one.
        return new CouponsListPresenterImpl(taltelinContext, couponUpcInteractor, productManager,
                cartHelper, couponRepository);
    }

    @Provides
    CouponRetrieverService provideCouponRetrieverService(Retrofit retrofit){
        // retrofit.create returns a proxy that implements the interface's annotated HTTP methods
        // against this Retrofit's base URL and converters.
        return retrofit.create(CouponRetrieverService.class);
    }

    @Provides
    CouponRetriever provideCouponRetriever(){
        return new CouponRetriever();
    }

    @Provides
    CouponWebServiceAdapter provideCouponWebServiceAdapter(CouponService couponService){
        // No method here provides CouponService, so it must be bound elsewhere in the graph for
        // this to compile.
        return new CouponWebServiceAdapter(couponService);
    }
}
