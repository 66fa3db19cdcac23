package com.taltelin.mobile.pharmacy.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.pharmacy.dagger.PharmacyComponentProvider;
import com.taltelin.mobile.pharmacy.domain.prescription.NewOrTransferPrescriptionResponse;
import com.taltelin.mobile.pharmacy.domain.prescription.NewPrescriptionTransaction;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserUtil;
import com.taltelin.mobile.pharmacy.service.ws.NewPrescriptionWebServiceAdapter;
import com.taltelin.mobile.util.log.Log;

import javax.inject.Inject;

/**
 * This abstracts the dependencies behind submitting new prescription and returning a status back to
 * whomever sent it.
 */
public class NewPrescriptionIntentService extends IntentService implements TaltelinContextProvider {
	
	/** signals to service a anonymous new prescription is being requested */
	private static final int ANONYMOUS = 0;

	/** signals to service a authenticated new prescription is being requested. */
	private static final int AUTHENTICATED = 1;
	
	/** log tag */
	private static final String LOG_TAG = "NewPrescriptionIntentService";

	/** extra service key */
	private static final String NEW_PRESCRIPTION_SERVICE_KEY = "NEW_PRESCRIPTION_SERVICE_KEY";
	
	/** extra response statement */
	private static final String NEW_PRESCRIPTION_RESPONSE = "NEW_PRESCRIPTION_RESPONSE";

	/** extra request statement */
	private static final String NEW_PRESCRIPTION_REQUEST = "NEW_PRESCRIPTION_REQUEST";
	
	/** Message signature */
	private static final String MESSENGER = "Messenger";
	
    /** Web service adapter used to query the service for new prescription requests */
	@Inject
    NewPrescriptionWebServiceAdapter webServiceAdapter;
	
	/**
	 * Build intent for sending in anonymous New Prescription request
	 * @param context
	 * 				- application context
	 * @param handler
	 * 				- handler responsible for handling reply messages from request.
	 * @param request
	 * 				- request to be returned
	 * @return fully configured intent for service
	 */
	public static Intent buildAnonymousNewPrescriptionIntent(final Context context, final Handler handler,
															 final NewPrescriptionTransaction request) {
		 Intent intent = new Intent(context, NewPrescriptionIntentService.class);
		 // The Handler is wrapped in a Messenger so it can travel as a parcelable extra and
		 // receive the reply on the handler's thread.
		 intent.putExtra(MESSENGER, new Messenger(handler));
		 intent.putExtra(NEW_PRESCRIPTION_SERVICE_KEY, ANONYMOUS);
		 intent.putExtra(NEW_PRESCRIPTION_REQUEST, request);
		return intent;
	}
	
	/**
	 * Defaults super constructor for service
	 */
	public NewPrescriptionIntentService() {
		super("NewPrescriptionIntentService");
	}
	
    /** {@inheritDoc} */
    @Override
    public void onCreate() {
        super.onCreate();
        PharmacyComponentProvider.getInstance().getComponent().inject(this);
    }

	/**
	 * Responsible for delegating to the new prescription web service adapter and returning a status
	 * to the requesting activity
	 * @param intent - {@link Intent} that initiated this service
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		 	Messenger messenger = (Messenger) intent.getParcelableExtra(MESSENGER);
		 	// One message is reused for every outcome and sent exactly once after the switch.
		 	Message message = Message.obtain();
	        Bundle data = null;
	        try  {
	        	
	        	// Read inside the try so a bad extra is reported as an error reply instead of
	        	// crashing the worker.
	        	final int serviceKey = intent.getIntExtra(NEW_PRESCRIPTION_SERVICE_KEY, ANONYMOUS);
	        	final NewPrescriptionTransaction request = intent.getParcelableExtra(NEW_PRESCRIPTION_REQUEST);
	        	
		        // Only ANONYMOUS is handled; any other key skips the switch and an empty message
		        // is still sent.
		        switch (serviceKey) {
		        
		        // Anonymous
		        //
		        case ANONYMOUS:
		        	final NewOrTransferPrescriptionResponse response = webServiceAdapter.submitAnonymous(request);
		        	// Success puts the response under NEW_PRESCRIPTION_RESPONSE; failure puts text
		        	// under "ERROR", so the handler must check which key is present.
		        	if (response.isSuccessful()) {
		        		data = new Bundle();
		        		data.putParcelable(NEW_PRESCRIPTION_RESPONSE, response);
		        		message.setData(data);
		        	}
		        	else {
		        		Log.e(LOG_TAG, "Error while trying to send new prescription.");
		        		data = new Bundle();
		        		data.putString("ERROR", "Error while trying to send new prescription.");
		        		message.setData(data);
		        	}
		        	
		        	break;
		        }
	        }
	        catch (Exception e) {
        		Log.e(LOG_TAG, "Error while trying to send new prescription.", e);
        		data = new Bundle();
        		data.putString("ERROR",
        				"We are experiencing technical difficulties. Please try to view this feature again in a few moments.");
        		message.setData(data);
	        }
	         
	        try {
	        	
	            // Sent after the try block so every path, including errors, produces exactly one
	            // reply; a missing messenger throws here uncaught.
	            messenger.send(message);
	        }
	        catch (RemoteException e) {
	           // A send failure means the caller's handler is gone; it is only logged since no one
	           // is left to notify.
	           Log.v(LOG_TAG, "NewPrescriptionIntentService had an error sending message.", e);
	        }
	}

    /**
     * @return pharmacy user repo
     */
    protected PharmacyUserRepo getPharmacyUserRepo() {
        return PharmacyUserUtil.getPharmacyUserRepo(getTaltelinContext());
    }

	/** {@inheritDoc} */
	@Override
	public TaltelinContext getTaltelinContext() {
		return ((TaltelinContextProvider)getApplication()).getTaltelinContext();
	}


}
