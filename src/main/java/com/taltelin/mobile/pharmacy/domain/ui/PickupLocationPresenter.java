/*
 * Fills a pickup-location card inside a layout root. The constructor looks up the name, address,
 * city-state-zip, phone label, phone number and message views once, then sends taps on the name
 * and on the phone number to a host callback. A store can be shown from a PharmacyDTO, which is
 * first turned into a TaltelinStore, or from a TaltelinStore directly; both paths make the detail
 * views visible again before writing their text and spoken descriptions.
 * displaySelectionNewLocation hides those details and shows a prompt instead.
 */
package com.taltelin.mobile.pharmacy.domain.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.PharmacyDTO;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.utils.AddressUtils;
import com.taltelin.mobile.util.app.AccessibilityUtil;

public class PickupLocationPresenter
{
    private ViewGroup pickupLocationLayoutRoot;
    private TextView pharmacyNameTextView;
    private TextView pharmacyAddressTextView;
    private TextView pharmacyCityStateZipTextView;
    private TextView pharmacyPhoneLabel;
    private TextView pharmacyPhoneNumberTextView;
    private TextView pickupLocationMessage;
    /**
     * Optional receiver of tap events; it may be set or replaced at any time after construction,
     * and taps made while it is null are dropped.
     */
    private PickupLocationPresenterHost host;

    public interface PickupLocationPresenterHost
    {
        void onLocationClicked(View view);

        void onPharmacyPhoneNumberTap(String phoneNumber);
    }

    public TextView getPharmacyNameTextView()
    {
        return pharmacyNameTextView;
    }

    public TextView getPharmacyPhoneNumberTextView()
    {
        return pharmacyPhoneNumberTextView;
    }

    public void showPickupLocationMessage()
    {
            pickupLocationMessage.setVisibility(View.VISIBLE);
    }

    public void hidePickupLocationMessage()
    {
            pickupLocationMessage.setVisibility(View.GONE);
    }

    public void setHost(PickupLocationPresenterHost host)
    {
        this.host = host;
    }
    /**
     * setupViews must run before the two listener methods, because they attach to the fields it
     * fills; if the given view has no root with this id, the root stays null and the lookups in
     * setupViews throw.
     */
    public PickupLocationPresenter(View view)
    {
        pickupLocationLayoutRoot = (ViewGroup) view.findViewById(R.id.layout_pharmacy_pickup_location_root);
        setupViews();
        addPharmacyNameClickListener();
        setupPharmacyPhoneNumberInteraction();
    }

    /**
     * Converts the pharmacy to a store first so that both overloads share setStoreLocationInfo.
     */
    public void displayPickupLocation(PharmacyDTO pharmacy) {
        setViewsToVisible();
        TaltelinStore store = pharmacy.createTaltelinStoreFromPharmacy();
        setStoreLocationInfo(store);
    }

    public void displayPickupLocation(TaltelinStore store) {
        setViewsToVisible();
        setStoreLocationInfo(store);
    }

    private void setStoreLocationInfo(TaltelinStore store) {
        pharmacyNameTextView.setText(store.getLocalName());
        pharmacyAddressTextView.setText(store.getAddress().getStreetAddress());
        pharmacyCityStateZipTextView.setText(AddressUtils.formatCityStateZip(store.getAddress()));
        // The name view's spoken description joins a localized label, the store name and the
        // address formatted for accessibility, as label + ". " + name + ". " + address.
        String finishedStoreContentDescription =
                pharmacyNameTextView.getContext().getString(R.string.pharmacy_confirmation_pickup_location_text) + ". ";
        finishedStoreContentDescription += store.getLocalName() +  ". " + AccessibilityUtil.formatAddress(store.getAddress());
        pharmacyNameTextView.setContentDescription(finishedStoreContentDescription);

        // The tap listener hands this view's text to the host, so the text must hold the bare
        // phone number.
        pharmacyPhoneNumberTextView.setText(store.getPharmacyPhoneNumber());
        pharmacyPhoneNumberTextView.setContentDescription("Pharmacy Phone . " + store.getPharmacyPhoneNumber() + "Button. ");
    }

    private void setViewsToVisible() {
        pharmacyAddressTextView.setVisibility(View.VISIBLE);
        pharmacyCityStateZipTextView.setVisibility(View.VISIBLE);
        pharmacyPhoneNumberTextView.setVisibility(View.VISIBLE);
        pharmacyPhoneLabel.setVisibility(View.VISIBLE);
    }

    /**
     * The name view stays visible so it can still be tapped to choose a location, but its content
     * description keeps whatever setStoreLocationInfo last wrote.
     */
    public void displaySelectionNewLocation() {
        pharmacyNameTextView.setText("Choose fill location");
        pharmacyAddressTextView.setVisibility(View.GONE);
        pharmacyCityStateZipTextView.setVisibility(View.GONE);
        pharmacyPhoneNumberTextView.setVisibility(View.GONE);
        pharmacyPhoneLabel.setVisibility(View.GONE);
    }

    private void setupViews() {
        setupAddress();
        setupPhoneNumber();
        pickupLocationMessage = (TextView) pickupLocationLayoutRoot.findViewById(R.id.pharmacy_auto_refill_pickup_message);
    }

    private void setupAddress()
    {
        pharmacyNameTextView = (TextView) pickupLocationLayoutRoot.findViewById(R.id.pharmacyNameId);
        pharmacyAddressTextView = (TextView) pickupLocationLayoutRoot.findViewById(R.id.pharmacyAddressId);
        pharmacyCityStateZipTextView = (TextView) pickupLocationLayoutRoot.findViewById(R.id.pharmacyCityStateZipId);
    }

    private void setupPhoneNumber()
    {
        pharmacyPhoneLabel = (TextView) pickupLocationLayoutRoot.findViewById(R.id.pharmacy_phone_label);
        pharmacyPhoneNumberTextView = (TextView) pickupLocationLayoutRoot.findViewById(R.id.pharmacyPhoneNumberId);
    }

    private void addPharmacyNameClickListener() {
        pharmacyNameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host is read when the tap happens, so a host set after construction still
                // receives the event.
                if(host != null) {
                    host.onLocationClicked(view);
                }
            }
        });
    }

    private void setupPharmacyPhoneNumberInteraction() {
        pharmacyPhoneNumberTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(host != null) {
                    host.onPharmacyPhoneNumberTap(pharmacyPhoneNumberTextView.getText().toString());
                }
            }
        });
    }
}
