/*
 * Bound service that returns the injected SSOAccountAuthenticator's binder from onBind;
 * DaggerService injects the field before binding.
 */
package com.taltelin.mobile.singlesignon.auth

import android.content.Intent
import android.os.IBinder

import dagger.android.DaggerService

import javax.inject.Inject

class SSOAccountManagerService : DaggerService() {

    @Inject
    lateinit var authenticator: SSOAccountAuthenticator

    override fun onBind(intent: Intent?): IBinder = authenticator.getIBinder()
}
