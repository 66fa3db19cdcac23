/*
 * Displays the auto refill enrollment terms as two bannerized text blocks from one layout, and can
 * be shown either embedded in an activity or as a dialog. buildFragment creates it and stores the
 * analytics feature name in its arguments. onCreateView inflates the layout and fills both text
 * views. onCreateDialog and updateActionBar apply the same title string resource for the dialog
 * and embedded cases.
 */
package com.taltelin.mobile.pharmacy.refillsauto;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.banner.BannerizeHelper;

public class AutoRefillsTermsAndConditionsFragment extends AbstractDialogFragment{

    /**
     * Build Fragment with default configuration
     */
    public static AutoRefillsTermsAndConditionsFragment buildFragment(){

        AutoRefillsTermsAndConditionsFragment autoRefillsTermsAndConditionsFragment = new AutoRefillsTermsAndConditionsFragment();
        Bundle bundle = new Bundle();
        // Arguments set here are restored by the framework when the fragment is recreated, unlike
        // constructor parameters.
        bundle.putString("EXTRA_ANALYTICS_FEATURE_NAME", "auto refill");
        autoRefillsTermsAndConditionsFragment.setArguments(bundle);
        return autoRefillsTermsAndConditionsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pharmacy_refills_auto_terms_and_conditions, container, false);
        setupTextFields(view);
        return view;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only affects the dialog presentation; the embedded case gets its title from
        // updateActionBar.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(R.string.pharmacy_refills_auto_terms_and_conditions_actionbar_title);
        return dialog;
    }

    /**
     * Sets the action bar title from resources
     */
    @Override
    public void updateActionBar() {
        String mTitle = getResources().getString(R.string.pharmacy_refills_auto_terms_and_conditions_actionbar_title);
        updateSupportActionBar(mTitle);
    }

    @Override
    public String getAnalyticsPageName() {
        return null;
    }

    @Override
    public String getAnalyticsFeatureName() {
        return null;
    }

    private void setupTextFields(View view) {

        // Both text views are looked up in the newly inflated view, so the layout must contain
        // these two ids or setText is called on null.
        TextView term1TextView = (TextView)view.findViewById(R.id.enroll_terms_part_1_text_id);
        // The bannerized strings are built from the fragment's Taltelin context, so the fragment
        // must be attached when onCreateView runs.
        term1TextView.setText(BannerizeHelper.bannerize(view.getContext(),R.string.pharmacy_profile_auto_enroll_terms_part_1_text, getTaltelinContext()));

        TextView term2TextView = (TextView)view.findViewById(R.id.enroll_terms_part_2_text_id);
        term2TextView.setText(BannerizeHelper.bannerize(view.getContext(),R.string.pharmacy_profile_auto_enroll_terms_part_2_text, getTaltelinContext()));
    }
}
