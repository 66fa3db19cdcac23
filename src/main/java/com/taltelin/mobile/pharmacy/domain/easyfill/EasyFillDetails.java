package com.taltelin.mobile.pharmacy.domain.easyfill;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.pharmacy.domain.prescription.Prescription;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.PharmacyDTO;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.StorePromiseTimes;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Contains the details of an EasyFill operation.
 *
 */
public class EasyFillDetails implements Parcelable
{
	/**
	 * The JSON key used to access the success flag.
	 */
	public static final String JSON_SUCCESSFUL = "successful";

	/**
	 * The JSON key used to access the EasyFill details' promise time.
	 */
	public static final String JSON_STOREPROMISETIMES = "storePromiseTimes";

	/**
	 * The JSON key used to access the pharmacy.
	 */
	public static final String JSON_PHARAMACY = "pharmacy";

	/**
	 * The JSON key used to access the prescriptions.
	 */
	public static final String JSON_PRESCRIPTIONS = "prescriptions";

	/**
	 * The JSON key used to access the response code.
	 */
	public static final String JSON_RESPONSE_CODE = "responseCode";

	/**
	 * The JSON key used to access the response message.
	 */
	public static final String JSON_RESPONSE_MESSAGE = "responseMessage";

	/**
	 * The list of prescriptions used by the easyfill call.
	 */
	@Expose
	@SerializedName(JSON_PRESCRIPTIONS)
	private ArrayList<Prescription> prescriptions = new ArrayList<Prescription>();

	/**
	 * The pharmacy used by the easy fill operation.
	 */
	@Expose
	@SerializedName(JSON_PHARAMACY)
	private PharmacyDTO pharmacy;

	/**
	 * The default store promise time.
	 */
	@Expose
	@SerializedName(JSON_STOREPROMISETIMES)
	private StorePromiseTimes storePromiseTimes;

	/**
	 * The response coded used to describe this easy fill response.
	 */
	@Expose
	@SerializedName(JSON_RESPONSE_CODE)
	private String responseCode;

	/**
	 * A response message.
	 */
	@Expose
	@SerializedName(JSON_RESPONSE_MESSAGE)
	private String responseMessage;

	/**
	 * True if the request was successful, false otherwise.
	 */
	@Expose
	@SerializedName(JSON_SUCCESSFUL)
	private boolean isSuccessful;



	/**
	 * Default constructor.
	 */
	public EasyFillDetails()
	{
		super();
	}

	protected EasyFillDetails(Parcel in)
	{
		// Reads happen in the same order as writeToParcel: pharmacy, promise times, prescriptions,
		// code, message, flag.
		pharmacy = in.readParcelable(PharmacyDTO.class.getClassLoader());
		storePromiseTimes = in.readParcelable(StorePromiseTimes.class.getClassLoader());
		// readTypedList fills the list created by the field initializer; that list exists before
		// this constructor body runs.
		in.readTypedList(prescriptions, Prescription.CREATOR);
		responseCode = in.readString();
		responseMessage = in.readString();
		isSuccessful = in.readByte() != 0;
	}

	/**
	 * @param prescriptions . List of Prescription Objects
	 * @param pharmacy .PharmacyDTO Object
	 * @param storePromiseTimes .StorePromiseTimes Object
	 * @param responseCode .responseCode
	 * @param responseMessage .responseMessage.
	 * @param isSuccessful .isSuccessful.
	 */
	public EasyFillDetails(ArrayList<Prescription> prescriptions, PharmacyDTO pharmacy,
			StorePromiseTimes storePromiseTimes, String responseCode, String responseMessage, boolean isSuccessful)
	{
		// The list is stored as passed, not copied, so later changes by the caller show up here; a
		// null list makes getAlertPrescriptionCount and writing to a parcel fail.
		this.prescriptions = prescriptions;
		this.pharmacy = pharmacy;
		this.storePromiseTimes = storePromiseTimes;
		this.responseCode = responseCode;
		this.setResponseMessage(responseMessage);
		this.isSuccessful = isSuccessful;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeParcelable(pharmacy, flags);
		dest.writeParcelable(storePromiseTimes, flags);
		dest.writeTypedList(prescriptions);
		dest.writeString(responseCode);
		dest.writeString(responseMessage);
		dest.writeByte((byte) (isSuccessful ? 1 : 0));

	}

	/**
	 * CREATOR object for EasyFillDetails object.
	 */
	public static final Parcelable.Creator<EasyFillDetails> CREATOR = new Parcelable.Creator<EasyFillDetails>()
	{
		@Override
		public EasyFillDetails createFromParcel(Parcel in)
		{
			return new EasyFillDetails(in);
		}

		@Override
		public EasyFillDetails[] newArray(int size)
		{
			return new EasyFillDetails[size];
		}
	};

	/**
	 * Gets the display promise time, derived from the store promise times of the details and
	 * the time zone of the pharmacy.
	 *
	 * @param details .
	 * @return DateTimeParts.
	 */

	public static DateTimeParts getDisplayPromiseTime(EasyFillDetails details)
	{
		// Requires non-null details and a non-null pharmacy; the time zone is taken from the
		// pharmacy, not from the device.
		return StorePromiseTimes.getDefaultPromiseTime(details.getStorePromiseTimes(), details
			.getPharmacy().getPharmacyTimeZone(), details.getPrescriptions());

	}

	/**
	 * Get the soonest promise time.
	 *
	 * @param details .
	 * @return the soonest promise time.
	 */
	public static DateTimeParts getSoonestPromiseTime(EasyFillDetails details)
	{
		// Same inputs as getDisplayPromiseTime, but passed to the soonest-time calculation instead
		// of the default one.
		return StorePromiseTimes.getSoonestPromiseTime(details.getStorePromiseTimes(), details
			.getPharmacy().getPharmacyTimeZone(), details.getPrescriptions());
	}

	/**
	 * Is the operation successful.
	 *
	 * @return true if successful.
	 */
	public boolean isSuccessful()
	{
		return isSuccessful;
	}

	/**
	 * Sets successful.
	 *
	 * @param isSuccessful .
	 */

	public void setSuccessful(boolean isSuccessful)
	{
		this.isSuccessful = isSuccessful;
	}

	/**
	 * Get the pharmacy.
	 *
	 * @return PharmacyDTO instance.
	 */

	public PharmacyDTO getPharmacy()
	{
		return pharmacy;
	}

	/**
	 * Sets the pharmacy.
	 *
	 * @param pharmacy PharmacyDTO instance.
	 */

	public void setPharmacy(PharmacyDTO pharmacy)
	{
		this.pharmacy = pharmacy;
	}

	/**
	 * Get the promise times.
	 *
	 * @return the store promise times.
	 */
	public StorePromiseTimes getStorePromiseTimes()
	{
		return storePromiseTimes;
	}

	/**
	 * Sets the promise times.
	 *
	 * @param storePromiseTimes Sets the promise time.
	 */
	public void setStorePromiseTimes(StorePromiseTimes storePromiseTimes)
	{
		this.storePromiseTimes = storePromiseTimes;
	}

	/**
	 * Returns the response code.
	 *
	 * @return the response code.
	 */
	public String getResponseCode()
	{
		return responseCode;
	}

	/**
	 * Sets the response code.
	 *
	 * @param responseCode .
	 */
	public void setResponseCode(String responseCode)
	{
		this.responseCode = responseCode;
	}

	/**
	 * Returns the list of prescriptions.
	 *
	 * @return the prescriptions.
	 */
	public ArrayList<Prescription> getPrescriptions()
	{
		return prescriptions;
	}

	/**
	 * Set the list of prescriptions.
	 *
	 * @param prescriptions .
	 */
	public void setPrescriptions(ArrayList<Prescription> prescriptions)
	{
		this.prescriptions = prescriptions;
	}

	/**
	 * Returns a response message.
	 *
	 * @return the response message.
	 */
	public String getResponseMessage()
	{
		return responseMessage;
	}

	/**
	 * Sets a response message.
	 *
	 * @param responseMessage .
	 */
	public void setResponseMessage(String responseMessage)
	{
		this.responseMessage = responseMessage;
	}

	/**
	 * Returns the number of human readable messages of the alert type across all prescriptions.
	 *
	 * @return the alert count.
	 */
	public int getAlertPrescriptionCount()
	{
		int alertCount = 0;
		Iterator<Prescription> iterator = this.prescriptions.iterator();
		while(iterator.hasNext())
		{
			Prescription prescription = iterator.next();
			// Each prescription must return a non-null message list, and each message must have a
			// non-null alert type, or this loop throws.
			for(HumanReadableMessage humanReadableMessage : prescription.getHumanReadableMessages())
			{
				// The alert type is compared without regard to case, so "ALERT" and "Alert" both
				// count. Each matching message adds one, so one prescription can add more than one
				// to the count.
				String alert = "alert".toString().toLowerCase();
				String messageAlertType = humanReadableMessage.getAlertType().toLowerCase();
				if(messageAlertType.equals(alert))
				{
					alertCount++;
				}
			}
		}

		return alertCount;
	}

}
