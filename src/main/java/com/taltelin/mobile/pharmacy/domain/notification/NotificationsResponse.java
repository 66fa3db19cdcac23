/*
 * Wraps the top-level notifications payload, a list of NotificationsForPatient read from the
 * "userNotifications" JSON key. It can be passed between components as a Parcelable.
 */
package com.taltelin.mobile.pharmacy.domain.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationsResponse implements Parcelable {

    @SerializedName("userNotifications")
    @Expose
    private List<NotificationsForPatient> userNotifications = null;

    public NotificationsResponse(List<NotificationsForPatient> userNotifications) {
        this.userNotifications = userNotifications;
    }

    public List<NotificationsForPatient> getUserNotifications() {
        return userNotifications;
    }

    public void setUserNotifications(List<NotificationsForPatient> userNotifications) {
        this.userNotifications = userNotifications;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores the elements without class names and relies on the reader to
        // supply NotificationsForPatient.CREATOR. The constructor below does that, so both sides
        // must name the same element type.
        dest.writeTypedList(this.userNotifications);
    }

    protected NotificationsResponse(Parcel in) {
        // Rebuilds the list as a new ArrayList, calling the element CREATOR once for each stored
        // entry.
        this.userNotifications = in.createTypedArrayList(NotificationsForPatient.CREATOR);
    }

    public static final Parcelable.Creator<NotificationsResponse> CREATOR = new Parcelable.Creator<NotificationsResponse>() {
        @Override
        public NotificationsResponse createFromParcel(Parcel source) {
            return new NotificationsResponse(source);
        }

        @Override
        public NotificationsResponse[] newArray(int size) {
            return new NotificationsResponse[size];
        }
    };
}
