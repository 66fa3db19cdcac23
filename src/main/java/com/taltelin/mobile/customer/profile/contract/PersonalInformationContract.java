package com.taltelin.mobile.customer.profile.contract;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.customer.profile.model.PersonalInformation;
import com.taltelin.mobile.store.model.Address;

/**
 * The body of a personal information update: names, phone numbers and the home and delivery
 * addresses. A field left null is not changed by the service.
 */
public class PersonalInformationContract {

    @Expose
    public final String firstName;

    @Expose
    public final String lastName;

    @Expose
    public final String homePhoneNumber;

    @Expose
    public final String mobilePhoneNumber;

    @Expose
    public final Address homeAddress;

    @Expose
    public final Address deliveryAddress;

    public PersonalInformationContract(String firstName, String lastName, String homePhoneNumber,
            String mobilePhoneNumber, Address homeAddress, Address deliveryAddress) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.homePhoneNumber = homePhoneNumber;
        this.mobilePhoneNumber = mobilePhoneNumber;
        this.homeAddress = homeAddress;
        this.deliveryAddress = deliveryAddress;
    }

    public static PersonalInformationContract fromModel(PersonalInformation model) {
        return new PersonalInformationContract(model.getFirstName(), model.getLastName(),
                model.getHomePhoneNumber(), model.getMobilePhoneNumber(), model.getHomeAddress(),
                model.getDeliveryAddress());
    }
}
