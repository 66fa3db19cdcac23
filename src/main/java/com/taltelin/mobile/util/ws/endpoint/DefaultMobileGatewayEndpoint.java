/*
 * Gives gateway endpoints their request details from class-level annotations. @GET or @POST
 * supplies both the method and the path template, and @UrlReplacements names the placeholders
 * filled from the caller's variables. getURL chains getPath, an optional virtual-service prefix
 * chosen by a feature toggle, a check that the result is a path rather than a full URL, and
 * finally the protocol, host and port of the current application environment. The remaining
 * methods supply defaults that subclasses may override: JSON content types, a 60 timeout, success
 * only on 200, and OAuth or basic credentials depending on a bootstrap feature.
 */
package com.taltelin.mobile.util.ws.endpoint;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.FeatureSet;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.app.ApplicationEnvironment;
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.ws.endpoint.annotation.GET;
import com.taltelin.mobile.util.ws.endpoint.annotation.POST;
import com.taltelin.mobile.util.ws.endpoint.annotation.UrlReplacements;

import java.lang.annotation.Annotation;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public abstract class DefaultMobileGatewayEndpoint implements MobileGatewayEndpoint {

    /**
     * Request methods
     */
    public static final String METHOD_POST = "POST";
    public static final String METHOD_GET = "GET";

    public static final int HTTP_RESPONSE_200 = 200;
    public static final int HTTP_RESPONSE_202 = 202;
    public static final int HTTP_RESPONSE_204 = 204;
    public static final int TIMEOUT_60 = 60;
    public static final int TIMEOUT_30 = 30;
    public static final String CONTENT_TYPE_JSON = "application/json; charset=utf-8";
    public static final String CONTENT_TYPE_JSON_URL_ENCODED = "application/x-www-form-urlencoded";
    public static final String CONTENT_TYPE_HTML = "text/html";

    public static final String SECURITY_REALM_ANONYMOUS = "Anonymous";
    public static final String SECURITY_REALM_USER_CREDENTIALS = "User Credential";
    public static final String SECURITY_REALM_OAUTH_CREDENTIALS = "Oauth Credential";
    public static final String SECURITY_REALM_PHARMACY = "Pharmacy";
    public static final String SECURITY_REALM_OAUTH_SECRET = "Oauth Secret";

    /**
     * Prepended when the virtual services toggle is on, so "/orders/5" becomes
     * "/mobiledev/orders/5".
     */
    private static final String VIRTUAL_SERVICE_PATH = "/mobiledev";

   
    /**
     * {@inheritDoc}
     */
    @Override
    public URL getURL(TaltelinContext context, String... urlVariables)
            throws ApplicationException {
        String path = getPath(urlVariables);
        boolean useVirtualService =
                ConfigurationClient.isFeatureToggleEnabled(context,
                        FeatureSet.FeatureToggle.FEATURE_TOGGLE_VIRTUAL_SERVICES);
        // switches the webservice path to our virtual services for API interaction
        if (useVirtualService) {
            path = VIRTUAL_SERVICE_PATH + path;
        }

        // attempt to create a URL from the path.
        try {
            // Parsing the path as a full URL must fail. If it succeeds, the path already holds a
            // scheme, and the ApplicationException escapes because the catch only takes
            // MalformedURLException.
            new URL(path);
            throw new ApplicationException("Path should be used for path, not urls.");
        } catch (MalformedURLException e) {
            // this is expected, so we will just continue
        }

        try {

            // A malformed combination of environment and path is rewrapped as
            // ApplicationException, the only checked exception getURL declares.
            return getUrlFromConfig(context, path);
        } catch (MalformedURLException e) {
            throw new ApplicationException("Bad URL provided.", e);
        }
    }

    @NonNull
    protected URL getUrlFromConfig(TaltelinContext context, String path) throws MalformedURLException {
        // Protocol, host and port come from whichever environment the context reports as current,
        // so one endpoint resolves against different servers per environment.
        ApplicationEnvironment currentApplicationEnv =
                context.getComponent(ApplicationEnvironmentComponent.class)
                        .getCurrentApplicationEnvironment();
        return new URL(currentApplicationEnv.getProtocol(),
                currentApplicationEnv.getWebServiceHost(),
                currentApplicationEnv.getPort(), path);
    }

    @Override
    public String getPath(String... urlVariables) {
        return fillInPathParams(path(), urlVariables);
    }

    protected String path() {
    	// @GET is checked before @POST, here and in getMethod, so a class carrying both
    	// consistently uses the GET path and method.
    	GET getMethod = getAnnotation(GET.class);
        if (getMethod != null) {
            return getMethod.value();
        }
        else {
        	POST postMethod = getAnnotation(POST.class);
            if (postMethod != null) {
                return postMethod.value();
            }
            else {
                throw new IllegalArgumentException("A @GET or @POST annotation is needed to define the path for an endpoint");
            }
        }
    }

    /**
     * Replaces the param placeholders with actual values in the path.
     * @param path
     * @param urlVariables
     * @return
     */
    protected String fillInPathParams(String path, String... urlVariables) {
        // With no variables the template comes back unfilled, so "/orders/{id}" keeps its
        // placeholder.
        if (urlVariables == null || urlVariables.length == 0) {
            return path;
        }

        UrlReplacements urlReplacements = getAnnotation(UrlReplacements.class);
        if (urlReplacements != null) {
            String[] replacements = urlReplacements.value();
            if (replacements == null || replacements.length != urlVariables.length) {
                throw new IllegalArgumentException("The number of path parameter values need to " +
                        "match the number of path parameters defined by the @PathParam annotation " +
                        "on the endpoint class");
            }

            // Placeholders are matched by position. Replacements {"id","item"} with variables
            // {"42","7"} turn "/a/{id}/b/{item}" into "/a/42/b/7". String.replace substitutes
            // every occurrence of each placeholder.
            for (int i = 0; i < replacements.length; i++) {
                path = path.replace("{" + replacements[i] + "}", urlVariables[i]);
            }
        } else if (urlReplacements == null && urlVariables.length > 0) {
            throw new IllegalArgumentException("The number of path parameter values need to " +
                    "match the number of path parameters defined by the @PathParam annotation " +
                    "on the endpoint class");
        }
        return path;
    }

    @Nullable
    private <T extends Annotation> T getAnnotation(Class<T> annotationClass) {
        // getClass() is the runtime subclass, so annotations are read from the concrete endpoint,
        // and a direct annotation wins.
        if (getClass().isAnnotationPresent(annotationClass)) {
            return getClass().getAnnotation(annotationClass);
        }

        // Otherwise the annotation may sit on one of the class's annotations as a meta-annotation.
        // The first such match in getAnnotations order is used.
        Annotation[] annotations = getClass().getAnnotations();
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(annotationClass)) {
                return annotation.annotationType().getAnnotation(annotationClass);
            }
        }

        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMethod() {
        GET getMethod = getAnnotation(GET.class);
        if (getMethod != null) {
            return METHOD_GET;
        }
        else {
        	POST postMethod = getAnnotation(POST.class);
            if (postMethod != null) {
                return METHOD_POST;
            }
            else {
                throw new IllegalArgumentException("A @GET or @POST annotation is needed to define the request method for an endpoint");
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getAcceptType() {
        return CONTENT_TYPE_JSON;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getContentType() {
        return CONTENT_TYPE_JSON;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getTimeout() {
        return TIMEOUT_60;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isAkamaiHeaderRequired() {
        // default to not requiring the Akamai header
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isSuccessStatus(int status){
        // Only 200 succeeds by default; endpoints expecting 202 or 204 must override this for
        // those to count.
        return status == HTTP_RESPONSE_200;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getSecurityRealm(TaltelinContext context) {
        // Uses the same bootstrap feature as getCredentialsType, so the realm and the credential
        // type switch to OAuth together.
        if (ConfigurationClient.isBootstrapFeatureEnabled(context,
                BootstrapFeatureWrapper.BootstrapFeature.OAUTH_ENABLED)) {
            return SECURITY_REALM_OAUTH_CREDENTIALS;
        }

        return SECURITY_REALM_USER_CREDENTIALS;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getCredentialsType(TaltelinContext context) {
        if (ConfigurationClient.isBootstrapFeatureEnabled(context,
                BootstrapFeatureWrapper.BootstrapFeature.OAUTH_ENABLED)) {
            return "OAUTH_TYPE";
        }
        // Default to basic auth
        return "BASIC_AUTH_TYPE";
    }
    
    /**
     * Returns true if the banner header should be sent for this endpoint.  false otherwise.
     *
     * @return True if the banner header should be sent with this request.
     */
    public boolean shouldSendBannerHeader() {
    	return false;
    }

    protected String assembleQueryString(Map<String, String> queryParamMap) {
        StringBuilder queryParamString = new StringBuilder();
        boolean firstParam = true;
        // Null or empty values are dropped. The first kept entry opens with "?" and later ones
        // join with "&", in the map's iteration order. For example, {a=1, b=, c=3} iterated in
        // that order gives "?a=1&c=3". If nothing is kept, the result is "".
        for (String param : queryParamMap.keySet()) {
            if (queryParamMap.get(param) == null || queryParamMap.get(param).isEmpty()) {
                // Skipping empty data
                continue;
            }
            if (firstParam) {
                queryParamString.append("?");
                firstParam = false;
            } else {
                queryParamString.append("&");
            }
            queryParamString.append(param);
            queryParamString.append("=");
            queryParamString.append(queryParamMap.get(param));
        }
        return queryParamString.toString();
    }
}
