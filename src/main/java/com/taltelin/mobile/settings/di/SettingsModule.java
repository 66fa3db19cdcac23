/*
 * Maps the two presenter contracts to concrete classes, so a request for either contract is met by
 * constructing the matching presenter.
 */
package com.taltelin.mobile.settings.di;

import com.taltelin.mobile.settings.SettingsContract;
import com.taltelin.mobile.settings.SettingsPresenter;
import com.taltelin.mobile.settings.supportlog.SupportLogContract;
import com.taltelin.mobile.settings.supportlog.SupportLogPresenter;

import dagger.Binds;
import dagger.Module;

@Module
abstract class SettingsModule {

    @Binds
    abstract SettingsContract.Presenter bindSettingsPresenter(SettingsPresenter settingsPresenter);

    /**
     * Uses Binds despite its provide name, so there is no method body and only a type mapping.
     */
    @Binds
    abstract SupportLogContract.SupportLogPresenter provideSupportLogPresenter(SupportLogPresenter supportLogPresenter);

}
