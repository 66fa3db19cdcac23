/*
 * Carries the inputs of a delivery-details query: banner, zip code, cart total in cents, item
 * count and basket id. Gson turns it into JSON, and the Parcelable methods carry all five fields
 * in one fixed order.
 */
package com.taltelin.mobile.checkout.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * DeliveryDetailsRequest such as Banner Id, Zip Code, Cart Data
 */
public class DeliveryDetailsRequest implements Parcelable {

	@Expose
	private final String banner;

	@Expose
	private final String zipCode;

	/**
	 * Sent as "cartTotal" and stored as an int count of cents, so $12.34 is 1234.
	 */
	@Expose
	@SerializedName("cartTotal")
	private final int cartTotalInCents;

	/**
	 * Sent as "itemCount"; it holds the cart quantity.
	 */
	@Expose
	@SerializedName("itemCount")
	private final int cartQuantity;

	@Expose
	private final String basketId;

	public DeliveryDetailsRequest(String banner,
								  String zipCode,
								  int cartTotalInCents,
								  int cartQuantity,
								  String basketId) {
		this.banner = banner;
		this.zipCode = zipCode;
		this.cartTotalInCents = cartTotalInCents;
		this.cartQuantity = cartQuantity;
		this.basketId = basketId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(banner);
		dest.writeString(zipCode);
		dest.writeInt(cartTotalInCents);
		dest.writeInt(cartQuantity);
		dest.writeString(basketId);
	}

	/**
	 * Must read strings and ints in the order writeToParcel writes them: banner, zip code, total,
	 * quantity, basket id.
	 */
	private DeliveryDetailsRequest(Parcel in) {
		banner = in.readString();
		zipCode = in.readString();
		cartTotalInCents = in.readInt();
		cartQuantity = in.readInt();
		basketId = in.readString();

	}

	/**
	 * Android uses this to rebuild the request from a Parcel.
	 */
	public static final Creator<DeliveryDetailsRequest> CREATOR = new Creator<DeliveryDetailsRequest>() {
		@Override
		public DeliveryDetailsRequest createFromParcel(Parcel in) {
			return new DeliveryDetailsRequest(in);
		}

		@Override
		public DeliveryDetailsRequest[] newArray(int size) {
			return new DeliveryDetailsRequest[size];
		}
	};
}
