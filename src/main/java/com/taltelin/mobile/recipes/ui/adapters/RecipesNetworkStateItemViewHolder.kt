package com.taltelin.mobile.recipes.ui.adapters

import android.support.v7.widget.RecyclerView
import android.view.View

import com.taltelin.mobile.databinding.RecipesNetworkStateItemBinding
import com.taltelin.mobile.recipes.ui.model.BaseViewModel

/**
 * View holder for the recipes network state item.
 */
class RecipesNetworkStateItemViewHolder(
    val binding: RecipesNetworkStateItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Bind data to the view.
     * @param modelState view model whose status decides the progress bar visibility.
     */
    fun bind(modelState: BaseViewModel?) {
        // A null model or any status other than "SUCCESS" keeps the spinner shown, so it hides
        // only on success.
        binding.recipesItemProgressBar.visibility =
            if (modelState?.status != "SUCCESS")
            View.VISIBLE else View.GONE
    }
}
