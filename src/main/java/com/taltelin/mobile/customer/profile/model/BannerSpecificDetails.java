package com.taltelin.mobile.customer.profile.model;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.model.Store;

import java.util.List;

/**
 * The part of a customer profile that belongs to one banner: the preferred store, whether
 * community rewards are on, and the shopping contexts.
 */
public class BannerSpecificDetails {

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
}
