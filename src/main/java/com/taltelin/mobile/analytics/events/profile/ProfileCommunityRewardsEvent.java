/*
 * Builds a Profile-channel analytics event for community rewards, in one of two modes chosen by
 * the constructor: an enrollment status report or an external link tap. Each constructor stores
 * its mode in mAction and writes its context data right away, so the getters only read that mode
 * later. An enrollment event reports the state "Community Rewards" and no action code. A link
 * event reports action code e75 and no state.
 */
package com.taltelin.mobile.analytics.events.profile;

import com.taltelin.mobile.analytics.AnalyticsEvent;

public class ProfileCommunityRewardsEvent extends AnalyticsEvent {

	private Action mAction;


	public ProfileCommunityRewardsEvent(EnrollmentStatus status) {
		this.mAction = Action.Enrollment;
		setEvarForEnrollmentStatus(status);
	}


	public ProfileCommunityRewardsEvent(String exitLink) {
		this.mAction = Action.ExternalLink;
		setPropEvarForExternalLink(exitLink);
	}

	/*
	 ***************************** Props *****************************
	 */

	private void setPropEvarForExternalLink(String exitLink) {
		putContextData("exitLink", exitLink);
	}

	/*
	 ***************************** Evars *****************************
	 */

	private void setEvarForEnrollmentStatus(EnrollmentStatus status) {
		// Each status maps to its fixed phrase declared at the bottom of the class; a null status
		// matches no branch, so no communityRewardsStatus entry is written.
		if(status == EnrollmentStatus.ENROLLED_NO_DONATIONS) {
			putContextData("communityRewardsStatus", ENROLLED_NO_DONATIONS);
		}
		else if(status == EnrollmentStatus.ENROLLED_WITH_DONATIONS) {
			putContextData("communityRewardsStatus", ENROLLED_WITH_DONATIONS);
		}
		else if(status == EnrollmentStatus.NOT_ENROLLED_NO_DONATIONS) {
			putContextData("communityRewardsStatus", NOT_ENROLLED_NO_DONATIONS);
		}
		else if(status == EnrollmentStatus.NOT_ENROLLED_WITH_DONATIONS) {
			putContextData("communityRewardsStatus", NOT_ENROLLED_WITH_DONATIONS);
		}
	}

	/*
	 ***************************** Actions ***************************
	 */

	@Override
	public String getState() {
		String returnString = null;
		// mAction is set by both constructors, so calling equals on it cannot meet null here.
		if(mAction.equals(Action.Enrollment)) {
			returnString = "Community Rewards";
		}
		return returnString;
	}

	@Override
	public String getAction() {
		String returnString = null;
		if(mAction == Action.ExternalLink) {
			returnString = "e75";
		}
		return returnString;
	}

	@Override
	public String getChannel() {
		return "Profile";
	}


	/*
	 ***************************** Helper Classes ********************
	 */

	private enum Action {Enrollment, ExternalLink}

	public enum EnrollmentStatus {ENROLLED_WITH_DONATIONS, ENROLLED_NO_DONATIONS, NOT_ENROLLED_WITH_DONATIONS, NOT_ENROLLED_NO_DONATIONS}

	/**
	 * Values sent as communityRewardsStatus, one phrase for each EnrollmentStatus constant.
	 */
	private static final String ENROLLED_WITH_DONATIONS = "enrolled and has donation history";
	private static final String ENROLLED_NO_DONATIONS = "enrolled and has no donation history";
	private static final String NOT_ENROLLED_WITH_DONATIONS = "not enrolled but has donation history";
	private static final String NOT_ENROLLED_NO_DONATIONS = "not enrolled and has no donation history";
}
