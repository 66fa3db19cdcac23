/*
 * Plain Gson model for new-prescription data. It holds the NewPrescriptionTransaction under
 * "newPrescriptionTransaction", plus two strings under "taltelinStoreData" and
 * "promiseTimeDisplay". It does not implement Parcelable, even though the transaction it wraps
 * does.
 */
package com.taltelin.mobile.pharmacy.domain.prescription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewPrescriptionData {

    @Expose
    @SerializedName("newPrescriptionTransaction")
    private NewPrescriptionTransaction newPrescriptionTransaction;

    /**
     * Held as a raw string; this class neither parses nor checks its contents.
     */
    @Expose
    @SerializedName("taltelinStoreData")
    private String taltelinStoreData;

    @Expose
    @SerializedName("promiseTimeDisplay")
    private String promiseTimeDisplay;

    /**
     * Stores all three references as given, with no null checks.
     */
    public NewPrescriptionData(NewPrescriptionTransaction newPrescriptionTransaction,
                               String taltelinStoreData, String promiseTimeDisplay) {
        this.newPrescriptionTransaction = newPrescriptionTransaction;
        this.taltelinStoreData = taltelinStoreData;
        this.promiseTimeDisplay = promiseTimeDisplay;
    }

    public NewPrescriptionTransaction getNewPrescriptionTransaction() {
        return newPrescriptionTransaction;
    }

    public void setNewPrescriptionTransaction(
            NewPrescriptionTransaction newPrescriptionTransaction) {
        this.newPrescriptionTransaction = newPrescriptionTransaction;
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
}
