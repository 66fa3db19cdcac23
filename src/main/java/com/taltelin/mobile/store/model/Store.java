package com.taltelin.mobile.store.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.store.contract.StoreContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A store as the web services describe it (in store searches, the customer profile and the
 * shopping context), before it is mapped to a {@link TaltelinStore}.
 */
public class Store implements Parcelable {

	/**
	 * The kind of store, by the code the web services send.
	 */
	public enum Type {
		BANNER_STORE("1"),
		C_STORE("2"),
		SHELL("3"),
		BP("4"),
		AFFILIATE("5"),
		UNKNOWN("0");

		private final String code;

		Type(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * The type of the given code; UNKNOWN for a code of no type.
		 */
		public static Type fromCode(String code) {
			for (Type type : values()) {
				if (type.code.equals(code)) {
					return type;
				}
			}
			return UNKNOWN;
		}
	}

	@Expose
	private Address address;
	@Expose
	private String bannerKey;
	@Expose
	private boolean communityRewardsEnabled;
	@Expose
	private List<Department> departments;
	@Expose
	private String facilityName;
	@Expose
	private List<Hours> hours;
	@Expose
	private Location location;
	@Expose
	private String divisionNumber;
	@Expose
	private boolean open;
	@Expose
	private String openStatus;
	@Expose
	private String openText;
	@Expose
	private String phoneNumber;
	@Expose
	private double searchOriginDistance;
	@Expose
	private String storeNumber;
	@Expose
	private Type storeType;
	@Expose
	private String vanityName;
	@Expose
	private String nonMobileStoreType;
	@Expose
	private boolean lockerPickupAvailable;

	public Store(Address address, String bannerKey, boolean communityRewardsEnabled, List<Department> departments,
			String facilityName, List<Hours> hours, Location location, String divisionNumber, boolean open,
			String openStatus, String openText, String phoneNumber, double searchOriginDistance, String storeNumber,
			Type storeType, String vanityName, String nonMobileStoreType, boolean lockerPickupAvailable) {
		this.address = address;
		this.bannerKey = bannerKey;
		this.communityRewardsEnabled = communityRewardsEnabled;
		this.departments = departments;
		this.facilityName = facilityName;
		this.hours = hours;
		this.location = location;
		this.divisionNumber = divisionNumber;
		this.open = open;
		this.openStatus = openStatus;
		this.openText = openText;
		this.phoneNumber = phoneNumber;
		this.searchOriginDistance = searchOriginDistance;
		this.storeNumber = storeNumber;
		this.storeType = storeType;
		this.vanityName = vanityName;
		this.nonMobileStoreType = nonMobileStoreType;
		this.lockerPickupAvailable = lockerPickupAvailable;
	}

	/**
	 * The store of a web service answer; a missing list becomes empty and a missing type UNKNOWN.
	 */
	public static Store from(StoreContract contract) {
		Location location = contract.latitude != null && contract.longitude != null
				? new Location(contract.latitude, contract.longitude) : null;
		return new Store(contract.address, contract.bannerKey, contract.communityRewardsEnabled,
				contract.departments != null ? contract.departments : new ArrayList<Department>(),
				contract.localName,
				contract.hours != null ? contract.hours : new ArrayList<Hours>(),
				location, contract.divisionNumber, contract.open, contract.open ? "Open" : "Closed",
				contract.openText, contract.phoneNumber, contract.distance, contract.storeNumber,
				Type.fromCode(contract.storeType), contract.vanityName, contract.nonMobileStoreType,
				contract.lockerPickupAvailable);
	}

	public Address getAddress() {
		return address;
	}

	public String getBannerKey() {
		return bannerKey;
	}

	public boolean isCommunityRewardsEnabled() {
		return communityRewardsEnabled;
	}

	public List<Department> getDepartments() {
		return departments != null ? departments : Collections.<Department>emptyList();
	}

	/**
	 * The department with the given code or name (case ignored), or null.
	 */
	public Department getDepartment(String codeOrName) {
		for (Department department : getDepartments()) {
			if (codeOrName.equalsIgnoreCase(department.getCode()) || codeOrName.equalsIgnoreCase(department.getName())) {
				return department;
			}
		}
		return null;
	}

	/**
	 * Whether the store has the department or service of the given code, e.g. "94" for pickup or
	 * "0E" for home delivery.
	 */
	public boolean isServiceAvailable(String code) {
		for (Department department : getDepartments()) {
			if (code.equals(department.getCode())) {
				return true;
			}
		}
		return false;
	}

	public String getFacilityName() {
		return facilityName;
	}

	public List<Hours> getHours() {
		return hours;
	}

	public Location getLocation() {
		return location;
	}

	public String getDivisionNumber() {
		return divisionNumber;
	}

	public boolean isOpen() {
		return open;
	}

	public String getOpenText() {
		return openText;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public double getSearchOriginDistance() {
		return searchOriginDistance;
	}

	public String getStoreNumber() {
		return storeNumber;
	}

	public Type getStoreType() {
		return storeType != null ? storeType : Type.UNKNOWN;
	}

	public String getVanityName() {
		return vanityName;
	}

	public String getNonMobileStoreType() {
		return nonMobileStoreType;
	}

	public boolean isLockerPickupAvailable() {
		return lockerPickupAvailable;
	}

	/**
	 * Stores are the same store when their division and store numbers are.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Store)) {
			return false;
		}
		Store other = (Store) o;
		return android.text.TextUtils.equals(divisionNumber, other.divisionNumber)
				&& android.text.TextUtils.equals(storeNumber, other.storeNumber);
	}

	@Override
	public int hashCode() {
		return (divisionNumber == null ? 0 : divisionNumber.hashCode()) * 31
				+ (storeNumber == null ? 0 : storeNumber.hashCode());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(address, flags);
		dest.writeString(bannerKey);
		dest.writeByte((byte) (communityRewardsEnabled ? 1 : 0));
		dest.writeTypedList(departments);
		dest.writeString(facilityName);
		dest.writeTypedList(hours);
		dest.writeParcelable(location, flags);
		dest.writeString(divisionNumber);
		dest.writeByte((byte) (open ? 1 : 0));
		dest.writeString(openStatus);
		dest.writeString(openText);
		dest.writeString(phoneNumber);
		dest.writeDouble(searchOriginDistance);
		dest.writeString(storeNumber);
		dest.writeString(storeType == null ? null : storeType.name());
		dest.writeString(vanityName);
		dest.writeString(nonMobileStoreType);
		dest.writeByte((byte) (lockerPickupAvailable ? 1 : 0));
	}

	protected Store(Parcel in) {
		this.address = in.readParcelable(Address.class.getClassLoader());
		this.bannerKey = in.readString();
		this.communityRewardsEnabled = in.readByte() != 0;
		this.departments = in.createTypedArrayList(Department.CREATOR);
		this.facilityName = in.readString();
		this.hours = in.createTypedArrayList(Hours.CREATOR);
		this.location = in.readParcelable(Location.class.getClassLoader());
		this.divisionNumber = in.readString();
		this.open = in.readByte() != 0;
		this.openStatus = in.readString();
		this.openText = in.readString();
		this.phoneNumber = in.readString();
		this.searchOriginDistance = in.readDouble();
		this.storeNumber = in.readString();
		String type = in.readString();
		this.storeType = type == null ? null : Type.valueOf(type);
		this.vanityName = in.readString();
		this.nonMobileStoreType = in.readString();
		this.lockerPickupAvailable = in.readByte() != 0;
	}

	public static final Creator<Store> CREATOR = new Creator<Store>() {
		@Override
		public Store createFromParcel(Parcel source) {
			return new Store(source);
		}

		@Override
		public Store[] newArray(int size) {
			return new Store[size];
		}
	};
}
