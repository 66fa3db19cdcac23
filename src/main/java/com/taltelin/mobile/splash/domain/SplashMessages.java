/*
 * Gson maps the JSON "SplashMessages" array into a list of SplashItem objects.
 */
package com.taltelin.mobile.splash.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Contract of JSON splash messages.
 */
public class SplashMessages {

	@SerializedName("SplashMessages")
	@Expose
	public List<SplashItem> items;

	public SplashMessages(List<SplashItem> items) {
		super();
		this.items = items;
	}
}
