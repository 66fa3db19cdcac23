/*
 * Provision methods that let components depending on LegacyAppComponent read the injector factory
 * maps declared in FakeAndroidInjectionModule, keyed by Class or String, for framework and support
 * fragments.
 */
package com.taltelin.mobile.dagger

import android.app.Fragment
import dagger.android.AndroidInjector
import javax.inject.Provider
import android.support.v4.app.Fragment as AndroidXFragment

/**
 * Exposes the Android injector factory maps of [LegacyAppComponent] to components that depend on it.
 */
interface AndroidInjectorShim {

    fun fakeFragmentInjectorMap(): Map<Class<out Fragment>, AndroidInjector.Factory<out Fragment>>

    /**
     * The Provider-valued maps come from the same multibindings, and JvmSuppressWildcards keeps
     * the Provider type argument exact so Dagger can match the key.
     */
    fun fakeFragmentInjectorMapProvider():
            Map<Class<out Fragment>, @JvmSuppressWildcards Provider<AndroidInjector.Factory<out Fragment>>>

    fun fakeFragmentStringMap():
            Map<String, AndroidInjector.Factory<out AndroidXFragment>>

    fun fakeFragmentStringMapProvider(): Map<String, @JvmSuppressWildcards Provider<AndroidInjector.Factory<out Fragment>>>

    /**
     * Support-library fragments, keyed by class.
     */
    fun fakeSupportFragmentInjectorMap(): Map<Class<out AndroidXFragment>, AndroidInjector.Factory<out AndroidXFragment>>

    fun fakeSupportFragmentInjectorMapProvider():
            Map<Class<out AndroidXFragment>, @JvmSuppressWildcards Provider<AndroidInjector.Factory<out AndroidXFragment>>>

    /**
     * String-keyed support fragment factories wrapped in Providers, read from the same map as
     * fakeFragmentStringMap.
     */
    fun fakeSupportFragmentStringMapProvider():
            Map<String, @JvmSuppressWildcards Provider<AndroidInjector.Factory<out AndroidXFragment>>>

}
