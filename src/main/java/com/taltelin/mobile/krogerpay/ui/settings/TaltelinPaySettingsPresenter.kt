/*
 * Presenter that handles a PIN reset request by handing it straight to the injected
 * TaltelinPayUser.
 */
package com.taltelin.mobile.krogerpay.ui.settings

import com.taltelin.mobile.krogerpay.TaltelinPayUser

import javax.inject.Inject

/**
 * Presenter to provide Taltelin Pay Settings.
 */
class TaltelinPaySettingsPresenter @Inject constructor() : TaltelinPaySettingsContract.Presenter {

    /**
     * Field-injected after construction, so resetPin must not run before injection or the lateinit
     * access throws.
     */
    @Inject
    lateinit var taltelinPayUser: TaltelinPayUser

    override fun resetPin() {
        taltelinPayUser.resetPin()
    }
}
