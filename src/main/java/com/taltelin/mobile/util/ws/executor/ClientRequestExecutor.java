package com.taltelin.mobile.util.ws.executor;

import com.taltelin.mobile.util.ws.RawHttpResponse;
import com.taltelin.mobile.util.ws.endpoint.MobileGatewayEndpoint;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

/**
 * 
 *         Provides a client request executor that returns an input stream
 *         result based upon a provided mobile gateway endpoint.
 * 
 */
public interface ClientRequestExecutor {

	/**
	 * Executes a call to a web service based upon the provided request URL,
	 * <code>body</code>, <code>headers</code>, and
	 * <code>mobileGatewayEndpoint</code>, and returns a raw HTTP response
	 * result.
	 * 
	 * @param requestUrl
	 *            The URL of the web service request.
	 * 
	 * @param body
	 * 			   The body of the web service request.
	 * 
	 * @param headers
	 * 			   The headers involved in the web service request.
	 * 
	 * @param mobileGatewayEndpoint
	 * 			   The {@link MobileGatewayEndpoint} that allows the consumer
	 * 			   to specify which endpoint should be currently used for their 
	 * 			   service call. 
	 *            
	 * @return A result object containing the requested web service's input stream.
	 */
	RawHttpResponse execute(URL requestUrl, String body, 
		Map<String, String> headers, MobileGatewayEndpoint mobileGatewayEndpoint) throws IOException;
	
}
