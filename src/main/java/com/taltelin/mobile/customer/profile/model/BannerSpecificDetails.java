package com.taltelin.mobile.customer.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.model.Store;

import java.util.List;

/**
 * The part of a customer profile that belongs to one banner: the preferred store, whether
 * community rewards are on, and the shopping contexts.
 */
public class BannerSpecificDetails implements Parcelable {

	@Expose
	private Store preferredStore;

	@Expose
	private boolean communityRewardsEnabled;

	@Expose
	private List<ShoppingContext> shoppingContexts;

	public Store getPreferredStore() {
		return preferredStore;
	}

	public boolean isCommunityRewardsEnabled() {
		return communityRewardsEnabled;
	}

	public List<ShoppingContext> getShoppingContexts() {
		return shoppingContexts;
	}

	public BannerSpecificDetails() {
	}

	protected BannerSpecificDetails(Parcel in) {
		preferredStore = in.readParcelable(Store.class.getClassLoader());
		communityRewardsEnabled = in.readByte() != 0;
		shoppingContexts = in.createTypedArrayList(ShoppingContext.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(preferredStore, flags);
		dest.writeByte((byte) (communityRewardsEnabled ? 1 : 0));
		dest.writeTypedList(shoppingContexts);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<BannerSpecificDetails> CREATOR = new Creator<BannerSpecificDetails>() {
		@Override
		public BannerSpecificDetails createFromParcel(Parcel source) {
			return new BannerSpecificDetails(source);
		}

		@Override
		public BannerSpecificDetails[] newArray(int size) {
			return new BannerSpecificDetails[size];
		}
	};
}
