package com.taltelin.mobile.push.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.deeplink.DeepLinkActivity;

/**
 * Receives and acts on push Intents.
 */
public class PushReceiver extends BroadcastReceiver {
	private static final String TAG = "PushReceiver";

	public static final String EXTRA_FEATURELINK_URI = "urllink";

	/**
	 * Handles push notifications.
	 *
	 * @param context The context of any Activity/Service.
	 * @param intent Data being sent to be operated on.
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(final Context context, final Intent intent) {
		Log.d(TAG, "Received push intent.");

		// Any intent whose action differs from the push controller's configured action is ignored
		// before any extras are read.
		if (!PushManager.getControllerInstance().getPushIntentAction().equals(intent.getAction())) {
			return;
		}

		Intent actionIntent = null;
		if (intent.hasExtra(EXTRA_FEATURELINK_URI)) {
			actionIntent = new Intent(context, DeepLinkActivity.class);
			actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			String feature = intent.getStringExtra(EXTRA_FEATURELINK_URI);
			// The link goes under the deep link screen's own extra, which it routes.
			if (feature.contains("://")) {
				actionIntent.putExtra(DeepLinkActivity.EXTRA_DEEP_LINK_URL, feature);
			} else {
				actionIntent.putExtra(DeepLinkActivity.EXTRA_DEEP_LINK_URL, "krogerapp://" + feature);
			}
		} else {
			// Without a feature link, the app is relaunched through the banner package's launch
			// intent.
			String uriPre = ((TaltelinContextProvider) context.getApplicationContext()).getTaltelinContext()
					.getBanner().getPackageName();

			PackageManager packageManager = context.getPackageManager();
			final Intent pushIntent = packageManager.getLaunchIntentForPackage(uriPre);
			pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Clearing the package leaves the launch intent resolved by its component rather than
			// restricted to a package.
			pushIntent.setPackage(null);
			actionIntent = pushIntent;
		}

		// FLAG_ACTIVITY_NEW_TASK is set on both paths because a receiver context has no task to
		// start an activity into.
		context.startActivity(actionIntent);
	}

}
