package com.taltelin.mobile.recipes.ui.adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import com.taltelin.mobile.databinding.RecipesBrowseAllBinding

/** RecyclerView Viewholder for recipe browse all Card on home screen
 * @Param binding : view binding object of layout
 * @Param cardClickListener : view click listener for browse all recipes button*/
class BrowseAllRecipesViewHolder(val binding: RecipesBrowseAllBinding,
    private var cardClickListener: ((Any, Int, View) -> Unit)
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Configure the view holder based on the position provided
     * @param position Index in the data set to bind to
     */
    fun configureBrowseAll(position: Int) {
        // Set click interaction on the viewholder
        binding.recipesHomeBrowseAll.setOnClickListener {
            // The card has no model item, so a fresh Any() is passed as a placeholder; the
            // position is the one captured at bind time, not re-read on click.
            cardClickListener.invoke(Any(), position, binding.recipesHomeBrowseAll)
        }
    }

}
