/*
 * A deprecated Profile-channel event for the registration flow; the step passed to a constructor
 * chooses both the action code and which context data is written. Each constructor sets its fields
 * before calling mapRegistrationEvars, because that method reads them. Fields that a constructor
 * does not set keep their defaults: a physical card, the registration add point, and both opt-ins
 * false.
 */
package com.taltelin.mobile.analytics.events.profile;

import com.taltelin.mobile.analytics.AnalyticsEvent;

import java.util.Locale;

@Deprecated
public class UserRegistrationEvent extends AnalyticsEvent {

	private final RegistrationSteps mRegStep;

	private CardType mCardType = CardType.Physical;
	private CardAddPoint mCardAddPoint = CardAddPoint.Registration;
	private boolean mEmailOptIn = false;
	private boolean mAdvertisingOptIn = false;

	public UserRegistrationEvent(RegistrationSteps step) {
		this.mRegStep = step;
		mapRegistrationEvars();
	}

	public UserRegistrationEvent(RegistrationSteps step, CardType cardType, CardAddPoint cardAddPoint) {
		this.mRegStep = step;
		this.mCardType = cardType;
		this.mCardAddPoint = cardAddPoint;
		mapRegistrationEvars();
	}

	/**
	 * advertisingOptIn is a boxed Boolean that is unboxed into a primitive field, so passing null
	 * throws NullPointerException.
	 */
	public UserRegistrationEvent(RegistrationSteps step, boolean emailOptIn, Boolean advertisingOptIn) {
			this.mRegStep = step;
			this.mEmailOptIn = emailOptIn;
			this.mAdvertisingOptIn = advertisingOptIn;
			mapRegistrationEvars();
	}

	/*
	 ***************************** Actions ***************************
	 */

	@Override
	public String getAction() {
		return mapRegistrationEvent();
	}

	/**
	 * Step1_PreferredStore, Step2_SignInInfo and Step2_AccountCreated map to e56, e57 and e58.
	 * Both card steps, completed or canceled, share e59. A null step gives a null action.
	 */
	private String mapRegistrationEvent() {
		String event = null;
		if(mRegStep == RegistrationSteps.Step1_PreferredStore) {
			event = "e56";
		}
		else if(mRegStep == RegistrationSteps.Step2_SignInInfo) {
			event = "e57";
		}
		else if(mRegStep == RegistrationSteps.Step2_AccountCreated) {
			event = "e58";
		}
		else if(mRegStep == RegistrationSteps.Step3_RegisterCard) {
			event = "e59";
		}
		else if(mRegStep == RegistrationSteps.Step3_RegisterCard_Canceled) {
			event = "e59";
		}
		return event;
	}

	/**
	 * registrationOptIn is written only for Step2_AccountCreated, and cardType only for
	 * Step3_RegisterCard; for example, a Virtual card gives "virtual". advertisingPreferences is
	 * written for every step: PBAP_1 when advertising opt-in is true, otherwise PBAP_0. Locale.US
	 * keeps the lowercasing independent of the device locale.
	 */
	private void mapRegistrationEvars() {
		if(mRegStep == RegistrationSteps.Step2_AccountCreated) {
			putContextData("registrationOptIn",  Boolean.toString(mEmailOptIn).toLowerCase(
					Locale.US));
		}
		if(mRegStep == RegistrationSteps.Step3_RegisterCard) {
			putContextData("cardType", mCardType.toString().toLowerCase(Locale.US));

		}
		if(mAdvertisingOptIn){
			putContextData(
					"advertisingPreferences", "PBAP_1");
		}else {
			putContextData(
					"advertisingPreferences", "PBAP_0");
		}
	}

	@Override
	public String getChannel() {
		return "Profile";
	}

	/*
	 ***************************** Helper Classes ********************
	 */

	public enum RegistrationSteps {Step1_PreferredStore, Step2_SignInInfo, Step2_AccountCreated, Step3_RegisterCard, Step3_RegisterCard_Canceled}

	public enum CardAddPoint {Registration, Other}

	public enum CardType {Physical, Virtual}

}
