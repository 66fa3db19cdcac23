/*
 * Dagger module that hands out Android system services obtained from the injected Context, marked
 * @Reusable so Dagger may cache and share an instance instead of building one per injection. The
 * first four providers use ContextCompat.getSystemService with a non-null assertion, so a missing
 * service throws at injection time rather than injecting null. The NFC and location providers look
 * the service up by its string name and cast the result.
 */
package com.taltelin.mobile.dagger

import android.content.Context
import android.hardware.SensorManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.nfc.NfcManager
import android.telephony.TelephonyManager
import android.view.accessibility.AccessibilityManager

import androidx.core.content.ContextCompat

import dagger.Module
import dagger.Provides
import dagger.Reusable

/**
 * This provides the android system services. These will be used few times throughout the life of
 * the app so there is no need for a new instance when they are needed.
 *
 */
@Module
internal class SystemServicesModule {
    /**
     * This will provide an AccessibilityManager for the application.
     *
     * @param context the Context used to inject this module.
     *
     * @return the android `AccessibilityManager` system service.
    */
    @Provides @Reusable
    internal fun provideAccessibilityManager(context: Context): AccessibilityManager =
            ContextCompat.getSystemService(context, AccessibilityManager::class.java)!!

    /**
     * This will provide a ConnectivityManager for the application.
     *
     * @param context the Context used to inject this module.
     *
     * @return the android `ConnectivityManager` system service.
     */
    @Provides @Reusable
    internal fun provideConnectivityManager(context: Context): ConnectivityManager =
            ContextCompat.getSystemService(context, ConnectivityManager::class.java)!!

    /**
     * This will provide a SensorManager for the application.
     *
     * @param context the Context to provide a SensorManager for.
     *
     * @return the android `SensorManager` system service.
     */
    @Provides @Reusable
    internal fun provideSensorManager(context: Context): SensorManager =
            ContextCompat.getSystemService(context, SensorManager::class.java)!!

    /**
     * This will provide a TelephonyManager for the application.
     *
     * @param context the Context to provide a TelephonyManager for.
     *
     * @return the android `TelephonyManager` system service.
     */
    @Provides @Reusable
    internal fun provideTelephonyManager(context: Context): TelephonyManager =
            ContextCompat.getSystemService(context, TelephonyManager::class.java)!!

    /**
     * This will provide an `NfcManager` for the applicaton.
     *
     * @param context the Context to provide an `NfcManager` for.
     *
     * @return the android `NfcManager` system service.
     */
    @Provides @Reusable
    internal fun provideNfcManager(context: Context): NfcManager {
        // If getSystemService returns null for the NFC name, the cast to the non-null NfcManager
        // type throws instead of yielding null, so injection fails the same way as the asserted
        // providers above.
        return context.getSystemService(Context.NFC_SERVICE) as NfcManager
    }

    /**
     * This will provide a `LocationManager` for the application.
     *
     * @param context the Context to provide a `LocationManager` for.
     *
     * @return the android `LocationManager` system service.
     */
    @Provides @Reusable
    internal fun provideLocationManager(context: Context): LocationManager {
        // Same lookup-and-cast as the NFC provider: a null result fails the non-null cast to
        // LocationManager.
        return context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }
}
