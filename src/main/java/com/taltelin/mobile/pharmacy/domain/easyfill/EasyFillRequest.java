package com.taltelin.mobile.pharmacy.domain.easyfill;

import android.os.Parcelable;

import java.util.List;

/**
 * Easy fill request interface
 * 
 */
public interface EasyFillRequest extends Parcelable {

    /**
     * @return true for query only, false for submit
     */
    boolean isQuery();

    /**
     * @return list of rx number parsed
     */
    List<EasyFillRxNumber> getRxNumbers();

    /**
     * @return patient phone number
     */
    String getPatientPhoneNumber();

    /**
     * @return pharmacy phone number
     */
    String getPharmacyPhoneNumber();
}
