/*
 * Lists previous in-store searches and predictive suggestions in a RecyclerView. The adapter is
 * created in onCreate with two callbacks: tapping an item starts a product search through the view
 * model, and the clear action wipes the history and then sends analytics. Observers are registered
 * in onCreate with the fragment as lifecycle owner, before the view model is told to start
 * observing states. Because the adapter lives as long as the fragment, the same instance is
 * reattached whenever the view is recreated.
 */
package com.taltelin.mobile.instore.map.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.PredictiveOption
import com.taltelin.mobile.databinding.InStorePreviousSearchQueryListFragmentBinding
import com.taltelin.mobile.home.search.SearchResultItemAdapter
import com.taltelin.mobile.home.search.model.EmpathyClickEvent
import com.taltelin.mobile.instore.map.models.InStoreSearchHistoryViewModel
import com.taltelin.mobile.ui.ViewBindingFragment
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

@FlowPreview
@ExperimentalCoroutinesApi
class InStorePreviousSearchQueryListFragment : ViewBindingFragment<InStorePreviousSearchQueryListFragmentBinding>(
    InStorePreviousSearchQueryListFragmentBinding::inflate
) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<InStoreSearchHistoryViewModel> { viewModelFactory }

    lateinit var adapter: SearchResultItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter must be assigned before setUpObservers, because the observer lambdas read it
        // when data arrives.
        adapter = SearchResultItemAdapter(
            ::onItemClick,
            ::clearPreviousSearches
        )
        setUpObservers()
    }

    private fun onItemClick(
        itemSearchTerm: String,
        predictiveOption: PredictiveOption? = null,
        itemIndex: Int? = null,
        originalSearchTerm: String = ""
    ) {
        // The same term is the query and the first field of the click event, along with whatever
        // predictive details the adapter passes.
        viewModel.performProductSearch(
            itemSearchTerm,
            EmpathyClickEvent(itemSearchTerm, predictiveOption, itemIndex, originalSearchTerm)
        )
    }

    private fun setUpObservers() {
        // Using the fragment rather than its view as owner keeps these observers across view
        // recreation, so they keep feeding the retained adapter.
        viewModel.searchHistory.observe(
            this,
            {
                adapter.updateHistoryData(it)
            }
        )
        viewModel.empathyPredictiveSearchLiveData
            .observe(
                this,
                { data ->
                    adapter.updateSuggestions(data)
                }
            )
        // This is called only after both observers are registered.
        viewModel.startObservingForStates()
    }

    private fun clearPreviousSearches() {
        // The history is cleared before the clear-all analytics event is sent.
        viewModel.clearDeepSearchHistory()
        viewModel.sendClearAllAnalytics()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches the retained adapter each time a new view is created.
        binding.rvPreviousSearchQueries.adapter = adapter
    }
}
