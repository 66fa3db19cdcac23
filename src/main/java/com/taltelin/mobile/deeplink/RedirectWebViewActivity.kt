package com.taltelin.mobile.deeplink

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import com.taltelin.mobile.R
import com.taltelin.mobile.fragments.common.AbstractMenuFragmentActivity

/**
 * Activity for managing a redirect webview with the common activity menu.
 */
class RedirectWebViewActivity : AbstractMenuFragmentActivity() {

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_WITH_REDIRECT = "extra_with_redirect"

        @JvmStatic
        fun buildIntent(context: Context, url: String?, withRedirect: Boolean): Intent {
            return Intent(context, RedirectWebViewActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_WITH_REDIRECT, withRedirect)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_redirect_webview

    private val redirect_webview: WebView get() = findViewById(R.id.redirect_webview)

    override fun getNavigationMenuSelectionId(): String = "HOME"

    /**
     * Obtain the redirect URL from the incoming intent.
     *
     * @return The redirect URL to load in the webview provided the intent is formatted correctly.
     */
    fun getUrl(): String = intent.getStringExtra(EXTRA_URL)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        replaceDrawerIconWithBackButton()
        hideBottomNavigation()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> false
        }
    }

    override fun onResume() {
        super.onResume()

        if(intent.getBooleanExtra(EXTRA_WITH_REDIRECT, false)) {
            redirect_webview.webViewClient = redirectWebViewClient
        }

        if (redirect_webview.url == null) {
            redirect_webview.loadUrl(getUrl())
        }

        redirect_webview.settings.javaScriptEnabled = true;
    }

    override fun onPause() {
        super.onPause()

        redirect_webview.webViewClient = null

    }

    private val redirectWebViewClient: RedirectWebViewClient = RedirectWebViewClient()
    inner class RedirectWebViewClient: WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                return true
            } catch (e: ActivityNotFoundException) {
                // No installed app handles this URL; the WebView loads it instead.
            }

            return false
        }
    }
}
