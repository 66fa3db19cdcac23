/*
 * Drives a checkout step that links a third-party account to the user's checkout. Accepting terms
 * asks the checkout service to create an account: a returned access token is stored on the
 * checkout and success is shown, while a blank token sends the user to a code-confirmation screen,
 * where a code can be verified or a new one requested. Each entry point shows a progress dialog
 * through viewOrThrow, so a view must be attached when it is called. Each callback hides the
 * dialog and reports only while the view is still attached. Attaching registers for the flow's
 * proceed events, and onProceed posts step-one analytics before advancing the flow.
 */
package com.taltelin.mobile.checkout.ui.thirdpartyauthorization

import com.taltelin.mobile.analytics.events.checkout.CheckoutStepOneComplete
import com.taltelin.mobile.analytics.events.checkout.thirdpartyauthorization.AcceptAndContinueEvent
import com.taltelin.mobile.analytics.events.checkout.thirdpartyauthorization.ResendCodeEvent
import com.taltelin.mobile.analytics.events.pagename.PageNameEvent
import com.taltelin.mobile.checkout.CheckoutService
import com.taltelin.mobile.checkout.domain.ClickListCheckout
import com.taltelin.mobile.checkout.domain.Flow
import com.taltelin.mobile.checkout.domain.InstacartAccessTokenResponse
import com.taltelin.mobile.checkout.domain.InstacartConfirmationCodeRequest
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.http.Callback
import com.taltelin.mobile.http.Response
import com.taltelin.mobile.util.StringUtil
import com.taltelin.mobile.util.app.ErrorResponse
import java.io.IOException
import javax.inject.Inject

class ThirdPartyAuthorizationPresenter @Inject constructor(
    private val taltelinContext: TaltelinContext,
    private val checkout: ClickListCheckout,
    private val checkoutService: CheckoutService,
    private val flow: Flow
) : ThirdPartyAuthorizationContract.Presenter(),
    Flow.ProceedListener {

    /**
     * Starts false and is set only by account-creation responses: true after a blank token
     * redirected to code confirmation, false after a token was returned. Error and network-failure
     * responses leave it unchanged. fireStepOneCompleteAnalytics reads it, so proceeding before
     * any account response reports the create-account action.
     */
    private var redirectToConfirmationPage = false

    private var hasAttachedView = false

    /**
     * Yields null after detach, so callbacks that complete once the view is gone are dropped by
     * the safe calls instead of reaching viewOrThrow.
     */
    private val attachedView get() = if (hasAttachedView) viewOrThrow else null

    override fun onViewAttached() {
        hasAttachedView = true
        // Registration is paired with removal in onViewDetached, so onProceed only runs while a
        // view is attached.
        flow.addProceedListener(this)
    }

    override fun onViewDetached() {
        hasAttachedView = false
        flow.removeProceedListener(this)
    }

    override fun onProceed() {
        // Analytics run before nextStep so the event reflects this step's redirect state before
        // the flow moves on.
        fireStepOneCompleteAnalytics()
        flow.nextStep()
    }

    override fun verificationCodeEntered(verificationCode: String) {
        viewOrThrow.showProgressDialog(41)
        verifyCode(verificationCode)
    }

    override fun onTermsAccepted() {
        viewOrThrow.showProgressDialog(40)
        shouldNavigateToCodeConfirmation()
    }

    override fun resendCode() {
        viewOrThrow.showProgressDialog(42)
        // The resend analytics event is posted as soon as the request is enqueued, whatever the
        // later outcome.
        resendConfirmationCode()
        ResendCodeEvent(taltelinContext).post()
    }

    private fun resendConfirmationCode() {
        checkoutService.requestNewInstacartCode(taltelinContext.banner.bannerKey)
            .enqueue(object : Callback<Void, ErrorResponse> {
                override fun onResponse(response: Response<Void, ErrorResponse>) {
                    attachedView?.hideProgressDialog()
                    if (response.isSuccessful) {
                        attachedView?.showCodeSentMessage()
                    } else {
                        attachedView?.showErrorMessage()
                    }
                }

                override fun onFailure(e: IOException) {
                    attachedView?.hideProgressDialog()
                    attachedView?.showNetworkError()
                }
            })
    }

    /**
     * On a successful response the token decides the path, and the redirect flag records which
     * path was taken. An unsuccessful response shows an error, and a network failure shows a
     * network error; both leave the token and the flag untouched.
     */
    fun shouldNavigateToCodeConfirmation() {
        checkoutService.createInstacartAccount(taltelinContext.banner.bannerKey)
            .enqueue(object : Callback<InstacartAccessTokenResponse, ErrorResponse> {
                override fun onResponse(response: Response<InstacartAccessTokenResponse, ErrorResponse>) {
                    attachedView?.hideProgressDialog()
                    if (response.isSuccessful) {
                        val body = response.body()
                        // A token that StringUtil reports as null or blank is handled as "not yet
                        // linked" rather than as an error.
                        if (!StringUtil.isNullOrBlank(body.accessToken)) {
                            checkout.thirdPartyAccessToken = body.accessToken
                            attachedView?.showSuccessMessage()
                            // Linked and track-action are both true for this path and both false
                            // for the confirmation path below.
                            fireAcceptAndContinueAnalytics(true, true)
                            redirectToConfirmationPage = false
                        } else {
                            // The page-name event is posted before navigation, and it is posted
                            // even if the view has already detached.
                            PageNameEvent("app:checkout:clicklist:instacart-account-confirmation").post()
                            attachedView?.navigateToCodeConfirmation()
                            fireAcceptAndContinueAnalytics(false, false)
                            redirectToConfirmationPage = true
                        }
                    } else {
                        attachedView?.showErrorMessage()
                    }
                }

                override fun onFailure(e: IOException?) {
                    attachedView?.hideProgressDialog()
                    attachedView?.showNetworkError()
                }
            })
    }

    /**
     * The code is sent with the banner key. A blank token in a successful response means the code
     * was rejected, so the user stays on the screen via invalidCode. Unlike account creation, this
     * never changes the redirect flag or posts accept analytics.
     */
    private fun verifyCode(verificationCode: String) {
        checkoutService.verifyInstacartCode(taltelinContext.banner.bannerKey, InstacartConfirmationCodeRequest(verificationCode))
            .enqueue(object : Callback<InstacartAccessTokenResponse, ErrorResponse> {
                override fun onResponse(response: Response<InstacartAccessTokenResponse, ErrorResponse>) {
                    attachedView?.hideProgressDialog()
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (!StringUtil.isNullOrBlank(body.accessToken)) {
                            checkout.thirdPartyAccessToken = body?.accessToken
                            attachedView?.showSuccessMessage()
                        } else {
                            attachedView?.invalidCode()
                        }
                    } else {
                        attachedView?.showErrorMessage()
                    }
                }

                override fun onFailure(e: IOException?) {
                    attachedView?.hideProgressDialog()
                    attachedView?.showNetworkError()
                }
            })
    }

    private fun fireAcceptAndContinueAnalytics(linked: Boolean, trackAction: Boolean) {
        AcceptAndContinueEvent(taltelinContext, linked, trackAction).post()
    }

    private fun fireStepOneCompleteAnalytics() {
        val checkoutStepOneCompleteAnalytics = checkout.checkoutStepOneCompleteAnalytics

        // For example, a blank-token account response followed by proceed reports the confirmation
        // action, while a token response reports create-account.
        val action = if (redirectToConfirmationPage)
            CheckoutStepOneComplete.Action.INSTACART_CONFIRMATION
        else
            CheckoutStepOneComplete.Action.INSTACART_CREATE_ACCOUNT

        // If the checkout holds no step-one analytics data, no event is posted, but the flow still
        // advances in onProceed.
        checkoutStepOneCompleteAnalytics?.let {
            CheckoutStepOneComplete(
                taltelinContext, checkoutStepOneCompleteAnalytics.isFromDialogBox,
                checkoutStepOneCompleteAnalytics.isSmsOptIn,
                checkoutStepOneCompleteAnalytics.basketId,
                action,
                checkoutStepOneCompleteAnalytics.fulfillmentType,
                checkoutStepOneCompleteAnalytics.reservation,
                checkoutStepOneCompleteAnalytics.isConfirmDetails,
                checkoutStepOneCompleteAnalytics.deliveryService
            ).post()
        }
    }
}
