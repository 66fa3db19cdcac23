package com.taltelin.mobile.checkout.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.analytics.events.checkout.CheckoutStepOneCompleteAnalytics;
import com.taltelin.mobile.checkout.Step;
import com.taltelin.mobile.checkout.create_order.CreateDraftOrderResponse;
import com.taltelin.mobile.checkout.create_order.CreateOrderRequest;
import com.taltelin.mobile.checkout.ui.ordernotsubmitted.OrderNotSubmittedModel;
import com.taltelin.mobile.store.model.ShoppingContext;

import java.util.ArrayList;
import java.util.List;

/**
 * What the customer has chosen so far in one checkout: the store, the fulfillment type and the
 * reserved time slot, the delivery address and provider, the contact details, the fees, the tip,
 * the payment card and the order once it is created. One instance is bound in the checkout
 * component and kept in the checkout screen's saved state.
 */
public class ClickListCheckout implements Parcelable {

    private ShoppingContext shoppingContext;
    private FulfillmentType fulfillmentType;
    private FulfillmentConfirmation fulfillmentReservation;
    private DeliveryAddress address;
    private DeliveryProvider deliveryProvider;
    private ContactInformation contactInformation;
    private List<FeeAdjustment> fees = new ArrayList<>();
    private TipAmountItem tipAmount;
    private String selectedCardId;
    private String addCardUrl;
    private String editCardUrl;
    private String paymentRedirectUrl;
    private String thirdPartyAccessToken;
    private String orderId;
    private boolean smsOptInStatus;
    private boolean instacartOrder;
    private boolean deliveryPartnerAccepted;
    private boolean forceSwitchToPickup;
    private ArrayList<String> unavailableUpcs;
    private Step currentStep;
    private CheckoutStepOneCompleteAnalytics checkoutStepOneCompleteAnalytics;
    private OrderNotSubmittedModel orderNotSubmittedModel;
    /* Built and answered during this screen's life only; not kept in the saved state. */
    private CreateOrderRequest orderRequest;
    private CreateDraftOrderResponse.Gratuity gratuity;

    public ClickListCheckout() {
    }

    public ShoppingContext getShoppingContext() {
        return shoppingContext;
    }

    public void setShoppingContext(ShoppingContext shoppingContext) {
        this.shoppingContext = shoppingContext;
    }

    public FulfillmentType getFulfillmentType() {
        return fulfillmentType;
    }

    public void setFulfillmentType(FulfillmentType fulfillmentType) {
        this.fulfillmentType = fulfillmentType;
    }

    /**
     * @return true when the order goes to the customer's address
     */
    public boolean isDelivery() {
        return fulfillmentType == FulfillmentType.HOME_DELIVERY;
    }

    public FulfillmentConfirmation getFulfillmentReservation() {
        return fulfillmentReservation;
    }

    public void setFulfillmentReservation(FulfillmentConfirmation fulfillmentReservation) {
        this.fulfillmentReservation = fulfillmentReservation;
    }

    public DeliveryAddress getAddress() {
        return address;
    }

    public void setAddress(DeliveryAddress address) {
        this.address = address;
    }

    @Nullable
    public DeliveryProvider getDeliveryProvider() {
        return deliveryProvider;
    }

    public void setDeliveryProvider(DeliveryProvider deliveryProvider) {
        this.deliveryProvider = deliveryProvider;
    }

    public ContactInformation getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(ContactInformation contactInformation) {
        this.contactInformation = contactInformation;
    }

    /**
     * Replaces the fees known for this checkout's store.
     *
     * @param fees one adjustment per fulfillment type or delivery provider
     */
    public void updateFees(List<FeeAdjustment> fees) {
        this.fees = new ArrayList<>(fees);
    }

    /**
     * @return the fee of the chosen fulfillment type, or null when the store gave none
     */
    @Nullable
    public FeeAdjustment getFeeAdjustmentForOrderFulfillmentType() {
        return fulfillmentType == null ? null : findFee(fulfillmentType.toString());
    }

    /**
     * @return the fee of the delivery provider the address is served by, or null when the store
     * gave none
     */
    @Nullable
    public FeeAdjustment getFeeAdjustmentForDeliveryProvider() {
        return deliveryProvider == null ? null : findFee(deliveryProvider.toString());
    }

    @Nullable
    private FeeAdjustment findFee(String fulfillment) {
        for (FeeAdjustment fee : fees) {
            if (fulfillment.equalsIgnoreCase(fee.fulfillment)) {
                return fee;
            }
        }
        return null;
    }

    public TipAmountItem getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(TipAmountItem tipAmount) {
        this.tipAmount = tipAmount;
    }

    public CreateDraftOrderResponse.Gratuity getGratuity() {
        return gratuity;
    }

    public void setGratuity(CreateDraftOrderResponse.Gratuity gratuity) {
        this.gratuity = gratuity;
    }

    public String getSelectedCardId() {
        return selectedCardId;
    }

    public void setSelectedCardId(String selectedCardId) {
        this.selectedCardId = selectedCardId;
    }

    public String getAddCardUrl() {
        return addCardUrl;
    }

    public void setAddCardUrl(String addCardUrl) {
        this.addCardUrl = addCardUrl;
    }

    public String getEditCardUrl() {
        return editCardUrl;
    }

    public void setEditCardUrl(String editCardUrl) {
        this.editCardUrl = editCardUrl;
    }

    public String getPaymentRedirectUrl() {
        return paymentRedirectUrl;
    }

    public void setPaymentRedirectUrl(String paymentRedirectUrl) {
        this.paymentRedirectUrl = paymentRedirectUrl;
    }

    public String getThirdPartyAccessToken() {
        return thirdPartyAccessToken;
    }

    public void setThirdPartyAccessToken(String thirdPartyAccessToken) {
        this.thirdPartyAccessToken = thirdPartyAccessToken;
    }

    public boolean isInstacartOrder() {
        return instacartOrder;
    }

    public void setInstacartOrder(boolean instacartOrder) {
        this.instacartOrder = instacartOrder;
    }

    /**
     * @return true when a delivery goes through the third-party partner and the customer has not
     * yet linked an account with it
     */
    public boolean shouldShowInstacartAuthentcation() {
        return instacartOrder && isDelivery()
                && (thirdPartyAccessToken == null || thirdPartyAccessToken.trim().isEmpty());
    }

    public boolean isDeliveryPartnerAccepted() {
        return deliveryPartnerAccepted;
    }

    public void setDeliveryPartnerAccepted(boolean deliveryPartnerAccepted) {
        this.deliveryPartnerAccepted = deliveryPartnerAccepted;
    }

    public boolean getForceSwitchToPickup() {
        return forceSwitchToPickup;
    }

    public void setForceSwitchToPickup(boolean forceSwitchToPickup) {
        this.forceSwitchToPickup = forceSwitchToPickup;
    }

    public boolean isSmsOptInStatus() {
        return smsOptInStatus;
    }

    public void setSmsOptInStatus(boolean smsOptInStatus) {
        this.smsOptInStatus = smsOptInStatus;
    }

    public ArrayList<String> getUnavailableUpcs() {
        return unavailableUpcs;
    }

    public void setUnavailableUpcs(ArrayList<String> unavailableUpcs) {
        this.unavailableUpcs = unavailableUpcs;
    }

    public CreateOrderRequest getOrderRequest() {
        return orderRequest;
    }

    public void setOrderRequest(CreateOrderRequest orderRequest) {
        this.orderRequest = orderRequest;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Step getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(Step currentStep) {
        this.currentStep = currentStep;
    }

    public CheckoutStepOneCompleteAnalytics getCheckoutStepOneCompleteAnalytics() {
        return checkoutStepOneCompleteAnalytics;
    }

    public void setCheckoutStepOneCompleteAnalytics(
            CheckoutStepOneCompleteAnalytics checkoutStepOneCompleteAnalytics) {
        this.checkoutStepOneCompleteAnalytics = checkoutStepOneCompleteAnalytics;
    }

    public OrderNotSubmittedModel getOrderNotSubmittedModel() {
        return orderNotSubmittedModel;
    }

    /**
     * Keeps the message shown on the order-not-submitted step.
     */
    public void createOrderNotSubmittedModel(String userFacingMessage, String userFacingTitle) {
        orderNotSubmittedModel = new OrderNotSubmittedModel(userFacingMessage, userFacingTitle);
    }

    protected ClickListCheckout(Parcel in) {
        shoppingContext = in.readParcelable(ShoppingContext.class.getClassLoader());
        int type = in.readInt();
        fulfillmentType = type == -1 ? null : FulfillmentType.values()[type];
        fulfillmentReservation = in.readParcelable(FulfillmentConfirmation.class.getClassLoader());
        address = in.readParcelable(DeliveryAddress.class.getClassLoader());
        int provider = in.readInt();
        deliveryProvider = provider == -1 ? null : DeliveryProvider.values()[provider];
        contactInformation = in.readParcelable(ContactInformation.class.getClassLoader());
        fees = in.createTypedArrayList(FeeAdjustment.CREATOR);
        tipAmount = in.readParcelable(TipAmountItem.class.getClassLoader());
        selectedCardId = in.readString();
        addCardUrl = in.readString();
        editCardUrl = in.readString();
        paymentRedirectUrl = in.readString();
        thirdPartyAccessToken = in.readString();
        orderId = in.readString();
        smsOptInStatus = in.readByte() != 0;
        instacartOrder = in.readByte() != 0;
        deliveryPartnerAccepted = in.readByte() != 0;
        forceSwitchToPickup = in.readByte() != 0;
        unavailableUpcs = in.createStringArrayList();
        int step = in.readInt();
        currentStep = step == -1 ? null : Step.values()[step];
        checkoutStepOneCompleteAnalytics =
                in.readParcelable(CheckoutStepOneCompleteAnalytics.class.getClassLoader());
        String title = in.readString();
        String message = in.readString();
        if (title != null && message != null) {
            orderNotSubmittedModel = new OrderNotSubmittedModel(message, title);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(shoppingContext, flags);
        dest.writeInt(fulfillmentType == null ? -1 : fulfillmentType.ordinal());
        dest.writeParcelable(fulfillmentReservation, flags);
        dest.writeParcelable(address, flags);
        dest.writeInt(deliveryProvider == null ? -1 : deliveryProvider.ordinal());
        dest.writeParcelable(contactInformation, flags);
        dest.writeTypedList(fees);
        dest.writeParcelable(tipAmount, flags);
        dest.writeString(selectedCardId);
        dest.writeString(addCardUrl);
        dest.writeString(editCardUrl);
        dest.writeString(paymentRedirectUrl);
        dest.writeString(thirdPartyAccessToken);
        dest.writeString(orderId);
        dest.writeByte((byte) (smsOptInStatus ? 1 : 0));
        dest.writeByte((byte) (instacartOrder ? 1 : 0));
        dest.writeByte((byte) (deliveryPartnerAccepted ? 1 : 0));
        dest.writeByte((byte) (forceSwitchToPickup ? 1 : 0));
        dest.writeStringList(unavailableUpcs);
        dest.writeInt(currentStep == null ? -1 : currentStep.ordinal());
        dest.writeParcelable(checkoutStepOneCompleteAnalytics, flags);
        dest.writeString(orderNotSubmittedModel == null ? null : orderNotSubmittedModel.getUserFacingTitle());
        dest.writeString(orderNotSubmittedModel == null ? null : orderNotSubmittedModel.getUserFacingMessage());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClickListCheckout> CREATOR = new Creator<ClickListCheckout>() {
        @Override
        public ClickListCheckout createFromParcel(Parcel in) {
            return new ClickListCheckout(in);
        }

        @Override
        public ClickListCheckout[] newArray(int size) {
            return new ClickListCheckout[size];
        }
    };
}
