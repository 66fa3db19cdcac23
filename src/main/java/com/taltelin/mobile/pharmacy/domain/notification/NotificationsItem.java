package com.taltelin.mobile.pharmacy.domain.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one pharmacy notification of a patient (its type, e.g. "READY_FOR_PICKUP" or
 * "SHIPMENT", its message and a link), also passed between Android components as a Parcelable.
 * The patient's name is not part of the answer: it is copied from the patient's notifications
 * when the list is flattened.
 */
public class NotificationsItem implements Parcelable {

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("url")
    @Expose
    private String url;

    private String patientName;

    public NotificationsItem(String type, String message, String url) {
        this.type = type;
        this.message = message;
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.message);
        dest.writeString(this.url);
        dest.writeString(this.patientName);
    }

    protected NotificationsItem(Parcel in) {
        this.type = in.readString();
        this.message = in.readString();
        this.url = in.readString();
        this.patientName = in.readString();
    }

    public static final Parcelable.Creator<NotificationsItem> CREATOR = new Parcelable.Creator<NotificationsItem>() {
        @Override
        public NotificationsItem createFromParcel(Parcel source) {
            return new NotificationsItem(source);
        }

        @Override
        public NotificationsItem[] newArray(int size) {
            return new NotificationsItem[size];
        }
    };
}
