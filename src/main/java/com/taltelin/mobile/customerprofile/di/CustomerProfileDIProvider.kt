/*
 * Holds one process-wide CustomerProfileComponent, built on first access from the shared
 * NetworkComponent; lazy synchronizes that first build.
 */
package com.taltelin.mobile.customerprofile.di

import com.taltelin.mobile.http.NetworkComponentProvider

object CustomerProfileDIProvider {
    val component: CustomerProfileComponent by lazy {
        DaggerCustomerProfileComponent.builder()
            .networkComponent(NetworkComponentProvider.INSTANCE.component)
            .build()
    }
}
