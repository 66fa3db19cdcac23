/*
 * Runs one refresh of a BrowseCategoryRepo under its refreshMutex, so overlapping refreshes are
 * serialized. It splits the service response into categories and errors, builds the category,
 * offer and error entities in three async jobs on the caller's scope, and swaps them into storage
 * with one deleteAllAndInsert call.
 */
package com.taltelin.mobile.coupon.browse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Refreshes the browse data of a BrowseCategoryRepo.
 *
 * Unless forced or suggested, or while another refresh is running, this only waits for the running
 * refresh to complete. Otherwise it fetches the browse data from the service, converts the
 * categories and errors to entities in parallel and replaces the stored data with them.
 */
internal class BrowseCategoryRepoRefresh(
    private val repo: BrowseCategoryRepo,
    private val force: Boolean,
    private val forceLoadingState: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Skipping needs either no force and no suggestion, or a refresh already running; for
        // example, force=true with isRefreshing=true still only waits.
        if ((!force && !repo.refreshSuggested) || repo.isRefreshing) {
            repo.awaitRefreshCompletion()
            return
        }
        repo.refreshMutex.withLock {
            // The flag is set inside a launched coroutine, so the job is joined before saving to
            // be sure it has been set.
            val job = scope.launch {
                repo.isRefreshing = true
            }
            val (categories, errors) = repo.getBrowseDataFromService().data

            val flatCategories = scope.async {
                ToCategoryEntities(categories)()
            }

            val offers = scope.async {
                // Each offer stores its category's position in the response, so offers of the
                // third category get index 2.
                categories.withIndex().flatMap { (index, category) ->
                    category.offerContracts.map { offer ->
                        OfferEntity(
                            offer.id,
                            index,
                            offer.description,
                            offer.expiration,
                            offer.title,
                            offer.imageUrl
                        )
                    }
                }
            }

            val errorEntities = scope.async {
                ToCategoryErrorEntities(errors, categories)()
            }
            // Any exception from the join, the awaits or the save is caught here, so onSuccess is
            // skipped and the previous cache time and authentication flag stay as they were.
            runCatching {
                job.join()
                // Save the result to the database.
                repo.browseCategoryDao.deleteAllAndInsert(
                    flatCategories.await(),
                    offers.await(),
                    errorEntities.await()
                )
            }.onSuccess {
                // Record the cache time and authentication state only after a successful refresh.
                repo.browseCategoryCacheTime = System.currentTimeMillis()
                repo.browseCategoryCacheAuthenticated = repo.userManagerComponent.isAuthenticated()
            }
            repo.isRefreshing = false
        }
    }
}
