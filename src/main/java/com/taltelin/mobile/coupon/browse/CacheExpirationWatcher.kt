/*
 * Refreshes the browse cache once if needed, then keeps refreshing it for as long as repoScope
 * stays active.
 */
package com.taltelin.mobile.coupon.browse

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Refreshes the browse cache when it holds a generic error or was loaded under a different
 * authentication state, then refreshes again on every cache expiration signal.
 */
internal class CacheExpirationWatcher(private val repo: BrowseCategoryRepo) {

    suspend operator fun invoke() {
        if (repo.genericBrowseErrorExists() || repo.isBrowseCacheAuthenticationMismatched()) {
            // If either the stored data already has an error, or the user's authentication has
            // changed since the last fetch of data, we should refresh now.
            repo.refresh()
        }
        // This just starts a watcher in this scope that refreshes the repository whenever the
        // update flow sends a signal that it's time for an update.
        repo.repoScope.launch {
            // The collector runs in repoScope, so invoke returns right after launching it instead
            // of suspending for the whole flow.
            repo.cacheExpirationUpdateFlow
                .collect {
                    // Collection is sequential, so the next signal is handled only after this
                    // refresh call returns.
                    repo.refresh()
                }
        }
    }
}
