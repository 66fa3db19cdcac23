package com.taltelin.mobile.pharmacy.domain.authentication;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Parcelable Container for the response that comes back from a question validation request.
 * 
 */
public class AnswerValidationResponse implements Parcelable
{
	/**
	 * Whether or not the account is locked.
	 */
	@Expose
	private boolean accountIsLocked;
	
	/**
	 * Whether or not the validation attempt resulted in the answer being valid.
	 */
	@Expose
	@SerializedName("isValid")
	private boolean isValid;

	/**
	 * Machine token to be used during an API request to let the server know the device's info.
	 */
	@Expose
	private MachineToken machineToken;

	public boolean isAccountIsLocked()
	{
		return accountIsLocked;
	}

	public void setAccountIsLocked(boolean accountIsLocked)
	{
		this.accountIsLocked = accountIsLocked;
	}

	public boolean isValid()
	{
		return isValid;
	}

	public void setValid(boolean isValid)
	{
		this.isValid = isValid;
	}

	/**
	 * Device's machine token.
	 *
	 * @return Gets machineToken.
	 */
	public MachineToken getMachineToken()
	{
		return machineToken;
	}

	/**
	 * Sets machineToken.
	 *
	 * @param machineToken Device's machine token.
	 */
	public void setMachineToken(MachineToken machineToken)
	{
		this.machineToken = machineToken;
	}

	protected AnswerValidationResponse(Parcel in)
	{
		// Fields are read back in exactly the order writeToParcel writes them; changing the order
		// in one method without the other shifts every value after it.
		accountIsLocked = in.readByte() != 0;
		isValid = in.readByte() != 0;
		// The class loader of MachineToken is passed so the nested Parcelable can be found when
		// the parcel is read in another context; a null token written by writeParcelable reads
		// back as null.
		machineToken = (com.taltelin.mobile.pharmacy.domain.authentication.MachineToken) in.readParcelable(MachineToken.class
			      .getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Booleans are written as single bytes, 1 for true and 0 for false, and read back as "not
		// zero".
		dest.writeByte((byte) (accountIsLocked ? 1 : 0));
		dest.writeByte((byte) (isValid ? 1 : 0));
		dest.writeParcelable(machineToken, flags);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Parcelable.Creator<AnswerValidationResponse> CREATOR = new Parcelable.Creator<AnswerValidationResponse>()
	{
		@Override
		public AnswerValidationResponse createFromParcel(Parcel in)
		{
			return new AnswerValidationResponse(in);
		}

		@Override
		public AnswerValidationResponse[] newArray(int size)
		{
			return new AnswerValidationResponse[size];
		}
	};


	/**
	 * Default constructor.
	 */
	public AnswerValidationResponse()
	{
	}

}
