package com.taltelin.mobile.productcatalog.productdetails.ui;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.checkout.domain.FulfillmentOptionCache;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.common.util.response.ResultProcessor;
import com.taltelin.mobile.commons.viewmodel.CouponDetails;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.productcatalog.domain.AdditionalDetails;
import com.taltelin.mobile.productcatalog.domain.NutritionDetails;
import com.taltelin.mobile.productcatalog.domain.NutritionalInfo;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.productcatalog.domain.ProductLocation;
import com.taltelin.mobile.productcatalog.productdetails.domain.ProductDetailsWrapper;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.util.app.Optional;

import java.util.ArrayList;
import java.util.List;

/**
 * The product detail page: what its screen shows and what its presenter decides.
 */
public interface ProductDetailsContract {

    /**
     * The product detail screen.
     */
    interface View extends DescriptiveAttributesViewContract {

        // Loading

        void startProductLoad();

        void loadExtraInformation(List<String> detailTypes);

        Optional<ProductDetailsWrapper> getDetailsWrapper();

        void showLoaderError();

        void showUnknownProductError();

        // How the page was opened

        boolean isReadOnlyMode();

        boolean isCartOnlyMode();

        boolean isModifyOrderMode();

        boolean fromCartFlow();

        boolean isAutoLaunchedFromScan();

        boolean isCartEnabled();

        ShoppingContext getShoppingContext();

        FulfillmentType getProductFulfillment();

        ProductAnalytic getCartAnalytic();

        String getAnalyticsFeatureName();

        // The product

        void displayProductDetails(Product product);

        void showImages(Product product);

        void setItemAccessibility();

        void allowedToShowMinAdvPrice(Product product);

        void notAllowedToShowMinAdvPrice(Product product);

        void hidePrice(boolean visible);

        void hideSizeField(boolean show);

        void hideUpcField(boolean show);

        void hideCountryOfOriginField(boolean show);

        void hideSourceField(boolean visible);

        void hideMegaEventField(boolean visible);

        void showAisleLocationView(String location);

        void hideAisleLocationView();

        void handleAisleFeedBack(ArrayList<ProductLocation> productLocation, EnrichedProduct enrichedProduct);

        // Fulfillment

        FulfillmentOptionCache getFulfillmentCache();

        void getFulfillmentTimeSlot();

        void showPickupOption(String availability);

        void showHomeDelivery(String availability);

        void showShipToHome();

        void showUnavailableForFulfilmentTypeMessage();

        void showNotForSaleMessage();

        // The stepper and special instructions

        void showStepper(boolean addToListVisible, boolean addToCartVisible, boolean addToCollectionVisible,
                         int listQuantity, int cartQuantity, int collectionQuantity);

        void hideStepperView();

        void showProductStepperContainer();

        void hideProductStepperContainer();

        void setStepperQuantity(int listQty, int cartQty, int collectionQty);

        int getCartQuantity();

        int getListQuantity();

        int getCollectionQuantity();

        String getSpecialInstructions();

        void setSpecialInstructions(String instructions);

        void hideSpecialInstructions(boolean visible);

        void showDescriptionAttributeNotSelectedAlert(String displayName);

        // Extra details and coupons

        ExtraDetailRenderer getRomanceRenderer(AdditionalDetails details, AnalyticsEvent analyticEvent);

        ExtraDetailRenderer getNutritionRenderer(NutritionalInfo nutritionalInfo, AnalyticsEvent analyticEvent,
                                                 Product product, String bannerKey);

        ExtraDetailRenderer getNutritionRenderer(NutritionDetails nutritionDetails, AnalyticsEvent analyticEvent,
                                                 String productTitle);

        ExtraDetailRenderer getNutritionRenderer();

        ExtraDetailRenderer getCouponRender(CouponDetails couponDetails);

        void refreshCouponData(List<Coupon> associatedDigitalCoupons);

        void showCouponsAndCount(CouponDetails associatedCoupons);

        void updateCouponView(List<Coupon> associatedDigitalCoupons);

        // Analytics

        void sendProductViewAnalytic(CartItem item);

        void sendScanItemAnalytics();
    }

    /**
     * The product detail page's presenter; the product's extra details arrive through
     * {@link ResultProcessor}.
     */
    abstract class Presenter extends DescriptiveAttributesPresenterContract<View>
            implements ResultProcessor<EnrichedProduct> {

        public abstract void setAddToCartVisibility(boolean visible);

        public abstract void setAddToListVisibility(boolean visible);

        public abstract void setAddToCollectionVisibility(boolean visible);

        public abstract void onLoadFinished(Optional<ProductDetailsWrapper> data);

        public abstract ProductDetailsWrapper getDetailsWrapper();

        public abstract void onProductQuantityChange(CartProduct product);

        public abstract void saveItemIfNeeded(int listQty, int cartQty);

        public abstract void addToList();

        public abstract void removeFromList();

        public abstract void addToCart();

        public abstract void removeFromCart();

        public abstract void incrementWeeklyItem();

        public abstract void decrementWeeklyItem();

        public abstract void hideSpecialInstructionsCheck();

        public abstract void aisleLocationFeedback();

        public abstract void loadFulfillmentTimeSlots();

        public abstract void refreshCouponData();

        public abstract void updateCouponsAndCount(CouponDetails couponDetails);

        public abstract void updateAssociatedCoupons(List<Coupon> associatedDigitalCoupons);

        public abstract void updateCouponDetailsWith(Coupon coupon);

        public abstract CouponAnalytics getSeeMoreCouponAnalytics();
    }
}
