/*
 * Shows a horizontal strip of categories passed in at creation and forwards a pick to a listener
 * set by the host. A click on the entry with id "-1" opens CategoriesActivity for a result
 * instead. The pick made there arrives in onActivityResult and reaches the same listener, so both
 * paths end in one callback. Each direct pick and each view-all navigation posts a
 * SearchCategoryEvent first.
 */
package com.taltelin.mobile.search.category.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.search.category.model.Category
import com.taltelin.mobile.search.category.ui.adapter.PrimaryCategoryAdapter
import com.taltelin.mobile.search.category.viewmodel.SearchCategoryEvent

import java.util.ArrayList

import kotlin.jvm.JvmStatic

class CategoryFilterFragment : AbstractFragment(), CategoryClickListener {

    companion object {
        private const val EXTRA_CATEGORY_LIST = "EXTRA_CATEGORY_LIST"
        private const val EXTRA_DIVISION_STORE_NUMBER = "EXTRA_DIVISION_STORE_NUMBER"
        /**
         * onActivityResult acts only on this code, so results for other requests pass through
         * untouched.
         */
        private const val CATEGORY_SEARCH_REQUEST_CODE = 10
        /**
         * Sent as componentName on each event, telling these events apart from the "categories"
         * ones posted by CategoriesFragment.
         */
        private const val COMPONENT_NAME = "internal search"

        const val FRAGMENT_TAG = "CategoryFilterFragment"

        @JvmStatic
        fun buildFragment(
            categories: List<Category>,
            divisionStoreNumber: String
        ): CategoryFilterFragment {
            return CategoryFilterFragment().apply {
                arguments = Bundle().apply {
                    // The list is copied into an ArrayList because the bundle stores that type.
                    // Category must be Parcelable to be stored here.
                    putParcelableArrayList(EXTRA_CATEGORY_LIST, ArrayList(categories))
                    putString(EXTRA_DIVISION_STORE_NUMBER, divisionStoreNumber)
                }
            }
        }
    }

    /**
     * Taken from arguments in onCreate and read only when launching the view-all screen.
     */
    private lateinit var divisionStoreNumber: String
    /**
     * Nothing in the lifecycle sets this field. The host must call setCategoryClickListener before
     * any click or result arrives, and again after recreation, or the lateinit read throws.
     */
    private lateinit var listener: CategoryClickListener
    private lateinit var categoryList: RecyclerView
    private lateinit var primaryCategoryAdapter: PrimaryCategoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, the adapter and store number stay unset and onCreateView fails on
        // them.
        arguments?.let { bundle ->
            val categories = bundle.getParcelableArrayList<Category>(EXTRA_CATEGORY_LIST)
            // The adapter reports to this fragment, not to the host, so every click first passes
            // through the "-1" check below.
            primaryCategoryAdapter =
                PrimaryCategoryAdapter(categories = categories, listener = this)
            divisionStoreNumber = bundle.getString(EXTRA_DIVISION_STORE_NUMBER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.primary_categories, container, false)
        categoryList = view.findViewById(R.id.categories)
        categoryList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        categoryList.adapter = primaryCategoryAdapter

        return view
    }

    override fun onCategoryClick(categoryId: String, categoryName: String, index: Int) {
        // For example, id "-1" posts a view-all event and opens the full list, while id "42" posts
        // a category event and then forwards "42", its name and index unchanged.
        when (categoryId) {
            // "-1" marks the "view all" entry
            "-1" -> {
                SearchCategoryEvent.buildViewAllCategoryNavigationEvent(
                    taltelinContext = getTaltelinContext(),
                    componentName = COMPONENT_NAME
                ).post()

                navigateToViewAllCategories()
            }
            else -> {
                SearchCategoryEvent.buildSearchCategoryEvent(
                    taltelinContext = getTaltelinContext(),
                    categoryName = categoryName,
                    componentName = COMPONENT_NAME,
                    itemIndex = index
                ).post()

                listener.onCategoryClick(categoryId, categoryName, index)
            }
        }
    }

    fun setCategoryClickListener(categoryClickListener: CategoryClickListener) {
        listener = categoryClickListener
    }

    private fun navigateToViewAllCategories() {
        // With no attached activity nothing is launched, although the view-all event has already
        // been posted.
        activity?.let {
            // The fragment's own startActivityForResult is used, so the result comes back to this
            // fragment's onActivityResult.
            startActivityForResult(
                CategoriesActivity.buildIntent(it, divisionStoreNumber),
                CATEGORY_SEARCH_REQUEST_CODE
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            CATEGORY_SEARCH_REQUEST_CODE -> {
                // A cancel, such as back or up, or a missing intent forwards nothing.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val categoryId = data.getStringExtra(CategoriesFragment.EXTRA_CATEGORY_ID)
                    val categoryName = data.getStringExtra(CategoriesFragment.EXTRA_CATEGORY_NAME)
                    // A missing index extra becomes 0.
                    val index = data.getIntExtra(CategoriesFragment.EXTRA_CATEGORY_INDEX, 0)

                    // No event is posted here because CategoriesFragment already posted one for
                    // this pick.
                    listener.onCategoryClick(categoryId, categoryName, index)
                }
            }
        }
    }
}
