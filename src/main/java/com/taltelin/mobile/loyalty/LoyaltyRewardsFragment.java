package com.taltelin.mobile.loyalty;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.components.CustomWebViewClient;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.feedbackfooter.FeedbackFooterLayout;
import com.taltelin.mobile.loyalty.service.LoyaltyRewardsWebviewService;
import com.taltelin.mobile.rewards.service.ws.RewardsWebviewWebServiceAdapter;
import com.taltelin.mobile.service.ApplicationServiceHandler;
import com.taltelin.mobile.service.ServiceHandler;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.LayoutTypeSpecifications;
import com.taltelin.mobile.util.app.NetworkUtil;
import com.taltelin.mobile.util.app.UrlUtil;
import com.taltelin.mobile.util.log.Log;

import java.net.MalformedURLException;
import java.util.Stack;

/**
 * LoyaltyRewards Fragment
 *
 * Display the rewards section information
 * 
 * In this fragment we will form the url and call the service to load the webview data.
 * See: LoyaltyRewardsWebviewService
 * 
 */
public class LoyaltyRewardsFragment extends AbstractFragment {

    /**
     * Argument key for the rewards program number.
     * 
     */
    public static final String EXTRA_PROGRAM_NUMBER = "programNumber";

    /**
     * A constant unique key to be used for logging errors
     */
    private static final String LOG_TAG = "LoyaltyRewardsFragment";

	/**
	 * Format for displaying values in the webview.
	 */
	private static final String FORMAT = "text/html";

    /**
     * The webview used to display information from the loyalty business tier webservice.
     */
    private WebView webView;

	/**
	 * The rewards program number passed in the fragment arguments.
	 */
    private String programNumber;

	/**
	 * The handler that processes the results returned from the
	 * LoyaltyRewardsWebviewService.
	 */
	private ServiceHandler getWebviewdataHandler;

    /**
     * Spinner, shown during long operations.
     */
    @BindView(R.id.progress_bar)
	public View progressBar;


    /** flag for when the progress dialog should be displayed */
    private boolean inProgress = false;

	
	/**
	 * The webview data that was returned from the server processing.
	 */
	private String webviewData;
	
	/**
	 * The url used to retrieve the webviewData.
	 */
	private String urlUsed;
	
	/**
	 * Account login name used during the last view of this fragment.
	 */
	private String loginNameLastView;
	
	/**
	 * The authentication status from the last view of this fragment.
	 */
	private boolean authenticatedLastView;
	
	/**
	 * The reload flag returned by the service.
	 */
	private boolean reload;
	
	/**
	 * A fragment host interface.
	 */
	private LoyaltyRewardsFragmentHost host;
	
	/**
	 * A history stack used to track the urls visited.
	 */
	private final Stack<String> history = new Stack<>();
	
	/**
	 * A history stack used to track the webview data displayed for those visited urls.
	 */
	private final Stack<String> webViewDataDisplayed = new Stack<>();
	
	/**
	 * The custom web client used by this fragment.
	 */
	private AppWebViewClient client;
	
	/**
	 * Indicates this instance is created for the first time during this page view.
	 * After this instance is processed, this value will be set to false.
	 * A value of true indicates the client has not yet  processed this fragment.
	 */
	private boolean initialVisit = false;

	/**
	 * indicates the current screen type that is being displayed: unknown for any type of urls that
	 * do not result in a specific rewards screen being displayed, otherwise one of 
	 * rewards_summary, rewards_transactions, rewards_transactions_details
	 */
	static final String REWARDS_SCREEN_TYPE_COULD_NOT_BE_DETERMINED = "unknown";
	static final String REWARDS_SCREEN_TYPE_SUMMARY = "Rewards Summary";
	static final String REWARDS_SCREEN_TYPE_TRANSACTIONS = "Rewards Transactions";
	static final String REWARDS_SCREEN_TYPE_TRANSACTION_DETAILS = "Rewards Transaction Details";

	/**
	 * constants to facilitate changing the title of the action bar depending on which type of rewards screen is being displayed.
	 */
	private static final int REWARDS_PROGRAM_SCREEN_TITLE_REWARDS = R.string.action_bar_loyalty_rewards_description;
	private static final int REWARDS_PROGRAM_SCREEN_TITLE_TRANSACTIONS = R.string.action_bar_loyalty_rewards_transactions_description;
	private static final int REWARDS_PROGRAM_SCREEN_TITLE_DETAILS = R.string.action_bar_loyalty_rewards_details_description;
	private static final int REWARDS_PROGRAM_STACK_VALUE_REWARDS = 1;
	private static final int REWARDS_PROGRAM_STACK_VALUE_TRANSACTIONS = 2;
	private static final int REWARDS_PROGRAM_STACK_VALUE_DETAILS = 3;
	
	/**
	 * fragment name to be used when creating analytic event.
	 */
	private static final String REWARDS_ANALYTIC_NAME_SUMMARY = "RewardsLandingPage";
	private static final String REWARDS_ANALYTIC_NAME_TRANSACTIONS_SUFFIX = "Transactions"; // such as Fuel transactions 
	private static final String REWARDS_ANALYTIC_NAME_DETAILS_SUFFIX = "Details";
	
	/**
	 * Returned when the program name cannot be parsed from the webview data.
	 */
	static final String REWARDS_PROGRAM_NAME_COULD_NOT_BE_DETERMINED = "unknown";
	
	/**
     * Markers used to parse the program name from the webview data, and the pattern of transaction details urls.
     */
	private static final String REWARDS_WEBVIEW_SERVICE_PROGRAM_NAME_PREFIX = "meta id=\"metaCategory\" name=\"Category\" content=\"";
	private static final String REWARDS_WEBVIEW_SERVICE_PROGRAM_NAME_SUFFIX = "\"";
	private static final String REWARDS_WEBVIEW_SERVICE_TRANSACTION_DETAILS_URL_REGEX = ".*transaction\\.html.*";
	/**
	 * This fragment has a footer containing the feedback link.
	 * Its referrer is set to the screen currently being displayed.
	 */
	private FeedbackFooterLayout feedbackFooter;
	
	private Unbinder unbinder;

    /**
     * The interface for this fragment's host.
     * 
     */
    public static interface LoyaltyRewardsFragmentHost {

        /**
         * This method gets called when the implementer should update the title.
         * 
         * @param lastRewardTitle
         *            The new title to use.
         */
        void onRewardTitleChanged(String lastRewardTitle);

        /**
         * This method gets called when the account does not have a shopper card.
         * 
         */
        void onNoShopperCardNotifcation();
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view  = inflater.inflate(R.layout.loyalty_rewards_webview, container, false);
        unbinder = ButterKnife.bind(this, view);
		configureFragmentView(view);
		return view;
	}

    @Override
    public void updateActionBar() {
        ((AbstractFragmentActivity) getActivity())
                .setTitle(REWARDS_PROGRAM_SCREEN_TITLE_REWARDS);
    }

	@Override
	public void onAttach(Activity activity) {
	    super.onAttach(activity);
	    this.host = (LoyaltyRewardsFragmentHost) activity;
	}
		
	private void configureFragmentView(View view) {
		
		FragmentActivity fragmentActivity = this.getActivity();
		
		setUpWebviewProcessing(view);
							
		createServiceHandler();
		
		// Only a first creation with an authenticated user loads content. A recreated fragment
		// relies on the WebView state restored in onViewStateRestored.
		if ( (initialVisit) && (authenticatedLastView) ) {
			if (NetworkUtil.isConnected(getActivity())) {
				
				webView.setVisibility(View.VISIBLE);
			
				// Without a preferred store, a banner message is shown instead of loading the rewards
				StoreManagerComponent storeManagerComponent = getTaltelinContext().getComponent(StoreManagerComponent.class);
				boolean userHasPreferredStore = storeManagerComponent.userHasPreferredStore();

				if ( userHasPreferredStore ) {
					Log.v(LOG_TAG, "onCreate savedInstanceState null invoking refreshRewardsData");
					refreshRewardsData();
				} else {
					// Bannerize out message
					webviewData = BannerizeHelper.bannerize(fragmentActivity, R.string.loyalty_rewards_no_profile_for_banner, getTaltelinContext());
					webviewData = wrapErrorMessageInHtml(webviewData);		
					webView.loadData(webviewData, FORMAT, null);

				    // save the webviewData in a stack so onBackPressed can retrieve text to redisplay

				    history.push("");
				    webViewDataDisplayed.push(webviewData);

				    Log.d(LOG_TAG, String.format("configureFragmentView() - push %s", webviewData));
				}
			}
			else {
				webView.loadData(getString(R.string.web_view_no_active_network), "text/html; charset=UTF-8",null);
			}
		}

		// Shows the spinner again if a request was still in progress when the view was rebuilt.
		if (this.inProgress) {
			showProgressIndicator();
		}
	}
	
	@Override
    public void onSaveInstanceState(Bundle outState) {
        // The WebView is found through the activity, so its state is saved only while the view is
        // attached.
        WebView webview = (WebView) this.getActivity().findViewById(R.id.loyalty_webview);
        if (webview != null) {
            webview.saveState(outState);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        WebView webview = (WebView) this.getActivity().findViewById(R.id.loyalty_webview);
        webview.restoreState(savedInstanceState);
    }
	
	private void createServiceHandler() {
		// Results come back through this handler. onPause stops delivery and onResume turns it
		// back on with the current activity.
		getWebviewdataHandler = new ApplicationServiceHandler() {		
			@Override
			public boolean isEnabled() {
				return true;
			}

            @Override
            public void onErrorNoShopperCard(String errorMessage) {
                // Needs host, which onAttach sets. A host that does not implement the interface
                // fails there with a ClassCastException.
                host.onNoShopperCardNotifcation();
            }
			
			@Override
			public void onError(String errorMessage) {
				
				Log.v(LOG_TAG, "handler.onError invoked with message <" + errorMessage + ">");
				
                webView.setVisibility(View.VISIBLE);
                webviewData = wrapErrorMessageInHtml(errorMessage);
				webView.loadData(webviewData, FORMAT, null);

			    // save the webviewData in a stack so onBackPressed can retrieve text to redisplay
			    history.push("");
			    webViewDataDisplayed.push(webviewData);

			    Log.d(LOG_TAG, String.format("configureFragmentView() - push %s", webviewData));
			}
			
			@Override
			public void onSuccess(Bundle data) {
								
				Log.v(LOG_TAG, "handler.onSuccess invoked");

				// These are the key names the service result must use. A missing data string would
				// fail at the length() call below.
				webviewData = data.getString("loyaltyWebviewData"); 
				urlUsed = data.getString("loyaltyWebviewUrl");
				
				Log.v("onSuccess", "url <" + urlUsed + "> data <" + webviewData + ">");
				
				// create analytic for this screen
				createAnalyticsForScreenViewed(urlUsed, webviewData);

				reload = data.getBoolean("loyaltyWebviewReload", false);
				Log.v(LOG_TAG, "handler.onSuccess invoked: webviewData length:" + webviewData.length() + " urlUsed <" + urlUsed + "> reload <" + reload + ">");
				
				try {
		
					String baseUrl = UrlUtil.baseUrl(urlUsed);
					webView.loadDataWithBaseURL(baseUrl, webviewData, FORMAT, null, urlUsed);

					// A reload replaces the current screen without adding a history entry, so back
					// does not land on the same page twice.
					if (reload == false) {
					    history.push(urlUsed);
					    webViewDataDisplayed.push(webviewData);
					    Log.d(LOG_TAG, String.format("onSuccess() - push %s", webviewData));
					}
					// The title is computed after the push so it reflects the new depth. On a
					// reload the depth is unchanged.
					String actionBarTitle = setActionBarTitlePerScreenDisplayed();
					host.onRewardTitleChanged(actionBarTitle);

				} catch (MalformedURLException e) {
				    Log.v(LOG_TAG, "onSuccess threw MalformedURLException:" + e.getMessage());
				}
			}
		};
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView is given the client during setup, so this must run before onCreateView.
        client = new AppWebViewClient();
        // On the first creation, remember the authentication state and the account login name.
        if (savedInstanceState == null) {
        	                        
        	Log.v(LOG_TAG, "onCreate savedInstanceState null loginNameLastView <" + loginNameLastView + ">");
        	
        	TaltelinUserManagerComponent userManagerComponent = getTaltelinContext().getComponent(TaltelinUserManagerComponent.class);
        	authenticatedLastView = userManagerComponent.isAuthenticated();
        	
			CustomerProfile customerProfile = CustomerProfileUtil.getCustomerProfile(getTaltelinContext());
	
			if ( customerProfile != null ){
				loginNameLastView = customerProfile.getEmailAddress();
			}
			
			
        	Log.v(LOG_TAG, "onCreate savedInstanceState null loginNameLastView has been set to <" + loginNameLastView + ">");
        	
            this.initialVisit = true;
        }
        else {
        	Log.v(LOG_TAG, "onCreate savedInstanceState not null loginNameLastView <" + loginNameLastView + ">");       	
            this.initialVisit = false;
        }

        // Throws if the fragment was created without arguments. The program number may be null if
        // the key is missing.
        this.programNumber = getArguments().getString(EXTRA_PROGRAM_NUMBER);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops service results from reaching this fragment while it is paused.
        getWebviewdataHandler.setReceiverReady(false, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        String actionBarTitle = setActionBarTitlePerScreenDisplayed();
        host.onRewardTitleChanged(actionBarTitle);
        getWebviewdataHandler.setReceiverReady(true, getActivity());
    }
    
	/**
	 * Create an analytic for the screen being displayed.
	 */
	private void createAnalyticsForScreenViewed(String url, String data) {
		
		String analyticsValue = determineAnalyticsValue(url, data);
		
		Log.v(LOG_TAG, "createAnalyticsForScreenViewed using analytic value <" + analyticsValue + ">");

		// Null means the screen type, or the program name for non-summary screens, could not be
		// determined. In that case no event is posted and the referrer is left as it was.
		if ( analyticsValue != null ) {

			/**
			 * Map the analytic value to the page view event name that is reported.
			 * The same name is also assigned as the referrer of the feedback footer.
			 */ 
			String analyticsPageViewEventName = pageViewEventNameFor(analyticsValue);
			
			// Publish refferer for use in other analytic events  
			if (feedbackFooter != null) {
				feedbackFooter.setReferrer(analyticsPageViewEventName);
			}
			
			Log.v(LOG_TAG, "createAnalyticsForScreenViewed creating analytic for <" + analyticsPageViewEventName + ">");

			new PageViewEvent(new AnalyticsEventInfo(
			        	getAnalyticsFeatureName(), 0), analyticsPageViewEventName).post();
			
		}
	}
	
	/**
	 * Map an analytic value to the page view event name, used on forward visits and on back.
	 */
	private static String pageViewEventNameFor(String analyticsValue) {
		String name = analyticsValue.toLowerCase();
		if (name.equals("rewardslandingpage")) {
			name = "Rewards Home";
		} else if (name.equals("fueltransactions")) {
			name = "Fuel Points Transactions";
		} else if (name.equals("coffeetransactions")) {
			name = "Coffee Club";
		} else if (name.equals("iwirenonsubscdetails")) {
			name = "i-wireless Rewards";
		}
		return name;
	}

    @SuppressLint("SetJavaScriptEnabled")
	private void setUpWebviewProcessing(View view) {
        webView = (WebView) view.findViewById(R.id.loyalty_webview);
        // Blocks http resources on a page loaded over https.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

		// Without a network, JavaScript and the custom client are never set up for this view.
		if (!NetworkUtil.isConnected(getActivity())) {
			webView.loadData(getString(R.string.web_view_no_active_network), "text/html; charset=UTF-8",null);
		}
		else{
	        webView.getSettings().setJavaScriptEnabled(true);
			webView.clearCache(true);
	
	        webView.setWebViewClient(client);
	
	        // Small devices swallow move events and hide the scroll bar, so the page does not
	        // scroll inside the WebView.
	        if (LayoutTypeSpecifications.isThisDeviceSmall(getActivity())) {
	            webView.setOnTouchListener(new View.OnTouchListener() {
	                @Override
	                public boolean onTouch(View view, MotionEvent motionEvent) {
	                    if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
	                        return true;
	                    }
	                    return false;
	                }
	            });
	
	            webView.setVerticalScrollBarEnabled(false);
	        }
		}
        feedbackFooter = (FeedbackFooterLayout) view.findViewById(R.id.footer_loyalty);

        if (feedbackFooter != null) {
        	feedbackFooter.setVisibility(View.VISIBLE);
    	}
	}

    public class AppWebViewClient extends CustomWebViewClient {
    	
    	@Override
    	public void onPageFinished(WebView view, String url) {
    		hideProgressIndicator();
    		LoyaltyRewardsFragment.this.inProgress = false;
    	}
    	
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlToLoad) {
			Log.v(LOG_TAG, "invoking AppWebViewClient.shouldOverrideUrlLoading with url <" + urlToLoad + ">  reload=" + reload);
        	// A link tapped inside the page is always treated as a new screen, not a reload, and
        	// loads with no spinner. Returning true stops the WebView from loading the url itself,
        	// so every page goes through the service and the history stacks.
        	loadAppUrl(view, urlToLoad, false, false); // we do not know if it is a reload event here
            return true;
        }
       
		public void loadAppUrl(WebView view, String urlToLoad, boolean reload, boolean showProgressIndicator) {

			Log.v(LOG_TAG, "invoking AppWebViewClient.loadAppUrl with url <" + urlToLoad + ">  reload=" + reload);

			boolean smallDevice = LayoutTypeSpecifications.isThisDeviceSmall(getActivity());
			// The url is lower-cased before matching, so the transaction details pattern is
			// case-insensitive.
			boolean urlIsTransactionDetails = urlToLoad.toLowerCase().matches(REWARDS_WEBVIEW_SERVICE_TRANSACTION_DETAILS_URL_REGEX);

			// On small devices the details page takes the full view, so the footer is hidden.
			// handleBackAction shows it again.
			if (smallDevice && urlIsTransactionDetails) {
			    if (LoyaltyRewardsFragment.this.feedbackFooter != null) {
			        LoyaltyRewardsFragment.this.feedbackFooter.setVisibility(View.GONE);
			    }
			}

			/***
			 * if url is one of the terms and conditions (TandC) links,
			 * create an external app to display the link.
			 * otherwise, proceed with original code...
			 */
			if ((urlToLoad.toLowerCase().contains(getString(R.string.url_loyalty_terms_and_conditions_string))) ||
					(urlToLoad.toLowerCase().contains("krapptarget=browser"))) {
				Intent termsAndConditionsIntent;

				termsAndConditionsIntent = IntentUtil.buildIntentForOpeningWebpage(urlToLoad);
				startActivity(termsAndConditionsIntent);
			}

			/**
			 * Larger devices show the transaction details in a dialog
			 * instead of following the link.
			 */
			else if (!smallDevice && urlIsTransactionDetails) {
			    TransactionDetailsFragment
			            .buildTransactionDetailsFragment(urlToLoad)
			            .showDialogInFragment(FragmentHelper.getCurrentFragment(getActivity(), "Primary"));
			}
			else {
				if (showProgressIndicator) {
					LoyaltyRewardsFragment.this.inProgress = true;
					LoyaltyRewardsFragment.this.showProgressIndicator();
				}

				Intent serviceIntent = LoyaltyRewardsWebviewService.buildLoyaltyRewardsWebviewServiceIntent(
					getActivity(), getWebviewdataHandler, urlToLoad, reload);

				getActivity().startService(serviceIntent);
			}
		}
    }

    private void showProgressIndicator() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressIndicator() {
        progressBar.setVisibility(View.GONE);
    }
  
    /**
     * Method to handle onBackPressed
     * back pressed is called when a system provided back function such as the back 'key' is pressed.
     * The _fragment_ needs to implement this call and keep it's own stack of views to display.
     * The webviewData and its url are pushed onto stacks each time a new webview is displayed within this fragment,
     * and popped here to redisplay the previous one.
     * If only the first screen is left, the stacks are restored and the default behavior is left to the caller.
     * 
     * @return returns true if the back action was handled here, false if the default behavior should be executed
     */
    boolean handleBackAction() {
        if (LoyaltyRewardsFragment.this.feedbackFooter != null) {
            LoyaltyRewardsFragment.this.feedbackFooter.setVisibility(View.VISIBLE);
        }

        if (!LoyaltyRewardsFragment.this.webViewDataDisplayed.isEmpty()) { // empty is likely only for the initial fragment visit

            // The two stacks are pushed and popped in pairs, so index N in history is always the
            // url of the data at index N in webViewDataDisplayed. Error and banner screens push an
            // empty url to keep that pairing.
            String webviewDataBeingTornDown = LoyaltyRewardsFragment.this.webViewDataDisplayed.pop();
            String screenBeingTornDown = LoyaltyRewardsFragment.this.history.pop();

            // Back with only one screen left falls through: the popped entries are pushed back
            // below, so the stacks keep their first screen and false hands back to the caller's
            // default back action.
            if (LoyaltyRewardsFragment.this.history.size() > 0) {
                String previousWebviewData = LoyaltyRewardsFragment.this.webViewDataDisplayed.peek();
                String previousUrlPeek = LoyaltyRewardsFragment.this.history.peek();
                String currentScreen = determineAnalyticsValue(previousUrlPeek, previousWebviewData);
                if (currentScreen != null) {
                    currentScreen = pageViewEventNameFor(currentScreen);
                }

                Log.v(LOG_TAG, "handleBackAction setting referrer value to <" + currentScreen + ">");
                if (LoyaltyRewardsFragment.this.feedbackFooter != null) {
                    LoyaltyRewardsFragment.this.feedbackFooter.setReferrer(currentScreen);
                }
            }

            String actionBarTitle = LoyaltyRewardsFragment.this.setActionBarTitlePerScreenDisplayed();
            LoyaltyRewardsFragment.this.host.onRewardTitleChanged(actionBarTitle);

            // After a pop the top of each stack is the previous screen. It is redisplayed from the
            // cached data without a service call, so going back creates no new page view event.
            if (!LoyaltyRewardsFragment.this.webViewDataDisplayed.isEmpty()) {

                String previousUrl = LoyaltyRewardsFragment.this.history.peek();
                String previousWebviewData = LoyaltyRewardsFragment.this.webViewDataDisplayed.peek();

                String url;
                try {
                    // An empty previous url, as pushed for error or banner screens, cannot be
                    // parsed, so an empty base url is used instead.
                    url = UrlUtil.baseUrl(previousUrl);
                } catch (MalformedURLException e) {
                    Log.v(LOG_TAG, "onKeyDown threw MalformedURLException:" + e.getMessage());
                    url = "";
                }
                LoyaltyRewardsFragment.this.webView.loadDataWithBaseURL(url, previousWebviewData, FORMAT, null,
                        previousUrl);

                return true;
            }

            // This is the first-screen case: restore the entry popped above so the next forward
            // navigation still has it underneath, and the title depth stays correct.
            LoyaltyRewardsFragment.this.webViewDataDisplayed.push(webviewDataBeingTornDown);

            Log.d(LOG_TAG, String.format("handleBackAction() - push %s", LoyaltyRewardsFragment.this.webviewData));

            LoyaltyRewardsFragment.this.history.push(screenBeingTornDown);
        }

        return false;
    }

    
	/**
	 * Clears the history and loads the initial rewards page.
	 */
	private void refreshRewardsData() {
		// Clearing history makes the initial page the only entry on the stack (depth 1), which
		// gives it the summary title. It is loaded as a new screen with the spinner shown.
		String url = RewardsWebviewWebServiceAdapter.getInitialLoyaltyRewardsWebviewUrl(getTaltelinContext(), programNumber);
		Log.v(LOG_TAG, "refreshRewardsData calling loadAppUrl with url <" + url + ">");		
	    history.clear();
	    webViewDataDisplayed.clear();
	    client.loadAppUrl(webView, url, false, true);
	}
 
	
	/**
	 * Choose the action bar title from the number of screens on the history stack.
	 * Any other depth uses the default rewards title.
	 */
	private String setActionBarTitlePerScreenDisplayed() {
		
		int actionBarTitle = REWARDS_PROGRAM_SCREEN_TITLE_REWARDS;

		int webViewDataDisplayedSizeValue = webViewDataDisplayed.size();
		// The title depends only on stack depth: 1 is the rewards summary, 2 is transactions, 3 is
		// details, and 0 or more than 3 falls back to the rewards title. A screen that pushes
		// without going deeper, such as an error, therefore changes the title.
		switch (webViewDataDisplayedSizeValue) {
			case REWARDS_PROGRAM_STACK_VALUE_REWARDS:
				actionBarTitle = REWARDS_PROGRAM_SCREEN_TITLE_REWARDS;
				break;

			case REWARDS_PROGRAM_STACK_VALUE_TRANSACTIONS:
				actionBarTitle = REWARDS_PROGRAM_SCREEN_TITLE_TRANSACTIONS;
				break;

			case REWARDS_PROGRAM_STACK_VALUE_DETAILS:
				actionBarTitle = REWARDS_PROGRAM_SCREEN_TITLE_DETAILS;
				break;

			default:
				actionBarTitle = REWARDS_PROGRAM_SCREEN_TITLE_REWARDS;
		}

		return getString(actionBarTitle);
	}
	
	/**
	 * put error message in html so it displays properly.
	 */
	private String wrapErrorMessageInHtml( String errorMessage ) {
		
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("<html>");
		
		buffer.append("<body>");
		
		buffer.append("<br/>");
		buffer.append("<p style=\"text-align: center; font-weight: bold;\">");
		
		buffer.append(errorMessage);
		
		buffer.append("</p>");
		
		buffer.append("</body>");
		
		buffer.append("</html>");
		
		return buffer.toString();
	}
	
	/**
	 * Determine what kind of screen type is being displayed: unknown, rewards summary, rewards transactions, 
	 * or a particular rewards transaction details screen
	 */
	static String determineRewardsScreenTypeBeingDisplayed(String url) {
		
		String screenTypeBeingDisplayed = REWARDS_SCREEN_TYPE_COULD_NOT_BE_DETERMINED;

		if ( url == null ) {
			screenTypeBeingDisplayed = REWARDS_SCREEN_TYPE_COULD_NOT_BE_DETERMINED;
		} else {
		
			// compare case-insensitively
			String urlLowerCase = url.toLowerCase();
		
			// Patterns are checked in order. "/rewards/abc.html" is a summary and
			// "/rewards/abc/programs/fuel.html" is transactions. A url that matches both a summary
			// pattern and the details pattern is classed by the earlier one.
			if (urlLowerCase.matches(".*\\/rewards\\/[a-z0-9]*\\.html.*")) {
				screenTypeBeingDisplayed = REWARDS_SCREEN_TYPE_SUMMARY;
			}
			else if (urlLowerCase.matches(".*\\/rewards\\/[a-z0-9]*\\/programs\\/[a-z0-9]*\\.html.*")) {
				screenTypeBeingDisplayed = REWARDS_SCREEN_TYPE_TRANSACTIONS;
			}	
			else if (urlLowerCase.matches(REWARDS_WEBVIEW_SERVICE_TRANSACTION_DETAILS_URL_REGEX)) {
				screenTypeBeingDisplayed = REWARDS_SCREEN_TYPE_TRANSACTION_DETAILS;
			}
		}
	
		return screenTypeBeingDisplayed;
	}
	
	
	/**
	 * Inspect the contents of the data for a particular string.
	 * If it exists, parse out and return the following name meta data value.
	 * The 'category' metadata value can be used for this.
	 * 
	 * Example: <meta id="metaCategory" name="Category" content="Coffee Club">
	 * 
	 * The value that is parsed out is the program name to be used during analytics processing.
	 * 
	 * If the content name does not exist in the data as expected, the value "unknown" is returned indicating this error.
	 * 
	 */
	static String determineRewardsProgramNameBeingDisplayed(String webViewData) {
		
		String returnValue = REWARDS_PROGRAM_NAME_COULD_NOT_BE_DETERMINED;
		
		if ( webViewData == null ) {
			returnValue = REWARDS_PROGRAM_NAME_COULD_NOT_BE_DETERMINED;
		} else {
	
			// Takes the text from just after the prefix up to the next double quote. For example,
			// content="Coffee Club" gives "Coffee Club".
			int start = webViewData.indexOf(REWARDS_WEBVIEW_SERVICE_PROGRAM_NAME_PREFIX);
			
			if ( start < 0 ) {
				returnValue = REWARDS_PROGRAM_NAME_COULD_NOT_BE_DETERMINED;
			} else {
				
				int positionToStartCopy = start + REWARDS_WEBVIEW_SERVICE_PROGRAM_NAME_PREFIX.length();
	
				int end = webViewData.indexOf(REWARDS_WEBVIEW_SERVICE_PROGRAM_NAME_SUFFIX, positionToStartCopy);
				
				if ( end < 0 ) {
					returnValue = REWARDS_PROGRAM_NAME_COULD_NOT_BE_DETERMINED;
				} else {
					
					returnValue = webViewData.substring(positionToStartCopy, end);
				}
			}
		}
		
		return returnValue;
	}
	
    /**
     * Determine the analytic value to be used to update analytics based on the url in use and the data being retrieved.
     * The data is required as part of the process to be able to inspect the contents of the data for the particular program name being displayed.
     */
	private String determineAnalyticsValue(String url, String data) {
		
		Log.v(LOG_TAG, "determineAnalyticsValue invoked with url <" + url + ">  data <" + data + ">");
		
		String currentScreenType = determineRewardsScreenTypeBeingDisplayed(url);
		
		Log.v(LOG_TAG, "determineAnalyticsValue screen type is <" + currentScreenType + ">");
		
		String analyticsValue = null;
		
		boolean screenTypeCouldBeDetermined = !currentScreenType.equals(REWARDS_SCREEN_TYPE_COULD_NOT_BE_DETERMINED);
		
		if ( ! screenTypeCouldBeDetermined  ) {
			Log.v(LOG_TAG, "determineAnalyticsValue screen type could not be determined: " + "returning:" + analyticsValue);
		} else {

			// The summary screen is named without looking at the page data. The other screens need
			// the program name, for example "Fuel" + "Transactions" gives "FuelTransactions".
			if (currentScreenType.equals(REWARDS_SCREEN_TYPE_SUMMARY)) {
				analyticsValue = REWARDS_ANALYTIC_NAME_SUMMARY;
				Log.v(LOG_TAG, "determineAnalyticsValue Summary screen: " + "returning <" + analyticsValue + ">");
			} else {
			
				// parse analyticValue (programName) from the metadata tags of the page
				String programName = determineRewardsProgramNameBeingDisplayed(data);
				
				Log.v(LOG_TAG, "determineAnalyticsValue programName is <" + programName + ">");
				
				boolean programNameCouldBeDetermined = !programName
						.equals(REWARDS_PROGRAM_NAME_COULD_NOT_BE_DETERMINED);
				
				if ( ! programNameCouldBeDetermined  ) {
					Log.v(LOG_TAG, "determineAnalyticsValue programName could not be determined: " + "returning:" + analyticsValue);
				} else {
					
					// Combine the program name with the analytics suffix value:
					//	<PROGRAM_NAME>Transactions
					//  <PROGRAM_NAME>Details
					if (currentScreenType.equals(REWARDS_SCREEN_TYPE_TRANSACTIONS)) {
						analyticsValue = programName + REWARDS_ANALYTIC_NAME_TRANSACTIONS_SUFFIX;
						Log.v(LOG_TAG, "determineAnalyticsValue Transactions screen: " + "returning <" + analyticsValue + ">");
					} else {
						analyticsValue = programName + REWARDS_ANALYTIC_NAME_DETAILS_SUFFIX;
						Log.v(LOG_TAG, "determineAnalyticsValue TransactionDetails screen: " + "returning <" + analyticsValue + ">");
					}
				}		
			}
		}
		
		return analyticsValue;
	}

    @Override
    public String getAnalyticsFeatureName() {
        return "Rewards";
    }

    @Override
    public String getAnalyticsPageName() {
        return null;
    }
}
