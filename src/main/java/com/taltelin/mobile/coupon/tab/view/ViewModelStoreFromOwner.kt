/*
 * Lets createViewModelLazy take its store from a ViewModelStoreOwner producer.
 */
package com.taltelin.mobile.coupon.tab.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Supplies the view model store of the owner returned by ownerProducer.
internal class ViewModelStoreFromOwner(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {

    /**
     * The producer runs on every call, and nothing is cached.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
