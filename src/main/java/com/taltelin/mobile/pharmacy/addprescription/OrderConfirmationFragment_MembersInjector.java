package com.taltelin.mobile.pharmacy.addprescription;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects the pharmacy user repository into the fragment (its base, AbstractFragment, takes its
 * child fragment injector from the host activity on attach).
 */
public final class OrderConfirmationFragment_MembersInjector implements MembersInjector<OrderConfirmationFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;
    private final Provider<PharmacyUserRepo> pharmacyUserRepoProvider;

    public OrderConfirmationFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
                                                     Provider<PharmacyUserRepo> pharmacyUserRepoProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
        this.pharmacyUserRepoProvider = pharmacyUserRepoProvider;
    }

    public static MembersInjector<OrderConfirmationFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
                                                                    Provider<PharmacyUserRepo> pharmacyUserRepoProvider) {
        return new OrderConfirmationFragment_MembersInjector(childFragmentInjectorProvider, pharmacyUserRepoProvider);
    }

    @Override
    public final void injectMembers(OrderConfirmationFragment instance) {
        // The fragment's base takes its child fragment injector from the host activity on attach.
        injectPharmacyUserRepo(instance, pharmacyUserRepoProvider.get());
    }

    /**
     * Writes the package-visible field directly, so the field must stay non-private for this to
     * compile.
     */
    public static void injectPharmacyUserRepo(OrderConfirmationFragment instance, PharmacyUserRepo pharmacyUserRepo) {
        instance.pharmacyUserRepo = pharmacyUserRepo;
    }
}
