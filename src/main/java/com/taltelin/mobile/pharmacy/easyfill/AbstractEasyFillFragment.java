package com.taltelin.mobile.pharmacy.easyfill;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillQueryRequest;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillRequestData;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillRxNumber;
import com.taltelin.mobile.pharmacy.domain.ui.RxNumberView;
import com.taltelin.mobile.pharmacy.preferences.PharmacyPreferences;

import java.util.LinkedList;
import java.util.List;

/**
 * This class has common members that an easyfill fragment extends from.
 * 
 * 
 */
public class AbstractEasyFillFragment extends AbstractFragment {

	/**
	 * Rx views list.
	 */
	protected List<RxNumberView> rxNumberViewList;

	/**
	 * Prescription view that needs to be deleted.
	 */
	protected View prescriptionViewToDelete;

	/**
	 * To hold easyfill request information that is saved.
	 */
	protected EasyFillRequestData easyfillRequestData;

	/**
	 * Initializes the Rx views list.
	 */
	public AbstractEasyFillFragment() {
		// The list starts empty rather than null, so the loops below run safely before any views
		// are added.
		rxNumberViewList = new LinkedList<RxNumberView>();
	}

	/**
	 * Returns Rx views list.
	 */
	public List<RxNumberView> getRxNumberViewList() {
		return rxNumberViewList;
	}

	/**
	 * Finds the rx number view(prescription found view) in the list that wraps the given view.
	 */
	protected RxNumberView findRxNumberView(ViewGroup view) {
		RxNumberView returnVal = null;

		for (RxNumberView rxNumberView : rxNumberViewList) {
			// Matching is by identity, not equals, so only the exact wrapped view instance is
			// found; null is returned when nothing matches.
			if (rxNumberView.getView() == view) {
				returnVal = rxNumberView;
				break;
			}
		}

		return returnVal;
	}

	/**
	 * Saves EasyFill data that was entered into preferences.
	 */
	protected void saveEasyFillData() {
		// This only re-saves the current entries with the stored phone numbers; if nothing has
		// been stored yet, nothing is written.
		easyfillRequestData = PharmacyPreferences.getEasyFillRequestData(getTaltelinContext());

		if (easyfillRequestData != null) {
			saveEasyFillData(easyfillRequestData.getEasyFill().getPatientPhoneNumber(),
					easyfillRequestData.getEasyFill().getPharmacyPhoneNumber());
		}
	}

	/**
	 * Saves easyfill data into preferences using phone number parameters.
	 * @param patientPhone
	 * @param pharmacyPhone
	 */
	protected void saveEasyFillData(String patientPhone, String pharmacyPhone) {
		List<EasyFillRxNumber> easyFillRxNumberList = buildEasyFillNumberListToSave();

		saveEasyFillDataToPreferences(patientPhone, pharmacyPhone, easyFillRxNumberList);
	}

	/**
	 * Creates a list of EasyFill rx numbers to be saved.
	 */
	private List<EasyFillRxNumber> buildEasyFillNumberListToSave() {
		List<EasyFillRxNumber> easyFillRxNumberList = new LinkedList<EasyFillRxNumber>();;
		String rxNumber;

		for (RxNumberView rxNumberView : rxNumberViewList) {
			// A found prescription's number takes precedence; otherwise the raw text typed in the
			// scan field is saved, which may be empty.
			if (rxNumberView.getPrescription() != null) {
				rxNumber = rxNumberView.getPrescription().getPrescriptionNumber();
			} else {
				rxNumber =
						((EditText) rxNumberView.getView().findViewById(R.id.easyfill_scan_number_id))
								.getText()
								.toString();
			}

			easyFillRxNumberList.add(new EasyFillRxNumber(rxNumber));
		}

		return easyFillRxNumberList;
	}

	/**
	 * Creates an object with entered easyfill data and saves it into preferences.
	 * @param patientPhone
	 * @param pharmacyPhone
	 * @param easyFillRxNumberList
	 */
	private void saveEasyFillDataToPreferences(String patientPhone, String pharmacyPhone,
			List<EasyFillRxNumber> easyFillRxNumberList) {

		// Stored data is read again so that fields other than the easyfill request are kept; only
		// the request part is replaced below.
		easyfillRequestData = PharmacyPreferences.getEasyFillRequestData(getTaltelinContext());

		if (easyfillRequestData == null) {
			// With nothing stored, a blank container with empty lists is built so setEasyFill has
			// an object to write into.
			easyfillRequestData = new EasyFillRequestData(new EasyFillQueryRequest(
					new LinkedList<EasyFillRxNumber>(), null, null),
					null, null, new LinkedList<>());
		}

		easyfillRequestData.setEasyFill(new EasyFillQueryRequest(easyFillRxNumberList,
				patientPhone, pharmacyPhone));

		PharmacyPreferences.setEasyFillRequestData(getTaltelinContext(), easyfillRequestData);
	}

	@Override
	public String getAnalyticsFeatureName() {
		return null;
	}

	@Override
	public String getAnalyticsPageName() {
		return null;
	}

}
