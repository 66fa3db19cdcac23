/*
 * Hosts the patient selection fragment under the tag "Primary" and shows a back button in place of
 * the drawer icon; both the system back key and the toolbar home button reset the guest patient
 * flag before the normal back handling runs.
 */
package com.taltelin.mobile.pharmacy.addprescription;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.preferences.PharmacyPreferences;

/**
 * This is the Activity class that will contain the FragmentSelect Patient
 */
public class SelectPatientActivity extends BasePharmacyFragmentActivity {

  SelectPatientFragment selectPatientFragment;

  /**
   * Explicit intent for this activity with no extras, so the screen needs no input from its
   * caller.
   */
  public static Intent buildIntent(Context context) {
    return new Intent(context, SelectPatientActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    replaceDrawerIconWithBackButton();
    loadFragment();
  }

  private void loadFragment() {
    // Looking the fragment up by tag first means a recreated activity reuses the restored fragment
    // instead of adding a second copy.
    selectPatientFragment = (SelectPatientFragment) FragmentHelper.getFragmentByTag(this, "Primary");
    if (selectPatientFragment == null) {
      selectPatientFragment = SelectPatientFragment.buildFragment();
      FragmentHelper.addFragmentToActivity(this, selectPatientFragment, "Primary");
    }
  }

  @Override
  public void onBackPressed()
  {
    // Runs on every back press, including the toolbar path below, so leaving this screen always
    // clears the guest flag.
    PharmacyPreferences.setPharmacyIsGuestPatient(getTaltelinContext(), false);
    super.onBackPressed();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) { //Calling onBackPressed method when back button clicked
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public String getFragmentAnalyticsFeatureName() {
    // Feature name reported to analytics for fragments hosted by this activity.
    return "add prescription";
  }
}
