/*
 * Fills a PickUpLocationSearchFragment's injected members from two providers. injectMembers sets
 * the child fragment injector first, then the presenter, calling each provider's get once per
 * injection. create is a static factory that passes both providers to the constructor.
 */
package com.taltelin.mobile.pharmacy.addprescription;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class PickUpLocationSearchFragment_MembersInjector
				implements MembersInjector<PickUpLocationSearchFragment> {
	private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

	private final Provider<PickUpLocationSearchContract.Presenter> presenterProvider;

	public PickUpLocationSearchFragment_MembersInjector(
					Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
					Provider<PickUpLocationSearchContract.Presenter> presenterProvider) {
		this.childFragmentInjectorProvider = childFragmentInjectorProvider;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<PickUpLocationSearchFragment> create(
					Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
					Provider<PickUpLocationSearchContract.Presenter> presenterProvider) {
		return new PickUpLocationSearchFragment_MembersInjector(
						childFragmentInjectorProvider, presenterProvider);
	}

	@Override
	public final void injectMembers(PickUpLocationSearchFragment instance) {
		DaggerFragment_MembersInjector.injectChildFragmentInjector(
						instance, childFragmentInjectorProvider.get());
		injectPresenter(instance, presenterProvider.get());
	}

	/**
	 * Writes the field directly, which works only because presenter is not private and both
	 * classes share a package.
	 */
	public static void injectPresenter(PickUpLocationSearchFragment instance,
					PickUpLocationSearchContract.Presenter presenter) {
		instance.presenter = presenter;
	}
}
