/*
 * Hosts a single browse-alternatives fragment for one ingredient and its products. A caller builds
 * the launch intent with newInstance, which stores the ingredient as a parcelable extra. onCreate
 * reads the ingredient back, or uses an empty RecipeIngredientProducts when the extra is absent,
 * then hands it to the fragment loader and builds the drawer adapter. The toolbar's home button
 * acts as back navigation.
 */
package com.taltelin.mobile.recipes.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem

import com.taltelin.fragments.common.AbstractMenuFragmentActivity
import com.taltelin.fragments.common.FragmentHelper
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory
import com.taltelin.fragments.common.menu.ApplicationNavigationItem
import com.taltelin.fragments.common.menu.NavigationDrawerAdapter
import com.taltelin.mobile.R
import com.taltelin.mobile.recipes.di.RecipesComponentProvider
import com.taltelin.mobile.recipes.ui.fragment.RecipeBrowseAlternativesFragment
import com.taltelin.mobile.recipes.ui.model.RecipeIngredientProducts

/**
 * Activity container for the browse alternatives fragment.
 */
class RecipeBrowseAlternativesActivity: AbstractMenuFragmentActivity() {

    /**
     * Uses the same fixed navigation item id as the shop ingredients activity. The result is
     * passed to the drawer adapter at the end of onCreate.
     */
    override fun getNavigationMenuSelection(): ApplicationNavigationItem =
            ApplicationNavigationFactory.getApplicationNavigationItemById(35)

    override fun getLayoutId(): Int = R.layout.recipes_activity_browse_alternatives

    private lateinit var toolbar: Toolbar
    private lateinit var ingredient: RecipeIngredientProducts

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dependency injection runs before any view lookup or fragment work in this method.
        RecipesComponentProvider.recipesComponent().inject(this)
        toolbar = findViewById(R.id.recipes_toolbar)
        setSupportActionBar(toolbar)
        replaceDrawerIconWithBackButton()

        // Without the extra, the fragment receives a default-constructed RecipeIngredientProducts.
        ingredient = if (intent.hasExtra(INGREDIENT_EXTRA))
            intent.getParcelableExtra(INGREDIENT_EXTRA)
        else
            RecipeIngredientProducts()

        loadBrowseAlternativesFragment(ingredient)

        navigationDrawerAdapter = NavigationDrawerAdapter(this, getTaltelinContext(), getNavigationMenuSelection())
    }

    private fun loadBrowseAlternativesFragment(ingredient: RecipeIngredientProducts){
        // If a fragment is already registered under this tag, it is reused and the ingredient
        // argument is ignored. The cast throws if the tag belongs to a fragment of another type.
        val fragment = FragmentHelper.getFragmentByTag(this, FRAGMENT_TAG)?.let { it as RecipeBrowseAlternativesFragment }
                ?: RecipeBrowseAlternativesFragment.newInstance(ingredient)
        FragmentHelper.replaceFragmentInActivity(this, fragment, FRAGMENT_TAG)
    }

    /**
     * The toolbar home (up) button behaves like the system back button and reports the event as
     * handled. All other items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)

    companion object {
        private const val INGREDIENT_EXTRA = "ingredient-products"
        private const val FRAGMENT_TAG = "browse-alternative"

        // SINGLE_TOP with REORDER_TO_FRONT brings an existing instance of this activity forward
        // instead of stacking a new copy. The analytics extras label the screen under the recipes
        // feature.
        fun newInstance(context: Context, products: RecipeIngredientProducts): Intent =
                Intent(context, RecipeBrowseAlternativesActivity::class.java).apply {
                    putExtra(INGREDIENT_EXTRA, products)
                    putExtra("EXTRA_ANALYTICS_FEATURE_NAME", "recipes")
                    putExtra("EXTRA_ANALYTICS_PAGE_NAME", "app:recipes")
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                }
    }
}
