package com.taltelin.mobile.user.registration.domain;

/**
 * A Value Object for shopper card registration requests.
 *
 */
@Deprecated
public class RegistrationShopperCardRequest {

	/**
	 * A public mutable flag that starts false and is changed only by callers.
	 */
	public boolean unhandledScanEvent = false;

	/**
	 * Defines the types of loyalty cards a user can associate to their account
	 *
	 */
	public static enum CardType {
		/** Traditional physical card. */
		physical,
		/** Virtual card (digital). */
		virtual;
	}

	public String username;

	public String password;

	public String shopperCardNumber;

	public String shopperCardZipCode;

	public String firstName;

	public String lastName;

	public String customerZipCode;

	public boolean emailOptIn;

	public String storeDivisionNumber;

	public String customerAddress1;

	public String customerAddress2;

	public String customerCity;

	public String customerState;

	public String customerStateCode;

	public String customerCountryCode;

	/**
	 * Unlike the public fields, card type has no setter and is fixed once the object is built.
	 */
	private CardType cardType;

	public String virtualCardAlternateID;

	public String relatedCardFirstName;

	public String relatedCardLastName;

	public String banner;

	/**
	 * Constructor
	 * @param cardType
	 */
	public RegistrationShopperCardRequest(CardType cardType){
		// Only the card type is set; every other String stays null and emailOptIn stays false
		// until a caller assigns them.
		this.cardType=cardType;
	}

	/**
	 * Constructor
	 * @param cardType
	 * @param username
	 * @param password
	 * @param shopperCardNumber
	 * @param firstName
	 * @param lastName
	 * @param shopperCardZipCode
	 * @param customerZipCode
	 * @param emailOptIn
	 */
	public RegistrationShopperCardRequest(CardType cardType, String username, String password, String shopperCardNumber, String firstName, String lastName, String shopperCardZipCode, String customerZipCode, boolean emailOptIn){
		// Address, state, country, banner and related-card fields are not parameters here, so they
		// stay null unless assigned afterwards.
		this.cardType = cardType;
		this.username = username;
		this.password = password;
		this.shopperCardNumber=shopperCardNumber;
		this.firstName=firstName;
		this.lastName=lastName;
		this.shopperCardZipCode = shopperCardZipCode;
		this.customerZipCode = customerZipCode;
		this.emailOptIn = emailOptIn;

	}

	/**
	 * Getter
	 * @return card type
	 */
	public CardType getCardType(){
		return cardType;
	}
}
