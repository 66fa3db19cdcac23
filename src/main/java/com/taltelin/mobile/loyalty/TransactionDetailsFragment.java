/*
 * Shows a transaction details page in a dialog with a WebView. No URL is loaded by the WebView
 * itself: AppWebViewClient sends the starting URL, and every link tapped in the page, to
 * LoyaltyRewardsWebviewService along with a ServiceHandler. That handler's callbacks then put the
 * returned HTML into the WebView, show an error page, or switch to the link-card flow. The calls
 * must run in order: onCreate reads the URL and builds the client, onCreateView installs the
 * client and builds the handler, onResume enables the handler and starts the load, and onPause
 * disables it.
 */
package com.taltelin.mobile.loyalty;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.taltelin.fragments.common.AbstractDialogFragment;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.loyalty.service.LoyaltyRewardsWebviewService;
import com.taltelin.mobile.service.ApplicationServiceHandler;
import com.taltelin.mobile.service.ServiceHandler;
import com.taltelin.mobile.user.registration.LoyaltyLinkOptionsFragmentActivity;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.app.UrlUtil;
import com.taltelin.mobile.util.log.Log;

import java.net.MalformedURLException;

/*  This DialogFragment handles displaying the Transaction Details page.
 * 
*/
public class TransactionDetailsFragment extends AbstractDialogFragment {


    private static final String LOG_TAG = TransactionDetailsFragment.class.getSimpleName();
    /**
     * Argument key that holds the starting URL; it is written by the factory method and read in
     * onCreate.
     */
    private static final String EXTRA_URL = "URL";
    
    protected static final String DIALOG_TAG = "dialog";
    
    private WebView webView;
    private String Url;
    private AppWebViewClient client;
    private ServiceHandler getWebviewdataHandler;
    /**
     * Last HTML put into the WebView, either from the service or from the wrapped error message.
     */
    private String webviewData;
    /**
     * URL reported by the service for the last page; it serves as both the base and the history
     * URL.
     */
    private String urlUsed;

    private ImageView close;
    
    public static TransactionDetailsFragment buildTransactionDetailsFragment(String Url) {
        TransactionDetailsFragment fragment = new TransactionDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_URL, Url);
        fragment.setArguments(arguments);
        return fragment;
    }
        
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

            
        View view = inflater.inflate(R.layout.loyalty_rewards_webview_dialog, container, false);

        setUpWebviewProcessing(view);
        //Configure this fragment with the expected ServiceHandlers
        createServiceHandler();

        return view;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This expects the fragment to have been built with buildTransactionDetailsFragment,
        // because getArguments() must not be null here.
        Url = getArguments().getString(EXTRA_URL);
        // The client must exist before onCreateView, where setUpWebviewProcessing installs it in
        // the WebView.
        client = new AppWebViewClient();
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
    
    @SuppressLint("SetJavaScriptEnabled")
    private void setUpWebviewProcessing(View view) {
        webView = (WebView) view.findViewById(R.id.loyalty_webview);
        
        // Add a WebViewClient to avoid going to the native browser to load urls -
        // this tells the WebView to always load the page, including links within the page
        webView.getSettings().setJavaScriptEnabled(true);
        // Passing true also removes cached files from disk, so each dialog fetches fresh content.
        webView.clearCache(true);
        webView.setWebViewClient(client);        
        // Hook up the close button in the layout as well.
        close = (ImageView) view.findViewById(R.id.close_button);
        // The layout may have no close button, and then the dialog can only be closed with the
        // back key.
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // end the fragment.
                    dismiss();
                }
            });
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();

        // The handler is marked not ready and given no activity while the fragment is paused.
        getWebviewdataHandler.setReceiverReady(false, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler must be ready before the load starts, because the service reports back
        // through it.
        getWebviewdataHandler.setReceiverReady(true, getActivity());
        loadTransactionDetailsData();
    }
    

    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FragmentHelper.finishFragment(this);
            return true;
        }
        
        return super.onKeyUp(keyCode, event);
    }

    
    private void loadTransactionDetailsData() {
        // This method gets called anytime focus of the fragment gets returned (including when the screen is rotated)
        // so reload through the client.loadAppUrl method
        client.loadAppUrl(webView, Url,false);
    }

    private void createServiceHandler() {
        // Inside this anonymous class, this.getActivity() is the handler's own method, not the
        // fragment's.
        getWebviewdataHandler = new ApplicationServiceHandler() {

            @Override
            public void onErrorNoShopperCard(String message) {
                Log.v(LOG_TAG, "onErrorNoShopperCard invoking LoyaltyLinkOptionsFragmentActivity");
                Class activityClass = this.getActivity().getClass();
                Intent intent = LoyaltyLinkOptionsFragmentActivity.buildLoyaltyLinkOptionsIntent(this.getActivity(),
                                                                                                 activityClass,false);
                startActivity(intent);
                // Closes the host activity after the link-card screen starts, so returning does
                // not come back to this dialog.
                this.getActivity().finish();
            }
            
            @Override
            public void onError(String message) {
                Log.v(LOG_TAG, "handler.onError invoked with message <" + message + ">");
                // The error page replaces whatever the WebView was showing.
                webView.setVisibility(View.VISIBLE);
                webviewData = wrapErrorMessageInHtml(message);
                webView.loadData(webviewData, "text/html", null);
            }
        
            @Override
            public void onSuccess(Bundle data) {
                Log.v(LOG_TAG, "handler.onSuccess invoked");
                webviewData = data.getString("loyaltyWebviewData");
                urlUsed = data.getString("loyaltyWebviewUrl");

                String baseurl = null;
                try {
                    // Relative links in the HTML resolve against the base of the URL the service
                    // used. If that URL is malformed, nothing is loaded and the old page stays.
                    baseurl = UrlUtil.baseUrl(urlUsed);
                    webView.loadDataWithBaseURL(baseurl, webviewData, "text/html", null, urlUsed);
                } catch (MalformedURLException mue) {
                    Log.v(LOG_TAG, "onSuccess threw MalformedURLException:" + mue.getMessage());
                }
            }
        };
    }
    
    private String wrapErrorMessageInHtml(String message) {
        // Example: "Service unavailable" becomes a centered bold paragraph after a line break:
        // <html><body><br/><p style=...>Service unavailable</p></body></html>.
        StringBuffer sb = new StringBuffer();
        sb.append("<html><body>");
        sb.append("<br/><p style=\"text-align: center; font-weight: bold;\">");
        sb.append(message);
        sb.append("</p></body></html>");
        return sb.toString();
    }
    

    public class AppWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view,String url) {
            //WebView handles the url itself if we return false.
            //We always return true since we delegate the url loading to the service
            loadAppUrl(view, url, false);
            // Returning true stops the WebView from loading the link itself; the page comes back
            // through the handler's onSuccess.
            return true;
        }
        
        public void loadAppUrl(WebView view,String url, boolean forceRefresh) {
            // If the link asks to be opened in a browser, intercept it and open it there instead.
            if (url.toLowerCase().contains("krapptarget=browser")) {
                Intent browser = IntentUtil.buildIntentForOpeningWebpage(url);
                startActivity(browser);
            } else {

                // Load the URL via the LoyaltyRewardsWebViewService
                Intent getLoyaltyRewardsWebviewServiceIntent = LoyaltyRewardsWebviewService
                        .buildLoyaltyRewardsWebviewServiceIntent(getActivity(),
                                getWebviewdataHandler, url, forceRefresh);
                getActivity().startService(getLoyaltyRewardsWebviewServiceIntent);
            }
        }
    }
    
    @Override
    public String getAnalyticsFeatureName() {
        // This name and the page name below identify the dialog in analytics.
        return "Rewards";
    }
    
    @Override
    public String getAnalyticsPageName() {
        return "Fuel Points Transactions";
    }
    
}
