/*
 * Turns browse response errors into BrowseCategoryErrorEntity rows in their original order. An
 * error without a path gets a null category id. An error with a path is tied to a category id
 * through the index in that path, or dropped when no category matches.
 */
package com.taltelin.mobile.coupon.browse

import com.taltelin.mobile.coupon.browse.api.model.BrowseCategoryContract
import com.taltelin.mobile.coupon.browse.api.model.BrowseErrorContract
import com.taltelin.mobile.coupon.browse.db.model.BrowseCategoryErrorEntity

/**
 * Repackages the error messaging from a browse response into the actual entity type for storage.
 */
internal class ToCategoryErrorEntities(
    private val errors: List<BrowseErrorContract>,
    private val categories: List<BrowseCategoryContract>
) {

    operator fun invoke(): List<BrowseCategoryErrorEntity> {
        return buildList {
            errors.forEach { error ->
                // A null path means a general error for the category view.
                if (error.path == null) {
                    add(
                        BrowseCategoryErrorEntity(0, null, error.code, error.reason)
                    )
                    return@forEach
                }
                // Otherwise, it's an error for a specific category, so we need to find the correct
                // one by inspecting the path.
                error.path.let { path ->
                    val matches =
                        BrowseCategoryRepo.Companion.categoryJsonPathRegex.matchEntire(path)
                    // Group 1 of categoryJsonPathRegex must capture the category index. A path
                    // that fails the full match, or whose group is not an integer, gives null
                    // here.
                    val categoryIndex = matches?.groups?.get(1)?.value?.toIntOrNull()
                    // An index outside categories also gives null, so the error is skipped without
                    // an entity; for example, index 5 against three categories.
                    val category = categoryIndex?.let { index -> categories.getOrNull(index) }
                        ?: return@forEach
                    add(
                        BrowseCategoryErrorEntity(0, category.id, error.code, error.reason)
                    )
                }
            }
        }
    }
}
