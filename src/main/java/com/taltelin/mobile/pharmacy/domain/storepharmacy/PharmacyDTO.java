package com.taltelin.mobile.pharmacy.domain.storepharmacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.pharmacy.domain.PhoneNumber;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.TaltelinStore;

/**
 * A pharmacy as the pharmacy services name it: its legal name, facility id and number, time zone,
 * phone number and address.
 */
public class PharmacyDTO implements Parcelable {

    @Expose
    private String pharmacyLegalName;
    @Expose
    private String facilityId;
    @Expose
    private Long facilityNum;
    @Expose
    private String pharmacyTimeZone;
    @Expose
    private PhoneNumber phoneNumber;
    @Expose
    private Address address;
    @Expose
    private PharmacyScheduleDTO pharmacySchedule;

    public PharmacyDTO() {
    }

    public PharmacyDTO(PharmacyDTO source) {
        pharmacyLegalName = source.pharmacyLegalName;
        facilityId = source.facilityId;
        facilityNum = source.facilityNum;
        pharmacyTimeZone = source.pharmacyTimeZone;
        phoneNumber = source.phoneNumber;
        address = source.address;
        pharmacySchedule = source.pharmacySchedule;
    }

    public String getPharmacyLegalName() {
        return pharmacyLegalName;
    }

    public void setPharmacyLegalName(String pharmacyLegalName) {
        this.pharmacyLegalName = pharmacyLegalName;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    public Long getFacilityNum() {
        return facilityNum;
    }

    public void setFacilityNum(Long facilityNum) {
        this.facilityNum = facilityNum;
    }

    public String getPharmacyTimeZone() {
        return pharmacyTimeZone;
    }

    public void setPharmacyTimeZone(String pharmacyTimeZone) {
        this.pharmacyTimeZone = pharmacyTimeZone;
    }

    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * @return the pharmacy's open hours of each day, or null when the service gave none.
     */
    public PharmacyScheduleDTO getPharmacySchedule() {
        return pharmacySchedule;
    }

    /**
     * The pharmacy of a store the patient chose: its facility id, name, phone and address (the
     * store gives no time zone).
     */
    public static PharmacyDTO createPharmacyFromTaltelinStore(TaltelinStore store) {
        PharmacyDTO pharmacy = new PharmacyDTO();
        pharmacy.setFacilityId(store.getFacilityId());
        pharmacy.setPharmacyLegalName(store.getVanityName() != null ? store.getVanityName() : store.getLocalName());
        if (store.getPharmacyPhoneNumber() != null) {
            pharmacy.setPhoneNumber(new PhoneNumber(store.getPharmacyPhoneNumber()));
        }
        pharmacy.setAddress(store.getAddress());
        return pharmacy;
    }

    /**
     * The pharmacy as a store, for the views that show a store's name, address and pharmacy phone.
     */
    public TaltelinStore createTaltelinStoreFromPharmacy() {
        return new TaltelinStore(null, null, facilityId, null, 0, pharmacyLegalName, null, false, null,
                phoneNumber == null ? null : phoneNumber.getFormattedPhoneNumber(), address, null, null,
                null, null, null, false, null, null, null, null, null, false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pharmacyLegalName);
        dest.writeString(facilityId);
        dest.writeValue(facilityNum);
        dest.writeString(pharmacyTimeZone);
        dest.writeParcelable(phoneNumber, flags);
        dest.writeParcelable(address, flags);
        dest.writeParcelable(pharmacySchedule, flags);
    }

    protected PharmacyDTO(Parcel in) {
        pharmacyLegalName = in.readString();
        facilityId = in.readString();
        facilityNum = (Long) in.readValue(Long.class.getClassLoader());
        pharmacyTimeZone = in.readString();
        phoneNumber = in.readParcelable(PhoneNumber.class.getClassLoader());
        address = in.readParcelable(Address.class.getClassLoader());
        pharmacySchedule = in.readParcelable(PharmacyScheduleDTO.class.getClassLoader());
    }

    public static final Creator<PharmacyDTO> CREATOR = new Creator<PharmacyDTO>() {
        @Override
        public PharmacyDTO createFromParcel(Parcel in) {
            return new PharmacyDTO(in);
        }

        @Override
        public PharmacyDTO[] newArray(int size) {
            return new PharmacyDTO[size];
        }
    };
}
