/*
 * Supplies the Dagger bindings for the purchase history screens: Retrofit service interfaces, the
 * cancel order and modify order use cases, cache updaters and the presenters built from them. No
 * method carries a scope annotation, so Dagger calls a method again each time its type is
 * requested, and each presenter gets its own collaborators. Retrofit, Executor,
 * PostExecutionThread, TaltelinContext, CartHelper, ProductManager, ProductFetcher,
 * RepurchaseCacheUpdater and SearchCategoryFetcher have no method here, so the graph must supply
 * them through the cart component or the two included modules. Cancelling runs CheckoutService,
 * then CancelOrderWebServiceAdapter, then CancelOrder; modifying combines
 * ModifyOrderRetrofitEndPoint and CartIntentServiceHelper in InitiateModification.
 */
package com.taltelin.mobile.purchasehistory.dependency.injection;

import android.os.Handler;
import android.os.Looper;

import com.taltelin.mobile.analyticsmanager.purchaseHistory.PurchaseHistoryUsageAnalyticsEventFactory;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.service.CartIntentServiceHelper;
import com.taltelin.mobile.cart.service.endpoint.ModifyOrderRetrofitEndPoint;
import com.taltelin.mobile.checkout.CheckoutService;
import com.taltelin.mobile.checkout.cancel_order.CancelOrder;
import com.taltelin.mobile.checkout.cancel_order.CancelOrderWebServiceAdapter;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.search.ProductConverterInteractor;
import com.taltelin.mobile.productcatalog.ProductFetcher;
import com.taltelin.mobile.productcatalog.addproduct.config.AddProductModule;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.purchasehistory.contract.AddAllToCartAcknowledgementContract;
import com.taltelin.mobile.purchasehistory.contract.CancelledOrderDetailContract;
import com.taltelin.mobile.purchasehistory.contract.PastPurchaseDetailContract;
import com.taltelin.mobile.purchasehistory.contract.RepurchaseDetailContract;
import com.taltelin.mobile.purchasehistory.details.PurchaseDetailsContract;
import com.taltelin.mobile.purchasehistory.details.PurchaseDetailsPresenter;
import com.taltelin.mobile.purchasehistory.list.PurchaseHistoryContract;
import com.taltelin.mobile.purchasehistory.list.PurchaseHistoryOrdersFragmentContract;
import com.taltelin.mobile.purchasehistory.list.PurchaseHistoryOrdersFragmentPresenter;
import com.taltelin.mobile.purchasehistory.list.PurchaseHistoryPresenter;
import com.taltelin.mobile.purchasehistory.pastpurchases.PastPurchasesFragmentContract;
import com.taltelin.mobile.purchasehistory.pastpurchases.PastPurchasesFragmentPresenter;
import com.taltelin.mobile.purchasehistory.presenter.RepurchaseDetailPresenter;
import com.taltelin.mobile.purchasehistory.presenter.cancelledorder.CancelledOrderDetailPresenter;
import com.taltelin.mobile.purchasehistory.presenter.pastpurchase.AddAllToCartAcknowledgementPresenter;
import com.taltelin.mobile.purchasehistory.presenter.pastpurchase.PastPurchaseDetailPresenter;
import com.taltelin.mobile.purchasehistory.service.PurchaseHistoryApi;
import com.taltelin.mobile.purchasehistory.util.InitiateModification;
import com.taltelin.mobile.purchasehistory.util.PurchaseDetailCacheUpdater;
import com.taltelin.mobile.purchasehistory.util.RepurchaseCacheUpdater;
import com.taltelin.mobile.search.category.di.SearchCategoryModule;
import com.taltelin.mobile.search.category.service.SearchCategoryFetcher;
import com.taltelin.mobile.service.PostExecutionThread;

import dagger.Provides;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;

/**
 * Purchase history module
 * - provides the purchase history presenters and their dependencies
 */
@dagger.Module(includes = {
        AddProductModule.class,
        SearchCategoryModule.class
})
public class PurchaseHistoryModule {

    // The adapter wraps the CheckoutService that provideCheckoutService below creates, so cancel
    // requests use the injected Retrofit's configuration.
    @Provides
    static CancelOrderWebServiceAdapter provideCancelOrderWebServiceAdapter(
            TaltelinContext taltelinContext,
            CheckoutService checkoutService
    ) {
        return new CancelOrderWebServiceAdapter(taltelinContext, checkoutService);
    }

    // CancelOrder reaches the service only through the adapter; PurchaseDetailsPresenter receives
    // this use case, not the adapter.
    @Provides
    static CancelOrder provideCancelOrder(CancelOrderWebServiceAdapter cancelOrderWebServiceAdapter) {
        return new CancelOrder(cancelOrderWebServiceAdapter);
    }

    // The API comes from providePurchaseHistoryApi, so this list presenter's network callbacks are
    // delivered on the main thread.
    @Provides
    static PurchaseHistoryContract.Presenter provideListPresenter(
            TaltelinContext taltelinContext,
            PurchaseHistoryUsageAnalyticsEventFactory purchaseHistoryUsageAnalyticsEventFactory,
            PurchaseHistoryApi purchaseHistoryApi) {
        return new PurchaseHistoryPresenter(
                taltelinContext,
                purchaseHistoryUsageAnalyticsEventFactory,
                purchaseHistoryApi);
    }


    // The constructor takes the API first and the context second, the reverse of this method's
    // parameter order.
    @Provides
    static PurchaseHistoryOrdersFragmentContract.Presenter providePendingOrdersFragmentPresenter(TaltelinContext taltelinContext,
                                                                                                 PurchaseHistoryApi purchaseHistoryApi) {
        return
                new PurchaseHistoryOrdersFragmentPresenter(
                        purchaseHistoryApi,
                        taltelinContext
                );
    }

    // This presenter needs only the purchase history API and takes no TaltelinContext.
    @Provides
    static PastPurchasesFragmentContract.Presenter providePastPurchasesFragmentPresenter(
            PurchaseHistoryApi purchaseHistoryApi) {
        return new PastPurchasesFragmentPresenter(purchaseHistoryApi);
    }

    // retrofit.create returns a proxy that turns each annotated interface method into an HTTP
    // call; as the binding is unscoped, each request makes a new proxy from the injected Retrofit.
    @Provides
    static ModifyOrderRetrofitEndPoint provideModifyOrderRetrofitEndPoint(Retrofit retrofit) {
        return retrofit.create(ModifyOrderRetrofitEndPoint.class);
    }

    // Within this module the only consumer is provideCancelOrderWebServiceAdapter.
    @Provides
    static CheckoutService provideCheckoutService(Retrofit retrofit) {
        return retrofit.create(CheckoutService.class);
    }

    // The basket type is fixed to MODIFIABLE, so every helper this binding yields, including the
    // one handed to InitiateModification, targets that basket type.
    @Provides
    static CartIntentServiceHelper provideCartIntentServiceHelper(TaltelinContext taltelinContext) {
        return new CartIntentServiceHelper(taltelinContext, BasketType.MODIFIABLE);
    }

    // InitiateModification receives an Executor and a PostExecutionThread along with the modify
    // endpoint, the MODIFIABLE cart helper and a ProductFetcher, the last of which comes from the
    // graph rather than this module.
    @Provides
    static InitiateModification provideInitiateModification(
            PostExecutionThread postExecutionThread,
            Executor executor,
            TaltelinContext taltelinContext,
            ModifyOrderRetrofitEndPoint modifyOrderRetrofitEndPoint,
            CartIntentServiceHelper cartIntentServiceHelper,
            ProductFetcher productFetcher) {
        return new InitiateModification(
                postExecutionThread,
                executor,
                taltelinContext,
                modifyOrderRetrofitEndPoint,
                cartIntentServiceHelper,
                productFetcher);
    }

    // Dagger binds this by its annotation, so the missing provide prefix does not matter. The
    // constructor takes initiateModification before purchaseHistoryApi, the reverse of this
    // method's parameter order, so keep that in mind when editing either signature.
    @Provides
    static PurchaseDetailsContract.Presenter purchaseDetailsPresenter(TaltelinContext taltelinContext,
                                                                      CancelOrder cancelOrder,
                                                                      PurchaseHistoryApi purchaseHistoryApi,
                                                                      InitiateModification initiateModification,
                                                                      SearchCategoryFetcher searchCategoryFetcher) {
        return new PurchaseDetailsPresenter(taltelinContext,
                cancelOrder,
                 initiateModification,
                purchaseHistoryApi,
                searchCategoryFetcher);
    }

    // A new Handler and a new Retrofit are built on every request, since this binding is unscoped
    // and each presenter asks for its own API.
    @Provides
    static PurchaseHistoryApi providePurchaseHistoryApi(Retrofit retrofit) {
        // The presenters' callbacks touch their views: they come on the main thread, as Retrofit
        // does by itself only on a Dalvik VM.
        Handler main = new Handler(Looper.getMainLooper());
        // newBuilder copies the injected Retrofit's settings into a separate instance, so only
        // this API's callbacks move to the main looper. main::post fits Executor.execute by
        // discarding the boolean that Handler.post returns.
        return retrofit.newBuilder().callbackExecutor(main::post).build().create(PurchaseHistoryApi.class);
    }

    // Uses the same Executor and PostExecutionThread pair as InitiateModification; both the past
    // purchase presenter and the cancelled order presenter below receive one.
    @Provides
    static PurchaseDetailCacheUpdater providePurchaseDetailCacheUpdater(PostExecutionThread postExecutionThread,
                                                                        Executor executor,
                                                                        TaltelinContext taltelinContext) {
        return new PurchaseDetailCacheUpdater(postExecutionThread, executor, taltelinContext);
    }

    // The factory classes in this package call this method and cancelledOrderDetailPresenter with
    // the same positional argument lists, so any change to either signature has to be carried into
    // them.
    @Provides
    static PastPurchaseDetailContract.Presenter pastPurchaseDetailPresenter(TaltelinContext taltelinContext,
                                                                            ProductManager productManager,
                                                                            PurchaseHistoryApi purchaseHistoryApi,
                                                                            PurchaseDetailCacheUpdater purchaseDetailCacheUpdater,
                                                                            RepurchaseCacheUpdater repurchaseCacheUpdater,
                                                                            ProductConverterInteractor productConverterInteractor,
                                                                            CartHelper cartHelper) {
        return new PastPurchaseDetailPresenter(taltelinContext,
                                                productManager,
                                                purchaseHistoryApi,
                                                purchaseDetailCacheUpdater,
                                                repurchaseCacheUpdater,
                                                productConverterInteractor,
                                                cartHelper);
    }

    // Takes the same seven inputs in the same order as pastPurchaseDetailPresenter and differs
    // only in the presenter class and contract it binds.
    @Provides
    static CancelledOrderDetailContract.Presenter cancelledOrderDetailPresenter(TaltelinContext taltelinContext,
                                                                                ProductManager productManager,
                                                                                PurchaseHistoryApi purchaseHistoryApi,
                                                                                 PurchaseDetailCacheUpdater purchaseDetailCacheUpdater,
                                                                                 RepurchaseCacheUpdater repurchaseCacheUpdater,
                                                                                ProductConverterInteractor productConverterInteractor,
                                                                                CartHelper cartHelper) {
        return new CancelledOrderDetailPresenter(taltelinContext,
                                                    productManager,
                                                    purchaseHistoryApi,
                                                    purchaseDetailCacheUpdater,
                                                    repurchaseCacheUpdater,
                                                    productConverterInteractor,
                                                    cartHelper);
    }

    // Needs only the context and CartHelper; this presenter is not given the purchase history API.
    @Provides
    static RepurchaseDetailContract.Presenter provideRepurchaseDetailPresenter(TaltelinContext taltelinContext,
                                                                                CartHelper cartHelper) {
        return new RepurchaseDetailPresenter(taltelinContext, cartHelper);
    }

    // Takes only the context; like every binding here, it yields a new presenter on each
    // injection.
    @Provides
    static AddAllToCartAcknowledgementContract.Presenter provideAddAllToCartAcknowledgementPresenter(
                                                                                TaltelinContext taltelinContext) {
        return new AddAllToCartAcknowledgementPresenter(taltelinContext);
    }
}
