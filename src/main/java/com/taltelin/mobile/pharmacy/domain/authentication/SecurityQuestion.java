package com.taltelin.mobile.pharmacy.domain.authentication;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.util.app.GeneralUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Basic representation of security questions.
 *
 */
public class SecurityQuestion implements Parcelable
{

	/**
	 * Id for the security question.
	 */
	@Expose
	@SerializedName("id")
	private String id;

	/**
	 * Actual text of the question.
	 */
	@Expose
	@SerializedName("question")
	private String question;

	/**
	 * The group number this particular question belongs to.
	 */
	@Expose
	@SerializedName("groupNumber")
	private Integer groupNumber;

	/**
	 * Whether or not the question has already been asked during this session.
	 */
	@Expose
	@SerializedName("hasBeenAsked")
	private boolean hasBeenAsked = false;

	protected SecurityQuestion(Parcel in)
	{
		id = in.readString();
		question = in.readString();
		// readValue is used instead of readInt so that a null group number round-trips as null
		// instead of failing on unboxing.
		groupNumber = (Integer) in.readValue(Integer.class.getClassLoader());
		hasBeenAsked = in.readByte() != 0;
	}

	/**
	 * @param id .
	 * @param question .
	 * @param groupNumber .
	 * @param hasBeenAsked .
	 */
	public SecurityQuestion(String id, String question, Integer groupNumber, boolean hasBeenAsked)
	{
		this.id = id;
		this.question = question;
		this.groupNumber = groupNumber;
		this.hasBeenAsked = hasBeenAsked;
	}

	/**
	 * Determines which question the user should be asked. Picks a random question that has not
	 * been asked yet, or any question if all have been asked.
	 *
	 * @param securityQuestions that needs to be displayed on prescription questions screen.
	 * @return SecurityQuestion instance.
	 */
	public static SecurityQuestion determineWhichQuestionToAsk(SecurityQuestions securityQuestions)
	{
		// Despite its name, this list holds the questions not yet asked.
		List<SecurityQuestion> listOfQuestionsAsked = createListOfAskedQuestions(securityQuestions);
		// When every question has been asked, the choice falls back to the full list, so a
		// question can be repeated.
		if (listOfQuestionsAsked.isEmpty())
		{
			List<SecurityQuestion> securityQuestion = securityQuestions.getSecurityQuestions();
			// An empty full list gives a max of -1 here; the result then depends on
			// generateRandomInteger and on get with that index.
			return getQuestionByRandomIndex(securityQuestion);
		}

		return getQuestionByRandomIndex(listOfQuestionsAsked);
	}

	/**
	 * Create the subset of questions that have not been asked yet.
	 *
	 * @param securityQuestions .
	 * @return the questions not yet asked.
	 */
	private static List<SecurityQuestion> createListOfAskedQuestions(SecurityQuestions securityQuestions)
	{

		List<SecurityQuestion> list = new ArrayList<SecurityQuestion>();
		List<SecurityQuestion> questions = securityQuestions.getSecurityQuestions();
		for (SecurityQuestion question : questions)
		{

			// Questions are never marked as asked here; callers must set hasBeenAsked so the next
			// pick skips them.
			if (!question.isHasBeenAsked())
			{
				list.add(question);
			}
		}

		return list;
	}

	/**
	 * Picks a question at a random index of the list.
	 *
	 * @param securityQuestions .
	 * @return the randomly chosen question.
	 */
	private static SecurityQuestion getQuestionByRandomIndex(List<SecurityQuestion> securityQuestions)
	{
		// The bounds are passed as 0 and size - 1; for example, three questions give indices 0 to
		// 2, assuming generateRandomInteger includes both ends.
		int max = securityQuestions.size() - 1;
		int randomIndex = GeneralUtil.generateRandomInteger(0, max);

		return securityQuestions.get(randomIndex);
	}

	/**
	 * @return id.
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * @param id .
	 */
	public void setId(String id)
	{
		this.id = id;
	}

	/**
	 * @return question.
	 */
	public String getQuestion()
	{
		return question;
	}

	/**
	 * @param question .
	 */
	public void setQuestion(String question)
	{
		this.question = question;
	}

	/**
	 * @return groupNumber.
	 */
	public Integer getGroupNumber()
	{
		return groupNumber;
	}

	/**
	 * @param groupNumber .
	 */
	public void setGroupNumber(Integer groupNumber)
	{
		this.groupNumber = groupNumber;
	}

	/**
	 * @return boolean.
	 */
	public boolean isHasBeenAsked()
	{
		return hasBeenAsked;
	}

	/**
	 * @param hasBeenAsked .
	 */
	public void setHasBeenAsked(boolean hasBeenAsked)
	{
		this.hasBeenAsked = hasBeenAsked;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(id);
		dest.writeString(question);
		dest.writeValue(groupNumber);
		dest.writeByte((byte) (hasBeenAsked ? 1 : 0));
	}

	public static final Creator<SecurityQuestion> CREATOR = new Creator<SecurityQuestion>()
	{
		@Override
		public SecurityQuestion createFromParcel(Parcel in)
		{
			return new SecurityQuestion(in);
		}

		@Override
		public SecurityQuestion[] newArray(int size)
		{
			return new SecurityQuestion[size];
		}
	};
}
