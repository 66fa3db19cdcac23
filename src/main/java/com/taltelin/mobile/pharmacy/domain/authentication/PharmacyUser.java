package com.taltelin.mobile.pharmacy.domain.authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user signed in to the pharmacy: the pharmacy user id, the session token of the sign-in and
 * the device's machine token. Users of trusted devices are kept (as JSON) in the trusted users list.
 */
public class PharmacyUser
{
	@Expose
	@SerializedName("userId")
	private String userId;

	@Expose
	@SerializedName("sessionToken")
	private String sessionToken;

	@Expose
	@SerializedName("machineToken")
	private MachineToken machineToken;

	@Expose
	@SerializedName("trustedDevice")
	private boolean trustedDevice;

	public String getUserId()
	{
		return userId;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public String getSessionToken()
	{
		return sessionToken;
	}

	public void setSessionToken(String sessionToken)
	{
		this.sessionToken = sessionToken;
	}

	public MachineToken getMachineToken()
	{
		return machineToken;
	}

	public void setMachineToken(MachineToken machineToken)
	{
		this.machineToken = machineToken;
	}

	public boolean isTrustedDevice()
	{
		return trustedDevice;
	}

	public void setTrustedDevice(boolean trustedDevice)
	{
		this.trustedDevice = trustedDevice;
	}
}
