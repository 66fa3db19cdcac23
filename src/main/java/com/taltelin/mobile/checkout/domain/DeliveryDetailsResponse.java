/*
 * Holds the answer to a delivery-details query: whether delivery is available, the provider, the
 * store, the available days as FulfillmentOption items, and whether a reservation is required.
 * Gson fills it from JSON using the @SerializedName keys. writeToParcel and the private Parcel
 * constructor carry the same five fields in the same order, each through a different Parcel
 * mechanism.
 */
package com.taltelin.mobile.checkout.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.VisibleForTesting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Delivery details that specify the available options for delivery
 */
public class DeliveryDetailsResponse implements Parcelable {

	/**
	 * Filled from the JSON key "isEligible".
	 */
	@Expose
	@SerializedName("isEligible")
	private boolean eligibleForDelivery;

	@Expose
	private DeliveryProvider deliveryProvider;

	@Expose
	@SerializedName("store")
	private DeliveryStore store;

	/**
	 * Filled from the JSON "days" array. Each entry becomes a FulfillmentOption.
	 */
	@Expose
	@SerializedName("days")
	private ArrayList<FulfillmentOption> fulfillmentOptions;

	@Expose
	@SerializedName("reservationRequired")
	private boolean reservationRequired;

	@VisibleForTesting
	public DeliveryDetailsResponse(boolean eligibleForDelivery,
								   DeliveryProvider deliveryProvider,
								   DeliveryStore store,
								   ArrayList<FulfillmentOption> fulfillmentOptions,
								   boolean reservationRequired) {
		this.eligibleForDelivery = eligibleForDelivery;
		this.deliveryProvider = deliveryProvider;
		this.store = store;
		this.fulfillmentOptions = fulfillmentOptions;
		this.reservationRequired = reservationRequired;
	}

	public ArrayList<FulfillmentOption> getFulfillmentOptions() {
		return fulfillmentOptions;
	}

	public boolean isEligibleForDelivery() {
		return eligibleForDelivery;
	}

	public DeliveryStore getStore() {
		return store;
	}

	/**
	 * Returns the stored deliveryProvider.
	 */
	public DeliveryProvider getDeliveryFulfillmentType() {
		return deliveryProvider;
	}

	public boolean isReservationRequired() {
		return reservationRequired;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Flags are written as single bytes, and any nonzero byte reads back as true.
		dest.writeByte((byte) (eligibleForDelivery ? 1 : 0));
		// The provider goes through Java serialization and is cast back on read.
		dest.writeSerializable(deliveryProvider);
		// writeParcelable records the store's class name so it can be re-created with the matching
		// class loader.
		dest.writeParcelable(store, flags);
		// writeTypedList pairs with createTypedArrayList on the read side. A null list is written
		// as a marker and reads back as null.
		dest.writeTypedList(fulfillmentOptions);
		dest.writeByte((byte) (reservationRequired ? 1 : 0));
	}

	private DeliveryDetailsResponse(Parcel in) {
		eligibleForDelivery = in.readByte() != 0;
		deliveryProvider = (DeliveryProvider) in.readSerializable();
		// Resolves the written store class through the class loader of Store.
		store = in.readParcelable(Store.class.getClassLoader());
		fulfillmentOptions = in.createTypedArrayList(FulfillmentOption.CREATOR);
		// Read last, matching its position in writeToParcel.
		reservationRequired = in.readByte() != 0;
	}

	/**
	 * Android uses this to rebuild the response from a Parcel.
	 */
	public static final Creator<DeliveryDetailsResponse> CREATOR = new Creator<DeliveryDetailsResponse>() {
		@Override
		public DeliveryDetailsResponse createFromParcel(Parcel in) {
			return new DeliveryDetailsResponse(in);
		}

		@Override
		public DeliveryDetailsResponse[] newArray(int size) {
			return new DeliveryDetailsResponse[size];
		}
	};
}
