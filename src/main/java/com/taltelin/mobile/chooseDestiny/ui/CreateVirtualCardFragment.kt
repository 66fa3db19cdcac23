/*
 * Collects an alternate ID, first and last name and consent toggles to create a virtual loyalty
 * card, working against a ChooseDestinyViewModel shared with the hosting activity. On view
 * creation it builds the linked legal text and wires the listeners. It then observes the active
 * profile, to prefill the names and show the home address, and the card-creation result, to move
 * to another screen or show an error. The create button starts disabled and only the consent
 * toggles enable it; a tap still runs form validation. Fred Meyer users without a home address get
 * a one-time mailing address prompt before the request is sent, and typed names go back to the
 * view model in onPause.
 */
package com.taltelin.mobile.chooseDestiny.ui

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.taltelin.design.components.ValidationMessageState
import com.taltelin.design.extensions.disable
import com.taltelin.design.extensions.setEnabledState
import com.taltelin.design.extensions.visible
import com.taltelin.mobile.chooseDestiny.R
import com.taltelin.mobile.chooseDestiny.databinding.CreateVirtualCardFragmentBinding
import com.taltelin.mobile.chooseDestiny.domain.ChooseDestinyView
import com.taltelin.mobile.chooseDestiny.validation.LoyaltyValidatorString
import com.taltelin.mobile.components.TextWatcherAdapter
import com.taltelin.mobile.customer.profile.model.AddressEntity
import com.taltelin.mobile.loyalty.service.LoyaltyServiceManager
import com.taltelin.mobile.store.model.Address
import com.taltelin.mobile.ui.ViewBindingFragment
import com.taltelin.mobile.ui.util.GUIUtil
import com.taltelin.mobile.util.CustomTabsURLSpan
import javax.inject.Inject

class CreateVirtualCardFragment : ViewBindingFragment<CreateVirtualCardFragmentBinding>(CreateVirtualCardFragmentBinding::inflate) {
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the activity, so the same instance serves the other ChooseDestinyView screens this
     * fragment switches to, and names saved in onPause are still there when the fragment returns.
     */
    private val viewModel: ChooseDestinyViewModel by activityViewModels { viewModelFactory }

    /**
     * Filled from the observed profile; while it stays null, onCreateCardClick may show the Fred
     * Meyer mailing address prompt.
     */
    var homeAddress: AddressEntity? = null

    /**
     * Indicates whether the Fred Meyer mailing address info prompt has already been shown or not
     */
    private var hasIssuedWarning = false

    /**
     * Listeners are attached after initView has disabled the button, and observers come last so
     * profile data lands on views that are already set up.
     */
    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)
        initView()
        setListeners()
        observeAll()
    }

    private fun initView() {
        var headerText = getString(R.string.create_virtual_card_top_text)
        // The view model swaps the banner-specific card name into the header template.
        headerText = viewModel.replaceBannerCardName(headerText)
        binding.virtualCardInfoText.text = headerText

        initCCPAConsent()

        val termAndConditionsText = getString(R.string.terms_and_conditions)
        val termsAndPrivacyHeader = getString(R.string.privacy_policy)
        val registerAccountCreationText = getString(
            R.string.registration_terms_and_privacy_text,
            viewModel.getBannerDisplayText(),
            termAndConditionsText,
            termsAndPrivacyHeader
        )
        // indexOf finds the first occurrence of each label in the formatted sentence, and each
        // span covers exactly that label's length; a 20-character label found at index 30 becomes
        // a link over characters 30 to 50.
        val startIndexOfTerm = registerAccountCreationText.indexOf(termAndConditionsText)
        val startIndexOfPP = registerAccountCreationText.indexOf(termsAndPrivacyHeader)
        val creationTextSpannableString = SpannableStringBuilder(registerAccountCreationText)

        creationTextSpannableString.setSpan(
            CustomTabsURLSpan(getString(R.string.url_terms_and_conditions)),
            startIndexOfTerm,
            startIndexOfTerm + termAndConditionsText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        creationTextSpannableString.setSpan(
            CustomTabsURLSpan(viewModel.getBannerPrivacyPolicyUrl()),
            startIndexOfPP,
            startIndexOfPP + termsAndPrivacyHeader.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.createVirtualCardTermsText.text = creationTextSpannableString
        // Without LinkMovementMethod the spans would still be drawn but taps on them would do
        // nothing.
        binding.createVirtualCardTermsText.movementMethod = LinkMovementMethod()
        binding.createCardAltId.setImeOptions(EditorInfo.IME_ACTION_DONE)
        // Stays disabled until a change on a consent toggle calls
        // setCreateAccountButtonAvailability.
        binding.createVirtualCardButton.disable()
    }

    /**
     * When the view model reports that no CCPA consent is needed, none of the CCPA views are
     * filled or shown here.
     */
    private fun initCCPAConsent() {
        if (viewModel.showLoyaltyCCPAConsent()) {
            binding.loyaltyCcpaChooseDestinyConsent.visible()
            val ccpaText = getString(R.string.create_virtual_card_ccpa_header, viewModel.getBannerDisplayText(), getString(R.string.consent_form))
            val ccpaClickableText = getString(R.string.create_virtual_card_ccpa_header)
            // The index is the position of the first placeholder in the unformatted template, and
            // the span below runs from that position to the end of the formatted text.
            val indexStart = ccpaClickableText.indexOf(STRING_INDEX)
            val ccpaSpannableString = SpannableStringBuilder(ccpaText)
            ccpaSpannableString.setSpan(
                CustomTabsURLSpan(viewModel.getCcpaConsentFormUrl()),
                indexStart,
                ccpaText.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.loyaltyCcpaHeader.text = ccpaSpannableString
            binding.loyaltyCcpaHeader.movementMethod = LinkMovementMethod()

            val startIndexOfTerm = getString(R.string.privacy_policy)
            val registerPPText = getString(R.string.registration_loyalty_text, viewModel.getBannerDisplayText(), startIndexOfTerm)
            // Same labelling approach as initView: the privacy policy label is located in the
            // formatted sentence and linked over its own length.
            val startIndexOfPP = registerPPText.indexOf(startIndexOfTerm)
            val ppSpannableString = SpannableStringBuilder(registerPPText)

            ppSpannableString.setSpan(
                CustomTabsURLSpan(viewModel.getBannerPrivacyPolicyUrl()),
                startIndexOfPP,
                startIndexOfPP + startIndexOfTerm.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.loyaltyCcpaExpandedText.text = ppSpannableString
            binding.loyaltyCcpaExpandedText.movementMethod = LinkMovementMethod()
        }
    }

    private fun observeAll() {
        // A null profile is ignored, so the fields and address views keep whatever they already
        // show.
        viewModel.activeProfile.observe(viewLifecycleOwner) { profile ->
            if (profile != null) {
                // prepopulate create card fields with data from the active profile if it hasn't already been set
                binding.createCardFirstName.setText(viewModel.firstNameMutableLiveData.value ?: profile.firstName ?: EMPTY_STRING)
                binding.createCardLastName.setText(viewModel.lastNameMutableLiveData.value ?: profile.lastName ?: EMPTY_STRING)

                // display the home address if available
                homeAddress = profile.homeAddress
                // With an address, the address card is shown and the add-address prompt is hidden,
                // and the reverse without one; the label appears only when non-empty and the type
                // badge only for HOME addresses.
                homeAddress?.let { address ->
                    binding.noAddressView.visibility = View.GONE
                    binding.createCardAddressSubhead.visibility = View.GONE
                    binding.createVirtualCardAddressCard.visibility = View.VISIBLE
                    binding.createVirtualCardAddressText.text = address.formattedAddress()
                    binding.createVirtualCardAddressText.contentDescription = address.addressAccessibilityText()
                    if (address.label?.isNotEmpty() == true) {
                        binding.createVirtualCardAddressLabel.visibility = View.VISIBLE
                        binding.createVirtualCardAddressLabel.text = address.label
                    }
                    if (address.resolvedAddressType == Address.Type.HOME) {
                        binding.createVirtualCardAddressType.visibility = View.VISIBLE
                    } else {
                        binding.createVirtualCardAddressType.visibility = View.GONE
                    }
                } ?: run {
                    binding.createVirtualCardAddressCard.visibility = View.GONE
                    binding.noAddressView.visibility = View.VISIBLE
                    binding.createCardAddressSubhead.visibility = View.VISIBLE
                }
            }
        }

        viewModel.updateCardResultLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                // if the card number was populated, the card was successfully added to the profile
                is LoyaltyServiceManager.UpdateCardResult.Success -> {
                    // A Success without a card number is still treated as a failure and shows the
                    // generic error dialog.
                    if (result.cardNumber.isNullOrEmpty()) {
                        LoyaltyLinkErrorFragment.buildFragment(UNKNOWN_ERROR_MESSAGE)
                            .show(requireActivity().supportFragmentManager, "ALERT_DIALOG")
                    } else {
                        // CCPA consent is recorded only after a real card number has come back.
                        if (viewModel.showLoyaltyCCPAConsent()) {
                            viewModel.setLoyaltyCCPAConsentTos()
                        }
                        viewModel.sendAddVirtualCardScenario()
                        viewModel.switchScreen(ChooseDestinyView.Success(true))
                    }
                }
                is LoyaltyServiceManager.UpdateCardResult.Failure -> {
                    // Plain substring match: a message containing "5 times" leads to the
                    // max-attempts screen, and any other failure is shown on the alt ID field as a
                    // wrong-ID error.
                    if (result.errorMessage.contains(MAX_LINK_CARD_ATTEMPTS)) {
                        viewModel.switchScreen(ChooseDestinyView.FailedMaxAttempts)
                    } else {
                        showAltIdValidation(
                            setStateToError = true,
                            validationMessageState = ValidationMessageState.ERROR,
                            messageLabelId = R.string.create_virtual_card_wrong_alt_id_error
                        )
                    }
                }
            }
        }
    }

    private fun setListeners() {
        binding.createVirtualCardButton.setOnClickListener {
            // Validation runs on every tap, even though the toggles already gate whether the
            // button is enabled.
            if (isFormValid()) onCreateCardClick()
        }

        // clicking on the address card opens the address screen
        binding.createVirtualCardAddressCard.setOnClickListener {
            // The keyboard is hidden before switching so it does not stay open over the address
            // screen.
            GUIUtil.hideSoftKeyboard(binding.createCardAltId)
            viewModel.switchScreen(ChooseDestinyView.Address)
        }

        binding.seeMoreLoyaltyCcpaButton.setOnClickListener {
            // Expanding only raises maxLines and hides the button; nothing here collapses the text
            // again.
            binding.loyaltyCcpaExpandedText.maxLines = EXPANDED_MAX_LINES
            binding.seeMoreLoyaltyCcpaButton.visibility = View.GONE
        }

        binding.loyaltyCcpaToggle.setOnCheckedChangeListener { _, _ -> setCreateAccountButtonAvailability() }

        binding.noAddressView.setOnClickListener {
            GUIUtil.hideSoftKeyboard(binding.createCardAltId)
            // shown when the profile has no home address
            viewModel.switchScreen(ChooseDestinyView.AddressListView)
        }

        binding.createVirtualCardTermsToggle.setOnCheckedChangeListener { _, _ -> setCreateAccountButtonAvailability() }

        binding.createCardAltId.onFocusChangedListener(altIdOnFocusChangedListener)
        binding.createCardAltId.addTextChangedListener(altIdTextWatcher)
        binding.createCardAltId.setOnEditorActionListener(altIdOnEditorActionListener)
    }

    /**
     * With CCPA consent shown, both toggles must be checked; otherwise the terms toggle alone
     * decides.
     */
    private fun setCreateAccountButtonAvailability() {
        if (viewModel.showLoyaltyCCPAConsent()) {
            binding.createVirtualCardButton.setEnabledState(binding.loyaltyCcpaToggle.isChecked && binding.createVirtualCardTermsToggle.isChecked)
        } else {
            binding.createVirtualCardButton.setEnabledState(binding.createVirtualCardTermsToggle.isChecked)
        }
    }

    /**
     * setStateToError controls the red background apart from the message state, so an INFO hint
     * can appear without error styling.
     */
    private fun showAltIdValidation(
        setStateToError: Boolean,
        validationMessageState: ValidationMessageState,
        messageLabelId: Int
    ) {
        with(binding.createCardAltId) {
            setBackgroundStateToError(setStateToError)
            setMessageState(validationMessageState)
            setMessageLabel(getString(messageLabelId))
            showValidationMessage(true)
        }
    }

    private fun hideAltIdValidation() {
        with(binding.createCardAltId) {
            setBackgroundStateToError(false)
            showValidationMessage(false)
        }
    }

    /**
     * Shows the mailing address info alert; cancelling it or confirming it
     * marks the warning as issued.
     */
    private fun displayFredMeyerAddressAlert() {
        // Both cancelling and tapping OK set the flag but do not create the card; the user must
        // tap create again to continue.
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(this.getString(R.string.registration_mailing_address_info))
            .setCancelable(true)
            .setOnCancelListener { hasIssuedWarning = true }
            .setCancelable(true)
            .setNegativeButton(R.string.common_ok) { _, _ ->
                hasIssuedWarning = true
            }
        builder.create().show()
    }

    /**
     * Save any values the user entered before pausing the fragment
     */
    override fun onPause() {
        super.onPause()
        // Trimmed values stored here take precedence over the profile names when the profile
        // observer fills the fields.
        viewModel.updateFirstName(binding.createCardFirstName.text.trim().toString())
        viewModel.updateLastName(binding.createCardLastName.text.trim().toString())
    }

    /**
     * Each name field validates itself; the alt ID is flagged only when it is non-empty and fails
     * LoyaltyValidatorString, so an empty alt ID passes this check.
     */
    private fun isFormValid(): Boolean {
        val loyaltyValidatorString = LoyaltyValidatorString(binding.createCardAltId.text.trim().toString())
        val firstNameValid = binding.createCardFirstName.isValid()
        val lastNameValid = binding.createCardLastName.isValid()
        var allValuesValid = firstNameValid && lastNameValid

        if (!loyaltyValidatorString.isValidAltId() && binding.createCardAltId.text.toString() != "") {
            showAltIdValidation(
                setStateToError = true,
                validationMessageState = ValidationMessageState.ERROR,
                messageLabelId = R.string.create_virtual_card_alt_id_error
            )
            allValuesValid = false
        } else {
            hideAltIdValidation()
        }

        // The terms toggle is checked again here as well as in setCreateAccountButtonAvailability.
        return binding.createVirtualCardTermsToggle.isChecked && allValuesValid
    }

    private fun onCreateCardClick() {
        // All three conditions must hold: a Fred Meyer user with no home address gets the alert on
        // the first tap, and once it is dismissed the next tap creates the card.
        if (viewModel.isFredMeyer && hasIssuedWarning.not() && homeAddress == null) {
            displayFredMeyerAddressAlert()
        } else {
            // All three fields are trimmed, and the loading-dialog text is passed along for the
            // view model to show while the request runs.
            viewModel.createVirtualCard(
                binding.createCardAltId.text.trim().toString(),
                binding.createCardFirstName.text.trim().toString(),
                binding.createCardLastName.text.trim().toString(),
                getString(R.string.create_virtual_card_loading_dialog_text)
            )
        }
    }

    /**
     * On losing focus, 0 characters hides the message, 1 to 9 show an error and exactly 10 hide
     * it. On gaining focus, 0 characters shows an INFO hint with no error background. Lengths
     * above 10 match no branch and keep the previous state.
     */
    private val altIdOnFocusChangedListener = View.OnFocusChangeListener { _, hasFocus ->
        val altIdLength = binding.createCardAltId.text.length
        if (hasFocus.not()) {
            if (altIdLength == 0) {
                hideAltIdValidation()
            } else if (altIdLength > 0 && altIdLength < ALT_ID_NUMBER_LENGTH) {
                showAltIdValidation(
                    setStateToError = true,
                    validationMessageState = ValidationMessageState.ERROR,
                    messageLabelId = R.string.enter_10_digit_number
                )
            } else if (altIdLength == ALT_ID_NUMBER_LENGTH) {
                hideAltIdValidation()
            }
        } else {
            if (altIdLength == 0) {
                showAltIdValidation(
                    setStateToError = false,
                    validationMessageState = ValidationMessageState.INFO,
                    messageLabelId = R.string.enter_10_digit_number
                )
            } else {
                if (altIdLength < ALT_ID_NUMBER_LENGTH) {
                    showAltIdValidation(
                        setStateToError = true,
                        validationMessageState = ValidationMessageState.ERROR,
                        messageLabelId = R.string.enter_10_digit_number
                    )
                } else if (altIdLength == ALT_ID_NUMBER_LENGTH) {
                    hideAltIdValidation()
                }
            }
        }
    }

    private val altIdTextWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            // Only shows or hides the message that was last set; its text and state stay
            // unchanged, and lengths above 10 leave it as it was.
            if (binding.createCardAltId.text.length < ALT_ID_NUMBER_LENGTH) binding.createCardAltId.showValidationMessage(true)
            else if (binding.createCardAltId.text.length == ALT_ID_NUMBER_LENGTH) {
                binding.createCardAltId.showValidationMessage(false)
            }
        }
    }

    /**
     * Returning true consumes the DONE action after trying to submit; any other action returns
     * false and falls through to default handling.
     */
    private val altIdOnEditorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                GUIUtil.hideSoftKeyboard(binding.createCardAltId)
                if (isFormValid() && (!viewModel.showLoyaltyCCPAConsent() || binding.loyaltyCcpaToggle.isChecked)) onCreateCardClick()
                true
            }
            else -> false
        }
    }

    companion object {
        const val TAG = "CreateVirtualCardFragment"
        const val UNKNOWN_ERROR_MESSAGE = "An unknown error has occurred, please try again."
        /**
         * Shared by the focus listener and the text watcher as the exact alt ID length;
         * EXPANDED_MAX_LINES is a separate setting that happens to have the same value.
         */
        private const val ALT_ID_NUMBER_LENGTH = 10
        private const val EXPANDED_MAX_LINES = 10
        /**
         * Searched for as a substring of the failure message, not compared as a whole.
         */
        private const val MAX_LINK_CARD_ATTEMPTS = "5 times"
        private const val EMPTY_STRING = ""
        /**
         * Searched for in the unformatted CCPA header template to find where the link span starts.
         */
        private const val STRING_INDEX = "%s"
    }
}
