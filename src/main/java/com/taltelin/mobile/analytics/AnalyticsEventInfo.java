/*
 * Carries a channel name and an analytics config id to attach to events, and can be passed through
 * an Android Parcel and used as a map key. The one-argument constructor leaves the config at 0,
 * and the Parcel constructor hands what it reads to the two-argument one.
 */
package com.taltelin.mobile.analytics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Additional data to be added to an analytics event based on where in the app this event comes
 * from.
 *
 */
public class AnalyticsEventInfo implements Parcelable {

    private String mChannel;

    /**
     * Stays 0 when the one-argument constructor is used, the same value
     * AnalyticsEvent.getAnalyticsConfig returns by default.
     */
    private int mAnalyticsConfig = 0;

    public AnalyticsEventInfo(String channel) {
        mChannel = channel;
    }

    public AnalyticsEventInfo(String channel, int analyticsConfig) {
        mChannel = channel;
        mAnalyticsConfig = analyticsConfig;
    }

    /**
     * Returns the channel; there is no separate feature name field.
     */
    public String getFeatureName() {
        return mChannel;
    }

    public int getAnalyticsConfig() {
        return mAnalyticsConfig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, string then int, must match the reads in the Parcel constructor, or the
        // fields come back swapped or corrupt.
        dest.writeString(mChannel);
        dest.writeInt(mAnalyticsConfig);
    }

    public static Parcelable.Creator<AnalyticsEventInfo> CREATOR =
            new Parcelable.Creator<AnalyticsEventInfo>() {

                @Override
                public AnalyticsEventInfo createFromParcel(Parcel source) {
                    return new AnalyticsEventInfo(source);
                }

                @Override
                public AnalyticsEventInfo[] newArray(int size) {
                    return new AnalyticsEventInfo[size];
                }

            };

    private AnalyticsEventInfo(Parcel source) {
        this(source.readString(), source.readInt());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            AnalyticsEventInfo that = (AnalyticsEventInfo) o;
            if (mAnalyticsConfig != that.mAnalyticsConfig) {
                return false;
            }
            // A null channel equals only another null channel, which agrees with hashCode using 0
            // for a null channel.
            return mChannel != null ? mChannel.equals(that.mChannel) : that.mChannel == null;
        }
        return false;
    }

    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = mChannel != null ? mChannel.hashCode() : 0;
        // Example: a null channel with config 1 hashes to 31 * 0 + 1 = 1.
        result = PRIME * result + mAnalyticsConfig;
        return result;
    }
}
