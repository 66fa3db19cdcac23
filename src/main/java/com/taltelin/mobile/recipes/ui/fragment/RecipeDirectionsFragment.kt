/*
 * Shows a recipe's directions as one page of the detail screen's pager, driven by a view model it
 * shares with the hosting activity. onCreate injects the factory. onCreateView inflates the
 * binding and wires the steps adapter, the accessibility delegate and the favorite button.
 * onActivityCreated then gets the activity-scoped view model and observes recipeDetail. Each
 * emitted Recipe is routed by its status string to bindModel, an empty-state message or the
 * loader, and clicking favorite posts the bound model back to the view model. The observer and
 * click handler read binding, so they rely on onCreateView having run before onActivityCreated.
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
import com.taltelin.mobile.R
import com.taltelin.mobile.databinding.RecipesFragmentDirectionsBinding
import com.taltelin.mobile.recipes.di.RecipesComponentProvider
import com.taltelin.mobile.recipes.ui.activity.RecipesDetailActivity
import com.taltelin.mobile.recipes.ui.adapters.RecipesStepsAdapter
import com.taltelin.mobile.recipes.ui.model.Recipe
import com.taltelin.mobile.recipes.ui.viewmodel.RecipeDetailViewModel
import com.taltelin.mobile.util.app.AccessibilityUtil
import javax.inject.Inject
import javax.inject.Named

/**
 * Fragment to display [Recipe] directions
 */
class RecipeDirectionsFragment : TaltelinPagerFragment() {

    /**
     * Created once per fragment instance, so it outlives view recreation; onCreateView reattaches
     * it to each new list and bindModel clears it before refilling.
     */
    private val adapter = RecipesStepsAdapter()

    /**
     * Filled by the recipes component in onCreate and must be set before onActivityCreated asks
     * for the view model.
     */
    @Inject
    @field:Named("recipes-view-model-provider")
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreateView; everything that touches views goes through it, so nothing here may
     * run before the view is inflated.
     */
    private lateinit var binding: RecipesFragmentDirectionsBinding

    /**
     * Provides an instance of shared [RecipeDetailViewModel]
     */
    private lateinit var viewModel: RecipeDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injecting here guarantees viewModelFactory is ready by the time onActivityCreated runs.
        RecipesComponentProvider.recipesComponent().inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping to the activity gives every pager page the same RecipeDetailViewModel, so they
        // all see the same recipeDetail emissions.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(RecipeDetailViewModel::class.java)
        // The observer is tied to the fragment view lifecycle, so it is removed when the view is
        // destroyed and added again here, in onActivityCreated, for each new view.
        viewModel.recipeDetail.observe(viewLifecycleOwner, object: Observer<Recipe> {
            // A null emission only hides the loader and leaves the content and empty text as they
            // were.
            override fun onChanged(recipeDetail: Recipe?) {
                if(null != recipeDetail) {
                    when (recipeDetail.status) {
                        "SUCCESS" -> {
                            // Requires the host to be RecipesDetailActivity; focus is announced
                            // only when this page is the current one, so an offscreen page does
                            // not pull accessibility focus.
                            if ((requireActivity() as RecipesDetailActivity).isCurrentFragment(this@RecipeDirectionsFragment)) {
                                runAccessibilityEvent(binding.favoriteButton, AccessibilityEvent.TYPE_VIEW_FOCUSED)
                            }
                            binding.favoriteButton.isEnabled = true
                            bindModel(recipeDetail)
                        }
                        "ERROR" -> {
                            binding.favoriteButton.isEnabled = true
                            // After recreation, a Recipe saved under "recipe_detail_model" is
                            // shown instead of the error; if that key holds nothing, the views are
                            // left unchanged.
                            if (null != savedInstanceState) {
                                val detail = savedInstanceState.getParcelable<Recipe>("recipe_detail_model")
                                if (null != detail) {
                                    bindModel(detail)
                                }
                            } else {
                                binding.recipeDirectionsContainer.visibility = View.GONE
                                binding.emptyRecipeDetailTxt.visibility = View.VISIBLE

                                // messageId is used as a string resource id, so the error text
                                // comes from the Recipe itself.
                                binding.emptyRecipeDetailTxt.text = getString(recipeDetail.messageId)
                                showLoader(false)
                            }
                        }
                        "LOADING" -> {
                            binding.favoriteButton.isEnabled = false
                            // The loader replaces the content only while recipeId is empty; a
                            // loading emission for a known recipe keeps the current content and
                            // just disables favorite.
                            if (recipeDetail.recipeId.isEmpty()) {
                                binding.recipeDirectionsContainer.visibility = View.GONE
                                binding.emptyRecipeDetailTxt.visibility = View.GONE
                                showLoader(true)
                            }
                        }
                    }
                } else {
                    showLoader(false)
                }
            }
        })
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.recipes_fragment_directions, container, false)
        binding.recipeStepsContainer.adapter = adapter
        // When accessibility mode is on and the directions view gains accessibility focus, the
        // nested scroll view is scrolled to the top so the directions start in view; super still
        // fills in the event afterwards.
        binding.recipeDirections.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityEvent(host: View?, event: AccessibilityEvent) {
                if (AccessibilityUtil.isAccessibilityModeEnabled(context) && event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    binding.nsvRecipeDetailDirectionsContainer.fullScroll(View.FOCUS_UP)
                    binding.nsvRecipeDetailDirectionsContainer.scrollTo(binding.nsvRecipeDetailDirectionsContainer.top, binding.nsvRecipeDetailDirectionsContainer.top)
                }
                super.onInitializeAccessibilityEvent(host, event)
            }
        }
        binding.recipeDirections.requestFocus()
        binding.favoriteButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The button stays disabled until a later SUCCESS or ERROR emission re-enables it,
                // which blocks repeated posts while the add is pending.
                binding.favoriteButton.isEnabled = false
                viewModel.addRecipeAsFavorite.postValue(binding.model)
            }
        })
        return binding.root
    }

    override fun getAnalyticsFeatureName(): String? {
        return "recipes"
    }

    /**
     * Shows content and hides the empty text and loader. Steps appear only when directions is
     * non-empty and status is not "ERROR". For example, three directions with "SUCCESS" give three
     * rows, while zero directions show the not-available text.
     */
    private fun bindModel(recipeDetail: Recipe) {
        binding.recipeDirectionsContainer.visibility = View.VISIBLE
        binding.emptyRecipeDetailTxt.visibility = View.GONE
        showLoader(false)
        binding.model = recipeDetail
        // Clearing first keeps repeated emissions from stacking duplicate steps, and leaves the
        // list empty in the not-available branch.
        adapter.data.clear()
        if (recipeDetail.directions.isNotEmpty() && recipeDetail.status != "ERROR") {
            binding.recipeStepsContainer.visibility = View.VISIBLE
            binding.recipeDirectionsNotAvailable.visibility = View.GONE
            adapter.addAll(recipeDetail.directions)
        } else {
            binding.recipeStepsContainer.visibility = View.GONE
            binding.recipeDirectionsNotAvailable.visibility = View.VISIBLE
        }
    }

    private fun showLoader(isVisiblity : Boolean) {
        binding.recipesProgressBar.visibility = if (isVisiblity) View.VISIBLE else View.GONE
    }

    /**
     * Retrieves a new instance of [RecipeDirectionsFragment]
     *
     * @param [name] - name to set for pager view
     */
    companion object {
        fun newInstance(name : String) : RecipeDirectionsFragment = RecipeDirectionsFragment().apply {
            fragmentTitleName = name
        }
    }

    override fun onPausePagerFragment() {
        // The isResumed check skips the event when the fragment is not resumed, so no
        // focus-cleared event is sent for a page that is not on screen.
        if(isResumed) {
            runAccessibilityEvent(binding.recipeDirections, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)
        }
    }

    override fun onResumePagerFragment() {
        if(isResumed) {
            // Sending a focused event on the directions view lets a screen reader move to this
            // page's content when the pager brings it back.
            runAccessibilityEvent(binding.recipeDirections, AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }
}
