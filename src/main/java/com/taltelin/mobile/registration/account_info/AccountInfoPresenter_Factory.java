/*
 * Supplies AccountInfoPresenter objects to Dagger: get, provideInstance and
 * newAccountInfoPresenter each build a fresh presenter, while create always returns the one shared
 * factory held in INSTANCE.
 */
package com.taltelin.mobile.registration.account_info;

import dagger.internal.Factory;

public final class AccountInfoPresenter_Factory implements Factory<AccountInfoPresenter> {
    private static final AccountInfoPresenter_Factory INSTANCE = new AccountInfoPresenter_Factory();

    @Override
    public AccountInfoPresenter get() {
        return provideInstance();
    }

    public static AccountInfoPresenter provideInstance() {
        return new AccountInfoPresenter();
    }

    public static AccountInfoPresenter_Factory create() {
        return INSTANCE;
    }

    public static AccountInfoPresenter newAccountInfoPresenter() {
        return new AccountInfoPresenter();
    }
}
