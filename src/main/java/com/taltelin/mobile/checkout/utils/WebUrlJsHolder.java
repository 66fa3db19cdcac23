package com.taltelin.mobile.checkout.utils;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.app.ApplicationEnvironment;
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent;

import javax.inject.Inject;

/** The type Web url js holder. */
public class WebUrlJsHolder {

    /**
     * Production URLs; transformForTest rewrites the host prefix for other environments.
     */
    private static final String HOME_URL = "https://www.shop.example/";
    private static final String SIGNIN_URL = "https://www.shop.example/signin";
    private static final String ADD_EDIT_CARD_COMPLETE_URL =
            "https://www.shop.example/add-edit-card-complete";
    /**
     * %s placeholders are filled by the caller, first a base URL, then a JSON literal; the request
     * is synchronous.
     */
    private static final String SIGNIN_JS =
            "var xhr = new XMLHttpRequest();"
                    + "xhr.open(\"POST\", \"%s//user/authenticate\", false);"
                    + "xhr.setRequestHeader('Content-Type', 'application/json');"
                    + "xhr.send(JSON.stringify(%s));";

    private final ApplicationEnvironment environment;
    /**
     * A custom scheme, so it is returned unchanged in every environment.
     */
    private static final String PAYMENT_COMPLETE_URL = "shopapp://payment-complete";

    /**
     * Instantiates a new Web url js holder.
     *
     * @param taltelinContext the taltelin context
     */
    @Inject public WebUrlJsHolder(TaltelinContext taltelinContext) {
        environment = taltelinContext.getComponent(ApplicationEnvironmentComponent.class)
                .getCurrentApplicationEnvironment();
    }

    /**
     * Get home url.
     *
     * @return the string
     */
    public String getHomeUrl() {
        return transformForTest(HOME_URL);
    }

    /**
     * Get sign in url.
     *
     * @return the string
     */
    public String getSignInUrl() {
        return transformForTest(SIGNIN_URL);
    }

    /**
     * Transform add card url.
     *
     * @param addCardUrl the add card url
     * @return the string
     */
    public String transformAddCardUrl(String addCardUrl) {
        // Every "!REDIRECT!" token is replaced with the environment-specific completion URL.
        return addCardUrl
                .replace("!REDIRECT!", getAddEditCardCompleteUrl());
    }

    /**
     * Transform edit card url.
     *
     * @param editCardUrl the edit card url
     * @param cardId the card id
     * @return the string
     */
    public String transformEditCardUrl(String editCardUrl, String cardId) {
        // cardId must be non-null, because replace throws on a null replacement.
        return editCardUrl
                .replace("!CARDID!", cardId)
                .replace("!REDIRECT!", getAddEditCardCompleteUrl());
    }

    /**
     * Gets the add edit card complete url.
     *
     * @return the add edit card complete url
     */
    public String getAddEditCardCompleteUrl() {
        return transformForTest(ADD_EDIT_CARD_COMPLETE_URL);
    }

    private String transformForTest(String url) {
        // transform the URL for test
        if (!environment.isProduction()) {
            if (url.contains("www.")) {
                url = url.replace("www.", "www-test.");
            } else if (url.contains("pay.")) {
                url = url.replace("pay.", "pay-test.");
            }
        }
        return url;
    }

    /**
     * Gets the javascript string.
     *
     * @return the javascript string
     */
    public String getJavascriptString() {
        return SIGNIN_JS;
    }

    /**
     * Get payment complete url.
     *
     * @return the url
     */
    public String getPaymentCompleteUrl() {
        return PAYMENT_COMPLETE_URL;
    }
}
