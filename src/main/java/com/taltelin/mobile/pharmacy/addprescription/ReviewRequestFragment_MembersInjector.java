/*
 * Dagger members injector for ReviewRequestFragment. The static create method wraps two providers,
 * and each injectMembers call pulls a PharmacyUserRepo from its provider and assigns it straight
 * into the fragment's field.
 */
package com.taltelin.mobile.pharmacy.addprescription;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects the PharmacyUserRepo field of ReviewRequestFragment; its base (AbstractFragment) takes
 * its child fragment injector from the host activity on attach.
 */
public final class ReviewRequestFragment_MembersInjector implements MembersInjector<ReviewRequestFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<PharmacyUserRepo> pharmacyUserRepoProvider;

  public ReviewRequestFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PharmacyUserRepo> pharmacyUserRepoProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.pharmacyUserRepoProvider = pharmacyUserRepoProvider;
  }

  public static MembersInjector<ReviewRequestFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PharmacyUserRepo> pharmacyUserRepoProvider) {
    return new ReviewRequestFragment_MembersInjector(
        childFragmentInjectorProvider, pharmacyUserRepoProvider);
  }

  @Override
  public final void injectMembers(ReviewRequestFragment instance) {
    // get() is called once per injection, so the repo the fragment receives follows whatever scope
    // the provider applies.
    injectPharmacyUserRepo(instance, pharmacyUserRepoProvider.get());
  }

  public static void injectPharmacyUserRepo(ReviewRequestFragment instance,
      PharmacyUserRepo pharmacyUserRepo) {
    // Direct field assignment requires the field to stay non-private; onStart's patient-name
    // filling reads this repo, so injection in onCreate must come first.
    instance.pharmacyUserRepo = pharmacyUserRepo;
  }
}
