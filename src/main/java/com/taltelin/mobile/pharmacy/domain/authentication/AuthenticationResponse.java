package com.taltelin.mobile.pharmacy.domain.authentication;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The parcelable response from an authentication request to the Pharmacy Proxy service.
 *
 */
public class AuthenticationResponse implements Parcelable
{
	/**
	 * Mapping for invalid auth response.
	 */
	@Expose
	@SerializedName("invalid")
	private boolean invalid;

	/**
	 * Mapping for locked auth response.
	 */
	@Expose
	@SerializedName("locked")
	private boolean locked;

	/**
	 * Mapping for user linked state.
	 */
	@Expose
	@SerializedName("isLinked")
	private boolean linked;

	/**
	 * Mapping for any message associated with the response.
	 */
	@Expose
	@SerializedName("message")
	private String message;

	/**
	 * Mapping for session token associated with the user.
	 */
	@Expose
	@SerializedName("sessionId")
	private String sessionToken;

	/**
	 * Whether or not the user's account is locked.
	 */
	@Expose
	@SerializedName("accountLocked")
	private boolean accountLocked;

	/**
	 * Whether or not the account is temporarily unlocked.
	 */
	@Expose
	@SerializedName("accountTemporarilyUnlocked")
	private boolean accountTemporarilyUnlocked;

	/**
	 * Builds a response directly, without Gson or a parcel; the arguments follow the same order as
	 * the fields.
	 */
	public AuthenticationResponse(boolean invalid, boolean locked, boolean linked, String message,
				      String sessionToken, boolean accountLocked, boolean accountTemporarilyUnlocked)
	{
		this.invalid = invalid;
		this.locked = locked;
		this.linked = linked;
		this.message = message;
		this.sessionToken = sessionToken;
		this.accountLocked = accountLocked;
		this.accountTemporarilyUnlocked = accountTemporarilyUnlocked;
	}

	/**
	 * @return invalid.
	 */
	public boolean isInvalid()
	{
		return invalid;
	}

	/**
	 * @return locked.
	 */
	public boolean isLocked()
	{
		return locked;
	}

	/**
	 * @return token.
	 */
	public String getSessionToken()
	{
		return sessionToken;
	}

	/**
	 * @param token session token.
	 */
	public void setSessionToken(String token)
	{
		sessionToken = token;
	}

	/**
	 * @param invalid set invalid or not.
	 */
	public void setInvalid(boolean invalid)
	{
		this.invalid = invalid;
	}

	/**
	 * @param locked set account locked state.
	 */
	public void setLocked(boolean locked)
	{
		this.locked = locked;
	}

	/**
	 * @return message.
	 */
	public String getMessage()
	{
		return message;
	}

	/**
	 * @param message set message.
	 */
	public void setMessage(String message)
	{
		this.message = message;
	}

	/**
	 * @return isLinked.
	 */
	public boolean isLinked()
	{
		return linked;
	}

	/**
	 * @param linked set account isLinked state.
	 */
	public void setLinked(boolean linked)
	{
		this.linked = linked;
	}

	/**
	 * @return Whether or not the account is locked.
	 */
	public boolean isAccountLocked()
	{
		return accountLocked;
	}

	/**
	 * @param accountLocked Whether or not the account is locked.
	 */
	public void setAccountLocked(boolean accountLocked)
	{
		this.accountLocked = accountLocked;
	}

	/**
	 * @return Whether or not the account is temporarily unlocked.
	 */
	public boolean isAccountTemporarilyUnlocked()
	{
		return accountTemporarilyUnlocked;
	}

	/**
	 * @param accountTemporarilyUnlocked Whether or not the account is temporarily unlocked.
	 */
	public void setAccountTemporarilyUnlocked(boolean accountTemporarilyUnlocked)
	{
		this.accountTemporarilyUnlocked = accountTemporarilyUnlocked;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The order of writes here must match the reads in the Parcel constructor, field for
		// field: five bytes and two strings, interleaved exactly as listed.
		dest.writeByte((byte) (invalid ? 1 : 0));
		dest.writeByte((byte) (locked ? 1 : 0));
		dest.writeByte((byte) (linked ? 1 : 0));
		// writeString accepts null, so a missing message or session token survives the round trip
		// as null.
		dest.writeString(message);
		dest.writeString(sessionToken);
		dest.writeByte((byte) (accountLocked ? 1 : 0));
		dest.writeByte((byte) (accountTemporarilyUnlocked ? 1 : 0));
	}

	protected AuthenticationResponse(Parcel in)
	{
		invalid = in.readByte() != 0;
		locked = in.readByte() != 0;
		linked = in.readByte() != 0;
		message = in.readString();
		sessionToken = in.readString();
		accountLocked = in.readByte() != 0;
		accountTemporarilyUnlocked = in.readByte() != 0;
	}

	public static final Creator<AuthenticationResponse> CREATOR = new Creator<AuthenticationResponse>()
	{
		@Override
		public AuthenticationResponse createFromParcel(Parcel in)
		{
			return new AuthenticationResponse(in);
		}

		@Override
		public AuthenticationResponse[] newArray(int size)
		{
			return new AuthenticationResponse[size];
		}
	};
}
