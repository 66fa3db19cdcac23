/*
 * Plain Gson model for prescription-transfer data. It holds a TransferPrescriptionTransaction
 * under "transferPrescriptionTransaction", plus two strings under "taltelinStoreData" and
 * "promiseTimeDisplay". It has the same shape as NewPrescriptionData, with the transfer
 * transaction in place of the new one. Like that class, it does not implement Parcelable.
 */
package com.taltelin.mobile.pharmacy.domain.prescription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferPrescriptionData {

    @Expose
    @SerializedName("transferPrescriptionTransaction")
    private TransferPrescriptionTransaction transferPrescriptionTransaction;

    @Expose
    @SerializedName("taltelinStoreData")
    private String taltelinStoreData;

    @Expose
    @SerializedName("promiseTimeDisplay")
    private String promiseTimeDisplay;


    /**
     * Stores the three values as given, with none of them checked.
     */
    public TransferPrescriptionData(TransferPrescriptionTransaction transferPrescriptionTransaction,
                               String taltelinStoreData, String promiseTimeDisplay) {
        this.transferPrescriptionTransaction = transferPrescriptionTransaction;
        this.taltelinStoreData = taltelinStoreData;
        this.promiseTimeDisplay = promiseTimeDisplay;
    }

    public TransferPrescriptionTransaction getTransferPrescriptionTransaction() {
        return transferPrescriptionTransaction;
    }

    public void setTransferPrescriptionTransaction(TransferPrescriptionTransaction transferPrescriptionTransaction) {
        this.transferPrescriptionTransaction = transferPrescriptionTransaction;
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
