package com.taltelin.mobile.recipes.ui.adapters

import android.view.ViewGroup
import com.taltelin.mobile.R
import com.taltelin.mobile.components.recyclerview.EnrichedProductViewHolder
import com.taltelin.mobile.context.TaltelinContext

/**
 * This class is used to populate the alternative views within a recipe ingredient.
 */
class BrowseAlternativesBuilder(taltelinContext: TaltelinContext, parent: ViewGroup) :
    EnrichedProductViewHolder.Builder<BrowseAlternativesBuilder>(taltelinContext, parent) {
    /**
     * Only the layout differs from the base builder; the redesigned product view is inflated for
     * each alternative.
     */
    override fun getLayoutId(): Int = R.layout.redesigned_product_view
}
