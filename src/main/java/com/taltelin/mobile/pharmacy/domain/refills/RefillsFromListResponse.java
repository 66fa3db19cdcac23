/*
 * Holds the refill groups that Gson fills from the "groups" JSON key, and carries them between
 * Android components as a Parcelable. writeToParcel writes the list with writeTypedList, and the
 * Parcel constructor rebuilds it through RefillsFromListGroup.CREATOR, so both sides must keep the
 * same element type.
 */
package com.taltelin.mobile.pharmacy.domain.refills;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response class for refills from list.
 */
public class RefillsFromListResponse implements Parcelable {

    @SerializedName("groups")
    @Expose
    private List<RefillsFromListGroup> groups;

    /**
     * Constructor.
     *
     * @param groups
     *        The groups of refills.
     */
    public RefillsFromListResponse(List<RefillsFromListGroup> groups) {
        // The list is stored by reference, not copied, so later changes the caller makes to it
        // show through getGroups.
        this.groups = groups;
    }

    /**
     * @return groups.
     */
    public List<RefillsFromListGroup> getGroups() {
        return this.groups;
    }

    /**
     * Setter for groups.
     *
     * @param groups
     *        The list of groups of refills.
     */
    public void setGroups(List<RefillsFromListGroup> groups) {
        this.groups = groups;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(groups);
    }

    protected RefillsFromListResponse(Parcel in) {

        // createTypedArrayList reads back what writeTypedList wrote, so a null list that was
        // written comes back as null here, not as an empty list.
        this.groups = in.createTypedArrayList(RefillsFromListGroup.CREATOR);
    }

    public static final Creator<RefillsFromListResponse> CREATOR =
            new Creator<RefillsFromListResponse>() {

        @Override
        public RefillsFromListResponse createFromParcel(Parcel source) {
            return new RefillsFromListResponse(source);
        }

        @Override
        public RefillsFromListResponse[] newArray(int size) {
            return new RefillsFromListResponse[size];
        }
    };
}
