package com.taltelin.mobile.analytics.events.circular;

/**
 * WeeklyAdItemEvent sent as a home channel event
 * 
 *
 */
public class WeeklyAdItemHomeEvent extends WeeklyAdItemEvent {

	/**
	 * @param action Item Action
	 * @param itemName name of iten
	 * @param itemCategory category of item
	 * @param itemSource source of item
	 * @param itemUPC UPC of item
	 */	
	public WeeklyAdItemHomeEvent(
			Action action,
			String itemName, 
			String itemCategory, 
			String itemSource, 
			String itemUPC) {
		super(action, itemName, itemCategory, itemSource, itemUPC);	
	}
	
	/**
	 * Same data as the base event, reported under the home channel instead.
	 */
	@Override
	public String getChannel(){
		return "home";
	}

}
