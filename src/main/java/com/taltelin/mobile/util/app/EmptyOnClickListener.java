package com.taltelin.mobile.util.app;

import android.view.View;

/**
 * This is a class that does nothing.  It is used to intercept click events but take no action.
 */
public class EmptyOnClickListener implements View.OnClickListener {

	/**
	 * Consumes clicks so they do not reach views underneath; the body is intentionally empty.
	 */
	@Override
	public void onClick(View view) {
		
		// As this serves no functional purpose, it is left intentionally unimplemented
		
	}
}
