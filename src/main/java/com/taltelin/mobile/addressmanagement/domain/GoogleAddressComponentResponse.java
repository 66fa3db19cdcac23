/*
 * Gson model of a geocoding reply: a status string plus a list of results. Each result carries
 * address components, a formatted address, a place id and a geometry, where the geometry holds a
 * point and its viewport corners as Location values. Field names with underscores match the JSON
 * keys directly.
 */
package com.taltelin.mobile.addressmanagement.domain;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.store.model.Location;

import java.util.List;

@SuppressWarnings("unused")
public class GoogleAddressComponentResponse {

	public static class AddressComponent {

		@Expose
		public String long_name;

		@Expose
		public String short_name;

		@Expose
		public List<String> types;
	}

	public static class Geometry {

		@Expose
		public Location location;

		@Expose
		public String locationType;

		@Expose
		public Viewport viewport;
	}

	public static class Result {

		@Expose
		public List<AddressComponent> address_components;

		@Expose
		public String formatted_address;

		@Expose
		public Geometry geometry;

		@Expose
		public String place_id;

		@Expose
		public List<String> types;
	}

	public static class Viewport {

		@Expose
		public Location northeast;

		@Expose
		public Location southwest;
	}

	@Expose
	public List<Result> results;

	@Expose
	public String status;
}
