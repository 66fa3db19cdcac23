package com.taltelin.mobile.pharmacy.domain.authentication;

import com.google.gson.annotations.Expose;

/**
 * The request object that is sent to the Pharmacy services when validating answered security
 * questions.
 *
 */
public class AnswerValidationRequest
{
	/**
	 * The answers to be validated.
	 */
	@Expose
	private AnswerRequest answerValidationRequest;

	/**
	 * Whether the current device is trusted. Only read from the response, never serialized.
	 */
	@Expose(serialize = false)
	private Boolean trustedDevice;

	/**
	 * "private" for a trusted device, "public" otherwise. Only serialized, never read back.
	 */
	@Expose(deserialize = false)
	private String securityOption;

	/**
	 * Security option used for a device that is not trusted.
	 */
	public static final String PUBLIC_MACHINE_ID = "public";

	/**
	 * Security option used for a trusted device.
	 */
	public static final String PRIVATE_MACHINE_ID = "private";

	/**
	 * Default constructor.
	 */
	public AnswerValidationRequest()
	{
	}

	/**
	 * Returns the object containing all the answers.
	 *
	 * @return Answer object containing user answered security options
	 */
	public AnswerRequest getAnswerValidationRequest()
	{
		return answerValidationRequest;
	}

	/**
	 * Set the answers to be validated.
	 *
	 * @param answerValidationRequest User provided answers
	 */
	public void setAnswerValidationRequest(AnswerRequest answerValidationRequest)
	{
		this.answerValidationRequest = answerValidationRequest;
	}

	/**
	 * @return the trustedDevice
	 */
	public Boolean getTrustedDevice()
	{
		return trustedDevice;
	}

	/**
	 * Sets the trusted device flag and the matching security option.
	 *
	 * @param trustedDevice the trustedDevice to set
	 */
	public void setTrustedDevice(Boolean trustedDevice)
	{
		this.trustedDevice = trustedDevice;

		// Unboxing the Boolean throws a NullPointerException when null is passed, so the field is
		// already set to null but securityOption keeps its previous value.
		if (this.trustedDevice)
		{
			// The security option always follows the last non-null flag set here; there is no
			// separate setter, so the two fields cannot be set apart from each other.
			this.securityOption = PRIVATE_MACHINE_ID;
		}
		else
		{
			this.securityOption = PUBLIC_MACHINE_ID;
		}
	}

	/**
	 * Gets the security option "private" or "public".
	 *
	 * @return the securityOption
	 */
	public String getSecurityOption()
	{
		return securityOption;
	}
}
