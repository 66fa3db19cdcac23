package com.taltelin.mobile.checkout.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.PhoneNumberUtils;

import com.taltelin.mobile.checkout.config.CheckoutScope;
import com.taltelin.mobile.checkout.domain.ContactInformation;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.util.json.JsonHelper;

import java.util.Objects;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Helper class to handle the Checkout Preferences
 */
@CheckoutScope
public class CheckoutPreferences {

	/**
	 * The app's preferences manager, taken from the {@link TaltelinContext}.
	 */
	private final TaltelinPreferencesManager prefs;


	 /**
	  * The preferences manager is read once here, so later calls use the manager the context held
	  * at construction.
	  */
	 @Inject public CheckoutPreferences(TaltelinContext taltelinContext){
		prefs= taltelinContext.getPreferencesManager();
	}

    /**
     * A shared preferences key for contact info
     */
	private static final String CHECKOUT_CONTACT_INFO_PREF = "CHECKOUT_CONTACT_INFO_PREF";

    /**
     * Saves the latest successfully sent contact information with the
     * checkout.
     * @param info the checkout contact information
     */
    public void saveCheckoutContactInformation(@NonNull ContactInformation info) {
        // Fails fast on null before the number is reformatted or anything is stored.
        Objects.requireNonNull(info);
        // This mutates the caller's object, so the caller sees the formatted number after saving.
        reformatPhoneNumber(info);
        // Replaces any previously saved contact info under the same key.
        prefs.setString(CHECKOUT_CONTACT_INFO_PREF, JsonHelper.encode(info));
    }

    /**
     * This will get the existing Contact Information if it is available,
     * this will help the app auto populate from the previous checkout.
     * @return the existing contact information if it is available.
     */
    @Nullable
    public ContactInformation getExistingCheckoutContactInformation() {
        String info = prefs.getString(CHECKOUT_CONTACT_INFO_PREF);
        // Covers both a missing key and an empty stored value, so neither reaches the parser.
        if (StringUtils.isEmpty(info)) {
            return null;
        } else {
            try {
                return JsonHelper.parse(info, ContactInformation.class);
            } catch (Exception e) {
                return null;
            }
        }
    }

	/**
	 * Returns a new instance of {@link ContactInformation} with default
	 * contact fields populated, if existing saved data is not available. For
	 * example: first name, last name, any profile information used for
	 * pre-populated fields. Defaults should follow this behavior:
	 *
	 * 1. Check the Taltelin Context to see if there is a valid
	 * CustomerProfile 2. If the Customer Profile is available, return a new
	 * instance of {@link ContactInformation} with all of the default values
	 * provided 3. If the Customer Profile is not available, return null in
	 * order to start out the Contact Information from scratch
	 * 
	 * @return a new instance of Contact Information if a valid customer
	 *         profile is available. Null if no valid Customer Profile is
	 *         available
	 */
	@Nullable
	public ContactInformation getDefaultContactInformation(TaltelinContext context) {
	    ContactInformation info = new ContactInformation();

        // The profile is looked up again on each of the next two lines, so all three calls must
        // agree for the names to come from one profile.
        if (CustomerProfileUtil.getCustomerProfile(context) != null) {
            // Create a new instance of the contact info and fill out with
            // information from the user profile
            info.setFirstName(CustomerProfileUtil.getCustomerProfile(context).getFirstName());
            info.setLastName(CustomerProfileUtil.getCustomerProfile(context).getLastName());
            return info;
        }
        // Null tells the caller to start contact entry from scratch.
        return null;
    }

	/**
	 * Removes any SharedPreference used for the Checkout flow from the
	 * Application's SharedPreferences
	 */
	public static void removeCheckoutPreferences(@NonNull TaltelinContext context) {
		// Static so it can clear the saved contact info without an injected instance.
		context.getPreferencesManager().remove(CHECKOUT_CONTACT_INFO_PREF);
	}

    /**
     * Reformats phone number to (###) ###-####
     */
    private static void reformatPhoneNumber(ContactInformation info) {
	    // Separators are removed first so "513-555-0100" and "(513) 555 0100" both reduce to ten
	    // digits.
	    String number = PhoneNumberUtils.stripSeparators(info.getPhoneNumber());
	    if(number != null) {
            // Only exactly ten digits are reformatted, e.g. "5135550100" becomes "(513) 555-0100";
            // any other length is stored unchanged.
            if (number != null && number.length() == 10) {
                info.setPhoneNumber(String.format("(%s) %s-%s",
                    number.substring(0, 3),
                    number.substring(3, 6),
                    number.substring(6, 10)));
            }
	    }
    }
}
