/*
 * Feeds a RecyclerView from one mixed list. getItemViewType picks the recipe card layout for
 * Recipe entries and the browse-all layout for anything else, onCreateViewHolder inflates the
 * matching binding and holder, and onBindViewHolder casts the entry back. Recipe holders get all
 * three callbacks, and browse-all holders get only the click callback. add replaces the list
 * contents, optionally with a trailing true entry that becomes a browse-all item, and updateItem
 * sets one recipe's favorite flag in place and refreshes only that row.
 */
package com.taltelin.mobile.recipes.ui.adapters

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.taltelin.mobile.R
import com.taltelin.mobile.databinding.RecipeCardBinding
import com.taltelin.mobile.databinding.RecipesBrowseAllBinding
import com.taltelin.mobile.recipes.ui.model.Recipe
import com.taltelin.mobile.recipes.util.RecipesUtil

/**
 * Shows recipe cards; any non-recipe item in the data is shown as a browse-all card.
 */
class RecipesAdapter(
    private val recipesUtils: RecipesUtil,
    val data: MutableList<Any> = mutableListOf(),
    var cardClickListener: (Any, Int, View) -> Unit,
    var cardFocusListener: (Any, Int) -> Unit,
    var cardMarkRecipeListener: (Recipe, ImageView, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Layout resource ids serve as view-type ids, so onCreateViewHolder can switch on them
     * directly.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data[position] is Recipe) R.layout.recipe_card else R.layout.recipes_browse_all
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than the recipe card falls back to browse-all, which matches
        // getItemViewType.
        return when (viewType) {
            R.layout.recipe_card -> {
                val binding: RecipeCardBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.recipe_card,
                    parent,
                    false
                )
                // The holder keeps the listener values current at creation, so reassigning the
                // adapter's vars later does not reach holders that already exist.
                RecipeViewHolder(binding, recipesUtils, cardClickListener, cardFocusListener, cardMarkRecipeListener)
            }
            else -> {
                val binding: RecipesBrowseAllBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.recipes_browse_all,
                    parent,
                    false
                )
                BrowseAllRecipesViewHolder(binding, cardClickListener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            R.layout.recipe_card -> {
                // These casts hold because the view type was chosen by getItemViewType from the
                // same entry's type.
                val viewHolder = (holder as RecipeViewHolder)
                viewHolder.configureRecipe(data[viewHolder.adapterPosition] as Recipe)
            }
            else -> {
                val viewHolder = (holder as BrowseAllRecipesViewHolder)
                viewHolder.configureBrowseAll(viewHolder.adapterPosition)
            }
        }
    }

    fun updateItem(recipeId: String, favorite: Boolean) {
        // The index is found in the full data list, then used to index it
        // and for the change notification.
        val idxRecipes = data.indexOfFirst { it is Recipe && it.recipeId == recipeId }
        if (idxRecipes >= 0) {
            (data[idxRecipes] as Recipe).favorite = favorite
            notifyItemChanged(idxRecipes)
        }
    }

    fun add(items: List<Any>, footer: Boolean = false) {
        // An empty list leaves the current data as it is. Otherwise the old items are dropped, and
        // footer appends true, which getItemViewType maps to browse-all; for example, two recipes
        // with footer give three items.
        if (items.isNotEmpty()) {
            data.clear()
            data.addAll(items)
            if (footer) {
                data.add(true)
            }
        }
    }
    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The id is the position itself, so it follows the row's slot, not the recipe in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
