package com.taltelin.mobile.shoppinglist.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * class that represents an aisle feedback.
 */

public class AisleLocationFeedback {
	
	@Expose
	@SerializedName(JSON_UPC)
	public final String upc;
	@Expose
	@SerializedName(JSON_DIVISION_NUMBER)
	public final String division;
	@Expose
	@SerializedName(JSON_STORE_NUMBER)
	public final String store;
	@Expose
	@SerializedName(JSON_AISLE_NUMBER)
	public final String aisleNumber;
	@Expose
	@SerializedName(JSON_COMMENT)
	public final String userComment;
	@Expose
	@SerializedName(JSON_APPLICATION)
	public final String applicationName;
	@Expose
	@SerializedName(JSON_FEEDBACK_FLAG)
	public final String feedbackFlag;
	
	/**
	 * These strings are the wire keys, so changing one changes the JSON sent. The feedback flag
	 * key is spelled "feedbackFlg" as it stands.
	 */
	private static final String JSON_UPC = "upc";
	private static final String JSON_DIVISION_NUMBER = "divisionNumber";
	private static final String JSON_STORE_NUMBER = "storeNumber";
	private static final String JSON_AISLE_NUMBER = "aisleNumber";
	private static final String JSON_COMMENT = "comment";
	private static final String JSON_APPLICATION = "application";
	private static final String JSON_FEEDBACK_FLAG = "feedbackFlg";
	

	/**
	 * @param upc the UPC of the item for the aisle location in question
	 * @param division the Division of the item for the aisle location in question
	 * @param store the Store of the item for the aisle location in question
	 * @param aisleNumber the aisle number of the aisle location in question
	 * @param userComment the user comment of the aisle location in question
	 * @param applicationName the Application of the item for the aisle location in question
	 * @param feedbackFlag the flag of the feedback for a given aisle location
	 */
	public AisleLocationFeedback(String upc, String division, String store,
			String aisleNumber, String userComment, String applicationName, String feedbackFlag) {
		// Every field is final and stored as given, with no null or format checks.
		super();
		this.upc = upc;
		this.division = division;
		this.store = store;
		this.aisleNumber = aisleNumber;
		this.userComment = userComment;
		this.applicationName = applicationName;
		this.feedbackFlag = feedbackFlag;
	}

}
