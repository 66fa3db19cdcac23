/*
 * Runs the rewards step of registration. It swaps one of three child screens into rewards_content,
 * driven by a screen LiveData in a view model scoped to this fragment. It also reacts to loading
 * and validation streams from a registration view model scoped to the activity. onCreate must
 * inject and look up both models before onViewCreated subscribes the observers and then seeds the
 * screen from the stored loyalty type. A scan request goes through the camera permission check to
 * the scanner activity, and a scanned number is stored back as EXISTING loyalty information.
 */
package com.taltelin.mobile.registrationnew.fragments

import android.Manifest
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.fragments.common.AlertDialogFragment
import com.taltelin.fragments.common.ProgressDialogFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.registration.service.RegistrationRepo
import com.taltelin.mobile.registrationnew.dagger.NewRegistrationComponentProvider
import com.taltelin.mobile.registrationnew.domain.HandlesBackPress
import com.taltelin.mobile.registrationnew.domain.LoyaltyType
import com.taltelin.mobile.registrationnew.fragments.rewards.ConnectFragment
import com.taltelin.mobile.registrationnew.fragments.rewards.CreateFragment
import com.taltelin.mobile.registrationnew.fragments.rewards.InitialFragment
import com.taltelin.mobile.registrationnew.viewmodel.RegistrationNewAnalyticsUtil
import com.taltelin.mobile.registrationnew.viewmodel.RegistrationStep
import com.taltelin.mobile.registrationnew.viewmodel.RegistrationViewModel
import com.taltelin.mobile.user.registration.ShopperCardScannerActivity
import com.taltelin.mobile.util.app.GUIUtil
import com.taltelin.mobile.util.permission.PermissionUtil

import javax.inject.Inject
import javax.inject.Named

class RegistrationRewardsFragment : AbstractFragment(),
    HandlesBackPress {

    companion object {
        /**
         * Lets onRequestPermissionsResult tell the camera request apart from any other request
         * that reaches this fragment.
         */
        private const val CAMERA_PERMISSION_REQUEST_CODE = 1001

        /**
         * Labels sent with analytics events; the plus-card label is posted when an existing card
         * number is confirmed.
         */
        const val CREATE_AN_ACCOUNT_VIRTUAL_CARD = "create an account-virtual card"
        const val CREATE_AN_ACCOUNT_PLUS_CARD = "create an account-plus card"
        const val CREATE_AN_ACCOUNT_NO_CARD = "create an account-no card"
        const val CREATE_AN_ACCOUNT_SKIP_CARD = "create an account-skip card"
        const val PLUS_CARD_AT_LEAST_ELEVEN_DIGITS = "Plus Card # or Alt Id must be at least 10 digits."
        const val ALT_ID_UNAVAILABLE = "Alt ID is unavailable"
    }

    /**
     * Filled by inject in onCreate; reading this lateinit field before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    @field:Named("rewards_view_model_provider")
    lateinit var internalFactory: ViewModelProvider.Factory
    private lateinit var internalViewModel: InternalViewModel

    /**
     * Used with requireActivity(), so fragments of the same activity that ask with this factory
     * share one RegistrationViewModel.
     */
    @Inject
    @field:Named("registration_view_model_provider")
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var registrationViewModel: RegistrationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Has to run first, because both lookups below read the lateinit factories that injection
        // fills.
        NewRegistrationComponentProvider.getComponent().inject(this)

        registrationViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)[RegistrationViewModel::class.java]
        // Scoped to this fragment rather than the activity, so its state lives only as long as
        // this fragment.
        internalViewModel = ViewModelProviders.of(this, internalFactory)[InternalViewModel::class.java]

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_registration_rewards,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission commits a fresh child instance tagged with its class simple name.
        // handleBackPress later finds the current child by container id and compares those names,
        // and a null emission changes nothing.
        internalViewModel.screen.observe(
            viewLifecycleOwner,
            Observer<RewardsView> { rewardsView ->
                when (rewardsView) {
                    is RewardsView.Initial -> childFragmentManager.beginTransaction()
                        .replace(R.id.rewards_content, InitialFragment(), InitialFragment::class.java.simpleName)
                        .commit()
                    is RewardsView.Connect -> childFragmentManager.beginTransaction()
                        .replace(R.id.rewards_content, ConnectFragment(), ConnectFragment::class.java.simpleName)
                        .commit()
                    is RewardsView.Create -> childFragmentManager.beginTransaction()
                        .replace(R.id.rewards_content, CreateFragment(), CreateFragment::class.java.simpleName)
                        .commit()
                    null -> Unit
                }
            }
        )

        internalViewModel.scanner.observe(
            viewLifecycleOwner,
            Observer<Unit> {
                // Each scanner emission starts the permission check, and through it the scanner
                // launch.
                showScanner()
            }
        )

        registrationViewModel.rewardsLoadingDialogLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // true shows the blocking progress dialog and false dismisses it, while null is
                // ignored.
                if (it != null) {
                    showLoadingDialog(it)
                }
            }
        )

        // LiveData hands its current value to a new observer, so clearing it first keeps a result
        // left from an earlier visit from being handled again; null matches none of the branches
        // below.
        registrationViewModel.rewardsValidationResultsLiveData.value=null

        registrationViewModel.rewardsValidationResultsLiveData.observe(
            viewLifecycleOwner,
            Observer { result ->
                when {
                    // On a failure the dialog is dismissed and a short generic toast is shown, and
                    // the step stays where it is.
                    result == RegistrationRepo.RewardsResult.Failure -> {
                        showLoadingDialog(false)
                        Toast.makeText(
                            context,
                            context?.getString(R.string.technical_difficulty_error),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                    // A card number that is accepted moves registration on to CONFIRM_PREFERENCES
                    // and posts the plus-card event.
                    result == RegistrationRepo.RewardsResult.ExistingCardNumberAvailable -> {
                        showLoadingDialog(false)
                        registrationViewModel.moveToStep(RegistrationStep.CONFIRM_PREFERENCES)
                        RegistrationNewAnalyticsUtil.registrationAddCardEvent(taltelinContext, "app:account:create:plus-card",
                            CREATE_AN_ACCOUNT_PLUS_CARD).post()
                     }
                    // The backend's reason goes to showErrorDialog, which falls back to a generic
                    // message when the reason is empty.
                    result is RegistrationRepo.RewardsResult.ExistingCardUnavailable -> {
                        showLoadingDialog(false)
                        showErrorDialog(result.response.reason)
                    }
                }
            }
        )

        // Seeds the screen from the stored loyalty type: EXISTING shows Connect, CREATED_NEW shows
        // Create, and any other non-null type shows Initial.
        val information = registrationViewModel.registrationInformationLiveData.value
        when (information?.loyaltyInformation?.type) {
            LoyaltyType.EXISTING -> internalViewModel.screen.value = RewardsView.Connect
            LoyaltyType.CREATED_NEW -> internalViewModel.screen.value = RewardsView.Create
            // Without loyalty information the screen is left unchanged
            null -> { }
            else -> internalViewModel.screen.value = RewardsView.Initial
        }
    }

    /**
     * Returns true when it handles back itself. Connect and Create both go back to Initial, and
     * any other child returns false so the caller handles back. The !! throws if rewards_content
     * holds no child.
     */
    override fun handleBackPress(): Boolean {

        val name = childFragmentManager.findFragmentById(R.id.rewards_content)!!::class.java.simpleName
        when (name) {
            ConnectFragment::class.java.simpleName -> {
                internalViewModel.screen.value = RewardsView.Initial
                return true
            }
            CreateFragment::class.java.simpleName -> {
                internalViewModel.screen.value = RewardsView.Initial
                return true
            }
        }

        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            CAMERA_PERMISSION_REQUEST_CODE -> {
                // Launches the scanner only when the first result is a grant; a denial or an empty
                // result (a cancelled request) does nothing.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // We can now safely access the scanner because we have CAMERA permission
                    startActivityForResult(
                        ShopperCardScannerActivity
                            .buildShopperCardScannerActivityIntent(
                                requireContext()
                            ),
                        ShopperCardScannerActivity.CAPTURE_ACTIVITY_REQUEST_CODE
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only scanner results are handled here. The number comes from the "EXTRA_RESULT" extra,
        // and a missing or empty value is ignored.
        if (requestCode == ShopperCardScannerActivity.CAPTURE_ACTIVITY_REQUEST_CODE) {
            GUIUtil.hideSoftKeyboard(view)
            val result = data?.getStringExtra("EXTRA_RESULT")
            if (!result.isNullOrEmpty()) {
                // Stores the scanned number as EXISTING loyalty information and then posts the
                // scan analytics event.
                registrationViewModel.setLoyaltyInformation(result, LoyaltyType.EXISTING)

                RegistrationNewAnalyticsUtil.registrationScanPlusCardEvent(taltelinContext).post()
            }
        }
    }

    /**
     * Showing adds a progress dialog that cannot be cancelled. Hiding looks up a
     * ProgressDialogFragment under the "ProgressDialog" tag and dismisses it, and does nothing if
     * none is found under that tag.
     */
    private fun showLoadingDialog(show: Boolean) {
        if (show) {
            ProgressDialogFragment.buildProgressDialogFragment(getString(R.string.common_please_wait))
                .apply {
                    isCancelable = false
                }
                .showDialogInFragment(this@RegistrationRewardsFragment)
        } else {
            (
                fragmentManager?.findFragmentByTag(
                    "ProgressDialog"
                ) as? ProgressDialogFragment
                )
                ?.dismiss()
        }
    }

    // Shows the error from the backend, or a generic message when there is none
    private fun showErrorDialog(errorMessage: String) {
        if(errorMessage.isNullOrEmpty()) {
            GUIUtil.displayMessage(
                requireContext(),
                R.string.technical_difficulty_error
            )
        } else {
            // A non-empty message is shown as the alert's text, with an OK button, through this
            // fragment's fragmentManager.
            AlertDialogFragment.alertDialogFragment(
                getString(R.string.common_ok),
                errorMessage
            )
                .build()
                .show(fragmentManager, "AlertDialogNoListener")
        }
    }

    private fun showScanner() {

        val hasPermission = PermissionUtil.checkPermissionsGranted(
            requireContext(),
            Manifest.permission.CAMERA
        )

        // Without the permission, the request's answer arrives in onRequestPermissionsResult,
        // which launches this same intent on a grant, so both paths reach onActivityResult with
        // the same request code.
        if (!hasPermission) {
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                CAMERA_PERMISSION_REQUEST_CODE
            )
        } else {
            // We can now safely access the scanner because we have CAMERA permission
            startActivityForResult(
                ShopperCardScannerActivity
                    .buildShopperCardScannerActivityIntent(
                        requireContext()
                    ),
                ShopperCardScannerActivity.CAPTURE_ACTIVITY_REQUEST_CODE
            )
        }
    }
}
