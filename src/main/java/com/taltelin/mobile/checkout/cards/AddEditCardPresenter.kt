/*
 * Runs a web view flow that adds a new payment card or edits an existing one. It first loads a
 * sign-in page and injects the authenticated user's basic-auth credentials by script. It then
 * swaps the post-sign-in home redirect for the card page, and routes the user back with the card
 * id parsed from the completion URL. initialize must run first: it sets addEditUrl and registers
 * the URLs that the redirect and page-load checks match against.
 */
package com.taltelin.mobile.checkout.cards

import com.google.gson.GsonBuilder
import com.taltelin.mobile.checkout.domain.ClickListCheckout
import com.taltelin.mobile.checkout.utils.CheckoutUrlHelper
import com.taltelin.mobile.checkout.utils.WebUrlJsHolder
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials
import javax.inject.Inject

class AddEditCardPresenter @Inject constructor(
    private val taltelinContext: TaltelinContext,
    private val checkoutUrlHelper: CheckoutUrlHelper,
    private val webUrlJsHolder: WebUrlJsHolder,
    private val clickListCheckout: ClickListCheckout
) : AddEditCardContract.Presenter() {

    /**
     * Assigned only in initialize, so reading it earlier through onRedirect or addOrEditCardUrl
     * throws.
     */
    private lateinit var addEditUrl: String
    private var launchedFromPayment: Boolean = false
    private var editCardId: String = ""

    /**
     * The loading state lasts until the card page finishes loading and onPageLoaded calls
     * showWebView.
     */
    override fun onViewAttached() {
        view?.showLoading()
    }

    override fun initialize(editCardId: String, launchedFromPayment: Boolean) {
        this.editCardId = editCardId
        this.launchedFromPayment = launchedFromPayment

        // A non-empty id such as "42" picks the edit URL with that id; an empty id picks the add
        // URL.
        addEditUrl = if (isEditMode) {
            webUrlJsHolder.transformEditCardUrl(clickListCheckout.editCardUrl, editCardId)
        } else {
            webUrlJsHolder.transformAddCardUrl(clickListCheckout.addCardUrl)
        }
        // Registering both URLs is what lets matchesAddOrEditCard and matchesAddEditComplete
        // recognise them later.
        checkoutUrlHelper.setAddOrEditCardUrl(addEditUrl)
        checkoutUrlHelper.setAddEditCardCompleteUrl(webUrlJsHolder.getAddEditCardCompleteUrl())
        view?.loadPage(webUrlJsHolder.getSignInUrl())
    }

    override fun onRedirect(url: String?): Boolean {
        return when {
            // Returning true keeps the web view from following the redirect itself.
            checkoutUrlHelper.matchesHome(url) -> {
                view?.loadPage(addEditUrl)
                true
            }
            checkoutUrlHelper.matchesAddEditComplete(url) -> {
                view?.loadPage(webUrlJsHolder.getHomeUrl())
                // The card id comes from the completion URL, so the caller learns which card was
                // added or edited.
                routeUserBack(checkoutUrlHelper.getCardIdFromAddEditCompleteUrl(url!!))
                true
            }
            else -> false
        }
    }

    override fun onPageLoaded(url: String?) {
        if (checkoutUrlHelper.matchesAddOrEditCard(url)) {
            view?.showWebView()
        } else if (checkoutUrlHelper.matchesSignIn(url)) {
            // Credentials are injected only on the sign-in page; an unauthenticated user here
            // throws rather than loading a blank flow.
            val userManagerComponent = taltelinContext.getComponent(TaltelinUserManagerComponent::class.java) as TaltelinUserManagerComponent
            if (userManagerComponent.isAuthenticated) {
                val basicAuthCredentials = userManagerComponent.user.getCredentials("BASIC_AUTH_TYPE") as BasicAuthCredentials
                val userName = basicAuthCredentials.username
                val password = basicAuthCredentials.password

                val javascriptString = getJavaScriptString(userName, password)

                view?.signInToWebView(javascriptString)
            } else {
                throw IllegalStateException("User was not authenticated during Payment add/edit card")
            }
        }
    }

    override fun onWebViewError() {
        view?.showErrorNavigateBack()
    }

    override val addOrEditCardUrl: String
        get() = addEditUrl

    override fun onNavigateBack() {
        routeUserBack(null)
    }

    /**
     * Edit mode finishes the activity when launched from payment and otherwise returns to card
     * selection. Add mode returns to selection only when no card id exists and it was not launched
     * from payment, so a completed add always finishes.
     */
    private fun routeUserBack(cardId: String?) {
        if (isEditMode) {
            if (launchedFromPayment) {
                view?.navigateBackFinishActivity(cardId)
            } else {
                view?.navigateBackToSelectCard(cardId)
            }
        } else {
            if (cardId == null && !launchedFromPayment) {
                view?.navigateBackToSelectCard(cardId)
            } else {
                view?.navigateBackFinishActivity(cardId)
            }
        }
    }

    private val isEditMode: Boolean
        get() = editCardId.isNotEmpty()

    // Fills the sign-in script template with the home URL and the JSON-encoded credentials.
    private fun getJavaScriptString(userName: String, password: String): String {
        val gson = GsonBuilder().create()
        val account = Account(userName, password)
        val authModel = BannerAuthModel(account)
        // Gson serialises this as an object with an account holding email and password.
        val credentials = gson.toJson(authModel)

        // The template's first placeholder receives the home URL and its second receives the JSON
        // credentials.
        return String.format(webUrlJsHolder.getJavascriptString(), webUrlJsHolder.getHomeUrl(), credentials)
    }

    data class BannerAuthModel(val account: Account)
    data class Account(val email: String, val password: String)
}
