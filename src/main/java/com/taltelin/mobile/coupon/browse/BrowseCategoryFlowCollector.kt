/*
 * Turns a flow of nullable category entities into single-category states for a downstream
 * collector. Each entity is mapped to a model through the repo using the search query, wrapped as
 * a one-item list and classified by the repo's toState, whose first loaded category becomes
 * Loaded. A null entity becomes Error unless the repo is refreshing.
 */
package com.taltelin.mobile.coupon.browse

import com.taltelin.mobile.coupon.browse.db.model.BrowseCategoryErrorsCouponsEntity
import com.taltelin.mobile.coupon.browse.model.BrowseCategoriesState
import com.taltelin.mobile.coupon.browse.model.BrowseCategoryState

import kotlinx.coroutines.flow.FlowCollector

internal class BrowseCategoryFlowCollector(
    private val collector: FlowCollector<BrowseCategoryState>,
    private val repo: BrowseCategoryRepo,
    private val searchQuery: String
) : FlowCollector<BrowseCategoryErrorsCouponsEntity?> {
    override suspend fun emit(browseCategoryEntity: BrowseCategoryErrorsCouponsEntity?) {
        val browseCategoryModel = browseCategoryEntity?.let { entity ->
            with(repo) { entity.toModel(searchQuery = this@BrowseCategoryFlowCollector.searchQuery) }
        }
        // A null model stays a null list, not an empty one, when it reaches toState.
        val browseCategoryModels = browseCategoryModel?.let { listOf(it) }

        // A missing entity is only an error once no refresh is running.
        val state = if (browseCategoryEntity == null && !repo.isRefreshing) {
            BrowseCategoryState.Error
        } else {
            when (val browseCategoriesState = repo.toState(browseCategoryModels)) {
                is BrowseCategoriesState.Loading -> BrowseCategoryState.Loading
                is BrowseCategoriesState.Loaded -> {
                    // An empty loaded list maps to Error, which also keeps the [0] lookup in
                    // bounds.
                    if (browseCategoriesState.browseCategories.isNotEmpty()) {
                        BrowseCategoryState.Loaded(
                            browseCategoriesState.browseCategories[0]
                        )
                    } else {
                        BrowseCategoryState.Error
                    }
                }
                is BrowseCategoriesState.Error -> BrowseCategoryState.Error
            }
        }
        collector.emit(state)
    }
}
