package com.taltelin.mobile.analytics.events.circular;

import com.taltelin.mobile.analytics.events.circular.WeeklyAdItemEvent.Action;
import com.taltelin.mobile.util.log.Log;

import java.lang.reflect.Constructor;

/**
 * Factory class for constructing {@link WeeklyAdItemEvent} objects
 * 
 *
 */
public class WeeklyAdItemEventFactory {

	/** Log Tag **/
	private static final String LOG_TAG = WeeklyAdItemEventFactory.class.getSimpleName();


	/**
	 * Creates a WeeklyAdItemEvent object
	 * 
	 * @param clazz Class of subclass if available otherwise Class of first parent class
	 * @param action Item Action
	 * @param itemName name of item
	 * @param itemCategory category of item
	 * @param itemSource source of item
	 * @param itemUPC UPC of item
	 * @param <T> type extending WeeklyAdItemEvent
	 * @return WeeklyAdItemEvent for the given parameters
	 */
	public static <T extends WeeklyAdItemEvent> WeeklyAdItemEvent createEvent(
			Class<T> clazz,
			Action action, 
			String itemName, 
			String itemCategory, 
			String itemSource, 
			String itemUPC) {

		// Reflection needs a public constructor of (Action, String, String, String, String); if
		// the subclass lacks one, a plain WeeklyAdItemEvent is built instead.
		T weeklyAdItemEvent = createEventFromClass(clazz, action, itemName, itemCategory, itemSource, itemUPC);
		if(weeklyAdItemEvent == null ){
			// The cast is unchecked; a caller holding it as T other than WeeklyAdItemEvent can get
			// a ClassCastException later, while the declared return type is the base class.
			weeklyAdItemEvent = (T) createEvent(action, itemName, itemCategory, itemSource, itemUPC);
		}

		return weeklyAdItemEvent;

	}	

	/**
	 * Creates a WeeklyAdItemEvent object
	 * 
	 * @param action Item Action
	 * @param itemName name of item
	 * @param itemCategory category of item
	 * @param itemSource source of item
	 * @param itemUPC UPC of item
	 * @return WeeklyAdItemEvent for the given parameters
	 */
	public static WeeklyAdItemEvent createEvent(Action action, String itemName, String itemCategory, String itemSource, String itemUPC){
		// Goes through reflection too, so it still returns null if construction fails.
		return createEventFromClass(WeeklyAdItemEvent.class, action, itemName, itemCategory, itemSource, itemUPC);
	}

	/**
	 * Attempts to create an object of type matching the supplied Class with the provided data
	 * @param clazz intended type
	 * @param action Item Action
	 * @param itemName name of iten
	 * @param itemCategory category of item
	 * @param itemSource source of item
	 * @param itemUPC UPC of item
	 * @param <T> type extending WeeklyAdItemEvent
	 * @return WeeklyAdItemEvent object matching intended type and with parameters specified as long as
	 *  intended type constructor has the same arguments as WeeklyAdItemEvent constructor. Otherwise
	 *  null will be returned.
	 */
	static <T extends WeeklyAdItemEvent> T createEventFromClass(Class<T> clazz, Action action, String itemName, String itemCategory, String itemSource, String itemUPC){
		T  result = null;
		// Any failure, including an exception thrown by the constructor itself, is logged and
		// turned into null.
		try{
			Constructor<T> constructor = clazz.getConstructor(Action.class, String.class, String.class, String.class, String.class);
			result = constructor.newInstance(action, itemName, itemCategory, itemSource, itemUPC);

		} catch(Exception ex){
			Log.e(LOG_TAG, "Could not create Weekly Item Event", ex);
		}
		return result;
	}

}
