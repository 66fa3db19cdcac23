package com.taltelin.mobile.productcatalog.service;

import android.support.annotation.IntDef;

import com.taltelin.mobile.service.ServiceEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * An event for when a product search over the network has completed.
 * 
 * @param <T> type of the results
 */
public class ProductSearchEvent<T> extends ServiceEvent {
    
	/**
	 * Search types.
	 */
	@IntDef(value = { DEEP_SEARCH, SCAN_SEARCH, COUPON_SEARCH, FILTER_SEARCH, PREDICTIVE_SEARCH, PREVIOUS_SEARCH,
		CATEGORY_SEARCH })
	@Retention(RetentionPolicy.SOURCE)
	public @interface SearchType {
		
	}
	
	/**
	 * Indicates a search tapped through
	 */
	public static final int DEEP_SEARCH = 1;
	
	/**
	 * Indicates a previous search
	 */
	public static final int PREVIOUS_SEARCH = 2;
	
    /**
     * Indicates a search using a filter.
     */
    public static final int FILTER_SEARCH = 3;
    
    /**
     * Indicates a predictive search.
     */
    public static final int PREDICTIVE_SEARCH = 5;

    /**
     * Values 4 is unused; numbers must match the IntDef list above and the search type sent in
     * intents.
     */
    public static final int COUPON_SEARCH = 6;

    public static final int SCAN_SEARCH = 7;
    
    public static final int CATEGORY_SEARCH = 8;

    private final String searchTerm;
    private final int searchType;
    /**
     * Package visible and mutable, unlike the term and type; null when built with the
     * three-argument constructor.
     */
    T results;

    public ProductSearchEvent(ServiceResponseType responseType, String searchTerm, int searchType) {
    	this(responseType, searchTerm, searchType, null);
    }
    
    /**
     * Construct a product event.
     * 
     * @param responseType type of event response, should not be null
     * @param results search results, can be null
     */
    public ProductSearchEvent(ServiceResponseType responseType, String searchTerm, int searchType, T results) {
        super(responseType);
        this.searchTerm = searchTerm;
        this.searchType = searchType;
        this.results = results;
    }
    
    public T getSearchResults() {
        return results;
    }
    
    public String getSearchTerm() {
    	return searchTerm;
    }
    
    public int getSearchType() {
    	return searchType;
    }
}
