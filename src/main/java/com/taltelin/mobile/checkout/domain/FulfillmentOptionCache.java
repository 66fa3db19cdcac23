package com.taltelin.mobile.checkout.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * Pairs one fulfillment option with the time, in epoch milliseconds, when it was stored, so
 * callers can tell whether it is stale.
 */
public class FulfillmentOptionCache implements Parcelable {

    @Expose
    FulfillmentOption option;

    @Expose
    long lastUpdatedTime;

    /**
     * 15000 ms * 60 = 900,000 ms, i.e. 15 minutes.
     */
    private static final long FULFILLMENT_CACHE_TTL = 15000 * 60;

    /**
     * Creates a new FulfillmentOptionCache (FulfillmentOption for option and its last updated date)
     *
     * @param option       The fulfillment option
     * @param lastUpdatedTime the updated time
     */
    public FulfillmentOptionCache(FulfillmentOption option, long lastUpdatedTime) {
        this.option = option;
        this.lastUpdatedTime = lastUpdatedTime;
    }

    public FulfillmentOption getOption() {
        return option;
    }

    public long getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    /**
     * Checks if the FulfillmentOption is valid (within the past 15 minutes).
     *
     * @return True if still valid; False else.
     */
    public boolean isValid() {
        // Inclusive bound: exactly 15 minutes old is still valid. A lastUpdatedTime in the future
        // also counts as valid.
        return System.currentTimeMillis() - lastUpdatedTime <= FULFILLMENT_CACHE_TTL;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // The nested option is written with its class name, so reading it back needs
        // FulfillmentOption's class loader.
        dest.writeParcelable(option, flags);
        dest.writeLong(lastUpdatedTime);
    }

    protected FulfillmentOptionCache(Parcel in) {
        option = in.readParcelable(FulfillmentOption.class.getClassLoader());
        lastUpdatedTime = in.readLong();
    }

    public static final Creator<FulfillmentOptionCache> CREATOR = new Creator<FulfillmentOptionCache>() {
        @Override public FulfillmentOptionCache createFromParcel(Parcel source) {
            return new FulfillmentOptionCache(source);
        }

        @Override public FulfillmentOptionCache[] newArray(int size) {
            return new FulfillmentOptionCache[size];
        }
    };
}
