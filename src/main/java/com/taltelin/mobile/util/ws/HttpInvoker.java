package com.taltelin.mobile.util.ws;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import com.akamai.botman.CYFMonitor;
import com.taltelin.mobile.FeatureSet;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinVersion;
import com.taltelin.mobile.http.NetworkComponentProvider;
import com.taltelin.mobile.http.error.HttpErrorHandlerComponent;
import com.taltelin.mobile.oauth.exceptions.OAuthRefreshTokenException;
import com.taltelin.mobile.oauth.manager.OAuthTokenManager;
import com.taltelin.mobile.user.TaltelinCredentials;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.domain.UserScopeIds;
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials;
import com.taltelin.mobile.user.impl.credentials.OAuthSecretCredentials;
import com.taltelin.mobile.util.app.AccountResetUtil;
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.ErrorResponse;
import com.taltelin.mobile.util.io.StreamReader;
import com.taltelin.mobile.util.json.JsonHelper;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.util.ws.endpoint.MobileGatewayEndpoint;
import com.taltelin.mobile.util.ws.executor.ClientRequestExecutor;
import com.taltelin.mobile.util.ws.executor.ClientRequestExecutorUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLException;

import org.apache.commons.lang3.StringUtils;

/**
 * Creates a new HttpInvoker to make a particular HTTP request and provides methods for invoking it.
 *
 * The request may have various path replacement tokens and may need to send content. HttpInvoker is
 * also responsible for storing a correlation id in a header the response will need to include when
 * writing its analytic event.
 * <p/>
 * To post content to the server, use
 * {@link #buildPostInvoker(TaltelinContext, MobileGatewayEndpoint, String[], String, int)} to create
 * and {@link #invoke()} to invoke. To send a get request, use
 * {@link #buildGetInvoker(TaltelinContext, MobileGatewayEndpoint, String[], int)} to create and
 * {@link #invoke()} to invoke.
 */
@Deprecated
public class HttpInvoker {

  /**
   * Constant for the personalization id header
   */
  public static final String REQUEST_HEADER_PERSONALIZATION_ID = "Personalization-ID";

  /**
   * Constant for the generic httpmethod override
   */
  public static final String REQUEST_HEADER_METHOD_OVERRIDE = "X-HTTP-Method-Override";

  /**
   * Constant for the accept header
   */
  public static final String REQUEST_HEADER_ACCEPT = "Accept";

  /**
   * Constant for the accept language header
   */
  public static final String REQUEST_HEADER_ACCEPT_LANGUAGE = "Accept-Language";

  /**
   * Value for the accept language header.
   */
  public static final String HEADER_REQUEST_LANGUAGE = "en-US";

  /**
   * Constant for the applicable banner header
   */
  public static final String BANNER_HEADER = "TaltelinCo-ApplicableBanner";

  /**
   * OAuth2.0 secret security realm
   */
  public static final String SECURITY_OUATH_SECRET = "Oauth Secret";

  /**
   * Akamai Header
   */

  public static final String REQUEST_HEADER_AKAMAI = "X-acf-sensor-data";

  /**
   * OAuth2.0 Credential Id
   */
  public static final String SECURITY_OUATH_CREDENTIALS = "Oauth Credential";

  /**
   * OAuth2.0 Username-Password Credential Id
   */
  public static final String SECURITY_USER_CREDENTIALS = "User Credential";

  protected static final String LOG_TAG = "HttpInvoker";
  // JSON responses of at least this many bytes are not logged in full
  protected static final int MAX_LOG_BYTES = 4000;
  protected static final String REQUEST_HEADER_ACCEPT_ENCODING = "Accept-Encoding";
  protected static final String REQUEST_HEADER_APP_AUTHORIZATION_TOKEN =
      "X-ApplicationAuthorizationToken";
  protected static final String REQUEST_HEADER_CONTENT_TYPE = "Content-Type";
  protected static final String REQUEST_HEADER_LOGIN_SCOPE = "Login-Scope";
  protected static final String REQUEST_HEADER_APP_SESSION_SCOPE = "App-Session-Scope";
  protected static final String REQUEST_HEADER_CATEGORY_MAPPING_PROVIDER =
      "CategoryMappingProvider";
  protected static final String REQUEST_HEADER_CORRELATION_ID = "x-correlation-id";
  protected static final String REQUEST_HEADER_USER_AGENT = "User-Agent";

  /**
   * A client supported content encoding
   */
  public static final String SUPPORTED_CONTENT_ENCODING = "gzip";
  /**
   * A client content type
   */
  public static final String JSON_CONTENT_TYPE = "application/json";
  /**
   * The server encoding key
   */
  public static final String RESPONSE_HEADER_CONTENT_ENCODING = "Content-Encoding";
  /**
   * The http error header we include some server errors in
   */
  public static final String RESPONSE_HEADER_ERROR_MESSAGE = "X-ErrorReason";
  /**
   * The http header carrying the unauthorized reason
   */
  public static final String RESPONSE_HEADER_UNAUTHORIZED_MESSAGE = "X-UnauthorizedReason";
  /**
   * Constant for the response message when a user's account is not confirmed
   */
  public static final String RESPONSE_UNAUTHORIZED_UNCONFIRMED_MESSAGE = "NotConfirmed";
  /**
   * The 304 NOT MODIFIED http code
   */
  public static final int STATUS_CODE_NOT_MODIFIED = 304;
  /**
   * The 400 BAD REQUEST http code
   */
  public static final int STATUS_CODE_BAD_REQUEST = 400;
  /**
   * The 401 NOT AUTHORIZED http code
   */
  public static final int STATUS_CODE_UNAUTHORIZED = 401;
  /**
   * The 409 CONFLICT http code
   */
  public static final int STATUS_CODE_CONFLICT = 409;
  /**
   * The 410 VALID USER WITH NO SHOPPER CARD error code
   */
  public static final int STATUS_CODE_AUTHORIZED_NO_SHOPPER_CARD = 410;
  /**
   * The 404 invalid url error code
   */
  public static final int STATUS_CODE_NOT_FOUND = 404;
  /**
   * The 502 error returned when a gateway times out
   */
  public static final int STATUS_CODE_TIMEOUT = 502;
  /**
   * The 503 SERVICE UNAVAILABLE http code
   */
  public static final int STATUS_CODE_UNAVAILABLE = 503;
  /**
   * The 406 error returned when the client is out of date and no longer supported
   */
  public static final int STATUS_CODE_DECOMMISIONED = 406;
  /**
   * The 403 error code for a locked account
   */
  public static final int STATUS_CODE_ACCOUNT_LOCKED = 403;
  /**
   * The 403 error code for a reset account
   */
  public static final int STATUS_CODE_ACCOUNT_RESET = 403;

  /**
   * App error code when account has locked
   */
  private static final String APP_ERROR_CODE_ACCOUNT_LOCKED = "UserIdLocked";

  /**
   * App error code when account has been reset due to password expiration
   */
  private static final String APP_ERROR_CODE_PASSWORD_EXPIRED = "PasswordExpired";

  /**
   * The library user agent prefix
   */
  protected static final String USER_AGENT_PREFIX = "krogerco/";
  /**
   * The library user agent suffix
   */
  protected static final String USER_AGENT_ENDING = "/Android";
  private static OAuthTokenManager OAUTH_TOKEN_MANAGER_INSTACE;
  /**
   * The url of the request
   */
  protected final URL url;

  /**
   * The endpoint to invoke.
   */
  protected final MobileGatewayEndpoint endpoint;

  /**
   * The map of request headers.
   */
  protected final Map<String, String> requestHeaders = new HashMap<>();

  /**
   * The taltelin context.
   */
  protected final TaltelinContext taltelinContext;

  /**
   * The http entity body of the request.
   */
  protected final String body;

  /**
   * The analytic suite,
   */
  protected final int analyticsSuite;

  /**
   * The id assigned to the request
   */
  protected UUID correlationGUID;

  /**
   * Whether or not this is an application specific request, not the system.
   */
  protected boolean applicationRequest = false;

  protected HttpInvoker(TaltelinContext taltelinContext, MobileGatewayEndpoint endpoint,
      String[] pathParams, String body, int analyticsSuite)
      throws ApplicationException {
    this.taltelinContext = taltelinContext;
    this.endpoint = endpoint;
    this.analyticsSuite = analyticsSuite;
    // The URL is resolved from the endpoint and path parameters when the invoker is built, so an
    // ApplicationException from that lookup stops construction.
    url = endpoint.getURL(taltelinContext, pathParams);
    this.body = body;
    // A fresh correlation id is made for each invoker; it is sent in the x-correlation-id header
    // and used in every error event this request publishes.
    correlationGUID = UUID.randomUUID();
  }

  private static OAuthTokenManager getOauthTokenManagerInstance() {
    // The manager is fetched once and cached in a static field with no locking, so threads calling
    // this together for the first time may each fetch it.
    if (OAUTH_TOKEN_MANAGER_INSTACE == null) {
      OAUTH_TOKEN_MANAGER_INSTACE =
          NetworkComponentProvider.INSTANCE.getComponent().oAuthTokenManager();
    }
    return OAUTH_TOKEN_MANAGER_INSTACE;
  }

  protected static HttpInvoker buildGetInvoker(TaltelinContext taltelinContext, MobileGatewayEndpoint endpoint,
      String[] pathParams, int analyticsSuite)
      throws ApplicationException {
    return new HttpInvoker(taltelinContext, endpoint, pathParams, null, analyticsSuite);
  }

  /**
   * Creates a new HttpInvoker instance that sends POST data to the server for the given endpoint.
   *
   * @param taltelinContext the TaltelinContext for the request
   * @param endpoint the endpoint to request
   * @param postBody the post data
   * @param analyticsSuite the analytics suite to use for the request
   * @param pathParams the path parameters for the request
   * @return a new HttpInvoker instance with the content type header in place
   */
  protected static HttpInvoker buildPostInvoker(TaltelinContext taltelinContext,
      MobileGatewayEndpoint endpoint, String[] pathParams, String postBody,
      int analyticsSuite) throws ApplicationException {
    HttpInvoker invoker = new HttpInvoker(taltelinContext, endpoint, pathParams, postBody,
        analyticsSuite);
    invoker.addContentType(endpoint.getContentType());
    return invoker;
  }

  /**
   * Adds headers common to all requests
   */
  protected void addCommonHeaders(MobileGatewayEndpoint endpoint, TaltelinCredentials taltelinCredentials) {
    // Header order matters because later puts replace earlier ones with the same key; credential
    // headers come last and can replace any common header of the same name.
    setupCommonHeaders(taltelinContext.getVersion());
    // app auth
    addAppAuthToken(taltelinContext.getComponent(ApplicationEnvironmentComponent.class)
        .getOption(endpoint.getTokenKey()));

    addAcceptContentType(endpoint.getAcceptType());

    addScopeHeaders(taltelinContext);
    addAkamaiHeaders(endpoint);
    addAcceptLanguageHeaders();

    // The banner key is sent only for endpoints that ask for it, and in lower case.
    if (endpoint.shouldSendBannerHeader()) {
      addBannerHeader(taltelinContext.getBanner().getBannerKey());
    }
    if (taltelinCredentials != null) {
      addUserCredentials(taltelinCredentials);
    }
  }

  /**
   * Adds the Applicable Banner header to the request if available
   *
   * @param banner the applicable banner
   */
  protected void addBannerHeader(String banner) {
    if (banner != null) {
      addHeader(BANNER_HEADER, banner.toLowerCase());
    }
  }

  /**
   * Adds the possible app authorization token header if it exists for this app/server combination
   */
  protected void addAppAuthToken(String appAuthToken) {
    if (appAuthToken != null) {
      // This flag marks the request as application specific, which later routes error statuses
      // through handleApplicationExceptionalResponse; it is set only when a token value exists for
      // the endpoint's key.
      applicationRequest = true;
      addHeader(REQUEST_HEADER_APP_AUTHORIZATION_TOKEN, appAuthToken);
    }
  }

  /**
   * Adds the content type header to the request.
   *
   * @param contentType the content type
   */
  protected void addContentType(String contentType) {
    if (contentType != null) {
      addHeader(REQUEST_HEADER_CONTENT_TYPE, contentType);
    }
  }

  /**
   * Adds the accept content type header to the request.
   *
   * @param contentType the content type
   */
  protected void addAcceptContentType(String contentType) {
    if (contentType != null) {
      addHeader(REQUEST_HEADER_ACCEPT, contentType);
    }
  }

  /**
   * Adds the provided User Credential stuff
   *
   * @param taltelinCredentials the taltelinCredentials used for the request if one is needed
   */
  protected void addUserCredentials(@NonNull TaltelinCredentials taltelinCredentials) {
    final Map<String, String> credentialsMap = taltelinCredentials.getHeaders();
    if (credentialsMap != null) {
      for (final Map.Entry<String, String> entry : credentialsMap.entrySet()) {
        addHeader(entry.getKey(), entry.getValue());
      }
    }
  }

  /**
   * Adds the user scope identifiers to the request headers.
   *
   * @param taltelinContext the TaltelinContext
   */
  protected void addScopeHeaders(TaltelinContext taltelinContext) {
    UserScopeIds userScopeIds = new UserScopeIds(taltelinContext);

    String userLoginGuid = userScopeIds.getUserLoginGuid();
    String userSessionGuid = userScopeIds.getUserSessionGuid();

    // Login and session scope headers are left out when their ids are null or empty rather than
    // sent blank.
    if (!StringUtils.isEmpty(userLoginGuid)) {
      addHeader(REQUEST_HEADER_LOGIN_SCOPE, userLoginGuid);
    }
    if (!StringUtils.isEmpty(userSessionGuid)) {
      addHeader(REQUEST_HEADER_APP_SESSION_SCOPE, userSessionGuid);
    }
  }

  /**
   * Adds Akamai headers to the request headers
   *
   * @param endpoint gateway invoking akamai headers
   */
  protected void addAkamaiHeaders(MobileGatewayEndpoint endpoint) {
    if (endpoint.isAkamaiHeaderRequired()) {
      addHeader(REQUEST_HEADER_AKAMAI, CYFMonitor.getSensorData());
    }
  }

  /**
   * Adds the Accept-Language header to the request headers
   */
  protected void addAcceptLanguageHeaders() {
    addHeader(REQUEST_HEADER_ACCEPT_LANGUAGE, HEADER_REQUEST_LANGUAGE);
  }

  /**
   * Get an authenticated HttpInvoker given a request to a set of gateways
   *
   * @param taltelinContext the taltelin context
   * @param endpoint the endpoint to call
   * @param pathParams the path parameters
   * @param postBody the post data
   * @param analyticSuite the analytic suite for the request
   * @param taltelinCredentials User Credentials
   * @return An HttpInvoker authenticated and ready to make a request call
   */
  public static HttpInvoker buildHttpInvokerWithCredentials(TaltelinContext taltelinContext,
      MobileGatewayEndpoint endpoint, String[] pathParams, String postBody,
      int analyticSuite, TaltelinCredentials taltelinCredentials)
      throws ApplicationException {

    // A null endpoint yields a null invoker rather than an exception, so callers must check the
    // result.
    if (endpoint == null) {
      return null;
    }

    HttpInvoker invoker;
    // Any method other than "GET" is built as a POST invoker, which also sets the content type
    // header from the endpoint.
    if ("GET".equals(endpoint.getMethod())) {
      invoker = buildGetInvoker(taltelinContext, endpoint, pathParams, analyticSuite);
    } else {
      invoker = buildPostInvoker(taltelinContext, endpoint, pathParams, postBody, analyticSuite);
    }
    invoker.addCommonHeaders(endpoint, taltelinCredentials);
    return invoker;
  }

  /**
   * Get an authenticated HttpInvoker given a request to a set of gateways
   *
   * @param taltelinContext the taltelin context
   * @param endpoint the endpoint to call
   * @param pathParams the path parameters
   * @param postBody the post data
   * @param analyticSuite the analytic suite for the request
   * @return An HttpInvoker authenticated and ready to make a request call
   */
  public static HttpInvoker buildHttpInvoker(TaltelinContext taltelinContext,
      MobileGatewayEndpoint endpoint, String[] pathParams, String postBody,
      int analyticSuite)
      throws ApplicationException {

    TaltelinCredentials taltelinCredentials = null;

    if (endpoint == null) {
      return null;
    }

    // For an authenticated user on a user or OAuth credential endpoint with OAuth enabled,
    // make sure valid OAuth tokens are in place

    if (!(taltelinContext.getComponent(TaltelinUserManagerComponent.class).isAuthenticated()
        && (endpoint.getSecurityRealm(taltelinContext)
        .equals(SECURITY_USER_CREDENTIALS) || endpoint.getSecurityRealm(taltelinContext)
        .equals(SECURITY_OUATH_CREDENTIALS))
        && ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
        BootstrapFeatureWrapper.BootstrapFeature.OAUTH_ENABLED))) {
      // do nothing
    } else if (taltelinContext.getPreferencesManager()
        .getBoolean("OAUTH_LOGIN_PREF")) {
      // If we have logged in previously
      try {
        // Token failures are published as error events and not rethrown, so the invoker is still
        // built and the request goes ahead with whatever credentials exist.
        ensureTokenManagement(endpoint, taltelinContext);
      } catch (final OAuthRefreshTokenException ex) {
        // the tokens could not be refreshed, so get new ones
        getNewToken(taltelinContext, analyticSuite, endpoint, postBody);
      } catch (final ApplicationException ae) {
        Log.e(LOG_TAG, "Unable to ensure tokens are valid", ae);
        HttpResponse response =
            HttpResponse.createApplicationExceptionalResponse(ae.getMessage());
        String errorResponse = response
            .getExceptionalMessage(taltelinContext.getApplicationContext());
        String correlationGUID = response
            .getHeaderValueByHeaderKey(HttpInvoker.REQUEST_HEADER_CORRELATION_ID);
        publishErrorEvent(taltelinContext, analyticSuite, endpoint.toString(), errorResponse,
            correlationGUID);
      } catch (final Exception e) {
        HttpResponse response =
            HttpResponse
                .createSystemExceptionalResponse("Unable to complete request.  Please try again.");
        String errorResponse = response
            .getExceptionalMessage(taltelinContext.getApplicationContext());
        String correlationGUID = response
            .getHeaderValueByHeaderKey(HttpInvoker.REQUEST_HEADER_CORRELATION_ID);
        publishErrorEvent(taltelinContext, analyticSuite, endpoint.toString(), errorResponse,
            correlationGUID);
      }
    } else {
      // We have not logged in previously, so get new tokens
      getNewToken(taltelinContext, analyticSuite, endpoint, postBody);
    }

    // Credentials are looked up only for user or OAuth credential realms that name a credentials
    // type; the OAuth secret realm uses the secret credentials component, and any other realm
    // sends no credential headers.
    if ((endpoint.getSecurityRealm(taltelinContext).equals(SECURITY_USER_CREDENTIALS) || endpoint
        .getSecurityRealm(taltelinContext).equals(SECURITY_OUATH_CREDENTIALS)) &&
        !(StringUtils.isEmpty(endpoint.getCredentialsType(taltelinContext)))) {
      taltelinCredentials = taltelinContext.getComponent(TaltelinUserManagerComponent.class).getCredentials(
          endpoint.getCredentialsType(taltelinContext));
    } else if (endpoint.getSecurityRealm(taltelinContext).equals(SECURITY_OUATH_SECRET)) {
      taltelinCredentials = taltelinContext.getComponent(OAuthSecretCredentials.class);
    }

    return buildHttpInvokerWithCredentials(taltelinContext, endpoint, pathParams, postBody,
        analyticSuite, taltelinCredentials);
  }

  private static void getNewToken(TaltelinContext taltelinContext, int analyticSuite,
      MobileGatewayEndpoint endpoint, String postBody) {
    try {
      getOauthToken(taltelinContext);
    } catch (final ApplicationException ae) {
      Log.e(LOG_TAG, "Unable to get tokens", ae);
      HttpResponse response =
          HttpResponse.createApplicationExceptionalResponse(ae.getMessage());
      String errorResponse = response.getExceptionalMessage(taltelinContext.getApplicationContext());
      String correlationGUID = response
          .getHeaderValueByHeaderKey(HttpInvoker.REQUEST_HEADER_CORRELATION_ID);
      publishErrorEvent(taltelinContext, analyticSuite, endpoint.toString(), errorResponse,
          correlationGUID);
    }
  }

  /**
   * Publishes an error to a registered listener if one is available.
   *
   * @param taltelinContext the TaltelinContext
   * @param analyticsSuite the analytic suite used for the request
   * @param requestUrl the request url
   * @param httpError the error that occurred
   * @param correlationGUID the correlation guid for the request
   */
  public static void publishErrorEvent(TaltelinContext taltelinContext, int analyticsSuite,
      String requestUrl, String httpError, String correlationGUID) {
    // Listeners are notified only when the error handler component is loaded; otherwise the error
    // is dropped quietly.
    if (taltelinContext.getComponentManager().isLoaded(HttpErrorHandlerComponent.class)) {
      List<HttpErrorHandlerComponent> listeners =
          taltelinContext.getComponentManager()
              .getComponentsForInterface(HttpErrorHandlerComponent.class);
      for (HttpErrorHandlerComponent listener : listeners) {
        listener.onHttpInvokerError(taltelinContext, analyticsSuite, requestUrl,
            httpError, correlationGUID);
      }
    }
  }

  /**
   * Replaces instances of {tokens} in the url with their replacements
   *
   * @param url the raw url for the request
   * @param pathParams the parameters for the path
   * @return the transformed url for the request
   */
  public static String urlReplacements(String url, Map<String, String> pathParams) {
    if (pathParams != null) {
      for (String key : pathParams.keySet()) {
        // Entries with a null value are skipped, and a null url is returned unchanged; the
        // contains check avoids running a replace when the token is absent.
        if (pathParams.get(key) != null && url != null && url.contains(key)) {
          // The key and the value are both used as plain text, so a token such as "{id}" or a
          // value holding '$' or '\' is replaced literally.
          url = url.replace(key, pathParams.get(key));
        }
      }
    }
    return url;
  }

  protected void setupCommonHeaders(TaltelinVersion taltelinVersion) {
    addHeader(REQUEST_HEADER_USER_AGENT, buildUserAgent(taltelinVersion));
    addHeader(REQUEST_HEADER_ACCEPT_ENCODING, SUPPORTED_CONTENT_ENCODING);
    addHeader(REQUEST_HEADER_CORRELATION_ID, correlationGUID.toString());
  }

  protected String buildUserAgent(TaltelinVersion taltelinVersion) {
    return new StringBuilder()
        .append(USER_AGENT_PREFIX)
        .append(taltelinVersion.getUserAgentVersion())
        .append(USER_AGENT_ENDING)
        .toString();
  }

  /**
   * Adds a header to the request.
   *
   * @param key the header key
   * @param value the header value
   */
  public void addHeader(String key, String value) {
    requestHeaders.put(key, value);
  }

  /**
   * Makes an HTTP request to the server for the given URL and returns the result with the given
   * body content and request headers.
   *
   * @return an HttpResponse instance with the result of the call
   */
  public HttpResponse invokeIfConnectionExists() {
    try {
      // A missing or disconnected network ends the call here with an exceptional response and a
      // published error event, so no request is sent.
      ensureConnectionAvailable();
    } catch (final ApplicationException ae) {
      Log.e(LOG_TAG, "Unable to ensure a connection is available", ae);
      HttpResponse response =
          HttpResponse.createApplicationExceptionalResponse(ae.getMessage());
      String errorResponse = response.getExceptionalMessage(taltelinContext.getApplicationContext());
      publishErrorEvent(taltelinContext, analyticsSuite, url.toString(), errorResponse,
          correlationGUID.toString());

      return response;
    } catch (final Exception e) {
      HttpResponse response =
          HttpResponse
              .createSystemExceptionalResponse("Unable to complete request.  Please try again.");
      String errorResponse = response.getExceptionalMessage(taltelinContext.getApplicationContext());
      publishErrorEvent(taltelinContext, analyticsSuite, url.toString(), errorResponse,
          correlationGUID.toString());

      return response;
    }
    return invoke();
  }

  private static void ensureTokenManagement(MobileGatewayEndpoint endpoint, TaltelinContext taltelinContext) throws ApplicationException, OAuthRefreshTokenException {
    // If we need an access token, get it refreshed
    if (endpoint.getSecurityRealm(taltelinContext).equals(SECURITY_OUATH_CREDENTIALS)) {
      final boolean tokenValidated = getOauthTokenManagerInstance().validateOrRefreshTokens();
      if (!tokenValidated) {
        Log.d(LOG_TAG, "Couldn't refresh the user's oAuth Token");
        throw new ApplicationException("Unable to verify oAuthToken");
      }
    }
  }

  private static void getOauthToken (TaltelinContext taltelinContext) throws ApplicationException {
    final BasicAuthCredentials taltelinCredentials =
        (BasicAuthCredentials) taltelinContext.getComponent(TaltelinUserManagerComponent.class)
            .getCredentials("BASIC_AUTH_TYPE");
    // Without basic auth credentials no token is requested, nothing is thrown and the login
    // preference stays as it was.
    if (taltelinCredentials != null) {
      final boolean tokenValidated = getOauthTokenManagerInstance().getOauthToken(taltelinCredentials);
      if (!tokenValidated) {
        throw new ApplicationException("Unable to get OAuth Token");
      } else {
        taltelinContext.getPreferencesManager().setBoolean("OAUTH_LOGIN_PREF", true);
      }
    }
  }

  HttpResponse invoke() {

    try {
      String methodName = endpoint.getClass().getSimpleName();
      Log.v(LOG_TAG, "Starting " + methodName);
      Log.v(LOG_TAG, dumpHeaders());
      Log.v(LOG_TAG, "Invoking " + url.toString());

      final long startTime = System.currentTimeMillis();

      ClientRequestExecutor reqExecutor =
          ClientRequestExecutorUtil.getClientRequestExecutor(taltelinContext);

      // The body is logged in full when present, since the request payload is written to the
      // verbose log as is.
      if (body == null || body.length() == 0) {
        Log.v(LOG_TAG, "invoke body is null or zero length");
      } else {
        Log.v(LOG_TAG, "invoke body <" + body + ">");
      }

      RawHttpResponse rawResponse =
          reqExecutor.execute(url, body, requestHeaders, endpoint);

      final long elapsedTime = System.currentTimeMillis() - startTime;

      Log.v(LOG_TAG, "Completed " + methodName + " in " + elapsedTime + "ms");
      Log.v(LOG_TAG, String.format("Response status: %d - %s",
          rawResponse.status.statusCode, rawResponse.status.statusMessage));

      HttpResponse response =
          createResponse(url.toString(), rawResponse.headerFields, rawResponse.inputStream,
              rawResponse.status);

      Log.v(LOG_TAG, response.dumpHeaders());
      if (response.response != null && ConfigurationClient
          .isFeatureToggleEnabled(taltelinContext,
              FeatureSet.FeatureToggle.FEATURE_TOGGLE_ENABLE_LOGGING)) {
        // When logging is enabled the response stream is read fully into memory for logging and
        // then replaced with a ByteArrayInputStream over the same bytes, so callers can still read
        // the whole body.
        byte[] bytes = StreamReader.toByteArray(response.response);
        logResponse(response, bytes);
        response.response = new ByteArrayInputStream(bytes);
      }

      return response;
    } catch (final SSLException sex) {
      Log.e(LOG_TAG, "Error while invoking SSL HTTP request", sex);
      // publish this error event
      publishErrorEvent(taltelinContext, analyticsSuite, url.toString(),
          "Error while invoking SSL HTTP request: " + sex.getMessage(), correlationGUID.toString());
      return HttpResponse.createSystemExceptionalResponse(sex.getMessage());
    } catch (final IOException e) {
      Log.e(LOG_TAG, "Error while invoking HTTP request", e);
      // publish this error event
      publishErrorEvent(taltelinContext, analyticsSuite, url.toString(),
          "Error while invoking HTTP request: " + e.getMessage(), correlationGUID.toString());
      return HttpResponse.createSystemExceptionalResponse(e.getMessage());

    } catch (final Exception exp) {
      Log.e(LOG_TAG, "Internal error while invoking HTTP request, likely caused when going " +
          "through a proxy", exp);
      publishErrorEvent(taltelinContext, analyticsSuite, url.toString(),
          "Internal error while invoking HTTP request, likely caused when going "
              + "through a proxy" + exp.getMessage(), correlationGUID.toString());
      return HttpResponse
          .createSystemExceptionalResponse("Unable to complete request.  Please try again.");
    }
  }

  protected void logResponse(HttpResponse response, byte[] bytes) {
    String contentType = null;
    if (response != null && response.headerValues != null
        && response.headerValues.get(HttpInvoker.REQUEST_HEADER_CONTENT_TYPE) != null) {
      // Only the first value of the Content-Type header is used, looked up by its exact key.
      contentType = response.headerValues.get(HttpInvoker.REQUEST_HEADER_CONTENT_TYPE).get(0);
    }

    // JSON bodies of MAX_LOG_BYTES or more are reported by size only; for example a 5000 byte JSON
    // body logs the size message here and then the "received 5000 bytes" line in the else branch
    // below.
    if (contentType != null && bytes.length >= HttpInvoker.MAX_LOG_BYTES && contentType
        .contains(HttpInvoker.JSON_CONTENT_TYPE)) {
      Log.v(LOG_TAG,
          String.format("received %d bytes too long to be logged", new String(bytes).length()));
    }

    // Only JSON bodies under MAX_LOG_BYTES are logged in full; non-JSON bodies, or bodies with no
    // Content-Type header, are logged by size alone.
    if (contentType != null && bytes.length < HttpInvoker.MAX_LOG_BYTES && contentType
        .contains(HttpInvoker.JSON_CONTENT_TYPE)) {
      Log.v(LOG_TAG, new String(bytes));
    } else {
      Log.v(LOG_TAG,
          String.format("received %d bytes", (bytes == null ? 0 : bytes.length)));
    }
  }

  /**
   * Throws an ApplicationException if the network connectivity status is not found or unacceptable.
   * This typically means no network connectivity.
   *
   * @throws ApplicationException on network error
   */
  protected void ensureConnectionAvailable() throws ApplicationException {
    final ConnectivityManager cm = (ConnectivityManager) taltelinContext.getApplicationContext()
        .getSystemService(Context.CONNECTIVITY_SERVICE);

    // A null NetworkInfo means there is no active network at all; a network that is present must
    // also be both available and connected to pass.
    final NetworkInfo ni = cm.getActiveNetworkInfo();
    if (ni == null) {
      throw new ApplicationException("Could not find an active network connection.");
    } else if (!ni.isAvailable() || !ni.isConnected()) {
      throw new ApplicationException(
          "A network connection is not available or connected. Please try again later.");
    }
  }

  /**
   * Create an HttpResponse based on the response status code and return an HttpResponse
   *
   * @return an appropriate HttpResponse
   */
  protected HttpResponse createResponse(String url,
      Map<String, List<String>> headerFields, InputStream stream, HttpStatus status) {
    // The endpoint decides which statuses count as success, so a status such as 304 may be a
    // success for one endpoint and an error for another.
    if (endpoint.isSuccessStatus(status.statusCode)) {
      return HttpResponse.createSuccessResponse(stream, headerFields, status.statusCode);
    }

    Log.e(LOG_TAG,
        String.format("Unexpected response for %s: %d - %s",
            endpoint.getClass().getSimpleName(),
            status.statusCode, status.statusMessage));

    return handleExceptionalResponse(url, status.statusCode, status.statusMessage, headerFields,
        stream);
  }

  protected HttpResponse handleExceptionalResponse(String requestUrl, int statusCode,
      String statusMessage, Map<String, List<String>> headerFields, InputStream inputStream) {

    // Any 403 reaches this branch, because the account-locked and account-reset constants are both
    // 403; only a log line is written and the response flow continues unchanged.
    if (statusCode == STATUS_CODE_ACCOUNT_LOCKED) {
      Log.e("AUTH_TOKENS_EXPIRED",
          "***** Auth token for " + requestUrl + " was rejected. Update your tokens. *****");
    }

    // Only requests that sent an app authorization token get the detailed handling with error
    // events, header messages and app error codes; all others get a plain system response carrying
    // the status and stream.
    return applicationRequest ?
        handleApplicationExceptionalResponse(requestUrl, statusCode, statusMessage, headerFields,
            inputStream)
        : HttpResponse.createSystemExceptionalResponse(statusCode, inputStream);
  }

  protected HttpResponse handleApplicationExceptionalResponse(String requestUrl, int statusCode,
      String statusMessage, Map<String, List<String>> headerFields, InputStream inputStream) {

    // The status message is always published; when an X-ErrorReason header is present a second
    // event is published with its first value, so one failure can yield two events.
    publishErrorEvent(taltelinContext, analyticsSuite, requestUrl, statusMessage,
        correlationGUID.toString());

    String errorMessage = null;

    List<String> errorMessages = headerFields.get(RESPONSE_HEADER_ERROR_MESSAGE);

    if ((errorMessages != null) && !errorMessages.isEmpty()) {

      errorMessage = errorMessages.get(0);
      publishErrorEvent(taltelinContext, analyticsSuite, requestUrl, errorMessage,
          correlationGUID.toString());
    }

    // A 401 may carry an app error code for an expired password or a locked account
    if (statusCode == STATUS_CODE_UNAUTHORIZED) {
      String appErrorCode = null;

      try {
        // The body is read here to find an app error code, and the stream is then replaced with
        // one over the same bytes so a response built later can still read the body.
        byte[] bodyBytes = StreamReader.toByteArray(inputStream);
        appErrorCode = new String(bodyBytes);
        inputStream.close();
        inputStream = new ByteArrayInputStream(bodyBytes);
      } catch (Exception e) {
        e.printStackTrace();
      }

      // If reading failed, appErrorCode stays null and is handed to the parser; only a non-null
      // parse result is checked below.
      ErrorResponse returnErrorCode = JsonHelper.parse(appErrorCode, ErrorResponse.class);

      // For an expired password the account is reset and the user is notified by broadcast
      if (returnErrorCode != null && returnErrorCode.getAppErrorCode()
          .contains(APP_ERROR_CODE_PASSWORD_EXPIRED)) {

        LocalBroadcastManager.getInstance(taltelinContext.getApplicationContext())
            .sendBroadcast(AccountResetUtil.getIntent(APP_ERROR_CODE_PASSWORD_EXPIRED));

        try {
          inputStream.close();
        } catch (IOException ioe) {
          ioe.printStackTrace();
        }

        // The reset response is built without the input stream, which is why the stream is closed
        // just above; the locked branch below passes the stream on instead.
        return HttpResponse.createApplicationExceptionalResponse(STATUS_CODE_ACCOUNT_RESET,
            "This account has been reset",
            headerFields);

      } else if (returnErrorCode != null && returnErrorCode.getAppErrorCode()
          .contains(APP_ERROR_CODE_ACCOUNT_LOCKED)) {
        return HttpResponse.createApplicationExceptionalResponse(STATUS_CODE_ACCOUNT_LOCKED,
            errorMessage,
            headerFields, inputStream);
      }
    }

    if (statusCode == HttpInvoker.STATUS_CODE_DECOMMISIONED) {

      // A 406 is turned into the fixed unsupported-version message only when the X-ErrorReason
      // header contains the RESPONSE_EOL_VALUE marker; any other 406 falls through to the generic
      // handling.
      if ((errorMessage != null) && errorMessage.contains(RESPONSE_EOL_VALUE)) {
        errorMessage = "This version of the application is no longer supported and should "
            + "be updated.";
        return HttpResponse.createApplicationExceptionalResponse(statusCode, errorMessage,
            headerFields);
      }
    }

    // With no usable X-ErrorReason header the response is a system error carrying the status and
    // stream; otherwise the header text becomes the application error message.
    if (StringUtils.isBlank(errorMessage)) {
      return HttpResponse.createSystemExceptionalResponse(statusCode, inputStream);
    }

    return HttpResponse.createApplicationExceptionalResponse(statusCode, errorMessage,
        headerFields, inputStream);
  }

  protected String dumpHeaders() {
    StringBuilder sb = new StringBuilder();
    sb.append("Headers: ");
    if (requestHeaders != null) {
      for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
        sb.append(entry.getKey() + "=" + entry.getValue() + ", ");
      }
    }
    // With no headers the builder holds "Headers: " and the last two characters are dropped,
    // giving "Headers"; with headers the trailing ", " after the last entry is removed.
    return sb.toString().substring(0, sb.length() - 2);
  }

  protected boolean isApplicationRequest() {
    return applicationRequest;
  }


  /**
   * Marker in the error header for an app version that is no longer supported
   */
  protected static final String RESPONSE_EOL_VALUE = "X-EOL";
}
