/*
 * Holds the list of rewards programs that Gson reads from the JSON key summaries, and lets that
 * list travel through a Parcel. The getter and setter call it loyalty programs but read and write
 * that same field.
 */
package com.taltelin.mobile.rewards.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

public class RewardsSummaryResponse implements Parcelable {

    @Expose
    private List<RewardsProgram> summaries;

    public List<RewardsProgram> getLoyaltyPrograms() {
        return summaries;
    }

    public void setLoyaltyPrograms(List<RewardsProgram> value) {
        this.summaries = value;
    }

    public static final Parcelable.Creator<RewardsSummaryResponse> CREATOR = new Parcelable.Creator<RewardsSummaryResponse>() {
        @Override
        public RewardsSummaryResponse createFromParcel(Parcel source) {
            return new RewardsSummaryResponse(source);
        }

        @Override
        public RewardsSummaryResponse[] newArray(int size) {
            return new RewardsSummaryResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written by RewardsProgram's own writeToParcel. The constructor rebuilds
        // the elements with RewardsProgram.CREATOR, so both sides must agree on the element type.
        dest.writeTypedList(this.summaries);
    }

    public RewardsSummaryResponse() {}

    protected RewardsSummaryResponse(Parcel in) {
        this.summaries = in.createTypedArrayList(RewardsProgram.CREATOR);
    }
}
