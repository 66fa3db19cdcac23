/*
 * Hosts the add, edit and select card screens as fragments in one activity, starting from the
 * Action in the launch intent. Args builds and reads that intent. onCreate injects the presenter
 * and attaches this view, and the presenter answers with a show method that sets the toolbar
 * title, announces it and swaps in the fragment. Each shown fragment becomes the back listener,
 * and fragments report outcomes through the host callbacks, which switch screens or set a result
 * and finish.
 */
package com.taltelin.mobile.checkout.cards

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.support.v7.app.ActionBar
import android.support.v7.widget.Toolbar
import android.view.MenuItem

import com.taltelin.fragments.common.AbstractFragmentActivity
import com.taltelin.fragments.common.FragmentHelper
import com.taltelin.mobile.checkout.config.CheckoutComponentProvider
import com.taltelin.mobile.checkout.payment.data.PaymentCard
import com.taltelin.mobile.components.ActivityArgs
import com.taltelin.mobile.util.app.AccessibilityUtil

import java.io.Serializable

import javax.inject.Inject

/**
 * Activity to support multi-fragment flow for adding/selecting/editing payment cards.
 *
 */
class CardManagementActivity : AbstractFragmentActivity(), CardManagementContract.View, CardManagementHost {

    /**
     * Fragment tags; onBackPressed looks up the add/edit tag to tell which screen is showing.
     */
    companion object {
        private const val selectCardFragmentTag = "SelectCardFragment"
        private const val addEditFragmentTag = "AddEditCardFragment"
    }

    /**
     * Implemented by each fragment this activity shows; the casts in the show methods throw
     * ClassCastException for a fragment that does not implement it.
     */
    interface BackFragmentListener {
        fun onBackPressed()
    }

    @Inject
    lateinit var presenter: CardManagementContract.Presenter

    /**
     * Lazy, so the intent is parsed once, on first use, after the activity has received it.
     */
    private val args by lazy {
        Args.from(intent)
    }

    /**
     * Set by every show method to the fragment it displays; onBackPressed before any screen is
     * shown throws UninitializedPropertyAccessException.
     */
    private lateinit var backFragmentListener: BackFragmentListener

    override fun getActionMode(): CardManagementContract.Action {
        return args.cardAction
    }

    /**
     * Only valid for an Edit launch built with toEditCard; a launch without a card id makes the !!
     * throw NullPointerException.
     */
    override fun getEditCardId(): String {
        return args.cardIdToEdit!!
    }

    private fun getCardManagementActionBar(): ActionBar {
        return supportActionBar
                ?: throw IllegalStateException("${CardManagementActivity::class.java.name} requires an ActionBar")
    }

    /**
     * Order matters: injection before the presenter is used, the layout before the toolbar is
     * looked up, and the action bar before attachView, since a show call sets the title through
     * getCardManagementActionBar, which throws without one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CheckoutComponentProvider.INSTANCE.getComponent().inject(this)
        setContentView(com.taltelin.mobile.R.layout.card_management)
        setUpActionBar()
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item == null) return super.onOptionsItemSelected(item)
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Super is not called, so the default finish does not happen here; leaving the screen is up to
     * the current fragment's listener, and the home arrow arrives here too.
     */
    override fun onBackPressed() {
        if (FragmentHelper.getCurrentFragment(this, addEditFragmentTag) != null) {
            // restore the back arrow icon when leaving add/edit
            getCardManagementActionBar().setHomeAsUpIndicator(com.taltelin.mobile.checkout.R.drawable.abc_ic_ab_back_material)
        }
        backFragmentListener.onBackPressed()
    }

    override fun finishActivity() {
        overridePendingTransition(com.taltelin.mobile.R.anim.pull_in_left, com.taltelin.mobile.R.anim.push_out_right)
        finish()
    }

    /**
     * The title is set before the announcement because announceScreenTitle reads the title
     * setActionBarTitle has just written; fromSelectCard is passed on as fromPayment.
     */
    override fun showAddCardScreen(fromSelectCard: Boolean) {
        findViewById<AppBarLayout>(com.taltelin.mobile.R.id.app_bar_layout).setExpanded(true, true)
        setActionBarTitle(CardManagementContract.Action.Add)
        announceScreenTitle()
        val addCardFragment = AddEditCardFragment.Builder.buildForAdd(fromPayment = fromSelectCard)
        backFragmentListener = addCardFragment as BackFragmentListener
        FragmentHelper.replaceFragmentInActivity(this, backFragmentListener as Fragment, addEditFragmentTag)
    }

    override fun showEditCardScreen(cardId: String, fromPayment: Boolean) {
        findViewById<AppBarLayout>(com.taltelin.mobile.R.id.app_bar_layout).setExpanded(true, true)
        setActionBarTitle(CardManagementContract.Action.Edit)
        announceScreenTitle()
        val editCardFragment = AddEditCardFragment.Builder.buildForEdit(cardId = cardId, fromPayment = fromPayment)
        backFragmentListener = editCardFragment as BackFragmentListener
        FragmentHelper.replaceFragmentInActivity(this, backFragmentListener as Fragment, addEditFragmentTag)
    }

    /**
     * Built from the launch Args, so the Google Pay flag and preselected payment method come from
     * the intent even when this screen is reached from add or edit.
     */
    override fun showSelectCardScreen() {
        findViewById<AppBarLayout>(com.taltelin.mobile.R.id.app_bar_layout).setExpanded(true, true)
        setActionBarTitle(CardManagementContract.Action.Select)
        announceScreenTitle()
        val selectCardFragment = SelectCardFragment.create(args.showGooglePay, args.selectedOtherPaymentMethod)
        backFragmentListener = selectCardFragment as BackFragmentListener
        FragmentHelper.replaceFragmentInActivity(this, backFragmentListener as Fragment, selectCardFragmentTag)
    }

    /**
     * Replaces the current fragment with a fresh select screen built from the launch Args, which
     * also works when the activity was launched in Add or Edit mode.
     */
    override fun onNavigateBackToSelectCard(cardId: String?) {
        showSelectCardScreen()
    }

    /**
     * A null card id finishes without setting a result, leaving any earlier result or the default
     * RESULT_CANCELED; id "c42" returns RESULT_OK with CARD_ADDED true and CARD_ID "c42".
     */
    override fun onNavigateBackFinishActivity(cardId: String?) {
        if (cardId != null) {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("CARD_ADDED", true)
                putExtra("CARD_ID", cardId)
            })
        }
        finishActivity()
    }

    /**
     * The cast to Parcelable selects that putExtra overload; the card is stored under CARD.
     */
    override fun onNavigateBackFinishActivity(card: PaymentCard) {
        setResult(Activity.RESULT_OK, Intent().putExtra("CARD", card as Parcelable))
        finishActivity()
    }

    override fun onNavigateBackFinishActivity(paymentMethod: PaymentMethod) {
        setResult(Activity.RESULT_OK, Intent().putExtra("OTHER_PAYMENT_METHOD", paymentMethod as Serializable))
        finishActivity()
    }

    override fun onNavigateBackAllCardsDeletedFinishActivity() {
        setResult(Activity.RESULT_OK, Intent().putExtra("ALL_CARDS_DELETED", true))
        finishActivity()
    }

    /**
     * Routes fragment requests through the presenter, which calls back showEditCardScreen or
     * showAddCardScreen.
     */
    override fun onNavigateToEditCard(cardId: String, fromPayment: Boolean) {
        presenter.navigateToEditCard(cardId, fromPayment)
    }

    /**
     * Passes fromPayment false, unlike an Add launch, where the presenter's onViewAttached passes
     * true.
     */
    override fun onNavigateToAddCard() {
        presenter.navigateToAddCard(fromPayment = false)
    }

    private fun announceScreenTitle() {
        AccessibilityUtil.announcementNow(
                this.applicationContext, findViewById<Toolbar>(com.taltelin.mobile.R.id.card_toolbar),
                supportActionBar?.title.toString()
        )
    }

    /**
     * Installs the toolbar as the action bar with an up arrow and no home icon, and shows the
     * launch mode's title before any fragment is added.
     */
    private fun setUpActionBar() {
        setSupportActionBar(findViewById<Toolbar>(com.taltelin.mobile.R.id.card_toolbar))
        getCardManagementActionBar().setHomeButtonEnabled(true)
        getCardManagementActionBar().setDisplayHomeAsUpEnabled(true)
        getCardManagementActionBar().setDisplayShowHomeEnabled(false)
        setActionBarTitle(getActionMode())
    }

    private fun setActionBarTitle(actionMode: CardManagementContract.Action) {
        when (actionMode) {
            CardManagementContract.Action.Add -> getCardManagementActionBar().title =
                    getString(com.taltelin.mobile.R.string.payment_add_card_title)
            CardManagementContract.Action.Edit -> getCardManagementActionBar().title =
                    getString(com.taltelin.mobile.R.string.payment_edit_card_title)
            CardManagementContract.Action.Select -> getCardManagementActionBar().title =
                    getString(com.taltelin.mobile.R.string.select_card_header)
        }
    }

    /**
     * The private constructor forces callers through toAddCard, toEditCard or toSelectCard. For
     * example toEditCard("c42").intent(ctx) writes action Edit, card id "c42", showGooglePay false
     * and a null payment method, and from on that intent rebuilds the same values.
     */
    class Args private constructor(
            val cardAction: CardManagementContract.Action,
            val cardIdToEdit: String? = null,
            val showGooglePay: Boolean = false,
            val selectedOtherPaymentMethod: PaymentMethod? = null
    ) : ActivityArgs {
        /**
         * Action and the payment method are cast to Serializable to select the matching putExtra
         * overloads; a null card id or method is still written as an extra.
         */
        override fun intent(activity: Context): Intent {
            return Intent(activity, CardManagementActivity::class.java).apply {
                putExtra(actionExtra, cardAction as Serializable)
                putExtra(editCardIdExtra, cardIdToEdit)
                putExtra(showGooglePayExtra, showGooglePay)
                putExtra(selectedOtherPaymentMethodExtra, selectedOtherPaymentMethod as Serializable?)
            }
        }

        companion object {
            const val actionExtra = "card_management_activity:action"
            const val editCardIdExtra = "card_management_activity:edit__card_id"

            const val showGooglePayExtra = "showGooglePayExtra"
            const val selectedOtherPaymentMethodExtra = "selectedOtherPaymentMethodExtra"

            const val fromTaltelinPayExtra = "fromTaltelinPayExtra"

            /**
             * The inverse of intent(); an intent without the action extra makes the non-null cast
             * throw, and missing optional extras fall back to null and false.
             */
            fun from(intent: Intent): Args {
                return Args(
                        cardAction = intent.getSerializableExtra(actionExtra) as CardManagementContract.Action,
                        cardIdToEdit = intent.getStringExtra(editCardIdExtra),
                        showGooglePay = intent.getBooleanExtra(showGooglePayExtra, false),
                        selectedOtherPaymentMethod = intent.getSerializableExtra(
                                selectedOtherPaymentMethodExtra) as PaymentMethod?
                )
            }

            fun toAddCard(): Args {
                return Args(cardAction = CardManagementContract.Action.Add)
            }

            fun toEditCard(cardId: String): Args {
                return Args(cardAction = CardManagementContract.Action.Edit, cardIdToEdit = cardId)
            }

            fun toSelectCard(showGooglePay: Boolean, selectedOtherPaymentMethod: PaymentMethod? = null): Args {
                return Args(cardAction = CardManagementContract.Action.Select,
                        showGooglePay = showGooglePay,
                        selectedOtherPaymentMethod = selectedOtherPaymentMethod)
            }
        }
    }
}
