package com.taltelin.mobile.pharmacy.domain.easyfill;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A message the pharmacy services attach to a prescription for the user to read, with its alert
 * type ("success", "alert", "error", ...).
 */
public class HumanReadableMessage implements Parcelable {

    @Expose
    private String alertType;

    @Expose
    private String messageText;

    public HumanReadableMessage(String alertType, String messageText) {
        this.alertType = alertType;
        this.messageText = messageText;
    }

    public String getAlertType() {
        return alertType;
    }

    public String getMessageText() {
        return messageText;
    }

    /**
     * The spoken form of the alert and error messages, e.g. "Alert. Too soon to refill. "; other
     * messages are not spoken.
     */
    public static String generateAccessibilityMessage(List<HumanReadableMessage> messages) {
        StringBuilder spoken = new StringBuilder();
        if (messages != null) {
            for (HumanReadableMessage message : messages) {
                if ("alert".equalsIgnoreCase(message.getAlertType())) {
                    spoken.append("Alert. ").append(message.getMessageText()).append(". ");
                } else if ("error".equalsIgnoreCase(message.getAlertType())) {
                    spoken.append("Error. ").append(message.getMessageText()).append(". ");
                }
            }
        }
        return spoken.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alertType);
        dest.writeString(messageText);
    }

    protected HumanReadableMessage(Parcel in) {
        alertType = in.readString();
        messageText = in.readString();
    }

    public static final Parcelable.Creator<HumanReadableMessage> CREATOR = new Parcelable.Creator<HumanReadableMessage>() {
        @Override
        public HumanReadableMessage createFromParcel(Parcel source) {
            return new HumanReadableMessage(source);
        }

        @Override
        public HumanReadableMessage[] newArray(int size) {
            return new HumanReadableMessage[size];
        }
    };
}
