/*
 * Decides, for one product card, whether the coupon and featured label are shown and where a
 * product action is sent, and pushes each result to the view from getViewOrThrow. The coupon
 * decision combines the per-call flags with user authentication, taken from the context's user
 * manager component, and a bootstrap feature from configuration. bindEnrichedProduct should run
 * before onProductAction or isDescriptiveAttributeEnabled, because the descriptive-attribute check
 * dereferences the stored product once the toggle is on.
 */
package com.taltelin.mobile.components.recyclerview.presenter;

import com.taltelin.mobile.FeatureSet;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.commons.viewmodel.CouponDetails;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.commons.viewmodel.MonetizationDetails;
import com.taltelin.mobile.commons.viewmodel.MostRelevantCoupon;
import com.taltelin.mobile.components.recyclerview.contract.EnrichedProductViewHolderContract;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

import javax.inject.Inject;

/**
 * PresenterClass of the EnrichedProductViewHolder
 */
public class EnrichedProductViewHolderPresenter extends EnrichedProductViewHolderContract.Presenter {

    private TaltelinContext taltelinContext;
    private ConfigurationComponent configurationComponent;
    /**
     * Set only by bindEnrichedProduct and read when routing actions to the descriptive-attribute
     * picker.
     */
    private EnrichedProduct enrichedProduct;

    @Inject
    public EnrichedProductViewHolderPresenter(TaltelinContext taltelinContext, ConfigurationComponent configurationComponent) {
        this.taltelinContext = taltelinContext;
        this.configurationComponent = configurationComponent;
    }

    @Override
    public void bindCoupon(
        CouponDetails couponDetailsOption,
        String mostRelevantCouponHolderText,
        boolean isCouponRestricted,
        boolean isCouponDisabled
    ) {
        EnrichedProductViewHolderContract.View view = getViewOrThrow();

        // The null checks come first, so getMostRelevantCoupon is never called on null details and
        // the display check runs only when a coupon exists.
        if(couponDetailsOption == null ||
           couponDetailsOption.getMostRelevantCoupon() == null ||
           !canDisplayMostRelevantCoupon(isCouponRestricted, isCouponDisabled)
        ) {
            view.hideCouponView();

        } else {
            MostRelevantCoupon mostRelevantCoupon = couponDetailsOption.getMostRelevantCoupon();
            int couponsCountResourceId = couponDetailsOption.getCouponsCount();

            getViewOrThrow().
                bindCoupon(
                    mostRelevantCouponHolderText,
                    mostRelevantCoupon,
                    couponsCountResourceId
                );
        }
    }

    private boolean canDisplayMostRelevantCoupon(boolean isCouponRestricted, boolean isCouponDisabled) {
        // Disabled wins outright, so neither authentication nor configuration is consulted.
        // Otherwise all three must hold: an authenticated user, an unrestricted coupon and
        // COUPONS_ON_PRODUCT_CARD enabled. For example, an authenticated user with a restricted
        // coupon gets false.
        if (isCouponDisabled) {
            return false;
        } else {
            return taltelinContext.getComponent(TaltelinUserManagerComponent.class).isAuthenticated()
                && !isCouponRestricted
                && configurationComponent.isBootstrapFeatureEnabled(BootstrapFeatureWrapper.BootstrapFeature.COUPONS_ON_PRODUCT_CARD);
        }
    }

    @Override
    public void bindMonetization(MonetizationDetails monetizationDetails) {
        EnrichedProductViewHolderContract.View view = getViewOrThrow();

        // Any non-null details show the label; their content is not inspected.
        if(monetizationDetails != null){
            view.showFeaturedLabel();
        } else {
            view.hideFeaturedLabel();
        }
    }

    @Override
    public void bindEnrichedProduct(EnrichedProduct enrichedProduct) {
        this.enrichedProduct = enrichedProduct;
    }

    @Override
    public void onProductAction(int index, ProductManager.ItemAction itemAction) {
        EnrichedProductViewHolderContract.View view = getViewOrThrow();
        // Only a CART_INCREMENT at index 1, with descriptive attributes in effect, opens the
        // picker with the stored product. Every other case, such as an increment at index 0, goes
        // to onItemAction unchanged.
        if(isDescriptiveAttributeEnabled() && index == 1 && itemAction == ProductManager.ItemAction.CART_INCREMENT){
            view.showDescriptiveAttributesPickerAction(enrichedProduct);
        } else {
            view.onItemAction(itemAction);
        }
    }

    @Override
    public boolean isDescriptiveAttributeEnabled(){
        // The toggle is checked first, so enrichedProduct is dereferenced only when the toggle is
        // on.
        return configurationComponent.isFeatureToggleEnabled(FeatureSet.FeatureToggle.FEATURE_TOGGLE_DESCRIPTIVE_ATTRIBUTE)
                && enrichedProduct.hasDescriptiveAttributes();
    }
}
