/*
 * Builds Intents that leave the app: web pages, map directions, dialing a number or adding it to a
 * contact. The String web-page overloads choose between the raw location and Visitor.appendToURL,
 * then hand a Uri to the Uri overloads. Those overloads add Custom Tabs extras unless the path
 * starts with "/onlineshopping". The map helpers format or take an address, put it into a
 * maps.google.com URL and reuse the String web-page path, so map links also go through
 * Visitor.appendToURL and get Custom Tabs extras.
 */
package com.taltelin.mobile.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.adobe.mobile.Visitor;

/**
 * Factory for creating intents used to navigate the user to an external site (outside of the Taltelin
 * app.) ex. opening web pages or viewing maps.
 */
public class IntentUtil {

    /**
     * http://mastercard.com is encoded by analytics redirection but the location
     * provided is assumed to be sanitized and hence has not been sent through
     * analytics for proper full url and parameter generation
     * @see Visitor#appendToURL
     */
    private static final String MASTER_CARD_DOMAIN_URL = "mastercard.com";
    /**
     * TAG String for logging
     */
    private static final String LOG_TAG = "IntentUtil";

    /**
     * Intent extra name for notifying the user the 'title' should be shown or not.
     */
    public static final String EXTRA_TITLE_VISIBILITY_STATE =
        "android.support.customtabs.extra.TITLE_VISIBILITY";

    /**
     * Intent extra name for sending the color of the toolbar label.
     */
    public static final String EXTRA_CUSTOM_TABS_TOOLBAR_COLOR =
        "android.support.customtabs.extra.TOOLBAR_COLOR";

    /**
     * Intent extra name for the custom tabs session.
     */
    public static final String EXTRA_CUSTOM_TABS_SESSION = "android.support.customtabs.extra.SESSION";

    /**
     * Factory for building {@link Intent}s used to open a webpage.
     * 
     * @param location location to be opened.
     * @return an {@link Intent} properly configured to display the given location.
     */
    public static Intent buildIntentForOpeningWebpage(final String location,
            @ColorInt final int color) {
        Intent result;
        //http://mastercard.com is encoded by analytics redirection but the location
        //provided is assumed to be sanitized and hence has not been sent through
        //analytics for proper full url and parameter generation
        if (location.contains(MASTER_CARD_DOMAIN_URL)) {
            result = buildIntentForOpeningWebpage(
                    Uri.parse(location), color);
        } else {
            result = buildIntentForOpeningWebpage(
                    Uri.parse(Visitor.appendToURL(location)), color);
        }
        return result;
    }

    /**
     * Factory for building {@link Intent}s used to open a webpage.
     *
     * @param location location to be opened.
     * @return an {@link Intent} properly configured to display the given location.
     */
    public static Intent buildIntentForOpeningWebpage(final String location) {
        // This is the same routing as the colored overload, but the chosen Uri goes to the
        // overload that sets no toolbar color.
        Intent shareIntent;

        //http://mastercard.com is encoded by analytics redirection but the location
        //provided is assumed to be sanitized and hence has not been sent through
        //analytics for proper full url and parameter generation
        if(location.contains(MASTER_CARD_DOMAIN_URL)) {
            shareIntent = buildIntentForOpeningWebpage(Uri.parse(location));
        }
        else {
            shareIntent = buildIntentForOpeningWebpage(Uri.parse(Visitor.appendToURL(location)));
        }

        return shareIntent;
    }

    /**
     * Factory for building {@link Intent}s for opening a link in a Custom Tab.
     * 
     * @param uri location to be opened.
     * @return an {@link Intent} properly configured for Custom Tabs.
     */
    public static Intent buildIntentForOpeningWebpage(final Uri uri, @ColorInt final int color) {
        // The extras are added only when shouldAddCustomTabData allows it; for an
        // "/onlineshopping" path the result is a bare ACTION_VIEW intent with no color.
        final Intent shareIntent = new Intent(Intent.ACTION_VIEW, uri);
        if(shouldAddCustomTabData(uri)) {
            // The cast picks the putExtra(String, String) overload, which a bare null could not
            // do. Custom Tabs checks for the session key being present, so a null value is enough
            // to mark the intent.
            shareIntent.putExtra(EXTRA_CUSTOM_TABS_SESSION, (String) null);
            shareIntent.putExtra(EXTRA_CUSTOM_TABS_TOOLBAR_COLOR, color);
            shareIntent.putExtra(EXTRA_TITLE_VISIBILITY_STATE, 1);
        }

        return shareIntent;
    }

    public static Intent buildIntentForOpeningWebpage(final Uri uri) {
        Intent shareIntent;

        shareIntent = new Intent(Intent.ACTION_VIEW, uri);

        if(shouldAddCustomTabData(uri)){
            shareIntent.putExtra(EXTRA_CUSTOM_TABS_SESSION, (String) null);
            shareIntent.putExtra(EXTRA_TITLE_VISIBILITY_STATE, 1);
        }

        return shareIntent;
    }


    /**
     * Choose to launch the phone's dialer so that a phone number
     * can be dialed manually. Or choose to enter the phone number
     * into an existing contact by launching the contacts app.
     * 
     * @param useDialer true/false
     * @param phone phone number
     * @return intent
     */
    public static Intent
            buildIntentForDialingPhoneNumber(final boolean useDialer, final String phone) {
        Intent result;
        if (useDialer) {
            // The number is concatenated without encoding, so "555-0100" becomes "tel:555-0100".
            result = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        }
        else {
            // Instead of dialing, this opens the contacts app to insert a new raw contact with the
            // number already filled in.
            result = new Intent(Intent.ACTION_INSERT);
            result.setType(ContactsContract.RawContacts.CONTENT_TYPE);
            result.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        }

        return result;
    }


    /**
     * Factory for building {@link Intent}s for dialing a phone number.
     * 
     * @param context {@link android.content.Context} used to determine the validity of the supplied
     *        information for making a phone call.
     * @param phone phone number.
     * @return an {@link Intent} properly configured for dialing the given phone number.
     */
    public static Intent buildIntentForDialingPhoneNumber(final Context context, final String phone) {
        Intent result;
        // Devices without telephony fall back to the contact-insert intent, the same one the
        // boolean overload uses for false.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            result = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        } else {
            result = new Intent(Intent.ACTION_INSERT);
            result.setType(ContactsContract.RawContacts.CONTENT_TYPE);
            result.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        }

        return result;
    }

    /**
     * Intent that will launch Google Maps and provide directions given the info provided
     *
     * @return an {@link Intent} for driving directions to the given address
     */
    public static Intent buildIntentForDrivingDirectionsToLocation(final String address,
                                                                   final String address2, final String city, final String state, final String zip, @ColorInt final int color) {

        // This overload URL-encodes the address after formatting, so the
        // commas and spaces added by formatAddress are encoded too.
        final String formattedAddress =
                StringUtil.urlEncode(formatAddress(address, address2, city, state, zip));
        return buildIntentForMap(color, formattedAddress);
    }

    /**
     * Intent that will launch Google Maps and provide directions given the info provided
     * @param fullAddress address to get directions to, URL-encoded before use
     * @return an {@link Intent} for driving directions to the given address
     */
    public static Intent buildIntentForDrivingDirectionsToLocation(final @NonNull String fullAddress, @ColorInt final int color) {

        // The address is URL-encoded before it is appended to the query string, like
        // the five-part overload.
        return buildIntentForMap(color, StringUtil.urlEncode(fullAddress));
    }

    @NonNull
    private static Intent buildIntentForMap(final @ColorInt int color, final String formattedAddress) {
        // The URL has no "/onlineshopping" path and no mastercard domain, so it always goes
        // through Visitor.appendToURL and gets the Custom Tabs extras with the given color.
        final String uri = "http://maps.google.com/maps?daddr=" + formattedAddress;
        return buildIntentForOpeningWebpage(uri, color);
    }

    /**
     * Builds an address String in the format of: "address, address2, city, state zip", excluding
     * address2 when no value is provided.
     * 
     * @return the formatted address string
     */
    private static String formatAddress(final String address, final String address2, final String city,
            final String state, final String zip) {
        String formattedAddress = address + ", ";
        // Both null and empty address2 are skipped, but other parts are concatenated as they are,
        // so a null city yields "null, ". For example ("1 Main St", "", "Springfield", "OH",
        // "45502") gives "1 Main St, Springfield, OH 45502".
        if (address2 != null && !"".equals(address2)) {
            formattedAddress += address2 + ", ";
        }
        formattedAddress += city + ", ";
        formattedAddress += state + " ";
        formattedAddress += zip;
        return formattedAddress;
    }

    private static boolean shouldAddCustomTabData(final Uri uri){

        // This is a prefix test, so "/onlineshopping/cart" and "/onlineshoppinglist" both return
        // false and lose the Custom Tabs extras.
        return !uri.getPath().startsWith("/onlineshopping");

    }
}
