/*
 * Supplies RegistrationPresenter objects to Dagger: get, provideInstance and
 * newRegistrationPresenter each build a fresh presenter, while create always returns the one
 * shared factory held in INSTANCE.
 */
package com.taltelin.mobile.registration;

import dagger.internal.Factory;

public final class RegistrationPresenter_Factory implements Factory<RegistrationPresenter> {
    private static final RegistrationPresenter_Factory INSTANCE = new RegistrationPresenter_Factory();

    @Override
    public RegistrationPresenter get() {
        return provideInstance();
    }

    public static RegistrationPresenter provideInstance() {
        return new RegistrationPresenter();
    }

    public static RegistrationPresenter_Factory create() {
        return INSTANCE;
    }

    public static RegistrationPresenter newRegistrationPresenter() {
        return new RegistrationPresenter();
    }
}
