/*
 * Describes one rewards program that Gson reads from JSON and that travels between Android
 * components as a Parcelable. The program number, category and balance text are stored as given.
 * The earning window is kept as two raw date strings under the keys startEarnDate and endEarnDate.
 * convertDate turns such text into a Date at the last millisecond of that day in the default time
 * zone. The end getter returns that Date directly, and the start getter passes it to
 * DateTimeUtil.adjustToStartOfDay. Only the five string fields are parcelled, in a fixed order.
 */
package com.taltelin.mobile.rewards.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.util.time.DateTimeUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class RewardsProgram implements Parcelable {

    @Expose
    private String programNumber;
    @Expose
    @SerializedName("categoryDescription")
    private String categoryName;
    @Expose
    @SerializedName("pointsBalanceString")
    private String balance;
    @Expose
    @SerializedName("startEarnDate")
    private String earnStartDateText;
    @Expose
    @SerializedName("endEarnDate")
    private String earnEndDateText;

    public String getProgramNumber() {
        return programNumber;
    }

    public void setProgramNumber(String programNumber) {
        this.programNumber = programNumber;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * Parsed as the start of that day, so a start date covers its entire day. Returns null for
     * missing or malformed text.
     */
    public Date getEarnStartDate() {
        // The null check stops a failed parse from being passed on to adjustToStartOfDay.
        Date endOfDay = convertDate(earnStartDateText);
        return endOfDay == null ? null : DateTimeUtil.adjustToStartOfDay(endOfDay);
    }

    public Date getEarnEndDate() {
        // Returns 23:59:59.999 on the end day, so any moment on that day still falls on or before
        // it.
        return convertDate(earnEndDateText);
    }

    public static final Parcelable.Creator<RewardsProgram> CREATOR = new Parcelable.Creator<RewardsProgram>() {
        @Override
        public RewardsProgram createFromParcel(Parcel source) {
            return new RewardsProgram(source);
        }

        @Override
        public RewardsProgram[] newArray(int size) {
            return new RewardsProgram[size];
        }
    };

    /**
     * Reads only the first ten characters: year at positions 0 to 3, month at 5 to 6 (minus one,
     * because Calendar months start at zero) and day at 8 to 9. Any time of day in the text is
     * ignored. Null, short or non-numeric text throws inside the try and yields null.
     */
    public Date convertDate(String text) {
        try {
            Calendar c = new GregorianCalendar();
            c.set(Calendar.YEAR, Integer.parseInt(text.substring(0, 4)));
            c.set(Calendar.MONTH, Integer.parseInt(text.substring(5, 7)) - 1);
            c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(text.substring(8, 10)));
            c.set(Calendar.HOUR_OF_DAY, 23);
            c.set(Calendar.MINUTE, 59);
            c.set(Calendar.SECOND, 59);
            c.set(Calendar.MILLISECOND, 999);

            return c.getTime();
        } catch (Exception exception) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.programNumber);
        dest.writeString(this.categoryName);
        dest.writeString(this.balance);
        dest.writeString(this.earnStartDateText);
        dest.writeString(this.earnEndDateText);
    }

    public RewardsProgram() {}

    protected RewardsProgram(Parcel in) {
        this.programNumber = in.readString();
        this.categoryName = in.readString();
        this.balance = in.readString();
        this.earnStartDateText = in.readString();
        this.earnEndDateText = in.readString();
    }
}
