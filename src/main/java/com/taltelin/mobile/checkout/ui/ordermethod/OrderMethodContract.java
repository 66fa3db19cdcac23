/*
 * Defines the two sides of the order-method checkout screen. The View renders pickup, delivery,
 * reservation-time, fee, address and SMS opt-in UI, and the Presenter makes the decisions. The
 * presenter is bound with attachViewAndViewModel and released with detachView. In between, it
 * reads UI state through the View's getters and drives the UI through the View's setters. Work
 * that needs data starts through void View methods such as makeReservationTimesRequest,
 * fetchDeliveryDetails, makeFulfillmentFeeRequest, makeOptInStatusRequest, optIn and
 * makeReservation. The Presenter declares result callbacks for the same kinds of data:
 * onPickupReservationTimesReceived, onDeliveryReservationTimesReceived, onDeliveryDetailsReceived,
 * onFeesRetrieved, onOptInStatusReceived, onSuccessfulReservation and onMakeReservationFailed.
 */
package com.taltelin.mobile.checkout.ui.ordermethod;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.Nullable;

import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.checkout.domain.DeliveryDetailsRequest;
import com.taltelin.mobile.checkout.domain.DeliveryDetailsResponse;
import com.taltelin.mobile.checkout.domain.DeliveryProvider;
import com.taltelin.mobile.checkout.domain.DeliveryStore;
import com.taltelin.mobile.checkout.domain.FeeAdjustment;
import com.taltelin.mobile.checkout.domain.FulfillmentConfirmation;
import com.taltelin.mobile.checkout.domain.FulfillmentFeeRequest;
import com.taltelin.mobile.checkout.domain.FulfillmentOption;
import com.taltelin.mobile.checkout.domain.FulfillmentRequest;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.checkout.domain.ReservationsResponse;
import com.taltelin.mobile.checkout.viewmodel.ContactInformationViewModel;
import com.taltelin.mobile.communications.domain.OptInRequest;
import com.taltelin.mobile.communications.domain.OptInStatusResponse;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;

import java.util.List;

public interface OrderMethodContract
{
    /**
     * Besides display methods, the view exposes query methods that return current UI state to the
     * presenter, such as getSmsOptInStatus, getSelectedTimeSlot, isDeliveryPartnerChecked,
     * getSelectedFulfillmentType and getEnteredDeliveryAddress.
     */
    interface View
    {
        void finishActivity();

        /**
         * Lets the customer choose another pickup store.
         */
        void navigateToChangeStore();

        /**
         * Shows the step header of the chosen fulfillment (pickup only, or pickup or delivery).
         */
        void updateHeaderText();

        void showEditOrChangeOptions(DeliveryAddress deliveryAddress);

        void showAddNewOptions();

        boolean shouldOptIn();

        void showOptInCheckBox();

        void showCommonAlertDialog();

        boolean getSmsOptInStatus();

        FulfillmentOption getSelectedTimeSlot();

        void updateSmsOptInCheckBoxState(boolean isSmsOptInSelected);

        boolean isDeliveryPartnerChecked();

        boolean isAcceptLockerPickupChecked();

        void showAlertDialog(String title, String msgBody);

        void showUserFriendlyError(String msg);

        void navigateToAddressManagement(DeliveryAddress address);

        void navigateToAddressList();

        boolean isReservationFlow();

        void routeUser(boolean b);

        void getTaltelinStoreFromAltStore(DeliveryStore deliveryStore);

        void promptForRoute();

        void setDeliveryPartnerVisible(boolean visible);

        /**
         * Returns the nested FulfillmentOption.TimeSlot type, whereas getSelectedTimeSlot returns
         * a whole FulfillmentOption, so the two can't be used interchangeably.
         */
        FulfillmentOption.TimeSlot getSelectedPickupTime();

        void updateCurrentShoppingContextOnProceed(TaltelinStore taltelinStore, String pickupOption,
                String selectedPickupTime);

        void hideContInfoDelPartAndSmsOptIn(boolean visible);

        void selectPickup();

        void selectDelivery();

        void setPickupAndDeliveryLayouts(boolean enable, boolean visible);

        void updatePickupLayout(boolean visible);

        void toggleFulfillmentDetails(boolean visible);

        void showReservationTimes(List<FulfillmentOption> reservationTimes);

        void saveDeliveryAddressToCps(
                DeliveryAddress deliveryAddress);

        void showStoreDetails(ShoppingLocationDetails shoppingLocationDetails);

        void updateOrderSummary(boolean visible);

        void updateDeliveryFulfillmentProvider(DeliveryProvider deliveryProvider);

        void setDeliveryPartnerCheckboxText(DeliveryProvider deliveryFulfillmentProvider);

        void setDeliveryPartnerChecked();

        void enableNuro(boolean visible);

        void hideTimeReservationWarning(boolean visible);

        boolean ifFeeExists();

        void updateDeliveryFee(FeeAdjustment deliveryFee);

        void hideProgressDialog();

        void updatePickUpFee(FeeAdjustment pickupFee);

        void setFulfillmentAddressVisible(boolean visible);

        void deliveryStoreChanged();

        void deliveryDisabled();

        boolean hasReservation();

        boolean ifAddressExists();

        void setAddressBlockVisible(boolean visible);

        FulfillmentType getSelectedFulfillmentType();

        /**
         * Each request method takes the ShoppingLocationDetails it applies to and returns void, so
         * its outcome can only reach the presenter later, through one of the Presenter's received
         * or failed callbacks.
         */
        void fetchDeliveryDetails(ShoppingLocationDetails locationDetails,
                DeliveryDetailsRequest request);

        void deliveryNotAvailableToAddress();

        void showAlreadyOptedIn();

        void showProgressDialog();

        void makeReservationTimesRequest(ShoppingLocationDetails locationDetails);

        boolean ifOptInStatusExist();

        OptInStatusResponse getOptInStatusResponse();

        void makeOptInStatusRequest(String phoneNumber,
                ShoppingLocationDetails locationDetails);

        DeliveryProvider getDeliveryFulfillmentProvider();

        void setReservationTimeVisible(boolean visible);

        void setReservationTimeTitle(
                boolean isPickupSelected);

        void showDeliveryOption(boolean visible);

        DeliveryAddress getEnteredDeliveryAddress();

        void setReservationUi(boolean visible);

        void navigateBack();

        void showAcceptLockerPickup(boolean visible);

        void showSMSOptIn(boolean visible);

        OptInRequest getOptInRequest();

        void optIn(OptInRequest optInRequest,
                ShoppingLocationDetails locationDetails);

        void makeFulfillmentFeeRequest(ShoppingLocationDetails shoppingLocationDetails,
                FulfillmentFeeRequest feesRequest);

        void makeReservation(FulfillmentRequest request,
                ShoppingLocationDetails locationDetails);

        void showReservationProgressDialog(boolean visible);

        void showInstacartLogo(boolean visible);

        void showNoReservationMsg();

        void showInstacartErrorMsg(boolean visible);

        void showReservationNotAvailableMessage();

        void showAddressValidationProgressDialog(boolean visible);
    }

    /**
     * Also inherits afterTextChanged(Editable) from Android data binding, so a layout can route
     * text-field edits straight to the presenter.
     */
    interface Presenter
            extends TextViewBindingAdapter.AfterTextChanged
    {

        void onNewStoreSelected();

        void editAddressClicked(
                DeliveryAddress deliveryAddress);

        void changeAddressClicked();

        void checkToShowOrHideNuro();

        void addNewAddressClicked();

        void onDeliveryPartnerChecked(boolean isDeliveryPartnerSelected);

        void onAlternativeStoreFound(TaltelinStore taltelinStore);

        void onPickupSelected();

        void onLockerPickupChecked(boolean isLockerPickupSelected);

        void handleRoute();

        void makeTimeSlotsRequest();

        void onDeliverySelected(boolean isLockerPickupSelected);

        boolean hasMultipleAddresses();

        /**
         * Pairs with detachView. It hands over the view, the contact-information view model, and
         * flags for the reservation and checkout flows.
         */
        void attachViewAndViewModel(View mView, ContactInformationViewModel contactInfoViewModel,
                boolean isReservationFlow, boolean isCheckoutFlow);

        void detachView();

        void onSmsCheckBoxChanged(boolean isChecked);


        int getHeaderText();

        void onMakeReservationFailed();

        void onOptInStatusReceived();

        /**
         * Takes a plain index; OrderMethodFeeBlock in this package uses 0 for pickup and 1 for
         * delivery.
         */
        void updatePickupOrDeliverySelection(int selectedFulfillmentIndex);

        void onReservationOnlyDialogOptionSelected(boolean optionSelected);

        void onSuccessfulReservation(FulfillmentConfirmation fulfillmentConfirmation);

        /**
         * Implementations must accept null here, as the annotation declares.
         */
        void updateAddress(@Nullable DeliveryAddress deliveryAddress);

        void onReservationsReceived(ReservationsResponse reservationsResponse);

        void onDeliveryDetailsReceived(DeliveryDetailsResponse deliveryDetailsResponse);

        /**
         * Pickup and delivery times arrive through separate callbacks, so each can update its own
         * part of the screen.
         */
        void onPickupReservationTimesReceived(List<FulfillmentOption> fulfillmentOptions);

        void onDeliveryReservationTimesReceived(List<FulfillmentOption> fulfillmentOptions);

        void onFeesRetrieved(List<FeeAdjustment> feeAdjustments);

        void onTimeSelected();

        /**
         * Takes month before year; callers must keep that order because both are plain ints.
         */
        void onDateSelected(int month, int year, boolean isCustomerSelected);
    }
}
