/*
 * Shows the coupons available for one product and keeps them current. onCreate reads the arguments
 * set by build and injects a presenter through a component built from them. onCreateView creates
 * the coupon action callback and then attaches the view to the presenter. The fragment implements
 * the contract callbacks that show data, errors and the loading indicator. Coupon lists go through
 * a restartable loader and extra product details through a second loader, while changes to the
 * coupon database prompt a presenter refresh through a content observer.
 */
package com.taltelin.mobile.productcatalog.productdetails.ui;

import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.coupons.CouponLogErrorEvent;
import com.taltelin.mobile.analytics.events.coupons.CouponViewDetailsEvent;
import com.taltelin.mobile.common.util.response.ResultProcessor;
import com.taltelin.mobile.commons.viewmodel.CouponDetails;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.digitalcoupons.domain.CouponContentUri;
import com.taltelin.mobile.digitalcoupons.ui.CouponActionCallback;
import com.taltelin.mobile.digitalcoupons.ui.CouponActionHelperAnalyticsContract;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.productcatalog.productdetails.config.DaggerProductCouponListComponent;
import com.taltelin.mobile.productcatalog.productdetails.config.ProductCouponListModule;
import com.taltelin.mobile.productcatalog.productdetails.contract.ProductCouponListContract;
import com.taltelin.mobile.productcatalog.productdetails.loader.CouponFetcherContract;
import com.taltelin.mobile.productcatalog.productdetails.loader.PersonalizedCouponFetcher;
import com.taltelin.mobile.productcatalog.webservice.AdditionalDetailsCallback;
import com.taltelin.mobile.productcatalog.webservice.AdditionalDetailsFetcher;
import com.taltelin.mobile.store.model.ShoppingContext;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Fragment class to show available coupons pages
 */
public class ProductCouponListFragment extends ButterKnifeFragment implements
        CouponActionCallback.CouponCallbackListener,
        CouponActionHelperAnalyticsContract, ProductCouponListContract.View, CouponFetcherContract,
        PersonalizedCouponView.SeeMoreCouponsListener{

    public static final String EXTRA_UPC = "EXTRA_UPC";
    public static final String EXTRA_FROM_SCREEN = "EXTRA_FROM_SCREEN";
    public static final String EXTRA_COUPON_DETAILS = "EXTRA_COUPON_DETAILS";
    public static final String EXTRA_BASE_AVAILABLE_COUPONS_ANALYTICS = "EXTRA_BASE_AVAILABLE_COUPONS_ANALYTICS";
    /**
     * These are loader IDs; the coupon loader and the additional-details loader use distinct IDs
     * so both can live in this fragment's LoaderManager at once.
     */
    public static final int COUPON_LOADER = 301;
    private static final int EXTRA_DETAILS = 101;
    //Variable to handle error on loading coupon list from server using coupon service handler.
    private CouponActionCallback couponsServiceHandler;

    @BindView(R.id.personalized_coupon_view)
    PersonalizedCouponView personalizedCouponView;

    @BindView(R.id.coupons_error_message)
    TextView coupons_error_text;

    private CouponAnalytics baseCouponAnalytics;
    private String fromScreen;
    @Inject
    ProductCouponListContract.Presenter presenter;

    /**
     * The Handler is created when the fragment object is constructed, so onChange is posted to
     * that thread's looper; each change to the coupon database URI asks the presenter to refresh.
     */
    private ContentObserver contentObserver = new ContentObserver(new Handler())  {
        @Override
        public void onChange(boolean selfChange) {
            presenter.refreshCoupons();
        }
    };

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys match those written in build; the same values configure the injected module, so
        // presenter is set before onCreateView uses it.
        CouponDetails couponDetails = getArguments().getParcelable(EXTRA_COUPON_DETAILS);
        baseCouponAnalytics = getArguments()
                .getParcelable(EXTRA_BASE_AVAILABLE_COUPONS_ANALYTICS);
        String upc = getArguments().getString(EXTRA_UPC);
        fromScreen = getArguments().getString(EXTRA_FROM_SCREEN);

        DaggerProductCouponListComponent.builder()
                .productCouponListModule(new ProductCouponListModule(getTaltelinContext(), couponDetails, upc, fromScreen))
                .appComponent(LegacyAppComponent.Companion.getComponent())
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The callback shows its results in the bound coupon view, so it is made once views are bound.
        couponsServiceHandler = new CouponActionCallback(personalizedCouponView, this);
        // Attached only after couponsServiceHandler exists, because
        // registerServiceHandlerAndContentResolver and onViewDestroy dereference it.
        presenter.attachView(this);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_coupon_list;
    }

    @Override
    public void registerServiceHandlerAndContentResolver() {
        couponsServiceHandler.register();
        // notifyForDescendants is false, so only notifications for exactly this URI reach the
        // observer, not those for URIs beneath it.
        getContext().getContentResolver().registerContentObserver(
                CouponContentUri.CONTENT_URI_COUPON_DATABASE,
                false,
                contentObserver);
    }

    @Override
    public void onViewDestroy() {
        // Undoes registerServiceHandlerAndContentResolver and also drops the coupon loader so it
        // stops delivering results.
        getLoaderManager().destroyLoader(COUPON_LOADER);
        couponsServiceHandler.unregister();
        getContext().getContentResolver().unregisterContentObserver(contentObserver);
    }

    @Override
    public void initCouponAdapter() {
        // The screen label "available coupons" matches the one in onError's log event; the loader
        // shown here stays up until setPersonalizedCouponData or showError hides it.
        personalizedCouponView.initAdapter(getTaltelinContext(),
                ProductCouponListActivity.class,
                "available coupons",
                this, this);
        personalizedCouponView.showLoader();
    }

    @Override
    public void updateCouponsIfPresent(List<Coupon> couponList) {
        // restartLoader discards any earlier coupon loader under this ID, so every call works on
        // the newly given list; forceLoad starts it at once rather than waiting for the loader to
        // be started.
        getLoaderManager().restartLoader(COUPON_LOADER,
                null,
                new PersonalizedCouponFetcher(getContext(),
                        couponList, this))
                .forceLoad();
    }

    @Override
    public void setPersonalizedCouponData(List<Coupon> couponList) {
        // Data and error states exclude each other: this shows the list and hides the error text,
        // and showError does the reverse.
        hideLoader();
        coupons_error_text.setVisibility(View.GONE);
        personalizedCouponView.setVisibility(View.VISIBLE);
        personalizedCouponView.setData(couponList);
    }

    @Override
    public void showError() {
        hideLoader();
        personalizedCouponView.setVisibility(View.GONE);
        coupons_error_text.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadCouponsFor(String upc, List<String> couponIds,
                               ResultProcessor<EnrichedProduct> resultProcessor,
                               ShoppingContext shoppingContext) {
        // Division, store number and banner key all come from the shopping context's destination,
        // so that destination and its store must be set.
        AdditionalDetailsFetcher additionalDetailsFetcher =
                new AdditionalDetailsFetcher(getContext(),getTaltelinContext(),
                        shoppingContext.getLocation().getDestination().getDivisionNumber(),
                        shoppingContext.getLocation().getDestination().getStoreNumber(),
                        shoppingContext.getLocation().getDestination().getStore().getBannerKey(),
                        upc, couponIds);

        // Unlike the coupon loader, this uses initLoader, which reuses an existing loader with
        // this ID instead of replacing it; results reach resultProcessor through
        // AdditionalDetailsCallback.
        getLoaderManager().initLoader(EXTRA_DETAILS,
                null,
                new AdditionalDetailsCallback(additionalDetailsFetcher, resultProcessor))
                .forceLoad();
    }

    @Override
    public void onError(Coupon coupon, String error) {
        // The presenter is told first, then the failure is logged with the same screen label the
        // adapter uses.
        presenter.onErrorAddingCoupon(coupon);
        new CouponLogErrorEvent(getTaltelinContext(), error, "available coupons").post();
    }

    @Override
    public void onCouponRetrieval(List<Coupon> couponList) {
        presenter.onCouponRetrievalSuccess(couponList);
    }

    @Override
    public CouponAnalytics buildCouponAnalytics(int couponPosition) {
        // Copies the component name, product and product analytic from the base analytics received
        // in the arguments, so that argument must be present; only the position varies per coupon,
        // and the page name is fixed.
        return CouponAnalytics.buildCouponAnalyticsWithProduct(couponPosition,
                baseCouponAnalytics.getComponentName(),
                baseCouponAnalytics.getProduct(),
                baseCouponAnalytics.getProductAnalytic(),
                "app:products:detail:available-coupons");
    }

    @Override
    public void sendOnViewAllQualifyingProducts(int couponPosition, Coupon coupon) {
        // Intentionally empty.
    }

    @Override
    public void sendOnShowCouponDetailAnalytics(int couponPosition, Coupon coupon) {
        new CouponViewDetailsEvent(getTaltelinContext(), coupon, buildCouponAnalytics(couponPosition)).post();
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter before super.onDestroyView runs, while the bound views still
        // exist.
        presenter.destroyView();
        super.onDestroyView();
    }

    /**
     * Hides the loading indicator if one was displayed.
     */
    private void hideLoader() {
        personalizedCouponView.hideLoader();
    }

    /**
     * Creates the ProductCouponListFragment
     *
     * @param productRefId is a UPC of the product to show coupon for
     * @param fromScreen is string showing the name of the screen from where
     *                   coupon list is being shown
     * @param couponDetails is coupon details for the product
     * @param baseAvailableCouponAnalytics is coupon analytics to be sent from PDP
     * @return a ProductCouponListFragment
     */
    public static ProductCouponListFragment build(final String productRefId,
                                                  final String fromScreen,
                                                  CouponDetails couponDetails,
                                                  CouponAnalytics baseAvailableCouponAnalytics) {
        // Arguments travel in a Bundle so they survive the system recreating the fragment;
        // onCreate reads them back under the same keys.
        ProductCouponListFragment fragment = new ProductCouponListFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_UPC, productRefId);
        args.putString(EXTRA_FROM_SCREEN, fromScreen);
        args.putParcelable(EXTRA_COUPON_DETAILS, couponDetails);
        args.putParcelable(EXTRA_BASE_AVAILABLE_COUPONS_ANALYTICS,
                baseAvailableCouponAnalytics);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Initiatiates coupon analytics when see all coupon is clicked
     *
     * @return coupon analytics
     */
    @NotNull
    @Override
    public CouponAnalytics onSeeMoreClick() {
        // Reports position 0 rather than the index of any coupon.
        int couponPosition = 0;
        return buildCouponAnalytics(couponPosition);
    }
}
