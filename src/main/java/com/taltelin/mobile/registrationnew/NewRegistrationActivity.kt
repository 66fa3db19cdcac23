/*
 * Runs a four-step account registration flow and drives the background services that create and
 * sign in the new account. A RegistrationViewModel holds the current step and the collected
 * RegistrationInformation. Each step it emits updates the step indicator and swaps the content
 * fragment. The view model's request events make the activity start RegistrationIntentService or
 * OAuthIntentService calls. Every call reports back through one DetachableResultsReceiver, whose
 * receiver object turns result codes into view model callbacks. The chain runs email check,
 * account creation, token or programmatic sign-in, then loyalty sync, profile update and a
 * bootstrap refresh, and the profile-update result finishes the activity.
 */
package com.taltelin.mobile.registrationnew

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast

import com.taltelin.fragments.common.AbstractFragmentActivity
import com.taltelin.fragments.common.AlertDialogFragment
import com.taltelin.fragments.common.ProgressDialogFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.bootstrap.service.`is`.BootstrapFeaturesIntentService
import com.taltelin.mobile.cache.BootstrapFeatureCache
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.fingerprint.FingerprintSigninManager
import com.taltelin.mobile.home.HomeActivity
import com.taltelin.mobile.oauth.service.OAuthIntentService
import com.taltelin.mobile.registration.RegistrationActivity
import com.taltelin.mobile.registration.service.RegistrationIntentService
import com.taltelin.mobile.registration.service.RegistrationResponse
import com.taltelin.mobile.registrationnew.dagger.NewRegistrationComponentProvider
import com.taltelin.mobile.registrationnew.domain.HandlesBackPress
import com.taltelin.mobile.registrationnew.domain.LoyaltyType
import com.taltelin.mobile.registrationnew.domain.RegistrationInformation
import com.taltelin.mobile.registrationnew.fragments.RegistrationAccountInformationFragment
import com.taltelin.mobile.registrationnew.fragments.RegistrationConfirmPreferencesFragment
import com.taltelin.mobile.registrationnew.fragments.RegistrationPickPreferredStoreFragment
import com.taltelin.mobile.registrationnew.fragments.RegistrationRewardsFragment
import com.taltelin.mobile.registrationnew.viewmodel.RegistrationStep
import com.taltelin.mobile.registrationnew.viewmodel.RegistrationViewModel
import com.taltelin.mobile.service.ApplicationActionService
import com.taltelin.mobile.service.DetachableResultsReceiver
import com.taltelin.mobile.service.FakeHandler
import com.taltelin.mobile.store.model.TaltelinStore
import com.taltelin.mobile.storelocator.StoreRepo
import com.taltelin.mobile.user.domain.UpdateUserProfileServiceResponse
import com.taltelin.mobile.util.app.GUIUtil

import javax.inject.Inject
import javax.inject.Named

/**
 * The Registration activity that contains the registration fragments
 */
class NewRegistrationActivity : AbstractFragmentActivity(), RegistrationPickPreferredStoreFragment.Host {
    /**
     * Filled by the inject call in onCreate; it must be set before ViewModelProviders reads it, or
     * the lateinit access throws.
     */
    @Inject
    @field:Named("registration_view_model_provider") internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to this activity through ViewModelProviders, so it survives configuration changes and
     * keeps the current step and entered data.
     */
    private lateinit var viewModel: RegistrationViewModel
    /**
     * Lazy, so the navigator is only created when the first step event arrives, after the layout
     * exists.
     */
    private val navigation by lazy { Navigation.Impl(this) }
    /**
     * Lazy because findViewById only finds these views after setContentView. The two lists are
     * index-aligned in step order (information, store, rewards, preferences), and
     * StepIndicator.Impl picks entries by those positions.
     */
    private val stepIndicator by lazy {
        StepIndicator.Impl(this,
            listOf<TextView>(
                findViewById(R.id.your_information_step),
                findViewById(R.id.store_step),
                findViewById(R.id.rewards_step),
                findViewById(R.id.preferences_step)
            ),
            listOf<TextView>(
                findViewById(R.id.your_information_text),
                findViewById(R.id.store_text),
                findViewById(R.id.rewards_text),
                findViewById(R.id.preferences_text)
            ))
    }
    /**
     * Results are posted to the main looper, so the receiver can show dialogs, toasts and start
     * activities directly. The receiver inside it is swapped between the live one and a queueing
     * lambda as the activity resumes and pauses.
     */
    private val detachableResultsReceiver = DetachableResultsReceiver(Handler(Looper.getMainLooper()))
    /**
     * The results that arrive while the activity is paused, handed to the receiver when it resumes.
     */
    private val heldResults = mutableListOf<Pair<Int, Bundle?>>()

    /**
     * Order matters: the layout comes first for the toolbar and lazy views, injection comes before
     * the factory is used, and observers are attached before the first step is requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any findViewById, including the ones inside the lazy stepIndicator.
        setContentView(R.layout.registration_activity_shell_new)

        // Sets viewModelFactory, which the ViewModelProviders call below depends on.
        NewRegistrationComponentProvider.getComponent().inject(this)

        // Add support for toolbar in support library
        val myToolbar = findViewById<Toolbar>(R.id.registration_toolbar)
        // Taps on the Up arrow arrive as android.R.id.home in onOptionsItemSelected and are routed
        // to onBackPressed.
        setSupportActionBar(myToolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(false)
        }

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RegistrationViewModel::class.java)
        // After recreation, LiveData redelivers the retained step once the activity starts, so the
        // indicator is restored and navigateTo replaces the content fragment again.
        observeAll()
        // Only a fresh launch starts at the first step; a recreated activity keeps the step held
        // by the retained view model.
        if (savedInstanceState == null) {
            viewModel.moveToStep(RegistrationStep.ACCOUNT_INFORMATION)
        }
    }

    /**
     * Reattaches the live receiver, then replays every result held while paused, in arrival order.
     */
    override fun onResume() {
        super.onResume()
        detachableResultsReceiver.setReceiver(receiver)
        // Both this replay and new deliveries run on the main thread, so held results are
        // processed before any result that arrives later.
        heldResults.forEach { receiver.onReceiveResult(it.first, it.second) }
        // Cleared so a held result is not replayed on the next resume.
        heldResults.clear()
    }

    /**
     * While paused, incoming results are only queued. Their dialog, fragment and finish work then
     * waits until onResume.
     */
    override fun onPause() {
        super.onPause()
        detachableResultsReceiver.setReceiver { resultCode, resultData -> heldResults.add(Pair(resultCode, resultData)) }
    }

    /**
     * The toolbar Up button behaves exactly like the back key, including the step-by-step back
     * navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean = if (item?.itemId == android.R.id.home) {
        onBackPressed()
        true
    } else super.onOptionsItemSelected(item)

    /**
     * The visible fragment may consume the back press first. If it doesn't, the flow moves one
     * step back, and the first step closes the activity.
     */
    override fun onBackPressed() {
        // The safe cast gives null for fragments that don't implement HandlesBackPress, and null
        // compared with true is false, so those fall through to step handling.
        val current = supportFragmentManager.findFragmentById(R.id.registration_content) as? HandlesBackPress
        if (current?.handleBackPress() == true) {
            return
        }

        // The value is null before any step has been set, which reaches the else branch and the
        // default back behaviour.
        val step = viewModel.registrationStepLiveData.value
        when (step) {
            RegistrationStep.ACCOUNT_INFORMATION -> finish()
            RegistrationStep.PICK_PREFERRED_STORE -> viewModel.moveToStep(RegistrationStep.ACCOUNT_INFORMATION)
            RegistrationStep.REWARDS -> viewModel.moveToStep(RegistrationStep.PICK_PREFERRED_STORE)
            RegistrationStep.CONFIRM_PREFERENCES -> viewModel.moveToStep(RegistrationStep.REWARDS)
            else -> super.onBackPressed()
        }
    }

    /**
     * Every observer is bound to this activity's lifecycle, so events are only handled while it is
     * started.
     */
    private fun observeAll() {
        // A null step is ignored; otherwise the indicator highlight is updated before the fragment
        // is replaced.
        viewModel.registrationStepLiveData.observe(this, Observer { step ->
            if (step != null) {
                stepIndicator.update(step)
                navigation.navigateTo(step)
            }
        })

        // Each email validation request checks the current email with the service. If no
        // registration information exists yet, nothing starts and no dialog is shown. The dialog
        // shown here is dismissed by either email result code in the receiver.
        viewModel.emailValidationRequestsLiveData.observe(this, Observer {
            val info = viewModel.registrationInformationLiveData.value
            if (info != null) {
                showLoadingDialog(true)
                startService(
                    RegistrationIntentService.buildIsEmailAvailableIntent(
                        info.accountInformation.email,
                        this,
                        detachableResultsReceiver
                    )
                )
            }
        })

        // Starts account creation with everything collected across the steps. With no preferred
        // store chosen, the division and store numbers are passed as null.
        viewModel.completeRegistrationRequestsLiveData.observe(this, Observer {
            val info = viewModel.registrationInformationLiveData.value
            if (info != null) {
                showLoadingDialog(true)
                startService(
                    RegistrationIntentService.buildCreateAccountIntent(
                        info.accountInformation.email,
                        info.accountInformation.password,
                        info.preferredStore.store?.divisionNumber,
                        info.preferredStore.store?.storeNumber,
                        info.preferences.sendEmailPreference,
                        info.preferences.seeAdvertisingPreference,
                        this,
                        detachableResultsReceiver
                    )
                )
            }
        })

        // Reacts to the outcome of account creation. A null event does nothing.
        viewModel.createAccountRequestsLiveData.observe(this, Observer { event ->
            when (event) {
                null -> Unit
                is RegistrationViewModel.CreateAccountEvent.CreateAccountSuccess -> {
                    // The bootstrap flag in the event's context picks the sign-in route: an OAuth
                    // token request for the new account, or a direct programmatic sign-in.
                    val intent = if (ConfigurationClient.isBootstrapFeatureEnabled(
                            event.taltelinContext,
                            BootstrapFeatureWrapper.BootstrapFeature.OAUTH_ENABLED
                        )
                    ) {
                        // Missing credentials become empty strings on this route, while the
                        // sign-in route below passes them through as nullable values.
                        OAuthIntentService.buildGetTokenIntentForNewAccount(
                            this,
                            detachableResultsReceiver,
                            event.registrationInformation?.accountInformation?.email.orEmpty(),
                            event.registrationInformation?.accountInformation?.password.orEmpty()
                        )
                    } else {
                        RegistrationIntentService.buildProgrammaticSignInIntent(
                            this,
                            event.registrationInformation?.accountInformation?.email,
                            event.registrationInformation?.accountInformation?.password,
                            detachableResultsReceiver
                        )
                    }
                    // Whichever service was chosen reports through the same receiver: OAuth codes
                    // lead to onOAuthTokenEvent, sign-in codes to onSignInSuccess or
                    // onSignInFailure.
                    startService(intent)
                }

                is RegistrationViewModel.CreateAccountEvent.CreateAccountFailed -> {
                    // The receiver has already dismissed the loading dialog before reporting the
                    // failure that produces this event.
                    GUIUtil.displayMessage(this, getString(R.string.registration_create_account_failure_message))
                }
            }
        })

        // A token event always triggers a programmatic sign-in, because the receiver maps both the
        // OAuth success and error codes to onOAuthTokenEvent.
        viewModel.oAuthTokenRequestsLiveData.observe(this, Observer{ event ->
            if (event != null) {
                signInProgrammatic(event.registrationInformation)
            }
        })

        // Handles the loyalty update started after sign-in. A null event does nothing.
        viewModel.loyaltyUpdateRequestsLiveData.observe(this, Observer { event ->
            when (event) {
                null -> Unit
                is RegistrationViewModel.LoyaltyUpdateEvent.LoyaltyUpdateSuccess -> {
                    // A successful loyalty update starts a CPS sync that reports through the same
                    // receiver.
                    startService(RegistrationIntentService.buildCPSSync(this, detachableResultsReceiver))        }

                is RegistrationViewModel.LoyaltyUpdateEvent.LoyaltyUpdateFailed -> {
                    // A failed update sends registration-complete analytics only when both
                    // preference values are present. The activity stays open afterwards.
                    val sendEmailPreference = event.registrationInformation?.preferences?.sendEmailPreference
                    val seeAdvertisingPreference = event.registrationInformation?.preferences?.seeAdvertisingPreference
                    if (sendEmailPreference != null && seeAdvertisingPreference != null) {
                        viewModel.sendRegistrationCompleteAnalytics(
                            sendEmailPreference,
                            seeAdvertisingPreference,
                            "create an account-no card"
                        )
                    }
                }
            }

        })

        // A successful sign-in fans out into three service calls: loyalty sync, profile update and
        // a bootstrap refresh. The profile update's result code later finishes the activity.
        viewModel.signInRequestsLiveData.observe(this, Observer { event ->
            when (event) {
                null -> Unit
                is RegistrationViewModel.SignInEvent.SignInSuccess -> {
                    syncLoyaltyInformation(event.registrationInformation)
                    updatePersonalInformation(event.registrationInformation)
                    // The cache is expired before the no-cache bootstrap fetch so that features
                    // are reloaded for the signed-in account.
                    BootstrapFeatureCache.getInstance().expireCache(event.taltelinContext)
                    startService(BootstrapFeaturesIntentService.buildGetBootstrapNoCacheIntent(
                        this,
                        event.taltelinContext.getComponent(FakeHandler::class.java)
                    ))
                }

                is RegistrationViewModel.SignInEvent.SignInFailed -> {
                    // On sign-in failure, analytics are sent when both preferences are known, and
                    // then the activity returns RESULT_CODE_SIGN_IN_FAILED to its caller.
                    val sendEmailPreference = event.registrationInformation?.preferences?.sendEmailPreference
                    val seeAdvertisingPreference = event.registrationInformation?.preferences?.seeAdvertisingPreference
                    if (sendEmailPreference != null && seeAdvertisingPreference != null) {
                        viewModel.sendRegistrationCompleteAnalytics(
                            sendEmailPreference,
                            seeAdvertisingPreference,
                            "create an account-no card"
                        )
                    }
                    setResult(RESULT_CODE_SIGN_IN_FAILED)
                    finish()
                }
            }
        })
    }

    // Handles the result codes sent back by the registration and OAuth services
    private val receiver = object: DetachableResultsReceiver.Receiver {
        // Branches are keyed on the services' result-code constants; a new service result code
        // needs its own branch here, and an unmatched code is silently ignored.
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            // Every result code from the registration and OAuth services arrives here on the main
            // looper. Results that arrive while the activity is paused are held and delivered when
            // it resumes.
            if (resultCode == RegistrationIntentService.RESULT_CODE_SUCCESS_EMAIL_AVAILABLE) {
                showLoadingDialog(false)
                // A missing bundle or missing key counts as false, which is treated like an email
                // that is already in use.
                val result = resultData?.getBoolean("emailResult") ?: false
                viewModel.setAccountInformationValidated(result)
                // The alert is tagged with EMAIL_IN_USE_ALERT_DIALOG, so its positive button is
                // handled by listener below.
                if (!result) {
                    AlertDialogFragment
                        .alertDialogFragment(
                            getString(R.string.action_bar_sign_in),
                            getString(R.string.registration_email_already_in_use)
                        )
                        .withCancelButton(getString(R.string.common_cancel))
                        .withClickListener(listener, EMAIL_IN_USE_ALERT_DIALOG)
                        .build()
                        .show(supportFragmentManager, "AlertDialogWithListener")
                } else {
                    viewModel.sendAccountInformationNextAnalytics()
                }
            } else if (resultCode == RegistrationIntentService.RESULT_CODE_ERROR_EMAIL_AVAILABLE) {
                // The failure only shows a toast; the validated flag is not changed.
                showLoadingDialog(false)
                Toast.makeText(this@NewRegistrationActivity, getString(R.string.technical_difficulty_error), Toast.LENGTH_SHORT)
                    .show()
            } else if (resultCode == RegistrationIntentService.RESULT_CODE_SUCCESS_CREATE_ACCOUNT) {
                // Stored basic-auth credentials are cleared as soon as the create-account success
                // code arrives, before the response body is checked.
                FingerprintSigninManager.clearBasicAuthCredentials(taltelinContext)
                if (resultData!!.containsKey("createAccountResult")) {
                    val response = resultData.getParcelable<RegistrationResponse>("createAccountResult")
                    // On success the loading dialog stays up, because token or sign-in calls
                    // follow; only the failure path dismisses it.
                    if (response!!.isSuccess) {
                        viewModel.onCreateAccountSuccess()
                    } else {
                        showLoadingDialog(false)
                        viewModel.onCreateAccountFailure()
                    }
                }
            } else if (resultCode == RegistrationIntentService.RESULT_CODE_ERROR_CREATE_ACCOUNT) {
                showLoadingDialog(false)
                viewModel.onCreateAccountFailure()
            } else if ((resultCode == OAuthIntentService.EXTRA_TOKEN_SUCCESS_RESPONSE) || (resultCode == OAuthIntentService.EXTRA_TOKEN_ERROR_RESPONSE)) {
                viewModel.onOAuthTokenEvent()
            } else if (resultCode == RegistrationIntentService.RESULT_CODE_SUCCESS_SIGN_IN) {
                // The dialog stays visible while the sign-in success handler starts the follow-up
                // services.
                viewModel.onSignInSuccess()
            } else if (resultCode == RegistrationIntentService.RESULT_CODE_ERROR_SIGN_IN) {
                showLoadingDialog(false)
                viewModel.onSignInFailure()
            } else if (resultCode == RegistrationIntentService.RESULT_CODE_SUCCESS_UPDATE_LOYALTY) {
                // Works like the create-account branch: isValid decides between the view model's
                // loyalty success and failure callbacks.
                if (resultData!!.containsKey("updateLoyaltyResult")) {
                    val response = resultData.getParcelable<UpdateUserProfileServiceResponse>(
                        "updateLoyaltyResult"
                    )
                    if (response!!.isValid) {
                        viewModel.onLoyaltyUpdateSuccess()
                    } else {
                        showLoadingDialog(false)
                        viewModel.onLoyaltyUpdateFailure()
                    }
                }
            } else if (resultCode == RegistrationIntentService.RESULT_CODE_ERROR_UPDATE_LOYALTY) {
                showLoadingDialog(false)
                viewModel.onLoyaltyUpdateFailure()
            } else if (resultCode == RegistrationIntentService.RESULT_CODE_SUCCESS_UPDATE_PROFILE) {
                // Profile update success ends the flow. It starts the application sign-in action,
                // returns result code 100 to the caller and closes the activity.
                startService(ApplicationActionService.buildSigninIntent(this@NewRegistrationActivity))
                setResult(100)
                finish()
            } else if (resultCode == RegistrationIntentService.RESULT_CODE_ERROR_UPDATE_PROFILE) {
                // Profile update failure opens HomeActivity with an error message and closes
                // without setting a result.
                startActivity(HomeActivity.buildHomeActivityIntentWithRegistrationError(this@NewRegistrationActivity,
                    getString(R.string.registration_mailing_address_update_failure_message)))
                finish()
            }
        }
    }

    /**
     * Sends the first and last name entered in the information step; null information passes nulls
     * to the intent builder.
     */
    private fun updatePersonalInformation(registrationInformation: RegistrationInformation?) {
        val firstName = registrationInformation?.accountInformation?.firstName
        val lastName = registrationInformation?.accountInformation?.lastName
        startService(
            RegistrationIntentService.buildUpdateProfileInformation
                (
                this,
                detachableResultsReceiver,
                firstName,
                lastName
            )
        )
    }

    /**
     * Logs the registration user in
     */
    private fun signInProgrammatic(registrationInformation: RegistrationInformation?) {
        // Used after an OAuth token event; it sends the same email and password that were used to
        // create the account.
        val userName = registrationInformation?.accountInformation?.email
        val password = registrationInformation?.accountInformation?.password
        startService(RegistrationIntentService.buildProgrammaticSignInIntent(this@NewRegistrationActivity,
            userName,
            password,
            detachableResultsReceiver))
    }

    /**
     * Shows a loading dialog.
     */
    private fun showLoadingDialog(showLoadingScreen: Boolean) {
        // The progress dialog is not cancelable, so the user can't dismiss it while a service call
        // is running.
        if (showLoadingScreen) {
            ProgressDialogFragment.buildProgressDialogFragment(getString(R.string.common_please_wait))
                .apply {
                    isCancelable = false
                    showDialogInActivity(this@NewRegistrationActivity)
                }
        } else {
            // Looks up the dialog by the "dialog" tag. If none is found nothing happens, so hiding
            // twice is harmless.
            val dialog = supportFragmentManager.findFragmentByTag("dialog") as? ProgressDialogFragment
            dialog?.dismiss()
        }
    }

    private val listener = object: AlertDialogFragment.AlertDialogClickListener  {
        // Only the positive button of the email-in-use alert acts: it sends analytics, returns
        // RESULT_OK and closes registration. Other buttons leave the user on the current step.
        override fun onClick(requestCode: Int, which: Int) {
            if (requestCode == EMAIL_IN_USE_ALERT_DIALOG) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    viewModel.sendAccountInformationEmailExistAnalytics()
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    /**
     * Picks the loyalty call by LoyaltyType. EXISTING links a known card using the card number,
     * division and last name. CREATED_NEW registers a virtual card with the names and no address.
     * Any other or null type starts no service.
     */
    private fun syncLoyaltyInformation(registrationInformation: RegistrationInformation?) {
        var intent: Intent? = null
        val loyaltyType = registrationInformation?.loyaltyInformation?.type
        val cardNumber = registrationInformation?.loyaltyInformation?.value
        // Although named store, this holds the preferred store's division number, and it is what
        // both loyalty builders receive.
        val store = registrationInformation?.preferredStore?.store?.divisionNumber
        val lastName = registrationInformation?.accountInformation?.lastName
        val firstName = registrationInformation?.accountInformation?.firstName
        when (loyaltyType) {
            LoyaltyType.EXISTING -> intent = RegistrationIntentService.buildUpdateExistingLoyaltyInfo(
                this, detachableResultsReceiver,
                cardNumber, store, lastName
            )
            LoyaltyType.CREATED_NEW -> intent = RegistrationIntentService.buildUpdateVirtualLoyaltyInfoWithoutAddress(
                this, detachableResultsReceiver,
                cardNumber, firstName, lastName, store
            )
            else -> Unit
        }

        // Starts a service only when one of the two loyalty types matched.
        intent?.let { startService(it) }
    }

    /**
     * The Host accessors keep the store-picker fragment's search result, validation and selection
     * in the view model. That state then survives fragment replacement and configuration changes.
     */
    override fun getLastFindStoresResult(): StoreRepo.FindStoresResult? = viewModel.queryResult

    override fun setLastFindStoresResult(value: StoreRepo.FindStoresResult?) {
        viewModel.queryResult = value
    }

    /**
     * Null when no registration information or preferred store exists yet.
     */
    override fun getLastValidation(): Boolean? = viewModel.registrationInformationLiveData.value?.preferredStore?.validated

    /**
     * Null values are ignored, so the validation flag can't be cleared through this setter.
     */
    override fun setLastValidation(value: Boolean?) {
        if (value != null) {
            viewModel.setPreferredStoreValidation(value)
        }
    }

    override fun getLastStoreSelection(): TaltelinStore? = viewModel.registrationInformationLiveData.value?.preferredStore?.store

    /**
     * As with validation, a null selection leaves the previously selected store in place.
     */
    override fun setLastStoreSelection(value: TaltelinStore?) {
        if (value != null) {
            viewModel.setSelectedTaltelinStore(value)
        }
    }

    /**
     * Advances only when a store has been selected. It sends the selection and next-step
     * analytics, then moves to REWARDS. itemIndex is used only for analytics.
     */
    override fun handleFinishFlow(itemIndex: Int) {
        val lastStoreSelection = getLastStoreSelection()
        if (lastStoreSelection != null) {
            viewModel.sendSelectStoreAnalytics(itemIndex, lastStoreSelection.divisionAndStoreNumber)
            viewModel.sendStoreNextAnalytics(lastStoreSelection)
            viewModel.moveToStep(RegistrationStep.REWARDS)
        }
    }

    companion object {
        /**
         * Returned through setResult when programmatic sign-in fails.
         */
        const val RESULT_CODE_SIGN_IN_FAILED = 1002
        /**
         * Request code that links the email-in-use alert to the listener's positive-button
         * handling.
         */
        const val EMAIL_IN_USE_ALERT_DIALOG = 99
        /**
         * Extra key set by IntentBuilder.withReturnToCouponsFlag; this class does not read it.
         */
        const val EXTRA_RETURN_TO_COUPONS = "RETURN_TO_COUPONS"
    }

    /**
     * Abstracting the navigation of fragments.
     */
    internal interface Navigation {
        fun navigateTo(registrationStep: RegistrationStep)

        class Impl(
            private val activity: AppCompatActivity
        ): Navigation {
            // The when must cover every RegistrationStep, and each call builds a new fragment
            // instance for that step.
            override fun navigateTo(registrationStep: RegistrationStep) {
                val nextFragment = when (registrationStep) {
                    RegistrationStep.ACCOUNT_INFORMATION -> RegistrationAccountInformationFragment()
                    RegistrationStep.PICK_PREFERRED_STORE -> RegistrationPickPreferredStoreFragment()
                    RegistrationStep.REWARDS -> RegistrationRewardsFragment()
                    RegistrationStep.CONFIRM_PREFERENCES -> RegistrationConfirmPreferencesFragment()
                }

                // The fragment is replaced without a back stack entry, so the system back key
                // never pops fragments; onBackPressed maps steps instead.
                activity.supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.registration_content, nextFragment, null)
                        .commit()
            }
        }
    }

    /**
     * Provides a helper method to update the ui of the registration steps
     */
    internal interface StepIndicator {
        fun update(registrationStep: RegistrationStep)

        class Impl (
            private val context: Context,
            private val circles: List<TextView>,
            private val labels: List<TextView>
        ) : StepIndicator {
            // Every circle and label is first reset to its default look, so exactly one step is
            // highlighted after each call. For example, REWARDS resets all four and then
            // highlights circles[2] and labels[2].
            override fun update(registrationStep: RegistrationStep) {
                for (circle in circles) {
                    circle.setBackgroundResource(R.drawable.registration_step_circle_default)
                    circle.setTextColor(
                        ContextCompat.getColor(context,
                            R.color.material_blue_700
                        )
                    )
                }

                for (label in labels) {
                    label.typeface = Typeface.DEFAULT
                }

                // Assumes both lists hold at least four views, in step order.
                val selectedStep = when (registrationStep) {
                    RegistrationStep.ACCOUNT_INFORMATION -> Pair(circles[0], labels[0])
                    RegistrationStep.PICK_PREFERRED_STORE -> Pair(circles[1], labels[1])
                    RegistrationStep.REWARDS -> Pair(circles[2], labels[2])
                    RegistrationStep.CONFIRM_PREFERENCES -> Pair(circles[3], labels[3])
                }

                val selectedCircle = selectedStep.first
                selectedCircle.setBackgroundResource(R.drawable.registration_step_circle_selected)
                // The selected circle gets the selected drawable and a contrasting text colour,
                // and its label is made bold.
                selectedCircle.setTextColor(
                    ContextCompat.getColor(
                        selectedCircle.context,
                        R.color.material_grey_white_1000
                    )
                )

                val selectedLabel = selectedStep.second
                selectedLabel.typeface = Typeface.DEFAULT_BOLD
            }

        }
    }

    /**
     * A helper to build an Intent to navigate to the NewRegistrationActivity as appropriate
     */
    class IntentBuilder(taltelinContext: TaltelinContext) {
        /**
         * Built once in init; create returns this same instance, so extras added through the
         * builder accumulate on it.
         */
        private val intent: Intent
        /**
         * default constructor
         * 
         * @param taltelinContext TaltelinContext required to select the correct class based on bootstrap
         */
        init {
            // The NEW_OKR_ACCOUNT_CREATE bootstrap flag decides whether this activity or the
            // RegistrationActivity flow is launched.
            val configurationClient = taltelinContext.componentManager
                    .getComponent(ConfigurationClient::class.java)

            val clazz: Class<*> = if (configurationClient
                    .isBootstrapFeatureEnabled(BootstrapFeatureWrapper.BootstrapFeature.NEW_OKR_ACCOUNT_CREATE)) {
                NewRegistrationActivity::class.java
            } else {
                RegistrationActivity::class.java
            }

            // The application context is used because the builder is given only a TaltelinContext
            // and not an activity.
            intent = Intent(taltelinContext.applicationContext, clazz)
        }

        /**
         * Sets the return-to-coupons flag on the launch Intent.
         * @return intent builder
         */
        fun withReturnToCouponsFlag(): IntentBuilder {
            // Adds the EXTRA_RETURN_TO_COUPONS boolean to whichever activity class was chosen.
            intent.putExtra(EXTRA_RETURN_TO_COUPONS, true)
            return this
        }

        /**
         * Builds the Registration Activity launch Intent

         * @return intent
         */
        fun create(): Intent {
            // Returns the same Intent each time rather than a copy.
            return intent
        }
    }
}
