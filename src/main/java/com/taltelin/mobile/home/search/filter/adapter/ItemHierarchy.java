/*
 * Value type for one entry in a filter category path: its level, tax number and display name. It
 * can be written to and read from a Parcel, so lists of these can be passed in Android bundles.
 * equals and hashCode compare all three fields and allow any of them to be null.
 */
package com.taltelin.mobile.home.search.filter.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltelin.mobile.home.search.filter.model.CategoryLevel;

/**
 * Level, tax number and display name of an item in the filter category hierarchy.
 */
public class ItemHierarchy implements Parcelable {

    CategoryLevel level;

    String taxNumber;

    String displayName;

    /**
     * Public constructor for the {@link ItemHierarchy}.
     *
     * @param level of the hierarchical item
     * @param taxNumber of the hierarchical item
     * @param displayName of the hierarchical item
     */
    public ItemHierarchy(CategoryLevel level, String taxNumber, String displayName) {
        this.level = level;
        this.taxNumber = taxNumber;
        this.displayName = displayName;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing either order alone
     * corrupts the values read back.
     */
    protected ItemHierarchy(Parcel in) {
        int tmpLevel = in.readInt();
        // The level is stored as its enum ordinal, with -1 meaning null; reordering CategoryLevel
        // constants makes levels written before the change come back as different levels.
        this.level = tmpLevel == -1 ? null : CategoryLevel.values()[tmpLevel];
        this.taxNumber = in.readString();
        this.displayName = in.readString();
    }

    @Override public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.level == null ? -1 : this.level.ordinal());
        dest.writeString(this.taxNumber);
        dest.writeString(this.displayName);
    }

    public static final Creator<ItemHierarchy> CREATOR = new Creator<ItemHierarchy>() {
        @Override public ItemHierarchy createFromParcel(Parcel source) {
            return new ItemHierarchy(source);
        }

        @Override public ItemHierarchy[] newArray(int size) {
            return new ItemHierarchy[size];
        }
    };

    @Override public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ItemHierarchy that = (ItemHierarchy) o;

        // CategoryLevel is an enum, so comparing by reference is enough.
        if (level != that.level) {
            return false;
        }
        if (taxNumber != null ? !taxNumber.equals(that.taxNumber) : that.taxNumber != null) {
            return false;
        }
        return displayName != null ? displayName.equals(that.displayName) : that.displayName == null;
    }

    @Override public int hashCode() {
        // Hash calculation, traced: with all three fields null the result is 0; each non-null
        // field adds its own hash after the previous total is multiplied by 31, in step with
        // equals.
        int result = level != null ? level.hashCode() : 0;
        result = 31 * result + (taxNumber != null ? taxNumber.hashCode() : 0);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        return result;
    }

    public CategoryLevel getLevel() {
        return level;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public String getDisplayName() {
        return displayName;
    }
}
