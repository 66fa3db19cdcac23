/*
 * Holds a success flag and a reason string that Gson reads and writes under the keys "Success" and
 * "Reason"; the reason starts empty unless the constructor sets it.
 */
package com.taltelin.mobile.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FormResponseResults {
	@Expose
	@SerializedName("Success")
	public boolean success;
	@Expose
	@SerializedName("Reason")
	public String reason = "";
	
	
	public FormResponseResults(boolean success, String reason )
	{
		this.success = success;
		this.reason = reason;
	}
	
}
