/*
 * Shows the web page linked from a notification message inside this activity. onCreate builds a
 * full-screen vertical layout and reads the message from the launching intent. When the message
 * has a URL, it adds a WebView that loads it with JavaScript enabled. The title reads "Loading..."
 * until the page finishes, then changes to the page's title or to a fallback.
 */
package com.salesforce.marketingcloud.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.salesforce.marketingcloud.MCKeep;

/**
 * Activity that shows the URL of a {@link NotificationMessage} in a full-screen WebView.
 * The title is taken from the loaded page.
 */
public final class DefaultUrlPresenter extends Activity {

  /**
   * Assigned only when the launching message carries a URL, so it stays null otherwise.
   */
  @VisibleForTesting WebView webView;

  @NonNull
  @MCKeep
  public static Intent intentForPresenter(Context context, NotificationMessage notificationMessage) {
    // The message is attached to the intent as an extra under this key, and onCreate hands the
    // launching intent to NotificationManager.extractMessage to get it back.
    return new Intent(context, DefaultUrlPresenter.class).putExtra("com.salesforce.marketingcloud.notifications.EXTRA_MESSAGE", notificationMessage);
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Placeholder title, which the WebViewClient's onPageFinished replaces.
    setTitle("Loading...");
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    layout.setGravity(Gravity.CENTER);

    final NotificationMessage message = NotificationManager.extractMessage(getIntent());
    // With no message or no URL, no WebView is created, the layout stays empty and the title stays
    // "Loading...".
    if (message != null && message.url() != null) {
      webView = new WebView(this);
      LinearLayout.LayoutParams webViewLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
      // The WebView is the layout's only child, so the 0.9 weight still lets it fill the screen.
      webViewLayout.weight = 0.9f;
      webView.setLayoutParams(webViewLayout);

      webView.loadUrl(message.url());
      webView.getSettings().setJavaScriptEnabled(true);
      layout.addView(webView);

      webView.setWebViewClient(new WebViewClient() {
        @Override public void onPageFinished(WebView view, String url) {
          String title = view.getTitle();
          // When the page has no title, the fallback uses the message's alert text; if there is
          // none the title becomes an empty string.
          if (TextUtils.isEmpty(title)) {
            title = "";
            Intent intent = getIntent();
            if (intent != null) {
              Bundle extras = intent.getExtras();
              if (extras != null) {
                // message is the final local captured in onCreate, so the intent and extras checks
                // only decide whether its alert text is used.
                title = message.alert();
                if (title == null) {
                  title = "";
                }
              }
            }
          }
          setTitle(title);
        }
      });
    }

    // The layout becomes the content view whether or not a WebView was added.
    setContentView(layout);
  }
}
