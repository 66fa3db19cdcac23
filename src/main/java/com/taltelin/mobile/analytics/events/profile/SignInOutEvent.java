/*
 * A Profile-channel analytics event whose action code comes from the Action given to the
 * constructor: sign-out gives e3 and forgot-password gives e6.
 */
package com.taltelin.mobile.analytics.events.profile;

import com.taltelin.mobile.analytics.AnalyticsEvent;

public class SignInOutEvent extends AnalyticsEvent {

	private final Action mAction;


	public SignInOutEvent(Action action) {
		this.mAction = action;
	}

	/*
	 ***************************** Actions ***************************
	 */

	@Override
	public String getAction() {
		if(mAction == Action.SignOut) {
			return "e3";
		}
		else if(mAction == Action.ForgotPassword) {
			return "e6";
		}
		// A null action matches neither branch, so the event carries no action code.
		return null;
	}

	@Override
	public String getChannel() {
		return "Profile";
	}


	public enum Action {SignOut, ForgotPassword}
}
