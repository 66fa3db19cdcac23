/*
 * Implements the card-picker view as a fragment. It injects its presenter on attach, and it
 * attaches the presenter only while its view exists. The adapter's callbacks go to the presenter,
 * and the presenter's results go to the host activity through cardManagementHost. Error dialogs
 * report back to the presenter when the user confirms or dismisses them. A stored
 * LAST_PAYMENT_METHOD preference is written when another payment method is picked and removed when
 * a card is picked, so it only ever holds the latest non-card choice.
 */
package com.taltelin.mobile.checkout.cards

import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.fragments.common.AlertDialogFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.analyticsmanager.ErrorMessenger
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants
import com.taltelin.mobile.checkout.config.CheckoutComponentProvider
import com.taltelin.mobile.checkout.payment.data.PaymentCard
import com.taltelin.mobile.checkout.ui.CheckoutAlertDialog
import com.taltelin.mobile.components.LinkableAlertDialog
import com.taltelin.mobile.components.extensions.setNegativeButton
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.util.IntentUtil
import javax.inject.Inject

class SelectCardFragment : AbstractFragment(), SelectCardContract.View, DialogInterface.OnDismissListener,
    CardManagementActivity.BackFragmentListener, SelectCardAdapter.CardActionListener {

    @Inject
    lateinit var presenter: SelectCardContract.Presenter
    @Inject
    lateinit var taltelinPreferencesManager: TaltelinPreferencesManager
    /**
     * Both error dialogs pass this request code, and their click listeners act only when the same
     * code comes back.
     */
    private val requestCodeGoBack = 2
    /**
     * Comes from the creation arguments and stays null when none was given; it is handed back to
     * the presenter on back press.
     */
    private var selectedOtherPaymentMethod: PaymentMethod? = null
    private var showGooglePay = false
    /**
     * Because the instance is retained (see init), this adapter and its data outlive configuration
     * changes along with the fragment.
     */
    private val cardAdapter = SelectCardAdapter(this)

    override fun getAnalyticsFeatureName(): String = "select payment"

    override fun getAnalyticsPageName(): String = "app:checkout:clicklist:select-payment"

    override fun onAttach(context: Context?) {
        // Injection runs before super.onAttach, so both lateinit fields are set before any
        // base-class attach code runs.
        CheckoutComponentProvider.INSTANCE.getComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_select_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.select_card_recycler).layoutManager =
            LinearLayoutManager(view.context)
        requireView().findViewById<RecyclerView>(R.id.select_card_recycler).adapter = cardAdapter
        arguments?.let {
            showGooglePay = it.getBoolean(showGooglePayArg, false)
            // The cast allows null, so create(showGooglePay, null) comes back here as null.
            selectedOtherPaymentMethod = it.getSerializable(otherPaymentMethodArg) as (PaymentMethod?)
        }
        // The presenter is attached last, after the adapter and arguments are ready, because
        // callbacks such as showCards use both.
        presenter.attachView(this)
    }

    override fun onBackPressed() {
        // Back press does not pop on its own; the presenter decides what result to return.
        presenter.onSelectDefaultCard(selectedOtherPaymentMethod)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with attachView in onViewCreated, so the presenter holds the view only
        // between those two callbacks.
        presenter.detachView()
    }

    override fun showCards(cards: List<SelectablePaymentCard>) {
        requireView().findViewById<LinearLayout>(R.id.select_card_loading).visibility = View.GONE
        cardAdapter.cards = cards
        // The other payment methods are rebuilt from showGooglePay each time cards arrive, after
        // the card list is set.
        cardAdapter.otherPaymentMethodsList = presenter.buildPaymentMethodsList(showGooglePay)
    }

    override fun showCardsLoading() {
        requireView().findViewById<LinearLayout>(R.id.select_card_loading).visibility = View.VISIBLE
        cardAdapter.inLoadingMode = true
    }

    override fun returnCardResult(card: PaymentCard) {
        cardManagementHost.onNavigateBackFinishActivity(card)
    }

    override fun returnOtherPaymentResult(paymentMethod: PaymentMethod) {
        cardManagementHost.onNavigateBackFinishActivity(paymentMethod)
    }

    override fun returnNoResult() {
        cardManagementHost.onNavigateBackAllCardsDeletedFinishActivity()
    }

    override fun onCardSelected(card: PaymentCard) {
        presenter.onSelectCard(card)
        // The stored last payment method is cleared here; onPaymentMethodSelected sets it.
        taltelinPreferencesManager.remove("LAST_PAYMENT_METHOD")
    }

    override fun onEditCard(card: PaymentCard) {
        presenter.onEditCard(card)
    }

    override fun navigateToEditCard(cardId: String) {
        cardManagementHost.onNavigateToEditCard(cardId, false)
    }

    override fun onDeleteCard(card: PaymentCard) {
        presenter.onDeleteCard(card)
    }

    override fun onAddNewCard() {
        presenter.onAddNewCard()
    }

    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        presenter.onOtherPaymentMethodSelected(paymentMethod)
        taltelinPreferencesManager.setString("LAST_PAYMENT_METHOD", paymentMethod.value)
    }

    private val cardManagementHost: CardManagementHost
        get() = requireActivity() as CardManagementHost

    override fun navigateToAddCard() {
        cardManagementHost.onNavigateToAddCard()
    }

    override fun showErrorDialog() {
        // The loading overlay is hidden first so the dialog is not shown over a spinner.
        requireView().findViewById<LinearLayout>(R.id.select_card_loading).visibility = View.GONE
        val alertDialogFragment = CheckoutAlertDialog.createAlertDialog(this, requestCodeGoBack, null, null,
            object : AlertDialogFragment.AlertDialogClickListener {
                override fun onClick(requestCode: Int, resultCode: Int) {
                    if (requestCode == requestCodeGoBack) {
                        // Confirming the generic error hands control back to the presenter.
                        presenter.onResolveProblem()
                    }
                }
            })
        // Throws if taltelinContext is null, so this must only run while attached.
        ErrorMessenger.from(taltelinContext!!).showAlertDialog(
            alertDialogFragment,
            requireFragmentManager(),
            "AlertDialogWithListener",
            getString(R.string.checkout_login_generic_error),
            analyticsFeatureName,
            analyticsPageName,
            ErrorEventConstants.CHECKOUT
        )
    }

    override fun showNotAllowedErrorDialog(title: String?, message: String?) {
        requireView().findViewById<LinearLayout>(R.id.select_card_loading).visibility = View.GONE
        val alertDialogFragment = CheckoutAlertDialog.createAlertDialog(this, requestCodeGoBack, message, title,
            object : AlertDialogFragment.AlertDialogClickListener {
                override fun onClick(requestCode: Int, resultCode: Int) {
                    if (requestCode == requestCodeGoBack) {
                        // This differs from showErrorDialog only in passing the given title and
                        // message and in calling onAcceptNotAllowedToDoThat instead of
                        // onResolveProblem.
                        presenter.onAcceptNotAllowedToDoThat()
                    }
                }
            })
        ErrorMessenger.from(taltelinContext!!).showAlertDialog(
            alertDialogFragment,
            requireFragmentManager(),
            "AlertDialogWithListener",
            getString(R.string.checkout_login_generic_error),
            analyticsFeatureName,
            analyticsPageName,
            ErrorEventConstants.CHECKOUT
        )
    }

    /**
     * This is the only dialog that registers this fragment as its dismiss listener.
     */
    override fun showContactCustomerServiceErrorDialog(supportPhone: String?) {
        requireView().findViewById<LinearLayout>(R.id.select_card_loading).visibility = View.GONE
        LinkableAlertDialog(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.payment_card_not_found_title)
                .setPositiveButton(
                    R.string.payment_alert_call
                ) { _, _ -> presenter.onDialCustomerService() }
                .setNegativeButton(R.string.payment_alert_close)
                .setOnDismissListener(this@SelectCardFragment)
                .setCancelable(false)
        )
            .setMessage(getString(R.string.payment_card_not_found_message, supportPhone))
            .show()
    }

    override fun dialCustomerService(supportPhone: String?) {
        val hasTelephoneFeature =
            context?.packageManager != null && context!!.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
        val intent = IntentUtil.buildIntentForDialingPhoneNumber(hasTelephoneFeature, supportPhone)
        // startActivity needs the fragment attached to a host, so this must run while attached.
        startActivity(intent)
    }

    override fun showDeleteConfirmationDialog(card: PaymentCard) {
        AlertDialog.Builder(requireContext())
            .setPositiveButton(
                R.string.payment_card_delete_confirm_button
            ) { di, _ ->
                presenter.onDeleteCardConfirmation(card.id)
                di.dismiss()
            }
            .setNegativeButton(R.string.payment_card_delete_cancel_button)
            .setCancelable(true)
            .setMessage(
                getString(R.string.payment_card_delete_message, card.extendedDetails.brand, card.maskedCardNumber)
            )
            .show()
    }

    override fun showCardDeletedSuccessSnackbar() {
        // If the view is already gone, the notice is skipped silently.
        view?.let {
            Snackbar.make(
                it,
                getString(R.string.payment_card_delete_success_notification), Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // Called when the customer-service dialog closes by either button.
        presenter.onResolveProblem()
    }

    companion object {
        private const val showGooglePayArg = "arg_show_google_pay"
        private const val otherPaymentMethodArg = "arg_other_payment_method"

        /**
         * Builds a fragment whose arguments are read back in onViewCreated under the same two
         * keys.
         */
        fun create(showGooglePay: Boolean, otherPaymentMethod: PaymentMethod?): SelectCardFragment {
            val fragment = SelectCardFragment()
            val args = Bundle()
            args.putBoolean(showGooglePayArg, showGooglePay)
            args.putSerializable(otherPaymentMethodArg, otherPaymentMethod)
            fragment.arguments = args
            return fragment
        }
    }

    init {
        // The instance is kept across configuration changes, so its fields survive while the view
        // is recreated and the presenter is reattached.
        retainInstance = true
    }
}
