/*
 * Picks the indicator's content from the store manager's current shopping context and pushes it
 * into the attached view through getViewOrThrow. For elvetro it sets the header, hides the nuro
 * link and shows either the destination store (address, open status, details action) or the
 * select-a-store prompt. For home delivery it sets the header, decides the nuro link and shows a
 * remembered street line or the bare zip code. Each handled branch ends by asking the view to hide
 * its progress overlay.
 */
package com.taltelin.mobile.home.storeindicator.presenter;

import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.addressmanagement.util.DeliveryAddressPreferences;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.checkout.utils.NuroDeliveryUtils;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.storeindicator.StoreIndicatorContract;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;
import com.taltelin.mobile.store.model.Store;

/**
 * Fills the indicator once per view attach from the current shopping context; only elvetro and
 * home delivery produce output, any other shipment type leaves the view unchanged.
 */
public class StoreIndicatorPresenter extends StoreIndicatorContract.Presenter {

    /**
     * Source of the store manager component and of the delivery-address preferences lookup.
     */
    private TaltelinContext taltelinContext;

    public StoreIndicatorPresenter(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
    }

    @Override
    protected void onViewAttached() {
        // The fragment calls attachView in each onResume, so the indicator is rebuilt from the
        // current context every time the screen resumes.
        super.onViewAttached();

        displayShoppingContextDetails();
    }

    private void displayShoppingContextDetails() {
        ShoppingContext shoppingContext = taltelinContext.getComponent
                (StoreManagerComponent.class).getCurrentShoppingContext();

        // Case-insensitive match against the enum's string form, so a shipment type differing only
        // in letter case still selects this branch.
        if (FulfillmentType.ELVETRO.toString().equalsIgnoreCase(shoppingContext.getShipmentType())) {
            // In initNuroLink any type other than HOME_DELIVERY hides the link.
            initNuroLink(shoppingContext.getLocation().getDestination(), FulfillmentType
                    .byName(shoppingContext.getShipmentType()));

            getViewOrThrow().setContextHeader(FulfillmentType.ELVETRO);
            ShoppingLocationDetails store = taltelinContext.getComponent(StoreManagerComponent.class)
                    .getCurrentDestinationLocation();

            // No destination or no store on it: progress is hidden and the view switches to the
            // select-a-store prompt. The early return skips the clearProgress at the end, which
            // has already run here.
            if(store==null || store.getStore() == null) {
                getViewOrThrow().clearProgress();
                getViewOrThrow().setNoStore();
                return;
            }else{
                setStoreDetails(store.getStore());
            }
        } else if (FulfillmentType.HOME_DELIVERY.toString().equalsIgnoreCase(shoppingContext
                .getShipmentType())) {

            getViewOrThrow().setContextHeader(FulfillmentType.HOME_DELIVERY);

            // Looks up a remembered address by the destination zip; the zip comparison below still
            // guards against a stored address in a different zip.
            DeliveryAddress deliveryAddress = DeliveryAddressPreferences.getPreviousAddress
                    (taltelinContext, shoppingContext.getLocation().getDestination().getZipCode());

            initNuroLink(shoppingContext.getLocation().getDestination(),
                    FulfillmentType.byName(shoppingContext.getShipmentType()));

            // Example: destination zip 30301 with a saved address in 30301 shows its first street
            // line; no saved address, or one in another zip, shows just 30301.
            if (deliveryAddress != null && deliveryAddress.getZipCode().equals(shoppingContext.getLocation().getDestination().getZipCode())) {
                setDeliveryAddressDetails(deliveryAddress.getStreetAddressLine1());
            } else {
                setDeliveryAddressDetails(shoppingContext.getLocation().getDestination().getZipCode());
            }
        } else {
            //no-op
            return;
        }
        // Reached only from the two handled branches; for any other shipment type the progress
        // overlay is never hidden by this presenter.
        getViewOrThrow().clearProgress();
    }

    /**
     * Fills the store layout: street, open text with its colour, and a details action bound to
     * this store.
     */
    private void setStoreDetails(Store store) {
        getViewOrThrow().setStoreOrDeliveryStreet(store.getAddress().getStreetAddress());
        getViewOrThrow().setStoreOpenStatus(store.getOpenText(), store.isOpen());
        getViewOrThrow().setViewDetailsEvent(store);
    }

    private void setDeliveryAddressDetails(String formattedAddress) {
        getViewOrThrow().setStoreOrDeliveryStreet(formattedAddress);
        // A null store makes a tap on the details area skip the store details screen; the fragment
        // then acts only on the shipment type.
        getViewOrThrow().setViewDetailsEvent(null);
    }

    /**
     * Only HOME_DELIVERY with NuroDeliveryUtils approving the location shows the link; every other
     * case hides it, so a link from an earlier context does not linger.
     */
    private void initNuroLink(ShoppingLocationDetails location, FulfillmentType type) {
        if(type.equals(FulfillmentType.HOME_DELIVERY)) {
            if(NuroDeliveryUtils.checkForShowNuroDeliveryStore(taltelinContext, location)) {
                getViewOrThrow().setupNuroLink();
            }else {
                getViewOrThrow().clearNuroLink();
            }
        }else{
            getViewOrThrow().clearNuroLink();
        }
    }

}
