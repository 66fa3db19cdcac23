/*
 * A registration screen where the user sets two preferences, receiving emails and seeing
 * advertising, and then finishes registration. Each preference has a switch and an icon that shows
 * or hides its explanatory text. The switches start from the preferences held by an
 * activity-scoped RegistrationViewModel and write every change back to it. The finish button asks
 * that same view model to send the complete-registration request. Injection must run before the
 * view model lookup in onCreate, because the lookup uses the injected factory.
 */
package com.taltelin.mobile.registrationnew.fragments

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.SwitchCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.registrationnew.dagger.NewRegistrationComponentProvider
import com.taltelin.mobile.registrationnew.viewmodel.RegistrationViewModel

import javax.inject.Inject
import javax.inject.Named

class RegistrationConfirmPreferencesFragment : AbstractFragment() {
    private lateinit var viewModel: RegistrationViewModel

    /**
     * Filled by the injection call in onCreate; the view model lookup reads it right after, so
     * reading it before injection would throw UninitializedPropertyAccessException.
     */
    @Inject
    @field:Named("registration_view_model_provider")
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before the ViewModelProviders call below, which reads the lateinit factory.
        NewRegistrationComponentProvider.
                component.
                inject(this)

        val activity = requireActivity()

        // Scoped to the host activity, so other fragments in that activity that ask for
        // RegistrationViewModel get this same instance and its registration data.
        viewModel = ViewModelProviders.of(activity, viewModelFactory)
                .get(RegistrationViewModel::class.java)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
                R.layout.fragment_registraion_confirm_preferences,
                container,
                false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sendEmailsCheckbox = this.view!!.findViewById<SwitchCompat>(R.id.send_email_preference_toggle)
        // A null LiveData value, null preferences or a false flag all give false, so the switch
        // starts off unless the stored preference is exactly true.
        val sendEmailsChecked = if (viewModel.registrationInformationLiveData.value?.preferences?.sendEmailPreference == true) true else false
        // The initial state is set before the listener is attached, so seeding the switch does not
        // call back into the view model.
        sendEmailsCheckbox.isChecked = sendEmailsChecked

        sendEmailsCheckbox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setSendEmailsPreference(isChecked)
        }

        val seeAdvertisingCheckbox = this.view!!.findViewById<SwitchCompat>(R.id.see_advertising_preference_toggle)
        val seeAdvertisingChecked = if (viewModel.registrationInformationLiveData.value?.preferences?.seeAdvertisingPreference == true) true else false
        seeAdvertisingCheckbox.isChecked = seeAdvertisingChecked

        seeAdvertisingCheckbox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setSeeAdvertisingPreference(isChecked)
        }

        // Each explanatory-text icon starts with the collapsed drawable.
        this.view!!
                .findViewById<ImageView>(R.id.send_email_preference_show_more)
                .setImageResource(R.drawable.ic_registration_animate_to_collapsed)
        this.view!!
                .findViewById<ImageView>(R.id.send_email_preference_show_more)
                .setOnClickListener {
                    // The text and icon are looked up again from the fragment's current view on
                    // every click.
                    val copyView = this.view!!.findViewById<TextView>(R.id.send_email_preference_copy)
                    val moreImage = this.view!!.findViewById<ImageView>(R.id.send_email_preference_show_more)
                    toggleWithAnimation(copyView, moreImage)
                }

        this.view!!
                .findViewById<ImageView>(R.id.see_advertising_preference_more)
                .setImageResource(R.drawable.ic_registration_animate_to_collapsed)
        this.view!!
                .findViewById<ImageView>(R.id.see_advertising_preference_more)
                .setOnClickListener {
                    val copyView = this.view!!.findViewById<TextView>(R.id.see_advertising_preference_copy)
                    val moreImage = this.view!!.findViewById<ImageView>(R.id.see_advertising_preference_more)
                    toggleWithAnimation(copyView, moreImage)
                }

        this.view!!
                .findViewById<Button>(R.id.confirm_preferences_finish)
                .setOnClickListener {
                    // Only sends the request; what happens after it completes is left to the view
                    // model.
                    viewModel.makeCompleteRegistrationRequest()
                }
    }

/* The animated drawable is chosen per API level: from API 25 on, the "expanded" */
/* animation is shown when the copy is currently visible; below 25 the choice is reversed. */
    private fun toggleWithAnimation(toView: View, fromImage: ImageView) {
        // Example on API 25 or higher with the text showing: the icon becomes the expanded
        // drawable, its animation starts, and the text is hidden. A second click shows the
        // collapsed drawable and makes the text visible again.
        val isVisible = if (toView.visibility == View.VISIBLE) true else false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            fromImage
                    .setImageResource(if (isVisible) R.drawable.ic_registration_animate_to_expanded else R.drawable.ic_registration_animate_to_collapsed)
        }
        else {
            // If the chosen resource does not yield an AnimatedVectorDrawable, the safe cast below
            // gives null and no animation runs, but the icon still changes.
            fromImage
                    .setImageResource(if (isVisible) R.drawable.ic_registration_animate_to_collapsed else R.drawable.ic_registration_animate_to_expanded)
        }

        (fromImage.drawable as? AnimatedVectorDrawable)?.start()

        // Only VISIBLE counts as showing, so text that is GONE or INVISIBLE becomes VISIBLE.
        toView.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    /**
     * A fixed analytics page name for this registration step.
     */
    override fun getAnalyticsPageName(): String? {
        return "app:account:create:step4"
    }


}
