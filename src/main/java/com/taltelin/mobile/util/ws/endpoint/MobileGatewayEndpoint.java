package com.taltelin.mobile.util.ws.endpoint;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.app.ApplicationException;

import java.net.URL;

/**
 * The interface which each endpoint should implement. Allows all the data to make the call to be
 * self contained.
 */
public interface MobileGatewayEndpoint {

    /**
     * Returns a {@link URL} that should be used to connect to the endpoint.
     *
     * @param urlVariables The variables that are to be passed into the API. If there are any variables
     *                    that should be passed into the structure of the URL itself, they can be
     *                    passed in here
     * @return The URL that should be used to connect to the endpoint, will never be {@code null}
     * @throws ApplicationException If there is a problem constructing the URL
     */
    URL getURL(TaltelinContext taltelinContext, String... urlVariables) throws ApplicationException;

    /**
     * Returns the path structure that will be used to connect to the URL.
     *
     * @param urlVariables Any variables that should be replaced in the path
     * @return The path structure that should be used to connect to the endpoint, will never
     *        be {@code null}
     */
    String getPath(String... urlVariables);

    /**
     * Returns a {@link String} representing the REST call method that should be used to execute the
     * web service.
     *
     * @return A valid {@link String} representing one of the RFC2616 REST methods
     */
    String getMethod();

    /**
     * Returns a {@link String} representing the vendor MIME type that is used to inform the server
     * what type of data we would like to receive back.
     *
     * @return A MIME type supported by the server that represents the data format we would like to
     *         receive.
     */
    String getAcceptType();

    /**
     * Returns a {@link String} representing the vendor MIME type that is used to inform the server
     * what type of data we are sending it. Ex: {@code application/json}
     *
     * @return A MIME type supported by the server that represents the data format we are sending
     */
    String getContentType();

    /**
     * Returns the timeout for this method.
     *
     * @return The timeout for this method.
     */
    int getTimeout();

    /**
     * Specifies if the Akamai header is required for this endpoint.
     *
     * @return {@code true} if the Akamai header is needed, {@code false} otherwise
     */
    boolean isAkamaiHeaderRequired();

    /**
     * Checks if the HTTP response code is considered a success response.
     *
     * @return {@code true} if the status is a success status for this endpoint, {@code false} otherwise
     */
    boolean isSuccessStatus(int status);

    /**
     * Determines if this endpoint should transmit the banner header.
     *
     * @return True if the banner header should be sent, false otherwise.
     */
    boolean shouldSendBannerHeader();

    /**
     * Get the name of the 'token the key' field. This is used to populate the header so the web
     * service gateway knows which token to use when talking to the individual web services.
     *
     * @return The token key.
     */
    String getTokenKey();

    /**
     * Gets the security realm that the endpoint requires
     * @param taltelinContext
     *
     * @return The security realm as a {@link String}.
     */
    String getSecurityRealm(TaltelinContext taltelinContext);

    /**
     * Gets the type of credentials that should be used for the endpoint.
     * @param taltelinContext
     *
     * @return The type of credentials that the endpoint needs.
     */
    String getCredentialsType(TaltelinContext taltelinContext);

}
