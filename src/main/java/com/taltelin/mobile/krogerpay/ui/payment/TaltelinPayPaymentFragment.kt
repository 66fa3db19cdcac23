/*
 * Shows the payment screen: it loads the user's payments through the activity-scoped
 * PaymentsViewModel, turns the selected card's token into an enlarged QR code, and updates the
 * views from that view model's LiveData for loading, errors, extra messaging, device-profiling
 * triggers and timer expiry. A child payment-selection sheet is added in onCreate under a fixed
 * tag, and its reported height shrinks the QR area. While resumed, the window is forced to full
 * brightness. On pause, brightness is restored, open dialogs are dismissed, and the user may be
 * sent back to PIN entry. The navigation listener lives only as long as the view.
 */
package com.taltelin.mobile.krogerpay.ui.payment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.taltelin.design.extensions.gone
import com.taltelin.design.extensions.invisible
import com.taltelin.design.extensions.visible
import com.taltelin.mobile.CrashlyticsConfigComponent
import com.taltelin.mobile.R
import com.taltelin.mobile.databinding.FragmentTaltelinPayPaymentBinding
import com.taltelin.mobile.krogerpay.data.Payment
import com.taltelin.mobile.krogerpay.viewmodel.FraudViewModel
import com.taltelin.mobile.krogerpay.viewmodel.PaymentSelectionViewState
import com.taltelin.mobile.krogerpay.viewmodel.PaymentsViewModel
import com.taltelin.mobile.ui.ViewBindingFragment
import com.taltelin.mobile.ui.databinding.ViewBindingAdapter
import com.taltelin.mobile.ui.dialog.AbstractDialogFragment
import com.taltelin.mobile.ui.dialog.AlertDialogFragment
import com.taltelin.mobile.ui.dialog.CheckoutAlertDialog
import com.taltelin.mobile.ui.util.AccessibilityUtil
import com.taltelin.mobile.util.app.ApplicationException
import com.taltelin.mobile.util.app.FormatUtil
import com.taltelin.mobile.util.app.QRCodeHelper
import com.taltelin.mobile.util.log.Log
import javax.inject.Inject

/**
 * The binding is inflated by the base class through FragmentTaltelinPayPaymentBinding::inflate, so
 * every use of binding here assumes the view exists, between onViewCreated and onDestroyView.
 */
class TaltelinPayPaymentFragment : ViewBindingFragment<FragmentTaltelinPayPaymentBinding>(
    FragmentTaltelinPayPaymentBinding::inflate
) {

    companion object {
        /**
         * Used as the log tag when bitmap scaling fails.
         */
        val FRAGMENT_TAG: String = TaltelinPayPaymentFragment::class.java.simpleName
        /**
         * Passed as the first navigation argument when the feedback "more" icon opens the next
         * screen.
         */
        private const val REFERRED_TEXT = "TaltelinPay"

        /**
         * Width and height of the generated QR code
         */
        private const val GENERATED_QR_CODE_WIDTH_HEIGHT = 500

        /**
         * Single tag under which the payment-selection sheet is added to, looked up in and removed
         * from the child fragment manager.
         */
        private const val PAYMENT_SHEET_TAG = "payment_sheet"
    }

    @Inject
    lateinit var crashlyticsConfigComponent: CrashlyticsConfigComponent

    /**
     * The view models below are scoped to the activity, so that they are shared between fragments.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Both view models come from the same injected factory and are keyed to the activity, so the
     * sheet fragment and this screen observe one instance.
     */
    private val paymentsViewModel: PaymentsViewModel by activityViewModels {
        viewModelFactory
    }

    private val fraudViewModel by activityViewModels<FraudViewModel> {
        viewModelFactory
    }

    /**
     * Reacts to navigation within this graph: reaching the help destination notifies the view
     * model, and reaching the settings destination clears onPauseGoToPin before this screen
     * pauses.
     */
    private val destinationChangedListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        when (destination.id) {
            R.id.action_help_dest -> paymentsViewModel.onNavigateToTaltelinPayHelp()
            R.id.action_setting_dest -> paymentsViewModel.onPauseGoToPin = false
        }
    }

    /**
     * The dialog references below are kept only so onPause can dismiss them and drop the
     * reference.
     */
    private var savedDialogFragment: DialogFragment? = null

    private var qrDialogFragment: QRcodeDialogFragment? = null

    private var googleVoiceDialogFragment: GoogleVoiceDialogFragment? = null

    /**
     * Reuses a sheet already attached under PAYMENT_SHEET_TAG, for example after recreation, and
     * otherwise builds a new one.
     */
    private fun getPaymentSelectionSheetFragment(): PaymentSelectionSheetFragment {
        val sheetFragment: PaymentSelectionSheetFragment? =
            childFragmentManager.findFragmentByTag(PAYMENT_SHEET_TAG) as? PaymentSelectionSheetFragment
        return sheetFragment ?: PaymentSelectionSheetFragment.build()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.taltelin_pay_payments_menu, menu)
    }

    /**
     * Loading starts here, before the view exists, so results may already be waiting in LiveData
     * when the observers attach in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        paymentsViewModel.loadPayments()
        addPaymentSelectionSheetFragment()

        // The callback is tied to this fragment's lifecycle. Back press clears the PIN flag and
        // finishes the whole activity instead of popping the navigation stack.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            paymentsViewModel.onPauseGoToPin = false
            requireActivity().finish()
        }
    }

    /**
     * hideAll runs after the observers are registered. LiveData only dispatches once the view
     * lifecycle reaches STARTED, so this initial hiding happens before any state is rendered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        paymentsViewModel.initTaltelinPayPayment()
        registerListeners()
        registerObservers()
        hideAll()
    }

    override fun onResume() {
        super.onResume()
        // Maximize window brightness
        val lp = requireActivity().window.attributes

        // BRIGHTNESS_OVERRIDE_FULL makes the screen as bright as possible while resumed. onPause
        // resets it to BRIGHTNESS_OVERRIDE_NONE so the system setting applies again.
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        requireActivity().window.attributes = lp
        // Set again on every resume, because the navigation paths below clear it before leaving.
        paymentsViewModel.onPauseGoToPin = true
    }

    override fun onPause() {
        super.onPause()

        // Go back to system brightness
        val lp = requireActivity().window.attributes
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        requireActivity().window.attributes = lp

        // Each dialog is dismissed and its reference nulled, so a later resume or show starts from
        // a fresh state.
        savedDialogFragment?.let {
            it.dismiss()
            savedDialogFragment = null
        }

        qrDialogFragment?.let {
            it.dismiss()
            qrDialogFragment = null
        }

        googleVoiceDialogFragment?.let {
            it.dismiss()
            googleVoiceDialogFragment = null
        }
        // Runs last, after the dialogs are closed, because it may pop the back stack to PIN entry.
        onPauseClearDataAndNavigate()
    }

    /**
     * Removes the destination listener added in onViewCreated, so a recreated view does not
     * register it a second time.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unregisterListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the child sheet when the fragment itself is destroyed, not just its view.
        removePaymentSelectionSheetFragmentIfExist()
    }

    private fun registerObservers() {
        val binding = binding

        // Pay With Container Height update
        paymentsViewModel.paymentSheetHeight.observe(viewLifecycleOwner, Observer {
            // get() yields the new sheet height or null. Only non-null values resize the QR
            // container.
            it.get()?.let { updatedHeight ->
                adjustQRscreenHeight(updatedHeight)
            }
        })

        paymentsViewModel.timerExpired.observe(
            viewLifecycleOwner,
            Observer { timerExpired ->
                if (timerExpired)
                    // Only a true value leaves the screen. False is ignored.
                    popToPinEntry()
            }
        )

        paymentsViewModel.paymentSelectionViewState.observe(
            viewLifecycleOwner,
            Observer { viewState ->
                if (viewState != null) {
                    when (viewState) {
                        is PaymentSelectionViewState.Loading -> {
                            // Show progress indicator and hide the QR code and the messaging container
                            binding.taltelinPayQr.gone()
                            // invisible rather than gone, so the messaging container keeps its
                            // space while loading.
                            binding.messagingLayout.kpMessagingContainer.invisible()
                            binding.taltelinPayPaymentLoading.visible()
                        }
                        is PaymentSelectionViewState.Content -> {
                            binding.taltelinPayPaymentLoading.gone()
                            // With no selected payment, the QR views are left untouched. Only the
                            // spinner and the empty-list view change.
                            viewState.selectedPayment?.let { payment ->
                                if (payment.isValid) {
                                    binding.taltelinPayQr.visible()
                                    // Analytics and the follow-up messaging decision happen only
                                    // for a valid payment whose QR code is being drawn.
                                    createQRImage(payment, viewState.paymentDescription)
                                    paymentsViewModel.sendWhenQRCodeIsShownAnalytics()
                                    paymentsViewModel.determineAdditionalMessaging()
                                } else {
                                    // An invalid card hides the QR image but keeps the QR area to
                                    // show why.
                                    adjustQRVisibility(payment)
                                }
                            }

                            // The no-payments view follows the list alone, regardless of
                            // selection. For example, an empty list shows it even though the
                            // spinner is hidden.
                            ViewBindingAdapter.setIsVisible(
                                binding.taltelinPayNoPayments,
                                viewState.payments.isEmpty()
                            )

                            // Checked on every Content state. The view model's showVoiceDialog
                            // decides whether the dialog appears.
                            checkForVoiceDialog()
                        }
                        else -> {}
                    }
                }
            }
        )

        paymentsViewModel.paymentsErrorMessage.observe(
            viewLifecycleOwner,
            Observer { paymentsErrorEvent ->
                paymentsErrorEvent.get()?.let { errorMessage ->
                    binding.taltelinPayPaymentLoading.gone()
                    // The spinner is hidden before the error dialog opens, so the screen does not
                    // keep showing loading behind it.
                    showPaymentErrorDialog(errorMessage)
                }
            }
        )

        paymentsViewModel.additionalMessaging.observe(
            viewLifecycleOwner,
            Observer { state ->
                if (state != null) {
                    // All three sections are hidden first, so each state below only has to turn on
                    // what it needs.
                    binding.messagingLayout.kpHelpTextBox.gone()
                    binding.messagingLayout.feedbackSection.feedbackCardInterim.gone()
                    binding.messagingLayout.kpMessagingSection.gone()

                    when (state) {
                        PaymentsViewModel.MessagingState.HELP_MESSAGE -> {
                            binding.messagingLayout.kpMessagingSection.visible()
                            binding.messagingLayout.kpHelpTextBox.visible()
                            showMessagingContainer()
                        }
                        PaymentsViewModel.MessagingState.FEEDBACK_MESSAGE -> {
                            binding.messagingLayout.feedbackSection.feedbackCardInterim.visible()
                            binding.messagingLayout.feedbackSection.feedbackContainerInitial.visible()
                            binding.messagingLayout.feedbackSection.feedbackContainerMore.gone()
                            showMessagingContainer()
                        }
                        // Both feedback answers show the same "more" container. Accessibility
                        // focus moves to its text first.
                        PaymentsViewModel.MessagingState.FEEDBACK_POSITIVE,
                        PaymentsViewModel.MessagingState.FEEDBACK_NEGATIVE -> {
                            AccessibilityUtil.setAdaFocus(
                                context,
                                binding.messagingLayout.feedbackSection.feedbackTextMore
                            )
                            binding.messagingLayout.feedbackSection.feedbackCardInterim.visible()
                            binding.messagingLayout.feedbackSection.feedbackContainerInitial.gone()
                            binding.messagingLayout.feedbackSection.feedbackContainerMore.visible()
                            showMessagingContainer()
                        }
                        PaymentsViewModel.MessagingState.NONE -> {
                            // NONE hides the whole container but keeps its layout space.
                            binding.messagingLayout.kpMessagingContainer.invisible()
                        }
                    }
                }
            }
        )

        paymentsViewModel.triggerDeviceProfiling.observe(viewLifecycleOwner, Observer {
            if (it) {
                // The trigger is reset right after profiling. Otherwise a redelivered true value,
                // for example to a recreated view, would profile again.
                fraudViewModel.performDeviceProfiling()
                paymentsViewModel.resetProfilingTrigger()
            }
        })
    }

    /**
     * Shows an Alert Dialog and finishes the activity when it is confirmed
     */
    private fun showPaymentErrorDialog(errorMessage: String) {
        // Newlines in the message become <br> tags before being handed to the dialog. The click
        // listener finishes the activity only when the reported buttonId is 6, the same value
        // passed here.
        savedDialogFragment = CheckoutAlertDialog.createAlertDialog(
            this,
            6,
            errorMessage.replace("\n", "<br>"),
            paymentsViewModel.paymentsErrorTitle,
            AlertDialogFragment.AlertDialogClickListener { buttonId, _ ->
                if (buttonId == 6) {
                    paymentsViewModel.onPauseGoToPin = false
                    requireActivity().finish()
                }
            }
        )
        // Kept in savedDialogFragment so onPause can dismiss it.
        savedDialogFragment?.show(parentFragmentManager, "AlertDialogWithListener")
    }

    private fun createQRImage(payment: Payment, paymentDescription: String?) {
        val binding = binding
        // The QR code encodes only the payment token. Name and card number go into the spoken
        // description, not the image.
        val qrToken = payment.paymentToken
        val name = payment.extendedDetails.name
        val cardNumber = resources.getString(
            R.string.taltelin_pay_qrcode_accessibility,
            name,
            FormatUtil.formatNumberForAccessibility(payment.cardNumber)
        )
        // The QR is generated at 500x500 and then scaled up without filtering by
        // createScaledBitmap. A null result falls through to the error branch below.
        createScaledBitmap(QRCodeHelper.generateQRCode(qrToken, GENERATED_QR_CODE_WIDTH_HEIGHT, GENERATED_QR_CODE_WIDTH_HEIGHT))?.let { bitmap ->
            paymentsViewModel.qrCode = bitmap
            binding.taltelinPayQrImage.contentDescription = cardNumber
            binding.taltelinPayQrImage.setImageBitmap(bitmap)
            binding.taltelinPayQrImageContainer.visible()

            // A non-blank description is shown under the QR. A null or blank one hides the view
            // entirely.
            if (paymentDescription != null && !paymentDescription.isBlank()) {
                binding.taltelinPayPaymentDescription.text = paymentDescription
                binding.taltelinPayPaymentDescription.visibility = View.VISIBLE
            } else {
                binding.taltelinPayPaymentDescription.visibility = View.GONE
            }

            // For example, a card text of "Visa ending 1 2 3 4" and a description of "Default" are
            // announced as "Visa ending 1 2 3 4. Default".
            val announcement = if (paymentDescription != null && !paymentDescription.isBlank()) {
                "$cardNumber. $paymentDescription"
            } else {
                cardNumber
            }
            AccessibilityUtil.announcementNow(activity, announcement)
        } ?: run {
            // Could not generate the QR Code :-(
            binding.taltelinPayPaymentDescription.text = resources.getString(R.string.taltelin_pay_unable_to_generate_qr)
            binding.taltelinPayPaymentDescription.visible()
            AccessibilityUtil.announcementNow(activity, resources.getString(R.string.taltelin_pay_unable_to_generate_qr))
        }
    }

    private fun checkForVoiceDialog() {
        if (paymentsViewModel.showVoiceDialog) {
            // Reuses the existing dialog instance if one is still held. onVoiceDialogShown is
            // called right after showing it.
            googleVoiceDialogFragment = googleVoiceDialogFragment
                ?: GoogleVoiceDialogFragment.build()

            googleVoiceDialogFragment?.show(parentFragmentManager, "GoogleVoiceDialogFragment")
            paymentsViewModel.onVoiceDialogShown()
        }
    }

    private fun registerListeners() {

        val binding = binding
        // Paired with unregisterListeners in onDestroyView.
        findNavController().addOnDestinationChangedListener(destinationChangedListener)
        binding.taltelinPayQrImageCard.setOnClickListener {
            showQRCodeDialog()
        }
        binding.messagingLayout.feedbackSection.feedbackIconGood.setOnClickListener {
            // Each feedback icon gives haptic feedback before reporting to the view model. true
            // means the positive icon and false the negative one.
            vibrate(it)
            paymentsViewModel.onFeedbackInteraction(true)
        }
        binding.messagingLayout.feedbackSection.feedbackIconBad.setOnClickListener {
            vibrate(it)
            paymentsViewModel.onFeedbackInteraction(false)
        }
        binding.messagingLayout.feedbackSection.feedbackIconMore.setOnClickListener {
            vibrate(it)
            // The flag is cleared before navigating, and messaging is recomputed so the screen is
            // current when the user returns.
            paymentsViewModel.onPauseGoToPin = false
            paymentsViewModel.determineAdditionalMessaging()
            findNavController().navigate(
                TaltelinPayPaymentFragmentDirections.nextAction(
                    REFERRED_TEXT,
                    paymentsViewModel.feedback
                )
            )
        }
    }

    /**
     * Create and show the DialogFragment which displays the QR code
     */
    private fun showQRCodeDialog() {
        // Does nothing until createQRImage has stored a bitmap. Any existing dialog is removed
        // first, so only one QR dialog is shown at a time.
        paymentsViewModel.qrCode?.let { qrCode ->
            fragmentManager?.let { fm ->
                if (AbstractDialogFragment.doesDialogExist(fm)) {
                    AbstractDialogFragment.removeDialogFromFragment(this)
                }
                qrDialogFragment = QRcodeDialogFragment.newInstance(qrCode)
                qrDialogFragment?.show(fm.beginTransaction(), "dialog")
            }
        }
    }

    private fun unregisterListeners() {
        findNavController().removeOnDestinationChangedListener(destinationChangedListener)
    }

    /**
     * Payment data is always cleared when leaving. The jump to PIN entry depends on the view
     * model's onPauseGoToPinEntry.
     */
    private fun onPauseClearDataAndNavigate() {
        paymentsViewModel.clearDataWhenExitPaymentScreen()
        if (paymentsViewModel.onPauseGoToPinEntry) {
            popToPinEntry()
        }
    }

    private fun popToPinEntry() {
        // Sets the flag back and resets the selection state before navigating, so the next visit
        // starts from loading.
        paymentsViewModel.onPauseGoToPin = true
        paymentsViewModel.resetPaymentSelectionViewState()
        // First tries to pop back to an existing PIN entry entry, keeping it. If it is not on the
        // stack and is not the current screen, the stack is cleared to the graph root and PIN
        // entry is navigated to fresh.
        val didPop = findNavController().popBackStack(R.id.taltelin_pay_pin_entry_destination, false)
        if (!didPop) {
            findNavController().currentDestination?.let { currentDestination ->
                if (currentDestination.id != R.id.taltelin_pay_pin_entry_destination) {
                    findNavController().popBackStack(R.id.taltelin_pay_nav_graph, false)
                    findNavController().navigate(R.id.taltelin_pay_pin_entry_destination)
                }
            }
        }
    }

    /**
     * Removes any old sheet and then adds one under the tag. commitAllowingStateLoss lets this run
     * even after state is saved, at the cost of losing the transaction if the state is restored.
     */
    private fun addPaymentSelectionSheetFragment() {
        // Remove an existing payment sheet to prevent duplicates.
        removePaymentSelectionSheetFragmentIfExist()
        childFragmentManager.beginTransaction()
            .add(
                R.id.payment_fragment_ui,
                getPaymentSelectionSheetFragment(),
                PAYMENT_SHEET_TAG
            ).commitAllowingStateLoss()
    }

    private fun removePaymentSelectionSheetFragmentIfExist() {
        // A no-op when nothing is attached under the tag.
        childFragmentManager.findFragmentByTag(PAYMENT_SHEET_TAG)?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    /**
     * Make the messaging container visible and animate it
     */
    private fun showMessagingContainer() {
        val binding = binding

        // Make container visible
        binding.messagingLayout.kpMessagingContainer.visible()

        // Show grow animation
        val a = AnimationUtils.loadAnimation(requireActivity(), R.anim.grow_from_top)
        // The animation uses the platform's long animation duration and starts 200 ms after the
        // call.
        a.duration = resources.getInteger(android.R.integer.config_longAnimTime).toLong()
        a.startOffset = 200

        binding.messagingLayout.kpMessagingContainer.startAnimation(a)
    }

    private fun adjustQRscreenHeight(adjustedHeight: Int) {
        val view = binding.taltelinPayQrContainer
        val layoutParams = view.layoutParams

        // The new height comes from the current measured height. For example, a 1200 px container
        // and a 400 px sheet give 800 px.
        layoutParams.height = view.measuredHeight - adjustedHeight
        view.layoutParams = layoutParams
    }

    /**
     * Shows the error state of the QR screen for an expired card
     * or a card missing its Billing Address
     */
    private fun adjustQRVisibility(payment: Payment) {
        val binding = binding
        binding.taltelinPayQrImageContainer.gone()
        binding.taltelinPayQr.visible()

        // Each error case sets the visible text and also announces a longer accessibility message
        // with the card name and number.
        if (payment.isExpired) {
            binding.taltelinPayPaymentDescription.text = resources.getString(R.string.taltelin_pay_card_expired)
            AccessibilityUtil.announcementNow(
                activity,
                resources.getString(
                    R.string.taltelin_pay_expired_card_accessibility,
                    payment.extendedDetails.name,
                    FormatUtil.formatNumberForAccessibility(payment.cardNumber)
                )
            )
        } else if (payment.billingAddress == null) {
            /* Missing Billing Address Requirement */
            binding.taltelinPayPaymentDescription.text = resources.getString(R.string.taltelin_pay_missing_billing_address)
            AccessibilityUtil.announcementNow(
                activity,
                resources.getString(
                    R.string.taltelin_pay_billing_address_accessibility,
                    payment.extendedDetails.name,
                    FormatUtil.formatNumberForAccessibility(payment.cardNumber)
                )
            )
        } else {
            // invisible keeps the description's space in the layout.
            binding.taltelinPayPaymentDescription.invisible()
        }
    }

    /**
     * Gives a blank screen until the first view state arrives.
     */
    private fun hideAll() {
        val binding = binding
        binding.taltelinPayPaymentLoading.gone()
        binding.taltelinPayQr.gone()
        binding.taltelinPayNoPayments.gone()
    }

    /**
     * Scale bitmap to 3000x3000.
     * Retries once at 1/10 of that size if scaling failed
     */
    private fun createScaledBitmap(bmp: Bitmap): Bitmap? {
        val downscaleInt = 10
        var size = 3000
        var scaledBitmap: Bitmap? = null

        // The loop runs at most twice. break stops it after the first success.
        for (i in 1..2) {
            try {
                scaledBitmap =
                    Bitmap.createScaledBitmap(bmp, size, size, false)
                break
            } catch (t: Throwable) {
                val applicationException = Exception("Attempt $i of 2 to createScaledBitmap", t)
                crashlyticsConfigComponent.logException(applicationException)
                Log.e(FRAGMENT_TAG, applicationException.message, applicationException)
                size /= downscaleInt
            }
        }

        if (scaledBitmap == null) {
            val applicationException = ApplicationException("Unable to create scaled bitmap")
            crashlyticsConfigComponent.logException(applicationException)
            Log.e(FRAGMENT_TAG, "Unable to create scaled bitmap", applicationException)
        }
        return scaledBitmap
    }

    private fun vibrate(v: View) {
        // VIRTUAL_KEY gives the same short haptic tick as a key press.
        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }
}
