/*
 * Dagger members injector for SelectPatientFragment. It is built from two providers, directly or
 * through create, and injectMembers fetches a PharmacyUserRepo from its provider on each call and
 * assigns it to the fragment's field through the static helper.
 */
package com.taltelin.mobile.pharmacy.addprescription;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects the fragment's user repo; its base (AbstractFragment) takes its child fragment injector
 * from the host activity on attach.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "cast"
})
public final class SelectPatientFragment_MembersInjector implements MembersInjector<SelectPatientFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<PharmacyUserRepo> pharmacyUserRepoProvider;

  public SelectPatientFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PharmacyUserRepo> pharmacyUserRepoProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.pharmacyUserRepoProvider = pharmacyUserRepoProvider;
  }

  public static MembersInjector<SelectPatientFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PharmacyUserRepo> pharmacyUserRepoProvider) {
    return new SelectPatientFragment_MembersInjector(childFragmentInjectorProvider, pharmacyUserRepoProvider);
  }

  @Override
  public final void injectMembers(SelectPatientFragment instance) {
    // The repo is fetched from the provider at injection time, not when the injector is built.
    injectPharmacyUserRepo(instance, pharmacyUserRepoProvider.get());
  }

  // Static and public so generated component code can set the field without an injector instance;
  // it works because the field is visible within this package.
  public static void injectPharmacyUserRepo(SelectPatientFragment instance,
      PharmacyUserRepo pharmacyUserRepo) {
    instance.pharmacyUserRepo = pharmacyUserRepo;
  }
}
