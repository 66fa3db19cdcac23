/*
 * Wraps a list of RewardsProgram so the whole list can travel through a Parcel. writeToParcel
 * writes it as a typed list, and the Parcel constructor rebuilds it with RewardsProgram.CREATOR as
 * a new list of new objects.
 */
package com.taltelin.mobile.rewards.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RewardsPrograms implements Parcelable {

    /**
     * Stores the caller's list itself, so later changes to that list show through getPrograms.
     */
    public RewardsPrograms(List<RewardsProgram> programs) {
        this.programs = programs;
    }

    private List<RewardsProgram> programs;
    public List<RewardsProgram> getPrograms() {
        return programs;
    }

    public void setPrograms(List<RewardsProgram> programs) {
        this.programs = programs;
    }

    public static final Parcelable.Creator<RewardsPrograms> CREATOR = new Parcelable.Creator<RewardsPrograms>() {
        @Override
        public RewardsPrograms createFromParcel(Parcel source) {
            return new RewardsPrograms(source);
        }

        @Override
        public RewardsPrograms[] newArray(int size) {
            return new RewardsPrograms[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a length of -1, and createTypedArrayList then returns null, so
        // null survives the round trip.
        dest.writeTypedList(this.programs);
    }

    protected RewardsPrograms(Parcel in) {
        this.programs = in.createTypedArrayList(RewardsProgram.CREATOR);
    }
}
