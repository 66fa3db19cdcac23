/*
 * Names the list an e-spot request fills: the shopping list, or the list while store mode is on.
 */
package com.taltelin.mobile.espot.model

enum class ESpotTarget {
	List,
	InStoreList
}
