/*
 * Hosts one shop-ingredients fragment for a recipe. newInstance packs the Recipe into the launch
 * intent as a parcelable extra. onCreate unpacks it, or falls back to a default Recipe when the
 * extra is missing, then loads the fragment and builds the drawer adapter for the fixed navigation
 * selection. The toolbar home button behaves as back.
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
import com.taltelin.mobile.recipes.ui.fragment.RecipeShopIngredientsFragment
import com.taltelin.mobile.recipes.ui.model.Recipe

/**
 * Activity container for the shop ingredients fragment.
 */
class RecipeShopIngredientsActivity: AbstractMenuFragmentActivity() {

    override fun getNavigationMenuSelection(): ApplicationNavigationItem =
            ApplicationNavigationFactory.getApplicationNavigationItemById(35)

    override fun getLayoutId(): Int = R.layout.recipes_activity_shop_ingredients

    private lateinit var toolbar: Toolbar
    private lateinit var recipe: Recipe

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens before the toolbar is looked up and before the fragment is loaded.
        RecipesComponentProvider.recipesComponent().inject(this)
        toolbar = findViewById(R.id.recipes_toolbar)
        setSupportActionBar(toolbar)
        replaceDrawerIconWithBackButton()

        // If no recipe was supplied, a default-constructed Recipe is passed to the fragment
        // instead.
        recipe = if (intent.hasExtra(RECIPE_EXTRA))
            intent.getParcelableExtra(RECIPE_EXTRA)
        else
            Recipe()

        loadShopIngredientsFragment(recipe)

        navigationDrawerAdapter = NavigationDrawerAdapter(this, getTaltelinContext(), getNavigationMenuSelection())
    }

    private fun loadShopIngredientsFragment(recipe: Recipe){
        // Lookup and replace both use the fragment's simple class name as the tag. A fragment
        // already registered under it is reused and the recipe argument goes unused; only when
        // none is found is a new one built from the recipe. The cast throws if another fragment
        // type holds that tag.
        val fragment = FragmentHelper.getFragmentByTag(this, RecipeShopIngredientsFragment::class.simpleName)?.let { it as RecipeShopIngredientsFragment }
                ?: RecipeShopIngredientsFragment.newInstance(recipe)
        FragmentHelper.replaceFragmentInActivity(this, fragment, RecipeShopIngredientsFragment::class.simpleName)
    }

    /**
     * The toolbar home (up) button triggers back navigation and is reported as consumed. Any other
     * item is delegated to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)

    companion object {
        private const val RECIPE_EXTRA = "shop-recipe"

        // The flags reuse an existing instance of this activity rather than starting another. The
        // page-name extra identifies this screen more specifically than the browse-alternatives
        // one.
        fun newInstance(context: Context, recipe: Recipe): Intent =
                Intent(context, RecipeShopIngredientsActivity::class.java).apply {
                    putExtra(RECIPE_EXTRA, recipe)
                    putExtra("EXTRA_ANALYTICS_FEATURE_NAME", "recipes")
                    putExtra("EXTRA_ANALYTICS_PAGE_NAME", "app:recipes:shop-ingredients")
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                }
    }
}
