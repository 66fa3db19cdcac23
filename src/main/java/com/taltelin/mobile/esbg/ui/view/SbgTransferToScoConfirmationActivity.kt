/*
 * Shown once the bag is at the self-checkout: the session id the transfer answered (the
 * "SessionId" extra), which the self-checkout shows too, and Done, which closes the screen.
 */
package com.taltelin.mobile.esbg.ui.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.taltelin.mobile.R
import com.taltelin.mobile.databinding.ActivitySbgTransferToScoConfirmationBinding
import com.taltelin.mobile.esbg.model.SbgTransferToScoConfirmationViewModel
import com.taltelin.mobile.ui.ViewBindingActivity
import com.taltelin.mobile.ui.util.setSafeOnClickListener
import javax.inject.Inject

class SbgTransferToScoConfirmationActivity :
    ViewBindingActivity<ActivitySbgTransferToScoConfirmationBinding>(
        ActivitySbgTransferToScoConfirmationBinding::inflate,
    ) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: SbgTransferToScoConfirmationViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.scoConfirmationSessionId.text =
            getString(R.string.sbg_sco_confirmation_session, intent.getStringExtra("SessionId"))
        binding.scoConfirmationDone.setSafeOnClickListener {
            viewModel.sendDoneTapAnalytic(getString(R.string.sbg_sco_confirmation_done))
            finish()
            overridePendingTransition(R.anim.hold, R.anim.instore_slide_down)
        }
        if (savedInstanceState == null) {
            viewModel.sendInitApp()
        }
    }
}
