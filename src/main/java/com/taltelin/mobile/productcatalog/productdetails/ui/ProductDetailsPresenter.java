package com.taltelin.mobile.productcatalog.productdetails.ui;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.FeatureSet;
import com.taltelin.mobile.analytics.events.product.ExtraDetailsAnalyticEvent;
import com.taltelin.mobile.analytics.events.product.NutritionalOptionsAnalyticsEvent;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.checkout.domain.FulfillmentOption;
import com.taltelin.mobile.checkout.domain.FulfillmentOptionCache;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.commons.viewmodel.CouponDetails;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.productcatalog.domain.AdditionalDetails;
import com.taltelin.mobile.productcatalog.domain.NutritionalInfo;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.productcatalog.domain.ProductDiscoveryInclusion;
import com.taltelin.mobile.productcatalog.productdetails.domain.ProductDetailsWrapper;
import com.taltelin.mobile.room.AppDatabase;
import com.taltelin.mobile.shoppinglist.util.ShoppingListItemEditor2;
import com.taltelin.mobile.shoppinglist.util.ShoppingListItemEditorException;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.util.app.Optional;
import com.taltelin.mobile.util.log.Log;

import java.util.Arrays;
import java.util.List;

/**
 * Decides what the product detail page shows for its product (prices, fields, aisle, fulfillment,
 * the stepper, extra details and coupons) and carries out the stepper's actions on the cart, the
 * active list and the weekly collection.
 */
public class ProductDetailsPresenter extends ProductDetailsContract.Presenter {

    private static final String TAG = "ProductDetailsPresenter";
    private static final String COMPONENT_NAME = "product details";
    private static final String PAGE_NAME = "app:products:detail";
    private static final String ROMANCE_INFO_VIEWED = "romance copy";

    private final TaltelinContext taltelinContext;
    private final CartHelper cartHelper;
    private final ShoppingListItemEditor2 shoppingListItemEditor;
    private final BasketType basketType;

    private boolean addToCartVisible;
    private boolean addToListVisible;
    private boolean addToCollectionVisible;

    @Nullable
    private ProductDetailsWrapper detailsWrapper;

    public ProductDetailsPresenter(TaltelinContext taltelinContext, CartHelper cartHelper,
                                   ShoppingListItemEditor2 shoppingListItemEditor, BasketType basketType) {
        this.taltelinContext = taltelinContext;
        this.cartHelper = cartHelper;
        this.shoppingListItemEditor = shoppingListItemEditor;
        this.basketType = basketType;
    }

    @Override
    public void attachView(ProductDetailsContract.View view) {
        super.attachView(view);
        // The product is loaded once; a view attached again (on resume) is only redrawn.
        if (detailsWrapper == null) {
            Optional<ProductDetailsWrapper> saved = view.getDetailsWrapper();
            if (saved.isPresent() && saved.get().hasValidProduct()) {
                onLoadFinished(saved);
            } else {
                view.startProductLoad();
            }
        }
    }

    // DescriptiveAttributesPresenterContract

    @NonNull
    @Override
    protected EnrichedProduct getProduct() {
        return requireProduct();
    }

    @Override
    protected boolean isDescriptiveAttributeToggleEnabled() {
        return ConfigurationClient.isFeatureToggleEnabled(taltelinContext,
                FeatureSet.FeatureToggle.FEATURE_TOGGLE_DESCRIPTIVE_ATTRIBUTE);
    }

    @NonNull
    @Override
    protected CartHelper getCartHelper() {
        return cartHelper;
    }

    @NonNull
    @Override
    protected BasketType getBasketType() {
        return basketType;
    }

    @NonNull
    @Override
    protected ShoppingContext getShoppingContext() {
        return getViewOrThrow().getShoppingContext();
    }

    @NonNull
    @Override
    protected ProductAnalytic getProductAnalytic() {
        ProductAnalytic analytic = getViewOrThrow().getCartAnalytic();
        if (analytic == null) {
            analytic = new ProductAnalytic.Builder()
                    .withFeatureName(getViewOrThrow().getAnalyticsFeatureName())
                    .withBasketType(basketType)
                    .build();
        }
        return analytic;
    }

    @Override
    protected void showAlert(@NonNull String alertMessage) {
        getViewOrThrow().showDescriptionAttributeNotSelectedAlert(alertMessage);
    }

    // Stepper options

    @Override
    public void setAddToCartVisibility(boolean visible) {
        addToCartVisible = visible;
    }

    @Override
    public void setAddToListVisibility(boolean visible) {
        addToListVisible = visible;
    }

    @Override
    public void setAddToCollectionVisibility(boolean visible) {
        addToCollectionVisible = visible;
    }

    // Loading

    @Override
    public void onLoadFinished(Optional<ProductDetailsWrapper> data) {
        ProductDetailsContract.View view = getView();
        if (view == null) {
            return;
        }
        if (data == null || !data.isPresent()) {
            view.showLoaderError();
            return;
        }
        if (!data.get().hasValidProduct()) {
            view.showUnknownProductError();
            return;
        }
        detailsWrapper = data.get();
        CartProduct product = requireProduct();
        boolean customerDefined = detailsWrapper.isCustomerDefined();

        view.displayProductDetails(product);
        view.showImages(product);

        bindPrice(view, product, customerDefined);
        view.hideSizeField(customerDefined || isEmpty(product.getDisplaySize()) && !product.requiresUnitSizing());
        view.hideUpcField(customerDefined);
        view.hideCountryOfOriginField(isEmpty(product.getCountryOfOrigin()));
        view.hideSourceField(!product.isPromoPriceAvailable());
        view.hideMegaEventField(!product.hasMegaEvent());
        bindAisle(view, product, customerDefined);

        if (!customerDefined) {
            bindFulfillment(view, product);
            view.loadExtraInformation(Arrays.asList(ProductDiscoveryInclusion.ADDITIONAL_DETAIL,
                    ProductDiscoveryInclusion.NUTRITIONAL_DETAIL, ProductDiscoveryInclusion.COUPONS));
            if (isDescriptiveAttributeToggleEnabled() && product.hasDescriptiveAttributes()) {
                view.displayDescriptiveAttributes(product.getDescriptiveAttributes());
            }
        }

        bindStepper(view, product, customerDefined);
        hideSpecialInstructionsCheck();
        view.setItemAccessibility();

        if (!customerDefined) {
            view.sendProductViewAnalytic(new CartItem(product));
            if (view.isAutoLaunchedFromScan()) {
                view.sendScanItemAnalytics();
            }
        }
    }

    /**
     * A price below the minimum advertised price may only be shown once the product is in the
     * cart.
     */
    private void bindPrice(ProductDetailsContract.View view, CartProduct product, boolean customerDefined) {
        if (customerDefined) {
            view.hidePrice(true);
            return;
        }
        view.hidePrice(false);
        if (product.isBelowMinimumAdvertisedPrice() && detailsWrapper.getCartQty() == 0) {
            view.notAllowedToShowMinAdvPrice(product);
        } else {
            view.allowedToShowMinAdvPrice(product);
        }
    }

    private void bindAisle(ProductDetailsContract.View view, CartProduct product, boolean customerDefined) {
        if (!customerDefined && ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.AISLE_LOCATIONS_FEATURE_ID)) {
            view.showAisleLocationView(product.getPrimaryAisleDescription());
        } else {
            view.hideAisleLocationView();
        }
    }

    /**
     * Shows the ways the product can be had; the earliest time slots fill them in when they come
     * back ({@link #loadFulfillmentTimeSlots()}).
     */
    private void bindFulfillment(ProductDetailsContract.View view, CartProduct product) {
        boolean timeSlotsShown = false;
        if (product.isProductAvailableForFulfillment(FulfillmentType.ELVETRO.toString())) {
            view.showPickupOption("");
            timeSlotsShown = true;
        }
        if (product.isProductAvailableForFulfillment(FulfillmentType.HOME_DELIVERY.toString())) {
            view.showHomeDelivery("");
            timeSlotsShown = true;
        }
        if (product.isProductAvailableForFulfillment(FulfillmentType.SHIP_TO_HOME.toString())) {
            view.showShipToHome();
        }
        if (timeSlotsShown && !view.isModifyOrderMode()) {
            loadFulfillmentTimeSlots();
            view.getFulfillmentTimeSlot();
        }
    }

    private void bindStepper(ProductDetailsContract.View view, CartProduct product, boolean customerDefined) {
        if (view.isReadOnlyMode()) {
            view.hideProductStepperContainer();
            return;
        }
        view.showProductStepperContainer();

        boolean sellsOnline = product.isSellOnClickList() && !product.isInStoreItems();
        FulfillmentType fulfillment = view.getProductFulfillment();
        boolean cartVisible = addToCartVisible && view.isCartEnabled() && !customerDefined && sellsOnline
                && (fulfillment == null || product.isProductAvailableForFulfillment(fulfillment.toString()));
        boolean listVisible = addToListVisible && !view.isCartOnlyMode() && !view.isModifyOrderMode();
        boolean collectionVisible = addToCollectionVisible && !customerDefined;

        if (!cartVisible && !listVisible && !collectionVisible) {
            view.hideStepperView();
        } else {
            view.showStepper(listVisible, cartVisible, collectionVisible,
                    detailsWrapper.getListQty(), detailsWrapper.getCartQty(), detailsWrapper.getCollectionQty());
        }

        // Tell why the cart takes no product where it was asked for.
        if (addToCartVisible && view.isCartEnabled() && !customerDefined && !cartVisible) {
            if (sellsOnline && fulfillment != null) {
                view.showUnavailableForFulfilmentTypeMessage();
            } else {
                view.showNotForSaleMessage();
            }
        }
    }

    @Override
    public ProductDetailsWrapper getDetailsWrapper() {
        return detailsWrapper;
    }

    @Override
    public void onProductQuantityChange(CartProduct product) {
        if (detailsWrapper == null || product == null) {
            return;
        }
        detailsWrapper.setListQty(product.getListQuantity());
        detailsWrapper.setCartQty(product.getCartQuantity());
        detailsWrapper.setCollectionQty(product.getCollectionQuantity());
        ProductDetailsContract.View view = getView();
        if (view != null) {
            view.setStepperQuantity(detailsWrapper.getListQty(), detailsWrapper.getCartQty(),
                    detailsWrapper.getCollectionQty());
            hideSpecialInstructionsCheck();
        }
    }

    // Stepper actions

    @Override
    public void saveItemIfNeeded(int listQty, int cartQty) {
        if (detailsWrapper == null || getView() == null) {
            return;
        }
        CartProduct product = requireProduct();
        if (cartQty > 0 && cartQty != detailsWrapper.getCartQty()) {
            if (addItemToCart(cartQty, getViewOrThrow().getSpecialInstructions())) {
                detailsWrapper.setCartQty(cartQty);
            }
        }
        if (listQty > 0 && listQty != detailsWrapper.getListQty()) {
            shoppingListItemEditor.updateProductShoppingListItemQuantity(product, listQty, null, getProductAnalytic());
            detailsWrapper.setListQty(listQty);
        }
    }

    @Override
    public void addToList() {
        try {
            shoppingListItemEditor.addProductToList(requireProduct(), null, getProductAnalytic());
            detailsWrapper.setListQty(1);
        } catch (ShoppingListItemEditorException e) {
            Log.e(TAG, "The product could not be added to the list", e);
            getViewOrThrow().showGeneralError();
        }
    }

    @Override
    public void removeFromList() {
        shoppingListItemEditor.deleteProductFromList(requireProduct(), getProductAnalytic());
        detailsWrapper.setListQty(0);
    }

    @Override
    public void addToCart() {
        // The first item may need its descriptive attributes picked before it goes in.
        if (addItemToCart(true, 1, getViewOrThrow().getSpecialInstructions())) {
            detailsWrapper.setCartQty(1);
        } else {
            detailsWrapper.setCartQty(0);
        }
    }

    @Override
    public void removeFromCart() {
        cartHelper.removeFromCart(requireProduct(), getProductAnalytic(), basketType);
        detailsWrapper.setCartQty(0);
    }

    @Override
    public void incrementWeeklyItem() {
        changeWeeklyCollectionQuantity(1);
    }

    @Override
    public void decrementWeeklyItem() {
        changeWeeklyCollectionQuantity(-1);
    }

    private void changeWeeklyCollectionQuantity(final int increment) {
        final String upc = requireProduct().getUpc();
        detailsWrapper.setCollectionQty(Math.max(0, detailsWrapper.getCollectionQty() + increment));
        // The collection's database is not to be written on the main thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(taltelinContext.getApplicationContext()).weeklyCollectionDao()
                        .incrementQuantity(upc, increment, null);
            }
        });
    }

    /**
     * Special instructions go with a product in the cart, so they are shown only then.
     */
    @Override
    public void hideSpecialInstructionsCheck() {
        ProductDetailsContract.View view = getView();
        if (view == null || detailsWrapper == null) {
            return;
        }
        boolean inCart = detailsWrapper.getCartQty() > 0;
        view.hideSpecialInstructions(!(inCart && view.isCartEnabled() && !view.isReadOnlyMode()));
    }

    @Override
    public void aisleLocationFeedback() {
        CartProduct product = requireProduct();
        getViewOrThrow().handleAisleFeedBack(product.getUniqueLocations(), product);
    }

    @Override
    public void loadFulfillmentTimeSlots() {
        ProductDetailsContract.View view = getView();
        if (view == null) {
            return;
        }
        FulfillmentOptionCache cache = view.getFulfillmentCache();
        if (cache == null || !cache.isValid() || cache.getOption() == null) {
            return;
        }
        FulfillmentOption option = cache.getOption();
        String availability = option.getDisplayText() != null ? option.getDisplayText() : "";
        CartProduct product = requireProduct();
        if (option.getReservationMethod() == FulfillmentType.HOME_DELIVERY) {
            if (product.isProductAvailableForFulfillment(FulfillmentType.HOME_DELIVERY.toString())) {
                view.showHomeDelivery(availability);
            }
        } else if (product.isProductAvailableForFulfillment(FulfillmentType.ELVETRO.toString())) {
            view.showPickupOption(availability);
        }
    }

    // Extra details (ResultProcessor)

    @Override
    public void onSuccess(EnrichedProduct result) {
        ProductDetailsContract.View view = getView();
        if (view == null || detailsWrapper == null) {
            return;
        }
        CartProduct product = requireProduct();
        String basketId = cartHelper.getBasketId(basketType);

        AdditionalDetails additionalDetails = result.getAdditionalDetails();
        if (additionalDetails != null && additionalDetails.isValid()) {
            product.setAdditionalDetails(additionalDetails);
            view.getRomanceRenderer(additionalDetails,
                    new ExtraDetailsAnalyticEvent(taltelinContext, product, ROMANCE_INFO_VIEWED, basketId)).show();
        } else {
            view.getRomanceRenderer(additionalDetails, null).hide();
        }

        NutritionalInfo nutritionalInfo = result.getNutritionalInformation();
        if (nutritionalInfo != null && nutritionalInfo.isValid()) {
            product.setNutritionalInformation(nutritionalInfo);
            ExtraDetailsAnalyticEvent event = new ExtraDetailsAnalyticEvent(taltelinContext, product,
                    NutritionalOptionsAnalyticsEvent.INFO_VIEWED, basketId);
            if (nutritionalInfo.isMultiple()) {
                view.getNutritionRenderer(nutritionalInfo, event, product, taltelinContext.getBanner().getBannerKey())
                        .show();
            } else {
                view.getNutritionRenderer(nutritionalInfo.getFirstNutritionalDetail(), event,
                        product.getDisplayTitle()).show();
            }
        } else {
            view.getNutritionRenderer().hide();
        }

        if (result.getCouponDetails() != null) {
            product.setCouponDetails(result.getCouponDetails());
        }
        renderCoupons(view, product.getCouponDetails());
    }

    @Override
    public void onFailure(Exception exception) {
        ProductDetailsContract.View view = getView();
        if (view == null || detailsWrapper == null) {
            return;
        }
        Log.e(TAG, "The product's extra details could not be loaded", exception);
        view.getRomanceRenderer(null, null).hide();
        view.getNutritionRenderer().hide();
        renderCoupons(view, requireProduct().getCouponDetails());
    }

    private void renderCoupons(ProductDetailsContract.View view, @Nullable CouponDetails couponDetails) {
        ExtraDetailRenderer renderer = view.getCouponRender(couponDetails);
        if (couponDetails != null && couponDetails.getAssociatedCouponCount() > 0) {
            renderer.show();
        } else {
            renderer.hide();
        }
    }

    // Coupons

    @Override
    public void refreshCouponData() {
        ProductDetailsContract.View view = getView();
        CouponDetails couponDetails = detailsWrapper != null ? requireProduct().getCouponDetails() : null;
        if (view != null && couponDetails != null && couponDetails.getAssociatedCoupons() != null) {
            view.refreshCouponData(couponDetails.getAssociatedCoupons());
        }
    }

    @Override
    public void updateCouponsAndCount(CouponDetails couponDetails) {
        ProductDetailsContract.View view = getViewOrThrow();
        view.showCouponsAndCount(couponDetails);
        if (couponDetails.getAssociatedCoupons() != null) {
            view.refreshCouponData(couponDetails.getAssociatedCoupons());
        }
    }

    @Override
    public void updateAssociatedCoupons(List<Coupon> associatedDigitalCoupons) {
        CouponDetails couponDetails = detailsWrapper != null ? requireProduct().getCouponDetails() : null;
        if (couponDetails != null) {
            couponDetails.setAssociatedCoupons(associatedDigitalCoupons);
        }
    }

    @Override
    public void updateCouponDetailsWith(Coupon coupon) {
        CouponDetails couponDetails = detailsWrapper != null ? requireProduct().getCouponDetails() : null;
        if (couponDetails == null) {
            return;
        }
        couponDetails.updateCoupon(coupon);
        ProductDetailsContract.View view = getView();
        if (view != null && couponDetails.getAssociatedCoupons() != null) {
            view.updateCouponView(couponDetails.getAssociatedCoupons());
        }
    }

    @Override
    public CouponAnalytics getSeeMoreCouponAnalytics() {
        ProductAnalytic analytic = getView() != null ? getView().getCartAnalytic() : null;
        if (detailsWrapper != null && analytic != null) {
            return CouponAnalytics.buildCouponAnalyticsWithProduct(0, COMPONENT_NAME, requireProduct(), analytic,
                    PAGE_NAME);
        }
        return CouponAnalytics.buildCouponAnalyticWithoutSearch(0, COMPONENT_NAME, PAGE_NAME);
    }

    @NonNull
    private CartProduct requireProduct() {
        if (detailsWrapper == null || detailsWrapper.getProduct() == null) {
            throw new IllegalStateException("No product loaded");
        }
        return detailsWrapper.getProduct();
    }

    private static boolean isEmpty(@Nullable String text) {
        return text == null || text.isEmpty();
    }
}
