/*
 * Describes a prescriber: name details in PersonInfo, a PhoneNumber, an Address and a numeric
 * prescriber number, with Gson using the field names as JSON keys. NewPrescriptionTransaction
 * nests one. The Parcel layout is phoneNumber, address, prescriberNumber, personInfo, which
 * differs from the declaration order. Only the agreement between writeToParcel and the Parcel
 * constructor matters.
 */
package com.taltelin.mobile.pharmacy.domain.prescription;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.pharmacy.domain.PhoneNumber;
import com.taltelin.mobile.pharmacy.domain.patient.PersonInfo;
import com.taltelin.mobile.store.model.Address;

public class Prescriber implements Parcelable {

    @Expose
    private PersonInfo personInfo;

    @Expose
    private PhoneNumber phoneNumber;

    @Expose
    private Address address;

    /**
     * A boxed Long, so the number can be absent, which a primitive long could not express.
     */
    @Expose
    private Long prescriberNumber;

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public Long getPrescriberNumber() {
        return prescriberNumber;
    }

    public void setPrescriberNumber(Long prescriberNumber) {
        this.prescriberNumber = prescriberNumber;
    }

    public PersonInfo getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(PersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Prescriber() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.phoneNumber, flags);
        dest.writeParcelable(this.address, flags);
        // writeValue tags the value with its type, so both null and a Long survive the round trip;
        // readValue below returns the same kind of value.
        dest.writeValue(this.prescriberNumber);
        dest.writeParcelable(this.personInfo, flags);
    }

    protected Prescriber(Parcel in) {
        this.phoneNumber = in.readParcelable(PhoneNumber.class.getClassLoader());
        this.address = in.readParcelable(Address.class.getClassLoader());
        // The cast holds because this slot was produced only by writeValue of this Long field.
        this.prescriberNumber = (Long) in.readValue(Long.class.getClassLoader());
        this.personInfo = in.readParcelable(PersonInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<Prescriber> CREATOR = new Parcelable.Creator<Prescriber>() {
        @Override
        public Prescriber createFromParcel(Parcel source) {
            return new Prescriber(source);
        }

        @Override
        public Prescriber[] newArray(int size) {
            return new Prescriber[size];
        }
    };
}
