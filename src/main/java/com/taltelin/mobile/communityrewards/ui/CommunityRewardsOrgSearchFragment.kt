/*
 * Shows a searchable list of nonprofit organizations, backed by a view model shared with the host
 * activity. Search text and the filter code held by the view model go through organizationSearch
 * into viewModel.npoSearch. Results come back through npoSearchResultsLiveData, whose observer
 * fills npoList, the adapter and the result count. The adapter calls back here to enroll, or to
 * un-enroll after a confirmation dialog. The enroll and un-enroll observers then either leave the
 * screen or rebuild the adapter.
 */
package com.taltelin.mobile.communityrewards.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.taltelin.design.extensions.gone
import com.taltelin.design.extensions.visible
import com.taltelin.mobile.communityrewards.R
import com.taltelin.mobile.communityrewards.databinding.CommunityRewardsOrgSearchBinding
import com.taltelin.mobile.communityrewards.domain.CommunityRewardsView
import com.taltelin.mobile.communityrewards.util.NpoAdapter
import com.taltelin.mobile.productcatalog.productdetails.ui.ItemOffsetDecoration
import com.taltelin.mobile.rewards.domain.Npo
import com.taltelin.mobile.ui.ViewBindingFragment
import com.taltelin.mobile.ui.util.GUIUtil
import javax.inject.Inject

/**
 * Fragment to support the npo search screen.
 */
class CommunityRewardsOrgSearchFragment :
    ViewBindingFragment<CommunityRewardsOrgSearchBinding>(CommunityRewardsOrgSearchBinding::inflate),
    NpoAdapter.AdapterHost {

    /**
     * Injected before first use, because the lazy viewModel delegate reads this factory the first
     * time it is accessed.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so other screens share this instance, including its
     * selectedOrgTypeCode and enrolledNpoNumber.
     */
    private val viewModel by activityViewModels<CommunityRewardsViewModel> { viewModelFactory }

    /**
     * Replaced by a fresh instance after an un-enroll, so any reference to the old adapter goes
     * stale.
     */
    private lateinit var npoAdapter: NpoAdapter

    /**
     * The filter code used by the last search; "All" counts as no filter when deciding whether to
     * show the result count.
     */
    private var selectedOrgTypeCode = "All"

    /**
     * Holds the last non-empty result. As a fragment field it outlives a recreated view, which
     * lets onViewCreated skip a new search.
     */
    private var npoList: List<Npo> = emptyList()

    private val textChangeListener: SearchView.OnQueryTextListener =
        object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // A null or blank query, for example after the field is cleared, runs the default
                // search with a null query. Non-blank edits wait for submit.
                if (newText.isNullOrBlank()) {
                    // When the Search Field is empty, populate the default search results on the NPO list.
                    organizationSearch(null)
                }
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                searchInputSubmit()
                return true
            }
        }

    private fun observeAll() {
        // A null value means the search failed, an empty list means no matches, and anything else
        // is shown.
        viewModel.npoSearchResultsLiveData.observe(viewLifecycleOwner, {
            with(binding) {
                GUIUtil.hideSoftKeyboard(organizationSearchInput.orgSearchView)
                // These two flags decide whether the count is shown. An empty query with the "All"
                // filter hides it.
                val isQuerySet = organizationSearchInput.orgSearchView.query.isNotEmpty()
                val isFilterSet =
                    selectedOrgTypeCode != "All"

                if (it == null) {
                    // error condition: hide the result count and show the empty list text and
                    // the error message.
                    organizationSearchResultCount.gone()
                    npoSearchEmptyListText.visible()
                    communityRewardsApiErrorMessage.visible()
                } else if (it.isEmpty()) {
                    // show the search result count based off the user interaction with search filter.
                    val visibility = if (isQuerySet || isFilterSet) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    organizationSearchResultCount.visibility = visibility

                    //found number of organizations matching search criteria
                    val countText = String.format(
                        getString(R.string.community_rewards_npo_organizations_found),
                        EMPTY_LIST_SIZE
                    )
                    // The count reads zero through EMPTY_LIST_SIZE. npoList and the adapter keep
                    // whatever they held, and organizationSearch had already emptied the adapter.
                    organizationSearchResultCount.text = countText

                    npoSearchEmptyListText.visible()
                    communityRewardsApiErrorMessage.gone()
                } else {
                    npoSearchEmptyListText.gone()
                    // npoList changes only here, so it always holds the most recent non-empty
                    // result.
                    npoList = it
                    npoAdapter.setNpoList(npoList)

                    // show the search result count based off the user interaction with search filter.
                    val visibility = if (isQuerySet || isFilterSet) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    organizationSearchResultCount.visibility = visibility

                    //found number of organizations matching search criteria
                    val countText = String.format(
                        getString(R.string.community_rewards_npo_organizations_found),
                        npoList.size
                    )
                    organizationSearchResultCount.text = countText
                    communityRewardsApiErrorMessage.gone()
                }
            }
        })
        viewModel.enrollEventLiveData.observe(viewLifecycleOwner, {
            if (it) {
                // A successful enrollment leaves this screen through the activity's back handling.
                requireActivity().onBackPressed()
            }
        })
        viewModel.unEnrollEventLiveData.observe(viewLifecycleOwner, {
            if (it) {
                // unenrolled from an organization.
                viewModel.enrolledNpoNumber = null
                // Re-initialize the adapter to reset the state of the RecyclerView
                npoAdapter = NpoAdapter(this, viewModel.enrolledNpoNumber)
                npoAdapter.setNpoList(npoList)
                binding.npoRecyclerview.adapter = npoAdapter
            }
        })
        viewModel.orgSearchLoadingEventLiveData.observe(viewLifecycleOwner, { isLoading ->
            binding.apply {
                if (isLoading) {
                    // Hide search result count text and empty list text if they are showing
                    npoSearchEmptyListText.gone()
                    organizationSearchResultCount.gone()
                    communityRewardsApiErrorMessage.gone()

                    // Clear list items from RecyclerView
                    if (npoAdapter.getNpoList().isNotEmpty()) {
                        npoAdapter.setNpoList(emptyList())
                    }
                }
                // Hidden as soon as loading ends, whatever the outcome; the results observer then
                // shows the right views.
                npoSearchLoadingLayout.visibility =
                    if (isLoading) View.VISIBLE else View.GONE
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before npoAdapter is assigned. LiveData delivers only once the view lifecycle
        // has started, so the adapter is set by then.
        observeAll()
        npoAdapter = NpoAdapter(this, viewModel.enrolledNpoNumber)
        initViews()
        setListeners()
        // init search with the filter value selected from previous fragment.
        if (selectedOrgTypeCode != viewModel.selectedOrgTypeCode || npoList.isEmpty()) {
            // Searches when the filter changed elsewhere or nothing has been found yet. Coming
            // back with "Food" against a stored "All" searches again; the same filter with a kept
            // list does not.
            organizationSearch(binding.organizationSearchInput.orgSearchView.query.toString())
        }
    }

    override fun onEnrollClicked(npoName: String, npoNumber: String, position: Int) {
        // Passes the row position, list size and current query along with the localized loading
        // and error texts.
        viewModel.enrollInOrganization(
            position,
            npoList.size,
            binding.organizationSearchInput.orgSearchView.query.toString(),
            npoName,
            npoNumber,
            getString(R.string.community_rewards_enroll_loading),
            getString(R.string.community_rewards_enroll_error_message)
        )
    }

    override fun onUnEnrollClicked(position: Int) {
        // The position is not used; the dialog asks for confirmation before anything is sent.
        showCancelEnrollmentDialog()
    }

    /**
     * Initialize views
     */
    private fun initViews() {
        binding.npoRecyclerview.apply {
            adapter = npoAdapter
            // Adds spacing between cards. It is called on every onViewCreated, against the newly
            // inflated RecyclerView.
            addItemDecoration(
                ItemOffsetDecoration(
                    requireContext(),
                    R.dimen.kds_space_8
                )
            )
        }
    }

    /**
     * Sets up click listeners
     */
    private fun setListeners() {
        binding.organizationFilterButton.setOnClickListener {
            // Navigation goes through the view model instead of a fragment transaction here.
            viewModel.switchScreen(CommunityRewardsView.OrganizationTypeFilter)
        }
        binding.organizationSearchInput.orgSearchView.setOnQueryTextListener(
            textChangeListener
        )
    }

    /**
     * Function to handle SearchView searchbox text submit
     */
    private fun searchInputSubmit() {
        val orgSearch: String = binding.organizationSearchInput.orgSearchView.query.toString()
        // Clearing focus drops the cursor so the submitted query is not edited by accident.
        binding.organizationSearchInput.orgSearchView.clearFocus()
        organizationSearch(orgSearch)
    }

    /**
     * Function that performs npo search based on user input search query.
     */
    private fun organizationSearch(orgSearch: String?) {
        // Resets every result view and the list before the request, so stale results never show
        // while loading.
        binding.apply {
            GUIUtil.hideSoftKeyboard(organizationSearchInput.orgSearchView)
            organizationSearchResultCount.gone()
            npoSearchEmptyListText.gone()
            communityRewardsApiErrorMessage.gone()
            npoAdapter.setNpoList(emptyList())
            // Copied from the view model before searching, so onViewCreated can later tell whether
            // the filter has changed.
            selectedOrgTypeCode = viewModel.selectedOrgTypeCode
            viewModel.npoSearch(selectedOrgTypeCode, orgSearch)
        }
    }

    /**
     * Show the enrollment cancellation confirmation dialog.
     */
    private fun showCancelEnrollmentDialog() {
        AlertDialog.Builder(
            requireContext(),
            R.style.Theme_AlertDialog_Action
        )
            .setTitle(getString(R.string.community_rewards_cancel_dialog_title))
            .setMessage(getString(R.string.community_rewards_cancel_dialog_message))
            .setPositiveButton(R.string.common_yes) { _, _ ->
                viewModel.sendUnEnrollScenario()
                // Sends the scenario event before the un-enroll call. The un-enroll outcome
                // arrives through unEnrollEventLiveData.
                viewModel.unEnroll(
                    getString(R.string.community_rewards_unenroll_loading),
                    getString(R.string.community_rewards_cancel_enrollment_success_message),
                    getString(R.string.community_rewards_cancel_enrollment_error_message)
                )
            }
            .setNegativeButton(
                R.string.common_no
            ) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    companion object {
        /**
         * A constant tag name, so callers can find this fragment again.
         */
        const val FRAGMENT_TAG = "CommunityRewardsOrgSearchFragment"
        /**
         * Formatted into the "organizations found" text when a search returns an empty list.
         */
        const val EMPTY_LIST_SIZE = 0
    }
}
