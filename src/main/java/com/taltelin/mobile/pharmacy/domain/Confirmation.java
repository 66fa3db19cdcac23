package com.taltelin.mobile.pharmacy.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillQueryResponse;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillResponse;
import com.taltelin.mobile.pharmacy.domain.refills.RefillsOrderSummaryResponse;
import com.taltelin.mobile.pharmacy.domain.refills.RefillsSubmitOrderStatusSummaryResponse;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.PharmacyDTO;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.Hours;
import com.taltelin.mobile.store.model.TaltelinStore;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Class to hold confirmation details
 */
public class Confirmation implements Parcelable {

    public final String localName;

    public final Address address;

    public final String phoneNumber;

    public final List<Hours> hours;

    /**
     * Builds a Confirmation object from an EasyFillQueryResponse.
     * @param eqr the EasyFillQueryResponse
     * @param efr the EasyFillResponse (not used)
     * @return the Confirmation object from the EasyFill Response
     */
    public static Confirmation buildConfirmation(
            EasyFillQueryResponse eqr, EasyFillResponse efr) {
        // Every link in this chain is dereferenced without a null check, so a response missing its
        // details, pharmacy or legal name throws a NullPointerException here. The efr argument is
        // never read.
        String localName = eqr // local name
                .getEasyFillDetails()
                .getPharmacy()
                .getPharmacyLegalName()
                .toString();
        Address address = eqr // address
                .getEasyFillDetails()
                .getPharmacy()
                .getAddress();
        String phoneNumber = eqr // phone number
                .getEasyFillDetails()
                .getPharmacy()
                .getPhoneNumber()
                .getFormattedPhoneNumber();
        // Pharmacy schedule hours are converted to the store Hours type so both builders hand the
        // same list type to the constructor.
        List<Hours> hours = TaltelinStore.convertPharmacyHoursToTaltelinStoreHours(
                eqr // pharmacy opening hours
                        .getEasyFillDetails()
                        .getPharmacy()
                        .getPharmacySchedule()
                        .getPharmacyOperationHours());
        
        return new Confirmation(
                localName,
                address,
                phoneNumber,
                hours);
    }

    
    /**
     * Builds confirmation for store navigation from the refill history list.
     * @param records - refill list record (required for getting pharmacy address).
     * @param refillOrderStatusSummaryResponse - refill order status detail response.
     * @return object for confirming navigation to pharmacy option.
     */
    public static Confirmation buildConfirmationForRefillFromList(
            RefillsOrderSummaryResponse records,
            RefillsSubmitOrderStatusSummaryResponse refillOrderStatusSummaryResponse) {

        // Only the records response is read. The order status summary argument is accepted but
        // never used.
        final PharmacyDTO pharmacyInfo = records.getPharmacy();
        
        // As in buildConfirmation, a null pharmacy, legal name, phone number or schedule throws,
        // because nothing on the chain is checked.
        final String localName = pharmacyInfo // store name
                .getPharmacyLegalName()
                .toString();
        final Address address = pharmacyInfo // store address
                .getAddress();
        final String phoneNumber = pharmacyInfo // store phone number
                .getPhoneNumber()
                .getFormattedPhoneNumber();
        final List<Hours> hours = TaltelinStore.convertPharmacyHoursToTaltelinStoreHours(
                pharmacyInfo.getPharmacySchedule().getPharmacyOperationHours());
        
        return new Confirmation(localName, address, phoneNumber, hours);
    }
    
    /**
     * Constructor for Confirmation class
     * 
     * @param localName
     *            name of the store this confirmation is for
     * @param address
     *            the address of the store this confirmation is for
     * @param phoneNumber
     *            the phone number of the store this confirmation is for
     * @param hours
     *            the hours of the store this confirmation is for
     */
    public Confirmation(String localName, Address address, String phoneNumber, List<Hours> hours) {
        // The hours list is stored as given, not copied, so later changes to the caller's list
        // show through getHours().
        this.localName = localName;
        this.address = address;
        this.phoneNumber = phoneNumber;
        this.hours = hours;
    }

    /**
     * Converts a Confirmation object to a TaltelinStore object
     * 
     * @param confirmation
     *            the Confirmation object for conversion
     * @return the TaltelinStore object representation of this Confirmation
     */
    public static TaltelinStore convertConfirmationToTaltelinStore(Confirmation confirmation) {
        // There are a lot of things in TaltelinStore that we care nothing about
        // for Confirmation so we populate them as such.
        return new TaltelinStore(
                null,
                null,
                null,
                null,
                0D,
                confirmation.getLocalName(),
                "",
                false,
                "",
                confirmation.getPhoneNumber(),
                confirmation.getAddress(),
                Collections.emptyList(),
                confirmation.getHours() == null
                        ? Collections.singletonList(
                                new Hours(
                                        "no hours available",
                                        "no hours available"))
                        : confirmation.getHours(),
                                new HashSet<>(),
                                Collections.emptyList(),
                                null,
                                false,
                                "",
                                "",
                                "",
                                "",
                                "",
                                false);
    }

    
    /**
     * @return the localName
     */
    public String getLocalName() {
        return localName;
    }


    /**
     * @return the address
     */
    public Address getAddress() {
        return address;
    }


    /**
     * @return the phoneNumber
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }


    /**
     * @return the hours
     */
    public List<Hours> getHours() {
        return hours;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in Confirmation(Parcel): name, address, phone,
        // hours. Reordering either side corrupts every later field.
        dest.writeString(localName);
        dest.writeParcelable(address, flags);
        dest.writeString(phoneNumber);
        // writeTypedList writes a marker for a null list, and createTypedArrayList reads that back
        // as null, so null hours survive a round trip.
        dest.writeTypedList(hours);
    }

    /**
     * Android finds this field by its exact name and type to recreate the object, so it must stay
     * public static final and named CREATOR.
     */
    public static final Parcelable.Creator<Confirmation> CREATOR = new Parcelable.Creator<Confirmation>() {
        public Confirmation createFromParcel(Parcel source) {
            return new Confirmation(source);
        }

        public Confirmation[] newArray(int size) {
            return new Confirmation[size];
        }
    };

    /**
     * Part of the parcelable creation process, don't move
     * 
     * @param source
     *            the stream from which to get the values
     */
    protected Confirmation(Parcel source) {
        // Reads run in the same order as writeToParcel. Address is read with its own class loader
        // so the nested Parcelable can be resolved.
        localName = source.readString();
        address = source.readParcelable(Address.class.getClassLoader());
        phoneNumber = source.readString();
        hours = source.createTypedArrayList(Hours.CREATOR);
    }
}
