package com.taltelin.mobile.pharmacy.domain.easyfill;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The EasyFill response container.
 *
 */
public class EasyFillQueryResponse implements Parcelable, EasyFillResponse
{
	/**
	 * The JSON key used to access the success flag.
	 */
	public static final String JSON_SUCCESSFUL = "successful";

	/**
	 * The JSON key used to access the EasyFill details JSON object.
	 */
	public static final String JSON_DETAILS = "details";

	/**
	 * The JSON key used to access the EasyFill additional information.
	 */
	public static final String JSON_ADDITIONAL_INFO = "additionalInformation";

	/**
	 * The JSON key used to access the response code.
	 */
	public static final String JSON_RESPONSE_CODE = "responseCode";

	/**
	 * The JSON key used to access the response message.
	 */
	public static final String JSON_RESPONSE_MESSAGE = "responseMessage";

	/**
	 * Successfully or unsuccessfully.
	 */
	@Expose
	@SerializedName(JSON_SUCCESSFUL)
	private boolean successful;

	/**
	 * The details of the easy fill operation.
	 */
	@Expose
	@SerializedName(JSON_DETAILS)
	private EasyFillDetails details;

	/**
	 * Additional information about the easy fill operation.
	 */
	@Expose
	@SerializedName(JSON_ADDITIONAL_INFO)
	private EasyFillResponseAdditionalInformation additionalInformation;

	/**
	 * The response code for this response.
	 */
	@Expose
	@SerializedName(JSON_RESPONSE_CODE)
	private String responseCode;

	/**
	 * The response message for this response.
	 */
	@Expose
	@SerializedName(JSON_RESPONSE_MESSAGE)
	private String responseMessage;

	/**
	 * @param successful . true if this was a successful easy fill operation.
	 * @param details . the easy fill details.
	 * @param additionalInformation .
	 * @param respCode .
	 * @param respMessage .
	 */
	public EasyFillQueryResponse(boolean successful, EasyFillDetails details,
			EasyFillResponseAdditionalInformation additionalInformation, String respCode, String respMessage)
	{
		// Arguments are stored as given; a null details object is kept as null and parcelled as
		// null.
		super();
		this.successful = successful;
		this.details = details;
		this.additionalInformation = additionalInformation;
		this.responseCode = respCode;
		this.responseMessage = respMessage;
	}


	protected EasyFillQueryResponse(Parcel in)
	{
		// Reads follow the write order: flag, details, additional information, code, message. The
		// code and message here are kept separate from those inside the details.
		successful = in.readByte() != 0;
		// Each nested Parcelable is read with its own class's loader so its CREATOR can be found
		// after crossing process boundaries.
		details = in.readParcelable(EasyFillDetails.class.getClassLoader());
		additionalInformation = in.readParcelable(EasyFillResponseAdditionalInformation.class.getClassLoader());
		responseCode = in.readString();
		responseMessage = in.readString();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The success flag is a byte, 1 or 0, and is read back as "not zero".
		dest.writeByte((byte) (successful ? 1 : 0));
		dest.writeParcelable(details, flags);
		dest.writeParcelable(additionalInformation, flags);
		dest.writeString(responseCode);
		dest.writeString(responseMessage);
	}

	/**
	 * Whether the request was successful.
	 *
	 * @return true if successful.
	 */
	@Override
	public boolean isSuccessful()
	{
		return successful;
	}

	/**
	 * Sets the success response.
	 *
	 * @param successful .
	 */
	public void setSuccessful(boolean successful)
	{
		this.successful = successful;
	}

	/**
	 * Returns the response code associated with the response.
	 *
	 * @return the response code.
	 */
	public String getResponseCode()
	{
		return responseCode;
	}

	/**
	 * Sets the response easyfill code.
	 *
	 * @param responseCode .
	 */
	public void setResponseCode(String responseCode)
	{
		this.responseCode = responseCode;
	}

	/**
	 * Returns the response message associated with the response.
	 *
	 * @return the response message.
	 */
	@Override
	public String getResponseMessage()
	{
		return responseMessage;
	}

	/**
	 * Sets the easyfill response message.
	 *
	 * @param responseMessage .
	 */
	public void setResponseMessage(String responseMessage)
	{
		this.responseMessage = responseMessage;
	}

	/**
	 * Get the easy fill details.
	 *
	 * @return the easy fill details.
	 */
	@Override
	public EasyFillDetails getEasyFillDetails()
	{
		return details;
	}

	/**
	 * Sets the details.
	 *
	 * @param details .
	 */
	public void setEasyFillDetails(EasyFillDetails details)
	{
		this.details = details;
	}

	/**
	 * Return the additionalInformation.
	 *
	 * @return the additional information.
	 */
	public EasyFillResponseAdditionalInformation getAdditionalInformation()
	{
		return additionalInformation;
	}

	/**
	 * Set the additionalInformation.
	 *
	 * @param additionalInformation .
	 */
	public void setAdditionalInformation(EasyFillResponseAdditionalInformation additionalInformation)
	{
		this.additionalInformation = additionalInformation;
	}


	public static final Creator<EasyFillQueryResponse> CREATOR = new Creator<EasyFillQueryResponse>()
	{
		@Override
		public EasyFillQueryResponse createFromParcel(Parcel in)
		{
			return new EasyFillQueryResponse(in);
		}

		@Override
		public EasyFillQueryResponse[] newArray(int size)
		{
			return new EasyFillQueryResponse[size];
		}
	};

}
