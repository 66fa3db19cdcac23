/*
 * Shows the address book onboarding screen, records that it was seen, and routes the user onward
 * when Continue is tapped. On view creation it flags the welcome as seen through the shared view
 * model, sets the activity title, and fills the banner name into the mailing-address description.
 * The Continue button reads the view model's current address list to decide the next step, so that
 * state must already be loaded by the time the user taps.
 */
package com.taltelin.mobile.addressbook.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.taltelin.mobile.addressbook.R
import com.taltelin.mobile.addressbook.databinding.FragmentAddressBookWelcomeBinding
import com.taltelin.mobile.ui.ViewBindingFragment
import javax.inject.Inject

/**
 * Address Book Welcome Fragment.  Displays an introduction to address book.
 */
public class AddressBookWelcomeFragment :
    ViewBindingFragment<FragmentAddressBookWelcomeBinding>(FragmentAddressBookWelcomeBinding::inflate) {

    /**
     * The activity-scoped viewModel delegate is lazy and reads this factory on first use in
     * onViewCreated, so injection must finish before the view is created.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    // scoped to the activity so it is shared with the other address book screens
    private val viewModel by activityViewModels<AddressBookViewModel> { viewModelFactory }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Mark that we've seen address book onboarding
        viewModel.onAddressBookWelcomeSeen()

        requireActivity().setTitle(R.string.address_book_title)

        // insert the banner name into the mailing address description
        val mailingAddressEntryMessage = getString(R.string.address_book_onboarding_mailing_address_description)
            .replace(
                oldValue = REPLACE_BANNER_NAME,
                newValue = viewModel.bannerDisplayText
            )

        with(binding) {
            addressBookOnboardingMailingAddressDescription.text = mailingAddressEntryMessage

            // The address list is read at tap time, not at view creation, so addresses loaded
            // after the screen appears still count.
            continueButton.setOnClickListener {
                val addresses = viewModel.addressListState.addresses

                // A null list and an empty list both count as no addresses, so the user goes to
                // adding one; with two saved addresses the user goes to the default view instead.
                if (addresses.isNullOrEmpty()) {
                    viewModel.addAddress()
                } else {
                    viewModel.navigateToDefaultView()
                }
            }
        }
    }

    companion object {
        /**
         * replace swaps every occurrence of this token, and leaves the string unchanged if the
         * resource does not contain it.
         */
        private const val REPLACE_BANNER_NAME = "#{banner.name}"
    }
}
