package com.taltelin.mobile.recipes.ui.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.taltelin.mobile.R
import com.taltelin.mobile.recipes.ui.model.RecipeIngredient

/**
 * This adapter is responsible for displaying the summaries of a recipe's ingredients
 * @property data the collection of recipe ingredients to build the views
 */
class RecipeIngredientsAdapter(
    val data: MutableList<RecipeIngredient> = mutableListOf()
) : RecyclerView.Adapter<RecipeIngredientsAdapter.RecipeIngredientsViewHolder>() {

    /**
     * Creates a [RecipeIngredientsViewHolder] which displays a RecipeIngredient's summary.
     *
     * @param parent the view group to hold the view.
     * @param viewType ignored
     * @return the view holder.
     */
    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ) = RecipeIngredientsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.recipe_ingredient_text, parent, false)
    )

    override fun onBindViewHolder(holder: RecipeIngredientsViewHolder, position: Int) {
        // The position comes straight from the binder; data must not change without a notify call
        // or this index can fall out of range.
        holder.ingredient.text = data[position].summary
    }

    /**
     * Gets the number of items in the data set.
     *
     * @return size of data.
     */
    override fun getItemCount(): Int = data.size

    /**
     * Adds ingredients and notify the view.
     *
     * @param list The items to add.
     */
    fun add(list: List<RecipeIngredient>) {
        data.addAll(list)
        // Every row is rebound for any change because no per-item notification is made.
        notifyDataSetChanged()
    }

    /**
     * Add a single item and update the view.
     */
    fun add(item: RecipeIngredient) {
        data.add(item)
        notifyDataSetChanged()
    }

    /**
     * View holder which holds the ingredient view.
     */
    inner class RecipeIngredientsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once when the holder is created so binding does no view search.
         */
        val ingredient: TextView = view.findViewById(R.id.recipe_text)
    }
}
