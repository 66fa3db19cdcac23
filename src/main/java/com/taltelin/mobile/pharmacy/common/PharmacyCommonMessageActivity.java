/*
 * Shows a screen for a refill request that timed out, with one button that dials the pharmacy and
 * one that returns to the refills list. A caller builds the launch intent with
 * buildCommonMessageActivity, which stores the phone flag and the phone number as extras. onCreate
 * reads them into fields, inflates the layout, wires both buttons and logs one page view on first
 * creation.
 */
package com.taltelin.mobile.pharmacy.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.refillslist.RefillsFromListActivity;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.log.Log;

public class PharmacyCommonMessageActivity extends BasePharmacyFragmentActivity {
    private static final String LOG_TAG = PharmacyCommonMessageActivity.class.getSimpleName();
    
    /**
     * These belong to each instance. The click listener reads the values this instance stored
     * here.
     */
    private boolean hasPhone;
    private String pharmacyPhoneNumber;
    
    public static final String EXTRA_PHARMACY_HAS_PHONE = "EXTRA_PHARMACY_HAS_PHONE";
    public static final String EXTRA_PHARMACY_PHONE_NUMBER = "EXTRA_PHARMACY_PHONE_NUMBER";
    
   
    
    /**
     * Returns null, so this activity supplies no feature name for fragment analytics.
     */
    @Override
	public String getFragmentAnalyticsFeatureName() {
		return null;
	}

	/**
	 * Both values travel as extras under the public keys and are read back by extractExtras.
	 */
	public static Intent buildCommonMessageActivity(Context context, boolean hasPhone, String pharmacyPhoneNumber) {
        Intent pharmacyCommonMessageIntent = new Intent(context, PharmacyCommonMessageActivity.class);
        pharmacyCommonMessageIntent.putExtra(EXTRA_PHARMACY_HAS_PHONE, hasPhone);
		pharmacyCommonMessageIntent.putExtra(EXTRA_PHARMACY_PHONE_NUMBER, pharmacyPhoneNumber);
        return pharmacyCommonMessageIntent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(LOG_TAG, "onCreate invoked");

        setTitle(R.string.action_bar_pharmacy_refills_timeout);
        // Extras are read into fields here. The call listener reads those fields when it is
        // tapped, not when it is wired.
        extractExtras();
        // The layout must be set before configureViewAttributes, because findViewById only finds
        // the buttons once the layout is inflated.
        setContentView(R.layout.pharmacy_common_message);
        configureViewAttributes();
        logPageView(savedInstanceState);
        
    }
    
    private void extractExtras() {
        // Expects the extras written by buildCommonMessageActivity, because getExtras returns null
        // for an intent that carries none. A missing key gives false for the flag and null for the
        // number.
        hasPhone = getIntent().getExtras().getBoolean(
                EXTRA_PHARMACY_HAS_PHONE);
        pharmacyPhoneNumber = getIntent().getExtras().getString(
                EXTRA_PHARMACY_PHONE_NUMBER);
    }
    
    private void configureViewAttributes() {
        Button callPharmacyButton = (Button) findViewById(R.id.callPharmacyButtonId);
        Button backToRefillsButton = (Button) findViewById(R.id.backToRefillsButtonId);

        callPharmacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // IntentUtil builds the dialing intent from this instance's flag and number at the
                // moment of the tap.
                Intent callPharmacyIntent = IntentUtil.
                        buildIntentForDialingPhoneNumber(hasPhone, pharmacyPhoneNumber);
                startActivity(callPharmacyIntent);
            }
        });

        backToRefillsButton.setOnClickListener(
        		new View.OnClickListener() {
		            @Override
		            public void onClick(View view) {
		                Intent backToRefillsIntent = RefillsFromListActivity.buildIntent(view.getContext());
		                startActivity(backToRefillsIntent);
		            }
        		});
    }
    
    private void logPageView(Bundle savedInstanceState) {
        // A non-null saved state means the activity is being recreated, for example after a
        // rotation, so the page view is posted only on first creation.
        if (savedInstanceState == null) {
            new PageViewEvent(new AnalyticsEventInfo("refills",
                    1),
                    "refills timeout").post();
        }
    }
}
