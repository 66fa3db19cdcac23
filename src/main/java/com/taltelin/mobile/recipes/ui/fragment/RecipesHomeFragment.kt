/*
 * Shows suggested recipes from the shared view model in a two-column grid where the last item
 * spans both columns. Items are split by type: a Recipe card opens its detail screen, and any
 * other item opens a banner web page. Favouriting flips the card at once, then observes a
 * per-recipe LiveData through MarkRecipeFavoriteObserver, which reverts it, asks for login or
 * confirms it. A signed-out user's marked recipe is kept in anonymousMarkedRecipe so
 * onActivityResult can finish the favourite after sign-in. onSaveInstanceState and
 * onActivityCreated carry the marked recipe, its position, the list and the grid scroll state
 * across recreation; the scroll state is applied only once data arrives.
 */
package com.taltelin.mobile.recipes.ui.fragment

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import android.widget.Toast

import com.taltelin.fragments.common.AlertDialogFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.databinding.RecipesLandingPageFragmentBinding
import com.taltelin.mobile.recipes.di.RecipesComponentProvider
import com.taltelin.mobile.recipes.ui.adapters.RecipesAdapter
import com.taltelin.mobile.recipes.ui.custom.GridLayoutManagerWithSmoothScroller
import com.taltelin.mobile.recipes.ui.model.ListRecipe
import com.taltelin.mobile.recipes.ui.model.Recipe
import com.taltelin.mobile.recipes.ui.navigation.RecipesNavigatorManager
import com.taltelin.mobile.recipes.ui.viewmodel.MarkRecipeFavoriteObserver
import com.taltelin.mobile.recipes.util.RecipesUtil
import com.taltelin.mobile.recipes.util.analytics.RecipesAnalyticsManager
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.util.IntentUtil
import com.taltelin.mobile.util.app.AccessibilityUtil
import com.taltelin.mobile.util.app.GUIUtil

import javax.inject.Inject

/**
 * The Recipes Home Fragment shows the list of suggested recipes
 */
class RecipesHomeFragment : RecipesHomePagerFragment() {

    /**
     * To inject the RecipesNavigatorManager
     */
    @Inject
    lateinit var navigatorManager: RecipesNavigatorManager

    /**
     * Utility class used for creating banner url.
     */
    @Inject
    lateinit var recipesUtils: RecipesUtil

    /**
     * Access recipes Analytics.
     */
    @Inject
    lateinit var recipesAnalyticsManager: RecipesAnalyticsManager

    /**
     * Recycler view adapter which inflates UI
     */
    private lateinit var adapter: RecipesAdapter

    /**
     * Data binding for the landing page layout.
     */
    private lateinit var binding: RecipesLandingPageFragmentBinding

    /**
     * Grid layout manager which manages the grid.
     */
    private lateinit var gridLayoutManager: GridLayoutManagerWithSmoothScroller

    /**
     * Position where a user marked a recipe
     */
    private var markedRecipePosition = DEFAULT_POSITION

    /**
     * Set when a scroll event is raised on the recipes container
     * while accessibility mode is on
     */
    private var accessibilityScrolling = false

    /**
     * User manager component used to check if the user is signed in
     */
    lateinit var userManager: TaltelinUserManagerComponent

    /**
     * Recipe that has been marked before login screen is shown
     */
    private var anonymousMarkedRecipe = Recipe()

    /**
     * Saving the state of the Recycler View
     */
    private var recyclerViewInstanceState: Parcelable? = null

    /**
     * The binding and userManager are both set here, so onFavoriteClick and onActivityResult,
     * which read them, need the view to have been created first. attachToRoot is false because the
     * fragment framework attaches the returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.recipes_landing_page_fragment, container, false)
        userManager = taltelinContext.getComponent(TaltelinUserManagerComponent::class.java) as TaltelinUserManagerComponent
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, before onCreateView and onActivityCreated, so the injected
        // lateinit fields are set by the time the adapter is built with recipesUtils.
        RecipesComponentProvider.recipesComponent().inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The second argument is the span count: two columns.
        gridLayoutManager = GridLayoutManagerWithSmoothScroller(
            context,
            2
        )
        // Span sizes are read lazily at layout time from adapter.data. With 5 items, positions 0
        // to 3 take one column each, forming two rows, and position 4 takes spanCount (2), so it
        // fills a row alone. The adapter must be assigned before the first layout pass.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == adapter.data.size.minus(1)) {
                    gridLayoutManager.spanCount
                } else {
                    1
                }
            }
        }

        // Change animations are turned off on the next line, so the updateItem calls that flip
        // favourite state redraw a card without the default change animation.
        binding.recipesContainer.layoutManager = gridLayoutManager
        (binding.recipesContainer.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Recipe cards open the detail activity with their id and current favourite flag.
        // Analytics gets a 1-based position, so the first card reports 1. Any other item type
        // builds the banner URL from the context's banner name, opens it as a web page and logs an
        // exit event.
        val clickListener = { dataItem: Any, pos: Int, _: View ->
            if (dataItem is Recipe) {
                /*
                    Recipe info page
                */
                navigatorManager.navigateToRecipeDetailActivity(
                    dataItem.recipeId,
                    dataItem.favorite,
                    requireActivity()
                )
                recipesAnalyticsManager.sendEnterRecipeDetails(
                    pos + 1,
                    "app:recipes:suggested-recipes",
                    dataItem.recipeId,
                    dataItem.headline
                )
            } else {
                /*
                    Banner web page
                */
                val bannerUrl = recipesUtils.createBannerUrl(taltelinContext.banner.bannerUrlName)
                startActivity(IntentUtil.buildIntentForOpeningWebpage(bannerUrl))
                recipesAnalyticsManager.sendExitData(bannerUrl)
            }
        }

        // Passed as cardFocusListener. It scrolls to the card and stores its id as the selection,
        // which onResume and onResumePagerFragment later read.
        val longClickListener = { dataItem: Any, position: Int ->
            if (dataItem is Recipe) {
                // When recipeId is non-null, this reduces to "the current selection differs from
                // this card". A null selection always passes, so re-focusing the already selected
                // card neither scrolls nor re-posts.
                if (!(viewModel.selectedSuggestedRecipeId.value != null &&
                        viewModel.selectedSuggestedRecipeId.value == dataItem.recipeId)) {
                    binding.recipesContainer.smoothScrollToPosition(position)
                    // postValue delivers the new selection asynchronously on the main thread, not
                    // before this listener returns.
                    viewModel.selectedSuggestedRecipeId.postValue(dataItem.recipeId)
                }
            }
        }

        // onFavoriteClick is declared further down, but property initializers run during
        // construction, so it is already set when this line runs.
        adapter = RecipesAdapter(recipesUtils, cardClickListener = clickListener, cardFocusListener = longClickListener, cardMarkRecipeListener = onFavoriteClick)
        // RecyclerView rejects setHasStableIds once the adapter has observers, so it has to be
        // called before the adapter is attached on the next line.
        adapter.setHasStableIds(true)
        binding.recipesContainer.adapter = adapter
        // Child cards get focus first; the container takes focus only if none of them accepts it.
        binding.recipesContainer.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

        // When talkback is on, remember that the recipes container
        // has been scrolled by an accessibility service.
        with(binding.root) {
            // The delegate is installed only if accessibility mode is on when this runs. Turning
            // it on later does not install it, and nothing here resets the flag once it is true.
            if (AccessibilityUtil.isAccessibilityModeEnabled(context)) {
                binding.recipesContainer.accessibilityDelegate = object : View.AccessibilityDelegate() {
                    override fun onInitializeAccessibilityEvent(host: View?, event: AccessibilityEvent) {
                        if (event.eventType == AccessibilityEvent.TYPE_VIEW_SCROLLED) {
                            accessibilityScrolling = true
                        }
                        // The superclass call still fills in the event's default data after the
                        // flag is recorded.
                        super.onInitializeAccessibilityEvent(host, event)
                    }
                }
            }
        }

        // The observer is registered before any restored list is posted, so that list reaches it.
        viewModel.suggestedRecipesList.observe(this, suggestedRecipesObserver)
        if (savedInstanceState != null) {
            // onSaveInstanceState writes this key unconditionally, so a bundle saved by this
            // fragment always has it. Any other bundle without the key makes the !! throw.
            anonymousMarkedRecipe = savedInstanceState.getParcelable("marked-recipe")!!
            markedRecipePosition = savedInstanceState.getInt(RECIPE_POSITION)
            // The list and layout-state keys are written only when a list existed. If they are
            // absent, null is posted, and suggestedRecipesObserver ignores null.
            val recipes = savedInstanceState.getParcelable<ListRecipe>(
                BUNDLE_SUGGESTED_RECIPES
            )
            viewModel.suggestedRecipesList.postValue(recipes)
            // The saved layout state is kept rather than applied now, because the adapter is still
            // empty. The SUCCESS branch of suggestedRecipesObserver applies it once rows exist.
            recyclerViewInstanceState = savedInstanceState.getParcelable(BUNDLE_SUGGESTED_RECIPES_INSTANCE_STATE)
        } else {
            // With no saved state there is nothing to restore, and only
            // viewModel.isAuthenticated() is called.
            viewModel.isAuthenticated()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The result code is not checked for request 1. The gate is a pending marked recipe plus
        // the user now being authenticated.
        when (requestCode) {
            1 -> {
                // callback after signing in
                if (anonymousMarkedRecipe.recipeId.isNotEmpty() && userManager.isAuthenticated()) {
                    // check observer after login
                    val recipe = viewModel.addSingleRecipeObserver(anonymousMarkedRecipe)
                    // The activity is the lifecycle owner here. The callbacks are, in order, no
                    // button, a failure message, the view model, reopening login, and a success
                    // handler that confirms the favourite.
                    recipe.observe(
                        requireActivity(),
                        MarkRecipeFavoriteObserver(
                            null,
                            { _, _ ->
                                GUIUtil.displayMessage(
                                    context,
                                    R.string
                                        .recipes_fail_add_recipe
                                )
                            },
                            viewModel,
                            {
                                // If the server still asks for login, the login screen opens again
                                // and the pending recipe is kept.
                                navigatorManager.navigateToUserLoginActivityFromHome(
                                    requireActivity(),
                                    "suggested recipes",
                                    "app:recipes:suggested-recipes"
                                )
                            },
                            { recipeResponse, _ ->
                                // mark the suggested recipe as favorite
                                anonymousMarkedRecipe = Recipe()
                                // anonymousMarkedRecipe is cleared before anything else, so a
                                // later return from login with an empty id skips this branch
                                // instead of submitting the same recipe again.
                                adapter.updateItem(
                                    recipeResponse.recipeId,
                                    recipeResponse.favorite
                                )
                                // The confirmation dialog interpolates the recipe headline into
                                // its message.
                                AlertDialogFragment.alertDialogFragment(
                                    resources.getString(R.string.common_ok),
                                    resources.getString(
                                        R.string.recipe_has_been_added,
                                        recipeResponse.headline
                                    )
                                ).withClickListener(
                                    object : AlertDialogFragment.AlertDialogClickListener {
                                        override fun onClick(
                                            dialog: Int,
                                            which: Int
                                        ) {
                                            // Dismissing the dialog posts page 1 to the favourites
                                            // paging value.
                                            viewModel.pageNumberMyRecipes.postValue(1)
                                        }
                                    },
                                    1
                                ).build()
                                    .show(fragmentManager, AlertDialogFragment::class.simpleName)
                                // Position comes from markedRecipePosition. It is set to pos + 1
                                // only in the login callback of onFavoriteClick; the signed-out
                                // path leaves it unchanged, so DEFAULT_POSITION (1) or an earlier
                                // value is sent.
                                recipesAnalyticsManager.sendMarkAsFavoriteRecipe(
                                    markedRecipePosition,
                                    "app:recipes:suggested-recipes",
                                    "recipes",
                                    "suggested recipes",
                                    recipeResponse.recipeId,
                                    recipeResponse.headline,
                                    if (recipeResponse.favorite) {
                                        "save-recipe"
                                    } else {
                                        "remove-recipe"
                                    },
                                    if (recipeResponse.favorite) {
                                        "save recipe"
                                    } else {
                                        "remove recipe"
                                    }
                                )
                            },
                            recipe
                        )
                    )
                }
            }
            // Only an OK result that carries data triggers a redraw of the existing rows; no data
            // is reloaded.
            9715 -> {
                // refresh the list after a successful result
                if (resultCode == Activity.RESULT_OK && data != null) {
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Mirrors the restore in onActivityCreated: the marked recipe and its position are always
     * written.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Save the marked recipe and the suggested recipes list state.
        with(outState) {
            putParcelable("marked-recipe", anonymousMarkedRecipe)
            putInt(RECIPE_POSITION, markedRecipePosition)
            // The list and grid scroll state are saved together, and only when a list exists, so
            // restoring never has scroll state without data.
            viewModel.suggestedRecipesList.value?.let { recipes ->
                putParcelable(BUNDLE_SUGGESTED_RECIPES, recipes)
                putParcelable(BUNDLE_SUGGESTED_RECIPES_INSTANCE_STATE, gridLayoutManager.onSaveInstanceState())
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The container is marked important for accessibility on every resume.
        binding.recipesContainer.importantForAccessibility = RecyclerView.IMPORTANT_FOR_ACCESSIBILITY_YES

        // This is the only place the selection is acted on. It needs a non-blank selected id, a
        // matching Recipe in the adapter, and the page being visible to the user.
        if (!viewModel.selectedSuggestedRecipeId.value.isNullOrBlank()) {
            // firstOrNull scans the list linearly; the index is looked up again with indexOf when
            // scrolling.
            val selectedRecipe = adapter.data.firstOrNull {
                it is Recipe && it.recipeId == viewModel.selectedSuggestedRecipeId.value
            }
            if (selectedRecipe != null && selectedRecipe is Recipe && !selectedRecipe.recipeId.isBlank()) {
                if (userVisibleHint) {
                    with(binding.recipesContainer) {
                        smoothScrollToPosition(this@RecipesHomeFragment.adapter.data.indexOf(selectedRecipe))

                        // Begin showing contextual information if accessibility mode is on.
                        with(binding.root) {
                            if (AccessibilityUtil.isAccessibilityModeEnabled(context)) {
                                // The one-second delay lets the smooth scroll settle before the
                                // view is looked up. findViewByPosition returns null while the row
                                // is off screen, and then no event is sent. This runs on the main
                                // thread.
                                postDelayed({
                                    // indexOf is evaluated when the delayed block runs, not when
                                    // it is posted, so it uses the list as it stands one second
                                    // later.
                                    layoutManager?.findViewByPosition(
                                        this@RecipesHomeFragment.adapter.data.indexOf(selectedRecipe)
                                    )?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                                }, 1000L)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The no-connection view and the grid are never both visible: one is VISIBLE when the other is
     * GONE.
     */
    private fun showConnectionView(show: Boolean) {
        binding.noConnectionView.visibility = if (show) View.VISIBLE else View.GONE
        binding.recipesContainer.visibility = if (show) View.GONE else View.VISIBLE
    }

    /**
     * Only the progress bar changes here; the grid and the no-connection view are left as they
     * are.
     */
    private fun showLoader(show: Boolean) {
        binding.recipesProgressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Handles the action for callback when user clicks to favorite a recipe
     */
    private val onFavoriteClick = { recipe: Recipe, favButton: ImageView, pos: Int ->
        if (recipe.status != "LOADING") {
            // Clicks on a recipe whose status is "LOADING" are ignored. A signed-in user gets an
            // immediate toggle that the server response then confirms or corrects.
            if (userManager.isAuthenticated()) {
                // The view model receives a copy of the recipe, so it does not work on the same
                // Recipe instance the adapter holds.
                val recipeLiveData = viewModel.addSingleRecipeObserver(recipe.copy())
                // The card flips before the request completes. For example, an unfavourited card
                // shows as favourite at once, and the failure callback then resets it to
                // result.favorite.
                adapter.updateItem(recipe.recipeId, !recipe.favorite)
                recipeLiveData.observe(
                    requireActivity(),
                    MarkRecipeFavoriteObserver(
                        favButton,
                        { result, _ ->
                            adapter.updateItem(
                                result.recipeId,
                                result.favorite
                            )
                            // The message is shown for any error code other than 669; the card is
                            // updated either way.
                            if (result.errorCode != 669) {
                                GUIUtil.displayMessage(
                                    requireContext(),
                                    result.messageId
                                )
                            }
                        },
                        viewModel,
                        {
                            // The server required login. The recipe is kept for onActivityResult,
                            // and its 1-based position is stored for the analytics sent after
                            // sign-in.
                            requestLoginScreen(recipe)
                            markedRecipePosition = pos + 1
                        },
                        { recipeResponse, _ ->
                            // mark the suggested recipe as favorite/unfavorite
                            adapter.updateItem(
                                recipeResponse.recipeId,
                                recipeResponse.favorite
                            )
                            // Analytics uses the 1-based position captured when the click
                            // happened.
                            recipesAnalyticsManager.sendMarkAsFavoriteRecipe(
                                pos + 1,
                                "app:recipes:suggested-recipes",
                                "recipes",
                                "suggested recipes",
                                recipeResponse.recipeId,
                                recipeResponse.headline,
                                if (recipeResponse.favorite) {
                                    "save-recipe"
                                } else {
                                    "remove-recipe"
                                },
                                if (recipeResponse.favorite) {
                                    "save recipe"
                                } else {
                                    "remove recipe"
                                }
                            )
                        },
                        recipeLiveData
                    )
                )
            } else {
                // A signed-out user goes straight to login with the recipe remembered. No request
                // is started, and the button and its root view are set enabled again.
                requestLoginScreen(recipe)
                favButton.isEnabled = true
                favButton.rootView.isEnabled = true
            }
        }
    }

    /**
     * Observes new Suggested Recipes
     */
    private val suggestedRecipesObserver = Observer<ListRecipe> {
        // Null emissions are ignored, for example when a restored bundle had no saved list.
        if (it != null) {
            when (it.status) {
                "SUCCESS" -> {
                    // An empty successful list shows the no-connection view instead of the grid.
                    showConnectionView(it.recipes.isEmpty())
                    showLoader(false)
                    adapter.add(it.recipes, true)
                    adapter.notifyDataSetChanged()

                    // The saved scroll state is applied once and then cleared, so later SUCCESS
                    // emissions do not jump back to the old position.
                    recyclerViewInstanceState?.let { recyclerViewState ->
                        gridLayoutManager.onRestoreInstanceState(recyclerViewState)
                        recyclerViewInstanceState = null
                    }
                }
                "ERROR" -> {
                    // Errors hide the grid. Only the not-connected message appears inline; any
                    // other message is shown as a toast, with the inline view hidden.
                    showConnectionView(true)
                    showLoader(false)
                    if (it.messageId != R.string.not_connected_recipes) {
                        binding.noConnectionView.visibility = View.GONE
                        Toast.makeText(requireContext(), getString(it.messageId), Toast.LENGTH_SHORT).show()
                    } else {
                        binding.noConnectionView.visibility = View.VISIBLE
                        binding.noConnectionView.text = getString(it.messageId)
                    }
                }
                "LOADING" -> {
                    // While loading, the grid is hidden, the loader is shown and any earlier
                    // inline message is blanked.
                    showConnectionView(true)
                    showLoader(true)
                    binding.noConnectionView.text = ""
                }
            }
        }
    }

    /**
     * The recipe is stored after navigation starts. onActivityResult reads it after sign-in, and
     * onSaveInstanceState keeps it across recreation.
     */
    internal fun requestLoginScreen(recipe: Recipe) {
        navigatorManager.navigateToUserLoginActivityFromHome(requireActivity(), "suggested recipes", "app:recipes:suggested-recipes")
        anonymousMarkedRecipe = recipe
    }

    /**
     * Works only when the fragment is visible, accessibility mode is on and the adapter has items.
     * It sends a focus event to the selected card, or to the first item when nothing is selected.
     */
    override fun onResumePagerFragment() {

        if (isVisible && AccessibilityUtil.isAccessibilityModeEnabled(requireContext())) {
            // If no recipes have been set, then you cannot force accessibility focus.
            if (adapter.itemCount > 0) {

                // A selected id with no matching card gives null, and then no event is sent.
                val selectedRecipe = if (viewModel.selectedSuggestedRecipeId.value != null) {
                    adapter.data.firstOrNull {
                        it is Recipe &&
                            it.recipeId == viewModel.selectedSuggestedRecipeId.value
                    } as Recipe?
                } else {
                    adapter.data.first() as Recipe?
                }

                with(gridLayoutManager) {
                    selectedRecipe?.let { selectedRecipe ->
                        findViewByPosition(adapter.data.indexOf(selectedRecipe))?.let {
                            runAccessibilityEvent(it, AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Positions reported to analytics are 1-based, so the default is the first card.
         */
        private const val DEFAULT_POSITION = 1

        /**
         * Bundle key for saving suggested recipes obj
         */
        private const val BUNDLE_SUGGESTED_RECIPES = "suggested_recipes"
        /**
         * Holds the grid layout manager's saved scroll state, written only next to the list.
         */
        private const val BUNDLE_SUGGESTED_RECIPES_INSTANCE_STATE = "suggested_recipes_instance_state"

        /**
         * Holds markedRecipePosition across recreation.
         */
        private const val RECIPE_POSITION = "recipe_position"

        /**
         * retainInstance keeps this fragment object across configuration changes, so its fields
         * such as the adapter and pending recipe stay in memory while the view is rebuilt.
         */
        fun newInstance(name: String) =
            RecipesHomeFragment().apply {
                this.fragmentTitleName = name
                retainInstance = true
            }
    }
}
