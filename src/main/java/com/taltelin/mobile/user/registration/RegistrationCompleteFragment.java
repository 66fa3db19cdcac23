/*
 * Shows a title-less dialog after registration that displays the user's email in bold within a
 * detail sentence and closes when its button is tapped. buildFragment puts the email and a banner
 * enum into the fragment arguments, and wireUpControls reads the email back from them when the
 * view is created.
 */
package com.taltelin.mobile.user.registration;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.context.TaltelinBanner;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass. Displayed after user has successfully
 * registered.
 *
 */
public class RegistrationCompleteFragment extends AbstractDialogFragment {

    private static final String LOG_TAG = "RegistrationCompleteFragment";
    /**
     * Argument key for the email that wireUpControls reads.
     */
    private static final String EMAIL_ADDRESS = "EMAIL_ADDRESS";
    /**
     * Argument key for the banner value, stored as a Serializable enum.
     */
    private static final String BANNER = "BANNER";

    /**
     * A factory method for building the fragment.
     *
     * @param taltelinBanner banner stored in the fragment arguments
     * @param emailAddress email address shown in the detail text
     * @return the fragment.
     */
    public static RegistrationCompleteFragment buildFragment(String emailAddress,
            TaltelinBanner taltelinBanner) {
        RegistrationCompleteFragment fragment = new RegistrationCompleteFragment();

        Bundle bundle = new Bundle();
        bundle.putString(EMAIL_ADDRESS, emailAddress);
        // The banner key is mapped to a Banners enum constant so the bundle can hold it with
        // putSerializable.
        Banners enumValue = com.taltelin.mobile.banner.Banners.fromKey(taltelinBanner.getBannerKey());
        bundle.putSerializable(BANNER, enumValue);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature must be requested before the dialog's content is set, which is why it
        // happens here right after the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.registration_complete, container, false);
        wireUpControls(view);
        return view;
    }

    /**
     * Wires up the controls in the view
     */
    private void wireUpControls(View view) {

        // This assumes the fragment was made through buildFragment; without arguments getArguments
        // returns null and this line throws.
        String emailAddress = getArguments().getString(EMAIL_ADDRESS);

        String detailText = getString(R.string.registration_complete_detail_text);
        String boldEmail = "<b>" + emailAddress + "</b>";
        detailText = String.format(detailText, boldEmail);

        TextView detailTextView = (TextView) view.findViewById(R.id.registration_detail_text);
        detailTextView.setText(Html.fromHtml(detailText));

        Button confirmationButton =
                (Button) view.findViewById(R.id.registration_confirmation_button);
        confirmationButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public String getAnalyticsFeatureName() {
        return "Profile";
    }

    @Override
    public String getAnalyticsPageName() {
        // A null page name is returned for this dialog.
        return null;
    }

}
