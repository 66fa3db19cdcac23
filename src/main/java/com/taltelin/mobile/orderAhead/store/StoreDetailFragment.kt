/*
 * Shows one store's details and its departments, and offers directions, dialing and a change-store
 * action. onViewCreated reads an optional store from the fragment arguments and passes it to
 * StoreDetailViewModel. The screen then renders whatever that view model publishes through
 * LiveData: the selected store, departments, loader state, errors and navigation events. All
 * observers are bound to viewLifecycleOwner, so they stop when the view is destroyed. The click
 * listeners read the view model's current selectedStore when tapped, so they do nothing until a
 * store has been published.
 */
package com.taltelin.mobile.orderAhead.store

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.taltelin.mobile.R
import com.taltelin.mobile.databinding.FragmentOhStoreDetailBinding
import com.taltelin.mobile.orderAhead.OrderAheadActivity
import com.taltelin.mobile.orderAhead.common.Utils
import com.taltelin.mobile.orderAhead.model.OrderAheadStore
import com.taltelin.mobile.orderAhead.model.StoreDepartment
import com.taltelin.mobile.orderAhead.navigation.OrderAheadNavigatorManager
import com.taltelin.mobile.ui.ViewBindingFragment
import com.taltelin.mobile.util.IntentUtil
import javax.inject.Inject

/**
 * [StoreDetailFragment] shows the details of a store.
 */
class StoreDetailFragment :
    ViewBindingFragment<FragmentOhStoreDetailBinding>(FragmentOhStoreDetailBinding::inflate) {

    companion object {
        const val TAG = "order_ahead_store_detail_fragment"
        const val STORE_ARGUMENT = "order_ahead_store"
    }

    @Inject
    lateinit var navigatorManager: OrderAheadNavigatorManager

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access from the injected factory, so injection must finish before
     * onViewCreated touches viewModel, or the lateinit read throws.
     */
    private val viewModel: StoreDetailViewModel by viewModels {
        viewModelFactory
    }

    private val adapter: StoreDepartmentAdapter by lazy {
        StoreDepartmentAdapter()
    }

    /**
     * @see Fragment.onViewCreated
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(getString(R.string.order_ahead_store_detail_title))

        binding.rvDepartments.adapter = adapter

        observeVieModel()
        // The store may be null when the argument is absent. Null is still passed to the view
        // model, and the button then keeps its layout text.
        val store: OrderAheadStore? = arguments?.getParcelable(STORE_ARGUMENT)
        if (store != null) {
            binding.btnChangeStore.text = getString(R.string.store_detail_btn_order_here)
        }
        viewModel.showStoreDetails(store)
        attachViewListener()
    }

    /**
     * Attaches the click listeners to the views.
     */
    private fun attachViewListener() {
        binding.apply {
            // Setting button Click Listener for Direction
            btnDirections.setOnClickListener {
                // The store is read at click time, so a click before any store is published does
                // nothing.
                viewModel.selectedStore.value?.let {
                    Utils.directionInGoogleMap(
                        requireContext(),
                        it.latitude,
                        it.longitude
                    )
                }
            }

            // Opening map on address Click.
            tvGeneralStoreAddress.setOnClickListener {
                viewModel.selectedStore.value?.let {
                    Utils.directionInGoogleMap(
                        requireContext(),
                        it.latitude,
                        it.longitude
                    )
                }
            }

            // Both phone views dial the same number; a null phone skips the intent.
            incStore.tvPhone.setOnClickListener {
                viewModel.selectedStore.value?.phone?.let {
                    startActivity(
                        IntentUtil.buildIntentForDialingPhoneNumber(
                            true,
                            it
                        )
                    )
                }
            }

            tvGeneralPhoneName.setOnClickListener {
                viewModel.selectedStore.value?.phone?.let {
                    startActivity(
                        IntentUtil.buildIntentForDialingPhoneNumber(
                            true,
                            it
                        )
                    )
                }
            }

            btnChangeStore.setOnClickListener {
                viewModel.changeStore()
            }
        }
    }

    private fun observeVieModel() {
        viewModel.errorMessage.observe(viewLifecycleOwner, {
            Utils.showMessageAlert(requireContext(), message = it)
        })

        // This cast requires the host to be an OrderAheadActivity, or a ClassCastException is
        // thrown.
        viewModel.loader.observe(viewLifecycleOwner, {
            (requireActivity() as OrderAheadActivity).showHideLoader(it)
        })

        viewModel.selectedStore.observe(viewLifecycleOwner, {
            showStoreDetails(it)
        })

        viewModel.departments.observe(viewLifecycleOwner, {
            showDepartment(it)
        })

        // The emitted value is ignored. Every emission opens the store list in fl_container, using
        // the activity's fragment manager.
        viewModel.storeList.observe(viewLifecycleOwner) {
            val frManager = requireActivity().supportFragmentManager
            navigatorManager.navigateToStoreListFragment(
                containerId = R.id.fl_container,
                fragmentManager = frManager
            )
        }

        // The safe cast drops the event when the host does not implement
        // OrderAheadStoreChangeListener.
        viewModel.changeStore.observe(viewLifecycleOwner) {
            // The host activity handles the store change.
            (activity as? OrderAheadStoreChangeListener)?.onStoreChange()
        }
    }

    /**
     * A null list leaves the RecyclerView as it was. showStoreDetails hides the list on every
     * store update, so the list is visible only if departments arrive after the store.
     */
    private fun showDepartment(departments: List<StoreDepartment>?) {
        if (departments != null) {
            adapter.setItems(departments)
            binding.rvDepartments.visibility = View.VISIBLE
        }
    }

    private fun showStoreDetails(store: OrderAheadStore) {
        binding.rvDepartments.visibility = View.GONE
        binding.incStore.tvPickupLocName.text = store.name
        binding.incStore.tvPickupLocName.contentDescription =
            context?.getString(R.string.store_detail_store_content_description, store.name)
        binding.incStore.tvPickupLocAddress.text = store.fullAddress
        binding.incStore.tvPhone.text = store.formattedPhone
        binding.incStore.tvPhone.contentDescription =
            context?.getString(R.string.store_detail_store_phone_content_description, store.phone)
        binding.incStore.tvPickupLocDistance.text =
            context?.getString(R.string.store_list_tv_pickup_loc_distance, store.distance)
        // The text is set regardless of distance, but it is shown only for positive distances: 0.0
        // hides it, 1.5 shows it.
        binding.incStore.tvPickupLocDistance.visibility =
            if (store.distance > 0) View.VISIBLE else View.GONE

        // A null time hides tvTime and leaves its previous text unchanged.
        val openCloseTime = store.getFormattedTime(requireContext())
        openCloseTime?.let {
            binding.incStore.tvTime.text = it
        }
        binding.incStore.tvTime.visibility = openCloseTime?.let { View.VISIBLE } ?: View.GONE

        binding.incStore.ivIcon.setImageResource(R.drawable.kds_icons_sandwich)

        // This second section repeats the name, address and phone, and its address and phone views
        // carry their own click listeners.
        binding.tvGeneralStoreName.text = store.name
        binding.tvGeneralStoreAddress.text = store.fullAddress

        binding.tvGeneralPhoneName.text = store.formattedPhone
        binding.tvGeneralStoreNumber.text = store.number
    }
}
