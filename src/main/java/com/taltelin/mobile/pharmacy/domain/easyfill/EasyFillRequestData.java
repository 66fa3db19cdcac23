/*
 * Gson data object that bundles an easy fill query request with a store data string, a promise
 * time display string and the list of scanned prescription numbers, so the four can be serialized
 * together under the JSON keys named on each field.
 */
package com.taltelin.mobile.pharmacy.domain.easyfill;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;
import java.util.List;

public class EasyFillRequestData {

    @Expose
    @SerializedName("easyFill")
    private EasyFillQueryRequest easyFill;

    @Expose
    @SerializedName("taltelinStoreData")
    private String taltelinStoreData;

    @Expose
    @SerializedName("promiseTimeDisplay")
    private String promiseTimeDisplay;

    /**
     * Starts as an empty list, but the constructor replaces it with whatever list is passed in, so
     * it is null if the caller passes null.
     */
    @Expose
    @SerializedName("scannedPrescriptionNumbers")
    private List<String> scannedPrescriptionNumbers = new LinkedList<String>();

    /**
     * Stores each argument by reference, so later changes to the passed list are visible through
     * this object.
     */
    public EasyFillRequestData(EasyFillQueryRequest easyFill, String taltelinStoreData,
            String promiseTimeDisplay, List<String> scannedPrescriptionNumbers) {
        this.easyFill = easyFill;
        this.taltelinStoreData = taltelinStoreData;
        this.promiseTimeDisplay = promiseTimeDisplay;
        this.scannedPrescriptionNumbers = scannedPrescriptionNumbers;
    }

    public EasyFillQueryRequest getEasyFill() {
        return easyFill;
    }

    public void setEasyFill(EasyFillQueryRequest easyFill) {
        this.easyFill = easyFill;
    }

    public String getTaltelinStoreData() {
        return taltelinStoreData;
    }

    public void setTaltelinStoreData(String taltelinStoreData) {
        this.taltelinStoreData = taltelinStoreData;
    }

    public String getPromiseTimeDisplay() {
        return promiseTimeDisplay;
    }

    public void setPromiseTimeDisplay(String promiseTimeDisplay) {
        this.promiseTimeDisplay = promiseTimeDisplay;
    }

    public List<String> getScannedPrescriptionNumbers() {
        return scannedPrescriptionNumbers;
    }

    public void setScannedPrescriptionNumbers(List<String> scannedPrescriptionNumbers) {
        this.scannedPrescriptionNumbers = scannedPrescriptionNumbers;
    }

}
