package com.taltelin.mobile.store.model;

import com.taltelin.mobile.R;

/**
 * The kind of a store as the app shows it, with its map pins: a banner store (which may sell
 * fuel), a convenience store, a Shell or BP fuel station, or an affiliate.
 */
public enum StoreType {
	BANNER_STORE("1", R.drawable.store_pin_banner, R.drawable.store_pin_fuel),
	C_STORE("2", R.drawable.store_pin_banner, R.drawable.store_pin_fuel),
	SHELL("3", R.drawable.store_pin_shell, R.drawable.store_pin_shell),
	BP("4", R.drawable.store_pin_bp, R.drawable.store_pin_bp),
	AFFILIATE("5", R.drawable.store_pin_banner, R.drawable.store_pin_fuel),
	UNKNOWN("0", R.drawable.store_pin_banner, R.drawable.store_pin_fuel);

	private final String code;
	public final int smallPinResourceId;
	public final int fuelPinResourceId;

	StoreType(String code, int smallPinResourceId, int fuelPinResourceId) {
		this.code = code;
		this.smallPinResourceId = smallPinResourceId;
		this.fuelPinResourceId = fuelPinResourceId;
	}

	public String getCode() {
		return code;
	}

	/**
	 * The type of the given code; UNKNOWN for a code of no type.
	 */
	public static StoreType fromCode(String code) {
		for (StoreType type : values()) {
			if (type.code.equals(code)) {
				return type;
			}
		}
		return UNKNOWN;
	}
}
