/*
 * Runs the registration step where a user links an existing loyalty card by typing or scanning its
 * number, opens the digital card creation view, signs in, or skips. Typed input is held in three
 * local fields. The next button sends the held value to the activity-scoped RegistrationViewModel
 * for checking, and an observer on its validation LiveData writes the value back as validated or
 * marks it invalid. InternalViewModel, scoped to the parent fragment, switches to the scanner or
 * the creation view. onResume reloads the local fields from the stored registration information
 * and refills the input, so both view models must exist by then.
 */
package com.taltelin.mobile.registrationnew.fragments.rewards

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.fragments.common.AlertDialogFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.analytics.events.common.StartNavigateEvent
import com.taltelin.mobile.banner.BannerizeHelper
import com.taltelin.mobile.components.TextWatcherAdapter
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.home.HomeActivity
import com.taltelin.mobile.registration.service.RegistrationRepo
import com.taltelin.mobile.registrationnew.dagger.NewRegistrationComponentProvider
import com.taltelin.mobile.registrationnew.domain.LoyaltyType
import com.taltelin.mobile.registrationnew.fragments.InternalViewModel
import com.taltelin.mobile.registrationnew.viewmodel.RegistrationNewAnalyticsUtil
import com.taltelin.mobile.registrationnew.viewmodel.RegistrationStep
import com.taltelin.mobile.registrationnew.viewmodel.RegistrationViewModel
import com.taltelin.mobile.user.LoginToApplicationActivity
import com.taltelin.mobile.util.app.GUIUtil

import javax.inject.Inject
import javax.inject.Named

class ConnectFragment : AbstractFragment() {

    /**
     * Used with the hosting activity, so every fragment of that activity gets the same
     * RegistrationViewModel and shares its registration state.
     */
    @field:[Inject Named("registration_view_model_provider")]
    lateinit var registrationFactory: ViewModelProvider.Factory
    /**
     * Used with the parent fragment, so this screen and its sibling views share one
     * InternalViewModel.
     */
    @field:[Inject Named("rewards_view_model_provider")]
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned only when a parent fragment exists; the scanner and create buttons read it, so this
     * fragment must be hosted inside a parent fragment.
     */
    private lateinit var internalViewModel: InternalViewModel
    private lateinit var registrationViewModel: RegistrationViewModel
    /**
     * Holds the typed text only once it reaches 10 characters, otherwise empty: typing "123456789"
     * leaves it "", and the tenth digit sets it to the full text.
     */
    private var localValue = ""
    /**
     * Reset to false on every edit and copied from the stored validated flag in onResume.
     */
    private var localValidation = false
    /**
     * Any edit resets this to EXISTING; onResume can replace it with the stored type, such as
     * SKIP.
     */
    private var localType = LoyaltyType.EXISTING

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come first because the two factories used just below are lateinit
        // fields filled by this call.
        NewRegistrationComponentProvider.getComponent().inject(this)
        registrationViewModel = ViewModelProviders.of(
            requireActivity(), registrationFactory
        ).get(RegistrationViewModel::class.java)
        parentFragment?.let {
            internalViewModel = ViewModelProviders.of(
                it, viewModelFactory
            ).get(InternalViewModel::class.java)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return LayoutInflater.from(context).inflate(
            R.layout.fragment_registration_rewards_connect_view,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<EditText>(R.id.connect_card_input).addTextChangedListener(
            object : TextWatcherAdapter() {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    localValue = if (s != null && s.length >= 10) s.toString() else ""
                    localType = LoyaltyType.EXISTING
                    localValidation = false
                }
            }
        )
        view.findViewById<ImageView>(R.id.connect_scanner_button).setOnClickListener {
            internalViewModel.showScanner()
        }
        view.findViewById<Button>(R.id.connect_card_next_button).setOnClickListener {
            // Accepts lengths 10 through 13. Because the watcher empties localValue below 10
            // characters, a 9-digit entry arrives here as length 0 and fails, 13 digits pass and
            // 14 fail.
            if (10 > localValue.length || 13 < localValue.length) {
                AlertDialogFragment.alertDialogFragment(
                    getString(R.string.common_ok),
                    "Plus Card # or Alt Id must be at least 10 digits."
                ).build().show(fragmentManager, "AlertDialogNoListener")
                // Clears the validated flag so a number accepted earlier does not stay accepted
                // after a rejected entry.
                registrationViewModel.setLoyaltyInformationValidated(false)
            } else {
                // The outcome is handled by the observer on rewardsValidationResultsLiveData set
                // up further down.
                registrationViewModel.validateExistingLoyaltyInformation(localValue)
            }
            // Runs in both branches, so the keyboard closes whether or not the entry was accepted.
            GUIUtil.hideSoftKeyboard(view)
        }
        view.findViewById<ImageView>(R.id.connect_card_help_icon).apply {
            // The icon always starts on the collapsed drawable, whatever the initial visibility of
            // the help panel.
            setImageResource(R.drawable.ic_registration_animate_to_collapsed)
            setOnClickListener {
                // Read before toggling; this one value picks both the animation and the new
                // visibility.
                val visible =
                    view.findViewById<LinearLayout>(R.id.connect_help_views).visibility == View.VISIBLE
                // Below N_MR1 the opposite animated drawable is used for each state
                val useExpanded =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) visible else !visible
                setImageResource(
                    if (useExpanded) R.drawable.ic_registration_animate_to_expanded
                    else R.drawable.ic_registration_animate_to_collapsed
                )
                (drawable as? AnimatedVectorDrawable)?.start()
                // Flips the panel: visible becomes GONE and hidden becomes VISIBLE.
                view.findViewById<LinearLayout>(R.id.connect_help_views).visibility =
                    if (visible) View.GONE else View.VISIBLE
                StartNavigateEvent(
                    taltelinContext,
                    "find help here",
                    "create account",
                    "app:account:create:plus-card"
                )
            }
        }
        view.findViewById<Button>(R.id.connect_go_to_create_button).setOnClickListener {
            internalViewModel.showCreateView()
            StartNavigateEvent(
                taltelinContext,
                "create a digital plus card",
                "create account",
                "app:account:create:plus-card"
            )
        }
        view.findViewById<Button>(R.id.connect_sign_in_button).setOnClickListener {
            // Casts the application context to TaltelinContext; this throws if the application is
            // some other type.
            val intent = LoginToApplicationActivity.IntentBuilder.forLogin(
                requireContext().applicationContext as TaltelinContext
            ).withBreadCrumbClass(HomeActivity::class.java.name).create()
            // The login screen gets HomeActivity's class name as its breadcrumb.
            requireActivity().startActivity(intent)
            RegistrationNewAnalyticsUtil.registrationSignInEvent(taltelinContext, "app:account:create:plus-card").post()
        }
        view.findViewById<Button>(R.id.connect_skip_button).setOnClickListener {
            // Skipping stores an empty value with type SKIP, marks it validated and then jumps
            // straight to CONFIRM_PREFERENCES, so the step change happens only after the
            // information is complete.
            registrationViewModel.setLoyaltyInformation("", LoyaltyType.SKIP)
            registrationViewModel.setLoyaltyInformationValidated(true)
            registrationViewModel.moveToStep(RegistrationStep.CONFIRM_PREFERENCES)
            RegistrationNewAnalyticsUtil.registrationAddCardEvent(
                taltelinContext,
                "app:account:create:plus-card",
                "create an account-skip card"
            ).post()
        }
        // Observed with the view as owner, so the observer goes with this view and each recreated
        // view has a single one. A value already held by the LiveData is delivered when observing
        // starts.
        registrationViewModel.rewardsValidationResultsLiveData.observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    // ExistingCardNumberAvailable is matched by equality and
                    // ExistingCardUnavailable by type; any other result leaves the stored
                    // information unchanged.
                    RegistrationRepo.RewardsResult.ExistingCardNumberAvailable -> {
                        // Stores the value and type held at the time the result arrives, marking
                        // them validated.
                        registrationViewModel.setLoyaltyInformation(localValue, localType)
                        registrationViewModel.setLoyaltyInformationValidated(true)
                    }
                    is RegistrationRepo.RewardsResult.ExistingCardUnavailable ->
                        registrationViewModel.setLoyaltyInformationValidated(false)
                    else -> Unit
                }
            }
        )

        // Runs after the listeners are attached; it rewrites the inflated texts in place.
        bannerizeViews(view)
    }

    override fun onResume() {
        super.onResume()
        // Read synchronously; it is null until something has been stored, and every later step
        // then falls back to the local defaults.
        val information = registrationViewModel.registrationInformationLiveData.value
        information?.loyaltyInformation?.let {
            localValidation = it.validated
        }
        // Example: a stored EXISTING card "1234567890" restores both type and value; a stored SKIP
        // sets localType to SKIP and localValue to "".
        localType = information?.loyaltyInformation?.type ?: localType
        localValue = if (information?.loyaltyInformation?.type == LoyaltyType.EXISTING) {
            information!!.loyaltyInformation!!.value
        } else ""
        // When no type has been stored yet, this seeds the view model with the current local
        // values, initially "" and EXISTING.
        if (information?.loyaltyInformation?.type == null) {
            registrationViewModel.setLoyaltyInformation(localValue, localType)
        }
        if (localType != LoyaltyType.SKIP) {
            // setText fires the text watcher above, so localValue is recomputed with its
            // 10-character rule, the type becomes EXISTING and localValidation ends up false.
            view!!.findViewById<EditText>(R.id.connect_card_input)
                .setText(localValue, TextView.BufferType.NORMAL)
        }
    }

    /**
     * The same page name is passed to the analytics events on this screen.
     */
    override fun getAnalyticsPageName(): String? = "app:account:create:plus-card"

    /**
     * Each text, and the input's hint, is read, passed through BannerizeHelper.bannerize with
     * taltelinContext, and written back to the same view.
     */
    private fun bannerizeViews(view: View) {
        view.findViewById<TextView>(R.id.connect_card_head).text =
            BannerizeHelper.bannerize(
                view.findViewById<TextView>(R.id.connect_card_head).text.toString(),
                taltelinContext
            )
        view.findViewById<TextView>(R.id.connect_card_description).text =
            BannerizeHelper.bannerize(
                view.findViewById<TextView>(R.id.connect_card_description).text.toString(),
                taltelinContext
            )
        view.findViewById<EditText>(R.id.connect_card_input).hint =
            BannerizeHelper.bannerize(
                view.findViewById<EditText>(R.id.connect_card_input).hint.toString(),
                taltelinContext
            )
        view.findViewById<TextView>(R.id.connect_card_tips_fisrt).text =
            BannerizeHelper.bannerize(
                view.findViewById<TextView>(R.id.connect_card_tips_fisrt).text.toString(),
                taltelinContext
            )
        view.findViewById<Button>(R.id.connect_go_to_create_button).text =
            BannerizeHelper.bannerize(
                view.findViewById<Button>(R.id.connect_go_to_create_button).text.toString(),
                taltelinContext
            )
        view.findViewById<TextView>(R.id.connect_card_trouble_persist).text =
            BannerizeHelper.bannerize(
                view.findViewById<TextView>(R.id.connect_card_trouble_persist).text.toString(),
                taltelinContext
            )
    }

}
