package com.taltelin.mobile.addressmanagement.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.json.JsonHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Class which interfaces with shared preference manager to store important information across sessions.
 *
 */
public class DeliveryAddressPreferences {

    // Keys to store important data in shared prefs
    private static final String DELIVERY_CONTACT_LIST_PREF = "DELIVERY_CONTACT_LIST_PREF";


    /**
     * Replaces existingAddress with updatedAddress in the stored set, matching by DeliveryAddress
     * equality. When existingAddress is null the address is saved as new and then the merge below
     * still runs, so updatedAddress is added a second time and the set removes the duplicate.
     */
    public static void editExistingAddress(final TaltelinContext taltelinContext, DeliveryAddress existingAddress,
                                           final DeliveryAddress updatedAddress) {
        if (existingAddress == null) {
            saveNewAddress(taltelinContext, updatedAddress);
        }
        // Refresh the update date only when one is already set
        if (updatedAddress.getDateAddressUpdated() != null) {
            // This only refreshes a date that is already set. A null date stays null here, unlike
            // in saveNewAddress.
            updatedAddress.setDateAddressUpdated(new Date(System.currentTimeMillis()));
        }
        Set<String> prevAddresseList = taltelinContext
                .getPreferencesManager().getStringSet(DELIVERY_CONTACT_LIST_PREF, null);
        if (prevAddresseList == null) {
            Set<String> savedAddress = new HashSet<>(1);
            savedAddress.add(JsonHelper.encode(updatedAddress));
            taltelinContext.getPreferencesManager().setStringSet(DELIVERY_CONTACT_LIST_PREF, savedAddress);
        } else {
            // A stored literal "null" entry comes from encoding a null address. It is dropped
            // before parsing so it never turns into an address.
            prevAddresseList.remove("null");

            Set<DeliveryAddress> addressList = new HashSet<>();
            DeliveryAddress oldAddress;
            for (String encodedAddress : prevAddresseList) {
                oldAddress = JsonHelper.parse(encodedAddress, DeliveryAddress.class);
                addressList.add(oldAddress);
            }

            //Remove the null record
            addressList.remove(null);

            // Remove previous version of this address from the set;
            addressList.remove(existingAddress);
            // Removing before adding matters when the edit changed fields used by equals. Without
            // the remove, the old version would stay next to the new one.
            addressList.add(updatedAddress);

            // Cache the updated set back in preferences
            Set<String> encodedSet = new HashSet<>(addressList.size());
            for (DeliveryAddress address : addressList) {
                encodedSet.add(JsonHelper.encode(address));
            }
            taltelinContext.getPreferencesManager().setStringSet(DELIVERY_CONTACT_LIST_PREF, encodedSet);
        }
    }

    /**
     * Deletes a single delivery address given a context and a delivery address object
     *
     * @param taltelinContext
     * @param toBeDeletedDeliveryAddress : address to be deleted
     * @return remaining deliveryContact list.
     */
    public static List<DeliveryAddress> deleteAddress(final TaltelinContext taltelinContext,
                                                       final DeliveryAddress toBeDeletedDeliveryAddress) {

        // Returns the remaining addresses sorted newest first. When nothing is stored, or the last
        // address was deleted, the key is cleared and an empty list is returned.
        Set<String> prevAddressList = taltelinContext
                .getPreferencesManager().getStringSet(DELIVERY_CONTACT_LIST_PREF, null);
        if (prevAddressList != null) {
            prevAddressList.remove("null");

            Set<DeliveryAddress> addressList = new HashSet<>();
            DeliveryAddress oldAddress;
            for (String encodedAddress : prevAddressList) {
                oldAddress = JsonHelper.parse(encodedAddress, DeliveryAddress.class);
                addressList.add(oldAddress);
            }

            //Remove the null record
            addressList.remove(null);

            addressList.remove(toBeDeletedDeliveryAddress);

            if (addressList.isEmpty()) {
                taltelinContext.getPreferencesManager()
                        .setStringSet(DELIVERY_CONTACT_LIST_PREF, null);
            } else {
                // Cache the updated set back in preferences
                Set<String> encodedSet = new HashSet<>(addressList.size());
                for (DeliveryAddress each : addressList) {
                    encodedSet.add(JsonHelper.encode(each));
                }
                taltelinContext.getPreferencesManager()
                        .setStringSet(DELIVERY_CONTACT_LIST_PREF, encodedSet);

                ArrayList<DeliveryAddress> updatedList = new ArrayList<>(addressList);
                // sortAddress reads getDateAddressUpdated on every entry, so any address parsed
                // with a null date will throw here.
                sortAddress(updatedList);
                return updatedList;
            }
        }
        return Collections.emptyList();
    }

    /**
     * Saves a single delivery address to the preferences.
     *
     * @param taltelinContext the context
     * @param newDeliveryContact the delivery address
     */
    public static void saveNewAddress(@NonNull final TaltelinContext taltelinContext,
            @NonNull final DeliveryAddress newDeliveryContact) {

        Set<String> prevAddressList = taltelinContext
                .getPreferencesManager().getStringSet(DELIVERY_CONTACT_LIST_PREF, null);
        // The first save stamps the current time so the address can be sorted later. A date
        // already set is kept.
        if (newDeliveryContact.getDateAddressUpdated() == null) {
            newDeliveryContact.setDateAddressUpdated(new Date(System.currentTimeMillis()));
        }
        if (prevAddressList == null) {
            Set<String> savedAddress = new HashSet<>(1);
            savedAddress.add(JsonHelper.encode(newDeliveryContact));
            taltelinContext.getPreferencesManager().setStringSet(DELIVERY_CONTACT_LIST_PREF, savedAddress);
        } else {
            prevAddressList.remove("null");

            Set<DeliveryAddress> addressList = new HashSet<>();
            DeliveryAddress oldAddress;
            for (String encodedAddress : prevAddressList) {
                oldAddress = JsonHelper.parse(encodedAddress, DeliveryAddress.class);
                // Any stored entry equal to the new address is skipped, so saving again replaces
                // it instead of keeping both. A null parse result would throw on this line before
                // the null removal below.
                if (!oldAddress.equals(newDeliveryContact)) {
                    addressList.add(oldAddress);
                }
            }

            addressList.remove(null);  //Remove the null record
            addressList.add(newDeliveryContact);

            // Cache the updated set back in preferences
            Set<String> encodedSet = new HashSet<>(addressList.size());
            for (DeliveryAddress address : addressList) {
                encodedSet.add(JsonHelper.encode(address));
            }
            taltelinContext.getPreferencesManager().setStringSet(DELIVERY_CONTACT_LIST_PREF, encodedSet);
        }

    }

    /**
     * True only if at least one stored entry parses to a non-null address. Entries that are only
     * "null" count as none.
     */
    public static boolean ifPreviousAddressExists(@NonNull final TaltelinContext taltelinContext) {
        Set<String> prevAddresseList = taltelinContext
                .getPreferencesManager().getStringSet(DELIVERY_CONTACT_LIST_PREF, null);
        if (prevAddresseList == null) {
            return false;
        }

        prevAddresseList.remove("null");
        if (prevAddresseList.isEmpty()) {
            return false;
        }

        Set<DeliveryAddress> addressList = new HashSet<>();
        DeliveryAddress oldAddress;
        for (String encodedAddress : prevAddresseList) {
            oldAddress = JsonHelper.parse(encodedAddress, DeliveryAddress.class);
            addressList.add(oldAddress);
        }

        //Remove the null record
        addressList.remove(null);

        return !addressList.isEmpty();
    }

    /**
     * retrieve a single encoded delivery address from storage
     *
     * @param taltelinContext
     * @param zipCode
     * @return null in case address does not exixts
     */
    @Nullable
    public static DeliveryAddress getPreviousAddress(
            @NonNull final TaltelinContext taltelinContext, @Nullable final String zipCode) {
        Set<String> prevAddresseList = taltelinContext.getPreferencesManager()
                .getStringSet(DELIVERY_CONTACT_LIST_PREF, null);
        if (prevAddresseList == null) {
            return null;
        }

        prevAddresseList.remove("null");
        if (prevAddresseList.isEmpty()) {
            return null;
        }

        // Null parse results are not removed here, so a set of size 1 can return null. Larger sets
        // pass a null into getLastUsedAddress, which throws.
        Set<DeliveryAddress> addressList = new HashSet<>(prevAddresseList.size());
        for (String encodedAddress : prevAddresseList) {
            addressList.add(JsonHelper.parse(encodedAddress, DeliveryAddress.class));
        }
        if (addressList.isEmpty()) {
            return null;
        }
        if (addressList.size() == 1) {
            return addressList.iterator().next();
        }

        // With two or more addresses, the choice depends on the zip code and the recency of each
        // address.
        return getLastUsedAddress(addressList, zipCode);
    }

    /**
     * Retrieves list of decoded delivery addresses.
     *
     * @param taltelinContext
     * @param sessionPostalCode
     * @return : Delivery addresses collection
     */
    @Nullable
    public static List<DeliveryAddress> getAllAddresses(@NonNull final TaltelinContext taltelinContext,
                                                         @Nullable DeliveryAddress lastUsedAddress,
                                                         String sessionPostalCode) {

        // get all delivery addresses
        Set<String> prevAddresseList = taltelinContext
                .getPreferencesManager().getStringSet(DELIVERY_CONTACT_LIST_PREF, null);
        if (prevAddresseList == null) {
            return null;
        }

        prevAddresseList.remove("null");
        if (prevAddresseList.isEmpty()) {
            return null;
        }

        Set<DeliveryAddress> addressList = new HashSet<>(prevAddresseList.size());
        DeliveryAddress oldAddress;
        for (String encodedAddress : prevAddresseList) {
            oldAddress = JsonHelper.parse(encodedAddress, DeliveryAddress.class);

            // Fall back to the last used timestamp when no update date is stored
            if (oldAddress.getDateAddressUpdated() == null
                    && oldAddress.getLastUsedTimestamp() != null) {
                // An address with neither date gets the current time below. Every loaded address
                // therefore ends up with a non-null date, which sortAddress needs, and a stored
                // date is kept.
                oldAddress.setDateAddressUpdated(new Date(oldAddress.getLastUsedTimestamp()));
            } else if (oldAddress.getDateAddressUpdated() == null) {
                oldAddress.setDateAddressUpdated(new Date(System.currentTimeMillis()));
            }
            addressList.add(oldAddress);
        }


        //Filter out any duplicates of lastUsed
        if (lastUsedAddress != null) {
            // lastUsedAddress gets the current time so it sorts at or near the top. Adding it to
            // the set does not replace an existing equal address, so the stored copy keeps its own
            // date.
            lastUsedAddress.setDateAddressUpdated(new Date(System.currentTimeMillis()));
            addressList.add(lastUsedAddress);
        }

        List<DeliveryAddress> addAdrsList = new ArrayList<>();
        addAdrsList.addAll(addressList);
        sortAddress(addAdrsList);

        // If any address is matching with current session alternate address zip code then put that as default selected option
        for (DeliveryAddress sortedAddress : addAdrsList) {
            if (sortedAddress.getZipCode() != null && sortedAddress.getZipCode()
                    .equals(sessionPostalCode)) {
                // Moves the first address whose zip matches the session to the front. The break is
                // required: changing the list and then continuing the for-each would throw
                // ConcurrentModificationException.
                addAdrsList.remove(sortedAddress);
                addAdrsList.add(0, sortedAddress);
                break;
            }
        }
        return addAdrsList;
    }

    /**
     * Sorts addresses with last updated @{@link DeliveryAddress#getDateAddressUpdated()}
     * in descending order so that latest updates are at top
     *
     * @param adrsList : list of addresses
     */
    private static void sortAddress(@NonNull List<DeliveryAddress> adrsList) {
        // The comparator puts later dates first, for example a date in March ahead of one in
        // January. A null date on any element throws.
        Collections.sort(adrsList, new Comparator<DeliveryAddress>() {
            public int compare(DeliveryAddress o1, DeliveryAddress o2) {
                if (o2.getDateAddressUpdated().before(o1.getDateAddressUpdated())) {
                    return -1;
                } else if (o2.getDateAddressUpdated().after(o1.getDateAddressUpdated())) {
                    return 1;
                }
                return 0;
            }
        });
    }

    private static DeliveryAddress getLastUsedAddress(
            @NonNull final Set<DeliveryAddress> addressList,
            @Nullable final String zipCode) {
        // The TreeMap is keyed by time with reversed order, so the newest address comes first. Two
        // addresses with the same millisecond key are kept as separate entries, since the
        // comparator never reports keys as equal.
        SortedMap<Long, DeliveryAddress> sortedAddresses = new TreeMap(
                new Comparator<Long>() {
                    public int compare(Long o1, Long o2) {
                        int result = o2.compareTo(o1);
                        return result != 0 ? result : 1;
                    }
                }
        );
        for (DeliveryAddress address : addressList) {
            if (address.getDateAddressUpdated() == null
                    && address.getLastUsedTimestamp() == null) {
                // An address with no dates is treated as used now, which makes it the most recent.
                sortedAddresses.put(
                        new Date(System.currentTimeMillis()).getTime(), address);
            } else if (address.getDateAddressUpdated() == null) {
                sortedAddresses.put(new Date(address.getLastUsedTimestamp()).getTime(), address);
            } else {
                sortedAddresses.put(address.getDateAddressUpdated().getTime(), address);
            }
        }
        List<Long> addressDatesList = new ArrayList<>(sortedAddresses.size());
        addressDatesList.addAll(sortedAddresses.keySet());

        /* Check if this zip code matches. We go through the values instead of
         * just calling get with the most recent one because it is sortable.
         */
        if (zipCode != null) {
            for (DeliveryAddress address : sortedAddresses.values()) {
                // An address with a null zip code throws here.
                if (address.getZipCode().equals(zipCode)) {
                    return address;
                }
            }
        }

        // With no zip match, the first value is the address with the greatest timestamp.
        return sortedAddresses.values().toArray(new DeliveryAddress[sortedAddresses.size()])[0];
    }

    /**
     * clears delivery addresses
     */
    public static void clearPreferences(TaltelinContext taltelinContext) {
        // Storing null clears every saved delivery address under the key.
        taltelinContext.getPreferencesManager().setStringSet(DELIVERY_CONTACT_LIST_PREF, null);
    }
}
