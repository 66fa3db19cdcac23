/*
 * Screen that shows a web survey in a WebView, with a toolbar and a progress bar. onCreate
 * inflates the layout, binds views through ButterKnife, enables JavaScript, installs the inner
 * client and starts loading the survey URL. It then sets up the toolbar and logs an Answers event
 * when the Crashlytics config allows. The client hides the progress bar when a page finishes. On a
 * load error it swaps in a blank page and shows an error dialog whose button closes the screen.
 * Other code opens the screen through buildIntent.
 */
package com.taltelin.mobile.wyzerr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.mobile.CrashlyticsConfigComponent;
import com.taltelin.mobile.R;

/**
 * This activity hosts the Wyzerr survey.
 */
public class WyzerrActivity extends AbstractFragmentActivity {

	private static final String WYZERR_SURVEY_URL = "https://smartforms-v2.wyzerr.com/survey/5a7de50ca54af00a1dbfb34a";
	/**
	 * This blank page is loaded behind the error dialog after a failed request.
	 */
	private static final String REQUEST_FAILED_FALLBACK_URL = "about:blank";

	/**
	 * These fields are package-visible so the ViewBinding class in this package can assign them.
	 */
	@BindView(R.id.wyzerr_webview)
	WebView webView;
	@BindView(com.google.android.gms.R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.webview_progress_bar)
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wyzerr);
		// This must follow setContentView, because binding looks the views up in the inflated
		// layout.
		ButterKnife.bind(this);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// The client is set before loadUrl so the first load already reports to it.
		webView.setWebViewClient(new wyzerrWebViewClient());
		webView.loadUrl(WYZERR_SURVEY_URL);

		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(getString(R.string.click_list_survey));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The event is logged from onCreate, so each recreation of the activity logs it again.
		boolean isUsingCrashlytics = getTaltelinContext().getComponent(CrashlyticsConfigComponent.class).isUsingCrashlytics();
		if (isUsingCrashlytics) {
			CustomEvent wyzerAnalytics = new CustomEvent("Wyzerr Survey Started");
			Answers.getInstance().logCustom(wyzerAnalytics);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.stopLoading();
		// stopLoading runs before destroy, and the WebView must not be touched after destroy.
		webView.destroy();
	}

	private class wyzerrWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			progressBar.setVisibility(View.GONE);
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			webView.stopLoading();
			webView.loadUrl(REQUEST_FAILED_FALLBACK_URL);

			// Pressing the dialog button finishes the activity, so an acknowledged error ends the
			// screen. 0 is the payload handed to the listener.
			AlertDialogFragment.alertDialogFragment(getString(R.string.common_ok),
								getString(R.string.technical_difficulty_error))
					.withTitle(getString(R.string.common_error_title))
					.withClickListener(new AlertDialogFragment.AlertDialogClickListener() {
						@Override
						public void onClick(final int whichButton, final int payload) {
							finish();
						}
					}, 0).build()
					.show(getSupportFragmentManager(), "AlertDialogWithListener");
		}
	}

	@NonNull
	public static Intent buildIntent(@NonNull final Context context) {
		return new Intent(context, WyzerrActivity.class);
	}

}
