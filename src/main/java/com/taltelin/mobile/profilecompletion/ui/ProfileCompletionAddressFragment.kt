/*
 * Collects a postal address in a profile-completion step, checks the required fields locally, then
 * hands the address to an activity-scoped ProfileCompletionViewModel for server validation and
 * saving. There are two entry paths. The save button goes through validateAddress and answers on
 * validateAddressEvents. The continue button, shown only when hideStoreBasedFeatures is true,
 * answers on validateAddressForModalityEvents. Either path may show a "did you mean" dialog with a
 * corrected address before saving. Form contents are pushed to the view model on every pause and
 * restored from retainedAddressLiveData, and field edits refresh the screen-reader content
 * descriptions.
 */
package com.taltelin.mobile.profilecompletion.ui

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.taltelin.design.components.ToastState
import com.taltelin.design.util.KdsInputFilterType
import com.taltelin.mobile.addressbook.ui.AddressBookViewModel
import com.taltelin.mobile.components.AccessibleAlertDialog
import com.taltelin.mobile.components.AfterTextChanged
import com.taltelin.mobile.profilecompletion.R
import com.taltelin.mobile.profilecompletion.databinding.FragmentProfileCompletionAddressBinding
import com.taltelin.mobile.store.model.Address
import com.taltelin.mobile.store.model.GpsCoordinates
import com.taltelin.mobile.store.utils.AddressUtils
import com.taltelin.mobile.ui.KdsToastData
import com.taltelin.mobile.ui.ViewBindingFragment
import com.taltelin.mobile.ui.util.ListenerUtils.setSafeOnClickListener
import com.taltelin.mobile.util.SoftKeyboard
import com.taltelin.mobile.util.app.StateSpinnerUtil
import com.taltelin.mobile.validation.ZipCodeString
import javax.inject.Inject

/**
 * The binding comes from ViewBindingFragment through the generated inflate function, so binding is
 * only usable between view creation and view destruction.
 */
public class ProfileCompletionAddressFragment :
    ViewBindingFragment<FragmentProfileCompletionAddressBinding>(
        FragmentProfileCompletionAddressBinding::inflate
    ) {
    companion object {
        /**
         * Passed as a custom KDS input filter to all four text fields: ASCII letters, space,
         * digits and the listed punctuation only, so accented letters are not in the list.
         */
        private const val ALLOWED_CHARACTERS =
            "abcdefghijklmnopqrstuvwxyz ABCDEFGHIJKLMNOPQRSTUVWXYZ,.?/1234567890!@#\$%&*|(){}[]:;\'`~-_=+"
        /**
         * A placeholder token inside the mailing_address_description string, replaced with the
         * banner name in setView.
         */
        private const val REPLACE_BANNER_NAME = "#{banner.name}"
    }

    /**
     * Must be injected before viewModel is first read, because the activityViewModels delegate
     * calls this factory lazily on first access.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so the retained address, loading state and hideStoreBasedFeatures
     * flag are shared with every fragment of the same activity.
     */
    internal val viewModel by activityViewModels<ProfileCompletionViewModel> { viewModelFactory }

    /**
     * Flipped by the learn-more button, and drives the visibility of mailingAddressDesc.
     */
    internal var isShowingLearnMoreDesc = false

    private var correctedAddress: Address? = null

    /**
     * One watcher instance is registered on all four text fields, so any keystroke recomputes the
     * descriptions of every field, not just the edited one.
     */
    private val textWatcher = AfterTextChanged {
        // setting accessibility text with entered text
        setAccessibilityText()
    }

    /**
     * Only reacts when focus leaves the city or zip field. It sets the message when the field is
     * blank but never clears it; clearing happens in showAddressFieldErrorMessages when a button
     * is pressed.
     */
    private val focusChangeListener = View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
        if (!hasFocus) {
            when (view) {
                binding.addressEntryCity -> {
                    // we're losing focus from city. do we have valid value there?
                    if (binding.addressEntryCity.text.isBlank()) {
                        binding.addressEntryCity.showValidationMessage(true)
                    }
                }
                binding.addressEntryZipcode -> {
                    // we're losing focus from zip. do we have valid value there?
                    if (binding.addressEntryZipcode.text.isBlank()) {
                        binding.addressEntryZipcode.showValidationMessage(true)
                    }
                }
            }
        }
    }

    /**
     * Builds a new Address from the widgets on every call, so callers always get the latest input.
     * City and zip are trimmed, while the two street lines are not. State and country both come
     * from the same spinner position, so one selection fixes both. Id, notes and location start
     * null; the validation observers fill location afterwards.
     */
    private fun getCurrentAddress(): Address {
        return Address.Builder()
            .apply {
                setStreetAddress(binding.addressEntryAddressOne.text)
                setAddressLine2(binding.addressEntryAddressTwo.text)
                setCity(binding.addressEntryCity.text.trim())
                setState(
                    StateSpinnerUtil.getSelectedStateOrProvinceAbbreviation(
                        requireContext(),
                        binding.addressEntryStateOrProvince.selectedItemPosition
                    )
                )
                setCountryCode(
                    StateSpinnerUtil.getCountryFromIndex(
                        requireContext(),
                        binding.addressEntryStateOrProvince.selectedItemPosition
                    )
                )
                setNotes(null)
                setPostalCode(binding.addressEntryZipcode.text.trim())
                // Switch on gives HOME and off gives DELIVERY; the restore observer maps the type
                // back to the switch the same way.
                setAddressType(
                    if (binding.addressEntryMailingAddressSwitch.isChecked) {
                        Address.Type.HOME
                    } else {
                        Address.Type.DELIVERY
                    }
                )
                setAddressId(null)
                setLocation(null)
            }.build()
    }

    /**
     * setView runs before setListeners, so its isChecked change on the mailing switch fires no
     * listener. setAccessibilityText seeds descriptions for the initial values, and observeAll
     * runs last, so restoring a retained address fires the text watchers already attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setView()
        setListeners()
        setupTextWatchers()
        setupLanguageFilters()
        setAccessibilityText()
        observeAll()
    }

    /**
     * Saving on every pause lets retainedAddressLiveData refill the form when the view is
     * recreated, for example after rotation.
     */
    override fun onPause() {
        super.onPause()
        viewModel.retainCurrentAddress(getCurrentAddress())
    }

    @Suppress("LongMethod")
    private fun observeAll() {
        // A null address leaves the form as it is. Line two is only set when non-null, so a null
        // value does not wipe text already in that field. The state is restored by finding the
        // spinner index of its abbreviation.
        viewModel.retainedAddressLiveData.observe(viewLifecycleOwner) { address ->
            address?.let {
                with(binding) {
                    addressEntryAddressOne.setText(it.streetAddress)
                    it.addressLine2?.let { line2 -> addressEntryAddressTwo.setText(line2) }
                    addressEntryCity.setText(it.city)
                    addressEntryStateOrProvince.setSelection(
                        StateSpinnerUtil.getStateIndexByAbbreviation(context, it.state)
                    )
                    addressEntryZipcode.setText(it.postalCode)
                    addressEntryMailingAddressSwitch.isChecked =
                        it.addressType == Address.Type.HOME
                }
            }
        }

        viewModel.validateAddressEvents.observe(
            viewLifecycleOwner
        ) {
            // A null event already makes the safe-call chain null, so isNullOrEmpty catches it
            // first. The null and empty cases both save the user's own input unchanged, with no
            // dialog.
            if (it?.addressValidationData?.address?.addressLines.isNullOrEmpty() ||
                it == null
            ) {
                viewModel.addNewAddress(
                    address = getCurrentAddress(),
                    errorMessage = getString(R.string.error_updating_personal_info),
                    loadingMessage = getString(R.string.profile_completion_saving_progress)
                )
            } else {
                // The suggestion keeps line two and the address type from the form but takes
                // street, city, state, zip and coordinates from the validation response. Latitude
                // and longitude are turned into strings for GpsCoordinates.
                val address = getCurrentAddress()
                address.streetAddress = viewModel.getStreetAddress(it.addressValidationData.address)
                address.city = it.addressValidationData.address.cityTown
                address.state = it.addressValidationData.address.stateProvince
                address.postalCode = it.addressValidationData.address.postalCode
                address.location =
                    GpsCoordinates(
                        it.addressValidationData.location.lat.toString(),
                        it.addressValidationData.location.lng.toString()
                    )
                showValidationDialog(address)
            }
        }

        // Three outcomes. If not validated, an error toast is shown and nothing is saved. If
        // validated and corrected, the dialog is shown with the eligibility flag. If validated and
        // not corrected, the form address is saved directly with that flag.
        viewModel.validateAddressForModalityEvents.observe(
            viewLifecycleOwner
        ) {
            if (it.validated) {
                if (it.corrected) {
                    val address = getCurrentAddress()
                    address.streetAddress = viewModel.getStreetAddress(it.locationData.address)
                    address.city = it.locationData.address.cityTown
                    address.state = it.locationData.address.stateProvince
                    address.postalCode = it.locationData.address.postalCode
                    address.location =
                        GpsCoordinates(
                            it.locationData.location.lat.toString(),
                            it.locationData.location.lng.toString()
                        )
                    showValidationDialog(address, it.isEligible)
                } else {
                    saveAddressToPreference(getCurrentAddress(), it.isEligible)
                }
            } else {
                viewModel.showKdsToast(
                    KdsToastData(
                        ToastState.ERROR,
                        getString(R.string.delivery_not_available_store_not_available_pickup_not_available)
                    )
                )
            }
        }

        // Null means no operation is running and hides the progress dialog; any other value is
        // passed to the progress dialog as is.
        viewModel.loadingState.observe(viewLifecycleOwner) {
            when (it) {
                null -> viewModel.hideProgressDialog()
                else -> viewModel.showProgressDialog(loadingState = it)
            }
        }
        // Success shows a toast only while the fragment still has a view, but analytics and
        // navigation to the all-set step run either way. A failure shows its own message, and any
        // other result is ignored.
        viewModel.saveResultEvents.observe(
            viewLifecycleOwner
        ) { result ->
            when (result) {
                AddressBookViewModel.SaveResult.Success -> {
                    view?.let {
                        viewModel.showKdsToast(
                            KdsToastData(
                                ToastState.SUCCESS,
                                getString(R.string.address_updated_success_message),
                                ""
                            )
                        )
                    }
                    viewModel.sendSuccessFlowAnalytics()
                    viewModel.loadAllSetFragment()
                }
                is AddressBookViewModel.SaveResult.Failure -> {
                    view?.let { viewModel.showKdsToast(KdsToastData(ToastState.ERROR, result.message, "")) }
                }
                else -> {
                    // DO Nothing
                }
            }
        }
    }

    /**
     * Shows validation dialog prompt to the user
     * @param newAddress that needs to be showed in the dialog prompt
     */
    private fun showValidationDialog(
        newAddress: Address,
        inDeliveryZone: Boolean? = null
    ) {
        // The message is the formatted address, and the ariaDescription is a spoken version passed
        // alongside it, so screen readers read the address differently from the visible text.
        val title = getString(R.string.address_is_invalid_did_you_mean)
        val message = AddressUtils.formattedAddressString(newAddress)
        val ariaDescription = AddressUtils.getAddressAccessibilityTextFromAddress(newAddress)

        // When hideStoreBasedFeatures is true, the buttons only act if inDeliveryZone is non-null.
        // The validateAddressEvents path calls this without that argument, so on that path only
        // the addNewAddress branches save.
        AccessibleAlertDialog(
            AlertDialog
                .Builder(requireContext())
                .setTitle(title)
                .setPositiveButton(R.string.invalid_address_accept_substitute) { _, _ ->
                    if (viewModel.hideStoreBasedFeatures) {
                        inDeliveryZone?.let {
                            saveAddressToPreference(
                                newAddress,
                                it
                            )
                        }
                    } else {
                        // Accepting saves the suggested address, with its response coordinates,
                        // through the normal add-address flow.
                        viewModel.addNewAddress(
                            address = newAddress,
                            errorMessage = getString(R.string.error_updating_personal_info),
                            loadingMessage = getString(R.string.profile_completion_saving_progress)
                        )
                    }
                }
                .setNegativeButton(R.string.invalid_address_deny_substitute) { _, _ ->
                    if (viewModel.hideStoreBasedFeatures) {
                        inDeliveryZone?.let {
                            saveAddressToPreference(
                                getCurrentAddress(),
                                it
                            )
                        }
                    } else {
                        // Declining rebuilds the address from the form, so the address the user
                        // typed is saved instead of the suggestion.
                        viewModel.addNewAddress(
                            address = getCurrentAddress(),
                            errorMessage = getString(R.string.error_updating_personal_info),
                            loadingMessage = getString(R.string.profile_completion_saving_progress)
                        )
                    }
                }
        )
            .setMessage(message, ariaDescription)
            .show()
    }

    /**
     * Stores the address and its eligibility flag in the view model, then calls the view model's
     * confirmation-fragment loader. Unlike addNewAddress, no save-result event is involved here.
     */
    private fun saveAddressToPreference(address: Address, inDeliveryZone: Boolean) {
        viewModel.saveAddressToPreference(address, inDeliveryZone)
        viewModel.loadOcadoConfirmationFragment()
    }

    /**
     * The banner name is substituted into the description before it is used as both text and
     * contentDescription, so screen readers read the same final wording.
     */
    private fun setView() {
        val mailAddressTitle = (
            getString(R.string.mailing_address_description)
                .replace(REPLACE_BANNER_NAME, viewModel.getBannerName())
            )
        binding.profileCompletionBannerLogo.setImageResource(viewModel.getBannerLogo())
        binding.mailingAddressDesc.text = mailAddressTitle
        binding.mailingAddressDesc.contentDescription = mailAddressTitle

        // hideStoreBasedFeatures swaps the whole button set: step number, close, image, skip and
        // save are shown only when it is false, and the continue button only when it is true.
        binding.stepNumber.isVisible = !viewModel.hideStoreBasedFeatures
        binding.buttonClose.isVisible = !viewModel.hideStoreBasedFeatures
        binding.enterYourAddressImage.isVisible = !viewModel.hideStoreBasedFeatures
        binding.skipThisStepButton.isVisible = !viewModel.hideStoreBasedFeatures
        binding.addressEntrySaveButton.isVisible = !viewModel.hideStoreBasedFeatures
        binding.ocadoAddressEntryContinueButton.isVisible = viewModel.hideStoreBasedFeatures
        // On the hideStoreBasedFeatures path the switch starts checked, so the address type
        // defaults to HOME unless a restored address changes it.
        binding.addressEntryMailingAddressSwitch.isChecked = viewModel.hideStoreBasedFeatures
        if (viewModel.hideStoreBasedFeatures) {
            binding.bodyText1.text = getString(R.string.address_fragment_service_area_text)
        }
    }

    private fun setListeners() {
        binding.addressEntryCity.setOnFocusChangeListener(focusChangeListener)
        binding.addressEntryZipcode.setOnFocusChangeListener(focusChangeListener)

        // Server validation only starts when every required field passes locally; its answer
        // arrives on validateAddressEvents. The keyboard is hidden on both outcomes.
        binding.addressEntrySaveButton.setOnClickListener {
            if (validateAddressFields()) {
                viewModel.validateAddress(
                    getCurrentAddress(),
                    getString(R.string.profile_completion_saving_progress)
                )
            } else {
                showAddressFieldErrorMessages()
            }
            SoftKeyboard.hide(it)
        }

        binding.skipThisStepButton.setOnClickListener {
            // Records the skip with the label "skip this step" and step number 2, then jumps
            // straight to the all-set step without saving.
            viewModel.sendEndFlowAnalytics("skip this step", 2)
            viewModel.loadAllSetFragment()
        }
        binding.learnMoreButton.setOnClickListener {
            // toggle the expanded description and move accessibility focus onto it
            isShowingLearnMoreDesc = !isShowingLearnMoreDesc
            binding.mailingAddressDesc.isVisible = isShowingLearnMoreDesc
            if (isShowingLearnMoreDesc) {
                setAccessibilityToExpandedTextAfterMoreButtonClick(binding.mailingAddressDesc)
            }
        }
        binding.buttonClose.setOnClickListener { viewModel.showConfirmSkipDialog() }
        val mailingAddressSwitch = binding.addressEntryMailingAddressSwitch
        mailingAddressSwitch.setOnCheckedChangeListener { _, _ ->
            SoftKeyboard.hide(mailingAddressSwitch)
            setAccessibilityText()
        }
        binding.addressEntryStateOrProvince.setOnItemSelectedListener(
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    setAccessibilityText()
                    SoftKeyboard.hide(binding.addressEntryStateOrProvince)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
        )
        // Unlike the save button, this refreshes the field errors on every press before
        // validating, so the messages on fields that are now valid are cleared too. The result
        // arrives on validateAddressForModalityEvents.
        binding.ocadoAddressEntryContinueButton.setSafeOnClickListener {
            showAddressFieldErrorMessages()
            if (validateAddressFields()) {
                viewModel.validateAddressForOcado(
                    getCurrentAddress(),
                    getString(R.string.profile_completion_saving_progress),
                    getString(R.string.error_address_validation_failed)
                )
            }
            SoftKeyboard.hide(it)
        }
    }

    /**
     * Sends an accessibility-focus event, then makes the view focusable and requests focus, so the
     * screen reader moves onto the newly shown description.
     */
    internal fun setAccessibilityToExpandedTextAfterMoreButtonClick(view: View) {
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
    }

    private fun setupTextWatchers() {
        binding.addressEntryAddressOne.addTextChangedListener(textWatcher)
        binding.addressEntryAddressTwo.addTextChangedListener(textWatcher)
        binding.addressEntryCity.addTextChangedListener(textWatcher)
        binding.addressEntryZipcode.addTextChangedListener(textWatcher)
    }

    /**
     * A single filter list instance is shared by all four text fields.
     */
    private fun setupLanguageFilters() {
        val kdsFilterList =
            mutableListOf(KdsInputFilterType.CustomFilter(allowedCharacter = ALLOWED_CHARACTERS))
        binding.addressEntryAddressOne.setKdsInputFilter(kdsFilterList)
        binding.addressEntryAddressTwo.setKdsInputFilter(kdsFilterList)
        binding.addressEntryCity.setKdsInputFilter(kdsFilterList)
        binding.addressEntryZipcode.setKdsInputFilter(kdsFilterList)
    }

    /**
     * Descriptions are rebuilt from current values. Line two gets null when empty, so nothing is
     * read for a blank optional field, while the required fields always get a description even
     * when blank. The spinner text comes from selectedItem.toString().
     */
    private fun setAccessibilityText() {
        // set accessibility text with the selected value for each element
        binding.addressEntryAddressOne.contentDescription =
            AddressUtils.getAddressAccessibilityTextFromString(binding.addressEntryAddressOne.text)
        binding.addressEntryAddressTwo.contentDescription = if (binding.addressEntryAddressTwo.text.isNotEmpty()) {
            AddressUtils.getAddressAccessibilityTextFromString(binding.addressEntryAddressTwo.text)
        } else {
            null
        }
        binding.addressEntryCity.contentDescription =
            AddressUtils.getAddressAccessibilityTextFromString(binding.addressEntryCity.text)
        binding.addressEntryStateOrProvince.contentDescription =
            AddressUtils.getAddressAccessibilityTextFromString(
                binding.addressEntryStateOrProvince.selectedItem
                    .toString()
            )
        binding.addressEntryZipcode.contentDescription =
            AddressUtils.getAddressAccessibilityTextFromString(binding.addressEntryZipcode.text)
    }

    /**
     * Street, city and state must be non-blank, and the zip must pass ZipCodeString for the
     * country derived from the spinner. The same zip text can therefore pass for one spinner
     * selection and fail for another.
     */
    private fun validateAddressFields(): Boolean {
        val address = getCurrentAddress()
        val isValid = address.streetAddress.isNotBlank() &&
            address.city.isNotBlank() &&
            address.state.isNotBlank() &&
            ZipCodeString(address.postalCode).isValidZip(address.countryCode)
        return isValid
    }

    /**
     * Shows error messages for the required address fields that are not valid.
     */
    private fun showAddressFieldErrorMessages() {
        // Each flag is set to the current state, so this both shows and clears messages. A blank
        // state is also announced aloud, because a spinner error may not be read otherwise.
        val address = getCurrentAddress()
        binding.addressEntryAddressOne.showValidationMessage(invalid = address.streetAddress.isBlank())
        binding.addressEntryCity.showValidationMessage(invalid = address.city.isBlank())
        binding.addressEntryStateOrProvince.showValidationMessage(invalid = address.state.isBlank())
        if (address.state.isBlank()) {
            binding.addressEntryStateOrProvince.announceForAccessibility(
                getString(R.string.invalid_state_province)
            )
        }
        binding.addressEntryZipcode.showValidationMessage(
            invalid = !ZipCodeString(address.postalCode).isValidZip(
                address.countryCode
            )
        )
    }
}
