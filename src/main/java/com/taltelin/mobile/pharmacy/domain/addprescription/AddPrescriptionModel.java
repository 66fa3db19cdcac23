package com.taltelin.mobile.pharmacy.domain.addprescription;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltelin.mobile.pharmacy.addprescription.contract.AddPrescriptionRequest;
import com.taltelin.mobile.pharmacy.addprescription.contract.AddPrescriptionRequestPatient;
import com.taltelin.mobile.pharmacy.addprescription.contract.AddPrescriptionRequestRx;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.RecentStores;
import com.taltelin.mobile.store.model.TaltelinStore;

import java.util.ArrayList;
import java.util.List;

/**
 * What the add prescription screens collect, passed from one screen to the next: the
 * prescriptions, the order type, the pickup pharmacy and time (retail) or the shipping address and
 * card (mail order), and the patient: the signed-in patient's number, or a guest's details.
 */
public class AddPrescriptionModel implements Parcelable {

    private ArrayList<AddPrescriptionDetail> prescriptions = new ArrayList<AddPrescriptionDetail>();
    private String orderType = AddPrescriptionRequest.ORDER_TYPE_RETAILORDER;
    private String facilityId;
    private TaltelinStore store;
    private RecentStores recentStores;
    private String pickupTime;
    private String cardId;
    private String shippingAddressId;
    private String patientNumber;
    private AddPrescriptionRequestPatient patient;

    public AddPrescriptionModel() {
    }

    public List<AddPrescriptionDetail> getPrescriptions() {
        return prescriptions;
    }

    /**
     * @return true if there is a prescription and each one is filled in validly.
     */
    public boolean isValid() {
        if (prescriptions.isEmpty()) {
            return false;
        }
        for (AddPrescriptionDetail prescription : prescriptions) {
            if (!prescription.isValid()) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return true if one of the prescriptions is to be filled now, so a pickup time is needed.
     */
    public boolean requiresRefill() {
        for (AddPrescriptionDetail prescription : prescriptions) {
            if (prescription.requiresRefill()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The request the add prescription service sends for this model.
     */
    public AddPrescriptionRequest toAddPrescriptionRequest() {
        AddPrescriptionRequest request = new AddPrescriptionRequest();
        request.type = orderType;
        request.facilityId = facilityId;
        request.pickupTime = pickupTime;
        request.cardId = cardId;
        request.shippingAddressId = shippingAddressId;
        request.patientNumber = patientNumber;
        request.patient = patient;
        List<AddPrescriptionRequestRx> rxs = new ArrayList<AddPrescriptionRequestRx>();
        for (AddPrescriptionDetail prescription : prescriptions) {
            rxs.add(prescription.toAddPrescriptionRequestRx());
        }
        request.prescriptions = rxs;
        return request;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    public TaltelinStore getStore() {
        return store;
    }

    public void setStore(TaltelinStore store) {
        this.store = store;
    }

    public RecentStores getRecentStores() {
        return recentStores;
    }

    public void setRecentStores(RecentStores recentStores) {
        this.recentStores = recentStores;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getShippingAddressId() {
        return shippingAddressId;
    }

    public void setShippingAddressId(String shippingAddressId) {
        this.shippingAddressId = shippingAddressId;
    }

    /**
     * The signed-in patient the prescriptions are for; null for a guest.
     */
    public String getPatientNumber() {
        return patientNumber;
    }

    public void setPatientNumber(String patientNumber) {
        this.patientNumber = patientNumber;
    }

    /**
     * The details a guest entered; null for a signed-in patient.
     */
    public AddPrescriptionRequestPatient getPatient() {
        return patient;
    }

    public void setPatient(AddPrescriptionRequestPatient patient) {
        this.patient = patient;
    }

    public String getFirstName() {
        return patient == null ? null : patient.firstName;
    }

    public String getLastName() {
        return patient == null ? null : patient.lastName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(prescriptions);
        dest.writeString(orderType);
        dest.writeString(facilityId);
        dest.writeParcelable(store, flags);
        dest.writeParcelable(recentStores, flags);
        dest.writeString(pickupTime);
        dest.writeString(cardId);
        dest.writeString(shippingAddressId);
        dest.writeString(patientNumber);
        dest.writeParcelable(patient, flags);
    }

    protected AddPrescriptionModel(Parcel in) {
        in.readTypedList(prescriptions, AddPrescriptionDetail.CREATOR);
        orderType = in.readString();
        facilityId = in.readString();
        store = in.readParcelable(TaltelinStore.class.getClassLoader());
        recentStores = in.readParcelable(RecentStores.class.getClassLoader());
        pickupTime = in.readString();
        cardId = in.readString();
        shippingAddressId = in.readString();
        patientNumber = in.readString();
        patient = in.readParcelable(AddPrescriptionRequestPatient.class.getClassLoader());
    }

    public static final Parcelable.Creator<AddPrescriptionModel> CREATOR = new Parcelable.Creator<AddPrescriptionModel>() {
        @Override
        public AddPrescriptionModel createFromParcel(Parcel source) {
            return new AddPrescriptionModel(source);
        }

        @Override
        public AddPrescriptionModel[] newArray(int size) {
            return new AddPrescriptionModel[size];
        }
    };
}
