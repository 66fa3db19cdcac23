/*
 * Shows a patient's allergy names on their own screen. buildIntent copies the caller's list into
 * the intent under EXTRA_ALLERGIES, and onCreate reads the list back. loadFragment then passes the
 * list to a PatientProfileAllergiesFragment, attached under the tag "Primary". A new fragment is
 * added only when no fragment with that tag is already attached, so a recreated activity keeps the
 * existing one. onCreate expects the intent to carry the list, as buildIntent provides.
 */
package com.taltelin.mobile.pharmacy.patientprofile.allergies;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Patient Profile Allergies Activity
 */
public class PatientProfileAllergiesActivity extends BasePharmacyFragmentActivity {
	
	/**
	 * The same key is used by buildIntent to store the list and by onCreate to read it, so the two
	 * must stay equal.
	 */
	private static String EXTRA_ALLERGIES = "EXTRA_ALLERGIES";
	
	private static final String LOG_TAG = "PatientProfileAllergiesActivity";
	
	private PatientProfileAllergiesFragment patientProfileAllergiesFragment;
	
	// String list of allergies to display
	private  ArrayList<String>  allergiesToDisplay;

	/**
	 * Build intent to open the Patient Profile Allergies page.
	 * 
	 * @param fromContext
	 * @param allergies
	 * @return Intent to start a PatientProfileAllergiesActivity.
	 */
	public static Intent buildIntent(final Context fromContext, List<String> allergies) {
		// Explicitly declare activity in intent.
		Intent intent = new Intent(fromContext, PatientProfileAllergiesActivity.class);
		// putStringArrayListExtra accepts only an ArrayList, so any List is copied into one here;
		// a null allergies argument throws in the ArrayList constructor.
		intent.putStringArrayListExtra(EXTRA_ALLERGIES, new ArrayList<String>(allergies));
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Customize title text.
		setTitle(R.string.pharmacy_profile_allergies_actionbar_title);
		
		// Retrieves the list stored by buildIntent; it must be set before loadFragment, which
		// reads its size.
		allergiesToDisplay = getIntent().getExtras().getStringArrayList(EXTRA_ALLERGIES);	
		
		Log.v(LOG_TAG, "onCreate processing list of size:"+allergiesToDisplay.size());
		 
		loadFragment();
	}
		
	/**
	 * Load the app's primary content fragment.
	 */
	private void loadFragment() {
		Log.v(LOG_TAG,"loadFragment invoked");
		
		// Looks for a fragment already attached under "Primary" so that a second copy is not
		// stacked on top after recreation.
		patientProfileAllergiesFragment = (PatientProfileAllergiesFragment) FragmentHelper.getFragmentByTag(
				this, "Primary");
		
		if ( null == patientProfileAllergiesFragment){
			Log.v(LOG_TAG,"loadFragment loading fragment with List size:"+allergiesToDisplay.size());
			patientProfileAllergiesFragment = PatientProfileAllergiesFragment.buildFragment(allergiesToDisplay);
			FragmentHelper.addFragmentToActivity(this, patientProfileAllergiesFragment, "Primary");
		}		 
	}

	@Override
	public String getFragmentAnalyticsFeatureName() {
		// Matches the feature name returned by PatientProfileAllergiesFragment.
		return "patient profile";
	}

}
