package com.taltelin.mobile.pharmacy.patientprofile.allergies;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractListFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Patient Profile Allergies Fragment. Displays the list of allergies for this patient.
 */
public class PatientProfileAllergiesFragment extends AbstractListFragment {

	private static final String LOG_TAG = "PatientProfileAllergiesFragment";

	private static String EXTRA_ALLERGIES = "EXTRA_ALLERGIES";
	
	private ArrayList<String> allergiesToDisplay;

	private PatientProfileAllergiesAdapter listAdapter;

	private ListView listView;
	
	private TextView emptyText;
	
	/**
	 * This is necessary since the android OS calls this, in some use cases, of
	 * its own choosing. The rotation of the phone for instance, will instruct
	 * the Android OS to reconstruct the Fragment by calling the default
	 * (no argument) constructor. To ensure the View Model is filled out up
	 * properly the arguments need to be dealt with for when that occurs.
	 */
	public PatientProfileAllergiesFragment() {
	}

	/**
	 * Call to properly instantiate a pre-filled out Patient Profile Allergies Fragment.
	 * 
	 * @return A properly instantiated Patient Profile Allergies Fragment.
	 */
	public static PatientProfileAllergiesFragment buildFragment(List<String> allergiesToDisplay) {
		
		PatientProfileAllergiesFragment fragment = new PatientProfileAllergiesFragment();

		Bundle args = new Bundle();
	
		Log.v(LOG_TAG,"constructor processing list of size:"+allergiesToDisplay.size());
		// Copying detaches the arguments from the caller's list; a null list throws on the size
		// call above.
		args.putStringArrayList(EXTRA_ALLERGIES, new ArrayList<String>(allergiesToDisplay));
		
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		Log.v(LOG_TAG,"onCreate invoked");
		super.onCreate(savedInstanceState);

		// A fresh fragment reads its arguments, while a recreated one reads the list that
		// onSaveInstanceState stored under the same key.
		if (savedInstanceState == null) {
			allergiesToDisplay = getArguments().getStringArrayList(EXTRA_ALLERGIES);
		}
		else {
			allergiesToDisplay = savedInstanceState.getStringArrayList(EXTRA_ALLERGIES);				
		}
		
		
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

		// Saved under the same key used for the arguments, so onCreate can read either bundle the
		// same way.
		outState.putStringArrayList(EXTRA_ALLERGIES, allergiesToDisplay);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		final int layoutResource = R.layout.pharmacy_patient_profile_allergies_list_view;
		
		View mainView = inflater.inflate(layoutResource, container, false);
		
		listView = (ListView) mainView.findViewById(android.R.id.list); 
	    emptyText = (TextView) mainView.findViewById(R.id.textViewNoRefillsMessage);
        // The empty text is always set; any showing or hiding of it is left to the layout and the
        // list fragment.
        emptyText.setText("No data to display");
                
        if (allergiesToDisplay != null) {
        	setupListViewAdapter();
        }
      
		return mainView;
	}

	/**
	 * Private helper method for updating the list view adapter.
	 */
	private void setupListViewAdapter() {
		// An empty list never gets an adapter, so the list view stays without one.
		if(allergiesToDisplay != null && ! allergiesToDisplay.isEmpty()){
			listAdapter = new PatientProfileAllergiesAdapter(
					getActivity(),
					R.layout.pharmacy_patient_profile_allergies_list_view,
					allergiesToDisplay
			);

			listView.setAdapter(listAdapter);
		}
		
	}	

	/**
	 * The list adapter to be used to satisfy the patient profile allergies list.
	 * 
	 */
	
	private class PatientProfileAllergiesAdapter extends ArrayAdapter<String> {

		private PatientProfileAllergiesAdapter(Context context,
				int textViewResourceId, List<String> patientAllergies) {
			super(context, textViewResourceId, patientAllergies);
		}	

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Assign the view we are converting to a local variable
			View view = convertView;
			String listItem;

			// Find or inflate the recycled view
			if (view == null) {					
				LayoutInflater inflater = LayoutInflater.from(getContext());
				// Inflated with a null parent, so the row's layout params from its XML root are
				// not applied.
				view = inflater.inflate(R.layout.pharmacy_patient_profile_allergies_list_row, null);
			}
			
			listItem = getItem(position);            

			// A null entry leaves a recycled row showing the text from its previous item.
			if (listItem != null) {

				// get details
				String patientAllergy = listItem;
				
				// This is the row for the item
				TextView associatedValue = (TextView) view.findViewById(R.id.allergyNameId);
				associatedValue.setText(patientAllergy);
				
			}
			return view;
		}		
	}
		
	@Override
	public void updateActionBar() {
	}

	@Override
	public String getAnalyticsFeatureName() {
		return "patient profile";
	}

	@Override
	public String getAnalyticsPageName() {
		return "patient profile";
	}

}
