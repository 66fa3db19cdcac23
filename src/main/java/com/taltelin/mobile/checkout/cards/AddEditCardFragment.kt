/*
 * Hosts a WebView in which a card is added or edited, while a presenter decides what the view
 * does. The companion's build functions store an optional card id and a from-payment flag in the
 * arguments. onCreate reads them back, and an empty id means add mode, which also picks the
 * analytics names. onStart configures the WebView, sends its page-finished, redirect and error
 * callbacks to the presenter, then attaches this view and initializes the presenter. The presenter
 * then drives the screen through the loading, page, sign-in, error and navigate-back methods, and
 * the navigate methods require the host activity to be a CardManagementHost.
 */
package com.taltelin.mobile.checkout.cards

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.fragments.common.AlertDialogFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.analyticsmanager.ErrorMessenger
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants
import com.taltelin.mobile.checkout.config.CheckoutComponentProvider
import com.taltelin.mobile.checkout.ui.CheckoutAlertDialog
import com.taltelin.mobile.util.log.Log

import javax.inject.Inject

/**
 * Fragment hosting the webview used to add or edit a card.
 *
 * To load a specific flow instantiate an instance of this fragment with a builder by calling
 * function buildFor* based on intended action.
 */
class AddEditCardFragment : AbstractFragment(), AddEditCardContract.View,
    CardManagementActivity.BackFragmentListener {
    /**
     * Presenter for the fragment
     */
    @Inject
    lateinit var presenter: AddEditCardContract.Presenter

    private val logTag = AddEditCardFragment::class.java.simpleName

    /**
     * Whether the flow was started from payment
     */
    private var launchedFromPayment = false

    /**
     * Request code given to the error dialog; its click listener only navigates back when the
     * dialog reports this same code.
     */
    private val requestCodeGoBack = 1
    /**
     * Stays empty for the add flow; isEditMode treats any non-empty value as an existing card to
     * edit.
     */
    private var incomingCardId = ""

    init {
        // A retained fragment survives activity recreation, so the injected presenter and the
        // fields read in onCreate are kept rather than rebuilt.
        retainInstance = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen here, before onStart and the view callbacks touch the lateinit
        // presenter.
        CheckoutComponentProvider.INSTANCE.getComponent().inject(this)

        // buildForAdd stores no CARD_ID, so getString returns null and the fallback "" selects add
        // mode; a missing FROM_PAYMENT likewise becomes false.
        incomingCardId = arguments?.getString(CARD_ID) ?: ""
        launchedFromPayment = arguments?.getBoolean(FROM_PAYMENT) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.webview_loading_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The close icon replaces the default up arrow; apply returns the drawable itself, so the
        // throw runs only when getDrawable returns null.
        val upArrow = (ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_close_24px))
        upArrow?.apply {
            upArrow.setTint(ContextCompat.getColor(requireContext(), R.color.material_grey_white_1000))
            (requireActivity() as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(upArrow)
        } ?: throw IllegalStateException("Unable to load close icon")
    }

    override fun getAnalyticsPageName(): String {
        return if (isEditMode()) ANALYTICS_PAGE_NAME_EDIT else ANALYTICS_PAGE_NAME_ADD
    }

    override fun getAnalyticsFeatureName(): String {
        return if (isEditMode()) ANALYTICS_FEATURE_NAME_EDIT else ANALYTICS_FEATURE_NAME_ADD
    }

    /**
     * JavaScript is switched on deliberately because signInToWebView runs a sign-in script inside
     * this WebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onStart() {
        super.onStart()
        with(view!!) {
            findViewById<WebView>(R.id.webview_view).apply {
                settings.apply {
                    domStorageEnabled = true
                    javaScriptEnabled = true
                }
                // The client is rebuilt on every onStart because onStop clears it.
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        Log.d(logTag, "onPageFinished: Incoming URL: $url")
                        presenter.onPageLoaded(url)
                    }

                    // The presenter's answer is returned unchanged: true keeps the WebView from
                    // loading the URL itself, false lets it continue.
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        Log.d(logTag, "shouldOverrideUrlLoading: Incoming URL: $url")
                        return presenter.onRedirect(url)
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        errorCode: Int,
                        description: String?,
                        failingUrl: String?
                    ) {
                        // Only the description and failing URL are logged; the presenter is told
                        // that an error happened but gets neither the code nor the URL.
                        Log.d(logTag, "onReceivedError:  **** $description Incoming URL: $failingUrl")
                        presenter.onWebViewError()
                    }
                }
            }
        }
        // Attach comes before initialize so that any view calls the presenter makes while starting
        // find a view to act on.
        presenter.attachView(this)
        presenter.initialize(incomingCardId, launchedFromPayment)
    }

    override fun onStop() {
        // Removing the client stops page and redirect callbacks from reaching the presenter while
        // stopped; onStart installs a fresh one.
        view!!.findViewById<WebView>(R.id.webview_view).webViewClient = null
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the instance retained, the presenter outlives the view, so it is detached here to
        // stop calls on a destroyed layout.
        presenter.detachView()
    }

    override fun showLoading() {
        view!!.findViewById<LinearLayout>(R.id.webview_loading_group).visibility = View.VISIBLE
        view!!.findViewById<FrameLayout>(R.id.webview_web_group).visibility = View.GONE
    }

    override fun loadPage(url: String) {
        Log.d(tag, "Webview loading: $url")
        // Unlike the other lookups, a missing WebView is skipped by the safe call instead of
        // failing.
        view!!.findViewById<WebView>(R.id.webview_view)?.loadUrl(url)
    }

    override fun signInToWebView(authJs: String) {
        Log.d(tag, "Signing in to webview")
        view!!.findViewById<WebView>(R.id.webview_view).apply {
            // The card page loads only after the sign-in script has finished evaluating; the
            // script's result value is ignored.
            evaluateJavascript(authJs, object : ValueCallback<String> {
                override fun onReceiveValue(value: String?) {
                    loadPage(presenter.addOrEditCardUrl)
                }
            })
        }
    }

    override fun showWebView() {
        view!!.findViewById<LinearLayout>(R.id.webview_loading_group).visibility = View.GONE
        view!!.findViewById<FrameLayout>(R.id.webview_web_group).visibility = View.VISIBLE
        // The WebView itself is made visible again because showErrorNavigateBack hides it along
        // with both groups.
        view!!.findViewById<WebView>(R.id.webview_view).visibility = View.VISIBLE
    }

    override fun showErrorNavigateBack() {
        // All three views are hidden so that only the alert dialog shows while the error is
        // reported.
        view!!.findViewById<LinearLayout>(R.id.webview_loading_group).visibility = View.GONE
        view!!.findViewById<FrameLayout>(R.id.webview_web_group).visibility = View.GONE
        view!!.findViewById<WebView>(R.id.webview_view).visibility = View.GONE
        ErrorMessenger.from(taltelinContext).showAlertDialog(
            CheckoutAlertDialog.createAlertDialog(this, requestCodeGoBack, null, null,
                object : AlertDialogFragment.AlertDialogClickListener {
                    override fun onClick(requestCode: Int, resultCode: Int) {
                        // The listener reacts only to the request code created for this dialog and
                        // ignores the result code.
                        if (requestCode == requestCodeGoBack) {
                            presenter.onNavigateBack()
                        }
                    }
                }
            ),
            requireFragmentManager(),
            "AlertDialogWithListener",
            getString(R.string.checkout_login_generic_error),
            analyticsFeatureName,
            analyticsPageName,
            ErrorEventConstants.NO_SERVICE,
            "payment"
        )
    }

    /**
     * Back presses from the activity are handed to the presenter, which chooses between the card
     * selection screen and finishing.
     */
    override fun onBackPressed() {
        presenter.onNavigateBack()
    }

    override fun navigateBackToSelectCard(cardId: String?) {
        // The host activity must implement CardManagementHost; any other activity makes this throw
        // instead of navigating.
        if (activity is CardManagementHost) {
            (activity as CardManagementHost).onNavigateBackToSelectCard(cardId)
        } else {
            throw IllegalStateException("Fragment must be called from CardManagementHost activity")
        }
    }

    override fun navigateBackFinishActivity(cardId: String?) {
        // Same host requirement as navigateBackToSelectCard, but the host is asked to finish the
        // activity with the card id.
        if (activity is CardManagementHost) {
            (activity as CardManagementHost).onNavigateBackFinishActivity(cardId)
        } else {
            throw IllegalStateException("Fragment must be called from CardManagementHost activity")
        }
    }

    private fun isEditMode(): Boolean {
        // Edit mode depends only on whether a card id was supplied, so an empty string passed to
        // buildForEdit counts as add mode.
        return incomingCardId.isNotEmpty()
    }

    /**
     * Builder and constants for [AddEditCardFragment]
     */
    companion object Builder {
        /**
         * New or existing parameter
         */
        const val CARD_ID = "CARD_ID"
        const val FROM_PAYMENT = "FROM_PAYMENT"

        /**
         * Chosen by getAnalyticsPageName and also passed to the error dialog through
         * analyticsPageName.
         */
        private val ANALYTICS_PAGE_NAME_ADD = "app:account:my-wallet:add-card"
        private val ANALYTICS_PAGE_NAME_EDIT = "app:account:my-wallet:edit-card"

        private val ANALYTICS_FEATURE_NAME_ADD = "add card"
        private val ANALYTICS_FEATURE_NAME_EDIT = "edit card"

        /**
         * Sets up a fragment for a new card.
         *
         * @param fromPayment - when true coming from payment where user needs to select a card after adding,
         *    otherwise false return to my wallet when finished adding a card.
         */
        fun buildForAdd(fromPayment: Boolean): AddEditCardFragment {
            // No CARD_ID is stored here, which is what makes the fragment open in add mode.
            val addCardFragment = AddEditCardFragment()
            val arguments = Bundle()
            arguments.putBoolean(FROM_PAYMENT, fromPayment)
            addCardFragment.arguments = arguments
            return addCardFragment
        }

        /**
         * Sets up a fragment for an existing card.
         *
         * @param cardId - card id of card to be edited.
         * @param fromPayment - when true coming from payment where user needs to select a card after editing,
         *    otherwise false return to my wallet when finished editing a card.
         */
        fun buildForEdit(cardId: String, fromPayment: Boolean): AddEditCardFragment {
            val addCardFragment = AddEditCardFragment()
            val arguments = Bundle()
            // Both keys are written so onCreate finds the id to edit and the flag that picks where
            // to return.
            arguments.putString(CARD_ID, cardId)
            arguments.putBoolean(FROM_PAYMENT, fromPayment)
            addCardFragment.arguments = arguments
            return addCardFragment
        }
    }
}
