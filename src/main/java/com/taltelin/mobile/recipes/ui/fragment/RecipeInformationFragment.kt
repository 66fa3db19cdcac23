/*
 * Shows one recipe's details as a page of the recipe detail pager. Dependencies are injected in
 * onCreate, then onCreateView inflates the binding and sets the click listeners. onActivityCreated
 * takes the activity-scoped RecipeDetailViewModel and observes its recipe and authentication data;
 * each recipe status decides whether the loader, the empty message or the content shows. bindModel
 * pushes a loaded recipe into the binding and the ingredient adapter. The last bound model is
 * saved in the instance state bundle and rebound when an error arrives after re-creation.
 */
package com.taltelin.mobile.recipes.ui.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import com.taltelin.mobile.FeatureSet
import com.taltelin.mobile.R
import com.taltelin.mobile.databinding.RecipesFragmentInformationBinding
import com.taltelin.mobile.recipes.di.RecipesComponentProvider
import com.taltelin.mobile.recipes.ui.activity.RecipesDetailActivity
import com.taltelin.mobile.recipes.ui.adapters.RecipeIngredientsAdapter
import com.taltelin.mobile.recipes.ui.model.Recipe
import com.taltelin.mobile.recipes.ui.navigation.RecipesNavigatorManager
import com.taltelin.mobile.recipes.ui.viewmodel.RecipeDetailViewModel
import com.taltelin.mobile.recipes.util.RecipesUtil
import com.taltelin.mobile.recipes.util.analytics.RecipesAnalyticsManager
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.util.app.AccessibilityUtil
import com.taltelin.mobile.util.app.GUIUtil
import javax.inject.Inject
import javax.inject.Named

/**
 * The information fragment that pushes the [Recipe] data model onto the
 * [RecipesFragmentInformationBinding] views inside the pager.
 *
 * Information such as ingredients, title, shop ingredients bottom bar
 * and add to favorites.
 *
 * See the R.layout.recipes_fragment_information layout xml resource.
 */
class RecipeInformationFragment : TaltelinPagerFragment() {

    /**
     * Responsible for the main Recipes navigation decisions.
     */
    @Inject
    lateinit var navigatorManager: RecipesNavigatorManager

    @Inject
    lateinit var recipesAnalyticsManager: RecipesAnalyticsManager

    /**
     * Not injected: onCreateView assigns it from taltelinContext, so it must not be read before
     * the view is created.
     */
    lateinit var userManager: TaltelinUserManagerComponent

    /**
     * Used here to set the bottom bar's visibility from a feature toggle and to format the total
     * time.
     */
    @Inject
    lateinit var util: RecipesUtil

    /**
     * The recipe detail view model, shared with the host activity.
     */
    private lateinit var viewModel: RecipeDetailViewModel

    /**
     * Factory for the recipes view models.
     */
    @Inject
    @Named("recipes-view-model-provider")
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Adapter for the recipe ingredient list.
     */
    private val adapter = RecipeIngredientsAdapter()

    /**
     * Assigned in onCreateView; the delegate, the listeners and both observers read it, so none of
     * them may run before the view exists.
     */
    private lateinit var binding: RecipesFragmentInformationBinding

    /**
     * Scrolls the container when the headline or the ingredients header
     * gains accessibility focus.
     */
    private val accessibilityDelegate = object : View.AccessibilityDelegate() {

        // Acts only when accessibility mode is on and the host has just gained accessibility
        // focus. Headline focus scrolls the container to its own top offset; ingredients header
        // focus scrolls it to the headline's top.
        override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
            if (AccessibilityUtil.isAccessibilityModeEnabled(context)
                && event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                if (host == binding.recipeHeadlineText) {
                    with (binding.nsvRecipeInformationContainer) {
                        // Inside with, top is the container's own top, used for both x and y.
                        scrollTo(top, top)
                    }
                }
                else if (host == binding.recipeIngredientsText) {
                    with (binding.nsvRecipeInformationContainer) {
                        scrollTo(binding.recipeHeadlineText.top, binding.recipeHeadlineText.top)
                    }
                }
            }
            // Called on every path, after any scroll, so the event is still initialized as usual.
            super.onInitializeAccessibilityEvent(host, event)
        }
    }

    /**
     * Injects the fragment dependencies.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must follow super.onCreate; reading any injected lateinit field before this
        // line throws.
        RecipesComponentProvider.recipesComponent().inject(this)
    }

    /**
     * Inflates the layout and wires up the favorite and shop ingredients buttons.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the returned root is attached by the fragment manager.
        binding = DataBindingUtil.inflate<RecipesFragmentInformationBinding>(inflater,
            R.layout.recipes_fragment_information, container, false)

        userManager = taltelinContext.getComponent(TaltelinUserManagerComponent::class.java) as TaltelinUserManagerComponent

        binding.favoriteButton.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View?) {

                // Disable the button to prevent multiple calls.
                binding.favoriteButton.isEnabled = false

                // Posts whatever model is bound, which is null if nothing has been bound yet. The
                // button stays disabled until a SUCCESS or ERROR status re-enables it.
                viewModel.addRecipeAsFavorite.postValue(binding.model)
            }

        })

        util.visibilityByFeature(
            binding.recipesShopIngredientsBottomBar, FeatureSet.FeatureToggle.FEATURE_TOGGLE_RECIPES_SHOP_INGREDIENTS)

        binding.recipesShopIngredientsButton.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View?) {
                // Signed-out users go to login. Signed-in users go to shop ingredients, or see an
                // error message when no recipe has been loaded.
                if (userManager.isAuthenticated()) {

                    viewModel.recipeDetail.value?.let {

                        navigatorManager.navigateToShopIngredients(requireActivity(), it)
                    } ?: GUIUtil.displayMessage(requireContext(), getString(R.string.http_response_error))
                }
                else {
                    navigatorManager.navigateToUserLoginActivityFromDetail(requireActivity())
                }
            }
        })

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model is scoped to the host activity.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
            .get(RecipeDetailViewModel::class.java)

        // Observed with the fragment's view lifecycle as owner, so this observer lives only as long
        // as this fragment's view, and it touches the binding on every change.
        viewModel.recipeDetail.observe(viewLifecycleOwner, object : Observer<Recipe?> {
            // A LOADING status disables the favorite button. SUCCESS binds the recipe, and ERROR
            // shows the message or restores the saved model. A null value hides the content and
            // the loader.
            override fun onChanged(recipe: Recipe?) {

                if (recipe != null) {
                    when (recipe.status) {
                        "LOADING" -> {

                            binding.favoriteButton.isEnabled = false

                            // Show the loader only while no recipe id is known.
                            if (recipe.recipeId.isEmpty()) {
                                // With an id already known, the current content stays on screen
                                // during a reload.
                                binding.recipesInformationContainer.visibility = View.GONE
                                binding.emptyRecipeDetailTxt.visibility = View.GONE
                                showLoader(true)
                            }
                        }
                        "SUCCESS" -> {
                            // The host must be RecipesDetailActivity, or this cast throws.
                            val fragmentParent = requireActivity() as RecipesDetailActivity
                            if (fragmentParent.isCurrentFragment(this@RecipeInformationFragment)) {
                                // Focus moves to the favorite button only when this page is the
                                // one showing, so hidden pages do not take it.
                                runAccessibilityEvent(binding.favoriteButton, AccessibilityEvent.TYPE_VIEW_FOCUSED)
                            }

                            binding.favoriteButton.isEnabled = true

                            bindModel(recipe)
                        }
                        "ERROR" -> {

                            binding.favoriteButton.isEnabled = true

                            // savedInstanceState is the bundle captured when this observer was
                            // made. For example, on a fresh start it is null and the error text
                            // shows. After re-creation with a saved model, that model is rebound
                            // instead. A bundle without a model leaves the views unchanged.
                            if (savedInstanceState == null) {
                                binding.recipesInformationContainer.visibility = View.GONE
                                binding.emptyRecipeDetailTxt.visibility = View.VISIBLE
                                // messageId is a string resource id carried by the error status.
                                binding.emptyRecipeDetailTxt.text = getString(recipe.messageId)
                                showLoader(false)
                            }
                            else {
                                val restoreModel = savedInstanceState.getParcelable<Recipe?>(
                                    RECIPE_DETAIL
                                )
                                if (restoreModel != null) {
                                    bindModel(restoreModel)
                                }
                            }
                        }
                    }
                }
                else {
                    // The empty message keeps its current visibility here.
                    binding.recipesInformationContainer.visibility = View.GONE
                    showLoader(false)
                }
            }
        })

        // Switches the shop button's text and content description between the shop label and the
        // sign-in label. A null value leaves them unchanged.
        viewModel.isAuthenticated().observe(this, object : Observer<Boolean?> {
            override fun onChanged(isAuthenticated: Boolean?) {
                if (isAuthenticated != null) {
                    if (isAuthenticated) {
                        binding.recipesShopIngredientsButton.text = binding.recipesShopIngredientsButton.resources.getString(R.string.recipe_shop_ingredients_title)
                        binding.recipesShopIngredientsButton.contentDescription = binding.recipesShopIngredientsButton.resources.getString(R.string.recipe_shop_ingredients_title)
                    }
                    else {
                        binding.recipesShopIngredientsButton.text = binding.recipesShopIngredientsButton.resources.getString(R.string.recipe_sign_in_to_shop_ingredients)
                        binding.recipesShopIngredientsButton.contentDescription = binding.recipesShopIngredientsButton.resources.getString(R.string.recipe_sign_in_to_shop_ingredients)
                    }
                }
            }
        })

        // The adapter is a field, so it outlives the view; bindModel clears it before each fill.
        binding.recipeIngredientsContainer.adapter = adapter

        // For accessibility.
        binding.recipeHeadlineText.accessibilityDelegate = accessibilityDelegate
        binding.recipeIngredientsText.accessibilityDelegate = accessibilityDelegate
        // Puts the initial focus on the headline.
        binding.recipeHeadlineText.requestFocus()
    }

    /**
     * Shows the content and hides the empty text and loader. It then sets the model and
     * ingredients and hides each detail row whose value is empty.
     */
    private fun bindModel(recipeDetail: Recipe) {

        binding.emptyRecipeDetailTxt.visibility = View.GONE
        binding.recipesInformationContainer.visibility = View.VISIBLE
        showLoader(false)

        binding.model = recipeDetail

        // Clearing first makes a rebind replace the list instead of appending to it.
        adapter.data.clear()
        adapter.add(recipeDetail.ingredients)

        // totalTime is in minutes. The text is still set when the row is hidden, so a value of 0
        // is formatted but not shown.
        binding.recipeTotalTimeText.visibility = if (recipeDetail.totalTime > 0) View.VISIBLE else View.GONE
        binding.recipeTotalTimeText.text = getString(R.string.recipe_total_time, util.convertMinutesToDisplayTime(recipeDetail.totalTime))

        binding.recipeDifficultyText.visibility = if (recipeDetail.difficulty.isBlank()) View.GONE else View.VISIBLE

        // A serves value of EMPTY_VALUE (0) hides the row.
        binding.recipeTotalServesText.visibility = if (recipeDetail.serves == EMPTY_VALUE) View.GONE else View.VISIBLE

        binding.recipeDescription.visibility = if (recipeDetail.description.isBlank()) View.GONE else View.VISIBLE

        // The information heading hides only when all three rows are gone. For example, time 0,
        // blank difficulty and serves 0 hide it; the description is not considered.
        if (binding.recipeDifficultyText.visibility == View.GONE
            && binding.recipeTotalServesText.visibility == View.GONE
            && binding.recipeTotalTimeText.visibility == View.GONE
        ) {
            binding.recipeInformationTxt.visibility = View.GONE
        }
        else {
            binding.recipeInformationTxt.visibility = View.VISIBLE
        }

        if (recipeDetail.ingredients.isEmpty()) {
            binding.recipeIngredientsText.visibility = View.GONE
        }
        else {
            binding.recipeIngredientsText.visibility = View.VISIBLE
        }
    }

    /**
     * Clears the headline's accessibility focus when the page is left, but only while the fragment
     * is resumed.
     */
    override fun onPausePagerFragment() {
        if (isResumed)
            runAccessibilityEvent(binding.recipeHeadlineText, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)
    }

    /**
     * Saves the bound [Recipe] data model so it can be restored
     * after the fragment is re-created.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves only when a model is bound; the ERROR branch reads it back under the same key.
        binding.model?.let { outState.putParcelable(RECIPE_DETAIL, it) }
    }

    /**
     * Sends a focus event for the headline when this page becomes current, again only while
     * resumed.
     */
    override fun onResumePagerFragment() {
        if (isResumed)
            runAccessibilityEvent(binding.recipeHeadlineText, AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    override fun getAnalyticsFeatureName(): String = "recipes"

    /**
     * GONE rather than INVISIBLE, so the loader takes no layout space when hidden.
     */
    private fun showLoader(visible: Boolean) {
        binding.recipesProgressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {

        /**
         * Bundle key for the saved Recipe.
         */
        const val RECIPE_DETAIL = "recipe_detail_model"
        /**
         * Marks an unset serves count.
         */
        const val EMPTY_VALUE = 0

        /**
         * Sets the title the pager shows for this page.
         */
        fun newInstance(name: String): RecipeInformationFragment {
            return RecipeInformationFragment().apply {
                this.fragmentTitleName = name
            }
        }
    }
}
