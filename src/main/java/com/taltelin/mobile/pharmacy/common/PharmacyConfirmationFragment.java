/*
 * Shows the confirmation screen after a pharmacy request in one of four flows, chosen by an
 * integer sub-feature: 1 new prescription, 2 transfer, 3 easyfill and 4 refills from list. Each
 * static builder packs the message, promise time, flow number and flow-specific store data into
 * the fragment arguments. onCreate unpacks them and sets taltelinStore in every branch.
 * onCreateView then fills the message, pickup location, hours, home button and feedback footer,
 * and for flow 4 it adds totals and one row per failed refill. The flow number also picks the
 * analytics names and events, and store-name taps go to the host, which must implement
 * StoreDetailsHost.
 */
package com.taltelin.mobile.pharmacy.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.ClickToCallEvent;
import com.taltelin.mobile.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.analytics.events.pharmacy.easyfill.PharmacyEasyfillConfirmationEvent;
import com.taltelin.mobile.feedbackfooter.FeedbackFooterLayout;
import com.taltelin.mobile.pharmacy.domain.Confirmation;
import com.taltelin.mobile.pharmacy.domain.PrescriptionRefillResult;
import com.taltelin.mobile.pharmacy.domain.ui.PickupLocationPresenter;
import com.taltelin.mobile.pharmacy.home.PharmacyHomeActivity;
import com.taltelin.mobile.store.StoreDetailsHost;
import com.taltelin.mobile.store.model.Hours;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.utils.HoursUtils;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.app.AccessibilityUtil;
import com.taltelin.mobile.util.log.Log;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PharmacyConfirmationFragment extends AbstractFragment {
    private static final String LOG_TAG = PharmacyConfirmationFragment.class.getSimpleName();

	/**
	 * Key for the message to display
	 */
    private static final String EXTRA_MESSAGE_TO_DISPLAY = "EXTRA_MESSAGE_TO_DISPLAY";
    
    /**
     * Argument keys. Every builder writes the message, the promise time and the sub-feature. It
     * then adds the store string, the confirmation parcel, or the results list together with the
     * confirmation.
     */
    private static final String EXTRA_PROMISE_TIME = "EXTRA_PROMISE_TIME";
    private static final String EXTRA_STORE = "EXTRA_STORE";
    private static final String EXTRA_CONFIRMATION = "EXTRA_CONFIRMATION";

    private static final String EXTRA_SOURCE_SUB_FEATURE = "EXTRA_SOURCE_SUB_FEATURE";
    
    private static final String EXTRA_PRESCRIPTION_RESULTS = "EXTRA_PRESCRIPTION_RESULTS";

    /**
	 * Enum-like ints to describe how we got to the Pharmacy confirmation view:
	 * 1 new prescription, 2 transfer, 3 easyfill, 4 refills from list
	 */

    private int sourceSubFeature;

	/**
	 * Host activity that displays the details of a store.
	 */
	private StoreDetailsHost storeDetailsHost;
	
	/**
	 * Set in every onCreate branch and read by the text setup, pickup location, hours and both tap
	 * handlers, so the view can only be built after onCreate has run.
	 */
	private TaltelinStore taltelinStore;
	/**
	 * Persisted store text from the arguments, filled only for flows 1 and 2.
	 */
	private String storeData;
	
	/**
	 * Filled only by the last onCreate branch. setUpRefillsFromListItems walks it, and that method
	 * runs only for flow 4.
	 */
	private List<PrescriptionRefillResult> refillResults;
	private Confirmation confirmationData;
	/**
	 * Counts, formatted cost and message derived from refillResults when the flow 4 views are set
	 * up.
	 */
	private RefillsFromListAttributes refillsFromListAttributes;
	
	private String messageToDisplay;
	private String promiseTime;
	
	
	private TextView confirmationTextView;
	private TextView pharmacyAddressHeaderTextView;
	
	
	private View refillsUnsuccessfulPrescriptionsDivider;
	private LinearLayout refillsUnsuccessfulPrescriptionsLayout;
	private TextView refillsUnsuccessfulHeaderText;
	private TextView refillsExpectedAmountTextView;
	
	private FeedbackFooterLayout feedbackFooter;
	
	private TextView promiseTimeHeaderTextView;
	private TextView promiseTimeTextView;
	private TextView pharmacyHoursTextView;
	private LinearLayout refillsFromListLayout;
	
	private LinearLayout pharmacyHoursRowRoot;
	
	/**
	 * Builder for flows 1 and 2. The store must be non-null, because persistIntoString is called
	 * on it here.
	 */
	public static PharmacyConfirmationFragment buildFragmentNewTranfer(final String pMessageToDisplay,
			final String pPromiseTime, final TaltelinStore pTaltelinStore, final int sourceSubFeature) {
		PharmacyConfirmationFragment fragment = new PharmacyConfirmationFragment();

		Bundle arguments = new Bundle();
		arguments.putString(EXTRA_MESSAGE_TO_DISPLAY, pMessageToDisplay);
		
        arguments.putString(EXTRA_PROMISE_TIME, pPromiseTime);
        // New and transfer flows carry the store as a persisted string. onCreate rebuilds it with
        // TaltelinStore.readFromString.
        arguments.putString(EXTRA_STORE, pTaltelinStore.persistIntoString());
        arguments.putInt(EXTRA_SOURCE_SUB_FEATURE, sourceSubFeature);
	    
		fragment.setArguments(arguments);
		return fragment;
	}
	
    /**
     * Builder for the easyfill flow. It writes no store string, and onCreate derives the store
     * from the confirmation instead.
     */
    public static PharmacyConfirmationFragment buildFragmentEasyfill(final String pMessageToDisplay,
            final String pPromiseTime, final Confirmation pConfirmation, final int sourceSubFeature) {
        PharmacyConfirmationFragment fragment = new PharmacyConfirmationFragment();

        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_MESSAGE_TO_DISPLAY, pMessageToDisplay);
        
        arguments.putString(EXTRA_PROMISE_TIME, pPromiseTime);
        arguments.putParcelable(EXTRA_CONFIRMATION, pConfirmation);
        arguments.putInt(EXTRA_SOURCE_SUB_FEATURE, sourceSubFeature);
        
        fragment.setArguments(arguments);
        return fragment;
    }
	
	/**
	 * Builder for the refills-from-list flow. The results go in as a parcelable ArrayList, and
	 * onCreate reads them back with getParcelableArrayList.
	 */
	public static PharmacyConfirmationFragment buildFragmentRefillFromList(final String pMessageToDisplay,
			final String pPromiseTime, final ArrayList<PrescriptionRefillResult> pPrescriptionResults, 
			final Confirmation pConfirmation, final int sourceSubFeature) {
		PharmacyConfirmationFragment fragment = new PharmacyConfirmationFragment();

		Bundle arguments = new Bundle();
		arguments.putString(EXTRA_MESSAGE_TO_DISPLAY, pMessageToDisplay);
		
        arguments.putString(EXTRA_PROMISE_TIME, pPromiseTime);
        arguments.putParcelableArrayList(EXTRA_PRESCRIPTION_RESULTS, pPrescriptionResults);
        arguments.putParcelable(EXTRA_CONFIRMATION, pConfirmation);

        arguments.putInt(EXTRA_SOURCE_SUB_FEATURE, sourceSubFeature);
	    
		fragment.setArguments(arguments);
		return fragment;
	}

	/**
	 * Fetch reference to container activity to facilitate source-OnAction
	 * invocations
	 */
	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		// A host that does not implement StoreDetailsHost fails here at attach time, with a logged
		// and rethrown message naming the activity, and not later on a store-name tap.
		try {
			storeDetailsHost = (StoreDetailsHost) activity;
		} catch (final ClassCastException cce) {
			Log.e(LOG_TAG, activity.toString() + " must implement StoreDetailsHost");
			throw new ClassCastException(activity.toString() + " must implement StoreDetailsHost");
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		// The sub-feature must be read first, because it decides which extras the branches below
		// unpack.
		extractBaseArguments(arguments);
		Log.v(LOG_TAG, "onCreate invoked with sourceSubFeature:" +sourceSubFeature );

		// Flows 1 and 2 rebuild the store from its persisted text, while flow 3 converts the
		// confirmation into a store.
		if(isNewOrTransfer() ){
		    storeData = arguments.getString(EXTRA_STORE);
		    taltelinStore = TaltelinStore.readFromString(storeData);
		    
		} else if( sourceSubFeature == 3){
		    Log.v(LOG_TAG, "onCreate invoked with sourceSubFeature for EasyFill" );
		    confirmationData = arguments.getParcelable(EXTRA_CONFIRMATION);
            taltelinStore = Confirmation.
                    convertConfirmationToTaltelinStore(confirmationData);
		} else {
		    // Flow 4, and any value other than 1, 2 or 3, lands here and reads both the results
		    // list and the confirmation.
		    refillResults = arguments.getParcelableArrayList(EXTRA_PRESCRIPTION_RESULTS);
		    confirmationData = arguments.getParcelable(EXTRA_CONFIRMATION);
	        taltelinStore = Confirmation.
	                convertConfirmationToTaltelinStore(confirmationData);
		}
		logPageView(savedInstanceState);

	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pharmacy_confirmation, container, false);
		configureFragmentView(view);

		return view;
	}

	private void configureFragmentView(final View view) {
		// setupMainTextViews runs first, because it looks up refillsFromListLayout and
		// pharmacyHoursTextView, which displayPharmacyHours and the branch below then use.
		setupMainTextViews(view);
		setupPharmacyPickupLocation(view);
		displayPharmacyHours(view);
		setupConfirmationButton(view);
		setupFeedbackFooter(view);
		// Only flow 4 shows the refills section. setUpRefillsFromListItems then replaces the
		// message text set earlier with the computed one.
		if(sourceSubFeature == 4) {
			refillsFromListLayout.setVisibility(View.VISIBLE);
			setUpRefillsFromListItems(view);
		} else {
		    setupNonRefillSFromListViews(view);
			refillsFromListLayout.setVisibility(View.GONE);
		}
	}

	private void extractBaseArguments(final Bundle savedInstanceState) {
		// The sub-feature comes from getArguments(), while the message and promise time come from
		// the passed bundle. onCreate passes getArguments(), so all three come from one bundle. A
		// missing sub-feature reads as 0, which matches no flow.
		sourceSubFeature = getArguments().getInt(EXTRA_SOURCE_SUB_FEATURE);
		messageToDisplay = savedInstanceState.getString(EXTRA_MESSAGE_TO_DISPLAY);

		Log.v(LOG_TAG, "extractBaseArguments message received <" + messageToDisplay + ">");
		promiseTime = savedInstanceState.getString(EXTRA_PROMISE_TIME);
	}

	private boolean isNewOrTransfer() {
        return (sourceSubFeature == 1
                || sourceSubFeature == 2);
    }

	/**
	 * @param view the view created in onCreateView
	 */
	private void setupMainTextViews(View view) {
		confirmationTextView=(TextView) view.findViewById(R.id.pharmacyConfirmationText);
        pharmacyAddressHeaderTextView = (TextView) view.findViewById(R.id.pharmacyNameId);
        promiseTimeHeaderTextView = (TextView) view.findViewById(R.id.pharmacy_promise_time_label);
        promiseTimeTextView = (TextView) view.findViewById(R.id.promise_time_id);
        refillsFromListLayout = (LinearLayout) view.findViewById(R.id.refillsFromListId);
        pharmacyHoursTextView = (TextView) view.findViewById(R.id.pharmacyHoursTextId);
        
        promiseTimeTextView.setText(promiseTime);
        confirmationTextView.setText(messageToDisplay);

		// Spoken text joins a label and a value with ". ". For example, the success label, then ".
		// ", then the message.
		String confirmationDescription = getResources().getString(R.string.pharmacy_confirmation_success_text)
				+ ". " + messageToDisplay;
		confirmationTextView.setContentDescription(confirmationDescription);

        // Requires taltelinStore to be set in onCreate, so it must be non-null here.
        String pickupLocationHeaderDescription = getResources().getString(
                R.string.pharmacy_confirmation_pickup_location_text)
						+ ". " + taltelinStore.getLocalName() + ". "
								+ AccessibilityUtil.formatAddress(taltelinStore.getAddress());
		pharmacyAddressHeaderTextView.setContentDescription(pickupLocationHeaderDescription);

		String promiseTimeHeaderDescription = getResources()
				.getString(R.string.pharmacy_promise_time) + ". " +
				promiseTime;
		promiseTimeHeaderTextView.setContentDescription(promiseTimeHeaderDescription);
	}

	private void setupNonRefillSFromListViews(View view) {
		// Flows other than 4 hide the failed-prescriptions block and its divider.
		refillsUnsuccessfulPrescriptionsLayout = (LinearLayout) view
				.findViewById(R.id.unsuccessfullPrescriptionsLayoutId);
		refillsUnsuccessfulPrescriptionsDivider = view
				.findViewById(R.id.unsuccessfullPrescriptionsLayoutDivderId);
		refillsUnsuccessfulPrescriptionsLayout.setVisibility(View.GONE);
		refillsUnsuccessfulPrescriptionsDivider.setVisibility(View.GONE);
	}

	private void setUpRefillsFromListItems(View view) {
		// The counts come from the same list the loop below walks, so the number of failed rows it
		// adds equals requested minus filled.
		refillsFromListAttributes = determineRefillsFromListAttributes(
				getActivity(), refillResults);
		this.refillsExpectedAmountTextView = (TextView) view
				.findViewById(R.id.expectedPayAmountTextId);
		confirmationTextView.setText(refillsFromListAttributes.messageToDisplay);

		String refillsMessageDescription = getResources().getString(
				R.string.pharmacy_confirmation_success_text)
						+ ". " + refillsFromListAttributes.messageToDisplay;
		confirmationTextView.setContentDescription(refillsMessageDescription);
		
		refillsExpectedAmountTextView.setText(refillsFromListAttributes.costOfFilledPrescriptions);
		String expectedAmountDescription = getResources()
				.getString(R.string.pharmacy_refills_confirmation_expected_text) + ". "
				+ getResources().getString(R.string.pharmacy_refills_confirmation_based_on_text)
				+ refillsFromListAttributes.costOfFilledPrescriptions;
		refillsExpectedAmountTextView.setContentDescription(expectedAmountDescription);

		this.refillsUnsuccessfulPrescriptionsLayout = (LinearLayout) view
				.findViewById(R.id.unsuccessfullPrescriptionsLayoutId);
		refillsUnsuccessfulPrescriptionsDivider = view
				.findViewById(R.id.unsuccessfullPrescriptionsLayoutDivderId);

		// When every requested prescription was filled there are no failures, so the block and its
		// divider stay hidden.
		if (refillsFromListAttributes.numberOfFilledPrescriptions == refillsFromListAttributes.numberOfRequestedPrescriptions) {
			this.refillsUnsuccessfulPrescriptionsLayout.setVisibility(View.GONE);
			refillsUnsuccessfulPrescriptionsDivider.setVisibility(View.GONE);
		} else {
			refillsUnsuccessfulPrescriptionsLayout.setVisibility(View.VISIBLE);
			refillsUnsuccessfulPrescriptionsDivider.setVisibility(View.VISIBLE);
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			LinearLayout parentContainer = (LinearLayout) view
					.findViewById(R.id.parentListOfUnsuccessfulPrescriptionsId);
			int unsuccessfulCount = 0;
			int onRow = 0;

			// onRow counts every result, not just the failed ones. The row divider is hidden on
			// the last failed item, found when the failed count reaches the total number of
			// failures.
			for (Iterator<PrescriptionRefillResult> it = refillResults.iterator(); it.hasNext(); onRow++) {
				PrescriptionRefillResult result = it.next();
				if (!result.isStatus()) {
					unsuccessfulCount++;
					String prescriptionName = result.getPrescriptionName();
					String prescriptionNumber = result.getPrescriptionNumber();
					String lastFilldate = result.getLastFilldate();
					Double amount = result.getAmount();
					// Each failed row shows its own amount in the default locale's currency
					// format.
					String formattedAmount = NumberFormat.getCurrencyInstance().
									format(amount);

					// Rows are inflated with no parent and added to parentContainer one by one, in
					// list order.
					LinearLayout row = (LinearLayout) inflater.inflate(
							R.layout.pharmacy_refills_unsuccessful_refill, null);
					TextView drugName = (TextView) row.findViewById(R.id.drugNameId);
					TextView rxNumber = (TextView) row.findViewById(R.id.prescriptionNumberId);
					TextView lastFilledDate = (TextView) row.findViewById(R.id.lastFilledId);
					TextView amountText = (TextView) row.findViewById(R.id.amountId);

					drugName.setText(prescriptionName);
					rxNumber.setText("Rx: " + prescriptionNumber);
					lastFilledDate.setText("Last Filled: " + lastFilldate);

					String rowDescription = prescriptionName + ". Rx: "
									+ AccessibilityUtil.formatNumber(prescriptionNumber)
									+ ". Last filled "
									+ lastFilldate;
					row.setContentDescription(rowDescription);

					amountText.setText(formattedAmount);
					// Hides the divider on the last failed row. Example: results ok, fail, ok,
					// fail give 4 requested and 2 filled, so the target is 2. The first failure
					// reaches a count of 1 and keeps its divider; the second reaches 2 and loses
					// it.
					if (unsuccessfulCount == refillsFromListAttributes.numberOfRequestedPrescriptions
							- refillsFromListAttributes.numberOfFilledPrescriptions) {
						View rowDivider = row.findViewById(R.id.unsuccessfulRowDivider);
						rowDivider.setVisibility(View.GONE);

					}
					parentContainer.addView(row);
				}
			}

			if (unsuccessfulCount > 0) {
				refillsUnsuccessfulHeaderText = (TextView) view
						.findViewById(R.id.unsuccessfullPrescriptionsHeaderTextId);
				// The header's spoken text joins the header message and a detail message with ".
				// ".
				String unsuccessfulHeaderDescription = getResources()
						.getString(
								R.string.pharmacy_refills_confirmation_unsuccessful_header_message_text)
								+ ". "
								+ getResources().getString(
										R.string.ada_pharmacy_refills_confirmation_unsuccessful_detail_message_text);
				refillsUnsuccessfulHeaderText
							.setContentDescription(unsuccessfulHeaderDescription);
			}
		}
	}

    private void setupPharmacyPickupLocation(final View view) {
        ViewGroup pharmacyPickupLocationRoot = (ViewGroup) view
                .findViewById(R.id.layout_pharmacy_pickup_location_root);
        // The presenter fills the pickup block from the store and exposes the name and phone views
        // that are wired below.
        PickupLocationPresenter pickupLocationPresenter = new PickupLocationPresenter(
                pharmacyPickupLocationRoot);

        pickupLocationPresenter
                .displayPickupLocation(taltelinStore);

        // If we have a new Rx or transfer Rx, then set up the pharmacy name tap 
        // to display the corresponding store.
        setupPharmacyNameInteraction(pickupLocationPresenter);
		
		// Always handle pharmacy phone number taps by loading up a dialer.
		setupPharmacyPhoneNumberInteraction(pickupLocationPresenter);
	}

	private void setupPharmacyNameInteraction(final PickupLocationPresenter pickupLocationPresenter) {
		TextView pharmacyNameTextView = pickupLocationPresenter.getPharmacyNameTextView();
        // Only flows 1 and 2 make the name tappable. Other flows show it in black with no
        // listener.
        if (isNewOrTransfer()) {
            
			pharmacyNameTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View pV) {
					handlePharmacyNameTap(taltelinStore);
				}
			});
		} else {
			pharmacyNameTextView.setTextColor(getActivity().getResources().
					getColor(android.R.color.black));
		}
	}

	private void setupPharmacyPhoneNumberInteraction(final PickupLocationPresenter pickupLocationPresenter) {
		final TextView pharmacyPhoneNumberTextView = pickupLocationPresenter.
				getPharmacyPhoneNumberTextView();
		pharmacyPhoneNumberTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View pV) {
				// The phone number is read from the store at tap time.
				handlePharmacyPhoneNumberTap(taltelinStore.getPharmacyPhoneNumber());
			}
		});
	}

	private void handlePharmacyNameTap(final TaltelinStore pTaltelinStore) {
		// Delegates to the host captured in onAttach.
		storeDetailsHost.displayStoreDetails(pTaltelinStore);
		
	}

	private void handlePharmacyPhoneNumberTap(final String pPharmacyPhoneNumber) {
	    // Telephony support is checked on each tap and passed to IntentUtil with the number. The
	    // click-to-call event is posted before the dialing activity starts.
	    boolean hasPhone = getActivity().getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	    new ClickToCallEvent(new AnalyticsEventInfo(getAnalyticsFeatureName(),
                        getAnalyticsSuite()), pPharmacyPhoneNumber).post();
	    
        Intent callPharmacyIntent = IntentUtil.
                buildIntentForDialingPhoneNumber(hasPhone, pPharmacyPhoneNumber);
        startActivity(callPharmacyIntent);
	}
	
	/**
	 * {@link android.view.View.OnClickListener#onClick(View)}
	 */
	private void handleButtonTap() {
		Intent pharmacyHomeIntent = PharmacyHomeActivity.buildPharmacyHomeActivity(
	            getActivity());
		// With CLEAR_TOP and SINGLE_TOP, if pharmacy home is already in the task, the activities
		// above it are closed and that instance receives the intent through onNewIntent, so no new
		// one is created.
		pharmacyHomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(pharmacyHomeIntent);
	}
	
	private void setupConfirmationButton(final View view) {
		Button confirmationButton = (Button) view.findViewById(R.id.pharmacyConfirmationButton);
		confirmationButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				handleButtonTap();

			}
		});
	}
	
    private void setupFeedbackFooter(final View view) {
        feedbackFooter = (FeedbackFooterLayout) view.findViewById(R.id.footer_confirmation_id);
        // Flows 1, 2 and 4 set analytics info and a referrer for their flow. Easyfill, and any
        // other value, only sets the easyfill referrer.
        if(sourceSubFeature == 1 ) {
            feedbackFooter.setAnalyticsEventInfo(new AnalyticsEventInfo(
                    getAnalyticsFeatureName(),  
                    getAnalyticsSuite()));
            feedbackFooter.setReferrer(getResources().
                    getString(R.string.faq_referrer_pharmacy_new_prescription_confirmation));
        } else if(sourceSubFeature == 2) {
        	feedbackFooter.setAnalyticsEventInfo(new AnalyticsEventInfo(
                    getAnalyticsFeatureName(),  
                    getAnalyticsSuite()));
            feedbackFooter.setReferrer(getResources().
                    getString(R.string.faq_referrer_pharmacy_transfer_prescriptions_confirmation));
        } else if( sourceSubFeature == 4) {
        	feedbackFooter.setAnalyticsEventInfo(new AnalyticsEventInfo(
                    getAnalyticsFeatureName(),  
                    getAnalyticsSuite()));
            feedbackFooter.setReferrer(getResources().
                    getString(R.string.faq_referrer_pharmacy_refills_from_list_confirmation));
        } else {
        	feedbackFooter.setReferrer(getResources().
                    getString(R.string.faq_referrer_pharmacy_easy_refills_confirmation));
        }
        
    }
    
    private void displayPharmacyHours(View view) {
        pharmacyHoursRowRoot = (LinearLayout) view.findViewById(R.id.pharmacyHoursParentId);
        // The store's pharmacy hours pass through HoursUtils.consolidateHourDays, and the
        // resulting list drives both the visible rows and the spoken text.
        List<Hours> storeHours = HoursUtils.consolidateHourDays(taltelinStore.getPharmacyHours());
        PharmacyHoursLayout.buildPharmacyHoursLayout(getActivity(),
                    pharmacyHoursRowRoot, storeHours);
        
        String storeHoursAdaText = HoursUtils.createAccessibilityTextForHours(getActivity(), storeHours, true);
        // pharmacyHoursTextView is found in setupMainTextViews, so this method must run after it.
        pharmacyHoursTextView.setContentDescription(storeHoursAdaText);
        Log.v(LOG_TAG, "ADA text for hours <"+storeHoursAdaText+">");
    }

	@Override
	public int getAnalyticsSuite() {
		return 1;
	}

    private void logPageView(Bundle savedInstanceState) {
        // Posts only on first creation, not when the fragment is recreated from saved state. A
        // flow with no page name skips the page view.
        if (savedInstanceState == null) {
            String pageViewIdentifier = getAnalyticsPageName();
            
            if (pageViewIdentifier != null) {
                new PageViewEvent(new 
                        AnalyticsEventInfo(getAnalyticsFeatureName(), getAnalyticsSuite()),
                        pageViewIdentifier).post();
            }

            // Easyfill also posts its own confirmation event, separate from the page view.
            if(sourceSubFeature == 3){
                new PharmacyEasyfillConfirmationEvent().post();
            }
        }
    }
    
    @Override
    public String getAnalyticsPageName() {
        // Maps flows 1 to 4 to page names; any other value gives null, which logPageView skips.
        if(sourceSubFeature == 1) {
            return "new prescription confirmation";
        } else if( sourceSubFeature == 2) {
            return "transfer prescriptions confirmation";
        } else if( sourceSubFeature == 3) {
            return "easyfill confirmation";
        } else if( sourceSubFeature == 4) {
        	return "refills confirmation";
        } else {
            return null;
        }
    }

    @Override
    public String getAnalyticsFeatureName() {
        // Uses the same mapping as the page name. The result feeds the footer, click-to-call and
        // page-view event info.
        if(sourceSubFeature == 1) {
            return "new prescription";
        } else if( sourceSubFeature == 2) {
            return "transfer prescription";
        } else if( sourceSubFeature == 3) {
            return "easyfill";
        } else if( sourceSubFeature == 4) {
        	return "refills";
        }else {
            return null;
        }
    }
    
    /**
     * Extract the logic for pluralizing the message.
     * @param refillResults the list of prescription refill transactions.
     */
    public static RefillsFromListAttributes determineRefillsFromListAttributes(Context applicationContext,
    		final List<PrescriptionRefillResult> refillResults) {
    	
    	// Walks the results once: every result counts as requested, and only successful ones count
    	// as filled and add their amount. Example: three results where two succeed with 10.00 and
    	// 5.50 give 3 requested, 2 filled and a total of 15.5.
    	int numberOfRequestedPrescriptions = 0;
    	int numberOfFilledPrescriptions = 0;
    	double amountForFilledPrescriptions = 0;
    	
        for (Iterator<PrescriptionRefillResult> it = refillResults.iterator(); it.hasNext();) {
            PrescriptionRefillResult result = it.next();
            numberOfRequestedPrescriptions++;
            if (result.isStatus()) {
                numberOfFilledPrescriptions++;
                amountForFilledPrescriptions += result.getAmount();
            }
        }
        
        String messageToDisplay;
        // A single requested prescription that was filled gets the singular message.
        if(numberOfRequestedPrescriptions == 1 && numberOfFilledPrescriptions == 1) {
            messageToDisplay = applicationContext.getResources().
                    getString(R.string.pharmacy_refills_confirmation_message_single_text);
        } else {
            // The multi text is formatted with the filled count, then the requested count, both as
            // strings. For example, "2" and "3" for three results with two fills. An empty list
            // gives "0" and "0".
            messageToDisplay = String.format(
                    applicationContext.getResources().
                            getString(R.string.pharmacy_refills_confirmation_message_multi_text),
                    String.valueOf(numberOfFilledPrescriptions),
                    String.valueOf(numberOfRequestedPrescriptions));
        }
        
        // Only the filled amounts are summed, formatted in the default locale's currency. An empty
        // list or no fills formats zero.
        String costOfFilledPrescriptions = NumberFormat.
                getCurrencyInstance().format(amountForFilledPrescriptions);
        
        return new RefillsFromListAttributes(numberOfRequestedPrescriptions,
                numberOfFilledPrescriptions,
                costOfFilledPrescriptions,
                messageToDisplay);
   }
    
    /**
     * Plain holder for the derived counts, formatted cost and message, exposed as public fields
     * that the fragment reads directly.
     */
    public static class RefillsFromListAttributes {
    	public RefillsFromListAttributes(int numberOfRequestedPrescriptions,
				int numberOfFilledPrescriptions,
				String costOfFilledPrescriptions, String messageToDisplay) {

			this.numberOfRequestedPrescriptions = numberOfRequestedPrescriptions;
			this.numberOfFilledPrescriptions = numberOfFilledPrescriptions;
			this.costOfFilledPrescriptions = costOfFilledPrescriptions;
			this.messageToDisplay = messageToDisplay;
		}
    	public int numberOfRequestedPrescriptions;
        public int numberOfFilledPrescriptions;
        public String costOfFilledPrescriptions;
        public String messageToDisplay;
    }

}
