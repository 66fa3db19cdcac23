/*
 * Shows a confirmation dialog for a banner named in the fragment's arguments, whose positive
 * action launches that banner's installed app or else its Play Store page and then tells the host
 * activity to exit. onCreate parses the name into a Banners value, onAttach keeps the activity as
 * host only when it implements the callback interface, and onCreateDialog inflates the layout,
 * fills the title, logo and subtitle, and builds the AlertDialog. Whether the banner app is
 * installed picks both the positive button label and the subtitle text.
 */
package com.taltelin.mobile.user.registration;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.banner.BannerHelper;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.context.TaltelinContext;

import org.apache.commons.lang3.StringUtils;

/**
 * The dialog displayed when another banner is selected for creating an account. On
 * yes, the user is sent out of the application into the other banner app or Google Play.
 * Tapping no dismisses the dialog and notifies the host.
 */
public class BannerConfirmationDialogFragment extends AbstractDialogFragment {

    /**
     * Argument key under which buildFragment stores the banner name that onCreate reads back.
     */
    private static final String KEY_BANNER_NAME = "key_banner_name";

    private TextView textViewDialogTitle = null;
    private TextView textViewDialogSubTitle = null;
    private ImageView imageViewBannerLogo = null;

    /**
     * Raw name from the arguments, shown as the dialog title; selectedBanner holds its parsed
     * form.
     */
    private String selectedBannerName = null;
    private Banners selectedBanner = null;

    /**
     * Stays null when the activity does not implement the callback interface, which is why both
     * callbacks are guarded.
     */
    @Nullable
    private BannerConfirmationDialogFragmentInterface host = null;

    /**
     * @return new BannerConfirmationDialogFragment.
     */
    public static BannerConfirmationDialogFragment buildFragment(String selectedBanner) {
        // The name travels in the arguments bundle, which the framework keeps when it recreates
        // the fragment.
        BannerConfirmationDialogFragment fragment = new BannerConfirmationDialogFragment();

        Bundle arguments = new Bundle();
        arguments.putString(KEY_BANNER_NAME, selectedBanner);

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retrieve the banner name from the bundle if it exists.
        selectedBannerName = getArguments().getString(KEY_BANNER_NAME);
        // A null or empty name falls back to UNKNOWN, which also skips the installed-app checks
        // used for the button and subtitle.
        if(!StringUtils.isEmpty(selectedBannerName)) {
            selectedBanner = Banners.fromKey(selectedBannerName);
        } else {
            selectedBanner = Banners.UNKNOWN;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof BannerConfirmationDialogFragmentInterface) {
            host = (BannerConfirmationDialogFragmentInterface) activity;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();

        // Set the application backdrop in case the dialog is not opaque.
        activity.getWindow().setBackgroundDrawableResource(android.R.color.white);

        View content = buildDialogContentView();
        // Make sure the root layout can be opaque
        content.setBackgroundResource(android.R.color.white);
        // Has to run after onCreate has set selectedBanner, because bannerizeView reads its logo
        // and bannerizes texts with it.
        bindUIViews(content);
        return buildAlertDialog(content);
    }

    /**
     * Inflates the layout for this dialog view.
     *
     * @return dialog view
     */
    private View buildDialogContentView() {
        return getActivity().getLayoutInflater().inflate(R.layout.registration_banner_trap, null);
    }

    private void bindUIViews(View layout) {
        textViewDialogTitle = (TextView) layout.findViewById(R.id.textViewDialogTitle);
        textViewDialogSubTitle = (TextView) layout.findViewById(R.id.textViewDialogSubSection);
        imageViewBannerLogo = (ImageView) layout.findViewById(R.id.svgBannerLogo);
        bannerizeView();
    }

    private void bannerizeView() {
        // This is the banner name.
        textViewDialogTitle.setText(selectedBannerName);

        // This Play Store subtitle is replaced in buildAlertDialog by the text matching the
        // banner's install state.
        String subHeaderText = BannerizeHelper.bannerize(getActivity(), R.string.registration_bannertrap_subtitle_playstore, getTaltelinContext(), selectedBanner);
        textViewDialogSubTitle.setText(subHeaderText);
        imageViewBannerLogo.setImageResource(selectedBanner.getLogoResourceId());
    }

    private Dialog buildAlertDialog(View dialogContent) {
        int dialogButtonResId = getDialogButtonResource();

        // The subtitle text depends on whether the banner app is installed or not.
        int dialogSubtitleResourceId = getDialogSubTitleTextResource(getTaltelinContext());
        String bannerizedDialogText = BannerizeHelper.bannerize(getActivity(), dialogSubtitleResourceId, getTaltelinContext(), selectedBanner);
        textViewDialogSubTitle.setText(bannerizedDialogText);


        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setView(dialogContent)
                .setPositiveButton(dialogButtonResId,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                changeBanner();
                            }
                        })
                .setNegativeButton(R.string.registration_bannertrap_negativebutton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInternal, int which) {
                        // close dialog
                        dialogInternal.dismiss();
                        // Dismisses first, then notifies the host only if one was attached.
                        if(BannerConfirmationDialogFragment.this.host != null) {
                            BannerConfirmationDialogFragment.this.host.onCancelDialog();
                        }
                    }
                })
                .create();

        // Asks for a window without a title bar; the title text lives in the inflated layout
        // instead.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    private int getDialogButtonResource(){
        // Uses the same test as getDialogSubTitleTextResource, so label and subtitle agree:
        // open-app texts when the banner is installed, Play Store texts otherwise or for UNKNOWN.
        if(selectedBanner != Banners.UNKNOWN && BannerHelper.isInstalled(getTaltelinContext(), selectedBanner)) {
            return R.string.registration_bannertrap_positivebutton_openapp;
        }
        return R.string.registration_bannertrap_positivebutton_playstore;
    }

    public int getDialogSubTitleTextResource(TaltelinContext taltelinContext) {
        if(selectedBanner != Banners.UNKNOWN && BannerHelper.isInstalled(taltelinContext, selectedBanner)) {
            return R.string.registration_bannertrap_subtitle_openapp;
        }
        return R.string.registration_bannertrap_subtitle_playstore;
    }

    private void changeBanner() {
        try {
            // A null launch intent means no launchable app for the package; any exception while
            // resolving or starting it also falls back to the Play Store.
            Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(selectedBanner.getPackageName());
            if (launchIntent != null) { // The banner is installed.
                startActivity(launchIntent);
            } else { // The banner is not installed.
                BannerHelper.goToPlayStore(getActivity(), selectedBanner.getPackageName());
            }
        } catch (Exception ex) {
            BannerHelper.goToPlayStore(getActivity(), selectedBanner.getPackageName());
        }
        // The host is told to exit after either path has been taken.
        if (host != null) {
            host.onExitApp();
        }
    }

    /**
     * Returns the banner parsed in onCreate, and null before onCreate has run.
     */
    public Banners getSelectedBanner() {
        return selectedBanner;
    }

    public interface BannerConfirmationDialogFragmentInterface {
        public void onExitApp();
        public void onCancelDialog();
    }

    @Override
    public String getAnalyticsPageName() {
        // Page and feature names reported to analytics for this dialog.
        return "Banner Trap";
    }

    @Override
    public String getAnalyticsFeatureName() {
        return "Profile";
    }
}
