package com.taltelin.mobile.customer.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltelin.mobile.store.model.Address;

import java.util.Objects;

/**
 * A customer's contact information: names, phone numbers and the home and delivery addresses, as
 * the contact info screens show and edit it.
 */
public class PersonalInformation implements Parcelable {

    private final String firstName;
    private final String lastName;
    private final String homePhoneNumber;
    private final String mobilePhoneNumber;
    private final Address homeAddress;
    private final Address deliveryAddress;

    private PersonalInformation(Builder builder) {
        this.firstName = builder.firstName;
        this.lastName = builder.lastName;
        this.homePhoneNumber = builder.homePhoneNumber;
        this.mobilePhoneNumber = builder.mobilePhoneNumber;
        this.homeAddress = builder.homeAddress;
        this.deliveryAddress = builder.deliveryAddress;
    }

    protected PersonalInformation(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        homePhoneNumber = in.readString();
        mobilePhoneNumber = in.readString();
        homeAddress = in.readParcelable(Address.class.getClassLoader());
        deliveryAddress = in.readParcelable(Address.class.getClassLoader());
    }

    /** The contact information of a profile; its first delivery address is the delivery address. */
    public static PersonalInformation from(CustomerProfile profile) {
        return from(profile.getMobilePhoneNumber(), profile);
    }

    /** The contact information of a profile with another mobile number (empty to remove it). */
    public static PersonalInformation from(String mobilePhoneNumber, CustomerProfile profile) {
        Address delivery = profile.getAllDeliveryAddresses() != null && !profile.getAllDeliveryAddresses().isEmpty()
                ? profile.getAllDeliveryAddresses().get(0) : null;
        return new Builder()
                .setFirstName(profile.getFirstName())
                .setLastName(profile.getLastName())
                .setHomePhoneNumber(profile.getHomePhoneNumber())
                .setMobilePhoneNumber(mobilePhoneNumber)
                .setHomeAddress(profile.getHomeAddress())
                .setDeliveryAddress(delivery)
                .build();
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getHomePhoneNumber() {
        return homePhoneNumber;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public Address getHomeAddress() {
        return homeAddress;
    }

    public Address getDeliveryAddress() {
        return deliveryAddress;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PersonalInformation)) {
            return false;
        }
        PersonalInformation that = (PersonalInformation) o;
        return Objects.equals(firstName, that.firstName) && Objects.equals(lastName, that.lastName)
                && Objects.equals(homePhoneNumber, that.homePhoneNumber)
                && Objects.equals(mobilePhoneNumber, that.mobilePhoneNumber)
                && Objects.equals(homeAddress, that.homeAddress)
                && Objects.equals(deliveryAddress, that.deliveryAddress);
    }

    @Override
    public int hashCode() {
        return Objects.hash(firstName, lastName, homePhoneNumber, mobilePhoneNumber, homeAddress, deliveryAddress);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(homePhoneNumber);
        dest.writeString(mobilePhoneNumber);
        dest.writeParcelable(homeAddress, flags);
        dest.writeParcelable(deliveryAddress, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PersonalInformation> CREATOR = new Creator<PersonalInformation>() {
        @Override
        public PersonalInformation createFromParcel(Parcel in) {
            return new PersonalInformation(in);
        }

        @Override
        public PersonalInformation[] newArray(int size) {
            return new PersonalInformation[size];
        }
    };

    /** Builds a {@link PersonalInformation}; a field not set stays null. */
    public static class Builder {
        private String firstName;
        private String lastName;
        private String homePhoneNumber;
        private String mobilePhoneNumber;
        private Address homeAddress;
        private Address deliveryAddress;

        public Builder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder setHomePhoneNumber(String homePhoneNumber) {
            this.homePhoneNumber = homePhoneNumber;
            return this;
        }

        public Builder setMobilePhoneNumber(String mobilePhoneNumber) {
            this.mobilePhoneNumber = mobilePhoneNumber;
            return this;
        }

        public Builder setHomeAddress(Address homeAddress) {
            this.homeAddress = homeAddress;
            return this;
        }

        public Builder setDeliveryAddress(Address deliveryAddress) {
            this.deliveryAddress = deliveryAddress;
            return this;
        }

        public PersonalInformation build() {
            return new PersonalInformation(this);
        }
    }
}
