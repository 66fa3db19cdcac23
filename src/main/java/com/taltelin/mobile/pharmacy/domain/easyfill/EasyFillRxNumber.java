/*
 * Carries one prescription number plus a call-doctor flag held as the string "Y" or "N",
 * serialized to JSON and passed between Android components as a Parcelable. The static helpers
 * turn the text typed into a list of rx number views into either these objects or plain strings.
 */
package com.taltelin.mobile.pharmacy.domain.easyfill;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.pharmacy.domain.ui.RxNumberView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class EasyFillRxNumber implements Parcelable {

    public static final Parcelable.Creator<EasyFillRxNumber> CREATOR = new Creator<EasyFillRxNumber>() {
            @Override
            public EasyFillRxNumber createFromParcel(Parcel source) {
                return new EasyFillRxNumber(source);
            }

            @Override
            public EasyFillRxNumber[] newArray(int size) {
                return new EasyFillRxNumber[size];
            }
        };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes rxNumber then callDoctor; the parcel constructor reads them back in this same order,
     * so the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.rxNumber);
        dest.writeString(this.callDoctor);
    }

    protected EasyFillRxNumber(Parcel in) {

        this.rxNumber = in.readString();
        this.callDoctor = in.readString();
    }

    /**
     * Defaults to "N" and is sent under the JSON key "isCallDoctor", while rxNumber is sent under
     * its own field name.
     */
    @Expose
    @SerializedName("isCallDoctor")
    private String callDoctor = "N";

    @Expose
    private String rxNumber;

    public EasyFillRxNumber(String rxNumber) {
        this.rxNumber = rxNumber;
    }

    /**
     * A false flag leaves the default "N" in place; only true sets "Y".
     */
    public EasyFillRxNumber(String rxNumber, boolean isCallDoctor) {
        this.rxNumber = rxNumber;
        if (isCallDoctor) {
            this.callDoctor = "Y";
        }
    }

    /**
     * Stores the flag string as given, with no check that it is "Y" or "N".
     */
    public EasyFillRxNumber(String rxNumber, String callDoctor) {
        this.rxNumber = rxNumber;
        this.callDoctor = callDoctor;
    }

    public String getCallDoctor() {
        return callDoctor;
    }

    public void setCallDoctor(String callDoctor) {
        this.callDoctor = callDoctor;
    }

    public String getRxNumber() {
        return rxNumber;
    }

    /**
     * Produces one entry per view in view order, trimming the typed text, so " 1234 " becomes
     * "1234" and an empty field becomes an entry with an empty number.
     */
    public static List<EasyFillRxNumber> buildListOfRxNumbers(List<RxNumberView> views) {
        List<EasyFillRxNumber> listToAdd = new LinkedList<EasyFillRxNumber>();
        for (RxNumberView thisView : views) {
            listToAdd.add(new EasyFillRxNumber(thisView.getRxNumberEditText().getText().toString().trim()));
        }
        return listToAdd;
    }

    /**
     * Same trimming as above, but returns the bare strings in an ArrayList.
     */
    public static ArrayList<String> buildArrayListOfRxNumbers(List<RxNumberView> views) {
        ArrayList<String> listToAdd = new ArrayList<String>();
        for (RxNumberView thisView : views) {
            listToAdd.add(thisView.getRxNumberEditText().getText().toString().trim());
        }
        return listToAdd;
    }

    }
