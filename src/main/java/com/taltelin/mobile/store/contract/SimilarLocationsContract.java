package com.taltelin.mobile.store.contract;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The places the store locator web service finds for a typed address ("did you mean").
 */
public class SimilarLocationsContract {

	@Expose
	private List<SimilarAddressesContract> similarAddresses;

	public List<SimilarAddressesContract> getSimilarAddresses() {
		return similarAddresses;
	}

	/**
	 * One place: its name and coordinates, in text.
	 */
	public static class SimilarAddressesContract {
		@Expose
		private String name;
		@Expose
		private String latitude;
		@Expose
		private String longitude;

		public String getName() {
			return name;
		}

		public String getLatitude() {
			return latitude;
		}

		public String getLongitude() {
			return longitude;
		}
	}
}
