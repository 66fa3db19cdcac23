package com.taltelin.mobile.user.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.Date;

/**
 * Bean class that represents a Community Rewards enrollment.
 */
public class CommunityRewardsEnrollment implements Parcelable {

    @Expose
    private Date enrollmentDate;

    @Expose
    private String npoName;

    @Expose
    private String npoNumber;

    @Expose
    private double previousQuarterDonation;

    @Expose
    private boolean currentlyEnrolled;

    /**
     * Community Rewards Enrollment constructor
     * 
     * @param enrollmentDate
     *            The date of the customer's enrollment
     * @param npoName
     *            The name of the organization the customer has enrolled in
     * @param npoNumber
     *            The number of the organization the customer has enrolled in
     * @param previousQuarterDonation
     *            The previous quarter donation made to the customer's organization
     * @param currentlyEnrolled
     *            true if the customer is currently enrolled in the organization, false otherwise
     */
    public CommunityRewardsEnrollment(final Date enrollmentDate, final String npoName, final String
            npoNumber, final double previousQuarterDonation, final boolean currentlyEnrolled) {
        this.enrollmentDate = enrollmentDate;
        this.npoName = npoName;
        this.npoNumber = npoNumber;
        this.previousQuarterDonation = previousQuarterDonation;
        this.currentlyEnrolled = currentlyEnrolled;
    }

    public Date getEnrollmentDate() {
        return enrollmentDate;
    }

    public String getNpoName() {
        return npoName;
    }

    public String getNpoNumber() {
        return npoNumber;
    }

    public double getPreviousQuarterDonation() {
        return previousQuarterDonation;
    }

    public boolean isCurrentlyEnrolled() {
        return currentlyEnrolled;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // enrollmentDate must not be null; getTime() is called without a check. It is stored as
        // epoch milliseconds, so sub-millisecond and time zone data are not carried.
        dest.writeLong(enrollmentDate.getTime());
        dest.writeString(npoName);
        dest.writeString(npoNumber);
        dest.writeDouble(previousQuarterDonation);
        // A boolean is written as one byte, 1 or 0; the reader treats any non-zero value as true.
        dest.writeByte((byte) (currentlyEnrolled ? 1 : 0));
    }

    /**
     * Read order must match writeToParcel: date, name, number, donation, enrolled flag.
     */
    private CommunityRewardsEnrollment(final Parcel in) {
        enrollmentDate = new Date(in.readLong());
        npoName = in.readString();
        npoNumber = in.readString();
        previousQuarterDonation = in.readDouble();
        currentlyEnrolled = in.readByte() != 0;
    }

    public static final Creator<CommunityRewardsEnrollment> CREATOR =
            new Creator<CommunityRewardsEnrollment>() {
                @Override
                public CommunityRewardsEnrollment createFromParcel(final Parcel in) {
                    return new CommunityRewardsEnrollment(in);
                }

                @Override
                public CommunityRewardsEnrollment[] newArray(final int size) {
                    return new CommunityRewardsEnrollment[size];
                }
            };
}
