/*
 * Shows a sign-out confirmation dialog whose button runs the sign-out through a view model shared
 * with the host activity. The view model reports back through two LiveData streams. The loading
 * stream swaps the message and buttons for a progress indicator. A true finish result calls the
 * optional callback and then dismisses the dialog. Back presses and outside touches never close
 * it, so only the cancel button or a successful sign-out can.
 */
package com.taltelin.mobile.authentication.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.taltelin.mobile.authentication.R
import com.taltelin.mobile.authentication.SignOutSuccessInterface
import com.taltelin.mobile.authentication.databinding.FragmentSignOutBinding
import com.taltelin.mobile.authentication.viewmodel.SignOutViewModel
import com.taltelin.mobile.ui.ViewBindingDialogFragment
import com.taltelin.mobile.ui.util.GUIUtil
import javax.inject.Inject

/**
 * Displays a sign out confirmation dialog and handles the logic to process a user sign out request.
 */
class SignOutDialog : ViewBindingDialogFragment<FragmentSignOutBinding>(FragmentSignOutBinding::inflate) {

    companion object {
        const val DIALOG_TAG = "SignOutDialog"

        private const val CANCELABLE = "CANCELABLE"
        private const val SKIP_CONFIRMATION = "SKIP_CONFIRMATION"

        /**
         * @param cancelable stored in the fragment arguments under [CANCELABLE]
         * @param skipConfirmation stored in the fragment arguments under [SKIP_CONFIRMATION]
         * @param signOutSuccessInterface optional callback that handles successful sign out
         */
        fun buildSignOutDialogFragment(
            cancelable: Boolean,
            skipConfirmation: Boolean,
            signOutSuccessInterface: SignOutSuccessInterface?
        ): SignOutDialog {
            // The callback goes into a field on this instance, not into the arguments bundle.
            return SignOutDialog().apply {
                arguments = Bundle().apply {
                    this.putBoolean(CANCELABLE, cancelable)
                    this.putBoolean(SKIP_CONFIRMATION, skipConfirmation)
                }
                this.signOutSuccessInterface = signOutSuccessInterface
            }
        }
    }

    /**
     * Must be injected before the first access to viewModel, because the lazy delegate reads it
     * then.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the host activity, so every fragment in that activity that asks for
     * SignOutViewModel gets this same instance.
     */
    private val viewModel: SignOutViewModel by activityViewModels { viewModelFactory }

    private var signOutSuccessInterface: SignOutSuccessInterface? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GUIUtil.hideSoftKeyboard(view)
        setupListeners()
        initObservers()
        if (savedInstanceState == null && arguments?.getBoolean(SKIP_CONFIRMATION, false) == true) {
            viewModel.signOut()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Passing true forces this style to override attributes already set on the dialog's theme.
        dialog.context.theme.applyStyle(R.style.DialogTheme_SignOut, true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Blocks back-press and outside-touch dismissal.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    private fun initObservers() {
        // Each emitted value replaces the whole visible layout, so repeated emissions are
        // harmless.
        viewModel.showLoadingProgressBarLiveData.observe(viewLifecycleOwner) {
            setLoadingState(it)
        }
        viewModel.finishResultLiveData.observe(viewLifecycleOwner) {
            // A false result is ignored and the dialog stays open. The view check skips the
            // callback and dismissal if the view is already destroyed.
            if (it) {
                view?.let { view ->
                    // A dialog recreated after rotation or process death has lost the callback
                    // given to the builder, so it tells a host that implements it instead.
                    (signOutSuccessInterface ?: parentFragment as? SignOutSuccessInterface
                        ?: activity as? SignOutSuccessInterface)?.signOutSuccessful()
                    dismissDialog(view)
                }
            }
        }
    }

    private fun setupListeners() {
        binding.btnCancel.setOnClickListener {
            dismissDialog(it)
        }
        binding.btnSignOut.setOnClickListener {
            // No direct result here; progress and completion arrive through the observers set up
            // in initObservers.
            viewModel.signOut()
        }
    }

    private fun dismissDialog(view: View) {
        GUIUtil.hideSoftKeyboard(view)
        dismiss()
    }

    private fun setLoadingState(isLoading: Boolean) {
        with(binding) {
            // For example, when isLoading is true the message becomes INVISIBLE and keeps its
            // space, the buttons become GONE, and the progress bar and text are shown.
            this.signOutMessage.visibility = if (isLoading) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            this.btnCancel.visibility = if (isLoading) {
                View.GONE
            } else {
                View.VISIBLE
            }
            this.btnSignOut.visibility = if (isLoading) {
                View.GONE
            } else {
                View.VISIBLE
            }
            this.signOutProgressBar.visibility = if (isLoading) {
                View.VISIBLE
            } else {
                View.GONE
            }
            this.signOutProgressText.visibility = if (isLoading) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Runs only when loading turns true.
            if (isLoading) {
                this.signOutProgressText.announceForAccessibility(signOutProgressText.text)
            }
        }
    }
}
