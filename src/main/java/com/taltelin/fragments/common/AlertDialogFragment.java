package com.taltelin.fragments.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import com.taltelin.mobile.components.LinkableAlertDialog;

import org.apache.commons.lang3.StringUtils;

/**
 * Dialog fragment that has a String EXTRA_MESSAGE_STRING, a String parameter
 * OKString, a string parameter CANCEL_STRING.
 *
 */
public class AlertDialogFragment extends AbstractDialogFragment {
	public static final String DIALOG_TAG_NO_LISTENER = "AlertDialogNoListener";
	public static final String DIALOG_TAG_WITH_LISTENER = "AlertDialogWithListener";

	private static final String EXTRA_MESSAGE_STRING = "MESSAGE_STRING";
	private static final String EXTRA_OK_STRING = "OK_STRING";
	private static final String EXTRA_CANCEL_STRING = "CANCEL_STRING";
	private static final String EXTRA_REQUEST_CODE = "REQUEST_CODE";
	private static final String EXTRA_TITLE = "TITLE";
	private static final String EXTRA_CANCELABLE = "EXTRA_CANCELABLE";

	private static final String LOG_TAG = "AlertDialogFragment";

	private AlertDialogClickListener mListener;
	private int mRequestCode;

	/**
	 * OnClickListener for when either button is hit. The button parameter is the
	 * DialogInterface button constant of the clicked button.
	 */
	public interface AlertDialogClickListener {
		/**
		 * Method that is called if an alert dialog button is clicked.
		 *
		 * @param requestId used in Alert Dialog to distinguish between different functions
		 * @param button button that was clicked
		 */
		void onClick(int requestId, int button);
	}

	/**
	 * Creates a builder for an alert dialog fragment.
	 *
	 * @param okButtonText String
	 * @param bodyText String
	 * @return Builder
	 */
	@NonNull
	public static Builder alertDialogFragment(@NonNull String okButtonText,
			@NonNull String bodyText) {
		return new Builder(okButtonText, bodyText);
	}

	/**
	 * Builder class to instantiate an Alert Dialog Fragment object.
	 */
	public static class Builder {
		// Required parameters
		private String mOkButtonText;
		private String mBodyText;
		private String mCancelButtonTxt;
		private String mTitle;
		private AlertDialogClickListener mOnClickListener;
		private int mRequestCode;
		private boolean mCancelable;

		/**
		 * Builder constructor that sets all required parameters for an Alert Dialog.
		 *
		 * @param okButtonText ok button text
		 * @param bodyText body text
		 */
		private Builder(String okButtonText, String bodyText) {
			mOkButtonText = okButtonText;
			mBodyText = bodyText;
			//default this to true;
			mCancelable = true;	
		}

		/**
		 * Sets the cancel button text of the Alert Dialog Fragment.
		 *
		 * @param cancelButtonTxt cancel button text
		 * @return This builder with the cancel button text set
		 */
		public Builder withCancelButton(@NonNull String cancelButtonTxt) {
			mCancelButtonTxt = cancelButtonTxt;
			return this;
		}

		/**
		 * Sets the listener of this Alert Dialog fragment.
		 *
		 * @param listener click listener
		 * @param requestCode the request code passed back to the callee
		 * @return This builder with the listener set
		 */
		public Builder withClickListener(@Nullable AlertDialogClickListener listener,
				int requestCode) {
			mOnClickListener = listener;
			mRequestCode = requestCode;
			return this;
		}

		/**
		 * Sets the title of the Alert Dialog fragment.
		 *
		 * @param title title
		 * @return Builder with title set
		 */
		public Builder withTitle(@NonNull String title) {
			mTitle = title;
			return this;
		}
		
		/**
		 * Allows the alert dialog fragment to be cancelable or not
		 *
		 * @param isCancelable to set the fragment to be cancelable
		 * @return Builder with cancelable set accordingly
		 */
		public Builder withCancelable(boolean isCancelable) {
			mCancelable = isCancelable;
			return this;
		}
		

		/**
		 * Builds the Alert Dialog fragment.
		 *
		 * @return AlertDialogFragment
		 */
		public AlertDialogFragment build() {
			 AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
			 Bundle args = new Bundle();
			 args.putString(EXTRA_MESSAGE_STRING, mBodyText);
			 args.putString(EXTRA_OK_STRING, mOkButtonText);
			 args.putInt(EXTRA_REQUEST_CODE, mRequestCode);
			 args.putBoolean(EXTRA_CANCELABLE, mCancelable);

			 // An empty or null cancel text leaves the key out, which makes onCreateDialog show no
			 // negative button.
			 if (!StringUtils.isEmpty(mCancelButtonTxt)) {
				 args.putString(EXTRA_CANCEL_STRING, mCancelButtonTxt);
			 }

			// An empty or null title leaves the key out, so no title is shown.
			if (!StringUtils.isEmpty(mTitle)) {
				args.putString(EXTRA_TITLE, mTitle);
			}

			// The listener is held only in a field, not in the arguments, so it is gone after the
			// fragment is recreated by the system and clicks are then dropped until it is set
			// again.
			if (mOnClickListener != null) {
				 alertDialogFragment.setOnClickListener(mOnClickListener);
			}

			 // Set on the fragment directly; the stored EXTRA_CANCELABLE argument is not read back
			 // in onCreateDialog.
			 alertDialogFragment.setCancelable(mCancelable);
			 alertDialogFragment.setArguments(args);

			 return alertDialogFragment;
		 }
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Restored state holds the request code saved in onSaveInstanceState; a fresh dialog reads
		// it from the arguments, defaulting to 0 when no listener was set.
		if (savedInstanceState != null) {
			mRequestCode = savedInstanceState.getInt(EXTRA_REQUEST_CODE);
		} else {
			mRequestCode = getArguments().getInt(EXTRA_REQUEST_CODE, 0);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
			.setPositiveButton(getArguments().getString(EXTRA_OK_STRING), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				if (mListener != null) {
					// The id is the DialogInterface button constant, so one listener can tell
					// positive from negative clicks.
					mListener.onClick(mRequestCode, id);
				}
			}
			});

		// Presence of the key, not its value, decides whether a cancel button is shown.
		if (getArguments().containsKey(EXTRA_CANCEL_STRING)) {
			builder.setNegativeButton(getArguments().getString(EXTRA_CANCEL_STRING), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					if (mListener != null) {
						mListener.onClick(mRequestCode, id);
					}
				}
			});
		}

		if (getArguments().containsKey(EXTRA_TITLE)) {
			builder.setTitle(getArguments().getString(EXTRA_TITLE));
		}

		String message = getArguments().getString(EXTRA_MESSAGE_STRING);
		return new LinkableAlertDialog(builder).setMessage(message).create();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the request code across recreation so clicks after rotation report the same code.
		outState.putInt(EXTRA_REQUEST_CODE, mRequestCode);
	}

	/**
	 * Set the AlertDialog button listener.
	 */
	public void setOnClickListener(AlertDialogClickListener listener) {
		mListener = listener;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getAnalyticsFeatureName() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getAnalyticsPageName() {
		return null;
	}
}
