/*
 * Shows the user's saved addresses in a list and sends each user action (pick, edit, delete, add)
 * to a view model shared with the host activity. The adapter is built in onCreate and calls back
 * through the AdapterHost methods. onViewCreated attaches that adapter to the list and observes
 * three streams. A loading message drives a progress dialog, a save result closes it and shows an
 * error toast on failure, and the address state toggles the list, add button and empty view.
 */
package com.taltelin.mobile.addressbook.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.taltelin.design.components.KdsToast
import com.taltelin.design.components.ToastState
import com.taltelin.mobile.addressbook.R
import com.taltelin.mobile.addressbook.databinding.FragmentAddressListBinding
import com.taltelin.mobile.addressbook.util.AddressBookAdapter
import com.taltelin.mobile.customer.profile.model.AddressEntity
import com.taltelin.mobile.customer.profile.model.toLegacyAddress
import com.taltelin.mobile.productcatalog.productdetails.ui.ItemOffsetDecoration
import com.taltelin.mobile.ui.ViewBindingFragment
import com.taltelin.mobile.ui.dialog.AlertDialogFragment
import com.taltelin.mobile.ui.dialog.ProgressDialogFragment
import com.taltelin.mobile.ui.extensions.resourceIdFromAttribute
import javax.inject.Inject

class AddressBookListFragment : ViewBindingFragment<FragmentAddressListBinding>(
    viewBindingFactory = FragmentAddressListBinding::inflate
), AddressBookAdapter.AdapterHost {

    /**
     * Created in onCreate rather than at declaration because its selecting mode reads the view
     * model's action type, which needs the injected factory.
     */
    private lateinit var addressBookAdapter: AddressBookAdapter

    /**
     * Holds the most recently shown progress dialog so that a later null loading message or a save
     * result can dismiss it.
     */
    private var progressDialog: ProgressDialogFragment? = null

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so this fragment and the activity share one instance along with its
     * action type and address state.
     */
    private val viewModel by activityViewModels<AddressBookViewModel> { viewModelFactory }

    companion object {

        const val TAG = "AddressBookListFragment"

        fun build() = AddressBookListFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Rows act as selectable when the action is SELECT or ADD and as not selectable for any
        // other action type.
        addressBookAdapter = AddressBookAdapter(
            addressAdapterHost = this,
            isAddressSelecting = viewModel.actionType == AddressBookActivity.AddressAction.SELECT ||
                    viewModel.actionType == AddressBookActivity.AddressAction.ADD
        )
    }

    /**
     * Tapping a row asks the view model to refresh that address's last-updated date and passes a
     * wait message that the loading stream can show while this runs.
     */
    override fun onAddressSelected(address: AddressEntity, position: Int) {
        viewModel.updateAddressLastUpdatedDate(
            address = address.toLegacyAddress(),
            updatingProgressMessage = getString(R.string.address_book_please_wait_progress)
        )
    }

    override fun onMenuOptionSelected(view: View, address: AddressEntity, selectable: Boolean) {
        PopupMenu(requireActivity(), view).apply {
            inflate(R.menu.menu_address_options)
            // Delete is hidden for selectable rows, so only non-selectable rows offer it.
            menu.findItem(R.id.menu_delete_address).isVisible = !selectable

            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.menu_edit_address -> viewModel.editAddress(address.toLegacyAddress())
                    // Delete asks for confirmation first, and the address is removed only from the
                    // dialog's positive button.
                    R.id.menu_delete_address -> AlertDialogFragment.alertDialogFragment(
                        getString(R.string.common_delete),
                        getString(R.string.address_book_delete_dialog_message)
                    )
                        .withCancelButton(getString(R.string.common_cancel))
                        .withCancelable(true)
                        .withTitle(getString(R.string.address_entry_delete))
                        .withClickListener(object : AlertDialogFragment.AlertDialogClickListener {

                            override fun onClick(dialogId: Int, which: Int) {
                                // Cancelling or dismissing the dialog leaves the address
                                // untouched.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    viewModel.deleteExistingAddress(
                                        address.toLegacyAddress(),
                                        getString(R.string.address_book_deleting_progress),
                                        getString(R.string.error_updating_personal_info))
                                }
                            }
                        }, 0)
                        .build()
                        .showIn(requireActivity())
                }
                // Returning true marks every menu click as handled, including items other than
                // edit and delete.
                true
            }

            show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.setTitle(R.string.address_book_title)

        with(binding.recycler) {
            adapter = addressBookAdapter
            addItemDecoration(
                ItemOffsetDecoration(
                    requireContext(),
                    requireContext().resourceIdFromAttribute(R.attr.space_8)
                )
            )
        }

        // A non-null message means work is in progress and null means it ended. For example,
        // posting the deleting message opens a dialog with that text, and a later null closes it.
        viewModel.loadingState.observe(viewLifecycleOwner, Observer<String?> {
            if (it != null) {
                showProgressDialogFragment(it)
            } else {
                hideProgressDialogFragment()
            }
        })

        // Every result closes the progress dialog, but only Failure also shows the error toast, so
        // success is silent here.
        viewModel.saveResultEvents.observe(viewLifecycleOwner, Observer<AddressBookViewModel.SaveResult?> {
            hideProgressDialogFragment()

            if (it is AddressBookViewModel.SaveResult.Failure) {
                KdsToast(this, view, 0)
                    .show(
                        title = "",
                        message = getString(R.string.error_updating_personal_info),
                        state = ToastState.ERROR
                    )
            }
        })

        viewModel.addressState.observe(viewLifecycleOwner, Observer<AddressBookViewModel.AddressState> {
            val state = it
            binding.apply {
                // All three visibilities depend on the same emptiness check. With at least one
                // address, the list and add button show and the empty view hides; with none, only
                // the empty view shows.
                recycler.visibility =
                    if (state.addresses.isNotEmpty()) View.VISIBLE else View.GONE
                addNewAddressButton.visibility =
                    if (state.addresses.isNotEmpty()) View.VISIBLE else View.GONE
                emptyView.visibility =
                    if (state.addresses.isNotEmpty()) View.GONE else View.VISIBLE
            }

            addressBookAdapter.setAddresses(state.addresses)
        })

        binding.addNewAddressButton.setOnClickListener {
            viewModel.addAddress()
        }
        // The empty view carries its own add button, so adding stays reachable while the main
        // button is hidden.
        binding.addNewAddressButtonEmptyView.setOnClickListener {
            viewModel.addAddress()
        }
    }

    private fun showProgressDialogFragment(progressText: String) {
        // Each call builds a fresh dialog and replaces the stored reference.
        progressDialog = ProgressDialogFragment.buildProgressDialogFragment(progressText, true)
        progressDialog?.show(requireActivity().supportFragmentManager, "ProgressDialog")
    }

    private fun hideProgressDialogFragment() {
        progressDialog?.dialog?.isShowing
        // Does nothing when no dialog was ever shown or when the fragment has no dialog attached.
        progressDialog?.dialog?.dismiss()
    }
}
