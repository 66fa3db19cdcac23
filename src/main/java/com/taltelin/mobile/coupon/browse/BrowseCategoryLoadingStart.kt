/*
 * Sends a single Loading state to the collector, so observers can show progress before category
 * data arrives.
 */
package com.taltelin.mobile.coupon.browse

import com.taltelin.mobile.coupon.browse.model.BrowseCategoryState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the loading state when the flow starts.
 */
internal suspend fun FlowCollector<BrowseCategoryState>.emitLoadingOnStart() {
    emit(BrowseCategoryState.Loading)
}
