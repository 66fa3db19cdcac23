/*
 * Greets the user at the start of the flow, working entirely through the activity-scoped
 * ProfileCompletionViewModel. onViewCreated wires the buttons, subscribes to activeProfile and
 * picks the header image, and only then sends the init analytics event. Skip asks the view model
 * for a confirm dialog, while get-started sends start-flow analytics and then asks it to load the
 * mobile verify page.
 */
package com.taltelin.mobile.profilecompletion.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.taltelin.mobile.profilecompletion.R
import com.taltelin.mobile.profilecompletion.databinding.FragmentProfileCompletionInitialBinding
import com.taltelin.mobile.ui.ViewBindingFragment
import javax.inject.Inject

/**
 * This fragment greets the user at the start of the profile completion flow.
 * The user can start completing their profile by clicking on a CTA, or skip it for now.
 */
class ProfileCompletionInitialFragment :
    ViewBindingFragment<FragmentProfileCompletionInitialBinding>(
        FragmentProfileCompletionInitialBinding::inflate
    ) {
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: ProfileCompletionViewModel by activityViewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListeners()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is not touched afterwards.
        observeAll()
        setView()
        viewModel.sendInitAppAnalytics()
    }

    private fun setView() {
        with(binding) {
            // The drawable is replaced only when this flag is true; otherwise the image from the
            // layout stays.
            if (viewModel.isTaltelinApp) {
                profileCompletionInitialKroji.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.taltelin_banner_kroji
                    )
                )
            }
        }
    }

    private fun setListeners() {
        with(binding) {
            skipThisForNowButton.setOnClickListener {
                viewModel.showConfirmSkipDialog()
            }

            buttonGetStarted.setOnClickListener {
                viewModel.sendStartFlowAnalytics()
                viewModel.loadMobileVerifyPage()
            }
        }
    }

    /**
     * Method will keep all observers centrally located
     */
    private fun observeAll() {
        viewModel.activeProfile.observe(viewLifecycleOwner) { user ->
            if (user != null) {
                // A null profile leaves the header unchanged; a null firstName still shows the
                // greeting, formatted with an empty string.
                binding.nameHeader.text = getString(R.string.hi_first_name, user.firstName ?: "")
            }
        }
    }
}
