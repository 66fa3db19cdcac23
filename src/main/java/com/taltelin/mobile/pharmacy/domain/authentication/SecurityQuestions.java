package com.taltelin.mobile.pharmacy.domain.authentication;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The parcelable container for a collection of security questions.
 *
 */
public class SecurityQuestions implements Parcelable
{
	/**
	 * The list of security questions representing the collection.
	 */
	private List<SecurityQuestion> securityQuestions;

	/**
	 * @param securityQuestions the security questions.
	 */
	public SecurityQuestions(List<SecurityQuestion> securityQuestions)
	{
		this.securityQuestions = securityQuestions;
	}

	/**
	 * Returns the list of security questions.
	 *
	 * @return the security questions.
	 */
	public List<SecurityQuestion> getSecurityQuestions()
	{
		return securityQuestions;
	}

	/**
	 * Finds a question by its id, ignoring case.
	 *
	 * @param questionId .
	 * @return the matching question, or null if none matches.
	 */
	public SecurityQuestion findQuestionById(String questionId)
	{
		for (SecurityQuestion question : securityQuestions)
		{
			// Both ids are lowercased before comparing, so "Q1" matches "q1". A null id on either
			// side throws a NullPointerException.
			if (question.getId().toLowerCase().equals(questionId.toLowerCase()))
			{
				return question;
			}
		}
		// Null means no question has a matching id; an empty list always returns null.
		return null;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The list is written as a typed list without class names, so it must be read back with
		// SecurityQuestion.CREATOR, as the Parcel constructor does.
		dest.writeTypedList(securityQuestions);
	}

	protected SecurityQuestions(Parcel in)
	{
		securityQuestions = in.createTypedArrayList(SecurityQuestion.CREATOR);
	}

	public static final Creator<SecurityQuestions> CREATOR = new Creator<SecurityQuestions>()
	{
		@Override
		public SecurityQuestions createFromParcel(Parcel in)
		{
			return new SecurityQuestions(in);
		}

		@Override
		public SecurityQuestions[] newArray(int size)
		{
			return new SecurityQuestions[size];
		}
	};
}
