/*
 * Keeps the in-store session state in InStorePreferences in step with the app moving between
 * foreground and background. Once registered on a lifecycle, ON_START runs onForeground, which
 * reads the session-valid flag and stores it back. ON_STOP runs onBackground, which records a user
 * interaction. The preferences are injected from the shared InStoreComponent during construction,
 * so they are set before any event. It also exposes the TaltelinContext taken from the application
 * context.
 */
package com.taltelin.mobile.instore.session

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.instore.dagger.InStoreComponentProvider
import com.taltelin.mobile.instore.utils.InStorePreferences

import javax.inject.Inject

/**
 * Checks lifecycle event for InStore and performs validation
 */
class InStoreSessionAppLifeCycleObserver constructor(private val context: Context):
    LifecycleObserver,
    TaltelinContextProvider {
    /**
     * Reading this before injection would throw UninitializedPropertyAccessException; the init
     * block below sets it first.
     */
    @Inject
    lateinit var inStorePreferences: InStorePreferences
    init {
        daggerInject()
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    internal fun onForeground() {
        val isSessionInvalidated =  inStorePreferences.isInStoreSessionValid()
        isSessionInvalidated.let {
            inStorePreferences.setInStoreSessionValid(it)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    internal fun onBackground() {
        // Called on each ON_STOP, so every move to the background is recorded.
        inStorePreferences.postUserInteraction()
    }

    override fun getTaltelinContext(): TaltelinContext {
        // The application context must implement TaltelinContextProvider, or this cast throws
        // ClassCastException.
        val provider = context.applicationContext as TaltelinContextProvider
        return provider.taltelinContext
    }
    private fun daggerInject() {
        // Uses the shared component, so this observer gets the same scoped InStorePreferences as
        // the in-store fragments.
        val component = InStoreComponentProvider.INSTANCE.component

        component.inject(this)
    }
}
