/*
 * Holds the name parts of a prescriber and carries them between Android components as a
 * Parcelable. Gson fills them from the JSON keys in @SerializedName, or the public constructor
 * does. writeToParcel writes seven strings in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. There are no setters, so an instance keeps
 * the values it was built with and the getters only return them.
 */
package com.taltelin.mobile.pharmacy.domain.prescriptiondetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Name parts of the prescriber of a prescription
 */
public class PrescriberName implements Parcelable {

    @Expose
    @SerializedName(value = "firstName")
    private String firstName;
    @Expose
    @SerializedName(value = "lastName")
    private String lastName;
    @Expose
    @SerializedName(value = "firstNameForExpenseReport")
    private String firstNameForExpenseReport;
    @Expose
    @SerializedName(value = "lastNameForExpenseReport")
    private String lastNameForExpenseReport;
    @Expose
    @SerializedName(value = "middleName")
    private String middleName;
    @Expose
    @SerializedName(value = "title")
    private String title;
    @Expose
    @SerializedName(value = "fullName")
    private String fullName;


    /**
     * Arguments come in the same order the parcel uses, which is not the order the fields are
     * declared in; any of them may be null.
     */
    public PrescriberName(final String firstName, final String lastName, final String middleName, final String title,
                          final String firstNameForExpenseReport,
                          final String lastNameForExpenseReport, final String fullName) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.middleName = middleName;
        this.title = title;
        this.firstNameForExpenseReport = firstNameForExpenseReport;
        this.lastNameForExpenseReport = lastNameForExpenseReport;
        this.fullName  = fullName;
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them. Every value is a string, so
     * a mismatch would not fail but would put values into the wrong fields. A new field must be
     * added at the same position in both methods.
     */
    protected PrescriberName(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        middleName = in.readString();
        title = in.readString();
        firstNameForExpenseReport = in.readString();
        lastNameForExpenseReport = in.readString();
        fullName = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(middleName);
        dest.writeString(title);
        dest.writeString(firstNameForExpenseReport);
        dest.writeString(lastNameForExpenseReport);
        dest.writeString(fullName);
    }

    /**
     * Lets readParcelable in PrescriptionDetailResponse rebuild the prescriber name by calling the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<PrescriberName> CREATOR
            = new Parcelable.Creator<PrescriberName>() {
        public PrescriberName createFromParcel(Parcel in) {
            return new PrescriberName(in);
        }

        public PrescriberName[] newArray(int size) {
            return new PrescriberName[size];
        }
    };

    public String getFullName() {
        return fullName;
    }

    public String getLastNameForExpenseReport() {
        return lastNameForExpenseReport;
    }

    public String getFirstNameForExpenseReport() {
        return firstNameForExpenseReport;
    }

    public String getTitle() {
        return title;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
		return lastName;
	}
    
}
