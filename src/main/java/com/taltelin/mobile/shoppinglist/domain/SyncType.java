package com.taltelin.mobile.shoppinglist.domain;

/**
 * SyncType is the type of a shopping list sync.
 */
public enum SyncType {
	/**
	 * Whole lists versus the items inside lists.
	 */
	LISTS,
	LIST_ITEMS
}
