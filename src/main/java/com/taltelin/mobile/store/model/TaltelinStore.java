package com.taltelin.mobile.store.model;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.store.model.pharmacy.PharmacyHours;
import com.taltelin.mobile.storelocator.domain.StoreMapper;
import com.taltelin.mobile.util.json.JsonHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A store as the app shows and remembers it: the preferred store, the store shopped at, a store
 * locator result. It travels in intents, bundles and preferences as JSON. The JSON names take
 * the store locator's camel case and, where they mean the same, the pharmacy store search's
 * capitalised names.
 */
public class TaltelinStore implements Parcelable {

	/**
	 * The extra under which a store travels in intents and bundles.
	 */
	public static final String EXTRA_TALTELIN_STORE = "TALTELIN_STORE";

	private static final String PHARMACY_DEPARTMENT_CODE = "09";
	private static final String PICKUP_SERVICE_CODE = "94";
	private static final String HOME_DELIVERY_SERVICE_CODE = "0E";
	private static final String WALGREENS = "Walgreens";

	@Expose
	@SerializedName(value = "bannerKey", alternate = "StoreBannerName")
	private String bannerKey;
	@Expose
	@SerializedName(value = "divisionNumber", alternate = "DivisionNumber")
	private String divisionNumber;
	@Expose
	@SerializedName(value = "storeNumber", alternate = "StoreNumber")
	private String storeNumber;
	@Expose
	private Location location;
	@Expose
	@SerializedName(value = "distance", alternate = "Distance")
	private double distance;
	@Expose
	@SerializedName(value = "localName", alternate = "LocalName")
	private String localName;
	@Expose
	@SerializedName(value = "vanityName", alternate = "VanityName")
	private String vanityName;
	/** Whether the store came from the app's own store services (not a placeholder built for display). */
	@Expose
	private boolean mobileStore;
	@Expose
	private String storePhoneNumber;
	@Expose
	@SerializedName(value = "pharmacyPhoneNumber", alternate = "PharmacyPhoneNumber")
	private String pharmacyPhoneNumber;
	@Expose
	@SerializedName(value = "address", alternate = "Address")
	private Address address;
	@Expose
	private List<Hours> storeHours;
	@Expose
	@SerializedName(value = "pharmacyHours", alternate = "PharmacyHours")
	private List<Hours> pharmacyHours;
	/** The codes of the store's services and departments. */
	@Expose
	private Set<String> storeServices;
	/** The services the pharmacy store search names, e.g. "Pharmacy": true. */
	@Expose
	@SerializedName(value = "services", alternate = "StoreServices")
	private Map<String, Boolean> services;
	@Expose
	private List<Department> storeDepartments;
	@Expose
	public StoreType storeType;
	@Expose
	private boolean communityRewardsEnabled;
	@Expose
	private String storeOpenStatus;
	@Expose
	private String storeOpenText;
	@Expose
	@SerializedName(value = "pharmacyOpenStatus", alternate = "PharmacyOpenStatus")
	private String pharmacyOpenStatus;
	@Expose
	@SerializedName(value = "pharmacyOpenText", alternate = "PharmacyOpenText")
	private String pharmacyOpenText;
	@Expose
	private String nonMobileStoreType;
	@Expose
	private boolean lockerPickupAvailable;

	private transient boolean selected;

	public TaltelinStore(String bannerKey, String divisionNumber, String storeNumber, Location location,
			double distance, String localName, String vanityName, boolean mobileStore, String storePhoneNumber,
			String pharmacyPhoneNumber, Address address, List<Hours> storeHours, List<Hours> pharmacyHours,
			Set<String> storeServices, List<Department> storeDepartments, StoreType storeType,
			boolean communityRewardsEnabled, String storeOpenStatus, String storeOpenText, String pharmacyOpenStatus,
			String pharmacyOpenText, String nonMobileStoreType, boolean lockerPickupAvailable) {
		this.bannerKey = bannerKey;
		this.divisionNumber = divisionNumber;
		this.storeNumber = storeNumber;
		this.location = location;
		this.distance = distance;
		this.localName = localName;
		this.vanityName = vanityName;
		this.mobileStore = mobileStore;
		this.storePhoneNumber = storePhoneNumber;
		this.pharmacyPhoneNumber = pharmacyPhoneNumber;
		this.address = address;
		this.storeHours = storeHours;
		this.pharmacyHours = pharmacyHours;
		this.storeServices = storeServices;
		this.storeDepartments = storeDepartments;
		this.storeType = storeType;
		this.communityRewardsEnabled = communityRewardsEnabled;
		this.storeOpenStatus = storeOpenStatus;
		this.storeOpenText = storeOpenText;
		this.pharmacyOpenStatus = pharmacyOpenStatus;
		this.pharmacyOpenText = pharmacyOpenText;
		this.nonMobileStoreType = nonMobileStoreType;
		this.lockerPickupAvailable = lockerPickupAvailable;
	}

	/**
	 * A store known only by its numbers.
	 */
	public TaltelinStore(String storeNumber, String divisionNumber) {
		this.storeNumber = storeNumber;
		this.divisionNumber = divisionNumber;
	}

	/**
	 * The store of a web service's {@link Store}; null for null.
	 */
	public static TaltelinStore from(Store store) {
		return store == null ? null : new StoreMapper().map(store);
	}

	/**
	 * A pharmacy's open hours of each day as store hours: the day's name and its hours as a reader
	 * sees them (e.g. "9:00 AM - 9:00 PM" or "Closed"); an empty list for none.
	 */
	public static List<Hours> convertPharmacyHoursToTaltelinStoreHours(List<PharmacyHours> pharmacyHours) {
		List<Hours> hours = new ArrayList<>();
		if (pharmacyHours != null) {
			for (PharmacyHours day : pharmacyHours) {
				hours.add(new Hours(day.getDayOfWeek(), day.getDisplayHours()));
			}
		}
		return hours;
	}

	public static TaltelinStore readFromIntent(Intent intent) {
		return intent.getParcelableExtra(EXTRA_TALTELIN_STORE);
	}

	public static TaltelinStore readFromBundle(Bundle bundle) {
		return bundle.getParcelable(EXTRA_TALTELIN_STORE);
	}

	/**
	 * The store of {@link #persistIntoString()}'s text; null for null or empty text.
	 */
	public static TaltelinStore readFromString(String json) {
		return TextUtils.isEmpty(json) ? null : JsonHelper.parse(json, TaltelinStore.class);
	}

	public void persistIntoIntent(Intent intent) {
		intent.putExtra(EXTRA_TALTELIN_STORE, this);
	}

	public void persistIntoBundle(Bundle bundle) {
		bundle.putParcelable(EXTRA_TALTELIN_STORE, this);
	}

	public String persistIntoString() {
		return JsonHelper.encode(this);
	}

	public String getBannerKey() {
		return bannerKey;
	}

	public String getDivisionNumber() {
		return divisionNumber;
	}

	public String getStoreNumber() {
		return storeNumber;
	}

	/**
	 * The division and store numbers joined, e.g. "62000001".
	 */
	public String getDivisionAndStoreNumber() {
		return divisionNumber + storeNumber;
	}

	/**
	 * The facility id the pharmacy services know the store by: its division and store numbers.
	 */
	public String getFacilityId() {
		return getDivisionAndStoreNumber();
	}

	public Location getLocation() {
		return location;
	}

	public double getDistance() {
		return distance;
	}

	public String getLocalName() {
		return localName;
	}

	public String getVanityName() {
		return vanityName;
	}

	public String getStorePhoneNumber() {
		return storePhoneNumber;
	}

	public String getPharmacyPhoneNumber() {
		return pharmacyPhoneNumber;
	}

	public Address getAddress() {
		return address;
	}

	/**
	 * The street line of the store's address, or "" without an address.
	 */
	public String getStoreAddress() {
		return address != null && address.getStreetAddress() != null ? address.getStreetAddress() : "";
	}

	public List<Hours> getStoreHours() {
		return storeHours;
	}

	public List<Hours> getPharmacyHours() {
		return pharmacyHours;
	}

	/**
	 * The store's services and departments that the store locator can filter by.
	 */
	public List<StoreFeatures> getStoreServices() {
		List<StoreFeatures> features = new ArrayList<>();
		if (storeServices != null) {
			for (String code : storeServices) {
				StoreFeatures feature = StoreFeatures.getStoreFeatureByCode(code);
				if (feature != null) {
					features.add(feature);
				}
			}
		}
		return features;
	}

	public Map<String, Boolean> getServices() {
		return services;
	}

	public List<Department> getStoreDepartments() {
		return storeDepartments != null ? storeDepartments : Collections.<Department>emptyList();
	}

	/**
	 * The code of the store's type (see {@link StoreType#getCode()}), or null when unknown.
	 */
	public String getStoreType() {
		return storeType != null ? storeType.getCode() : null;
	}

	public boolean isCommunityRewardsEnabled() {
		return communityRewardsEnabled;
	}

	public String getStoreOpenStatus() {
		return storeOpenStatus;
	}

	public String getStoreOpenText() {
		return storeOpenText;
	}

	public String getPharmacyOpenStatus() {
		return pharmacyOpenStatus;
	}

	public String getPharmacyOpenText() {
		return pharmacyOpenText;
	}

	public String getNonMobileStoreType() {
		return nonMobileStoreType;
	}

	public boolean isLockerPickupAvailable() {
		return lockerPickupAvailable;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	private boolean hasService(String code) {
		return storeServices != null && storeServices.contains(code);
	}

	/**
	 * Whether the store has a pharmacy: a pharmacy department, or a pharmacy in the pharmacy
	 * search's services.
	 */
	public boolean hasPharmacy() {
		return hasService(PHARMACY_DEPARTMENT_CODE)
				|| (services != null && Boolean.TRUE.equals(services.get("Pharmacy")));
	}

	/**
	 * Whether orders can be picked up at the store.
	 */
	public boolean isClickListEnabled() {
		return hasService(PICKUP_SERVICE_CODE);
	}

	/**
	 * Whether the store delivers orders home.
	 */
	public boolean isClickListHomeDeliveryEnabled() {
		return hasService(HOME_DELIVERY_SERVICE_CODE);
	}

	public boolean isWalgreensStore() {
		return WALGREENS.equalsIgnoreCase(nonMobileStoreType);
	}

	/**
	 * Stores are the same store when their division and store numbers are.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TaltelinStore)) {
			return false;
		}
		TaltelinStore other = (TaltelinStore) o;
		return TextUtils.equals(divisionNumber, other.divisionNumber) && TextUtils.equals(storeNumber, other.storeNumber);
	}

	@Override
	public int hashCode() {
		return (divisionNumber == null ? 0 : divisionNumber.hashCode()) * 31
				+ (storeNumber == null ? 0 : storeNumber.hashCode());
	}

	@Override
	public String toString() {
		return divisionNumber + "/" + storeNumber + " " + vanityName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(persistIntoString());
	}

	public static final Creator<TaltelinStore> CREATOR = new Creator<TaltelinStore>() {
		@Override
		public TaltelinStore createFromParcel(Parcel source) {
			return readFromString(source.readString());
		}

		@Override
		public TaltelinStore[] newArray(int size) {
			return new TaltelinStore[size];
		}
	};
}
