/*
 * Runs the registration step where the user types a ten-digit ID for a new loyalty card. Each text
 * change checks the input locally: it must have ten digits and must not start with zero. When it
 * passes, an availability check is sent through the activity-scoped RegistrationViewModel after a
 * 400 ms pause, and the LiveData result sets localValidation. The Next button writes localValue
 * and localType to the view model and moves to CONFIRM_PREFERENCES, while Skip stores an empty
 * SKIP entry. onResume reloads these shared fields from the view model, and the text watcher,
 * observer and buttons all read and write the same four fields.
 */
package com.taltelin.mobile.registrationnew.fragments.rewards

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.content.ContextCompat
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

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named

class CreateFragment : AbstractFragment() {

    @field:[Inject Named("rewards_view_model_provider")]
    lateinit var internalFactory: ViewModelProvider.Factory
    /**
     * Scoped to the parent fragment, so fragments under the same parent that ask for
     * InternalViewModel get the same instance; it stays null when there is no parent fragment.
     */
    private var internalViewModel: InternalViewModel? = null

    /**
     * Set to true only when the observer reports CreateAltIdAvailable, and reset to false by every
     * text change, so a later edit invalidates an earlier successful check.
     */
    private var localValidation = false

    @field:[Inject Named("registration_view_model_provider")]
    lateinit var registrationFactory: ViewModelProvider.Factory
    lateinit var registrationViewModel: RegistrationViewModel
    /**
     * Main-looper handler used to delay the availability request; the watcher clears all of its
     * pending callbacks before it may post a new one.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the last ten-digit entry that was scheduled for checking; the delayed request reads it
     * when it runs, not when it is posted.
     */
    private var localValue = ""
    private var localType = LoyaltyType.CREATED_NEW

    /**
     * Injection must come first, because both factories are used right after it; the registration
     * view model comes from the activity, so every registration step shares one instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NewRegistrationComponentProvider.getComponent().inject(this)
        registrationViewModel = ViewModelProviders.of(requireActivity(), registrationFactory).get(RegistrationViewModel::class.java)
        parentFragment?.let {
            internalViewModel = ViewModelProviders.of(it, internalFactory).get(InternalViewModel::class.java)
        }
        super.onCreate(savedInstanceState)
    }

    override fun getAnalyticsPageName(): String? {
        return "app:account:create:create-card"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context).inflate(
            R.layout.fragment_registration_rewards_create_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val inputView = view.findViewById<EditText>(R.id.create_input)
        // Runs on every change, including the programmatic setText in onResume, so restoring text
        // also restarts validation.
        inputView.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                localValidation = false
                // Cancels a request that is still waiting. For example, if the tenth digit is
                // typed and then deleted within 400 ms, the check for the ten-digit value never
                // runs.
                handler.removeCallbacksAndMessages(null)
                // A null sequence gives null here, which is not true, so it takes the neutral
                // branch.
                if (charSequence?.startsWith("0") == true) {
                    view.findViewById<ImageView>(R.id.alt_id_check_unique_image).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.alt_id_check_unique_image).setImageDrawable(ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_not_fulfilled_red_icon))
                    view.findViewById<TextView>(R.id.alt_id_check_unique).setText(R.string.new_registration_create_digital_plus_card_alt_id_not_start_with_zero)
                    view.findViewById<TextView>(R.id.alt_id_check_unique).setTextColor(Color.parseColor("#E51C23"))

                } else {
                    view.findViewById<ImageView>(R.id.alt_id_check_unique_image).visibility = View.GONE
                    view.findViewById<TextView>(R.id.alt_id_check_unique).setText(R.string.new_registration_create_digital_plus_card_alt_id_check_unique)
                    view.findViewById<TextView>(R.id.alt_id_check_unique).setTextColor(Color.parseColor("#757575"))
                }

                // Null when charSequence is null; null fails both the range test and the equality
                // test, so it falls to the neutral reset branch.
                val characterCode = charSequence?.length

                // Example: "12345" has length 5 and shows the red ten-digit message. Length 10
                // shows the green message and may schedule a check. An empty field, or any length
                // over 10, resets the row to grey.
                if (characterCode in 1..9) {
                    view.findViewById<TextView>(R.id.alt_id_check_ten_digit).let {
                        updateAltIdCheckTenDigit(it, view.findViewById(R.id.alt_id_check_ten_digit_image), false)
                    }
                } else if (characterCode == 10) {
                    view.findViewById<TextView>(R.id.alt_id_check_ten_digit).let {
                        updateAltIdCheckTenDigit(it, view.findViewById(R.id.alt_id_check_ten_digit_image), true)
                    }
                    // A value such as "0123456789" passes the length row but shows the zero error
                    // and sends no request, so localValidation stays false and Next refuses it.
                    if (charSequence?.startsWith("0") == false) {
                        localValue = charSequence.toString()
                        localType = LoyaltyType.CREATED_NEW
                        // Wait briefly before checking availability so typing doesn't trigger a request per keystroke
                        handler.postDelayed({
                            registrationViewModel.makeValidateCreateAltIdRequest(localValue) },
                            TimeUnit.MILLISECONDS.toMillis(400))
                    }
                } else {
                    view.findViewById<ImageView>(R.id.alt_id_check_ten_digit_image).visibility = View.GONE
                    view.findViewById<TextView>(R.id.alt_id_check_ten_digit).setText(R.string.new_registration_create_digital_plus_card_alt_id_check_ten_digit)
                    view.findViewById<TextView>(R.id.alt_id_check_ten_digit).setTextColor(Color.parseColor("#757575"))
                }
            }
        })

        view.findViewById<Button>(R.id.create_next_button).setOnClickListener {
            // Next is refused while the type is SKIP or no successful availability result has
            // arrived since the last edit; the view model is then marked as not validated.
            if (localType == LoyaltyType.SKIP || !localValidation) {
                AlertDialogFragment.alertDialogFragment(
                    getString(R.string.common_ok),
                    "Alt ID is unavailable")
                    .build().show(fragmentManager,
                    "AlertDialogNoListener")
                registrationViewModel.setLoyaltyInformationValidated(false)
            } else {
                // The value and type are stored before the validated flag and the step change, so
                // the next step sees complete loyalty information.
                registrationViewModel.setLoyaltyInformation(localValue, localType)
                registrationViewModel.setLoyaltyInformationValidated(localValidation)
                registrationViewModel.moveToStep(RegistrationStep.CONFIRM_PREFERENCES)
                RegistrationNewAnalyticsUtil.registrationAddCardEvent(taltelinContext,
                    "app:account:create:create-card", "create an account-virtual card")
                    .post()
            }
            // Runs in both branches, so the keyboard closes whether or not the step advances.
            GUIUtil.hideSoftKeyboard(view)
        }

        val createCardHelpIcon = view.findViewById<ImageView>(R.id.create_card_help_icon)
        createCardHelpIcon.setImageResource(
                R.drawable.ic_registration_animate_to_collapsed)
        createCardHelpIcon.setOnClickListener {

            // Reads the help panel's state before it is toggled below.
            val isExpanded = view.findViewById<LinearLayout>(R.id.create_help_views).visibility == View.VISIBLE
            // On API level 25 (N_MR1) and above, the drawable follows the current state. Below
            // that level it follows the opposite state, so an expanded panel gets the to-collapsed
            // animation.
            val expanded = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) isExpanded else !isExpanded
            val drawable = if (expanded) {
                R.drawable.ic_registration_animate_to_expanded
            } else {
                R.drawable.ic_registration_animate_to_collapsed
            }

            createCardHelpIcon.setImageResource(drawable)
            val icon = createCardHelpIcon.drawable
            // Only an AnimatedVectorDrawable is started; any other drawable is just shown as a
            // static image.
            if (icon is AnimatedVectorDrawable) {
                icon.start()
            }
            // The panel is toggled from the state read before the icon changed.
            view.findViewById<LinearLayout>(R.id.create_help_views).visibility = if (isExpanded) {
                View.GONE
            } else {
                View.VISIBLE
            }
            StartNavigateEvent(taltelinContext, "find help here", "create account", "app:account:create:create-card")
        }

        view.findViewById<Button>(R.id.create_sign_in_button).setOnClickListener {
            // The cast requires the application context to be a TaltelinContext; the breadcrumb
            // passes HomeActivity's class name to the login screen.
            val loginIntent =
                LoginToApplicationActivity.IntentBuilder.forLogin(requireContext().applicationContext as TaltelinContext)
                    .withBreadCrumbClass(HomeActivity::class.java.name).create()
            requireActivity().startActivity(loginIntent)
            RegistrationNewAnalyticsUtil.registrationSignInEvent(taltelinContext, "app:account:create:create-card").post()
        }

        view.findViewById<Button>(R.id.create_skip_button).setOnClickListener {
            // Skip stores an empty value with SKIP and marks it validated, so the flow moves on
            // without a card ID and without any availability check.
            registrationViewModel.setLoyaltyInformation("", LoyaltyType.SKIP)
            registrationViewModel.setLoyaltyInformationValidated(true)
            registrationViewModel.moveToStep(RegistrationStep.CONFIRM_PREFERENCES)
            RegistrationNewAnalyticsUtil.registrationAddCardEvent(taltelinContext, "app:account:create:create-card", "create an account-skip card")
                .post()
        }

        // The observer is bound to the view's lifecycle, so it is removed when this view is
        // destroyed and each recreated view has a single observer.
        registrationViewModel.rewardsValidationResultsLiveData.observe(viewLifecycleOwner,
            Observer {
                // CreateAltIdAvailable is matched by equality and CreateAltIdUnavailable by type;
                // all other results leave the fragment unchanged.
                when (it) {
                    RegistrationRepo.RewardsResult.CreateAltIdAvailable -> {
                        updateAltIdCheckUnique(view.findViewById(R.id.alt_id_check_unique), view.findViewById(R.id.alt_id_check_unique_image), true)
                        localValidation = true
                    }
                    is RegistrationRepo.RewardsResult.CreateAltIdUnavailable -> {
                        updateAltIdCheckUnique(view.findViewById(R.id.alt_id_check_unique), view.findViewById(R.id.alt_id_check_unique_image), false)
                        localValidation = false
                    }
                    else -> Unit
                }
            })
        // Rewrites the header and help texts once the view and its listeners are set up.
        bannerizeViews(view)
    }

    /**
     * Restores the fragment's fields from the view model when returning to this step. Example: a
     * stored CREATED_NEW "1234567890" that is validated refills the input. That setText fires the
     * watcher, which sets localValidation back to false and schedules a new availability check.
     */
    override fun onResume() {
        super.onResume()
        val registrationInformation = registrationViewModel.registrationInformationLiveData.value
        // Without stored information, the current field values are kept.
        localValidation = registrationInformation?.loyaltyInformation?.validated ?: localValidation
        localType = registrationInformation?.loyaltyInformation?.type ?: localType
        // Only a CREATED_NEW entry supplies text; SKIP or any other type leaves localValue empty.
        localValue = if (registrationInformation?.loyaltyInformation?.type == LoyaltyType.CREATED_NEW) {
            registrationInformation.loyaltyInformation!!.value
        } else {
            ""
        }
        // When nothing has been stored yet, the view model is seeded with the current defaults,
        // which start as an empty value and CREATED_NEW.
        if (registrationInformation?.loyaltyInformation?.type == null) {
            registrationViewModel.setLoyaltyInformation(localValue, localType)
        }
        // A skipped entry leaves the input text as it is.
        if (localType != LoyaltyType.SKIP) {
            // onResume runs after onViewCreated, so the view exists at this point.
            view!!.findViewById<EditText>(R.id.create_input).setText(localValue, TextView.BufferType.NORMAL)
        }
    }

    private fun bannerizeViews(view: View) {
        // Each of the three texts is read, passed through BannerizeHelper with taltelinContext,
        // and written back to the same view.
        view.findViewById<TextView>(R.id.create_card_header).text = BannerizeHelper.bannerize(view.findViewById<TextView>(R.id.create_card_header).text.toString(), taltelinContext)
        view.findViewById<TextView>(R.id.create_card_help_tip1).text = BannerizeHelper.bannerize(view.findViewById<TextView>(R.id.create_card_help_tip1).text.toString(), taltelinContext)
        view.findViewById<TextView>(R.id.create_card_trouble_persist).text = BannerizeHelper.bannerize(view.findViewById<TextView>(R.id.create_card_trouble_persist).text.toString(), taltelinContext)

    }

    /**
     * Shows the uniqueness row's icon. For true, it shows a green check with the unique message.
     * For false, it shows a red icon with the in-use message.
     */
    private fun updateAltIdCheckUnique(
        altIdCheckUnique: TextView,
        altIdCheckUniqueImage: ImageView,
        isTrue: Boolean
    ) {
        altIdCheckUniqueImage.visibility = View.VISIBLE
        if (isTrue) {
            altIdCheckUniqueImage.setImageDrawable(ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_check_icon))
            altIdCheckUnique.setText(R.string.new_registration_create_digital_plus_card_alt_id_unique)
            altIdCheckUnique.setTextColor(Color.parseColor("#0C8643"))
        } else {
            altIdCheckUniqueImage.visibility = View.VISIBLE
            altIdCheckUniqueImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_not_fulfilled_red_icon))
            altIdCheckUnique.setText(R.string.new_registration_create_digital_plus_card_alt_id_in_use)
            altIdCheckUnique.setTextColor(Color.parseColor("#E51C23"))
        }
    }

    /**
     * Same pattern as the uniqueness row, applied to the ten-digit row. For true, it shows a green
     * check with the ten-digit message, and for false, a red icon with the not-ten-digit message.
     */
    internal fun updateAltIdCheckTenDigit(
        altIdCheckTenDigit: TextView,
        altIdCheckTenDigitImage: ImageView,
        isTrue: Boolean
    ) {
        altIdCheckTenDigitImage.visibility = View.VISIBLE
        if (isTrue) {
            altIdCheckTenDigitImage.setImageDrawable(ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_check_icon))
            altIdCheckTenDigit.setText(R.string.new_registration_create_digital_plus_card_alt_id_ten_digit)
            altIdCheckTenDigit.setTextColor(Color.parseColor("#0C8643"))
        } else {
            altIdCheckTenDigitImage.setImageDrawable(ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_not_fulfilled_red_icon))
            altIdCheckTenDigit.setText(R.string.new_registration_create_digital_plus_card_alt_id_not_ten_digit)
            altIdCheckTenDigit.setTextColor(Color.parseColor("#E51C23"))
        }
    }
}
