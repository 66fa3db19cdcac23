/*
 * Declares twelve injector factory maps, Class-keyed and String-keyed, for activities, services,
 * broadcast receivers, content providers, framework fragments and support fragments, so any
 * component including this module can request them even when no factory is contributed.
 */
package com.taltelin.mobile.dagger

import android.app.Activity
import android.app.Fragment
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ContentProvider
import dagger.Module
import dagger.android.AndroidInjector
import dagger.multibindings.Multibinds
import android.support.v4.app.Fragment as AndroidXFragment

/**
 * Declares the Dagger Android injector factory maps as multibindings, so that they
 * are available (and may be empty) in components that include this module.
 */
@Module
abstract class FakeAndroidInjectionModule {

    /**
     * Multibinds methods have no body and are never called; each only declares a map type, which
     * is empty rather than missing when no module adds entries.
     */
    @Multibinds
    internal abstract fun activityInjectorFactories(): Map<Class<out Activity>, AndroidInjector.Factory<out Activity>>

    /**
     * String-keyed variant of the activity factory map.
     */
    @Multibinds
    internal abstract fun activityInjectorFactoriesWithStringKeys(): Map<String, AndroidInjector.Factory<out Activity>>

    @Multibinds
    internal abstract fun serviceInjectorFactories(): Map<Class<out Service>, AndroidInjector.Factory<out Service>>

    @Multibinds
    internal abstract fun serviceInjectorFactoriesWithStringKeys(): Map<String, AndroidInjector.Factory<out Service>>

    @Multibinds
    internal abstract fun broadcastReceiverInjectorFactories(): Map<Class<out BroadcastReceiver>, AndroidInjector.Factory<out BroadcastReceiver>>

    @Multibinds
    internal abstract fun broadcastReceiverInjectorFactoriesWithStringKeys(): Map<String, AndroidInjector.Factory<out BroadcastReceiver>>

    @Multibinds
    internal abstract fun contentProviderInjectorFactories(): Map<Class<out ContentProvider>, AndroidInjector.Factory<out ContentProvider>>

    @Multibinds
    internal abstract fun contentProviderInjectorFactoriesWithStringKeys(): Map<String, AndroidInjector.Factory<out ContentProvider>>

    /**
     * Fragment here is android.app.Fragment; the support type is imported as AndroidXFragment for
     * the last two maps.
     */
    @Multibinds
    internal abstract fun fragmentInjectorFactories(): Map<Class<out Fragment>, AndroidInjector.Factory<out Fragment>>

    @Multibinds
    internal abstract fun fragmentInjectorFactoriesWithStringKeys(): Map<String, AndroidInjector.Factory<out Fragment>>

    @Multibinds
    internal abstract fun supportFragmentInjectorFactories(): Map<Class<out AndroidXFragment>, AndroidInjector.Factory<out AndroidXFragment>>

    /**
     * Read through AndroidInjectorShim by both fakeFragmentStringMap and
     * fakeSupportFragmentStringMapProvider.
     */
    @Multibinds
    internal abstract fun supportFragmentInjectorFactoriesWithStringKeys(): Map<String, AndroidInjector.Factory<out AndroidXFragment>>
}
