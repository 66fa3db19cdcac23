/*
 * Extends the enriched product row with an ingredient title and a browse-alternatives button whose
 * label counts the ingredient's secondary products. The adapter creates these rows through the
 * nested Builder, which supplies the layout, and then calls bind with the ingredient and a click
 * callback. The parent class draws the primary product, and this class adds the title, the button
 * and the divider around it.
 */
package com.taltelin.mobile.recipes.ui.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import butterknife.BindView

import com.taltelin.mobile.R
import com.taltelin.mobile.components.recyclerview.EnrichedProductViewHolder
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.recipes.ui.model.RecipeIngredientProducts

class RecipeShopIngredientsViewHolder(builder: Builder) : EnrichedProductViewHolder(builder) {
    @BindView(R.id.product_browse_alternatives_button)
    lateinit var browseAlternatives: Button

    @BindView(R.id.recipe_ingredient_title_text)
    lateinit var titleText: TextView

    @BindView(R.id.browse_divider)
    lateinit var divider: View

    fun bind(shopIngredient: RecipeIngredientProducts, cardClickListener: (RecipeIngredientProducts) -> Unit) {
        // The listener is set again on every bind, so a recycled holder reports the ingredient it
        // shows now rather than an earlier one.
        browseAlternatives.setOnClickListener { view: View ->
            cardClickListener(shopIngredient)
        }
        // The count is passed twice: once to choose the plural form and once as the format
        // argument, so 3 alternatives picks the plural form for 3 and shows 3.
        browseAlternatives.text = browseAlternatives.context.resources.getQuantityString(
                R.plurals.recipe_product_browse_alternatives, shopIngredient.secondaryProducts.size,
                shopIngredient.secondaryProducts.size)

        browseAlternatives.contentDescription = browseAlternatives.context.resources.getQuantityString(
                R.plurals.recipe_product_browse_alternatives_accessibility, shopIngredient.secondaryProducts.size,
                shopIngredient.secondaryProducts.size)

        titleText.text = shopIngredient.summary
        super.bind(shopIngredient.primaryProduct)

        // The button and the divider are shown or hidden together. With zero alternatives both are
        // GONE and take no space, and they are set on every bind because a recycled view keeps its
        // previous visibility.
        if (!shopIngredient.secondaryProducts.isEmpty()) {
            browseAlternatives.visibility = View.VISIBLE
            divider.visibility = View.VISIBLE
        } else {
            browseAlternatives.visibility = View.GONE
            divider.visibility = View.GONE
        }
    }

    class Builder(taltelinContext: TaltelinContext, parent: ViewGroup) : EnrichedProductViewHolder.Builder<Builder>(taltelinContext,
            parent) {
        override fun getLayoutId(): Int = R.layout.recipe_shop_ingredient_product
        /**
         * Returns this subclass, which the adapter relies on when it casts holders in
         * onBindViewHolder.
         */
        override fun create(): EnrichedProductViewHolder = RecipeShopIngredientsViewHolder(this)
    }
}
