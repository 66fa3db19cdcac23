package com.taltelin.mobile.pharmacy.domain.authentication;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * The answers sent in a security question validation request.
 */
public class AnswerRequest
{
	@Expose
	private List<SecurityQuestionAnswer> request = new ArrayList<SecurityQuestionAnswer>();

	public AnswerRequest()
	{
	}

	/**
	 * @return the answers; add to it to send one more.
	 */
	public List<SecurityQuestionAnswer> getRequest()
	{
		return request;
	}
}
