/*
 * Reuses PBAPToggledEvent's sending and context data unchanged, reporting only a different action
 * code on the same Profile channel.
 */
package com.taltelin.mobile.analytics.events.settings;

import com.taltelin.mobile.context.TaltelinContext;

public class PBAPCreateUserToggledEvent extends PBAPToggledEvent {

	
	public PBAPCreateUserToggledEvent(TaltelinContext taltelinContext, boolean toggleValue){
		super(taltelinContext, toggleValue);
	}		
	
	@Override
	public String getAction() {
		return "e58";
	}
	
	@Override
	public String getChannel(){
		return "Profile";
	}

}
