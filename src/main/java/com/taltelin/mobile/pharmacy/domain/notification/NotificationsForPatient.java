/*
 * Holds one patient's entry in a notifications payload: strings that identify the user and the
 * patient, the relationship type and status, and that patient's list of NotificationsItem objects.
 * Gson fills the fields from the JSON keys named in each @SerializedName. The Parcelable side lets
 * the object travel in an Intent or Bundle. writeToParcel and the Parcel constructor must handle
 * the six fields in the same order, because a Parcel carries no field names.
 */
package com.taltelin.mobile.pharmacy.domain.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NotificationsForPatient implements Parcelable {

    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("patientNumber")
    @Expose
    private String patientNumber;

    @SerializedName("patientName")
    @Expose
    private String patientName;

    @SerializedName("relationshipType")
    @Expose
    private String relationshipType;

    @SerializedName("relationshipStatus")
    @Expose
    private String relationshipStatus;

    /**
     * The list goes through a Parcel with writeList, which tags each element by type, so
     * NotificationsItem must be a type that Parcel.writeValue accepts, such as a Parcelable.
     */
    @SerializedName("notifications")
    @Expose
    private List<NotificationsItem> notifications = null;

    /**
     * Stores the given list reference directly, so the caller and this object share the same list.
     */
    public NotificationsForPatient(String userId, String patientNumber, String patientName,
                                   String relationshipType, String relationshipStatus,
                                   List<NotificationsItem> notifications) {
        this.userId = userId;
        this.patientNumber = patientNumber;
        this.patientName = patientName;
        this.relationshipType = relationshipType;
        this.relationshipStatus = relationshipStatus;
        this.notifications = notifications;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPatientNumber() {
        return patientNumber;
    }

    public void setPatientNumber(String patientNumber) {
        this.patientNumber = patientNumber;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getRelationshipType() {
        return relationshipType;
    }

    public void setRelationshipType(String relationshipType) {
        this.relationshipType = relationshipType;
    }

    public String getRelationshipStatus() {
        return relationshipStatus;
    }

    public void setRelationshipStatus(String relationshipStatus) {
        this.relationshipStatus = relationshipStatus;
    }

    public List<NotificationsItem> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<NotificationsItem> notifications) {
        this.notifications = notifications;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five strings go first, then the list, and the Parcel constructor reads them in
        // exactly this sequence. A new field must be added at the same position in both methods.
        dest.writeString(this.userId);
        dest.writeString(this.patientNumber);
        dest.writeString(this.patientName);
        dest.writeString(this.relationshipType);
        dest.writeString(this.relationshipStatus);
        dest.writeList(this.notifications);
    }

    protected NotificationsForPatient(Parcel in) {
        this.userId = in.readString();
        this.patientNumber = in.readString();
        this.patientName = in.readString();
        this.relationshipType = in.readString();
        this.relationshipStatus = in.readString();
        // A fresh ArrayList is created before readList fills it, so an unparcelled instance always
        // holds its own non-null list. The class loader lets Parcel resolve NotificationsItem when
        // it rebuilds the elements.
        this.notifications = new ArrayList<>();
        in.readList(this.notifications, NotificationsItem.class.getClassLoader());
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel, and newArray
     * serves typed-array reads.
     */
    public static final Parcelable.Creator<NotificationsForPatient> CREATOR = new Parcelable.Creator<NotificationsForPatient>() {
        @Override
        public NotificationsForPatient createFromParcel(Parcel source) {
            return new NotificationsForPatient(source);
        }

        @Override
        public NotificationsForPatient[] newArray(int size) {
            return new NotificationsForPatient[size];
        }
    };
}
