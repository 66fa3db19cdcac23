package com.taltelin.mobile.pharmacy.pharmacysettings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.patientprofile.contacts.PatientProfileContactsActivity;
import com.taltelin.mobile.pharmacy.preferences.PharmacyPreferences;

/**
 * The pharmacy settings that the pharmacy home's Settings entry opens: how the pharmacy contacts
 * the patient (the notification settings of the patient's contact screen), and showing again the
 * prescriptions the user hid or checked in the lists.
 */
public class PharmacySettingsActivity extends BasePharmacyFragmentActivity {

    private static final String FRAGMENT_TAG = "Primary";

    /**
     * Creates an intent used to launch the PharmacySettingsActivity.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, PharmacySettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.action_bar_pharmacy_settings);
        if (FragmentHelper.getFragmentByTag(this, FRAGMENT_TAG) == null) {
            FragmentHelper.addFragmentToActivity(this, new PharmacySettingsFragment(), FRAGMENT_TAG);
        }
    }

    /**
     * Opens the patient's contact and notification settings.
     */
    void openNotificationSettings() {
        startActivity(PatientProfileContactsActivity.buildIntent(this));
    }

    /**
     * Forgets the prescriptions the user hid or checked, so the lists show them all again.
     */
    void showHiddenPrescriptions() {
        PharmacyPreferences.clearPharmacyHiddenCheckedSharedPreference(getTaltelinContext());
        Toast.makeText(this, R.string.pharmacy_settings_hidden_prescriptions_shown, Toast.LENGTH_SHORT).show();
    }

    /**
     * The settings, one row each.
     */
    public static class PharmacySettingsFragment extends ListFragment {

        private static final int NOTIFICATION_SETTINGS = 0;

        private static final int SHOW_HIDDEN_PRESCRIPTIONS = 1;

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            setListAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,
                    new String[] {
                            getString(R.string.pharmacy_settings_notification_settings),
                            getString(R.string.pharmacy_settings_show_hidden_prescriptions) }));
        }

        @Override
        public void onListItemClick(ListView list, View view, int position, long id) {
            PharmacySettingsActivity activity = (PharmacySettingsActivity) getActivity();
            if (activity == null) {
                return;
            }
            if (position == NOTIFICATION_SETTINGS) {
                activity.openNotificationSettings();
            } else if (position == SHOW_HIDDEN_PRESCRIPTIONS) {
                activity.showHiddenPrescriptions();
            }
        }
    }
}
