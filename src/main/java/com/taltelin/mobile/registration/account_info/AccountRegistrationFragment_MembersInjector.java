/*
 * Fills the injected fields of an AccountRegistrationFragment. injectMembers reads the
 * child-fragment injector and the account-info presenter from their Providers at call time and
 * writes both into the fragment. Each Provider is read once per call, so the fragment gets
 * whatever it yields then. injectPresenter writes the package-visible presenter field directly and
 * can be called by itself.
 */
package com.taltelin.mobile.registration.account_info;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class AccountRegistrationFragment_MembersInjector implements MembersInjector<AccountRegistrationFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

    private final Provider<AccountInfoContract.Presenter> presenterProvider;

    public AccountRegistrationFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<AccountInfoContract.Presenter> presenterProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AccountRegistrationFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<AccountInfoContract.Presenter> presenterProvider) {
        return new AccountRegistrationFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
    }

    @Override
    public void injectMembers(AccountRegistrationFragment instance) {
        // The child-fragment injector is set first, through the DaggerFragment helper, and the
        // presenter second.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(AccountRegistrationFragment instance, AccountInfoContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}
