package com.taltelin.mobile.rewards.ws;

import com.taltelin.mobile.mobileserviceselector.client.dto.AuthToken;
import com.taltelin.mobile.util.ws.endpoint.DefaultMobileGatewayEndpoint;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Describes a collection of rewards endpoints used to communicate with the
 * server.
 */
public class RewardsEndpoints {

	/**
	 * Every rewards webview endpoint authenticates with the REWARDS token and expects an HTML
	 * response.
	 */
	private static abstract class BaseRewardsWebviewEndpoint extends DefaultMobileGatewayEndpoint {

		@Override
		public String getTokenKey() {
			return AuthToken.REWARDS.key();
		}
		
		@Override
		public String getAcceptType() {
			return "text/html";
		}
	}
	
	/**
	 * Describes more specific members of the endpoint.Provides a generic shared
	 * URL for endpoint.
	 */
	public static class DynamicRewardsWebviewEndpoint extends BaseRewardsWebviewEndpoint {

		/**
		 * The authority path.
		 */
		private String path;

		/**
		 * Creates an instance of the endpoint using the provided path or URL.
		 * @param path
		 *        path, or full URL whose path and query are used.
		 * @throws MalformedURLException
		 *         if path is not a well-formed URL.
		 */
		public DynamicRewardsWebviewEndpoint(String path) throws MalformedURLException {
			super();
			if (path != null && path.startsWith("http")) {
				URL u =  new URL(path);
				path = u.getPath() + (u.getQuery() != null ? "?" + u.getQuery() : "") ;
			}
			this.path = path;
		}

		@Override
		protected String path() {
			return this.path;
		}

		@Override
		public String getMethod() {
			return "GET";
		}
	}
}
