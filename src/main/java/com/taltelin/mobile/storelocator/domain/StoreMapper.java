package com.taltelin.mobile.storelocator.domain;

import android.support.annotation.NonNull;

import com.taltelin.mobile.customer.profile.model.BannerSpecificDetails;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.Department;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.Store;
import com.taltelin.mobile.store.model.StoreType;
import com.taltelin.mobile.util.StringUtil;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * maps from {@link Store} to the desired model object:
 * {@link TaltelinStore}
 *
 * used internally
 */
public class StoreMapper {
    /**
     * Maps the given store to the desired model object.
     * This method should be used when {@link BannerSpecificDetails}
     * are not available.
     *
     * @param store The store object
     * @return Fully transform store model object
     */
    public TaltelinStore map(@NonNull Store store) {
        Objects.requireNonNull(store);

        return buildTaltelinStore(store, null);
    }

    /**
     * Maps the given store to the desired model object.
     * This method should be used when {@link BannerSpecificDetails}
     * are available
     *
     * @param store                 The store object
     * @param bannerSpecificDetails The banner specific details
     * @return Fully transform store model object
     */
    public TaltelinStore mapWithBannerSpecificDetails(@NonNull Store store, @NonNull BannerSpecificDetails bannerSpecificDetails) {
        Objects.requireNonNull(store);
        Objects.requireNonNull(bannerSpecificDetails);

        return buildTaltelinStore(store, bannerSpecificDetails);
    }

    /**
     * A null bannerSpecificDetails means fall back to the store's own community rewards flag.
     */
    private TaltelinStore buildTaltelinStore(@NonNull Store store, BannerSpecificDetails bannerSpecificDetails) {
        final Department pharmacyDepartment = store.getDepartment("pharmacy");
        // A pharmacy counts as available only if the department exists and has a non-empty phone
        // number. If not, its phone and open text become "", its status becomes "Closed", and its
        // hours become the closed placeholder.
        final boolean pharmacyIsAvailable = pharmacyDepartment != null && StringUtil.isNotEmpty(pharmacyDepartment.getPhoneNumber());

        final boolean communityRewardsEnabled = bannerSpecificDetails != null ? bannerSpecificDetails.isCommunityRewardsEnabled() : store.isCommunityRewardsEnabled();

        final TaltelinStore rstore;
        // Arguments are positional, so their order must match the TaltelinStore constructor. A null
        // location maps to a null Location, and a null non-mobile store type maps to "".
        rstore = new TaltelinStore(store.getBannerKey(),
            store.getDivisionNumber(),
            store.getStoreNumber(),
            store.getLocation() != null ? new com.taltelin.mobile.store.model.Location(store.getLocation().getLatitude(),
                store.getLocation().getLongitude()) : null,
            store.getSearchOriginDistance(),
            store.getFacilityName(),
            store.getVanityName(),
            true,
            store.getPhoneNumber(),
            pharmacyIsAvailable ? pharmacyDepartment.getPhoneNumber() : "",
            mapAddress(store.getAddress()),
            store.getHours(),
            pharmacyIsAvailable ? pharmacyDepartment.getHours() : getClosedPharmacyHours(),
            mapStoreServices(store.getDepartments()),
            store.getDepartments(),
            mapStoreType(store.getStoreType()),
            communityRewardsEnabled,
            getOpenStatus(store.isOpen()),
            store.getOpenText(),
            pharmacyIsAvailable ? pharmacyDepartment.isOpen() ? "Open" : "Closed" : "Closed",
            pharmacyIsAvailable ? pharmacyDepartment.getOpenText() : "",
            store.getNonMobileStoreType() != null ? store.getNonMobileStoreType() : "",
            store.isLockerPickupAvailable()
        );

        return rstore;
    }

    private StoreType mapStoreType(Store.Type type) {
        // A null type throws a NullPointerException from the switch. An unlisted type maps to
        // UNKNOWN.
        switch (type) {
            case BANNER_STORE:
                return StoreType.BANNER_STORE;
            case C_STORE:
                return StoreType.C_STORE;
            case SHELL:
                return StoreType.SHELL;
            case BP:
                return StoreType.BP;
            case AFFILIATE:
                return StoreType.AFFILIATE;
            default:
                return StoreType.UNKNOWN;
        }
    }

    private Address mapAddress(Address address) {
        // The second address field is always null in the mapped address. Every other field is
        // copied across, and a null address throws.
        return new Address(
            address.getStreetAddress(),
            null,
            address.getCounty(),
            address.getCity(),
            address.getState(),
            address.getPostalCode(),
            address.getCountryCode(),
            address.getAddressType(),
            address.getDateAddressUpdated()
        );
    }

    private Set<String> mapStoreServices(List<Department> departments) {
        // Duplicate department codes collapse into one entry. A null departments list throws.
        Set<String> storeServices = new HashSet<>(departments.size());

        for (Department department : departments) {
            storeServices.add(department.getCode());
        }

        return storeServices;
    }

    private List<com.taltelin.mobile.store.model.Hours> getClosedPharmacyHours() {
        // One placeholder entry, "Mon-Sun" and "Closed", so hours displays always have at least
        // one row for stores without a pharmacy.
        return Collections.singletonList(new com.taltelin.mobile.store.model.Hours("Mon-Sun", "Closed"));
    }

    private String getOpenStatus(boolean currentStoreOpen) {
        if (currentStoreOpen) {
            return "Open";
        } else {
            return "Closed";
        }
    }
}
