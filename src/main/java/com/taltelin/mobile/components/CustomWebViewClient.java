package com.taltelin.mobile.components;

import android.webkit.WebViewClient;

/**
 * The app's base web view client: screens that show the app's own web pages extend it and override
 * the page callbacks they handle.
 */
public class CustomWebViewClient extends WebViewClient {
}
