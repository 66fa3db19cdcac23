/*
 * Wraps the list of Community Rewards enrollments that Gson fills from the JSON key enrollments
 * and that Android can pass as a Parcelable. The parcel holds only that list:
 * CommunityRewardsEnrollment.writeToParcel writes each element, and its CREATOR rebuilds it.
 */
package com.taltelin.mobile.user.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Response that holds the customer's Community Rewards information
 */
public class CommunityRewardsResponse implements Parcelable {

    @Expose
    private List<CommunityRewardsEnrollment> enrollments;

    public CommunityRewardsResponse(final List<CommunityRewardsEnrollment> enrollments) {
        this.enrollments = enrollments;
    }

    public List<CommunityRewardsEnrollment> getEnrollments() {
        return enrollments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static Creator<CommunityRewardsResponse> getCREATOR() {
        return CREATOR;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // writeTypedList writes the count and then each enrollment. A null list is written as a
        // count of -1, which createTypedArrayList in the parcel constructor turns back into null.
        out.writeTypedList(enrollments);
    }

    public CommunityRewardsResponse(final Parcel in) {
        enrollments = in.createTypedArrayList(CommunityRewardsEnrollment.CREATOR);
    }

    public static final Creator<CommunityRewardsResponse> CREATOR =
            new Creator<CommunityRewardsResponse>() {
                @Override
                public CommunityRewardsResponse createFromParcel(final Parcel in) {
                    return new CommunityRewardsResponse(in);
                }

                @Override
                public CommunityRewardsResponse[] newArray(final int size) {
                    return new CommunityRewardsResponse[size];
                }
            };
}
