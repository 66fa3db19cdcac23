package com.taltelin.mobile.pharmacy.domain.addprescription;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltelin.mobile.pharmacy.addprescription.contract.AddPrescriptionRequestRx;
import com.taltelin.mobile.pharmacy.util.CommonUtil;

/**
 * Class that store the different value of prescription
 */
public class AddPrescriptionDetail implements Parcelable {

	private static final String namePattern = "^[a-zA-Z ]+(?:(?:\\. ?|[\\'\\,\\-][a-zA-Z ])(?:[a-zA-Z]|\\. ?|[\\'\\,\\-][a-zA-Z ])*)?$";
	private static final String prescriptionNumAndNamePattern = "^[a-zA-Z0-9_.-]*$";
	private static final String prescriptionNamePattern = "^[a-zA-Z0-9\\s]*$";
	public static final String ACTION_DEFAULT = "Select An Action";
	public static final String ACTION_NEW_PRESCRIPTION = "Call My Doctor (New)";
	public static final String ACTION_TRANSFER = "Transfer from Another Pharmacy (Existing)";
	private String action = "";
	private String newMedName = "";
	private String prescriberName = "";
	private String prescriberPhoneNum = "";
	private String transferMedName = "";
	private String transferRXNum = "";
	private String transferPharmacyName = "";
	private String transferPharmacyPhoneNum = "";
	private boolean transferOrderCheckVal = false;
	private int spinnerSelectPos;
	private boolean viewMode;
	/**
	 * Holds one edit flag per form field, indexed 0 to 7. An index outside that range throws in
	 * getEditedField and setEditedField.
	 */
	private boolean[] editedField = new boolean[8];

	public AddPrescriptionDetail() {

	}

	/**
	 * Parcel constructor.
	 */
	public AddPrescriptionDetail(Parcel inParcel) {
		// Reads must follow writeToParcel's order exactly. Eight strings come first, then the
		// check byte, spinner int, view-mode byte and edit flags.
		action = inParcel.readString();
		newMedName = inParcel.readString();
		prescriberName = inParcel.readString();
		prescriberPhoneNum = inParcel.readString();
		transferMedName = inParcel.readString();
		transferRXNum = inParcel.readString();
		transferPharmacyName = inParcel.readString();
		transferPharmacyPhoneNum = inParcel.readString();
		transferOrderCheckVal = inParcel.readByte() != 0;
		spinnerSelectPos = inParcel.readInt();
		viewMode = inParcel.readByte() != 0;
		// readBooleanArray fills the existing 8-slot array. The written array must have the same
		// length, which holds while editedField is never replaced.
		inParcel.readBooleanArray(editedField);
	}

	/**
	 * Constructor with all prescription fields.
	 */
	public AddPrescriptionDetail(String action, int spinnerSelectPos,
			String newMedName, String prescriberName,
			String prescriberPhoneNum, String transferMedName,
			String transferRXNum, String transferPharmacyName,
			String transferPharmacyPhoneNum) {
		// transferOrderCheckVal and editedField keep their defaults (false, all false) here.
		// viewMode is always reset to false.
		this.action = action;
		this.newMedName = newMedName;
		this.prescriberName = prescriberName;
		this.prescriberPhoneNum = prescriberPhoneNum;
		this.transferMedName = transferMedName;
		this.transferRXNum = transferRXNum;
		this.transferPharmacyName = transferPharmacyName;
		this.transferPharmacyPhoneNum = transferPharmacyPhoneNum;
		this.spinnerSelectPos = spinnerSelectPos;
		this.viewMode = false;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(action);
		dest.writeString(newMedName);
		dest.writeString(prescriberName);
		dest.writeString(prescriberPhoneNum);
		dest.writeString(transferMedName);
		dest.writeString(transferRXNum);
		dest.writeString(transferPharmacyName);
		dest.writeString(transferPharmacyPhoneNum);
		dest.writeByte((byte) (transferOrderCheckVal ? 1 : 0));
		dest.writeInt(spinnerSelectPos);
		dest.writeByte((byte) (viewMode ? 1 : 0));
		dest.writeBooleanArray(editedField);
	}

	@Override
	public int describeContents() {
		// No parcelable objects
		return 0;
	}

	// Used to regenerate your object during unparcelling.
	public static final Parcelable.Creator<AddPrescriptionDetail> CREATOR = new Parcelable.Creator<AddPrescriptionDetail>() {
		@Override
		public AddPrescriptionDetail createFromParcel(Parcel pc) {
			return new AddPrescriptionDetail(pc);
		}

		@Override
		public AddPrescriptionDetail[] newArray(int size) {
			return new AddPrescriptionDetail[size];
		}
	};

    /**
     * Clear the data fields.
     */
	public void clear() {
		// spinnerSelectPos, viewMode and editedField are not reset here, so they keep their values
		// after a clear.
		this.setAction("");
		this.setNewMedName("");
		this.setPrescriberName("");
		this.setPrescriberPhoneNum("");
		this.setTransferMedName("");
		this.setTransferOrderCheckVal(false);
		this.setTransferPharmacyName("");
		this.setTransferPharmacyPhoneNum("");
		this.setTransferRXNum("");
	}

    /**
     * Setter for New Pres. Fields.
     * @param newMedName new medication name.
     * @param prescriberName prescriber name.
     * @param prescriberPhoneNum prescriberPhoneNum.
     */
	public void setNew(String newMedName, String prescriberName,
			String prescriberPhoneNum) {
		// Sets the action as well, so isNewPrescription() becomes true. The transfer fields are
		// left untouched.
		this.action = ACTION_NEW_PRESCRIPTION;
		this.newMedName = newMedName;
		this.prescriberName = prescriberName;
		this.prescriberPhoneNum = prescriberPhoneNum;
	}

    /**
     * Setter for Transfer Pres.
     * @param transferMedName - the trasfer medName
     * @param transferRXNum - the transfer rx number
     * @param transferPharmacyName - the transfer rx pharmacy name
     * @param transferPharmacyPhoneNum - the transfer rx pharmacy number
     * @param transferOrderCheckVal - the order check val
     */
	
	public void setTransfer(String transferMedName,
			String transferRXNum, String transferPharmacyName,
			String transferPharmacyPhoneNum, boolean transferOrderCheckVal) {

		// Sets the action to transfer. The new-prescription fields are left untouched, and
		// toAddPrescriptionRequestRx ignores them.
		this.action = ACTION_TRANSFER;
		this.transferMedName = transferMedName;
		this.transferRXNum = transferRXNum;
		this.transferPharmacyName = transferPharmacyName;
		this.transferPharmacyPhoneNum = transferPharmacyPhoneNum;
		this.transferOrderCheckVal = transferOrderCheckVal;
	}
	
	/**
	 * @return true if the flow is valid else return false
	 */
	public boolean isValid() {
		// Any action other than the two constants, including ACTION_DEFAULT and "", is invalid.
		return isNewPrescription() ? isValidNewPrescription() :isTransfer()? isValidTransfer():false;
	}

	/**
	 * Check if the new prescription info is valid.
	 * @return true if the new prescription info is valid else false.
	 */
	public boolean isValidNewPrescription() {
		// The phone pattern is passed as a literal that includes quote characters and a doubled
		// backslash, which is not the same regex as ^1?[02-9]\d{9}$. The result depends on how
		// CommonUtil uses it.
		return isNewPrescription()
				&& CommonUtil.isPrescriptionInfoValid(newMedName,prescriptionNamePattern)
				&& CommonUtil.isPrescriptionInfoValid(prescriberName, namePattern)
				&& CommonUtil.isPrescriptionInfoValid(prescriberPhoneNum,"\"^1?[02-9]\\\\d{9}$\"");
	}

    /**
     * Check if the transfer prescription info is valid.
     * @return true if the transfer prescription info is valid
     * else false.
     */
	public boolean isValidTransfer() {
		return isTransfer()
				&& CommonUtil.isPrescriptionInfoValid(transferMedName,prescriptionNamePattern)
				&& CommonUtil.isPrescriptionInfoValid(transferRXNum,prescriptionNumAndNamePattern)
				&& CommonUtil.isPrescriptionInfoValid(transferPharmacyName,namePattern)
				&& CommonUtil.isPrescriptionInfoValid(transferPharmacyPhoneNum,"\"^1?[02-9]\\\\d{9}$\"");
	}

    /**
     * Check if the Action is Transfer.
     * @return true if the Action is Transfer else false.
     */
	public boolean isTransfer() {
		// equals is called on the constant, so a null action returns false instead of throwing.
		return ACTION_TRANSFER.equals(action);
	}

    /**
     * Check if the Action is New Prescription.
     * @return true if the action is New prescription
     * else false.
     */
	public boolean isNewPrescription() {
		return ACTION_NEW_PRESCRIPTION.equals(action);
	}


    /**
     * Check if refill order is immediate.
     * @return  true if the transfer order is immediate
     * else false.
     */
	public boolean requiresRefill() {
		// A new prescription always needs a fill. A transfer needs one only when the order check
		// box was set.
		if (isNewPrescription()) {
			return true;
		}
		return isTransferOrderCheckVal();
	}

    /**
     * @return the transferOrderCheckVal
     */
	public boolean isTransferOrderCheckVal() {
		return transferOrderCheckVal;
	}

    /**
     * @param transferOrderCheckVal set transferOrderCheckVal.
     */
	public void setTransferOrderCheckVal(boolean transferOrderCheckVal) {
		this.transferOrderCheckVal = transferOrderCheckVal;
	}

	/**
	 * @return converted AddPrescriptionRequestRx object
	 */
	public AddPrescriptionRequestRx toAddPrescriptionRequestRx() {

		AddPrescriptionRequestRx rx = new AddPrescriptionRequestRx();
		// With neither action set, an empty request with only defaults is returned. Callers should
		// check isValid() first.
		if (isNewPrescription()) {
			rx.addAction = "NEW";
			rx.medName = getNewMedName();
			rx.contactName = getPrescriberName();
			// The country code is removed before sending, because the validation pattern allows an
			// optional leading 1.
			rx.contactPhone = CommonUtil.removeCountryCodeFromPhoneNumber(getPrescriberPhoneNum());
			// New prescriptions are always filled immediately. Transfers follow the check box
			// value.
			rx.fillImmediately = true;
		} else if (isTransfer()) {
			rx.addAction = "TRANSFER";
			rx.medName = getTransferMedName();
			rx.prescriptionNumber = getTransferRXNum();
			rx.contactName = getTransferPharmacyName();
			rx.contactPhone = CommonUtil.removeCountryCodeFromPhoneNumber(getTransferPharmacyPhoneNum());
			rx.fillImmediately = isTransferOrderCheckVal();
		}
		return rx;
	}

    /**
     * Getter for action.
     * @return action.
     */
	public String getAction() {
		return action;
	}

    /**
     * Setter for action.
     * @param action the action.
     */
	public void setAction(String action) {
		this.action = action;
	}

    /**
     * Getter for getNewMedname.
     * @return newMedName.
     */
	public String getNewMedName() {
		return newMedName;
	}

    /**
     * Setter of new MedName.
     * @param newMedName new MedName.
     */
	public void setNewMedName(String newMedName) {
		this.newMedName = newMedName;
	}

    /**
     * Getter of prescriber Name.
     * @return prescriberName.
     */
	public String getPrescriberName() {
		return prescriberName;
	}

    /**
     * Setter.
     * @param prescriberName prescriber name.
     */
	public void setPrescriberName(String prescriberName) {
		this.prescriberName = prescriberName;
	}

    /**
     * Getter.
     * @return prescriberPhoneNum.
     */
	public String getPrescriberPhoneNum() {
		return prescriberPhoneNum;
	}

    /**
     * Setter.
     * @param prescriberPhoneNum contact number of doctor.
     */
	public void setPrescriberPhoneNum(String prescriberPhoneNum) {
		this.prescriberPhoneNum = prescriberPhoneNum;
	}

    /**
     * Gtter.
     * @return transferMedName.
     */
	public String getTransferMedName() {
		return transferMedName;
	}

    /**
     * Setter.
     * @param transferMedName Prescription name.
     */
	public void setTransferMedName(String transferMedName) {
		this.transferMedName = transferMedName;
	}

    /**
     * Getter.
     * @return transferRxNumber.
     */
	public String getTransferRXNum() {
		return transferRXNum;
	}


    /**
     * Setter.
     * @param transferRXNum prescriptionNumber.
     */
	public void setTransferRXNum(String transferRXNum) {
		this.transferRXNum = transferRXNum;
	}

    /**
     * getter.
     * @return Store name .
     */
	public String getTransferPharmacyName() {
		return transferPharmacyName;
	}

    /**
     * Setter.
     * @param transferPharmacyName Store name.
     */
	public void setTransferPharmacyName(String transferPharmacyName) {
		this.transferPharmacyName = transferPharmacyName;
	}

    /**
     * Getter.
     * @return store phone number.
     */
    public String getTransferPharmacyPhoneNum() {
		return transferPharmacyPhoneNum;
	}

    /**
     * Setter.
     * @param transferPharmacyPhoneNum contact info of store.
     */
    public void setTransferPharmacyPhoneNum(String transferPharmacyPhoneNum) {
		this.transferPharmacyPhoneNum = transferPharmacyPhoneNum;
	}

    /**
     * Getter.
     * @return spinnerSelectPos refill request type.
     */
	public int getSpinnerSelectPos() {
		return spinnerSelectPos;
	}

    /**
     * Setter.
     * @param spinnerSelectPos Request type that needs to set.
     */
	public void setSpinnerSelectPos(int spinnerSelectPos) {
		this.spinnerSelectPos = spinnerSelectPos;
	}

    /**
     * Getter.
     * @return true if is in ViewMode.
     */
	public boolean isViewMode() {
		return viewMode;
	}

    /**
     * Setter.
     * @param viewMode ViewMode.
     */
	public void setViewMode(boolean viewMode) {
		this.viewMode = viewMode;
	}

    /**
     * Getter.
     * @param i position of field.
     * @return whether the field at that position was edited.
     */
	public boolean getEditedField(int i) {
		return editedField[i];
	}

    /**
     * Setter.
     * @param editedField whether the field was edited by the user.
     * @param i filed position
     */
	public void setEditedField(boolean editedField, int i) {
		this.editedField[i] = editedField;
	}

}
