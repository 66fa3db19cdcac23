package com.taltelin.mobile.customerfeedback.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.util.StringUtil;
import com.taltelin.mobile.util.app.GeneralUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * @brief Domain object for Customer Service.
 */
public class CustomerService {

    /**
     * Minimum number of non-blank characters required in customer comment.
     */
    public static final int CUSTOMER_COMMENT_NON_BLANK_CHARACTERS_REQUIRED = 5;

    /**
     * Channel to be pre-defined as Mobile.
     */
    @Expose
    @SerializedName("channel")
    public final String channel = "mobile";

    /**
     * Customer first name.
     */
    @Expose
    @SerializedName("firstName")
    public final String customerFirstName;

    /**
     * Customer last name.
     */
    @Expose
    @SerializedName("lastName")
    public final String customerLastName;

    /**
     * Customer email address.
     */
    @Expose
    @SerializedName("customerEmailAddress")
    public final String customerEmailAddress;

    /**
     * Customer subject.
     */
    @Expose
    @SerializedName("reasonCode")
    public final String customerSubject;

    /**
     * Customer comment.
     */
    @Expose
    @SerializedName("comment")
    public final String customerComment;

    /**
     * Customer's device information.
     */
    @Expose
    @SerializedName("deviceInfo")
    public final CustomerFeedbackDeviceInformation customerDeviceInformation;

    /**
     * Customer's phone number.
     */
    @Expose
    @SerializedName("phone")
    public final String customerPhoneNumber;

    /**
     * Customer's card number.
     */
    @Expose
    @SerializedName("loyaltyCardIdentifier")
    public final String customerCardNumber;

    /**
     * Customer's Taltelin store information.
     */
    @Expose
    @SerializedName("store")
    public final CustomerTaltelinStore customerTaltelinStore;

    /**
     * Creates the domain object for Customer Service
     * 
     * @param pCustomerFirstName
     * @param pCustomerLastName
     * @param pCustomerEmailAddress
     * @param pCustomerSubject
     * @param pCustomerComment
     * @param pCustomerDeviceInformation
     */
    public CustomerService(
            String pCustomerFirstName,
            String pCustomerLastName,
            String pCustomerEmailAddress,
            String pCustomerSubject,
            String pCustomerComment,
            CustomerFeedbackDeviceInformation pCustomerDeviceInformation,
            String pCustomerPhoneNumber,
            String pCustomerCardNumber,
            TaltelinStore pCustomerTaltelinStore) {
        // The store is copied into the nested CustomerTaltelinStore so only street, city and state
        // are serialized; a null store stays null and is left out of the JSON.
        super();
        this.customerFirstName = pCustomerFirstName;
        this.customerLastName = pCustomerLastName;
        this.customerEmailAddress = pCustomerEmailAddress;
        this.customerSubject = pCustomerSubject;
        this.customerComment = pCustomerComment;
        this.customerDeviceInformation = pCustomerDeviceInformation;
        this.customerPhoneNumber = pCustomerPhoneNumber;
        this.customerCardNumber = pCustomerCardNumber;
        this.customerTaltelinStore = 
                pCustomerTaltelinStore != null ? new CustomerTaltelinStore(pCustomerTaltelinStore) : null;
    }

    /**
     * Validates whether a customer first name is valid (not empty, not blank and basic ASCII).
     *
     * @param pFirstName
     * @return true if valid, else false.
     */
    public static boolean isCustomerFirstNameValid(String pFirstName) {
        // A whitespace-only name such as "   " passes isEmpty but fails the "\\s+" match, so blank
        // names are rejected here.
        return !StringUtils.isEmpty(pFirstName) && !pFirstName.matches("\\s+")
                && StringUtil.isBasicAscii(pFirstName);
    }

    /**
     * Validates whether a customer last name is valid (not empty, not blank and basic ASCII).
     *
     * @param pLastName
     * @return true if valid, else false.
     */
    public static boolean isCustomerLastNameValid(String pLastName) {
        // Same rule as the first name: empty, all-whitespace or non-basic-ASCII input is invalid.
        return !StringUtils.isEmpty(pLastName) && !pLastName.matches("\\s+")
                && StringUtil.isBasicAscii(pLastName);
    }

    /**
     * Validates whether a customer email is valid (conforms to email pattern and basic ASCII).
     *
     * @param pEmail
     * @return true if valid, else false.
     */
    public static boolean isCustomerEmailAddressValid(String pEmail) {
        // Both checks must pass; a pattern-valid address with non-ASCII characters is still
        // rejected.
        return GeneralUtil.validateEmailAddress(pEmail, 0)
                && StringUtil.isBasicAscii(pEmail);
    }

    /**
     * Validates whether the customer's feedback subject is valid (not empty).
     *
     * @param pFeedbackSubject
     * @return true if valid, else false;
     */
    public static boolean isCustomerFeedbackSubjectValid(String pFeedbackSubject) {
        // Only emptiness is checked, so a whitespace-only subject counts as valid.
        return !StringUtils.isEmpty(pFeedbackSubject);
    }

    /**
     * Validates whether the customer's comment is valid (not empty, pure ASCII, and contains a
     * minimum number of non-whitespace characters).
     *
     * @param pFeedbackComment
     * @return true if valid, else false;
     */
    public static boolean isCustomerFeedbackCommentValid(String pFeedbackComment) {
        // The comment needs at least five non-whitespace characters, so "a b c d" (four) fails
        // while "abcde" passes.
        return !StringUtils.isEmpty(pFeedbackComment) && StringUtil.isBasicAscii(pFeedbackComment)
                && GeneralUtil.containsMinimumNonWhitespace(pFeedbackComment, CUSTOMER_COMMENT_NON_BLANK_CHARACTERS_REQUIRED);
    }


    /**
     * Prepares the phone number string for sending to Service by removing any non-numeric
     * characters and dropping the first digit of an 11-digit number.
     *
     * @param pPhoneNumberString
     * @return String worthy to be send to service.
     */
    public static String preparePhoneNumberForServiceCall(String pPhoneNumberString) {
        // Null and empty input are returned unchanged rather than normalized.
        if (!StringUtils.isEmpty(pPhoneNumberString)) {
            // Every non-digit is stripped, so "(513) 555-0100" becomes "5135550100".
            String tempPhoneNumberString = pPhoneNumberString.replaceAll("\\D", "");
            // Only an 11-digit result loses its first digit, for example "15135550100" becomes
            // "5135550100"; any other length is sent as is.
            if (tempPhoneNumberString.length() == 11) {
                // assuming leading number 1 is country code
                return tempPhoneNumberString.substring(1);
            } else {
                return tempPhoneNumberString;
            }
        } else {
            return pPhoneNumberString;
        }
    }

    /**
     * Compares every serialized field, including the constant channel, so two requests are equal
     * only if they would encode the same.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CustomerService that = (CustomerService) o;

        // Each field is compared null-safely: two nulls match, one null never matches a value.
        if (customerFirstName != null ? !customerFirstName.equals(that.customerFirstName) : that.customerFirstName != null) {
            return false;
        }
        if (customerLastName != null ? !customerLastName.equals(that.customerLastName) : that.customerLastName != null) {
            return false;
        }
        if (customerEmailAddress != null ? !customerEmailAddress.equals(that.customerEmailAddress) : that.customerEmailAddress != null) {
            return false;
        }
        if (customerSubject != null ? !customerSubject.equals(that.customerSubject) : that.customerSubject != null) {
            return false;
        }
        if (customerComment != null ? !customerComment.equals(that.customerComment) : that.customerComment != null) {
            return false;
        }
        if (customerDeviceInformation != null ? !customerDeviceInformation.equals(that.customerDeviceInformation) : that.customerDeviceInformation != null) {
            return false;
        }
        if (customerPhoneNumber != null ? !customerPhoneNumber.equals(that.customerPhoneNumber) : that.customerPhoneNumber != null) {
            return false;
        }
        if (customerCardNumber != null ? !customerCardNumber.equals(that.customerCardNumber) : that.customerCardNumber != null) {
            return false;
        }
        // The nested store class compares street, city and state, so two separately built store
        // copies with the same address compare equal.
        if (customerTaltelinStore != null ? !customerTaltelinStore.equals(that.customerTaltelinStore) : that.customerTaltelinStore != null) {
            return false;
        }
        return channel.equals(that.channel);

    }

    /**
     * Uses the same fields as equals, in a fixed order, with null counted as 0, so equal objects
     * hash alike.
     */
    @Override
    public int hashCode() {
        int result = customerFirstName != null ? customerFirstName.hashCode() : 0;
        result = 31 * result + (customerLastName != null ? customerLastName.hashCode() : 0);
        result = 31 * result + (customerEmailAddress != null ? customerEmailAddress.hashCode() : 0);
        result = 31 * result + (customerSubject != null ? customerSubject.hashCode() : 0);
        result = 31 * result + (customerComment != null ? customerComment.hashCode() : 0);
        result = 31 * result + (customerDeviceInformation != null ? customerDeviceInformation.hashCode() : 0);
        result = 31 * result + (customerPhoneNumber != null ? customerPhoneNumber.hashCode() : 0);
        result = 31 * result + (customerCardNumber != null ? customerCardNumber.hashCode() : 0);
        result = 31 * result + (customerTaltelinStore != null ? customerTaltelinStore.hashCode() : 0);
        result = 31 * result + channel.hashCode();
        return result;
    }

    /**
     * Domain object CustomerTaltelinStore
     * 
     * Contains the Taltelin store information that will be passed to the Customer Comment service.
     * 
     */
    private class CustomerTaltelinStore {

        /**
         * The Street address for customer's Taltelin store.
         */
        @Expose
        public final String addressLine1;

        /**
         * The city for customer's Taltelin store.
         */
        @Expose
        public final String city;

        /**
         * The state for customer's Taltelin store.
         */
        @Expose
        public final String state;

        /**
         * The store must have a non-null address, or reading it throws here.
         */
        public CustomerTaltelinStore(TaltelinStore pCustomerTaltelinStore) {
            this.addressLine1 = pCustomerTaltelinStore.getAddress().getStreetAddress();
            this.city = pCustomerTaltelinStore.getAddress().getCity();
            this.state = pCustomerTaltelinStore.getAddress().getState();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            CustomerTaltelinStore that = (CustomerTaltelinStore) o;

            if (addressLine1 != null ? !addressLine1.equals(that.addressLine1) : that.addressLine1 != null) {
                return false;
            }
            if (city != null ? !city.equals(that.city) : that.city != null) {
                return false;
            }
            return state != null ? state.equals(that.state) : that.state == null;
        }

        @Override
        public int hashCode() {
            int result = addressLine1 != null ? addressLine1.hashCode() : 0;
            result = 31 * result + (city != null ? city.hashCode() : 0);
            result = 31 * result + (state != null ? state.hashCode() : 0);
            return result;
        }
    }

}
