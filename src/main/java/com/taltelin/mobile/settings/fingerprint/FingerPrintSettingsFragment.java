/*
 * Shows one switch that turns fingerprint sign-in on or off for the user. onCreate gets the
 * fingerprint manager, onCreateView inflates the layout and ties the switch to the preference kept
 * by FingerprintSigninManager, and onResume shows or hides the switch depending on whether
 * fingerprint hardware is detected. handleVisibility reads both fields, so it relies on onCreate
 * and onCreateView having already run.
 */
package com.taltelin.mobile.settings.fingerprint;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.fingerprint.FingerprintSigninManager;
import com.taltelin.mobile.util.app.GUIUtil;

/**
  * FingerPrintSettingsActivityFragment where the overall UI for fingerprint is shown.
  */
public class FingerPrintSettingsFragment extends AbstractFragment {

    /**
     * Bound in configureFingerPrintSection; null until the view has been created.
     */
    private SwitchCompat    fingerPrintScanSwitch;
    private  FingerprintManagerCompat fingerprintManagerCompat;

    public static FingerPrintSettingsFragment build() {
            return new FingerPrintSettingsFragment();
        }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept for the fragment's lifetime so handleVisibility can ask about hardware on every
        // resume.
        fingerprintManagerCompat = FingerprintManagerCompat.from(getContext());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fingerprint_settings, container, false);
        configureFingerPrintSection(view);
        return view;
    }


    private void configureFingerPrintSection(View view) {
        fingerPrintScanSwitch = (SwitchCompat) view.findViewById(R.id.fingerprint_auth_switch);
        fingerPrintScanSwitch.setText(
                BannerizeHelper.bannerize(getString(R.string.settings_fingerprint_description),
                        getTaltelinContext()));
        // The saved state is applied before the listener is attached, so showing it does not write
        // the preference or clear credentials.
        fingerPrintScanSwitch.setChecked(
                FingerprintSigninManager.isFingerprintEnabledByUser(getTaltelinContext()));
        fingerPrintScanSwitch.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override public void onCheckedChanged(CompoundButton buttonView,
                                                           boolean isChecked) {
                        FingerprintSigninManager.setFingerprintEnabledByUser(getTaltelinContext(),
                                isChecked);
                        // Every toggle, on or off, also clears stored basic auth credentials,
                        // after the new choice has been saved.
                        FingerprintSigninManager.clearBasicAuthCredentials(getTaltelinContext());
                    }
                });
    }



    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so visibility is worked out again whenever
        // the user returns to the screen.
        handleVisibility();
    }


    private void handleVisibility() {
        boolean isHardwareEnabled = fingerprintManagerCompat.isHardwareDetected();
        // Passes the hardware check as the switch's visibility flag; the stored preference is not
        // touched here.
        GUIUtil.setVisible(fingerPrintScanSwitch,isHardwareEnabled);
    }
}
