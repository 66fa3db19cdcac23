/*
 * Hosts the recipes section as two swipeable tabs, suggested recipes and the user's favorites,
 * under a toolbar and bottom navigation bar. onCreate injects dependencies, sends an entry
 * analytics event, adjusts the layout for accessibility mode, creates or restores both fragments
 * and wires them into a ViewPager and TabLayout. A view model's pagination data drives the
 * favorites tab label and its count. The pager position and both fragments are written in
 * onSaveInstanceState and read back in the next onCreate, and pagerListener keeps currentPosition
 * in step with the visible page.
 */
package com.taltelin.mobile.recipes.ui.activity

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar

import com.google.android.gms.R
import com.taltelin.fragments.common.AbstractMenuFragmentActivity
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory
import com.taltelin.fragments.common.menu.ApplicationNavigationItem
import com.taltelin.mobile.recipes.di.RecipesComponentProvider
import com.taltelin.mobile.recipes.ui.adapters.RecipesPagerAdapter
import com.taltelin.mobile.recipes.ui.fragment.TaltelinPagerFragment
import com.taltelin.mobile.recipes.ui.fragment.RecipesFavoritesFragment
import com.taltelin.mobile.recipes.ui.fragment.RecipesHomeFragment
import com.taltelin.mobile.recipes.ui.fragment.RecipesHomePagerFragment
import com.taltelin.mobile.recipes.ui.model.Recipe
import com.taltelin.mobile.recipes.ui.model.RecipesPagination
import com.taltelin.mobile.recipes.ui.viewmodel.RecipesHomeViewModel
import com.taltelin.mobile.recipes.util.RecipesUtil
import com.taltelin.mobile.recipes.util.analytics.RecipesAnalyticsManager
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.util.app.AccessibilityUtil

import javax.inject.Inject
import javax.inject.Named

/**
 * Starting point for recipes
 */
class RecipesMainActivity : AbstractMenuFragmentActivity() {

    @Inject
    @field:Named("recipes-view-model-provider")
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var util: RecipesUtil

    private lateinit var toolbar: Toolbar

    private lateinit var viewModel: RecipesHomeViewModel

    private lateinit var homeFragment: RecipesHomeFragment
    private lateinit var favoritesFragment: RecipesFavoritesFragment
    private lateinit var bottomNavBar: BottomNavigationView

    private lateinit var tabs: TabLayout
    private lateinit var tabsViewPager: ViewPager
    /**
     * Last favorites count shown on the tab; starts at 0 and is kept unchanged when a pagination
     * update reports a status other than SUCCESS.
     */
    private var previousElements: Int = 0
    /**
     * Index of the page on screen, 0 for home and 1 for favorites as ordered in the adapter list.
     */
    private var currentPosition: Int = 0

    private lateinit var pagerAdapter: RecipesPagerAdapter

    @Inject
    lateinit var recipesAnalyticsManager: RecipesAnalyticsManager

    /**
     * Pauses the page stored in currentPosition before updating it, so currentPosition must always
     * be the index of the page currently on screen. Every adapter fragment must implement
     * TaltelinPagerFragment, or the cast throws.
     */
    private val pagerListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(newPosition: Int) {
            (pagerAdapter.fragments[currentPosition] as TaltelinPagerFragment).onPausePagerFragment()
            currentPosition = newPosition
            (pagerAdapter.fragments[currentPosition] as TaltelinPagerFragment).onResumePagerFragment()
        }
    }

    /**
     * Lifecycle onCreate callback which attempts to restore any previous state.
     *
     * @param savedInstanceState Previous state to restore.
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the view model lookup below and the analytics call, since both
        // read lateinit fields it fills.
        RecipesComponentProvider.recipesComponent().inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get<RecipesHomeViewModel>(RecipesHomeViewModel::class.java)
        toolbar = findViewById(R.id.toolbar)
        bottomNavBar = findViewById(com.taltelin.mobile.R.id.main_bottom_nav)

        tabs = findViewById(com.taltelin.mobile.R.id.tabs)
        tabsViewPager = findViewById(com.taltelin.mobile.R.id.tabs_view_pager)

        setSupportActionBar(toolbar)

        // Uses the caller's "navigating_from" extra as the previous page for analytics, or
        // "menubar" when the extra is absent.
        val previousPage: String =
            if (intent.hasExtra("navigating_from")) intent.getStringExtra("navigating_from") else "menubar"

        recipesAnalyticsManager.sendEnterData(
            "recipes",
            0,
            "app:recipes",
            "start-navigate",
            previousPage,
            "navigation",
            (taltelinContext.getComponent(TaltelinUserManagerComponent::class.java) as TaltelinUserManagerComponent)
                .isAuthenticated(),
            "recipes",
            35
        )

        // In accessibility mode a scroll flag of 0 stops the toolbar from scrolling away, and a
        // null behavior removes any behavior from the bottom bar.
        if (AccessibilityUtil.isAccessibilityModeEnabled(applicationContext)) {
            (toolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags = SCROLL_FLAG
            (bottomNavBar.layoutParams as CoordinatorLayout.LayoutParams).behavior = ACCESSIBILITY_BEHAVIOR

            val padding = resources.getDimensionPixelSize(com.taltelin.mobile.R.dimen.recipe_bottombar_size)
            val noPadding = resources.getDimensionPixelSize(com.taltelin.mobile.R.dimen.recipe_no_space)
            // Only the bottom edge gets the bottom bar's size, which reserves that space below the
            // pager's pages.
            tabsViewPager.setPadding(noPadding, noPadding, noPadding, padding)
        }

        // Need to ensure fragments are created on runtime and are added at onCreate
        homeFragment = if (supportFragmentManager.findFragmentByTag(RecipesHomeFragment::class.simpleName) != null) {
            // Only reached when a fragment with this tag already exists, which assumes a saved
            // bundle is present; the key matches the one onSaveInstanceState writes with
            // putFragment.
            supportFragmentManager.getFragment(
                savedInstanceState!!,
                RecipesHomeFragment::class.simpleName!!
            ) as RecipesHomeFragment
        } else {
            RecipesHomeFragment.newInstance(resources.getString(com.taltelin.mobile.R.string.recipes_suggested_recipes))
        }

        favoritesFragment =
            if (supportFragmentManager.findFragmentByTag(RecipesFavoritesFragment::class.simpleName) != null) {
                supportFragmentManager.getFragment(
                    savedInstanceState!!,
                    RecipesFavoritesFragment::class.simpleName!!
                ) as RecipesFavoritesFragment
            } else {
                // The title is formatted with previousElements, which is still 0 on a fresh
                // instance, so the favorites title starts with a count of 0 until pagination data
                // arrives.
                RecipesFavoritesFragment.newInstance(
                    resources.getString(
                        com.taltelin.mobile.R.string.recipes_my_recipes, previousElements
                    )
                )
            }

        // Home comes first and favorites last; the pagination observer relies on this by taking
        // the last tab as the favorites tab.
        pagerAdapter = RecipesPagerAdapter(
            supportFragmentManager,
            listOf<RecipesHomePagerFragment>(homeFragment, favoritesFragment)
        )

        // The listener is attached before the adapter, and setupWithViewPager comes after it
        // because the tabs are built from the adapter's pages.
        tabsViewPager.addOnPageChangeListener(pagerListener)
        tabsViewPager.adapter = pagerAdapter
        tabs.setupWithViewPager(tabsViewPager)

        viewModel.paginationLiveData.observe(this, object : Observer<RecipesPagination> {
            override fun onChanged(pagination: RecipesPagination?) {
                // getTabAt can return null, for example with no tabs, in which case only
                // previousElements is updated.
                val favoritesTab = tabs.getTabAt(tabs.tabCount - 1)
                // Example: a SUCCESS page with totalElements 3 sets the count to 3; a later update
                // with another status keeps 3; a null update resets it to 0.
                previousElements = when {
                    pagination == null -> {
                        0
                    }
                    pagination.status == "SUCCESS" -> {
                        pagination.totalElements
                    }
                    else -> {
                        previousElements
                    }
                }
                favoritesTab?.let {
                    it.text = resources.getString(com.taltelin.mobile.R.string.recipes_my_recipes, previousElements)
                    // Exactly one favorite picks the singular accessibility string; 0 or any
                    // larger count uses the general one.
                    it.contentDescription = if (previousElements == SINGLE_RECIPE) {
                        resources.getString(
                            com.taltelin.mobile.R.string.recipes_my_recipes_accessibility_single,
                            previousElements
                        )
                    } else {
                        resources.getString(
                            com.taltelin.mobile.R.string.recipes_my_recipes_accessibility,
                            previousElements
                        )
                    }
                }
            }
        })

        // Falls back to page 0 when the key is absent. The key is written by
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            tabsViewPager.currentItem = savedInstanceState.getInt(CURRENT_PAGER_POSITION_KEY, 0)
        }
        // Selects the page held in currentPosition, which pagerListener updates whenever a page
        // change is reported.
        tabsViewPager.currentItem = currentPosition
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 goes to the home fragment after the view model refreshes its sign-in
        // state; 9715 carries a recipe whose favorite flag was changed elsewhere.
        when (requestCode) {
            1 -> {
                // RecipesHomeFragment has its own onActivityResult call, this activity is just
                // updating the View Model
                viewModel.isAuthenticated()
                homeFragment.onActivityResult(requestCode, resultCode, data)
            }
            9715 -> {
                viewModel.isAuthenticated()
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        val recipe = data.getParcelableExtra<Recipe>("marked-recipe")
                        // The recipe's favorite flag decides the direction: true adds it to the
                        // favorites, false removes it.
                        if (recipe.favorite) {
                            viewModel.addElementToFavorite(recipe)
                        } else {
                            viewModel.removeRecipeFromFavorites(recipe)
                        }
                    }
                }
            }
            else -> {
                // Any other request code is left to the base activity.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun getLayoutId(): Int {
        // The base activity inflates this layout, which supplies the toolbar, bottom bar, tabs and
        // pager looked up in onCreate.
        return com.taltelin.mobile.R.layout.recipes_fragment_container_tabs
    }

    /**
     * Allows information that can be recreated at runtime to be stored, hint: search fragments that have been added
     * at runtime such as RecipesHomeFragment and RecipesFavoritesFragment.
     *
     * @param savedInstanceState Activities saved data
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle?) {
        super.onSaveInstanceState(savedInstanceState)
        // Stores the visible page under the key onCreate reads back, defaulting to 0 there.
        savedInstanceState?.putInt(CURRENT_PAGER_POSITION_KEY, currentPosition)
        // Only fragments attached to the fragment manager are stored, so onCreate can later fetch
        // them by their class simple name.
        if (homeFragment.isAdded) {
            supportFragmentManager
                .putFragment(savedInstanceState!!, RecipesHomeFragment::class.simpleName!!, homeFragment)
        }
        if (favoritesFragment.isAdded) {
            supportFragmentManager
                .putFragment(savedInstanceState!!, RecipesFavoritesFragment::class.simpleName!!, favoritesFragment)
        }
    }

    /**
     * Tells the shared navigation menu that the recipes entry is the current selection.
     */
    override fun getNavigationMenuSelection(): ApplicationNavigationItem {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(
                ApplicationNavigationItem.RECIPES
        )
    }

    /**
     * This overload is used when the activity keeps persistent state; it writes the same pager
     * position key into the regular bundle.
     */
    override fun onSaveInstanceState(outState: Bundle?, outPersistentState: PersistableBundle?) {
        super.onSaveInstanceState(outState, outPersistentState)
        if (outState != null) {
            outState.putInt(CURRENT_PAGER_POSITION_KEY, currentPosition)
        }
    }

    companion object {
        /**
         * Favorites count that selects the singular accessibility description for the tab.
         */
        private const val SINGLE_RECIPE = 1
        private const val SUGGESTED_RECIPES_INDEX = 0
        /**
         * Bundle key shared by both save methods and onCreate for the pager position.
         */
        private const val CURRENT_PAGER_POSITION_KEY = "current-recipes-pager-position"

        private val ACCESSIBILITY_BEHAVIOR = null

        private const val SCROLL_FLAG = 0
    }
}
