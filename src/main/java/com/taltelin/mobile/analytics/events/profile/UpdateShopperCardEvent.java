/*
 * A Profile-channel analytics event that always reports the fixed action code e5 and adds no
 * context data.
 */
package com.taltelin.mobile.analytics.events.profile;

import com.taltelin.mobile.analytics.AnalyticsEvent;

public class UpdateShopperCardEvent extends AnalyticsEvent {

	/*
	 ***************************** Actions ***************************
	 */

	@Override
	public String getAction() {
		return "e5";
	}

	@Override
	public String getChannel() {
		return "Profile";
	}
}
