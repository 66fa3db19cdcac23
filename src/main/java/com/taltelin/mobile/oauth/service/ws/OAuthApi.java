/*
 * Declares a Retrofit interface with two POST requests to the same token path. Each request sends
 * the same fixed headers and returns a Call parameterized by the OAuth token and error response
 * types.
 */
package com.taltelin.mobile.oauth.service.ws;

import com.taltelin.mobile.http.Call;
import com.taltelin.mobile.oauth.domain.OAuthErrorResponse;
import com.taltelin.mobile.oauth.domain.OAuthTokenResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OAuthApi {
	/**
	 * Form-encoded: pid goes into the URL query string, while grant type, username, password and
	 * banner become fields of the request body.
	 */
	@FormUrlEncoded
	@Headers({ "Content-Type: application/x-www-form-urlencoded",
			"Accept: application/json",
			"Authorization: GetOAuthTokenRequest",
			"X-ApplicationAuthorizationToken: OAuth",
			"AkamaiBotmanHeaderRequired: true" })
	@POST("/v1/connect/oauth2/token")
	Call<OAuthTokenResponse, OAuthErrorResponse> getOAuthTokens(
			@Query("pid") String pid,
			@Field("grant_type") String grantType,
			@Field("username") String username,
			@Field("password") String password,
			@Field("banner") String banner);

	/**
	 * The body arrives as a prebuilt RequestBody, so the caller encodes it; only the headers are
	 * fixed here.
	 */
	@Headers({ "Content-Type:application/x-www-form-urlencoded",
			"Accept: application/json",
			"Authorization: GetOAuthTokenRequest",
			"X-ApplicationAuthorizationToken: OAuth",
			"AkamaiBotmanHeaderRequired: true" })
	@POST("/v1/connect/oauth2/token")
	Call<OAuthTokenResponse, OAuthErrorResponse> refreshOAuthTokens(@Body RequestBody body);

}
