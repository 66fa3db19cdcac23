package com.taltelin.mobile.util.app;

import com.taltelin.mobile.util.log.Log;

/**
 * Exception There is no primary store retrieved from Preferences.
 *
 */
public class BannerPreferredStoreMissingException extends UnauthorizedException {

	/**
	 * Fixed serial id, so the serialized form stays compatible.
	 */
	private static final long serialVersionUID = 2922463944936782871L;
	/**
     * Default Tag for logging.
     */
    private static final String LOG_TAG =
    		BannerPreferredStoreMissingException.class.getSimpleName();
    
	public BannerPreferredStoreMissingException() {
		// Only the no-argument constructor logs; the message constructor does not.
		Log.v(LOG_TAG, "exception received");
	}
	
	public BannerPreferredStoreMissingException(String message){
		super(message);
	}

}
