package com.taltelin.mobile.productcatalog.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltelin.mobile.productcatalog.service.ProductJsonWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Abstract Class for holding the Product results.
 * 
 */
public abstract class AbstractProductResult<T> implements Parcelable {

	/**
	 * Constant - Denotes that all product items of this search criteria have
	 * been returned.
	 */
	public static final int ALL_PRODUCT_ITEMS_HAVE_BEEN_RETURNED = -1;

	/**
	 * Constant - Key for the maximum CFiC search results to get from the
	 * server at one time.
	 */
	public static final String MAX_PRODUCT_SEARCH_RESULTS_TO_RETURN_KEY = "maxCficSearchItemsToReturn";

	/**
	 * Constant - Denotes the maximum CFiC search results to get from the server
	 * at one time.
	 */
	public static final int MAX_PRODUCT_SEARCH_ITEMS_TO_RETURN = 50;

	/** Search result total count. */
	protected final int foundCount;

	/** Number of CFiC items returned on this page of items. */
	protected final int returnedCount;

	/** The limit as used by the back end service. */
	protected final int limitCount;

	/** The offset as used by the back end service. */
	protected final int offsetCount;

	/** String that was used in the search parameters. */
	protected final String searchString;

	/** List of product items that has been found based on this search query. */
	protected ArrayList<T> items;

	/** Additional, optional structured data from back office. */
	protected ProductJsonWrapper.MetaData metaData;

	/** Represents the type of search used. */
	protected int searchType;

	/**
	 * Constructor.
	 * 
	 * @param foundCount
	 *            int representing the total number of search results.
	 * @param returnedCount
	 *            int representing the number of items returned by this query.
	 * @param offsetCount
	 *            int representing the offset of this query.
	 * @param limitCount
	 *            int representing the limit of this query.
	 * @param searchString
	 *            string representing the search string.
	 * @param items
	 *            List of Generic type T items returned by the search.
	 * @param metaData
	 *            Additional, optional structured data from back office.
	 * @param searchType
	 *            int representing the type of search.
	 */
	protected AbstractProductResult(final int foundCount,
			final int returnedCount, final int offsetCount,
			final int limitCount, final String searchString,
			final ArrayList<T> items, final ProductJsonWrapper.MetaData metaData,
			final int searchType) {
		// Keeps the caller's list itself, not a copy, so later changes by the caller show up in
		// this result and in getArrayListOfItems.
		this.foundCount = foundCount;
		this.returnedCount = returnedCount;
		this.offsetCount = offsetCount;
		this.limitCount = limitCount;
		this.searchString = searchString;
		this.items = items;
		this.metaData = metaData;
		this.searchType = searchType;
	}

	/**
	 * Constructor.
	 * 
	 * @param foundCount
	 *            int representing the total number of search results.
	 * @param returnedCount
	 *            int representing the number of items returned by this query.
	 * @param offsetCount
	 *            int representing the offset of this query.
	 * @param limitCount
	 *            int representing the limit of this query.
	 * @param searchString
	 *            string representing the search string.
	 * @param items
	 *            List of Generic type T items returned by the search.
	 * @param metaData
	 *            Additional, optional structured data from back office.
	 */
	protected AbstractProductResult(final int foundCount,
			final int returnedCount, final int offsetCount,
			final int limitCount, final String searchString,
			final ArrayList<T> items, final ProductJsonWrapper.MetaData metaData) {
		// Leaves searchType at its default of 0, so getSeachType returns 0 for results built this
		// way.
		this.foundCount = foundCount;
		this.returnedCount = returnedCount;
		this.offsetCount = offsetCount;
		this.limitCount = limitCount;
		this.searchString = searchString;
		this.items = items;
		this.metaData = metaData;
	}

	/** Constructor for CREATOR. */
	protected AbstractProductResult(final Parcel in) {
		// Reads fields in the order the subclass writes them; metaData and searchType are not
		// read here, so they come back null and 0 unless the subclass reads them after.
		foundCount = in.readInt();
		returnedCount = in.readInt();
		offsetCount = in.readInt();
		limitCount = in.readInt();
		searchString = in.readString();
		// The list must exist before readTypedList, which fills it in place using the creator for
		// the item type.
		items = new ArrayList<T>();
		// getCreator is called while the subclass constructor has not yet run, so it must not
		// depend on subclass fields.
		in.readTypedList(items, getCreator());
	}
	
	/** 
	 * Provides the creator for the item type of this
	 * {@link AbstractProductResult}.
	 * 
	 * @return Creator for the items.
	 */
	protected abstract Creator<T> getCreator();

	/**
	 * Getter for the list of items found and set on the original query.
	 * 
	 * @return List of items contained in this product result.
	 */
	public List<T> getItems() {
		// Read-only view over the live list; changes made through getArrayListOfItems still show
		// through it.
		return Collections.unmodifiableList(items);
	}
	
	/**
	 * Getter for the ArrayList of items found and set on the original query.
	 * 
	 * @return ArrayList of items contained in this product result.
	 */
	public ArrayList<T> getArrayListOfItems() {
		return items;
	}

	/**
	 * Determines the starting point the next batch of items should be found in,
	 * if there are items that still need to be pulled down.
	 * 
	 * @return an int that is the index of the next batch. Returns
	 *         ALL_PRODUCT_ITEMS_HAVE_BEEN_RETURNED if all the items for this
	 *         search have been found.
	 */
	public int getStartingPointForNextBatch() {
		// For example, 120 found, offset 50 and 50 returned gives 100 as the next start; with
		// offset 100 and 20 returned, 120 is not below 120, so it returns -1.
		if ((returnedCount + offsetCount) < foundCount) {
			return (returnedCount + offsetCount);
		} else {
			return ALL_PRODUCT_ITEMS_HAVE_BEEN_RETURNED;
		}
	}

	/**
	 * Getter for the foundCount.
	 * 
	 * @return an int that represents the total number of search matches found
	 *         on this query.
	 */
	public int getFoundCount() {
		return foundCount;
	}

	/**
	 * Getter for the limitCount.
	 * 
	 * @return an int that represents the maximum number of items to return to
	 *         the client.
	 */
	public int getLimitCount() {
		return limitCount;
	}

	/**
	 * Getter for the returnedCount.
	 * 
	 * @return an int that represents the number of items returned to the
	 *         client.
	 */
	public int getReturnedCount() {
		return returnedCount;
	}

	/**
	 * Getter for the offsetCount.
	 * 
	 * @return Returns an int that represents the offset of this result. This is
	 *         the amount of items that has been returned to the client up to
	 *         this point of the search results.
	 */
	public int getOffsetCount() {
		return offsetCount;
	}

	/**
	 * Getter for the searchString.
	 * 
	 * @return a String representing the search string used in this query.
	 */
	public String getSearchString() {
		return searchString;
	}

	/**
	 * @return Additional, optional structured data from back office.
	 */
	public ProductJsonWrapper.MetaData getMetadata() {
		return metaData;
	}

	/**
	 * Getter for the seachType.
	 * 
	 * @return an int that represents the search type used for this query.
	 */
	public int getSeachType() {
		return searchType;
	}

	/**
	 * Combine items of provided information with this instance.
	 * 
	 * @param cfiCSearchResult
	 *            Holds items to combine with the current instance
	 * @return Combined result
	 */
	public abstract AbstractProductResult<T> combine(
			AbstractProductResult<T> cfiCSearchResult);

}
