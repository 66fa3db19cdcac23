package com.taltelin.mobile.store.contract;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.Department;
import com.taltelin.mobile.store.model.Hours;

import java.util.List;

/**
 * A store as the store locator web service sends it.
 */
public class StoreContract {
	@Expose
	public String bannerKey;
	@Expose
	public String divisionNumber;
	@Expose
	public String storeNumber;
	@Expose
	public String vanityName;
	@Expose
	public String localName;
	@Expose
	public String phoneNumber;
	@Expose
	public Address address;
	@Expose
	public Double latitude;
	@Expose
	public Double longitude;
	@Expose
	public double distance;
	@Expose
	public String storeType;
	@Expose
	public String nonMobileStoreType;
	@Expose
	public boolean open;
	@Expose
	public String openText;
	@Expose
	public List<Hours> hours;
	@Expose
	public List<Department> departments;
	@Expose
	public boolean communityRewardsEnabled;
	@Expose
	public boolean lockerPickupAvailable;
}
