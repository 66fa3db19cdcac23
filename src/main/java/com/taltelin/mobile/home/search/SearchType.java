/*
 * Names each kind of search and ties it to three analytics values: a string passed to the
 * constructor, a Cfic event number and a component name, where each constant's own overrides
 * supply the last two. A constant travels through a Parcel as its ordinal and can be looked up
 * again from its Cfic number.
 */
package com.taltelin.mobile.home.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Enum to determine what type of search needs to be performed, with the analytics values
 * reported for each type
 *
 */
public enum SearchType implements Parcelable {
	/**
	 * Previous searches
	 */
	PREVIOUS_SEARCH("historical") {
		@Override
		public int toCficEventSearchType() {
			return 2;
		}

		@Override
		public String getComponentName() {
			return "internal search";
		}
	},

	/**
	 * Deep search
	 */
	DEEP_SEARCH("natural") {
		@Override
		public int toCficEventSearchType() {
			return 1;
		}

		@Override
		public String getComponentName() {
			return "internal search";
		}
	},

	/**
	 * Category Search
	 */
	CATEGORY_SEARCH("category") {
		@Override
		public int toCficEventSearchType() {
			return 8;
		}

		@Override
		public String getComponentName() {
			return "browse products";
		}
	},

	/**
	 * Filter search
	 */
	FILTER_SEARCH("natural") {
		@Override
		public int toCficEventSearchType() {
			return 3;
		}

		@Override
		public String getComponentName() {
			return "internal search";
		}
	},

	/**
	 * Predictive search
	 */
	PREDICTIVE_SEARCH("predictive") {
		@Override
		public int toCficEventSearchType() {
			return 5;
		}

		@Override
		public String getComponentName() {
			return "predictive search";
		}
	},

	/**
	 * Shopping cart/list scan search
	 */
	SCAN_SEARCH("scan") {
		@Override
		public int toCficEventSearchType() {
			return 7;
		}

		@Override
		public String getComponentName() {
			return "scanned items";
		}
	},

	/**
	 * coupon search type
	 */
	COUPON_SEARCH("coupon search") {
		@Override
		public int toCficEventSearchType() {
			return 6;
		}

		@Override
		public String getComponentName() {
			return "internal search";
		}
	};

	public abstract int toCficEventSearchType();

	public abstract String getComponentName();

	/**
	 * Not unique, because DEEP_SEARCH and FILTER_SEARCH both carry "natural", so this value alone
	 * cannot tell them apart.
	 */
	private String analyticValue;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the ordinal is written, so reordering or inserting constants changes which type a
		// parcelled value reads back as.
		dest.writeInt(ordinal());
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public SearchType createFromParcel(Parcel in) {
			// Indexes values() by the stored ordinal, which reverses writeToParcel.
			return SearchType.values()[in.readInt()];
		}

		public SearchType[] newArray(int size) {
			return new SearchType[size];
		}
	};

	SearchType(String analyticValue) {
		this.analyticValue = analyticValue;
	}

	public String getAnalyticValue() {
		return analyticValue;
	}

	/**
	 * Scans the constants in declaration order. The seven numbers are all different, so at most
	 * one constant matches: for example, 5 returns PREDICTIVE_SEARCH, while 4 matches none and
	 * throws.
	 */
	public static SearchType fromCficSearchEvent(int cficSearchEvent) {
		for (SearchType t : values()) {
			if (t.toCficEventSearchType() == cficSearchEvent) {
				return t;
			}
		}
		throw new IllegalArgumentException("Unknown search type " + cficSearchEvent);
	}

	/**
	 * True for four types, while PREDICTIVE_SEARCH, SCAN_SEARCH and COUPON_SEARCH return false.
	 */
	public boolean isValidDeepSearch() {
		return (this == DEEP_SEARCH) ||
				(this == PREVIOUS_SEARCH) ||
				(this == FILTER_SEARCH) ||
				(this == CATEGORY_SEARCH);
	}

	public boolean isPredictiveSearch() {
		return this == PREDICTIVE_SEARCH;
	}
}
