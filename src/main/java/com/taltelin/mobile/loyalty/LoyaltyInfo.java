/*
 * Holds one of two loyalty choices, an existing card value or a value for creating one, and
 * carries it through a Parcel. Each setter ignores null and clears the other field, so after any
 * non-null set only one of the two is non-null.
 */
package com.taltelin.mobile.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

public class LoyaltyInfo implements Parcelable {
	private String existingLoyalty;
	private String createLoyalty;

	public static final Parcelable.Creator<LoyaltyInfo> CREATOR = new Parcelable.Creator<LoyaltyInfo>() {
        @Override
		public LoyaltyInfo createFromParcel(Parcel in) {
            return new LoyaltyInfo(in);
        }

        @Override
		public LoyaltyInfo[] newArray(int size) {
            return new LoyaltyInfo[size];
        }
    };

	/**
	 * The read order must match writeToParcel: existingLoyalty first, then createLoyalty.
	 */
	protected LoyaltyInfo(Parcel in) {
		this.existingLoyalty = in.readString();
		this.createLoyalty = in.readString();
	}

	public LoyaltyInfo() {
		existingLoyalty = null;
		createLoyalty = null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.existingLoyalty);
		dest.writeString(this.createLoyalty);
	}

	public void setExistingLoyalty(final String existingCard) {
		// A null argument leaves both fields unchanged rather than clearing them.
		if (existingCard == null)
			return;

		this.existingLoyalty = existingCard;
		this.createLoyalty = null;
	}

	public void setCreateLoyalty(final String profileAlt1) {
		if (profileAlt1 == null)
			return;

		this.createLoyalty = profileAlt1;
		this.existingLoyalty = null;
	}

	public String getCreateLoyalty() {
		return createLoyalty;
	}

	public String getExistingLoyalty() {
		return existingLoyalty;
	}
}
