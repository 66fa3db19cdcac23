/*
 * Stand-in for the Salesforce Marketing Cloud SDK's push message (see MarketingCloudSdk).
 */
package com.salesforce.marketingcloud.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NotificationMessage implements Parcelable {

    private final String alert;
    private final String url;
    private final Map<String, String> customKeys;

    public NotificationMessage(String alert, String url, Map<String, String> customKeys) {
        this.alert = alert;
        this.url = url;
        this.customKeys = customKeys == null ? new HashMap<String, String>() : new HashMap<>(customKeys);
    }

    public String alert() {
        return alert;
    }

    public String url() {
        return url;
    }

    public Map<String, String> customKeys() {
        return Collections.unmodifiableMap(customKeys);
    }

    /** Puts the message into an intent, where extractMessage finds it. */
    public android.content.Intent putInto(android.content.Intent intent) {
        return intent.putExtra(NotificationManager.EXTRA_MESSAGE, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alert);
        dest.writeString(url);
        dest.writeInt(customKeys.size());
        for (Map.Entry<String, String> entry : customKeys.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public static final Creator<NotificationMessage> CREATOR = new Creator<NotificationMessage>() {
        @Override
        public NotificationMessage createFromParcel(Parcel in) {
            String alert = in.readString();
            String url = in.readString();
            int size = in.readInt();
            Map<String, String> keys = new HashMap<>();
            for (int i = 0; i < size; i++) {
                keys.put(in.readString(), in.readString());
            }
            return new NotificationMessage(alert, url, keys);
        }

        @Override
        public NotificationMessage[] newArray(int size) {
            return new NotificationMessage[size];
        }
    };
}
