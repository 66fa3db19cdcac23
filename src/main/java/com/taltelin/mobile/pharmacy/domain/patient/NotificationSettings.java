package com.taltelin.mobile.pharmacy.domain.patient;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.pharmacy.domain.PhoneNumber;

/**
 * How a patient is told about prescriptions: by email, and by phone (the phone notification
 * names the kind and number), with the phone numbers and email address to use.
 */
public class NotificationSettings implements Parcelable {

    @Expose
    private String email;
    @Expose
    private boolean notifyByEmail;
    @Expose
    private String phoneNotification;
    @Expose
    private PhoneNumber mobilePhone;
    @Expose
    private PhoneNumber homePhone;

    public NotificationSettings() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isNotifyByEmail() {
        return notifyByEmail;
    }

    public void setNotifyByEmail(boolean notifyByEmail) {
        this.notifyByEmail = notifyByEmail;
    }

    public String getPhoneNotification() {
        return phoneNotification;
    }

    public void setPhoneNotification(String phoneNotification) {
        this.phoneNotification = phoneNotification;
    }

    public PhoneNumber getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(PhoneNumber mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public PhoneNumber getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(PhoneNumber homePhone) {
        this.homePhone = homePhone;
    }

    protected NotificationSettings(Parcel in) {
        email = in.readString();
        notifyByEmail = in.readByte() != 0;
        phoneNotification = in.readString();
        mobilePhone = in.readParcelable(PhoneNumber.class.getClassLoader());
        homePhone = in.readParcelable(PhoneNumber.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeByte((byte) (notifyByEmail ? 1 : 0));
        dest.writeString(phoneNotification);
        dest.writeParcelable(mobilePhone, flags);
        dest.writeParcelable(homePhone, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NotificationSettings> CREATOR = new Creator<NotificationSettings>() {
        @Override
        public NotificationSettings createFromParcel(Parcel in) {
            return new NotificationSettings(in);
        }

        @Override
        public NotificationSettings[] newArray(int size) {
            return new NotificationSettings[size];
        }
    };
}
