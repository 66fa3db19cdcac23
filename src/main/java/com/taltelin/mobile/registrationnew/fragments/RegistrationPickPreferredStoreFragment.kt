package com.taltelin.mobile.registrationnew.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.registrationnew.dagger.NewRegistrationComponentProvider
import com.taltelin.mobile.registrationnew.domain.TaltelinStoreAdapter
import com.taltelin.mobile.registrationnew.viewmodel.StoreSelectionViewModel
import com.taltelin.mobile.store.model.TaltelinStore
import com.taltelin.mobile.storelocator.StoreRepo
import javax.inject.Inject
import javax.inject.Named

/**
 * The store step of the new registration flow: the user searches stores by a free-text place,
 * picks one of the banner's stores as the preferred store and moves on with Next. The search
 * result, the picked store and its validation are kept by the host activity, so the step shows
 * them again when it is built anew.
 */
class RegistrationPickPreferredStoreFragment : AbstractFragment(), TaltelinStoreAdapter.SelectedStoreDelegate {

    /**
     * Keeps the state of the store step across the fragment's instances.
     */
    interface Host {
        fun getLastFindStoresResult(): StoreRepo.FindStoresResult?
        fun setLastFindStoresResult(value: StoreRepo.FindStoresResult?)
        fun getLastValidation(): Boolean?
        fun setLastValidation(value: Boolean?)
        fun getLastStoreSelection(): TaltelinStore?
        fun setLastStoreSelection(value: TaltelinStore?)
        fun handleFinishFlow(itemIndex: Int)
    }

    @Inject
    @field:Named(NewRegistrationComponentProvider.REGISTRATION_VIEW_MODEL_PROVIDER)
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    @field:Named(NewRegistrationComponentProvider.STORES_VIEW_MODEL_PROVIDER)
    internal lateinit var storesViewModelFactory: ViewModelProvider.Factory

    private lateinit var storesViewModel: StoreSelectionViewModel
    private lateinit var host: Host
    private lateinit var adapter: TaltelinStoreAdapter

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        host = context as Host
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NewRegistrationComponentProvider.component.inject(this)
        storesViewModel = ViewModelProviders.of(this, storesViewModelFactory)
                .get(StoreSelectionViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_registration_pick_preferred_store, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = TaltelinStoreAdapter(this)
        val storeList = view.findViewById<RecyclerView>(R.id.store_list)
        storeList.layoutManager = LinearLayoutManager(context)
        storeList.adapter = adapter

        val searchInput = view.findViewById<EditText>(R.id.store_search_input)
        searchInput.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                search(searchInput.text.toString())
                true
            } else {
                false
            }
        }
        view.findViewById<Button>(R.id.store_search_button).setOnClickListener {
            search(searchInput.text.toString())
        }

        val nextButton = view.findViewById<Button>(R.id.store_next_button)
        nextButton.isEnabled = host.getLastValidation() == true && host.getLastStoreSelection() != null
        nextButton.setOnClickListener {
            val selected = host.getLastStoreSelection()
            host.handleFinishFlow(adapter.stores.indexOfFirst { it.location == selected?.location })
        }

        storesViewModel.getLoadingLiveData().observe(viewLifecycleOwner, Observer { loading ->
            view.findViewById<ProgressBar>(R.id.store_search_progress).visibility =
                    if (loading == true) View.VISIBLE else View.GONE
        })
        storesViewModel.getQueryResultsLiveData().observe(viewLifecycleOwner, Observer { result ->
            host.setLastFindStoresResult(result)
            showResult(result)
        })
        storesViewModel.getValidationLiveData().observe(viewLifecycleOwner, Observer { valid ->
            host.setLastValidation(valid)
            nextButton.isEnabled = valid == true
        })
        storesViewModel.getSelectedStoreLiveData().observe(viewLifecycleOwner, Observer { store ->
            host.setLastStoreSelection(store)
            adapter.notifyDataSetChanged()
        })
        storesViewModel.getBannerTrapLiveData().observe(viewLifecycleOwner, Observer {
            showMessage(getString(R.string.registration_store_other_banner))
        })

        // A step built anew shows what the user had found and picked before.
        showResult(host.getLastFindStoresResult())
    }

    private fun search(query: String) {
        if (query.isBlank()) {
            return
        }
        storesViewModel.sendSearchQueryAnalytics(query, STORE_RESULTS, ZOOM_RADIUS, false)
        storesViewModel.queryStores(query, STORE_RESULTS, ZOOM_RADIUS)
    }

    private fun showResult(result: StoreRepo.FindStoresResult?) {
        val view = view ?: return
        val message = view.findViewById<TextView>(R.id.store_search_message)
        when (result) {
            is StoreRepo.FindStoresResult.Stores -> {
                adapter.updateTaltelinStores(result.stores)
                message.visibility = View.GONE
            }
            is StoreRepo.FindStoresResult.Addresses -> {
                // Several places answer the query: the user says which one is meant, and the stores
                // around it are searched.
                val addresses = result.addresses
                AlertDialog.Builder(requireContext())
                        .setTitle(R.string.registration_store_which_place)
                        .setItems(addresses.map { it.name }.toTypedArray()) { _, which ->
                            val address = addresses[which]
                            storesViewModel.queryStores(address.latitude, address.longitude, STORE_RESULTS, ZOOM_RADIUS)
                        }
                        .show()
            }
            StoreRepo.FindStoresResult.NoResults -> {
                adapter.updateTaltelinStores(emptyList())
                showMessage(getString(R.string.registration_store_no_results))
            }
            StoreRepo.FindStoresResult.Failure -> showMessage(getString(R.string.registration_store_search_failed))
            null -> Unit
        }
    }

    private fun showMessage(text: String) {
        view?.findViewById<TextView>(R.id.store_search_message)?.let {
            it.text = text
            it.visibility = View.VISIBLE
        }
    }

    override fun getSelectedTaltelinStore(): TaltelinStore? = host.getLastStoreSelection()

    override fun onTaltelinStoreSelected(taltelinStore: TaltelinStore) {
        // Only a store of this banner may be picked; another banner's store is reported through
        // the banner trap and leaves the earlier pick in place.
        if (storesViewModel.isCorrectStoreType(taltelinStore)) {
            storesViewModel.setStoreValidation(true)
        }
    }

    companion object {
        private const val STORE_RESULTS = 10
        private const val ZOOM_RADIUS = "50"
    }
}
