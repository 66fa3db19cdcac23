package com.taltelin.mobile.home.search;

/**
 * Implemented by screens that host predictive search options and must report whether the
 * previous-search list is showing.
 */
public interface PredictiveOptionsHost {
	
	/**
	 * @return true if previous searches are visible, false otherwise.
	 */
	boolean isPreviousSearchVisible();
}
