package com.taltelin.mobile.shoppinglist.domain;

/**
 * ItemSource represents the location an item is being added to the list from.
 */
public enum ItemSource {
	Circular,
	Usuals,
	ItemCatalog,
	History,
	Recipes,
	CustomerDefined,
	PopularItems,
	PredictiveText,
	ScannedItem,
	Catalog,
	YellowTag,
	CouponRelatedItem,
	ClickListItemCatalog;
	
	/**
	 * Matches the constant name ignoring case, so "usuals" gives Usuals. Unknown text throws
	 * IllegalArgumentException; null matches nothing and throws too.
	 */
	public static ItemSource getValueOf(String string) {
		for (ItemSource source : ItemSource.values()) {
			if (source.toString().equalsIgnoreCase(string)) {
				return source;
			}
		}
		throw new IllegalArgumentException(String.format("Could not find ItemSource of %s", string));
	}
};
