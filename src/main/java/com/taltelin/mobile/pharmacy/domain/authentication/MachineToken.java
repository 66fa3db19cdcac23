package com.taltelin.mobile.pharmacy.domain.authentication;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The pharmacy machine token that a device receives once the user has answered a security
 * question; it is sent with every pharmacy request of that device.
 */
public class MachineToken implements Parcelable
{
	@Expose
	@SerializedName("value")
	private String value;

	@Expose
	@SerializedName("expires")
	private String expires;

	public MachineToken()
	{
	}

	protected MachineToken(Parcel in)
	{
		value = in.readString();
		expires = in.readString();
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public String getExpires()
	{
		return expires;
	}

	public void setExpires(String expires)
	{
		this.expires = expires;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(value);
		dest.writeString(expires);
	}

	public static final Creator<MachineToken> CREATOR = new Creator<MachineToken>()
	{
		@Override
		public MachineToken createFromParcel(Parcel in)
		{
			return new MachineToken(in);
		}

		@Override
		public MachineToken[] newArray(int size)
		{
			return new MachineToken[size];
		}
	};
}
