/*
 * Runs the checkout payment step. It shows the order summary (fulfillment, time slot, contact,
 * items and tip), the chosen card or other payment method, and dialogs for expired cards, missing
 * billing addresses and errors. The fragment is a passive view. The presenter is injected in
 * onCreate, attached in onViewCreated and detached in onDestroyView. The presenter drives the show
 * and navigate methods, and taps are passed straight back to it. Card changes go through
 * CardManagementActivity, started for a result with distinct request codes. onActivityResult turns
 * the returned extras into presenter calls, and a Google Pay result is stored in token. The fields
 * showGooglePay, selectedPaymentMethod and shouldSpeakTip carry state between presenter calls and
 * later navigation or accessibility announcements.
 */
package com.taltelin.mobile.checkout.payment

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.constraint.Group
import android.support.v7.app.AlertDialog
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.fragments.common.AlertDialogFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.analytics.events.common.StartNavigateEvent
import com.taltelin.mobile.analyticsmanager.ErrorMessenger
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants
import com.taltelin.mobile.checkout.cards.CardManagementActivity
import com.taltelin.mobile.checkout.cards.PaymentMethod
import com.taltelin.mobile.checkout.config.CheckoutComponentProvider
import com.taltelin.mobile.checkout.domain.TipAmountItem
import com.taltelin.mobile.checkout.payment.data.PaymentCard
import com.taltelin.mobile.checkout.tipamount.TipAmountFragment
import com.taltelin.mobile.checkout.tipamount.TipAmountViewModel
import com.taltelin.mobile.checkout.ui.CheckoutAlertDialog
import com.taltelin.mobile.checkout.ui.PaymentSummaryView
import com.taltelin.mobile.checkout.ui.itemreview.ItemReviewBottomSheetFragment
import com.taltelin.mobile.components.AccessibleAlertDialog
import com.taltelin.mobile.components.LinkableAlertDialog
import com.taltelin.mobile.components.extensions.setNegativeButton
import com.taltelin.mobile.components.extensions.setPositiveButton
import com.taltelin.mobile.shoppinglist.single_list.view.PriceDisclaimerDialogFragment
import com.taltelin.mobile.util.IntentUtil
import com.taltelin.mobile.util.app.AccessibilityUtil
import com.taltelin.mobile.util.app.TextViewHelper

import javax.inject.Inject

/**
 * The host activity must implement OtherPaymentMethodSelectedListner, because the listener getter
 * casts requireActivity() to it. It also receives the dismissal of the customer-service dialog
 * through onDismiss.
 */
class PaymentFragment : AbstractFragment(), DialogInterface.OnDismissListener, PaymentContract.View {

    /**
     * Set by the component injection in onCreate. Any use before that throws, because the property
     * is lateinit.
     */
    @Inject
    lateinit var presenter: PaymentContract.Presenter

    /**
     * Request codes for the CardManagementActivity launches. onActivityResult tells the flows
     * apart by these values, so each one must stay distinct and must not equal
     * REQUEST_CODE_GOOGLE_PAY.
     */
    private val requestCodeAddCard = 1
    /**
     * Not used to start an activity. It is handed to the error alert dialog as its request code
     * and checked again in that dialog's click listener.
     */
    private val requestCodeGoBack = 2
    private val requestCodeSelectCard = 3
    private val requestCodeEditCard = 4
    private val logTag = PaymentFragment::class.java.simpleName
    /**
     * Written only by enableGooglePay. It decides whether showAddCardOrGooglePay shows Google Pay
     * instead of the add-card prompt. It is also passed to card selection.
     */
    private var showGooglePay: Boolean = false
    /**
     * Non-null while a non-card method is on screen and reset to null when a card is shown. It is
     * passed to card selection so that screen knows which method is active.
     */
    private var selectedPaymentMethod: PaymentMethod? = null
    /**
     * Starts false, so tip updates pushed before the user opens the tip picker are not announced.
     * Nothing in this class sets it back to false.
     */
    private var shouldSpeakTip = false
    /**
     * Holds the token string from the last successful Google Pay result handled in
     * onActivityResult.
     */
    private var token: String? = null
    /**
     * Cast again on every access. If the host activity does not implement the interface, the
     * ClassCastException surfaces when showSelectedCard or showSelectedOtherPaymentMethod runs.
     */
    private val listener: OtherPaymentMethodSelectedListner
        get() = requireActivity() as OtherPaymentMethodSelectedListner

    /**
     * Tells the host activity whether a card or another payment method is the active one. It is
     * called at the end of each of the two show-selection methods.
     */
    interface OtherPaymentMethodSelectedListner {
        fun onOtherPaymentMethodSelected(paymentMethod: PaymentMethod)
        fun onCardMethodSelected()
    }

    init {
        // The fragment instance survives configuration changes while its view is rebuilt. Fields
        // such as showGooglePay, selectedPaymentMethod and token therefore keep their values
        // across rotation. onCreate, and with it the injection, is not repeated for the retained
        // instance.
        retainInstance = true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate so that presenter is set before any base-class lifecycle
        // code runs.
        CheckoutComponentProvider.INSTANCE.getComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_payment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Attached first so that presenter calls made later in this method, such as
        // onUpdatePaymentSummary, can already reach the view methods.
        presenter.attachView(this)

        // Appends the selectable disclaimer text in the accent colour after the plain disclaimer.
        // The whole TextView is the tap target, and the tap is routed through the presenter.
        requireView().findViewById<TextView>(R.id.payment_price_disclaimer).text =
                TextViewHelper.appendTextWithColorizedText(
                        resources.getString(R.string.payment_price_disclaimer),
                        resources.getString(R.string.payment_price_disclaimer_selectable),
                        ContextCompat.getColor(requireContext(), R.color.colorAccent))

        requireView().findViewById<TextView>(R.id.payment_price_disclaimer).setOnClickListener {
            presenter.onViewPriceDisclaimer()
        }

        // The summary view's own items row is hidden because items are shown by the separate items
        // row and view_items_button handled in showItemsInfo.
        requireView().findViewById<PaymentSummaryView>(R.id.payment_order_summary).hideItemsRow()
        requireView().findViewById<PaymentSummaryView>(R.id.payment_order_summary).removePadding()


        requireView().findViewById<Button>(R.id.view_items_button).setOnClickListener {
            presenter.viewItemsClicked()
        }

        // The tip row is made interactive only when both presenter checks hold, meaning a delivery
        // order of the kind isInstacartOrder reports. Otherwise the tip row is hidden.
        if(presenter.isInstacartOrder() && presenter.isDelivery){
            requireView().findViewById<PaymentSummaryView>(R.id.payment_order_summary).showTipAmountLogoAndBorder(true)
            requireView().findViewById<PaymentSummaryView>(R.id.payment_order_summary).setTipAmountClickAction(View.OnClickListener {
                // Opening the picker turns on spoken tip announcements for every later
                // showTipAmountUpdate call.
                shouldSpeakTip = true
                val tipAmountFragment = TipAmountFragment()
                tipAmountFragment.show(activity?.supportFragmentManager, "TIP_AMOUNT_FRAGMENT_TAG")
            })
            activity?.let {
                // The ViewModel is scoped to the activity, so one instance outlives this
                // fragment's view. The custom factory seeds it with presenter.gratuity only when
                // the activity has no TipAmountViewModel yet.
                val model = ViewModelProviders.of(it, object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        // The unchecked cast holds because the provider is only asked for
                        // TipAmountViewModel below.
                        return TipAmountViewModel(presenter.gratuity) as T
                    }
                }).get(TipAmountViewModel::class.java)
                // The view's lifecycle owner is used, so this observer lives only as long as this
                // view. Null tips are dropped.
                model.getSelectedTipAmount().observe(viewLifecycleOwner, object : Observer<TipAmountItem> {
                    override fun onChanged(tip: TipAmountItem?) {
                        tip?.let {
                            // In this branch the summary refresh is not requested directly. Each
                            // tip selection reaches the presenter through onTipUpdated instead.
                            presenter.onTipUpdated(tip)
                        }
                    }

                })
            }
        }else{
            requireView().findViewById<PaymentSummaryView>(R.id.payment_order_summary).showOrHideTipAmount(false)
            // With no tip row, no observer will trigger an update, so the summary is requested
            // directly.
            presenter.onUpdatePaymentSummary()
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // After this call the presenter must not call the view methods. Each of them uses
        // requireView(), which throws once the view is destroyed.
        presenter.detachView()
    }

    // region Payment Summary

    override fun showPaymentSummaryLoading() {
        // Every show method looks views up through requireView(). They are valid only between
        // onViewCreated and onDestroyView.
        requireView().findViewById<PaymentSummaryView>(R.id.payment_order_summary).showLoading()
    }

    override fun showPaymentSummary(paymentInfo: PaymentInfo) {
        requireView().findViewById<PaymentSummaryView>(R.id.payment_order_summary).showPaymentInfo(paymentInfo)
    }

    override fun showTipAmountUpdate(tip: TipAmountItem) {
        // Two texts are built from tip.dispAmount(). One is the content description of the tip
        // quantity, which is always set. The other is the announcement, which is sent only after
        // the user has opened the picker and only if accessibility is enabled.
        val tipAccessibility = resources.getString(R.string.tip_amount_accessibility,tip.dispAmount())
        val contentDesc = String.format(getString(R.string.order_summary_tip_amount_button_accessibility),tip.dispAmount())
        requireView().findViewById<TextView>(R.id.tip_amount_quantity).contentDescription = contentDesc
        if(shouldSpeakTip){
            val manager = activity?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
            if (manager != null && manager.isEnabled) {
                // A TYPE_ANNOUNCEMENT event lets an enabled screen reader speak the new tip
                // without moving focus. The class and package name identify the source of the
                // event.
                val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                event.text.add(tipAccessibility)
                event.isEnabled = true
                event.className = javaClass.name
                event.packageName = activity?.packageName
                manager.sendAccessibilityEvent(event)
            }
        }
    }

    override fun showFulfillmentIcon(drawRes: Int) {
        requireView().findViewById<ImageView>(R.id.order_summary_fulfillment_icon).setImageDrawable(context?.getDrawable(drawRes))
    }

    override fun showFulfillmentInfo(info: String?, accessibilityInfo: String?) {
        // Null or empty info hides the icon, the text and the divider of the fulfillment row
        // together, so the row collapses completely.
        if(info.isNullOrEmpty()){
            requireView().findViewById<ImageView>(R.id.order_summary_fulfillment_icon).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.order_summary_fulfillment_text).visibility = View.GONE
            requireView().findViewById<View>(R.id.fulfillment_bottom_bar_border).visibility = View.GONE
        }else {
            // accessibilityInfo is a format string. For delivery it has one %s, filled with the
            // delivery prefix. For pickup it has two, filled with the pickup prefix and the
            // store-address prefix. With a null accessibilityInfo, any earlier content description
            // is left in place.
            if (accessibilityInfo != null) {
                if(presenter.isDelivery) {
                    requireView().findViewById<TextView>(R.id.order_summary_fulfillment_text).contentDescription =
                        String.format(accessibilityInfo,getString(R.string.order_summary_delivery_address_accessibility_prefix))
                }else{
                    requireView().findViewById<TextView>(R.id.order_summary_fulfillment_text).contentDescription =
                        String.format(
                            accessibilityInfo,getString(R.string.order_summary_pickup_address_accessibility_prefix),
                            getString(R.string.order_summary_pickup_address_store_address_accessibility_prefix))
                }
            }
            requireView().findViewById<ImageView>(R.id.order_summary_fulfillment_icon).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.order_summary_fulfillment_text).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.fulfillment_bottom_bar_border).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.order_summary_fulfillment_text).text = info
        }
    }

    override fun showTimeSlotsInfo(info: String?) {
        // A leading %s is prepended so the accessibility prefix can be put in front of the visible
        // text. When info is empty, this string is never used.
        val timeslotInfo = "%s $info"
        if(info.isNullOrEmpty()){
            requireView().findViewById<ImageView>(R.id.order_summary_time_slot_icon).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.order_summary_time_slot_text).visibility = View.GONE
            requireView().findViewById<View>(R.id.time_slot_bottom_bar_border).visibility = View.GONE
        }else{
            // Slot text containing "Within" (case-insensitive) only gets the leading prefix. Any
            // other text gets two more slots inserted, as in the next steps.
            if(!timeslotInfo.contains("Within", true)){
                // Inserts %s just before the last '-'. For info "Tue, 9am-11am" the text becomes
                // "%s Tue, 9am%s-11am". The text must contain a '-' and a ','. Otherwise
                // lastIndexOf returns -1 and replaceRange throws.
                val i = timeslotInfo.lastIndexOf('-')
                val timeslotInfoString = timeslotInfo.replaceRange(i, i, "%s")
                val index = timeslotInfoString.lastIndexOf(',')
                // Inserts ", %s " before the last comma, giving "%s Tue, %s , 9am%s-11am". The
                // three %s are then filled in order with the delivery or pickup prefix, the
                // time-slot prefix and the separator.
                val timeslotInfoAccessibility = timeslotInfoString.replaceRange(index, index, ", %s ")
                if(presenter.isDelivery) {
                    requireView().findViewById<TextView>(R.id.order_summary_time_slot_text).contentDescription =
                        String.format(timeslotInfoAccessibility,getString(R.string.order_summary_delivery_timeslot_accessibility_prefix),
                            getString(R.string.order_summary_timeslot_prefix), getString(R.string.order_summary_timeslot_separator))
                }else{
                    requireView().findViewById<TextView>(R.id.order_summary_time_slot_text).contentDescription =
                        String.format(timeslotInfoAccessibility, getString(R.string.order_summary_pickup_timeslot_accessibility_prefix),
                            getString(R.string.order_summary_timeslot_prefix), getString(R.string.order_summary_timeslot_separator))
                }
            }else{
                if(presenter.isDelivery) {
                    requireView().findViewById<TextView>(R.id.order_summary_time_slot_text).contentDescription =
                        String.format(timeslotInfo,getString(R.string.order_summary_delivery_timeslot_accessibility_prefix))
                }else{
                    requireView().findViewById<TextView>(R.id.order_summary_time_slot_text).contentDescription =
                        String.format(timeslotInfo,getString(R.string.order_summary_pickup_timeslot_accessibility_prefix))
                }
            }
            requireView().findViewById<ImageView>(R.id.order_summary_time_slot_icon).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.order_summary_time_slot_text).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.time_slot_bottom_bar_border).visibility = View.VISIBLE
            // The visible text stays the raw info. Only the content description carries the
            // expanded wording.
            requireView().findViewById<TextView>(R.id.order_summary_time_slot_text).text = info
        }
    }

    override fun showContactInfo(info: String?, accessibilityInfo: String?) {
        // Collapses the contact row the same way as the fulfillment row when there is nothing to
        // show.
        if(info.isNullOrEmpty()){
            requireView().findViewById<ImageView>(R.id.order_summary_contact_info_icon).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.order_summary_contact_info_text).visibility = View.GONE
            requireView().findViewById<View>(R.id.contact_info_bottom_bar_border).visibility = View.GONE
        }else{
            if (accessibilityInfo != null) {
                // accessibilityInfo must hold two %s slots, filled with the contact prefix and the
                // phone-number prefix.
                requireView().findViewById<TextView>(R.id.order_summary_contact_info_text).contentDescription =
                    String.format(accessibilityInfo, getString(R.string.order_summary_contact_info_accessibility_prefix),
                        getString(R.string.order_summary_contact_info_phone_number_accessibility_prefix))
            }
            requireView().findViewById<TextView>(R.id.order_summary_contact_info_text).text = info
            requireView().findViewById<ImageView>(R.id.order_summary_contact_info_icon).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.order_summary_contact_info_text).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.contact_info_bottom_bar_border).visibility = View.VISIBLE
        }
    }

    override fun showItemsInfo(info: String?) {
        if(info.isNullOrEmpty()){
            requireView().findViewById<ImageView>(R.id.order_summary_items_icon).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.order_summary_items_text).visibility = View.GONE
            requireView().findViewById<Button>(R.id.view_items_button).visibility = View.GONE
        }else {
            requireView().findViewById<ImageView>(R.id.order_summary_items_icon).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.order_summary_items_text).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.view_items_button).visibility = View.VISIBLE
            // info is wrapped in parentheses after the label. For example, info "5" shows as
            // "<items label> (5)". The spoken description uses its own format string with the same
            // info.
            val text = getString(R.string.checkout_items) + " (" + info + ")"
            requireView().findViewById<TextView>(R.id.order_summary_items_text).text = text
            requireView().findViewById<TextView>(R.id.order_summary_items_text).contentDescription = String.format(getString(R.string.order_summary_items_text_accessibility),info)
        }
    }

    // endregion

    override fun showItemReview() {
        // Posts the same feature and page names that getAnalyticsFeatureName and
        // getAnalyticsPageName return, before the review sheet opens.
        StartNavigateEvent(taltelinContext, "view", "checkout step 3", "app:checkout:clicklist:review").post()
        val itemReviewFragment = ItemReviewBottomSheetFragment()
        // Uses the activity's fragment manager, so the sheet is shown by the host rather than as a
        // child of this fragment.
        itemReviewFragment.show(activity?.supportFragmentManager, "ITEM_REVIEW_FRAGMENT_TAG")
    }

    // region Card Selection

    override fun showCardLoading() {
        // The edit container is made INVISIBLE rather than GONE, so it keeps its space and the
        // layout does not jump while the spinner shows.
        requireView().findViewById<Group>(R.id.payment_edit_button_container).visibility = View.INVISIBLE
        requireView().findViewById<Group>(R.id.payment_card_information_card_details).visibility = View.GONE
        requireView().findViewById<Group>(R.id.payment_card_information_other_payment_details).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.payment_card_logo).visibility = View.GONE
        requireView().findViewById<Button>(R.id.edit_payment_Button).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.payment_card_loading).visibility = View.VISIBLE
    }

    override fun showAddCardOrGooglePay() {
        // With Google Pay enabled, the empty-card state becomes Google Pay shown as the selected
        // method. That path also notifies the host and sets selectedPaymentMethod.
        if (showGooglePay) {
            showSelectedOtherPaymentMethod(PaymentMethod.GOOGLE_PAY)
        } else {
            requireView().findViewById<ProgressBar>(R.id.payment_card_loading).visibility = View.GONE
            requireView().findViewById<Group>(R.id.payment_card_information_card_details).visibility = View.GONE
            requireView().findViewById<Group>(R.id.payment_card_information_other_payment_details).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.payment_card_logo).visibility = View.GONE
            requireView().findViewById<Button>(R.id.edit_payment_Button).visibility = View.GONE
            requireView().findViewById<Group>(R.id.payment_edit_button_container).visibility = View.VISIBLE

            // The button and its logo both start the add-card flow through the presenter.
            requireView().findViewById<Button>(R.id.payment_edit_button).setOnClickListener {
                presenter.onAddCard()
            }

            requireView().findViewById<ImageView>(R.id.payment_edit_button_logo).setOnClickListener {
                presenter.onAddCard()
            }
        }
    }

    override fun showSelectedCard(
        card: PaymentCard,
        isExpired: Boolean,
        isBilllingAddresRequired: Boolean
    ) {
        // The expiry line is written here and then overwritten in each branch below. The
        // billing-address state wins over the expired state, which wins over the normal expiry
        // text.
        requireView().findViewById<ImageView>(R.id.payment_card_logo).setImageResource(PaymentCards.imageResourceFor(card.extendedDetails.type))
        requireView().findViewById<TextView>(R.id.payment_card_name).text = card.extendedDetails.name
        requireView().findViewById<TextView>(R.id.payment_card_last_four).text = getString(R.string.payment_card_masked_account_number, card.maskedCardNumber)
        requireView().findViewById<TextView>(R.id.payment_card_expires).text = getString(
            R.string.payment_card_expires,
            card.cardExpirationMonth,
            card.cardExpirationYear
        )

        if (isBilllingAddresRequired) {
            requireView().findViewById<TextView>(R.id.payment_card_expires)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.material_red_700))
            requireView().findViewById<TextView>(R.id.payment_card_expires).text = getString(R.string.we_need_your_billing_address)
            // Spoken descriptions pass the masked number through AccessibilityUtil.formatNumber,
            // while the visible text uses it unchanged.
            requireView().findViewById<TextView>(R.id.payment_card_name).contentDescription = getString(
                R.string.payment_card_information_missing_address_accessibility,
                card.extendedDetails.name, AccessibilityUtil.formatNumber(card.maskedCardNumber)
            )
        } else if (isExpired) {
            requireView().findViewById<TextView>(R.id.payment_card_expires)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.material_red_700))
            requireView().findViewById<TextView>(R.id.payment_card_expires).text = getString(R.string.payment_card_expired)
            requireView().findViewById<TextView>(R.id.payment_card_name).contentDescription = getString(
                R.string.payment_card_information_expired_accessibility,
                card.extendedDetails.name, AccessibilityUtil.formatNumber(card.maskedCardNumber)
            )
        } else {
            // The normal state restores the hint colour, because a retained view may still carry
            // the red from an earlier expired or billing-address state.
            requireView().findViewById<TextView>(R.id.payment_card_expires)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorHint))
            requireView().findViewById<TextView>(R.id.payment_card_expires).text = getString(
                R.string.payment_card_expires,
                card.cardExpirationMonth,
                card.cardExpirationYear
            )
            requireView().findViewById<TextView>(R.id.payment_card_name).contentDescription = getString(
                R.string.payment_card_information_accessibility,
                card.extendedDetails.name, AccessibilityUtil.formatNumber(card.maskedCardNumber),
                card.cardExpirationMonth, card.cardExpirationYear
            )
        }

        requireView().findViewById<Group>(R.id.payment_edit_button_container).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.payment_card_loading).visibility = View.GONE
        requireView().findViewById<Group>(R.id.payment_card_information_card_details).visibility = View.VISIBLE
        requireView().findViewById<Group>(R.id.payment_card_information_other_payment_details).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.payment_card_logo).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.edit_payment_Button).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.edit_payment_Button).setOnClickListener {
            presenter.onSelectNewCard()
        }
        // The host is told a card is active, and the other-method marker is cleared so card
        // selection opens without one preselected.
        listener.onCardMethodSelected()
        selectedPaymentMethod = null
    }

    override fun showSelectedOtherPaymentMethod(paymentMethod: PaymentMethod) {
        requireView().findViewById<Group>(R.id.payment_card_information_other_payment_details).visibility = View.VISIBLE
        requireView().findViewById<Group>(R.id.payment_card_information_card_details).visibility = View.GONE

        requireView().findViewById<ImageView>(R.id.payment_card_logo).setImageResource(paymentMethod.imageResource)
        // The label is resolved through the application context rather than this fragment's
        // resources.
        requireView().findViewById<TextView>(R.id.other_payment_text).text = taltelinContext.applicationContext.getString(paymentMethod.textToDisplay)

        requireView().findViewById<Group>(R.id.payment_edit_button_container).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.payment_card_loading).visibility = View.GONE

        requireView().findViewById<TextView>(R.id.other_payment_text).contentDescription =
            getString(R.string.payment_other_payment_method_information_accessibility,
                getString(paymentMethod.accessibilityText))

        requireView().findViewById<ImageView>(R.id.payment_card_logo).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.edit_payment_Button).visibility = View.VISIBLE

        requireView().findViewById<Button>(R.id.edit_payment_Button).setOnClickListener {
            presenter.onSelectNewCard()
        }
        // The method is recorded after the host is notified. navigateToCardSelection later passes
        // it on.
        listener.onOtherPaymentMethodSelected(paymentMethod)
        selectedPaymentMethod = paymentMethod
    }

    override fun showExpiredCardResolutionDialog(
        cardId: String,
        cardNumber: String,
        cardDescription: String
    ) {
        // The positive button edits the same card and the negative button picks another. Both
        // report the origin "expired_card" so the presenter can tell which dialog was used.
        val alertDialog = AccessibleAlertDialog(AlertDialog.Builder(requireContext())
            .setTitle(R.string.expired_card_dialog_title)
            .setPositiveButton(R.string.expired_card_dialog_update_expiration_date) { _, _ ->
                presenter.onDialogSelectEditCard(origin =
                    "expired_card", cardId = cardId)
            }
            .setNegativeButton(R.string.expired_card_dialog_use_different_card) { _, _ ->
                presenter.onDialogSelectNewCard("expired_card")
            })

        val alertMessage = getString(
            R.string.expired_card_dialog_messsage,
            cardDescription,
            cardNumber
        )
        // The first message is the visible text. The second is built the same way but with the
        // number run through AccessibilityUtil.formatNumber, matching the card descriptions in
        // showSelectedCard.
        alertDialog.setMessage(
            alertMessage,
            getString(
                R.string.expired_card_dialog_messsage,
                cardDescription,
                AccessibilityUtil.formatNumber(cardNumber)
            )
        )
            .show()
    }

    override fun showBillingAddressRequiredResolutionDialog(
        cardId: String,
        cardNumber: String,
        cardDescription: String
    ) {
        // Same pattern as the expired-card dialog, with the origin "billing_address_required".
        val alertDialog = AccessibleAlertDialog(AlertDialog.Builder(requireContext())
            .setTitle(R.string.billing_address_dialog_title)
            .setPositiveButton(R.string.billing_address_dialog_add_billing_address) { _, _ ->
                presenter.onDialogSelectEditCard(origin =
                    "billing_address_required", cardId = cardId)
            }
            .setNegativeButton(R.string.billing_address_dialog_use_different_card) { _, _ ->
                presenter.onDialogSelectNewCard("billing_address_required")
            })

        val alertMessage = getString(
            R.string.billing_address_dialog_messsage,
            cardDescription,
            cardNumber
        )
        val dialog = alertDialog.setMessage(
            alertMessage,
            getString(
                R.string.billing_address_dialog_messsage,
                cardDescription,
                AccessibilityUtil.formatNumber(cardNumber)
            )
        ).create()
        // show() must come before getButton, because an AlertDialog creates its buttons only when
        // it is first shown. Before that, getButton returns null.
        dialog.show()
        val button: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        button.contentDescription = getString(R.string.billing_address_dialog_add_billing_address)
    }
    // endregion

    // region Price disclaimer
    override fun showPriceDisclaimer() {
        // Opened from the presenter after a tap on the disclaimer text set up in onViewCreated.
        PriceDisclaimerDialogFragment.create().show(fragmentManager, "disclaimer")
    }
    // endregion

    // region Errors

    override fun showErrorDialog() {
        // Hides the card spinner first so it does not keep running behind the error.
        requireView().findViewById<ProgressBar>(R.id.payment_card_loading).visibility = View.GONE

        val alertDialogFragment = CheckoutAlertDialog.createAlertDialog(
            this,
            requestCodeGoBack,
            null,
            null,
            object : AlertDialogFragment.AlertDialogClickListener {
                // The listener checks that the code is the one it was created with. Any button
                // press then asks the presenter to resolve the problem.
                override fun onClick(requestCode: Int, buttonClicked: Int) {
                    if (requestCode == requestCodeGoBack) {
                        presenter.onResolveProblem()
                    }
                }
            })

        // ErrorMessenger shows the dialog and receives the analytics feature and page names with
        // the checkout error area.
        ErrorMessenger.from(taltelinContext)
            .showAlertDialog(
                dialogFragment = alertDialogFragment,
                manager = requireFragmentManager(),
                tag = "AlertDialogWithListener",
                userFacingMessage = getString(R.string.checkout_login_generic_error),
                componentName = analyticsFeatureName,
                pageName = analyticsPageName,
                errorArea = ErrorEventConstants.CHECKOUT)
    }

    override fun showContactCustomerServiceErrorDialog(supportPhone: String) {
        requireView().findViewById<ProgressBar>(R.id.payment_card_loading).visibility = View.GONE
        // The dialog is not cancelable, so it closes only through its buttons. Closing it triggers
        // onDismiss on this fragment.
        LinkableAlertDialog(AlertDialog.Builder(requireContext())
            .setTitle(R.string.payment_card_not_found_title)
            .setPositiveButton(R.string.payment_alert_call)
            .setNegativeButton(R.string.payment_alert_close)
            .setOnDismissListener(this)
            .setCancelable(false))
            .setMessage(getString(R.string.payment_card_not_found_message, supportPhone))
            .show()
            .getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener { presenter.onDialCustomerService() }
    }

    // endregion

    // region Navigation

    override fun navigateToCardManagement() {
        // Each navigation starts the card activity with its own request code and the same slide-in
        // transition. The code is what routes the result in onActivityResult.
        val args = CardManagementActivity.Args.toAddCard()
        startActivityForResult(args.intent(requireActivity()), requestCodeAddCard)
        requireActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
    }

    override fun navigateToCardSelection() {
        val args = CardManagementActivity.Args.toSelectCard(showGooglePay, selectedPaymentMethod)
        startActivityForResult(args.intent(requireActivity()), requestCodeSelectCard)
        requireActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
    }

    override fun navigateToEditCard(cardId: String) {
        val args = CardManagementActivity.Args.toEditCard(cardId)
        startActivityForResult(args.intent(requireActivity()), requestCodeEditCard)
        requireActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
    }

    // region Activity Result

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // If cancelled or failed request, do nothing
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            // launchGooglePaySheet resolves against the activity, so this result first reaches the
            // activity's onActivityResult. This branch runs only if that call is passed on to the
            // fragment with the same code.
            REQUEST_CODE_GOOGLE_PAY -> {
                // Missing intent data or a missing token ends handling without touching token.
                val paymentData = PaymentData.getFromIntent(data ?: return)

                if (paymentData?.paymentMethodToken == null) {
                    return
                }
                token = paymentData.paymentMethodToken?.token
            }

            requestCodeAddCard -> {
                cardAddedActivityResult(data = data)
            }

            requestCodeEditCard -> {
                cardEditedActivityResult(data = data)
            }

            // Results are checked in a fixed order: card added, then all cards deleted, then
            // another payment method, then a selected card.
            requestCodeSelectCard -> {
                val cardAdded = data?.getBooleanExtra(CARD_ADDED, false) ?: false
                val otherPaymentAdded = data?.hasExtra(OTHER_PAYMENT_METHOD) ?: false
                val allCardsDeleted = data?.getBooleanExtra(ALL_CARDS_DELETED, false) ?: false
                if (cardAdded) {
                    cardAddedActivityResult(data = data)
                } else if(allCardsDeleted) {
                    presenter.onCheckCardValidity()
                } else if (otherPaymentAdded) {
                    presenter.onOtherPaymentSelected(data?.getSerializableExtra(OTHER_PAYMENT_METHOD) as PaymentMethod)
                } else {
                    // The final branch requires a CARD extra. If it is missing, the non-null
                    // assertion throws.
                    presenter.onCardSelected(paymentCard = data?.getParcelableExtra<PaymentCard>(CARD)!!)
                }
            }

            else -> {
                // Any other code that comes back with RESULT_OK only asks the presenter to
                // re-check card validity.
                presenter.onCheckCardValidity()
            }
        }
    }

    private fun cardAddedActivityResult(data: Intent?) {
        // A RESULT_OK from adding a card must carry CARD_ID. Without it this throws
        // IllegalArgumentException rather than continuing with no card.
        data?.getStringExtra(CARD_ID)?.let {
            presenter.onCardAdded(cardId = it)
        } ?: throw IllegalArgumentException("When result is RESULT_OK on card added, a card ID must be passed as an extra")
    }

    private fun cardEditedActivityResult(data: Intent?) {
        data?.getStringExtra(CARD_ID)?.let {
            // Edited cards are reported through the same onCardAdded call, so the presenter
            // handles an edit like an addition with the same ID.
            presenter.onCardAdded(cardId = it)
        } ?: throw IllegalArgumentException("When result is RESULT_OK on card added, a card ID must be passed as an extra")
    }

    // endregion

    // region Misc
    override fun dialCustomerService(supportPhone: String) {
        val packageManager = requireContext().packageManager
        // The telephony check is passed to IntentUtil along with the number. On a device without
        // that feature it is false.
        val hasTelephony = packageManager?.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) ?: false
        startActivity(IntentUtil.buildIntentForDialingPhoneNumber(hasTelephony, supportPhone))
    }
    // endregion

    override fun onDismiss(dialog: DialogInterface?) {
        // Fires for any dismissal of the customer-service dialog, which is registered with this
        // fragment as its dismiss listener.
        presenter.onResolveProblem()
    }
    //endregion

    // Google Pay
    override fun enableGooglePay(enable: Boolean) {
        // Only stores the flag. It takes effect on the next showAddCardOrGooglePay or
        // navigateToCardSelection call.
        showGooglePay = enable
    }

    override fun launchGooglePaySheet(paymentsClient: PaymentsClient?, googlePayRequest: PaymentDataRequest?) {
        // Send the PaymentDataRequest to Google Play. The Google Play app will return a payment
        // token on completion.
        if (paymentsClient == null) return

        // A null request does nothing. Otherwise AutoResolveHelper launches the sheet for the load
        // task and reports back with REQUEST_CODE_GOOGLE_PAY.
        googlePayRequest?.let {
            AutoResolveHelper.resolveTask(
                paymentsClient.loadPaymentData(googlePayRequest),
                requireActivity(), REQUEST_CODE_GOOGLE_PAY
            )
        }
    }

    /**
     * showItemReview posts this same string literally, so the two must change together.
     */
    override fun getAnalyticsFeatureName(): String = "checkout step 3"

    /**
     * Also repeated literally in showItemReview.
     */
    override fun getAnalyticsPageName(): String = "app:checkout:clicklist:review"

    /**
     * The keys are intent extras that CardManagementActivity results are read with in
     * onActivityResult.
     */
    companion object Builder {
        const val OTHER_PAYMENT_METHOD = "OTHER_PAYMENT_METHOD"
        const val CARD = "CARD"
        const val CARD_ID = "CARD_ID"
        const val CARD_ADDED = "CARD_ADDED"
        const val ALL_CARDS_DELETED = "ALL_CARDS_DELETED"
        const val LAST_PAYMENT_METHOD = "LAST_PAYMENT_METHOD"
        const val SPEAK_TIP = "SPEAK_TIP"
        /**
         * Used both to launch the Google Pay sheet and to match its result. It must not collide
         * with the card request codes.
         */
        const val REQUEST_CODE_GOOGLE_PAY = 54321

        /**
         * Creates the fragment with no arguments. Its state comes from the injected presenter
         * instead.
         */
        fun build() = PaymentFragment()
    }

}
