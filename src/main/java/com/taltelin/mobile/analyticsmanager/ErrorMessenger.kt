package com.taltelin.mobile.analyticsmanager

import android.content.Context
import android.support.annotation.StringRes
import android.support.design.widget.BaseTransientBottomBar
import android.support.design.widget.Snackbar
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.View
import android.widget.Toast

import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants
import com.taltelin.mobile.analyticsmanager.analyticholder.AnalyticHolder
import com.taltelin.mobile.context.TaltelinContext

import javax.inject.Inject

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlin.text.isBlank

/**
 * Helper class which will show an error [Toast], [Snackbar], or Dialog to a user
 * and post an error event to the appropriate service, any service with enabled
 * analytics for the error area provided.
 *
 * If you want multiple events to be posted per error message (e.g. an alertDialog
 * and a serviceError in 3Ps), then use the [AnalyticHolder] directly
 */
class ErrorMessenger @Inject constructor(
    private val analyticHolder: AnalyticHolder,
    private val taltelinContext: TaltelinContext) {

    /**
     *
     * @param text The error message that is displayed to the user and posted in a [UserFacingErrorEvent]
     * @param componentName the name of the component (button, icon, input) that created this error
     * @param pageName the featureName (e.g. finance) and "domain-component"
     * @param errorCategory optional parameter for a more precise error category on the [UserFacingErrorEvent]
     *
     */
    @JvmOverloads
    fun showSnackbar(
        view: View, text: CharSequence, componentName: String,
        pageName: String, errorArea: ErrorEventConstants, @BaseTransientBottomBar.Duration duration: Int = 0, errorCategory: String = "") {
        // A blank message shows no snackbar, but the analytic below is still posted with the blank
        // text.
        if (!text.isBlank()) {
            Snackbar.make(view, text, duration).show()
        }

        // Posting happens whether or not anything was shown.
        postAnalyticForErrorArea(text.toString(), componentName, pageName, errorArea, errorCategory)
    }

    /**
     *
     * @param componentName the name of the component (button, icon, input) that created this error
     * @param pageName the featureName (e.g. finance) and "domain-component"
     * @param errorCategory optional parameter for a more precise error category on the [UserFacingErrorEvent]
     * @param resId the resource identifier of a Snackbar message to display
     *
     */
    @JvmOverloads
    fun showSnackbar(view: View, @StringRes resId: Int, componentName: String,
                     pageName: String, errorArea: ErrorEventConstants, @BaseTransientBottomBar.Duration duration: Int = 0, errorCategory: String = "") {
        // The string is resolved through the view's context and then goes through the text
        // overload, so blank checks and posting apply the same way.
        showSnackbar(view, view.context.getString(resId), componentName,
            pageName, errorArea, duration, errorCategory)
    }

    /**
     *
     * @param text The error message that is displayed to the user and posted in a [UserFacingErrorEvent]
     * @param componentName the name of the component (button, icon, input) that created this error
     * @param pageName the featureName (e.g. finance) and "domain-component"
     * @param errorCategory optional parameter for a more precise error category on the [UserFacingErrorEvent]
     *
     * @see [Toast]
     *
     */
    @JvmOverloads
    fun showToast(context: Context, text: CharSequence, componentName: String,
                  pageName: String, errorArea: ErrorEventConstants, duration: Int = Toast.LENGTH_LONG,
                  errorCategory: String = "") {

        // A blank message shows no toast, but the error is still posted below.
        if (!text.isBlank()) {
            Toast.makeText(context, text, duration).show()
        }

        postAnalyticForErrorArea(text.toString(), componentName, pageName, errorArea, errorCategory)
    }

    /**
     *
     * @param componentName the name of the component (button, icon, input) that created this error
     * @param pageName the featureName (e.g. finance) and "domain-component"
     * @param errorCategory optional parameter for a more precise error category on the [UserFacingErrorEvent]
     * @param resId the resource identifier of a Toast message to display
     *
     */
    @JvmOverloads
    fun showToast(context: Context, @StringRes resId: Int, componentName: String,
                  pageName: String, errorArea: ErrorEventConstants, duration: Int = Toast.LENGTH_LONG,
                  errorCategory: String = "") {
        // Resolves the resource and defers to the text overload, keeping one path for showing and
        // posting.
        showToast(context, context.getString(resId), componentName,
            pageName, errorArea, duration, errorCategory)
    }

    /**
     * Shows an error dialog and posts an error event to the features analytic service
     *
     * @param dialogFragment the [DialogFragment] to show
     * @param manager the fragmentManager to show the dialogFragment
     * @param tag the String tag to reference the fragment in the display list
     * @param userFacingMessage the message displayed in the dialog
     * @param errorCategory optional parameter for a more precise error category on the [UserFacingErrorEvent]
     *
     */
    fun showAlertDialog(
        dialogFragment: DialogFragment,
        manager: FragmentManager,
        tag: String,
        userFacingMessage: String,
        componentName: String,
        pageName: String, errorArea: ErrorEventConstants, errorCategory: String = "") {
        // The dialog is shown first and the error posted after, using userFacingMessage rather
        // than text read from the dialog.
        dialogFragment.show(manager, tag)
        postAnalyticForErrorArea(userFacingMessage, componentName, pageName, errorArea, errorCategory)
    }

    /**
     *
     * @param userFacingMessage the message shown to the user, posted with the error event
     */
    fun postAnalyticForErrorArea(userFacingMessage: String, componentName: String,
                                 pageName: String, errorArea: ErrorEventConstants, errorCategory: String) {
        // NO_SERVICE has no feature service behind it, so a user-facing event is built directly;
        // every other area goes to the feature's service error event.
        when (errorArea) {
            // The endpoint is the area's own name and the response code is -1, since no HTTP
            // response exists.
            ErrorEventConstants.NO_SERVICE -> UserFacingErrorEvent.Builder(taltelinContext)
                .errorEndpoint(errorArea.toString())
                .errorCategory(errorCategory)
                .responseCode(-1)
                .componentName(componentName)
                .pageName(pageName)
                .userFacingMessage(userFacingMessage)
                .build().post()
            else ->
                analyticHolder.getServiceErrorEventForFeature(errorArea)
                    ?.componentName(componentName)
                    ?.userFacingMessage(userFacingMessage)
                    ?.pageName(pageName)
                    ?.build()?.post()
        }
    }

    /**
     * For callers without injection; it looks up the AnalyticHolder through the context's
     * components, and the cast throws if what comes back is not one.
     */
    companion object {
        @JvmStatic
        fun from(taltelinContext: TaltelinContext): ErrorMessenger =
            ErrorMessenger(taltelinContext.getComponent(AnalyticHolder::class.java) as AnalyticHolder, taltelinContext)
    }
}
