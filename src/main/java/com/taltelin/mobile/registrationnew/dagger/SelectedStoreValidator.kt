/*
 * Checks whether a store belongs to the app's banner by comparing banner keys, ignoring letter
 * case.
 */
package com.taltelin.mobile.registrationnew.dagger

import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.store.model.TaltelinStore
import javax.inject.Inject

interface SelectedStoreValidator {

    fun validateStore(taltelinStore: TaltelinStore): Boolean

    class Impl @Inject constructor(private val banner: TaltelinBanner) : SelectedStoreValidator {

        /**
         * Example: banner key "Abc" and store key "ABC" both lower to "abc", so the store passes.
         */
        override fun validateStore(taltelinStore: TaltelinStore): Boolean = banner.bannerKey.lowercase() ==
                taltelinStore.bannerKey.lowercase()
    }
}
