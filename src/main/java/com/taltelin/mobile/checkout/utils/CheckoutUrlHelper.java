/*
 * Classifies URLs met during the checkout web flow by parsing each string with java.net.URL and
 * comparing its parts to expected values. Home, sign-in and session-timeout checks use a fixed
 * host chosen from the ApplicationEnvironment taken in the constructor, while payment, add/edit
 * card and their completion checks compare against URLs that callers must first store through the
 * setters. Calling one of those match methods before its setter throws IllegalArgumentException,
 * and strings that fail to parse make a match method return false rather than throw.
 */
package com.taltelin.mobile.checkout.utils;

import android.support.annotation.NonNull;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.StringUtil;
import com.taltelin.mobile.util.app.ApplicationEnvironment;
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

public class CheckoutUrlHelper {

    private static final String HOST_PRODUCTION = "www.shop.example";
    private static final String HOST_TEST = "www-test.shop.example";

    private static final String SIGN_IN_PATH = "/signin";
    private static final String SESSION_ERROR_CODE = "errorCode=sessionTimeout";
    private static final String CARD_ID_PARAM = "cardId";

    private final ApplicationEnvironment environment;

    /**
     * Each stays null until its setter runs; the matching method checks for null and throws
     * instead of comparing.
     */
    private URL paymentUrl;
    private URL addOrEditCardUrl;
    private URL addEditCardCompleteUrl;
    private String paymentCompleteUrl;

    @Inject
    public CheckoutUrlHelper(TaltelinContext taltelinContext) {
        environment = taltelinContext.getComponent(ApplicationEnvironmentComponent.class)
                .getCurrentApplicationEnvironment();
    }

    /**
     * A malformed string throws IllegalArgumentException and leaves any previously stored payment
     * URL in place, since the assignment never runs.
     */
    public void setPaymentUrl(String paymentUrl) {
        try {
            this.paymentUrl = new URL(paymentUrl);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Payment URL must be a valid URL");
        }
    }

    /**
     * Kept as raw text without parsing, unlike the other setters, because matchesPaymentComplete
     * compares whole strings; passing null makes that method throw.
     */
    public void setPaymentCompleteUrl(String paymentCompleteUrl) {
        this.paymentCompleteUrl = paymentCompleteUrl;
    }

    public void setAddOrEditCardUrl(String addOrEditCardUrl) {
        try {
            this.addOrEditCardUrl = new URL(addOrEditCardUrl);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Add Card URL must be a valid URL, it was "
                    + addOrEditCardUrl);
        }
    }

    public void setAddEditCardCompleteUrl(String addEditCardCompleteUrl) {
        try {
            this.addEditCardCompleteUrl = new URL(addEditCardCompleteUrl);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Add/Edit Card Complete URL must be a valid URL");
        }
    }

    public boolean matchesHome(@Nullable String stringUrl) {
        try {
            URL url = new URL(stringUrl);
            return url.getHost().equals(expectedHost())
                    && pathsMatch("", url.getPath());
        } catch (MalformedURLException ignored) {
        }
        return false;
    }

    public boolean matchesSignIn(@Nullable String stringUrl) {
        try {
            URL url = new URL(stringUrl);
            // Rejects any sign-in URL whose query fails StringUtil.isNullOrBlank, so the
            // session-timeout variant with its errorCode query is not taken for a plain sign-in.
            return url.getHost().equals(expectedHost())
                    && pathsMatch(SIGN_IN_PATH, url.getPath())
                    && StringUtil.isNullOrBlank(url.getQuery());
        } catch (MalformedURLException ignored) {
        }
        return false;
    }

    public boolean matchesSessionTimeout(@NonNull String stringUrl) {
        try {
            URL url = new URL(stringUrl);
            // The error code is found by substring search anywhere in the query, so other
            // parameters before or after it do not stop a match.
            return url.getHost().equals(expectedHost())
                    && pathsMatch(SIGN_IN_PATH, url.getPath())
                    && url.getQuery() != null
                    && url.getQuery().contains(SESSION_ERROR_CODE);
        } catch (MalformedURLException ignored) {
        }
        return false;
    }

    public boolean matchesPayment(@NonNull String stringUrl) {
        if (paymentUrl == null) {
            throw new IllegalArgumentException("Can't match payment URL before it is set.");
        }
        try {
            final URL url = new URL(stringUrl);
            // Host, path and query must be equal exactly and case-sensitively; protocol, port and
            // fragment are not compared.
            return Objects.equals(url.getHost(), paymentUrl.getHost())
                    && Objects.equals(url.getPath(), paymentUrl.getPath())
                    && Objects.equals(url.getQuery(), paymentUrl.getQuery());
        } catch (MalformedURLException ignored) {
        }
        return false;
    }

    public boolean matchesAddOrEditCard(@Nullable String stringUrl) {
        if (addOrEditCardUrl == null) {
            throw new IllegalArgumentException("Can't match add card URL before it is set.");
        }
        try {
            final URL url = new URL(stringUrl);
            return Objects.equals(url.getHost(), addOrEditCardUrl.getHost())
                    && Objects.equals(url.getPath(), addOrEditCardUrl.getPath())
                    && Objects.equals(url.getQuery(), addOrEditCardUrl.getQuery());
        } catch (MalformedURLException ignored) {
        }
        return false;
    }


    public boolean matchesAddEditComplete(@Nullable String stringUrl) {
        if (addEditCardCompleteUrl == null) {
            throw new IllegalArgumentException("Can't match add/edit complete URL before it is set.");
        }
        final URL url;
        try {
            url = new URL(stringUrl);
            // Unlike the payment and add/edit card checks, the query is ignored here, so a
            // completion URL carrying a cardId parameter still matches.
            return Objects.equals(url.getHost(), addEditCardCompleteUrl.getHost())
                    && Objects.equals(url.getPath(), addEditCardCompleteUrl.getPath());
        } catch (MalformedURLException ignored) {
        }
        return false;
    }

    /**
     * Returns null when the string is not a valid URL or its query has no cardId; values come back
     * as written, without percent-decoding.
     */
    @Nullable
    public String getCardIdFromAddEditCompleteUrl(@NonNull String stringUrl) {
        final URL url;
        try {
            url = new URL(stringUrl);
            // A parameter without "=" is kept with an empty value.
            Map<String, String> queryMap = getQueryMap(url.getQuery());
            return queryMap.get(CARD_ID_PARAM);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Compares the whole string ignoring case with no URL parsing, so a trailing slash or extra
     * query makes it fail, and a null argument returns false.
     */
    public boolean matchesPaymentComplete(String stringUrl) {
        if (paymentCompleteUrl == null) {
            throw new IllegalArgumentException("Can't match payment complete URL before it is set.");
        }
        return paymentCompleteUrl.equalsIgnoreCase(stringUrl);
    }

    private String expectedHost() {
        return environment.isProduction() ? HOST_PRODUCTION : HOST_TEST;
    }

    /**
     * Trims one trailing slash from the actual path before a case-insensitive comparison; for
     * example /SignIn/ becomes /SignIn, which equals /signin.
     */
    private boolean pathsMatch(String expected, String actual) {
        if (actual.endsWith("/")) {
            return expected.equalsIgnoreCase(actual.substring(0, actual.length() - 1));
        }
        return expected.equalsIgnoreCase(actual);
    }

    @NonNull
    private Map<String, String> getQueryMap(String query) {
        Map<String, String> map = new HashMap<>();
        // Each pair is split on every equals sign and only the text between the first and second
        // is kept, so cardId=a=b yields a; a repeated key keeps its last value.
        if (query != null) {
            String[] params = query.split("&");
            for (String param : params) {
                String[] pair = param.split("=");
                map.put(pair[0], pair.length > 1 ? pair[1] : "");
            }
        }
        return map;
    }
}
