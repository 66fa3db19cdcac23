/*
 * Binds one recipe card. configureRecipe fills the data-binding model, the time text and a spoken
 * summary, and wires click, focus and favorite taps to the three callbacks the adapter passes in.
 * A favorite tap disables the icon and its root view, passes the recipe, icon and position to
 * cardMarkRecipeListener, and raises accessibilityFavorite. When accessibility mode is on, the
 * card's delegate reads that flag to drop the population of one focus event. configureRecipe runs
 * on each bind and reassigns the listeners, so their lambdas capture the recipe now being bound.
 */
package com.taltelin.mobile.recipes.ui.adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import com.taltelin.mobile.R
import com.taltelin.mobile.databinding.RecipeCardBinding
import com.taltelin.mobile.recipes.ui.model.Recipe
import com.taltelin.mobile.recipes.util.RecipesUtil
import com.taltelin.mobile.util.app.AccessibilityUtil

/**
 * The ViewHolder that manages the RecipeCardBinding and all UI, as well as the views in the card.
 */
class RecipeViewHolder(
        val binding: RecipeCardBinding,
        private val recipesUtils: RecipesUtil,
        private var cardClickListener: (Any, Int, View) -> Unit,
        var cardFocusListener: (Any, Int) -> Unit,
        private var cardMarkRecipeListener: (recipe: Recipe, mFavImage: ImageView, position: Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Shared between the favorite click lambda and the card delegate from configureAccessibility:
     * a tap sets it, and the delegate clears it after skipping the next accessibility-focus event.
     */
    private var accessibilityFavorite = false

    /**
     * Called on each bind, and every listener set below captures this recipe, so rebinding a
     * recycled holder points them at the new item.
     */
    fun configureRecipe(recipe: Recipe) {
        binding.model = recipe
        val context = binding.recipeCardContainer.context
        binding.recipeCardContainer.isClickable = false
        binding.recipeCardContainer.setOnClickListener {
            cardClickListener.invoke(recipe, adapterPosition, itemView)
        }
        // A "LOADING" status disables both the favorite icon and the root, and any other status
        // enables them again; this matters because a recycled holder may still be disabled from an
        // earlier bind or tap.
        if (recipe.status == "LOADING") {
            binding.favImage.isEnabled = false
            binding.root.isEnabled = false
        } else {
            binding.favImage.isEnabled = true
            binding.root.isEnabled = true
        }
        binding.favImage.setOnClickListener { view ->

            view.isEnabled = false
            view.rootView?.isEnabled = false

            cardMarkRecipeListener.invoke(
                recipe,
                view as ImageView,
                adapterPosition
            )
            accessibilityFavorite = true
        }
        binding.recipeCardContainer.onFocusChangeListener =
            View.OnFocusChangeListener { _, _ ->
                cardFocusListener.invoke(recipe, if (adapterPosition >= NO_VALUE) adapterPosition else NO_VALUE)
            }
        // Computed before the check because the spoken summary below also uses it, even when the
        // time row is hidden.
        val recipeTime = recipesUtils.convertMinutesToDisplayTime(recipe.totalTime)
        // A total of 0 minutes or less hides the time row; for example, 45 minutes shows the
        // converted text with a spoken time label, while 0 sets GONE.
        if (recipe.totalTime > NO_VALUE) {
            binding.recipeTimeText.visibility = View.VISIBLE
            binding.recipeTimeText.text = recipeTime
            binding.recipeTimeText.contentDescription = context.getString(
                R.string.time_accessibility,
                binding.recipeTimeText.text
            )
        } else {
            binding.recipeTimeText.visibility = View.GONE
        }
        // The spoken summary joins headline, ingredient count and time with commas.
        binding.recipeCardContainer.contentDescription = String.format(
            context.getString(
                R.string.headline_accessibility
            ), recipe.headline
        ) + " ," + String.format(
            context.getString(
                R.string.ingredients_accessibility,
                recipe.ingredientCount
            )
        ) + ", " + String.format(
            context.getString(
                R.string.time_accessibility,
                recipeTime
            )
        )
        // The position is read once here at bind time, and both delegates keep reporting that
        // value.
        configureAccessibility(recipe, getAdapterPosition())
    }

    /**
     * Delegates are installed only when accessibility mode is on, and each one sends
     * cardFocusListener the recipe and bind-time position on an accessibility-focus event.
     */
    private fun configureAccessibility(recipe: Recipe, position: Int) {
        if (AccessibilityUtil.isAccessibilityModeEnabled(binding.root.context)) {
            binding.recipeCardContainer.accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityEvent(host: View?, event: AccessibilityEvent) {
                    if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                        cardFocusListener.invoke(recipe, position)
                    }
                    // Right after a favorite tap, the card's next accessibility-focus event skips
                    // super, so it is left unpopulated, and the flag is cleared; cardFocusListener
                    // has still been called above. Every other event goes to super.
                    if (!(accessibilityFavorite && event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)) {
                        super.onInitializeAccessibilityEvent(host, event)
                    } else {
                        accessibilityFavorite = false
                    }
                }
            }
            // The favorite icon reports focus the same way but never suppresses an event.
            binding.favImage.accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityEvent(host: View?, event: AccessibilityEvent) {
                    if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                        cardFocusListener.invoke(recipe, position)
                    }
                    super.onInitializeAccessibilityEvent(host, event)
                }
            }
        }
    }

    companion object {
        /**
         * Lower bound used for both positions and minutes in the checks above.
         */
        const val NO_VALUE = 0
    }
}
