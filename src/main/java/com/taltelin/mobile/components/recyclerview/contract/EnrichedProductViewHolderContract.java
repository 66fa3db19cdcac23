package com.taltelin.mobile.components.recyclerview.contract;

import android.support.annotation.NonNull;

import com.taltelin.mobile.commons.viewmodel.CouponDetails;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.commons.viewmodel.MonetizationDetails;
import com.taltelin.mobile.commons.viewmodel.MostRelevantCoupon;
import com.taltelin.mobile.components.mvp.AbstractPresenter;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;

/**
 * Interface of the EnrichedProductViewHolder
 */
public interface EnrichedProductViewHolderContract {
    /**
     * View interface of the EnrichedProductViewHolder which contains
     * methods to interface with the UI
     */
    interface View {
        /**
         * This method will bind MostRelevantCoupon, it's resource Id and
         * coupons count on the UI
         *
         * @param mostRelevantCouponHolderText coupon data text
         * @param mostRelevantCoupon coupon data
         * @param couponsCount coupons count
         */
        void bindCoupon(String mostRelevantCouponHolderText, @NonNull MostRelevantCoupon mostRelevantCoupon, int couponsCount);

        /**
         * This method is used to hide the couponView from the recyclerview.
         */
        void hideCouponView();

        /**
         * This method will show the monetization/featured label
         */
        void showFeaturedLabel();

        /**
         * This method will hide the monetization/featured label
         */
        void hideFeaturedLabel();

        /**
         * This method will trigger itemAction with respect to the ProductAction Type
         * @param itemAction represents the product action type
         */
        void onItemAction(ProductManager.ItemAction itemAction);

        /**
         * This method shows the descriptive attribute picker action
         * @param enrichedProduct represents the enrichedProduct
         */
        void showDescriptiveAttributesPickerAction(EnrichedProduct enrichedProduct);
    }

    /**
     * Presenter class of the EnrichedProductViewHolder, it contains all the
     * business logic to be performed on the data and
     * redirect to the view class.
     */
    abstract class Presenter extends AbstractPresenter<View> {
        /**
         * This method will check if coupon data exists and whether it can be applied.
         * If applied then it will show the coupon data on the UI,
         * else it will hide the couponlayout from UI.
         *
         * @param couponDetailsOption represents optionalCoupon data
         * @param mostRelevantCouponHolderText represents coupon data text
         * @param isCouponRestricted represents if coupon is restricted
         * @param isCouponDisabled represents if coupon is disabled
         */
        public abstract void bindCoupon(
            CouponDetails couponDetailsOption,
            String mostRelevantCouponHolderText,
            boolean isCouponRestricted,
            boolean isCouponDisabled
        );

        /**
         * This method will check if the product has monetizationDetails and show the featured label if available
         *
         * @param monetizationDetails represents optional monetizationDetails data
         */
        abstract public void bindMonetization(MonetizationDetails monetizationDetails);

        /**
         * This method will bind the enrichedProduct in the presenter class
         * @param enrichedProduct represents enriched product
         */
        public abstract void bindEnrichedProduct(EnrichedProduct enrichedProduct);

        /**
         * This method binds the action to be performed on card
         * @param index represents the index of the card
         * @param itemAction represents the ProductActionType
         */
        public abstract void onProductAction(int index, ProductManager.ItemAction itemAction);

        /**
         * This method will return the status of the FEATURE_TOGGLE_DESCRIPTIVE_ATTRIBUTE feature_toggle
         * @return whether featureToggle is enabled or disabled
         */
        public abstract boolean isDescriptiveAttributeEnabled();
    }
}
