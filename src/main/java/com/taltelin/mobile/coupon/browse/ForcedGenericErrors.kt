/*
 * Clears stored generic errors only when a forced load is requested; otherwise the database is
 * left untouched.
 */
package com.taltelin.mobile.coupon.browse

/**
 * When we force a loading state, we delete any generic errors that may exist in our
 * database.
 */
internal suspend fun BrowseCategoryRepo.deleteForcedGenericErrors(forceLoadingState: Boolean) {
    if (forceLoadingState) {
        browseCategoryDao.deleteGenericErrors()
    }
}
