/*
 * Shows every category for one division store number as a vertical list and hands the picked one
 * back to the calling activity. buildFragment stores the number in arguments. onCreate injects the
 * factory, gets a CategoriesViewModel and builds the adapter from its categories, and
 * onViewCreated attaches that adapter to the RecyclerView. A click posts a SearchCategoryEvent,
 * then puts the id, name and index into a RESULT_OK intent and finishes the activity.
 */
package com.taltelin.mobile.search.category.ui

import android.app.Activity
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.search.category.di.SearchCategoryComponentProvider
import com.taltelin.mobile.search.category.ui.adapter.ViewAllCategoryAdapter
import com.taltelin.mobile.search.category.viewmodel.CategoriesViewModel
import com.taltelin.mobile.search.category.viewmodel.SearchCategoryEvent

import javax.inject.Inject

class CategoriesFragment : AbstractFragment(), CategoryClickListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var categoryAdapter: ViewAllCategoryAdapter
    private lateinit var viewModel: CategoriesViewModel

    companion object {
        /**
         * Key for this fragment's own argument bundle, separate from the activity's intent extra
         * even though the text matches.
         */
        private const val EXTRA_DIVISION_STORE_NUMBER = "EXTRA_DIVISION_STORE_NUMBER"
        private const val COMPONENT_NAME = "categories"

        /**
         * The activity uses this tag both to find an existing instance and to add a new one.
         */
        const val FRAGMENT_TAG = "CategoriesFragment"

        /**
         * CategoryFilterFragment reads these same constants in onActivityResult, so the writer and
         * reader of the result share them.
         */
        const val EXTRA_CATEGORY_ID = "EXTRA_CATEGORY_ID"
        const val EXTRA_CATEGORY_NAME = "EXTRA_CATEGORY_NAME"
        const val EXTRA_CATEGORY_INDEX = "EXTRA_CATEGORY_INDEX"

        fun buildFragment(divisionStoreNumber: String): CategoriesFragment {
            return CategoriesFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_DIVISION_STORE_NUMBER, divisionStoreNumber)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the view model lookup below, since viewModelFactory is lateinit and
        // would throw if read first.
        SearchCategoryComponentProvider.searchCategoryComponent().inject(this)

        // viewModel and categoryAdapter are set only when arguments exist. A fragment not made by
        // buildFragment would fail in onViewCreated on an uninitialized lateinit.
        arguments?.let { args ->
            val divisionStoreNumber = args.getString(EXTRA_DIVISION_STORE_NUMBER)
            // Scoped to this fragment, so the provider returns the same view model instance while
            // the fragment's store lives, for example across rotation.
            viewModel = ViewModelProviders.of(this, viewModelFactory).get(CategoriesViewModel::class.java)
            val categories = viewModel.getCategories(divisionStoreNumber = divisionStoreNumber)
            categoryAdapter = ViewAllCategoryAdapter(categories = categories, listener = this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_categories, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The local RecyclerView shadows the adapter field. The right-hand side two lines below
        // uses this. to reach the field.
        val categoryAdapter: RecyclerView = requireView().findViewById(R.id.categories)
        categoryAdapter.layoutManager = LinearLayoutManager(activity)
        categoryAdapter.adapter = this.categoryAdapter
    }

    override fun onCategoryClick(categoryId: String, categoryName: String, index: Int) {
        // The event is posted before the result is set and the activity finishes, using this
        // fragment's context.
        SearchCategoryEvent.buildSearchCategoryEvent(
            taltelinContext = getTaltelinContext(),
            categoryName = categoryName,
            componentName = COMPONENT_NAME,
            itemIndex = index
        ).post()

        // Hand the chosen category back to the caller and close
        val intent = Intent().apply {
            putExtra(EXTRA_CATEGORY_ID, categoryId)
            putExtra(EXTRA_CATEGORY_NAME, categoryName)
            putExtra(EXTRA_CATEGORY_INDEX, index)
        }
        requireActivity().apply {
            // The result goes to whoever started the activity for a result; CategoryFilterFragment
            // uses request code 10.
            setResult(Activity.RESULT_OK, intent)
            finish()
            // 0 gives the returning screen no enter animation, while this one slides out to the
            // right. It is called after finish so it applies to that closing transition.
            overridePendingTransition(0, R.anim.push_out_right)
        }
    }
}
