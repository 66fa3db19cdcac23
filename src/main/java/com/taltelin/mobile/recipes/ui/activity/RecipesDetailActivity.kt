/*
 * Shows one recipe's details in two swipeable tabs, information and directions, and tracks changes
 * to the recipe's favorite state, including a sign-in round trip. onCreate injects dependencies,
 * asks the view model for the recipe named in the launch intent, and builds the pager from two
 * fragments that are either restored from saved state or newly created. Results from the view
 * model's favoriteRecipe drive updates to recipeDetail, analytics and the activity result. Error
 * code 669 sets loginCycleFavorite and opens sign-in, and a later result with request code 1
 * watches authentication so the favorite can be retried.
 */
package com.taltelin.mobile.recipes.ui.activity

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import com.taltelin.fragments.common.AbstractMenuFragmentActivity
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory
import com.taltelin.fragments.common.menu.ApplicationNavigationItem
import com.taltelin.fragments.common.menu.NavigationDrawerAdapter
import com.taltelin.mobile.R
import com.taltelin.mobile.recipes.di.RecipesComponentProvider
import com.taltelin.mobile.recipes.ui.adapters.RecipesPagerAdapter
import com.taltelin.mobile.recipes.ui.fragment.TaltelinPagerFragment
import com.taltelin.mobile.recipes.ui.fragment.RecipeDirectionsFragment
import com.taltelin.mobile.recipes.ui.fragment.RecipeInformationFragment
import com.taltelin.mobile.recipes.ui.model.Recipe
import com.taltelin.mobile.recipes.ui.navigation.RecipesNavigatorManager
import com.taltelin.mobile.recipes.ui.viewmodel.RecipeDetailViewModel
import com.taltelin.mobile.recipes.util.analytics.RecipesAnalyticsManager
import com.taltelin.mobile.util.app.AccessibilityUtil
import com.taltelin.mobile.util.app.GUIUtil
import javax.inject.Inject
import javax.inject.Named

/**
 * Activity for Recipes detail
 *
 * @val viewModelFactory Factory for instantiating viewmodels
 */
class RecipesDetailActivity : AbstractMenuFragmentActivity() {

    private lateinit var pagerAdapter: RecipesPagerAdapter
    private lateinit var recipeInformationFragment: RecipeInformationFragment
    private lateinit var recipeDirectionsFragment: RecipeDirectionsFragment
    private lateinit var toolbar: Toolbar
    private lateinit var tabs: TabLayout
    private lateinit var tabsViewPager: ViewPager
    private lateinit var viewModel: RecipeDetailViewModel

    @Inject
    lateinit var navigatorManager: RecipesNavigatorManager

    @Inject
    lateinit var recipesAnalyticsManager: RecipesAnalyticsManager

    /**
     * Index of the selected page. pagerListener reads it as the outgoing page before overwriting
     * it, and isCurrentFragment compares against it.
     */
    private var currentPosition: Int = 0

    /**
     * True while a favorite attempt waits on sign-in. It is set on error 669 and cleared on
     * success or on any other error. It gates the retry after authentication and chooses which
     * failure message is shown.
     */
    private var loginCycleFavorite = false

    companion object {
        private const val RECIPE_ID = "recipe_id"
        private const val FAVORITE = "favorite"
        const val SCROLL_TOP = 0

        /**
         * FAVORITE records the favorite state the caller already had; the favorite observer
         * compares the final state with it to choose the activity result.
         */
        fun newInstance(
            context: Context,
            recipeId: String,
            favorite: Boolean = false
        ): Intent {
            return Intent(context, RecipesDetailActivity::class.java).apply {
                putExtra(RECIPE_ID, recipeId)
                putExtra(FAVORITE, favorite)
                putExtra(
                    "EXTRA_ANALYTICS_FEATURE_NAME",
                    "recipes"
                )
                putExtra(
                    "EXTRA_ANALYTICS_PAGE_NAME",
                    "app:recipes:details"
                )
                // With these flags, an existing instance of this activity is brought forward
                // instead of another being stacked.
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }
        }
    }

    /**
     * Supplies the factory used to create RecipeDetailViewModel in onCreate.
     */
    @field:[Inject Named("recipes-view-model-provider")]
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun getNavigationMenuSelection(): ApplicationNavigationItem {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(ApplicationNavigationItem.RECIPES)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before viewModelFactory is used below, and before the observers
        // reach navigatorManager or recipesAnalyticsManager.
        RecipesComponentProvider.recipesComponent().inject(this)
        toolbar = findViewById(R.id.recipes_toolbar)
        tabs = findViewById(R.id.tabs)
        tabsViewPager = findViewById(R.id.tabs_view_pager)
        setSupportActionBar(toolbar)
        replaceDrawerIconWithBackButton()
        navigationDrawerAdapter = NavigationDrawerAdapter(
            this@RecipesDetailActivity,
            taltelinContext, navigationMenuSelection
        )
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RecipeDetailViewModel::class.java)
        viewModel.favoriteRecipe.observe(this@RecipesDetailActivity, markFavoriteRecipeDetailObserver)
        // Recipe detail is requested only when the launch intent carries an id; without one,
        // nothing is loaded.
        if (intent.hasExtra(RECIPE_ID)) {
            val recipeId = intent.getStringExtra(RECIPE_ID)
            viewModel.requestRecipeDetail(recipeId)
        }

        // If the fragment manager already holds this fragment under its tag, the instance is read
        // back from the bundle under the class simple name, the same key onSaveInstanceState
        // writes. Otherwise a new one is built with its tab title.
        recipeInformationFragment =
            if (supportFragmentManager.findFragmentByTag(RecipeInformationFragment::class.simpleName)
                != null
            ) {
                supportFragmentManager.getFragment(savedInstanceState!!, RecipeInformationFragment::class.simpleName!!)
                        as RecipeInformationFragment
            } else {
                RecipeInformationFragment
                    .newInstance(resources.getString(R.string.recipe_information))
            }
        recipeDirectionsFragment =
            if (supportFragmentManager.findFragmentByTag(RecipeDirectionsFragment::class.simpleName)
                != null
            ) {
                supportFragmentManager.getFragment(savedInstanceState!!, RecipeDirectionsFragment::class.simpleName!!)
                        as RecipeDirectionsFragment
            } else {
                RecipeDirectionsFragment
                    .newInstance(resources.getString(R.string.recipe_directions))
            }
        // List order fixes the tab order: index 0 is information and index 1 is directions.
        // pagerListener and isCurrentFragment index into this list.
        pagerAdapter = RecipesPagerAdapter(
            supportFragmentManager,
            listOf(recipeInformationFragment, recipeDirectionsFragment)
        )
        tabsViewPager.let {
            it.adapter = pagerAdapter
            it.addOnPageChangeListener(pagerListener)
        }

        tabs.setupWithViewPager(tabsViewPager)

        // To ensure body copy scrolling if TalkBack is enabled, AppBarLayout must be disabled (o/w
        // fixed). Otherwise, some body copy may not be accessible only using a swipe touch
        if (AccessibilityUtil.isAccessibilityModeEnabled(applicationContext)) {
            val params = toolbar.layoutParams as AppBarLayout.LayoutParams
            // SCROLL_TOP is 0, so this clears every scroll flag.
            params.scrollFlags = SCROLL_TOP
        }
        // Seeds the position so the first page change pauses the page that is actually shown.
        currentPosition = tabsViewPager.currentItem
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // Fragments are stored only while the fragment manager has not yet marked its state saved.
        if (!supportFragmentManager.isStateSaved) {
            supportFragmentManager.putFragment(outState!!, RecipeInformationFragment::class.simpleName!!,
                recipeInformationFragment)
            supportFragmentManager.putFragment(outState!!, RecipeDirectionsFragment::class.simpleName!!,
                recipeDirectionsFragment)
        }
    }

    private val pagerListener = object :
        ViewPager.SimpleOnPageChangeListener() {
        // Every pager fragment must be a TaltelinPagerFragment, or these casts throw. Example:
        // swiping from 0 to 1 pauses the information page, then resumes the directions page.
        override fun onPageSelected(newPosition: Int) {
            (pagerAdapter.fragments[currentPosition] as TaltelinPagerFragment).onPausePagerFragment()
            currentPosition = newPosition
            (pagerAdapter.fragments[newPosition] as TaltelinPagerFragment).onResumePagerFragment()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // After a result with request code 1, the activity starts watching authentication; any
            // other code goes to the base class.
            1 -> {
                viewModel.isAuthenticated().observe(this, markFavoriteOnAuthenticationObserver)
            }
            else ->
                super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home button acts as back, and the event is reported as consumed.
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private val markFavoriteRecipeDetailObserver =
        Observer<Recipe> {
            if (it != null) {
                when (it.status) {
                    "SUCCESS" -> {
                        // On success, the recipe becomes the shown detail, the sign-in flag is
                        // cleared, and analytics get save or remove values based on the recipe's
                        // new favorite value.
                        viewModel.recipeDetail.postValue(it)
                        loginCycleFavorite = false
                        recipesAnalyticsManager.sendMarkAsFavoriteRecipe(
                            pageName = "app:recipes:details",
                            eventCategory = "recipes",
                            componentName = "recipe details",
                            recipeId = it.recipeId,
                            recipeName = it.headline,
                            eventName = if (it.favorite)
                                "save-recipe" else "remove-recipe",
                            usageContext = if (it.favorite)
                                "save recipe" else "remove recipe"
                        )

                        val receivedFavoriteIntent = intent.getBooleanExtra(FAVORITE, false)
                        // Example: launched with favorite false, the recipe is now favorite true,
                        // so RESULT_OK carries it as marked-recipe. If it is toggled back to
                        // false, RESULT_CANCELED is set.
                        if (receivedFavoriteIntent != it.favorite) {
                            setResult(Activity.RESULT_OK, Intent().apply { putExtra("marked-recipe", it) })
                        } else {
                            setResult(Activity.RESULT_CANCELED)
                        }
                    }
                    "ERROR" -> {
                        // A copy with status forced to SUCCESS is posted as the detail, while the
                        // received recipe keeps ERROR for the checks below.
                        val failedRecipe = it.copy()
                        failedRecipe.status = "SUCCESS"
                        viewModel.recipeDetail.postValue(failedRecipe)
                        // 669: the user has to sign in before marking a favorite
                        if (it.errorCode == 669) {
                            loginCycleFavorite = true
                            navigatorManager.navigateToUserLoginActivityFromDetail(this@RecipesDetailActivity)
                        } else {
                            // A failure that follows a sign-in cycle shows a generic add-failed
                            // message; otherwise the recipe's own messageId is shown.
                            GUIUtil.displayMessage(
                                applicationContext,
                                if (loginCycleFavorite)
                                    R.string.recipes_fail_add_recipe
                                else
                                    it.messageId
                            )
                            loginCycleFavorite = false
                        }
                    }
                    else -> {
                        // For any other status, the current detail is posted with favorite set
                        // opposite to the incoming value. For example, an incoming true posts
                        // false. If no detail is held, null is posted.
                        val existingRecipe = viewModel.recipeDetail.value?.copy(favorite = !it.favorite)
                        viewModel.recipeDetail.postValue(existingRecipe)
                    }
                }
            }
        }

    /**
     * This acts only on true. If a favorite was pending, it re-submits the current detail, then
     * removes the observers so the retry runs once per sign-in. False or null leaves it observing.
     */
    private val markFavoriteOnAuthenticationObserver = Observer<Boolean> {
        if (it == true) {
            if (loginCycleFavorite) {
                viewModel.addRecipeAsFavorite.postValue(viewModel.recipeDetail.value)
            }
            viewModel.isAuthenticated().removeObservers(this)
        }
    }

    /**
     * Compares classes, not instances, so any fragment of the same class as the selected page
     * counts as current.
     */
    fun isCurrentFragment(fragment: TaltelinPagerFragment) =
        pagerAdapter.fragments[currentPosition]::class == fragment::class

    override fun getLayoutId() = R.layout.recipes_activity_details
}
