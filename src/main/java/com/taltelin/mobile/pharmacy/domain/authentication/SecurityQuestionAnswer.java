package com.taltelin.mobile.pharmacy.domain.authentication;

import com.google.gson.annotations.Expose;

/**
 * The patient's answer to one security question, sent for validation with the question's id and
 * group.
 */
public class SecurityQuestionAnswer
{
	@Expose
	private String id;

	@Expose
	private String answer;

	@Expose
	private Integer groupNumber;

	public SecurityQuestionAnswer(String id, String answer, Integer groupNumber)
	{
		this.id = id;
		this.answer = answer;
		this.groupNumber = groupNumber;
	}

	public String getId()
	{
		return id;
	}

	public String getAnswer()
	{
		return answer;
	}

	public Integer getGroupNumber()
	{
		return groupNumber;
	}
}
