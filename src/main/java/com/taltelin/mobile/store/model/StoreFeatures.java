package com.taltelin.mobile.store.model;

/**
 * The services and departments a store can be searched by in the store locator's filters, with
 * the department code the store search takes. "-3" asks for stores open 24 hours (see
 * StoreLocatorWebServiceAdapter.findStoresNearLocation).
 */
public enum StoreFeatures {
	PHARMACY("09", "Pharmacy", true),
	PICKUP("94", "Pickup", true),
	DELIVERY("0E", "Delivery", true),
	OPEN_24_HOURS("-3", "Open 24 Hours", true);

	private final String code;
	private final String displayText;
	private final boolean showAsFilter;

	StoreFeatures(String code, String displayText, boolean showAsFilter) {
		this.code = code;
		this.displayText = displayText;
		this.showAsFilter = showAsFilter;
	}

	public String getCode() {
		return code;
	}

	public String getDisplayText() {
		return displayText;
	}

	public boolean isShowAsFilter() {
		return showAsFilter;
	}

	/**
	 * The feature shown under the given text, or null.
	 */
	public static StoreFeatures getStoreFeatureByDisplayName(String displayText) {
		for (StoreFeatures feature : values()) {
			if (feature.displayText.equals(displayText)) {
				return feature;
			}
		}
		return null;
	}

	/**
	 * The feature of the given department code, or null.
	 */
	public static StoreFeatures getStoreFeatureByCode(String code) {
		for (StoreFeatures feature : values()) {
			if (feature.code.equals(code)) {
				return feature;
			}
		}
		return null;
	}
}
