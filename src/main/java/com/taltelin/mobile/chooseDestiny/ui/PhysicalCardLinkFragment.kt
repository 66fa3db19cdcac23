/*
 * Lets a user link a physical loyalty card by typing or scanning its number alongside a last name,
 * then submits it through a view model shared with the host activity. Text edits, the keyboard
 * Done action and scan results all recompute a validity flag, which the register button reads to
 * either submit or show an error dialog. The view model's update result LiveData then leads to a
 * success screen, a max-attempts screen, an inline field error or an error dialog. Screen changes
 * go through the view model's switchScreen rather than fragment transactions here.
 */
package com.taltelin.mobile.chooseDestiny.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.taltelin.design.components.ValidationMessageState
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject
import com.taltelin.mobile.chooseDestiny.R
import com.taltelin.mobile.chooseDestiny.action.ChooseDestinyNavigationAction
import com.taltelin.mobile.chooseDestiny.databinding.LinkPhysicalCardFragmentBinding
import com.taltelin.mobile.chooseDestiny.domain.ChooseDestinyView
import com.taltelin.mobile.chooseDestiny.validation.LoyaltyValidatorString
import com.taltelin.mobile.components.TextWatcherAdapter
import com.taltelin.mobile.loyalty.service.LoyaltyServiceManager
import com.taltelin.mobile.ui.ViewBindingFragment
import com.taltelin.mobile.ui.util.GUIUtil
import com.taltelin.mobile.ui.util.setSafeOnClickListener
import com.taltelin.mobile.util.IntentUtil
import javax.inject.Inject

class PhysicalCardLinkFragment : ViewBindingFragment<LinkPhysicalCardFragmentBinding>(
    LinkPhysicalCardFragmentBinding::inflate
) {
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so this fragment shares state and screen switching with the
     * activity's other fragments; the injected factory must be set before first access, which
     * happens in onViewCreated.
     */
    private val viewModel: ChooseDestinyViewModel by activityViewModels { viewModelFactory }

    @Inject
    internal lateinit var chooseDestinyNavigationAction: ChooseDestinyNavigationAction

    /**
     * Starts false and changes only in validateForm, so pressing register before any edit, Done
     * action or scan shows the invalid-card dialog.
     */
    private var isValid = false

    /**
     * Order matters: views get their banner text first, listeners are attached next, and observers
     * last, so LiveData values delivered on observe find the listeners already in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupListeners()
        observeAll()
    }

    private fun initViews() {
        binding.loyaltyCardNumber.setInputTitle(
            viewModel.replaceBannerCardName(
                getString(R.string.link_card_kds_input_title)
            )
        )
        binding.createCardAddressSubhead.setMessageLabel(
            viewModel.bannerizeAddYourCardMessageInfo(getString(R.string.add_your_card_info))
        )

        // The telephony flag defaults to false when the package manager is null and is passed with
        // the banner support phone number to build the dial intent.
        binding.footerCustomerServiceText2.setSafeOnClickListener {
            val hasTelephony =
                requireContext().packageManager?.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
                    ?: false
            startActivity(
                IntentUtil.buildIntentForDialingPhoneNumber(
                    hasTelephony,
                    viewModel.bannerSupportPhone
                )
            )
        }
    }

    private fun setupListeners() {
        binding.run {
            loyaltyCardNumber.addTextChangedListener(altIdTextWatcher)
            loyaltyCardNumber.setOnEditorActionListener(
                altIdOnEditorActionListener
            )
            loyaltyCardScanButton.setOnClickListener {
                tryReadBarCode()
            }
            // Clears any inline alt-ID error left by an earlier failed attempt before deciding
            // whether to submit again.
            registerCardButton.setOnClickListener {
                hideAltIdValidation()

                if (isValid) {
                    // Both inputs are trimmed, so surrounding spaces never reach the service call.
                    viewModel.updateShoppersCard(
                        loyaltyCard = loyaltyCardNumber.text.trim().toString(),
                        lastName = physicalCardLastName.text.trim().toString(),
                        loadingMessage = getString(R.string.link_card_loading_dialog_text)
                    )
                } else {
                    LoyaltyLinkErrorFragment.buildFragment(
                        viewModel.replaceBannerCardName(
                            getString(R.string.registration_link_physical_invalid_message)
                        )
                    ).show(
                        requireActivity().supportFragmentManager,
                        "ALERT_DIALOG"
                    )
                    // Reports the raw string, not the banner-replaced text shown in the dialog.
                    viewModel.sendCustomerFacingServiceError(
                        getString(R.string.registration_link_physical_invalid_message)
                    )
                }
            }

            createVirtualCardNavButton.setOnClickListener {
                viewModel.switchScreen(ChooseDestinyView.VirtualCard)
            }
        }
    }

    private fun observeAll() {
        // A null profile leaves the field untouched, while a profile with a null last name clears
        // it to an empty string.
        viewModel.activeProfile.observe(viewLifecycleOwner) {
            it?.let { expandedCustomerProfileEntity ->
                binding.physicalCardLastName.setText(expandedCustomerProfileEntity.lastName ?: "")
            }
        }

        viewModel.updateCardResultLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is LoyaltyServiceManager.UpdateCardResult.Success -> {
                    // A success carrying no card number is handled like an error and shows the
                    // fixed unknown-error text.
                    if (!it.cardNumber.isNullOrEmpty()) {
                        // Picks the analytics type from the trimmed input length, e.g. a
                        // 10-character entry is reported as AltId and a 12-character one as
                        // CardNumber.
                        val formFieldName =
                            if (binding.loyaltyCardNumber.text.trim().length == ALT_ID_NUMBER_LENGTH) {
                                AnalyticsObject.NumberType.AltId
                            } else {
                                AnalyticsObject.NumberType.CardNumber
                            }
                        viewModel.sendAddPhysicalCardScenario(formFieldName)
                        GUIUtil.hideSoftKeyboard(binding.loyaltyCardNumber)
                        viewModel.switchScreen(ChooseDestinyView.Success(isNewUser = false))
                    } else {
                        LoyaltyLinkErrorFragment.buildFragment(UNKNOWN_ERROR_MESSAGE).show(
                            requireActivity().supportFragmentManager,
                            "ALERT_DIALOG"
                        )
                    }
                }
                is LoyaltyServiceManager.UpdateCardResult.Failure -> {

                    // Matching is by substring of the service message, and the max-attempts check
                    // runs first, so a message containing both phrases leads to the max-attempts
                    // screen.
                    if (it.errorMessage.contains(MAX_LINK_CARD_ATTEMPTS)) {
                        viewModel.switchScreen(ChooseDestinyView.FailedMaxAttempts)
                    } else if (it.errorMessage.contains(ALT_ID_ALREADY_IN_USE)) {
                        // Marks the card field itself as the error instead of opening a dialog;
                        // hideAltIdValidation undoes this on the next register press.
                        val loyaltyCardNumber = binding.loyaltyCardNumber
                        loyaltyCardNumber.setBackgroundStateToError(true)
                        loyaltyCardNumber.messageState = ValidationMessageState.ERROR
                        loyaltyCardNumber.setMessageLabel(
                            getString(R.string.create_virtual_card_wrong_alt_id_error)
                        )
                        loyaltyCardNumber.showValidationMessage(true)
                    } else {
                        LoyaltyLinkErrorFragment.buildFragment(
                            viewModel.replaceBannerCardName(
                                getString(R.string.registration_link_physical_invalid_message)
                            )
                        ).show(
                            requireActivity().supportFragmentManager,
                            "ALERT_DIALOG"
                        )
                    }
                }
            }
        }
    }

    /**
     * Only the error background and message visibility are reset; the message text and state stay
     * until the next failure overwrites them.
     */
    private fun hideAltIdValidation() {
        binding.loyaltyCardNumber.run {
            setBackgroundStateToError(false)
            showValidationMessage(false)
        }
    }

    /**
     * Runs after every edit of the card number field, keeping isValid in step with its text.
     */
    private val altIdTextWatcher: TextWatcherAdapter = object : TextWatcherAdapter() {
        override fun afterTextChanged(editable: Editable) {
            validateForm()
        }
    }

    /**
     * Only the Done action is consumed; returning false for other actions leaves them to the
     * default editor handling.
     */
    private val altIdOnEditorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        var handled = false
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideSoftKeyboards()
            validateForm()
            handled = true
        }
        handled
    }

    /**
     * The card text is trimmed before validation, matching what registerCardButton sends.
     */
    private fun validateForm() {

        binding.loyaltyCardNumber.text.trim().toString().let {
            LoyaltyValidatorString(it)
        }.also {
            isValid = binding.physicalCardLastName.isValid && it.isValidLoyaltyOrAltId
        }
    }

    private fun hideSoftKeyboards() {
        GUIUtil.hideSoftKeyboard(binding.physicalCardLastName)
        GUIUtil.hideSoftKeyboard(binding.loyaltyCardNumber)
    }

    private fun launchBarcodeScanner() {
        chooseDestinyNavigationAction.launchBarcodeScannerActivity(requireActivity())
    }

    /**
     * With camera permission already granted the scanner launches at once; otherwise a permission
     * request is made with REQUEST_CAMERA_CODE.
     */
    private fun tryReadBarCode() {
        when {
            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED -> {
                launchBarcodeScanner()
            }
            else -> {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_CODE)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CAMERA_CODE &&
            grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
        ) {
            launchBarcodeScanner()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with the navigation action's barcode request code are handled, and only
        // RESULT_OK changes the field.
        if (requestCode == chooseDestinyNavigationAction.barcodeCaptureActivityRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                var barcodeValue =
                    (data?.getStringExtra(chooseDestinyNavigationAction.barcodeCaptureActivityExtraResult) ?: "")
                // Removes just one leading zero, e.g. a scan of "00123" becomes "0123"; a missing
                // extra becomes an empty field.
                if (barcodeValue.isNotEmpty() && barcodeValue.startsWith("0")) {
                    barcodeValue = barcodeValue.substring(1)
                }
                binding.loyaltyCardNumber.run {
                    setText(barcodeValue)
                    GUIUtil.hideSoftKeyboard(this)
                }
                // Needed because the new text must be validated before the user can press
                // register.
                validateForm()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home item is consumed after sending analytics; other items fall through to the
            // default handling.
            android.R.id.home -> {
                onBackPressedAction()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun onBackPressedAction() {
        hideSoftKeyboards()
        // The focused card field is reported as PlusCard, and any other focus, including none, is
        // reported as LastName.
        val formFieldName = if (binding.loyaltyCardNumber.hasFocus()) {
            AnalyticsObject.FormFieldName.PlusCard
        } else {
            AnalyticsObject.FormFieldName.LastName
        }
        viewModel.sendFormFieldAbandonmentScenario(
            formFieldName
        )
    }

    companion object {
        /**
         * Compared as substrings of the failure's error message, so the service text must contain
         * these phrases exactly.
         */
        private const val ALT_ID_ALREADY_IN_USE = "Alt ID is already in use"
        private const val MAX_LINK_CARD_ATTEMPTS = "5 times"

        const val UNKNOWN_ERROR_MESSAGE =
            "An unknown error has occurred, please try again."
        /**
         * Entry length that decides between the AltId and CardNumber analytics types after a
         * successful link.
         */
        private const val ALT_ID_NUMBER_LENGTH = 10

        // Request code for the camera permission
        private const val REQUEST_CAMERA_CODE: Int = 1

        const val TAG = "PhysicalCardLinkFragment"
    }
}
