package com.taltelin.mobile.recipes.ui.adapters

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.taltelin.mobile.R
import com.taltelin.mobile.databinding.RecipeCardBinding
import com.taltelin.mobile.databinding.RecipesNetworkStateItemBinding
import com.taltelin.mobile.recipes.ui.model.ListRecipe
import com.taltelin.mobile.recipes.ui.model.Recipe
import com.taltelin.mobile.recipes.util.RecipesUtil

/** Adapter for paged infinite scrolling list for all loaded recipes
 * @Param cardClickListener : View click listener for Recipes Card
 * @Param cardFocusListener : RecyclerView scroll focus listener
 * @Param cardMarkRecipeListener : Recipe mark as favorite listener
 */
class MyRecipesAdapter(private val recipesUtils: RecipesUtil,
    val cardClickListener: ((Any, Int, View) -> Unit),
    val cardFocusListener: ((Any, Int) -> Unit),
    val cardMarkRecipeListener: ((Recipe, ImageView, Int) -> Unit), val pageSize: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var scrollToIndex: Int? = null

    var data: MutableList<Recipe> = mutableListOf()
    var networkState: ListRecipe? = null
        set(value) {
            // The old state and row presence are captured before assignment so the adapter can
            // tell whether the trailing status row appeared, vanished or only changed.
            val previousState = field
            val hadExtraRow = hasExtraRow()
            field = value
            val hasExtraRow = hasExtraRow()
            if (hadExtraRow != hasExtraRow) {
                if (hadExtraRow) {
                    // After removal itemCount already excludes the extra row, so itemCount equals
                    // the index that row used to hold.
                    notifyItemRemoved(itemCount)
                } else {
                    // After insertion itemCount includes the new row, so the row sits at
                    // itemCount - 1.
                    notifyItemInserted(itemCount - 1)
                }
            } else if (hasExtraRow && previousState != value) {
                notifyItemChanged(itemCount - 1)
            }
        }

    /** Create the correct viewHolder by view type and use a callback to get items included */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.recipe_card -> {
                val recipesCardBinding: RecipeCardBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                        R.layout.recipe_card, parent, false)
                RecipeViewHolder(recipesCardBinding, recipesUtils,
                    cardClickListener, cardFocusListener, cardMarkRecipeListener)
            }
            R.layout.recipes_network_state_item -> {
                val recipesNetworkBinding: RecipesNetworkStateItemBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                        R.layout.recipes_network_state_item, parent, false)
                RecipesNetworkStateItemViewHolder(recipesNetworkBinding)
            }
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    /** Define the view types: value is layout view */
    override fun getItemViewType(position: Int): Int = when {
        hasExtraRow() && position == itemCount - 1 -> R.layout.recipes_network_state_item
        else -> R.layout.recipe_card
    }

    /** Bind the view holders */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.recipe_card -> {
                (holder as RecipeViewHolder).configureRecipe(
                    data[holder.adapterPosition])
            }
            R.layout.recipes_network_state_item -> {
                (holder as RecipesNetworkStateItemViewHolder).bind(networkState)
            }
        }
    }

    /** Conditions to include the network state or not */
    private fun hasExtraRow(): Boolean {
        // The status row is shown only while loading or failing, when more pages remain and at
        // least one recipe is already listed, so an empty first load shows no row.
        return networkState != null &&
            (networkState?.status == "LOADING" ||
                networkState?.status == "ERROR") &&
            (currentPage < totalPages && data.isNotEmpty())
    }

    /** Get all the items in the list including extra for progress view */
    override fun getItemCount(): Int {
        return data.size + if (hasExtraRow()) 1 else 0
    }

    var currentPage = 0
    var totalPages: Int = 1

    private fun invalidateByPage(newPage: Int) {
        // Pages beyond totalPages are clamped; with pageSize 10 and page 3, the first 30 items are
        // kept and the rest are dropped.
        currentPage = if (newPage > totalPages) totalPages else newPage
        // take() caps at the list size, so startIndex never exceeds data.size even when fewer
        // items are loaded than the page implies.
        val startIndex = data.take((pageSize * currentPage)).size
        val lastIndex = data.lastIndex
        if (lastIndex >= startIndex) {
            // Removing from the end keeps the lower indices valid while the loop runs.
            for (i in lastIndex downTo startIndex) {
                data.removeAt(i)
            }
            notifyItemRangeRemoved(startIndex, lastIndex - startIndex + 1)
        }
    }

    /** Add new recipe to top if there is not already one in the list */
    fun addTop(recipe: Recipe) {
        val existingRecipeTop = data.find { item -> item?.recipeId == recipe.recipeId }
        if (existingRecipeTop == null) {
            data.add(0, recipe)
            // A full refresh is issued because the prepend shifts every position.
            this.notifyDataSetChanged()
        }
        val pageNumber = getRecipePage(recipe)
        // Items after the page holding the recipe are dropped so those pages can be reloaded in
        // the new order.
        invalidateByPage(pageNumber)
        this.scrollToIndex = null
    }

    /** Remove a recipe and notify the adapter and only for the data that has been changed */
    fun removeItem(recipe: Recipe): Int? {
        val foundRecipe = data.find { item -> item?.recipeId == recipe.recipeId }
        if (foundRecipe != null) {
            val pageNumber = getRecipePage(foundRecipe)
            val removeIndex = data.indexOf(foundRecipe)
            if (data.remove(foundRecipe)) {
                // recipe found and removed, notify the RecyclerView and remember the position to scroll to
                this.notifyItemRemoved(removeIndex)
                // Rows after the removed one have moved up by one and are rebound.
                this.notifyItemRangeChanged(removeIndex, data.size)
                this.scrollToIndex = removeIndex
            }
            return pageNumber
        }
        return null
    }

    /**
     * For the given recipe object (and already in the data),
     * get the page which needs update
     */
    private fun getRecipePage(recipe: Recipe): Int {
        // Yields -1 if the recipe is absent, making recipeNumber 0 and the page 1.
        val recipeIndex = data.indexOf(recipe)
        val recipeNumber = recipeIndex + 1
        var currentPage = 2
        when {
            recipeNumber <= pageSize -> currentPage = 1
            // Items at or past the last full page boundary belong to the last page; with pageSize
            // 10 and 3 pages, item 30 maps to page 3.
            recipeNumber >= (pageSize * totalPages) -> currentPage = totalPages
            else -> {
                for (i in 2..totalPages) {
                    val start = (i - 1) * pageSize
                    val end = start + pageSize
                    // The range is start+1..end on a 1-based number, so with pageSize 10 item 20
                    // matches page 2 and item 21 page 3.
                    if (recipeNumber in (start + 1)..end) {
                        currentPage = i
                        break
                    }
                }
            }
        }
        // Stays 2 if no loop range matched.
        return currentPage
    }

    /** Get the next page to load from the data set if there is more pages */
    fun getNextPage(): Int? {
        if (currentPage < totalPages) {
            return currentPage + 1
        }
        return null
    }

    /** Get the current page, or the first page if none has been loaded yet */
    fun peekCurrentPage(): Int {
        if (currentPage > 0) return currentPage
        return 1
    }

    /** Add new data to the adapter, the data will be add until the page change */
    fun addAll(newRecipes: List<Recipe>, pageNumber: Int) {
        // Pages at or after pageNumber are trimmed before appending, so a reloaded page replaces
        // the old rows.
        invalidateByPage(pageNumber)
        val notifyIndex = data.size
        newRecipes.forEach { recipe: Recipe ->
            val existingRecipe = data.find { item -> item?.recipeId == recipe.recipeId }
            if (existingRecipe == null) {
                // Recipes already present by recipeId are skipped, so duplicates across pages are
                // not added twice.
                data.add(recipe)
            }
        }

        val lastIndex = data.lastIndex
        if (lastIndex >= notifyIndex) {
            // The appended recipes are announced as inserted, counted from notifyIndex to lastIndex.
            this.notifyItemRangeInserted(notifyIndex, lastIndex - notifyIndex + 1)
        }
    }

    /** Companion for known indexes */
    companion object {
        private const val INDEX_ZERO = 0
        private const val INDEX_ONE = 1
    }
}
