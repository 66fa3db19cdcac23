/*
 * Reports any upstream failure to collectors as Loading; the throwable is never read, so all
 * errors look the same.
 */
package com.taltelin.mobile.coupon.browse

import com.taltelin.mobile.coupon.browse.model.BrowseCategoryState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps any errors to loading state for clients watching the flow.
 */
internal suspend fun FlowCollector<BrowseCategoryState>.emitLoadingOnError(throwable: Throwable) {
    emit(BrowseCategoryState.Loading)
}
