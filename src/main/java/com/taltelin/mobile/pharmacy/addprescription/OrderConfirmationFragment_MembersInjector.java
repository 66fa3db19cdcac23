package com.taltelin.mobile.pharmacy.addprescription;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Injects the child fragment injector and the pharmacy user repository into the fragment.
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
        // The inherited child fragment injector is set before this class's own repository field.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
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
