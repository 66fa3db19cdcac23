package com.taltelin.mobile.pharmacy.domain.easyfill;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;
import java.util.List;

/**
 * The container for EasyFill requests.
 *
 */
public class EasyFillQueryRequest implements Parcelable, EasyFillRequest
{

	/**
	 * The list of prescriptions to use in the request.
	 */
	@Expose
	@SerializedName("rxNumbers")
	private List<EasyFillRxNumber> rxNumbers = new LinkedList<EasyFillRxNumber>();

	/**
	 * The patient's phone number.
	 */
	@Expose
	@SerializedName("patientPhoneNumber")
	private String patientPhoneNumber;

	/**
	 * The pharmacy's phone number.
	 */
	@Expose
	@SerializedName("pharmacyPhoneNumber")
	private String pharmacyPhoneNumber;

	/**
	 * Whether this is a request to query prescriptions.
	 */
	@Expose
	@SerializedName("query")
	private boolean query= true;

	public EasyFillQueryRequest()
	{
		// The rxNumbers list starts empty and query starts as true until a setter or the parcel
		// changes them.
		super();
	}

	protected EasyFillQueryRequest(Parcel in)
	{
		// createTypedArrayList replaces the initial LinkedList with an ArrayList, so the list type
		// after unparceling differs from the default.
		rxNumbers = in.createTypedArrayList(EasyFillRxNumber.CREATOR);
		patientPhoneNumber = in.readString();
		pharmacyPhoneNumber = in.readString();
		// The query flag is written last and read last; it is a field, not a constant, so a
		// parcelled request keeps whatever was set.
		query = in.readByte() != 0;
	}

	/**
	 * Creates a request for the given prescriptions.
	 *
	 * @param rxNumbers .
	 * @param patientPhoneNumber .
	 * @param pharmacyPhoneNumber .
	 */
	public EasyFillQueryRequest(List<EasyFillRxNumber> rxNumbers, String patientPhoneNumber,
			String pharmacyPhoneNumber)
	{
		super();
		// The list is stored as passed, not copied. A null list is kept as null and written as a
		// null typed list.
		this.rxNumbers = rxNumbers;
		this.patientPhoneNumber = patientPhoneNumber;
		this.pharmacyPhoneNumber = pharmacyPhoneNumber;
	}

	/**
	 * @return the patient's phone number.
	 */
	@Override
	public String getPatientPhoneNumber()
	{
		return patientPhoneNumber;
	}

	/**
	 * Set the patientPhoneNumber.
	 *
	 * @param patientPhoneNumber .
	 */
	public void setPatientPhoneNumber(String patientPhoneNumber)
	{
		this.patientPhoneNumber = patientPhoneNumber;
	}

	/**
	 * Returns the pharmacy's phone number.
	 *
	 * @return the pharmacy's phone number.
	 */
	@Override
	public String getPharmacyPhoneNumber()
	{
		return pharmacyPhoneNumber;
	}

	/**
	 * Sets the pharmacy's phone number.
	 *
	 * @param pharmacyPhoneNumber .
	 */
	public void setPharmacyPhoneNumber(String pharmacyPhoneNumber)
	{
		this.pharmacyPhoneNumber = pharmacyPhoneNumber;
	}

	/**
	 * List of prescriptions to use in the request.
	 *
	 * @return the rx numbers.
	 */
	@Override
	public List<EasyFillRxNumber> getRxNumbers()
	{
		return this.rxNumbers;
	}

	/**
	 * Set the rxNumbers associated with the request.
	 *
	 * @param rxNumbers .
	 */
	public void setRxNumbers(List<EasyFillRxNumber> rxNumbers)
	{
		this.rxNumbers = rxNumbers;
	}

	/**
	 * @return true if this is a query request.
	 */
	@Override
	public boolean isQuery()
	{
		return query;
	}

	/**
	 * @param query .
	 */
	public void setQuery(boolean query)
	{
		this.query = query;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Parcel order is the list of rx numbers, both phone numbers, then the query flag; it must
		// match the Parcel constructor.
		dest.writeTypedList(rxNumbers);
		dest.writeString(patientPhoneNumber);
		dest.writeString(pharmacyPhoneNumber);
		dest.writeByte((byte) (query ? 1 : 0));
	}

	/**
	 * Creator for Parcelable.
	 */
	public static final Parcelable.Creator<EasyFillQueryRequest> CREATOR = new Parcelable.Creator<EasyFillQueryRequest>()
	{
		@Override
		public EasyFillQueryRequest createFromParcel(Parcel in)
		{
			return new EasyFillQueryRequest(in);
		}

		@Override
		public EasyFillQueryRequest[] newArray(int size)
		{
			return new EasyFillQueryRequest[size];
		}
	};

}
