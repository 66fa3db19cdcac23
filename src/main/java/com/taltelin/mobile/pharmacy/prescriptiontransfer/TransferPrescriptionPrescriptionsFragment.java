/*
 * Shows an editable list of medication rows for a prescription transfer, loaded from
 * PharmacyPreferences and written back to it. Each row is a RelativeLayout in
 * dynamicMedicationsParent, paired with a MedicationPrescriptionValidator in
 * dynamicMedicationViewList. The list's order sets the row numbers, the action-bar count and the
 * order in which medications are saved. The validators are given this fragment as their callback,
 * and validateAllFields turns the add and review buttons on or off. Tapping review saves the rows,
 * reloads the stored data, posts a count event and opens the summary screen; the host activity
 * also saves the rows on pause and on back.
 */
package com.taltelin.mobile.pharmacy.prescriptiontransfer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.pharmacy.common.PharmacyPrescriptionsCountEvent;
import com.taltelin.mobile.analytics.events.pharmacy.transfer.PharmacyTransferPrescriptionEvent;
import com.taltelin.mobile.components.NonFocusingScrollView;
import com.taltelin.mobile.pharmacy.domain.prescription.Medication;
import com.taltelin.mobile.pharmacy.domain.prescription.TransferPrescriptionData;
import com.taltelin.mobile.pharmacy.domain.ui.DynamicMedicationView;
import com.taltelin.mobile.pharmacy.preferences.PharmacyPreferences;
import com.taltelin.mobile.pharmacy.validation.MedicationPrescriptionValidator;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.app.GeneralUtil;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.validation.ValidatorCallback;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Allows users to enter medications for prescriptions.
 */
public class TransferPrescriptionPrescriptionsFragment extends AbstractFragment implements ValidatorCallback {
    private static final String LOG_TAG = TransferPrescriptionPrescriptionsFragment.class.getSimpleName();
    
    /**
     * Row cap: setAddAnotherPrescriptionTapAreaVisibility disables the add button once the list
     * holds 20 entries, even when every row is valid.
     */
    private static final int MAXIMUM_NUMBER_OF_PRESCRIPTIONS_ALLOWED = 20;
    
    private Button addAnotherPrescription;
    
    private Button reviewTransfer;
    
    private LinearLayout dynamicMedicationsParent;
    
    private NonFocusingScrollView scrollView;

    private LayoutInflater dynamicMedicationLayoutInflater;

    /**
     * Holds one entry per row, in display order, matching the children of
     * dynamicMedicationsParent. On removal the entry leaves this list at once, but the layout
     * leaves the parent only when the out animation ends.
     */
    private List<DynamicMedicationView> dynamicMedicationViewList = new LinkedList<DynamicMedicationView>();
    
    /**
     * Handed from handleRemovePrescriptionTap to animateOutPrescription, which copies it into a
     * local before the animation starts.
     */
    private RelativeLayout prescriptionToDelete;
    
    private EditText eatFocusEditText;
    
    /**
     * Working copy loaded in onCreate and reloaded after the save in handleReviewTransferTap;
     * persistDataFromScreenToCache replaces its medication list.
     */
    private TransferPrescriptionData currentTransferData;
    
    /**
     * Built by setActionBarNumberOfPrescriptions and applied to the activity by updateActionBar.
     */
    private String actionBarTitle;
    
	/**
     * Builds instance of fragment.
     * @return fragment instance
     */
    public static TransferPrescriptionPrescriptionsFragment buildPrescriptionTransferPrescriptionsFragment() {
        return new TransferPrescriptionPrescriptionsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v(LOG_TAG, "onCreate invoked");
        
        // The stored data has to be loaded here because onCreateView reads its medications in
        // bindMedicationDataToView.
        currentTransferData = PharmacyPreferences.getTransferPrescriptionData(getTaltelinContext());
        
        super.onCreate(savedInstanceState);

        // Kept for inflating row layouts later, with the activity as context.
        dynamicMedicationLayoutInflater = LayoutInflater.from(getActivity());
        
        // only post first time, not when rotating the screen
       	if (savedInstanceState == null) {
            new PharmacyTransferPrescriptionEvent().post();
       	}
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pharmacy_prescription_transfer_prescriptions,
                container, false);

        // Has to run before binding, which adds rows to dynamicMedicationsParent and uses the
        // buttons assigned here.
        setupViewControls(view);
        
        bindMedicationDataToView();
        
        // Return the newly inflated layout.
        return view;
    }

    @Override
    public void onResume() {
    	Log.v(LOG_TAG, "onResume invoked");
        super.onResume();
        // handle back button case where something on this screen is changed, but back is pressed to
        // the pharmacy screen and not this one
        validateAllFields();
        // The order matters: button states are first recomputed from the current rows, then the
        // title count is refreshed, then focus is moved off the form.
        setActionBarNumberOfPrescriptions();
        
        eatFocusOnForm();
    }
    
    @Override
    public void updateActionBar() {
        // The host is expected to be an AbstractFragmentActivity; the title comes from the field
        // that setActionBarNumberOfPrescriptions fills just before calling this.
        AbstractFragmentActivity activity = (AbstractFragmentActivity) getActivity();
        activity.setTitle(actionBarTitle);
    }
    
    private void setupViewControls(View view) {
        dynamicMedicationsParent = (LinearLayout) view.findViewById(R.id.prescriptions_transfer_ParentListOfPrescriptionsId);
        scrollView = (NonFocusingScrollView) view.findViewById(R.id.prescriptionsScrollviewId);
        addAnotherPrescription = (Button) view.findViewById(R.id.prescriptionAddAnotherPrescriptionId);
        reviewTransfer = (Button) view.findViewById(R.id.prescriptionReviewId);
        eatFocusEditText = (EditText) view.findViewById(R.id.pharmacy_editext_eatfocus);

        // Both buttons send their taps to private handlers.
        addAnotherPrescription.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handleAddAnotherPrescriptionTap();
            }
        });        

        reviewTransfer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handleReviewTransferTap();
            }
        });        
    }
    
    private void bindMedicationDataToView() {
    	List<Medication> medications = currentTransferData.getTransferPrescriptionTransaction().getMedications();
    	
    	// If there are stored medications, one row is rebuilt per medication with its saved
    	// values; for example, two saved entries give two filled rows. If there are none, one
    	// blank row is added.
    	if ((medications != null) && (medications.size() > 0)) {
    		// current un-commited info takes precendence, but possibly stale data
    		convertMedicationsToCurrentLayout(medications);
    	} else if (isGoingForwardAfterGoingBack()) {
    		// if medications are empty, but person was just in this screen and went back, use that state
    		convertMedicationsToCurrentLayout(medications);
    	} else {
    		// if medications are empty, put an empty layout on
    		addPrescriptionLayoutToCurrentView();
    	}
	}

	private boolean isGoingForwardAfterGoingBack() {
    	// True when the stored transaction holds at least one medication; a null list counts as
    	// empty.
    	return currentTransferData.getTransferPrescriptionTransaction().getMedications() != null && currentTransferData.getTransferPrescriptionTransaction().getMedications().size() > 0;
    }
    
    /**
     * Animate a single prescription as it's brought into view.
     */
    private void animateInPrescription(final RelativeLayout addPrescriptionLayout, final EditText medicationName) {
        // Keeps the width fixed and grows the height from 0 to full. With no pivot given, the
        // pivot is the top-left corner, so the row unfolds downward.
        ScaleAnimation scale = new ScaleAnimation(1f, 1f, 0.0f, 1f);
        scale.setDuration(300);
        scale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // Focus and the soft keyboard move to the new row only after it has fully
                // unfolded.
                medicationName.requestFocus();
                GUIUtil.showSoftKeyboard(addPrescriptionLayout);
            }
        });
        addPrescriptionLayout.setAnimation(scale);
        addPrescriptionLayout.startLayoutAnimation();
    }
    
    /**
     * Handle when a remove prescription link is tapped, and remove the specific prescription associated with that link.
     * @param view      The view from which the tap-link was invoked
     */
    @SuppressLint("NewApi")
    private void handleRemovePrescriptionTap(View view) {
    	Log.v(LOG_TAG, "handleRemovePrescriptionTap view size before remove:" + dynamicMedicationViewList.size());
    	// figure out which view is being deleted
        ViewGroup prescriptionViewParent = (ViewGroup) view.getParent().getParent();
       
       	// Expects the remove link's grandparent to be the row layout, and matches it against the
       	// list by identity. If no entry matches (for example, the row was already removed),
       	// nothing happens.
       	DynamicMedicationView dynmamicMedicationView = findView(prescriptionViewParent);
       	
       	if (dynmamicMedicationView != null) {
       		// Dropping the entry first means the count, the title and later validation ignore this
       		// row while it is still shrinking on screen.
       		removePrescriptionView(dynmamicMedicationView);
       		ViewGroup layoutToRemove = dynmamicMedicationView.getRelativeLayout();
           	
           	// The row to delete is handed to the removal animation, which keeps its own reference,
           	// so a second remove tap during the 300 ms animation does not affect the first row.
           	prescriptionToDelete = (RelativeLayout) layoutToRemove;
             
             // kick off animation
            animateOutPrescription();
       	}
       	
    }
	
	/**
	 * Logically animate view to indicate to the user that a prescription is being deleted.
	 */
	private void animateOutPrescription() {
        // The local copy ties the end callback to the row this call animated, even if the field is
        // reassigned before the animation ends.
        final RelativeLayout layoutToDelete = prescriptionToDelete;
        // Shrinks the height from full to 0, with the width unchanged.
        ScaleAnimation scale = new ScaleAnimation(1f, 1f, 1f, 0f);
        scale.setDuration(300);
        
        scale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
            	
            	// The removal is posted to the parent's message queue, so it runs after the
            	// animation callback returns rather than inside it.
            	dynamicMedicationsParent.post(new Runnable() {
 				   @Override
 				   public void run() {
 				      // Run the below code block on the main thread
 				      getActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// Once the layout is detached, validateAllFields recomputes both
							// buttons from the list, which no longer holds this row.
							layoutToDelete.setVisibility(View.GONE);
			                dynamicMedicationsParent.removeView(layoutToDelete);
			                
			                validateAllFields();							
						}    
 				      });
 				   }
 				});
            }
        });
      
        prescriptionToDelete.startAnimation(scale);
	}
	
	/**
	 * Compares by reference (==), not equals, and scans the list in order; returns null when no
	 * row matches.
	 */
	private DynamicMedicationView findView(ViewGroup prescriptionViewParent) {
    	for (DynamicMedicationView viewAndValidator : dynamicMedicationViewList) {
			if (viewAndValidator.getRelativeLayout() == prescriptionViewParent) {
				return viewAndValidator;
			}
		}
    	
    	return null;
    }

	/**
	 * Removes view and validator.
	 * @param dynmamicMedicationView view and associated validator to remove
	 */
    private void removePrescriptionView(DynamicMedicationView dynmamicMedicationView) {
    	dynamicMedicationViewList.remove(dynmamicMedicationView);

    	// if user removes all prescription forms, add the default prescription if this is contextually valid case (can be reached if a user
		// uses back steps on the device after visiting ce review screen or similar path)
		if (dynamicMedicationViewList.size() == 0) {
			addPrescriptionLayoutToCurrentView();
		}
        
        // When one row is left, its remove link is hidden; for example, removing the second of two
        // rows hides the link on the first.
        if (dynamicMedicationViewList.size() == 1) {
        	 //handle first item in list visibility - don't rely on tag
        	DynamicMedicationView view = dynamicMedicationViewList.get(0);
			ViewGroup parent = view.getRelativeLayout();
			TextView remove = (TextView) parent.findViewById(R.id.prescriptionTransferAddPrescriptionRemoveId);
			remove.setVisibility(View.GONE);
        }
        
        setActionBarNumberOfPrescriptions();
        
        // Passing true re-enables the add button whenever fewer than 20 rows remain, whether or
        // not they are valid; the validateAllFields call after the animation then sets it from
        // validity.
        setAddAnotherPrescriptionTapAreaVisibility(true);
    }

    /**
     * Handle when the add another prescription button is tapped.
     */
    private void handleAddAnotherPrescriptionTap() {
    	addPrescriptionLayoutToCurrentView();
        // Scrolls to the bottom so the new row, added at the end, comes into view.
        setFocusToBottomOfScrollView();
    }

    /**
     * Launch summary page on the Review Transfer button.
     */
    private void handleReviewTransferTap() {
    	// persist to local cache
    	persistDataFromScreenToCache();
    	
    	// update local reference to get any changes made on screen
    	currentTransferData = PharmacyPreferences.getTransferPrescriptionData(getTaltelinContext());
    	
    	// Both counts come from the reloaded data; for example, three rows with one refill-now box
    	// checked post (3, 1).
    	new PharmacyPrescriptionsCountEvent(currentTransferData.getTransferPrescriptionTransaction().getMedications().size(),countRefillNowPrescriptions(currentTransferData.getTransferPrescriptionTransaction().getMedications())).post();
    	
    	// move on to the next screen
        startActivity(TransferPrescriptionSummaryFragmentActivity.buildIntent(getActivity()));
    }
    
    /**
     * Count the refill now prescriptions.
     */
    private int countRefillNowPrescriptions(List<Medication> medications) {
    	// Counts the medications whose refill-now flag is set; an empty list gives 0.
    	int count = 0;
    	
    	for (Medication medication : medications) {
    		if (medication.isRefillNow()) {
    			count++;
    		}
    	}
    	
    	return count;
    }

	/**
	 * Rebuilds the medication list from the on-screen rows in list order and replaces the stored
	 * list with it, so rows that were removed are dropped from storage. The host activity calls
	 * this on pause and on back.
	 */
	public void persistDataFromScreenToCache() {
		List<Medication> medications = new LinkedList<Medication>();
		
		for (DynamicMedicationView view : dynamicMedicationViewList) {
			ViewGroup layout = view.getRelativeLayout();
			
			EditText medicationName = (EditText) layout.findViewById(R.id.prescriptionTransferAddPrescriptionMedicationNameId);
			EditText rxNumber = (EditText) layout.findViewById(R.id.prescriptionTransferAddPrescriptionPrescriptionId);
			CheckBox refillNow = (CheckBox) layout.findViewById(R.id.prescriptionTransferAddPrescriptionRefillNowId);
			
			// An empty field is stored as null rather than ""; for example, a blank row saves as
			// Medication(null, null, refillChecked).
			String medicationNameString = medicationName.getText().toString().length() > 0 ? medicationName.getText().toString() : null;
			String rxNumberString = rxNumber.getText().toString().length() > 0 ? rxNumber.getText().toString() : null;
									
			Medication medication = new Medication(medicationNameString, rxNumberString, refillNow.isChecked());
			medications.add(medication);
		}
		
		currentTransferData.getTransferPrescriptionTransaction().setMedications(medications);
		// Writes the whole transfer data back, so the summary screen and later visits read these
		// rows.
		PharmacyPreferences.setTransferPrescriptionData(getTaltelinContext(), currentTransferData);
	}

	/**
	 * Enabled only when show is true and the list holds fewer than 20 rows; for example, 19 rows
	 * with show true enables the button, and 20 rows disables it.
	 */
	private void setAddAnotherPrescriptionTapAreaVisibility(boolean show) {
    	// only allow user to add prescription if they are under the max limit
    	// and have validated all fields already
    	if ((dynamicMedicationViewList.size() < MAXIMUM_NUMBER_OF_PRESCRIPTIONS_ALLOWED) && (show)) {

    		addAnotherPrescription.setEnabled(true);
    	} else {

    		addAnotherPrescription.setEnabled(false);
    	}
    }

	@Override
	public void validateAllFields() {
		
		// Each row's validator is checked; the messages number rows from 1 in list order and are
		// used only for the review button's accessibility text.
		List<String> errorMessages =  new ArrayList<String>();
		boolean allGood = true;
		
		int rowNumber = 0;
		for (DynamicMedicationView viewAndValidator : dynamicMedicationViewList) {
			rowNumber++;
			if (! viewAndValidator.getValidator().isValid()) {
				allGood = false;
				errorMessages.add("prescription number " + rowNumber +  " is invalid");
			}
		}
		
		// Any invalid row disables the add button as well as the review button.
		setAddAnotherPrescriptionTapAreaVisibility(allGood);
		
		if (errorMessages.isEmpty()) {
			// no errors - allow the review
			reviewTransfer.setEnabled(true);
			reviewTransfer.setContentDescription(getResources().getString(R.string.ada_pharmacy_transfer_review_order_text));
		} else {
			// errors present - block the review
            reviewTransfer.setEnabled(false);

            // The per-row messages are joined with the form-errors string and ". " to build the
            // review button's content description, so screen readers hear why it is disabled.
            String errorMessage = GeneralUtil.generateCompleteErrorMessage(errorMessages,
                    getResources().getString(R.string.ada_form_errors),
                    null, null, ". ");            
            reviewTransfer.setContentDescription(errorMessage);
		}
	}
    
    private void convertMedicationsToCurrentLayout(List<Medication> medications) {
        // Clears both the list and the parent first, so rebuilding cannot leave duplicate rows.
        dynamicMedicationViewList.clear();
        dynamicMedicationsParent.removeAllViews();
        
        for (Medication medication : medications) {
        	buildMedicationView(medication);
        }
        
        Log.v(LOG_TAG, "createLayoutFromMedications created layout of size: " + dynamicMedicationViewList.size());
        
        // Enables adding if under the cap, before any validation has run.
        setAddAnotherPrescriptionTapAreaVisibility(true);
    }

	private void buildMedicationView(Medication medication) {
		// The parent is passed for layout parameters, but the row is not attached here; addView
		// does that below.
		RelativeLayout layout = (RelativeLayout) dynamicMedicationLayoutInflater.inflate(
		        R.layout.pharmacy_prescription_transfer_add_prescription_layout, dynamicMedicationsParent, false);

    	EditText medicationName = (EditText) layout.findViewById(R.id.prescriptionTransferAddPrescriptionMedicationNameId);
		EditText rxNumber = (EditText) layout.findViewById(R.id.prescriptionTransferAddPrescriptionPrescriptionId);
		CheckBox refillNow = (CheckBox) layout.findViewById(R.id.prescriptionTransferAddPrescriptionRefillNowId);
		
		final TextView remove = (TextView) layout.findViewById(R.id.prescriptionTransferAddPrescriptionRemoveId);

		remove.setOnClickListener(new View.OnClickListener() {
            public void onClick(View ButtonView) {
            	handleRemovePrescriptionTap(ButtonView);
            }
        });
            
        dynamicMedicationsParent.addView(layout);
        
        // Passing this as the callback links the row's fields to validateAllFields.
        MedicationPrescriptionValidator validator = new MedicationPrescriptionValidator(medicationName, rxNumber, this);
                
        dynamicMedicationViewList.add(new DynamicMedicationView(layout, validator));    
        
        // The values are filled in after the row is registered in the list.
        setMedicationData(medication, medicationName, rxNumber, refillNow);
		// Relies on the list already holding the new entry, so its size decides which remove links
		// show.
		setRemoveTextVisibilityForAddPrescription(remove);
	}

	private void setMedicationData(Medication medication, EditText medicationName, EditText rxNumber, CheckBox refillNow) {
		medicationName.setText(medication.getMedicationName());
		// The content description combines the field label with the value just set.
		medicationName.setContentDescription(getResources().getString(R.string.pharmacy_transfer_prescription_medication_text)
                + ". " + medicationName.getText());
		rxNumber.setText(medication.getRxNumber());
		rxNumber.setContentDescription(getResources().getString(R.string.pharmacy_transfer_prescription_prescription_number_text)
                + ". " + rxNumber.getText());
		refillNow.setChecked(medication.isRefillNow());
	}
    
    /**
     * Called in response to Add another prescription tap.
     */
    @SuppressLint("NewApi")
    private void addPrescriptionLayoutToCurrentView() {
    	
        RelativeLayout layout = (RelativeLayout) dynamicMedicationLayoutInflater.inflate(
                R.layout.pharmacy_prescription_transfer_add_prescription_layout, null);
        
        EditText medicationName = (EditText) layout.findViewById(R.id.prescriptionTransferAddPrescriptionMedicationNameId);
        // The tags record the list size at creation; for example, the third row added gets
        // "medicationName2" and "medicationNumber2". They are not renumbered after removals.
        medicationName.setTag("medicationName" + dynamicMedicationViewList.size());
		EditText rxNumber = (EditText) layout.findViewById(R.id.prescriptionTransferAddPrescriptionPrescriptionId);
		rxNumber.setTag("medicationNumber" + dynamicMedicationViewList.size());
		
        
        TextView remove = (TextView) layout.findViewById(R.id.prescriptionTransferAddPrescriptionRemoveId);

        // Unlike rows built from saved data, this link also runs validateAllFields right after the
        // removal starts.
        remove.setOnClickListener(new View.OnClickListener() {
            public void onClick(View ButtonView) {
            	handleRemovePrescriptionTap(ButtonView);
            	validateAllFields();
            }
        });
        
        MedicationPrescriptionValidator validator = new MedicationPrescriptionValidator(medicationName, rxNumber, this);
        
        // Only rows added to a non-empty list animate in and take focus with the keyboard; the
        // first row is added without either.
        if (dynamicMedicationViewList.size() > 0) {
        	dynamicMedicationsParent.addView(layout);
        	animateInPrescription(layout, medicationName);
        } else {
        	dynamicMedicationsParent.addView(layout);
        }
        
        // default the continue button in case the last prescription is still in the midst of animating
        // once it's done animating, the validation system will key off the form's valid state
        reviewTransfer.setEnabled(false);

        dynamicMedicationViewList.add(new DynamicMedicationView(layout, validator));    

        // Adding stays disabled until a later validateAllFields call finds every row valid.
        setAddAnotherPrescriptionTapAreaVisibility(false);

        setRemoveTextVisibilityForAddPrescription(remove);
        
        setActionBarNumberOfPrescriptions();
    }

	/**
	 * Called after the new entry is in the list. At size 1 the only row's link is hidden; at size
	 * 2 the first row's link and the new one are shown; beyond that, only the new row's link is
	 * made visible.
	 */
	private void setRemoveTextVisibilityForAddPrescription(TextView remove) {
		// first view should never have a remove option
        if (dynamicMedicationViewList.size() == 1) {
        	DynamicMedicationView view = dynamicMedicationViewList.get(0);
			ViewGroup parent = view.getRelativeLayout();
			TextView zeroitemRemove = (TextView) parent.findViewById(R.id.prescriptionTransferAddPrescriptionRemoveId);
			zeroitemRemove.setVisibility(View.GONE);
		} else if (dynamicMedicationViewList.size() == 2) {
	        	DynamicMedicationView view = dynamicMedicationViewList.get(0);
				ViewGroup parent = view.getRelativeLayout();
				TextView itemRemove = (TextView) parent.findViewById(R.id.prescriptionTransferAddPrescriptionRemoveId);
				itemRemove.setVisibility(View.VISIBLE);	
				remove.setVisibility(View.VISIBLE);
		} else {
	        remove.setVisibility(View.VISIBLE);
		}
	}
    
    private void setFocusToBottomOfScrollView() {
        // Posting lets the layout include the new row before scrolling to the bottom.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }
    
    /**
     * Update current action bar number amount if needed.
     */
    public void setActionBarNumberOfPrescriptions() {
    	String actionBarText = getResources().getString(R.string.prescription_transfer_prescriptions_text);
        // For example, three rows give the title text followed by " (3)", and an empty list gives
        // the plain text.
        int numberOfIndications = dynamicMedicationViewList != null && !dynamicMedicationViewList.isEmpty() ? dynamicMedicationViewList.size()
                : 0;
        if (numberOfIndications == 0) {
        	actionBarTitle = actionBarText;            
        } else {
            actionBarTitle = actionBarText + " (" + numberOfIndications + ")";
        }        
        
        updateActionBar();
    }
    
    /**
	 * EAT focus on the form so we don't focus initially on a form text entry field with the keyboard popped open.
	 */
    private void eatFocusOnForm() {
    	// Focus goes to the field first, and it is then made invisible; INVISIBLE keeps its layout
    	// space, unlike GONE.
    	eatFocusEditText.requestFocus();
		eatFocusEditText.setVisibility(View.INVISIBLE);
    }    
    
    @Override
    public String getAnalyticsFeatureName() {
    	// The host activity also uses this name in its back and page-view events.
    	return "transfer prescription";
    }

    @Override
    public String getAnalyticsPageName() {
        return "transfer prescriptions pharmacy add prescriptions";
    }
    
    @Override
    public int getAnalyticsSuite() {
        return 1;
    }
}
