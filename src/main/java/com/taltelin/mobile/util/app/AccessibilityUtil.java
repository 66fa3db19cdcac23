package com.taltelin.mobile.util.app;

import android.content.Context;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import com.taltelin.mobile.pharmacy.domain.patient.PPSRXAddress;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.utils.AddressUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * Accessibility utility functions.
 */
public class AccessibilityUtil {

	/**
	 * Queues an announcement with the Android framework to be spoken when
	 * appropriate.
	 * 
	 * @param view
	 *            the source of the announcement.
	 * @param text
	 *            to announce.
	 */
	public static void announcement(View view, CharSequence text) {
		// Does nothing for a null view or text, so callers may pass optional values.
		if (text != null && view != null) {
			view.announceForAccessibility(text);
		}
	}

	/**
	 * Sends an accessibility event that will immediately process the text
	 * provided.
	 * 
	 * @param context
	 *            the application context
	 * @param view
	 *            the source of the announcement.
	 * @param text
	 *            to announce.
	 */
	public static void announcementNow(Context context, View view,
			String text) {
	    // Returns early when accessibility is off or context is null, so no event is built.
	    if(!isAccessibilityModeEnabled(context)){
            return;
        }
		
		// With a null view nothing is sent, even when accessibility is enabled.
		if (view != null) {
			AccessibilityManager accessibilityManager = (AccessibilityManager) context
					.getSystemService(Context.ACCESSIBILITY_SERVICE);
			
			AccessibilityEvent event = AccessibilityEvent
					.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);

			event.getText().add(text);
			event.setEnabled(true);

			event.setClassName(context.getClass().getName());
			event.setPackageName(context.getPackageName());

			AccessibilityRecordCompat record = AccessibilityEventCompat
					.asRecord(event);
			// Ties the event to the view so the announcement is linked to that source.
			record.setSource(view);

			accessibilityManager.sendAccessibilityEvent(event);
		}
	}
	
	/**
	 * Sends an accessibility event that will immediately process the text
	 * provided.
	 * 
	 * @param context
	 *            the application context
	 * @param text
	 *            to announce.
	 */
	public static void announcementNow(Context context, String text) {
	    // Unlike the overload with a view, this one sends no source, so the event is not linked to
	    // any view.
	    if(context == null){
	        return;
	    }

		AccessibilityManager accessibilityManager = (AccessibilityManager) context
				.getSystemService(Context.ACCESSIBILITY_SERVICE);
		// Nothing is sent when the service is missing or disabled.
		if(accessibilityManager == null || !accessibilityManager.isEnabled()){
		    return;
		}
		
		AccessibilityEvent event = AccessibilityEvent
				.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);

		event.getText().add(text);
		event.setEnabled(true);

		event.setClassName(context.getClass().getName());
		event.setPackageName(context.getPackageName());

		accessibilityManager.sendAccessibilityEvent(event);

	}

	/**
	 * Formats a number so that the screen reader speaks it digit by digit.
	 * 
	 * @param value
	 *            Numerical value to be formatted.
	 */
	public static String formatNumber(int value) {
		return formatNumber(Integer.toString(value));
	}

	/**
	 * Formats a number so that the screen reader speaks it digit by digit,
	 * by following each character with a space.
	 * 
	 * @param value
	 *            Numerical value to be formatted.
	 */
	public static String formatNumber(String value) {
		// Each character is followed by a space, so spoken output goes digit by digit. Example:
		// "123" gives "1 2 3 " with a trailing space. A null string throws.
		StringBuffer sb = new StringBuffer(value.length() * 2);
		for (char c : value.toCharArray()) {
			sb.append(c);
			sb.append(' ');
		}
		return sb.toString();
	}

	/**
	 * Adds pauses to the text provided as though it is a street address.
	 * 
	 * @param address
	 *            an Address object to speak about.
	 */
	public static String formatAddress(Address address) {
		// Lowercasing keeps the screen reader from spelling out uppercase words letter by letter.
		// A null street or city throws.
		String streetAddress = address.getStreetAddress().toLowerCase();
		String city = address.getCity().toLowerCase();
		String state = AddressUtils.getStateName(address.getState());
		String zipCode = address.getPostalCode();
		StringBuffer buffer = new StringBuffer();
		buffer.append(streetAddress).append(' ')
				.append(city).append(' ')
				.append(state).append(". ").append(formatNumber(zipCode));
		return buffer.toString();

	}

	/**
	 * Adds pauses to the text of a pharmacy patient address.
	 * 
	 * @param address
	 *            an Address object to speak about.
	 */
	public static String formatPpsrxAddress(PPSRXAddress address) {
		StringBuilder builder = new StringBuilder();
		builder.append(
				address.getAddressDetails().getAddressLine1().toLowerCase())
				.append(' ');

		// Line 2 is added only when it is not empty, so there is no double space.
		if (!StringUtils.isEmpty(address.getAddressDetails()
				.getAddressLine2())) {
			builder.append(
					address.getAddressDetails().getAddressLine2().toLowerCase())
					.append(' ');
		}

		builder.append(address.getAddressDetails().getCity().toLowerCase())
				.append(' ').append(address.getAddressDetails().getStateName())
				.append(". ").append(formatNumber(address.getAddressDetails().getZipCode()));
		return builder.toString();
	}

	/**
	 * Sets the talk back field label of the view of the component provided.
	 * 
	 * @param componentView
	 *            the view containing the field.
	 * @param fieldId
	 *            the id of the field.
	 * @param description
	 *            the content description to set.
	 */
	public static void setContentDescriptionInFieldIfExists(
			View componentView, int fieldId, String description) {
		TextView textView = (TextView) componentView.findViewById(fieldId);
		if (textView != null) {
			textView.setContentDescription(description);
		}
	}

	/**
	 * Returns true if talk back accessibility mode is currently enabled.
	 */
	public static boolean isAccessibilityModeEnabled(Context application) {
		if(application != null){
    		AccessibilityManager accessibilityManager = (AccessibilityManager) application.getSystemService(Context.ACCESSIBILITY_SERVICE);		
    		return accessibilityManager != null && accessibilityManager.isEnabled();
		}
		else{
		    return false;
		}
	}
	
	/**
	 * Formats a given number string for Talk Back by dropping '#' characters
	 * and following each remaining character with a space.
	 * @param orderNumber the order number to format.
	 * @return the formatted order number.
	 */
	public static String formatOrderNumber(String orderNumber){
		
		final String HASHTAG = "#";
		// Capacity is 2n-1, floored at 0 for an empty string; it is only a size hint.
		StringBuilder sb = new StringBuilder(Math.max(0, orderNumber.length() * 2 - 1));
		
		for(char c : orderNumber.toCharArray()){
			// '#' characters are dropped. Example: "#42" gives "4 2 ".
			if(c != HASHTAG.charAt(0)){
				sb.append(c);
				sb.append(' ');
			}
		}
		return sb.toString();
	}
	
}
