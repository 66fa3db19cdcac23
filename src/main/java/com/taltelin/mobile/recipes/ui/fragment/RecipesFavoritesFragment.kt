/*
 * Shows the signed-in user's favorite recipes in a two-column grid that loads one page at a time,
 * or a sign-in prompt when the user is not authenticated. Setup happens in onActivityCreated: it
 * builds the adapter and layout manager, then observes the view model's authentication,
 * pagination, recipe list and favorite-change data. Requests go out by posting a page number to
 * viewModel.pageNumberMyRecipes, and results come back through myRecipesObserver, which feeds the
 * adapter and toggles the loader, empty and error views. A network receiver, registered from
 * onStart to onStop, retries the next page after connectivity returns. onSaveInstanceState and
 * onActivityCreated pair up to save and restore the loaded items, pagination and scroll position.
 */
package com.taltelin.mobile.recipes.ui.fragment

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import android.widget.Toast

import com.taltelin.mobile.R
import com.taltelin.mobile.components.network_notification.NetworkBroadcastReceiver
import com.taltelin.mobile.databinding.RecipesFavoritesFragmentBinding
import com.taltelin.mobile.krogerpay.Event
import com.taltelin.mobile.recipes.di.RecipesComponentProvider
import com.taltelin.mobile.recipes.ui.adapters.MyRecipesAdapter
import com.taltelin.mobile.recipes.ui.custom.GridLayoutManagerWithSmoothScroller
import com.taltelin.mobile.recipes.ui.model.ListRecipe
import com.taltelin.mobile.recipes.ui.model.Recipe
import com.taltelin.mobile.recipes.ui.model.RecipesPagination
import com.taltelin.mobile.recipes.ui.navigation.RecipesNavigatorManager
import com.taltelin.mobile.recipes.util.RecipesUtil
import com.taltelin.mobile.recipes.util.analytics.RecipesAnalyticsManager
import com.taltelin.mobile.recipes.ui.viewmodel.MarkRecipeFavoriteObserver
import com.taltelin.mobile.util.app.AccessibilityUtil
import com.taltelin.mobile.util.app.GUIUtil
import com.taltelin.mobile.util.app.NetworkUtil

import javax.inject.Inject

/**
 * Fragment used to display recipes list on grids
 */

class RecipesFavoritesFragment : RecipesHomePagerFragment(), NetworkBroadcastReceiver.NetworkListener {

    /**
     * Inflated in onCreateView; every other lifecycle method reads it, so they must run after
     * onCreateView.
     */
    private lateinit var binding: RecipesFavoritesFragmentBinding

    /**
     * Created in onActivityCreated; the span lookup, paging check and state saving all read it.
     */
    private lateinit var gridLayoutManager: GridLayoutManagerWithSmoothScroller
    private lateinit var adapter: MyRecipesAdapter

    /**
     * Created in onActivityCreated and registered only between onStart and onStop.
     */
    private var receiver: NetworkBroadcastReceiver? = null
    // auto retry when network becomes available
    private var autoRetry: Boolean = false
    /**
     * Updated by the accessibility delegate to record whether the latest accessibility event on
     * the list was a scroll.
     */
    private var accessibilityScrolling: Boolean = false

    @Inject
    lateinit var recipesAnalyticsManager: RecipesAnalyticsManager

    @Inject
    lateinit var navigatorManager: RecipesNavigatorManager

    @Inject
    lateinit var recipesUtils: RecipesUtil

    /**
     * The three bundle keys are written by onSaveInstanceState and read back in onActivityCreated.
     */
    companion object {
        private const val ZERO_VALUE = 0

        const val BUNDLE_MY_FAVORITE_RECIPES_AUTHENTICATED =
            "my_favorite_recipes_authenticated"
        const val BUNDLE_MY_FAVORITE_RECIPES = "my_favorite_recipes"
        const val BUNDLE_MY_FAVORITE_RECIPES_INSTANCE_STATE =
            "my_favorite_recipes_instance_state"

        /**
         * retainInstance keeps this fragment instance, and its fields, across configuration
         * changes of the host activity.
         */
        fun newInstance(name: String): RecipesFavoritesFragment =
            RecipesFavoritesFragment().apply {
                fragmentTitleName = name
                retainInstance = true
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.recipes_favorites_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Inject fields; onActivityCreated runs later and already needs
        // navigatorManager, recipesUtils and recipesAnalyticsManager.
        RecipesComponentProvider.recipesComponent().inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        receiver = NetworkBroadcastReceiver(this)

        // The authentication result decides whether page 1 is requested or the sign-in section is
        // shown.
        viewModel.isAuthenticated().observe(this, myRecipesAuthenticationObserver)

        gridLayoutManager = GridLayoutManagerWithSmoothScroller(context, 2)

        binding.favoriteRecipesRecyclerView.layoutManager = gridLayoutManager
        binding.favoriteRecipesRecyclerView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

        // The delegate is attached only when accessibility mode is on, so accessibilityScrolling
        // keeps its default otherwise.
        if (AccessibilityUtil.isAccessibilityModeEnabled(binding.root.context)) {
            binding.favoriteRecipesRecyclerView.accessibilityDelegate =
                object : View.AccessibilityDelegate() {
                    override fun onInitializeAccessibilityEvent(
                        host: View?,
                        event: AccessibilityEvent
                    ) {
                        accessibilityScrolling =
                            (event.eventType == AccessibilityEvent.TYPE_VIEW_SCROLLED)
                        super.onInitializeAccessibilityEvent(host, event)
                    }
                }
        }

        binding.recipesSignInBtn.setOnClickListener {
            navigatorManager.navigateToUserLoginActivityFromHome(
                requireActivity(),
                "my recipes",
                "app:recipes:my-recipes"
            )
        }

        // Passes the item-click handler, the selection handler, the favorite toggle and a fixed
        // value of 60 to the adapter; analytics positions are sent one-based, so the first grid
        // item is reported as 1.
        adapter = MyRecipesAdapter(
            recipesUtils, { item, position, _ ->
                if (item is Recipe) {
                    val recipeId = item.recipeId
                    val isFavorite = item.favorite
                    navigatorManager.navigateToRecipeDetailActivity(
                        recipeId,
                        isFavorite,
                        requireActivity()
                    )
                    recipesAnalyticsManager.sendEnterRecipeDetails(
                        position + 1,
                        "app:recipes:my-recipes",
                        item.recipeId,
                        item.headline
                    )
                }
            },
            { item, position ->
                if (item is Recipe) {
                    // Scrolling and posting happen only when the selection changes; onResume later
                    // scrolls back to this stored id.
                    if (viewModel.selectedMyRecipesId.value != item.recipeId) {
                        binding.favoriteRecipesRecyclerView.smoothScrollToPosition(position)
                        viewModel.selectedMyRecipesId.postValue(item.recipeId)
                    }
                }
            }, onFavoriteClick,
            60
        )

        binding.favoriteRecipesRecyclerView.adapter = adapter

        // Rows of the network state item type span all columns (2), so loading and error rows fill
        // a full line while recipes take one column each.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItemViewType(position)) {
                    R.layout.recipes_network_state_item -> gridLayoutManager.spanCount
                    else -> 1
                }
            }
        }

        binding.favoriteRecipesRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checked each time the scroll state changes, so reaching the end of the list
                // requests the next page.
                fetchMoreRecipesOnBorder()
            }
        })

        viewModel.paginationLiveData.observe(requireActivity(), paginationObserver)
        viewModel.myFavoriteRecipes.observe(requireActivity(), myRecipesObserver)
        viewModel.addRecipeAsFavorite.observe(this, markRecipeAsFavorite)

        // Restores what onSaveInstanceState wrote. The sign-in section is shown only when the
        // saved flag is false and the view model's current value (false if absent) is also false.
        if (savedInstanceState != null) {
            val isAuthenticated =
                savedInstanceState.getBoolean(
                    BUNDLE_MY_FAVORITE_RECIPES_AUTHENTICATED
                )
            if (!isAuthenticated && isAuthenticated == (viewModel.authenticated.value?.peek() ?: false)) {
                showSignInSection()
            } else {
                val listRecipe =
                    savedInstanceState.getParcelable<ListRecipe>(BUNDLE_MY_FAVORITE_RECIPES)
                if (listRecipe != null) {
                    // The adapter state is set directly, and the restored list is also posted so
                    // myRecipesObserver adds the saved items.
                    adapter.networkState = listRecipe
                    viewModel.myFavoriteRecipes.postValue(listRecipe)
                    viewModel.paginationLiveData.postValue(listRecipe.pagination)
                    val state =
                        savedInstanceState.getParcelable<Parcelable>(
                            BUNDLE_MY_FAVORITE_RECIPES_INSTANCE_STATE
                        )
                    if (state != null) {
                        // Restores the grid's scroll position that was saved alongside the list.
                        gridLayoutManager.onRestoreInstanceState(state)
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Replaces the view model list's items with everything the adapter holds, so the saved
        // bundle covers all pages loaded so far, not only the last response.
        val listRecipe = viewModel.myFavoriteRecipes.value
        if (listRecipe != null) {
            listRecipe.recipes.clear()
            listRecipe.recipes.addAll(adapter.data)
            viewModel.paginationLiveData.value?.let {
                listRecipe.pagination = it
            }
            outState.putParcelable(BUNDLE_MY_FAVORITE_RECIPES, listRecipe)
            outState.putParcelable(
                BUNDLE_MY_FAVORITE_RECIPES_INSTANCE_STATE,
                gridLayoutManager.onSaveInstanceState()
            )
        }
        // The flag is written only when an authentication value exists; on restore a missing key
        // reads as false.
        viewModel.isAuthenticated().value?.let {
            outState.putBoolean(
                BUNDLE_MY_FAVORITE_RECIPES_AUTHENTICATED,
                it.peek()
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // registers the network receiver
        receiver?.register(requireContext())
    }

    override fun onResume() {
        super.onResume()
        binding.favoriteRecipesRecyclerView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        // If a recipe is selected, scroll to it in the recyclerView
        if (!viewModel.selectedMyRecipesId.value.isNullOrBlank()) {
            val recipe = adapter.data.find { it.recipeId == viewModel.selectedMyRecipesId.value }
            if (recipe != null) {
                // Only scrolls when the pager parent shows this page, so a hidden tab does not
                // move.
                if (recipe.recipeId.isNotBlank()) {
                    // Scroll smoothly to position only when fragment is currently visible
                    // to parent fragment
                    if (userVisibleHint) {
                        val recipeIndex = adapter.data.indexOf(recipe)
                        binding.favoriteRecipesRecyclerView.smoothScrollToPosition(recipeIndex)

                        if (AccessibilityUtil.isAccessibilityModeEnabled(binding.root.context)) {
                            // The one-second delay lets the smooth scroll lay out the target row;
                            // findViewByPosition gives null if the row is still off screen, and
                            // then no focus event is sent.
                            binding.favoriteRecipesRecyclerView.postDelayed({
                                val view =
                                    binding.favoriteRecipesRecyclerView.layoutManager!!
                                        .findViewByPosition(recipeIndex)
                                view?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                            }, 1000)
                        }
                    }
                }
            }
        }
    }

    /**
     * Called when the pager shows this page. If the last load failed, it retries the next page, or
     * the current page when there is no next page.
     */
    override fun onResumePagerFragment() {
        if (isResumed) {
            val state = adapter.networkState
            if (state != null && state.error) {
                val nextPage = adapter.getNextPage()
                if (nextPage != null) {
                    viewModel.pageNumberMyRecipes.postValue(nextPage)
                } else {
                    viewModel.pageNumberMyRecipes.postValue(adapter.peekCurrentPage())
                }
            }
        }

        // Moves accessibility focus to the selected recipe when there is one, otherwise to the
        // first item.
        if (isVisible && AccessibilityUtil.isAccessibilityModeEnabled(requireContext())) {
            if (adapter.itemCount > ZERO_VALUE) {
                // send a focus event to the selected item, or to the first one
                val item =
                    if (viewModel.selectedMyRecipesId.value != null) {
                        adapter.data.find { it.recipeId ==
                            viewModel.selectedMyRecipesId.value }
                    } else {
                        adapter.data.first()
                    }
                if (item != null) {
                    val itemPosition = adapter.data.indexOf(item)
                    val view = gridLayoutManager.findViewByPosition(itemPosition)
                    view?.let { runAccessibilityEvent(it, AccessibilityEvent.TYPE_VIEW_FOCUSED) }
                }
            }
        }
    }

    // stops the receiver from listening to network
    override fun onStop() {
        super.onStop()
        receiver?.unregister(requireContext())
    }

    /**
     * Shows or hides the empty favorites message and the recipes list
     */
    private fun showEmptyFavoriteListMessage(isEmpty: Boolean) {
        // One flag drives both sides: true shows the empty header, body and container and hides
        // the grid; false does the opposite.
        val visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.emptyTextFavoriteHeader.visibility = visibility
        binding.emtpyTextFavoriteBody.visibility = visibility
        // Rebinding puts back the body text that an offline error may have replaced.
        if (isEmpty) binding.invalidateAll()
        binding.emptyFavoriteRecipesContainer.visibility = visibility
        if (!isEmpty) {
            // clear content description of the empty container
            binding.emptyFavoriteRecipesContainer.contentDescription = ""
        }
        binding.favoriteRecipesRecyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    private fun showLoader(showLoader: Boolean) {
        binding.recipesProgressBar.visibility = if (showLoader) View.VISIBLE else View.GONE
    }

    /**
     * Taps are ignored while the recipe's status is LOADING. Each accepted tap observes a new
     * result from addSingleRecipeObserver, which shows the recipe's message and sends save-recipe
     * or remove-recipe analytics according to the recipe's new favorite value.
     */
    private val onFavoriteClick: (Recipe, ImageView, Int) -> Unit = { item, button, position ->
        if (item.status != "LOADING") {
            viewModel.addSingleRecipeObserver(item).apply {
                observe(
                    requireActivity() as LifecycleOwner,
                    MarkRecipeFavoriteObserver(
                        button,
                        { recipe, _ ->
                            GUIUtil.displayMessage(requireActivity(), recipe.messageId)
                        },
                        viewModel,
                        {},
                        { recipe, _ ->
                            recipesAnalyticsManager.sendMarkAsFavoriteRecipe(
                                position + 1,
                                "app:recipes:my-recipes",
                                "recipes",
                                "my recipes",
                                recipe.recipeId,
                                recipe.headline,
                                if (recipe.favorite) "save-recipe"
                                else "remove-recipe",
                                if (recipe.favorite) "save recipe"
                                else "remove recipe"
                            )
                        },
                        this
                    )
                )
            }
        }
    }

    /**
     * Only SUCCESS updates the adapter's page counters, so a failed page leaves currentPage and
     * totalPages as they were.
     */
    private val paginationObserver = Observer<RecipesPagination?>
    { pagination ->
        pagination?.apply {
            if (status == "SUCCESS") {
                adapter.currentPage = number
                adapter.totalPages = totalPages
            }
        }
    }

    /**
     * Handles each page result. LOADING shows the loader only while the grid is empty. SUCCESS
     * appends the page, applies any pending scroll and updates the empty message. ERROR shows the
     * offline message on an empty grid, a toast for other errors, and otherwise a retry.
     */
    private val myRecipesObserver = Observer<ListRecipe?> { listRecipe ->
        adapter.networkState = listRecipe
        when {
            listRecipe?.status == "LOADING" -> {
                showLoader(adapter.data.isEmpty())
            }
            listRecipe?.status == "SUCCESS" -> {
                listRecipe.recipes?.let {
                    adapter.addAll(listRecipe.recipes, listRecipe.pagination.number)
                    adapter.currentPage = listRecipe.pagination.number
                }
                // check if scroll to position is not null and position is less than list size => perform scroll
                val pos = adapter.scrollToIndex
                if (pos != null) {
                    if (pos < adapter.itemCount) {
                        binding.favoriteRecipesRecyclerView.layoutManager.apply {
                            (this as GridLayoutManagerWithSmoothScroller)
                                .scrollToPosition(pos)
                        }
                        adapter.scrollToIndex = null
                    }
                }
                showLoader(false)

                showEmptyFavoriteListMessage(adapter.data.isEmpty())
            }
            listRecipe?.status == "ERROR" -> {
                showLoader(false)
                if (adapter.itemCount == 0) {
                    listRecipe.messageId?.let {
                        // The offline message replaces the empty body text;
                        // showEmptyFavoriteListMessage rebinds later to put the normal text back.
                        if (it == R.string.not_connected_recipes) {
                            binding.favoriteRecipesRecyclerView.visibility = View.GONE
                            binding.emptyFavoriteRecipesContainer.visibility = View.VISIBLE
                            binding.emptyFavoriteRecipesContainer.contentDescription = getString(it)
                            binding.emtpyTextFavoriteBody.visibility = View.VISIBLE
                            binding.emtpyTextFavoriteBody.text = getString(it)
                        } else {
                            binding.favoriteRecipesRecyclerView.visibility = View.GONE
                            binding.emptyFavoriteRecipesContainer.visibility = View.GONE
                            binding.emptyFavoriteRecipesContainer.contentDescription = ""
                            // error code 669 gets no toast
                            if (listRecipe.errorCode != 669) {
                                Toast.makeText(requireContext(), getString(it), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                } else {
                    // when no next page was requested and a scroll is pending, reload the first page
                    if (!fetchMoreRecipesOnBorder()) {
                        adapter.scrollToIndex?.let {
                            viewModel.pageNumberMyRecipes.postValue(1)
                        }
                    }
                    adapter.scrollToIndex = null
                }
            }
        }
    }

    /**
     * true hides the sign-in prompt and starts loading from page 1; false clears the view model
     * and shows the sign-in prompt. A null event or content does nothing.
     */
    private val myRecipesAuthenticationObserver = Observer<Event<Boolean>?> { authEvent ->
        authEvent?.peek()?.apply {
            if (this) {
                binding.favoriteRecipesSignIn.visibility = View.GONE
                viewModel.pageNumberMyRecipes.postValue(1)
            } else {
                showSignInSection()
            }
        }
    }

    // adds a newly marked favorite on top, or removes an unmarked one and reloads its page
    private val markRecipeAsFavorite = Observer<Recipe?> { recipe ->
        recipe?.let {
            if (it.favorite) {
                adapter.addTop(it)
                showEmptyFavoriteListMessage(adapter.data.isEmpty())
            } else {
                // removeItem returns a page number when there is one, and that page is requested
                // again.
                adapter.removeItem(it)?.let { page ->
                    viewModel.pageNumberMyRecipes.postValue(page)
                }
            }
        }
    }

    private fun showSignInSection() {
        // Clears the view model's data before hiding the list and empty views.
        viewModel.clearViewModel()
        binding.emptyFavoriteRecipesContainer.visibility = View.GONE
        binding.favoriteRecipesRecyclerView.visibility = View.GONE
        binding.favoriteRecipesSignIn.visibility = View.VISIBLE
    }

    /**
     * Requests the next page when the end of the list is reached; returns whether
     * the network was connected at that time
     */
    private fun fetchMoreRecipesOnBorder(): Boolean {
        val visibleItemCount = gridLayoutManager.childCount
        val totalItemCount = gridLayoutManager.itemCount
        val pastVisibleItems = gridLayoutManager.findFirstVisibleItemPosition()

        adapter.networkState?.apply {
            if (status != "LOADING" &&
                (visibleItemCount + pastVisibleItems >= totalItemCount)
            ) {
                adapter.getNextPage()?.let { nextPage ->
                    val networkAvailable = NetworkUtil.isConnected(requireContext())
                    viewModel.pageNumberMyRecipes.postValue(nextPage)
                    // The page is posted even while offline; the return value only reports whether
                    // connectivity was present, which the ERROR branch of myRecipesObserver uses.
                    return networkAvailable
                }
            }
        }
        return false
    }

    /**
     * Marks that a retry is owed; only a loss seen while the receiver is registered sets it.
     */
    override fun onNetworkLost() {
        autoRetry = true
    }

    /**
     * Retries at most once per loss, because the flag is cleared before the request; nothing is
     * posted when there is no next page.
     */
    override fun onNetworkAvailable() {
        if (autoRetry) {
            autoRetry = false

            adapter.getNextPage()?.let { nextPage ->
                viewModel.pageNumberMyRecipes.postValue(nextPage)
            }
        }
    }
}
