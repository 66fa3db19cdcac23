package com.taltelin.mobile.pharmacy.service.ws.mocks;

import android.content.Context;

import com.taltelin.mobile.mobileserviceselector.client.adapter.MobileServiceSelectorAdapter;
import com.taltelin.mobile.pharmacy.domain.prescriptionhistory.NewPrescriptionHistoryResponse;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.json.JsonHelper;

/**
 * Mocking the Transaction Web Service.
 * 
 */
public class MockTransactionHistoryWebService {
	
	/**
	 * Returns the mocked transaction history
	 * @param context the context
	 * @return the transaction history Response.
	 * @throws ApplicationException when parsing fails
	 */
	public static NewPrescriptionHistoryResponse getTransactionHistory(Context context) throws ApplicationException{
		NewPrescriptionHistoryResponse transactionHistory;
		MobileServiceSelectorAdapter adapter = new MobileServiceSelectorAdapter(context);
		// Fixed stub for every patient; its JSON must match NewPrescriptionHistoryResponse or
		// parsing throws ApplicationException.
		String responseData = 
				adapter.getStubDataByName("pharmacyprescriptionhistoryresponse");

		transactionHistory =  JsonHelper.parse(responseData, NewPrescriptionHistoryResponse.class);
		return transactionHistory;
	}


}
