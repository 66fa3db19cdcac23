/*
 * Shows a dialog for a banner named in its arguments, offering to open that banner's app if
 * installed or its Play Store page otherwise. buildFragment stores the name in the arguments;
 * onCreate resolves it once to a Banners value, falling back to UNKNOWN. onViewCreated then fills
 * the title, subtitle, logo and button text from that value and wires both buttons, so every later
 * step depends on onCreate having run first.
 */
package com.taltelin.mobile.chooseDestiny.ui

import android.os.Bundle
import android.view.View
import android.view.Window
import com.taltelin.mobile.banner.BannerHelper
import com.taltelin.mobile.banner.BannerizeHelper
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.chooseDestiny.R
import com.taltelin.mobile.chooseDestiny.databinding.RegistrationBannerTrapBinding
import com.taltelin.mobile.ui.ViewBindingDialogFragment

/**
 * Device banner trap notifying user of blocked banner for registration.
 */
public class BannerConfirmationDialogFragment :
    ViewBindingDialogFragment<RegistrationBannerTrapBinding>(RegistrationBannerTrapBinding::inflate) {

    /**
     * Set only in onCreate; any read before then throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedBanner: Banners

    private fun getSelectedBannerName(): String? =
        arguments?.getString(KEY_BANNER_NAME)

    /**
     * UNKNOWN always gets the Play Store label; getDialogSubTitleTextResource repeats this check
     * so button and subtitle agree.
     */
    private fun getPositiveButtonResource() =
        if (selectedBanner != Banners.UNKNOWN && BannerHelper.isInstalled(requireContext(), selectedBanner)) {
            R.string.registration_bannertrap_positivebutton_openapp
        } else {
            R.string.registration_bannertrap_positivebutton_playstore
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An empty name is treated like a missing one: arguments holding "" give UNKNOWN without
        // calling fromKey.
        val selectedBannerName = getSelectedBannerName()?.takeIf { it.isNotEmpty() }
        selectedBanner = selectedBannerName?.let {
            Banners.fromKey(it)
        } ?: Banners.UNKNOWN
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setBackgroundResource(android.R.color.white)

        binding.run {
            // Shows the raw argument string, so an unrecognised name still appears as the title.
            textViewDialogTitle.text = getSelectedBannerName()
            textViewDialogSubSection.text =
                BannerizeHelper.bannerize(
                    getString(
                        getDialogSubTitleTextResource()
                    ),
                    selectedBanner
                )
            svgBannerLogo.setImageResource(selectedBanner.logoResourceId)
            bannerTrapPositiveButton.text = getString(getPositiveButtonResource())
            bannerTrapPositiveButton.setOnClickListener { changeBanner() }
            bannerTrapCancelButton.setOnClickListener { dismiss() }
        }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    private fun getDialogSubTitleTextResource() =
        if (selectedBanner != Banners.UNKNOWN && BannerHelper.isInstalled(requireContext(), selectedBanner)) {
            R.string.registration_bannertrap_subtitle_openapp
        } else {
            R.string.registration_bannertrap_subtitle_playstore
        }

    private fun changeBanner() {
        try {
            // A package with no launchable activity yields null and opens the Play Store instead;
            // any exception also falls back there.
            val launchIntent = requireActivity().packageManager
                .getLaunchIntentForPackage(selectedBanner.packageName)

            launchIntent?.let { startActivity(it) }
                ?: BannerHelper.goToPlayStore(requireActivity(), selectedBanner.packageName)
        } catch (exception: Exception) {
            BannerHelper.goToPlayStore(requireActivity(), selectedBanner.packageName)
        }
    }

    public companion object {
        private const val KEY_BANNER_NAME = "key_banner_name"

        public fun buildFragment(bannerName: String): BannerConfirmationDialogFragment {
            return BannerConfirmationDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_BANNER_NAME, bannerName)
                }
            }
        }
    }
}
