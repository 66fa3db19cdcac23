package com.taltelin.mobile.shoppinglist.service.ws;

import android.support.annotation.VisibleForTesting;

import com.taltelin.mobile.analytics.events.shoppinglist.listoflists.ListOfShoppingListsEvents;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.shoppinglist.R;
import com.taltelin.mobile.shoppinglist.domain.ShoppingList;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListSync;
import com.taltelin.mobile.shoppinglist.service.json.AllShoppingListsJsonParser;
import com.taltelin.mobile.shoppinglist.service.json.ShoppingListItemsModification;
import com.taltelin.mobile.shoppinglist.service.json.ShoppingListJsonEncoder;
import com.taltelin.mobile.shoppinglist.service.json.ShoppingListSyncJsonParser;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.DetailErrorResponse;
import com.taltelin.mobile.util.app.UnauthorizedException;
import com.taltelin.mobile.util.app.ValidIdButNotConfirmedException;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.util.ws.ExceptionHandlerUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * This class is responsible for generating requests appropriate for the Service
 * Web services, and decoding a list of results and populating
 * ShoppingList Objects accordingly.
 *
 *
 */
public class ShoppinglistWebServiceAdapter {

	/** Logger tag */
	private static final String LOG_TAG = "ShoppinglistWebServiceAdapter";

	/** The taltelin context */
	private TaltelinContext taltelinContext;

	/** Retrofit api for the shopping list service */
	private ShoppingListApi shoppingListApi;

	/**
	 * Initialize the Services Web service adapter
	 *
	 * @param taltelinContext The taltelin context
	 * @param shoppingListApi shopping list api
	 */
	@Inject
	public ShoppinglistWebServiceAdapter(final TaltelinContext taltelinContext, final ShoppingListApi shoppingListApi) {
		// The stored context is used by every method except getShoppingLists, which reads the
		// context passed to it instead.
		this.taltelinContext = taltelinContext;
		this.shoppingListApi = shoppingListApi;
	}

	/**
	 * Retrieves all the shopping lists and their contents for a given TaltelinUserSession
	 *
	 * @param taltelinContext The taltelin context
	 * @return A List of ShoppingList objects containing the retrieved lists
	 */
	public List<ShoppingList> getShoppingLists(final TaltelinContext taltelinContext)
	          throws ApplicationException, UnauthorizedException {

		// The stream is handed to the parser unconsumed; the parser owns reading it.
		InputStream result = getAllShoppingLists(taltelinContext);
		return AllShoppingListsJsonParser.parseJsonInputStream(result);
	}

	/**
	 * Syncs the shopping list items according to the instructions in the modifications object.
	 *
	 * @param taltelinUserSessionId The userSessionId
	 * @param shoppingListId The shopping list id to sync
	 * @param modifications The modifications to make though the sync process
	 * @return the updated shopping list
	 */
	public ShoppingListSync syncShoppingListItems(final long taltelinUserSessionId,
            final  String shoppingListId, final List<ShoppingListItem> modifications)
		    throws ApplicationException, UnauthorizedException {

		// The item list is encoded into the request body before any network call, so encoding
		// problems surface before the request.
		final InputStream result =
			callSyncShoppingListItems(shoppingListId, ShoppingListJsonEncoder.formatJsonData(modifications));

		// The session id and list id are passed through so the parsed sync result is tied to the
		// same list that was sent.
		return ShoppingListSyncJsonParser.parseJsonInputStream(result, taltelinUserSessionId, shoppingListId);
	}

	/**
	 * Get all shopping lists.
	 *
	 * @param taltelinContext The taltelin context
	 * @return An InputStream containing the JSON response from the Services
	 *         http request.
	 */
	private InputStream getAllShoppingLists(final TaltelinContext taltelinContext)
			throws ApplicationException, UnauthorizedException {

		// Resolved before the try block so the same fallback message is available in both the
		// status checks and the IOException handler.
		final String error = taltelinContext.getApplicationContext().getString(R.string.http_response_error);

		final String banner = taltelinContext.getBanner().getBannerKey();

		try {
			// execute() runs synchronously, so this method must not be called on the main thread.
			final com.taltelin.mobile.http.Response<ResponseBody, DetailErrorResponse> response = shoppingListApi.getAllLists(banner).execute();

			// A 401 is checked first; unlike the other calls, this one never reports an
			// unconfirmed account, so every 401 becomes UnauthorizedException.
			if (response.code() == 401) {
			    throw new UnauthorizedException(errorResponseMessage(taltelinContext));
			} else if (!response.isSuccessful()) {
				// Prefer the server's detail message, falling back to the generic error text when
				// no error body was parsed.
				final DetailErrorResponse errorResponse = response.error();

				if (errorResponse != null) {
					throw new ApplicationException(errorResponse.getDetailMessage(error));
				}

				throw new ApplicationException(error);
			}

			// The body stream is returned open; the caller's parser is responsible for draining
			// and closing it.
			return response.body().byteStream();
		} catch (IOException e) {
			// Network and I/O failures are rethrown as ApplicationException carrying both the
			// exception text and the generic message.
			throw new ApplicationException(e.getMessage(), error);
		}
	}

	/**
	 * Calls the list syncing service with the given shopping list id and json data
	 *
	 * @param shoppingListId the shopping list id being synced
	 * @param formatJsonData the json Data used to sync list
	 * @return The resulting list of items in the list
	 * @throws UnauthorizedException When an unauthorized Response is returned
	 */
	private InputStream callSyncShoppingListItems(final String shoppingListId, final ShoppingListItemsModification formatJsonData)
			throws ApplicationException, UnauthorizedException {

		final String error = taltelinContext.getApplicationContext().getString(R.string.http_response_error);

		final String banner = taltelinContext.getBanner().getBannerKey();

		try {
			final com.taltelin.mobile.http.Response<ResponseBody, DetailErrorResponse> response =
				shoppingListApi.syncListItems(formatJsonData, banner, shoppingListId).execute();
			// A 401 that reports an unconfirmed account skips the plain unauthorized branch so the
			// unconfirmed-account branch below handles it.
			if (response.code() == 401 && !ExceptionHandlerUtil.responseIsUnconfirmedAccount(response)) {
				throw new UnauthorizedException(errorResponseMessage(taltelinContext));
			} else if (ExceptionHandlerUtil.responseIsUnconfirmedAccount(response)) {
				Log.v(LOG_TAG, "callSyncShoppingListItems received 401: throwing ValidIdButNotConfirmedException");
				throw new ValidIdButNotConfirmedException();
			} else if (!response.isSuccessful()) {
				final DetailErrorResponse errorResponse = response.error();

				if (errorResponse != null) {
					throw new ApplicationException(errorResponse.getDetailMessage(error));
				}

				throw new ApplicationException(error);
			}

			// Returned unread so the sync parser can stream the response.
			return response.body().byteStream();
		} catch (IOException e) {
			throw new ApplicationException(e.getMessage(), error);
		}
	}

	/**
	 * Deletes the shoppinglist with the given listid
	 *
	 * @param listId the listid to delete
	 * @param listNamePosition the sort position of the list name
	 * @throws ApplicationException general error
	 * @throws UnauthorizedException unauthorized error
	 */
	public void deleteShoppingList(final String listId, final int listNamePosition)
			throws ApplicationException, UnauthorizedException {

		final String error = taltelinContext.getApplicationContext().getString(R.string.http_response_error);

		final String banner = taltelinContext.getBanner().getBannerKey();

		try {
			final com.taltelin.mobile.http.Response<Void, DetailErrorResponse> response =
				shoppingListApi.deleteListItems(banner, listId).execute();
			// The status checks are ordered: plain unauthorized first, then unconfirmed account, then
			// any other non-success status.
			if (response.code() == 401 && !ExceptionHandlerUtil.responseIsUnconfirmedAccount(response)) {
				throw new UnauthorizedException(errorResponseMessage(taltelinContext));
			} else if (ExceptionHandlerUtil.responseIsUnconfirmedAccount(response)) {
				Log.v(LOG_TAG, "deleteShoppingList received 401: throwing ValidIdButNotConfirmedException");
				throw new ValidIdButNotConfirmedException();
			} else if (!response.isSuccessful()) {
				final DetailErrorResponse errorResponse = response.error();

				if (errorResponse != null) {
					throw new ApplicationException(errorResponse.getDetailMessage(error));
				}

				throw new ApplicationException(error);
			}

			// The delete analytics event is posted only after a successful response; any failure
			// above throws before reaching it.
			new ListOfShoppingListsEvents
				.AfterSuccessfulDeleteListEvent(taltelinContext, listNamePosition, true).post();

		} catch (IOException e) {
			throw new ApplicationException(e.getMessage(), error);
		}
	}

    /**
     * Updates the name of a shopping list.
     * @param listId the listid to change the name for
     * @param listName the new list name
     * @throws ApplicationException general error
     * @throws UnauthorizedException unauthorized error
     */
	public void updateShoppingList(final String listId, final String listName) throws ApplicationException,
	          UnauthorizedException {

		final String error = taltelinContext.getApplicationContext().getString(R.string.http_response_error);

		final String banner = taltelinContext.getBanner().getBannerKey();

		// The new name is wrapped so the JSON body carries it under the ListName field the service
		// expects.
		final ShoppingListWrapper shoppingListWrapper = new ShoppingListWrapper(listName);
		try {
			final com.taltelin.mobile.http.Response<Void, DetailErrorResponse> response =
				shoppingListApi.updateListItems(shoppingListWrapper, banner, listId).execute();

			// A success response has no body (Void), so nothing is returned; completing without an
			// exception means the rename succeeded.
			if (response.code() == 401 && !ExceptionHandlerUtil.responseIsUnconfirmedAccount(response)) {
				throw new UnauthorizedException(errorResponseMessage(taltelinContext));
			} else if (ExceptionHandlerUtil.responseIsUnconfirmedAccount(response)) {
				Log.v(LOG_TAG, "deleteShoppingList received 401: throwing ValidIdButNotConfirmedException");
				throw new ValidIdButNotConfirmedException();
			} else if (!response.isSuccessful()) {
				DetailErrorResponse errorResponse = response.error();

				if (errorResponse != null) {
					throw new ApplicationException(errorResponse.getDetailMessage(error));
				}

				throw new ApplicationException(error);
			}

		} catch (IOException e) {
			throw new ApplicationException(e.getMessage(), error);
		}
	}

	/**
	 * Creates a shopping list with the given lis name
	 *
	 * @param listName the new list name
	 * @param listNamePosition the position in the list of list names
	 * @return the shopping list that was saved
	 *
	 * @throws ApplicationException general error
	 * @throws UnauthorizedException unauthorized error
	 */
	public ShoppingList createShoppingList(final String listName, final int listNamePosition, final boolean fromDialog)
		     throws ApplicationException, UnauthorizedException  {

		final String error = taltelinContext.getApplicationContext().getString(R.string.http_response_error);

		final String banner = taltelinContext.getBanner().getBannerKey();

		// The name is sent in the same wrapper shape used by updates.
		final ShoppingListWrapper shoppingListWrapper = new ShoppingListWrapper(listName);
		try {

			final com.taltelin.mobile.http.Response<ShoppingList, DetailErrorResponse> response =
				shoppingListApi.createList(shoppingListWrapper, banner).execute();

			if (response.code() == 401 && !ExceptionHandlerUtil.responseIsUnconfirmedAccount(response)) {
				throw new UnauthorizedException(errorResponseMessage(taltelinContext));
			} else if (ExceptionHandlerUtil.responseIsUnconfirmedAccount(response)) {
				Log.v(LOG_TAG, "deleteShoppingList received 401: throwing ValidIdButNotConfirmedException");
				throw new ValidIdButNotConfirmedException();
			} else if (!response.isSuccessful()) {
				final DetailErrorResponse errorResponse = response.error();

				if (errorResponse != null) {
					throw new ApplicationException(errorResponse.getDetailMessage(error));
				}

				throw new ApplicationException(error);
			}

      // The add-list analytics event fires only after a successful response and before the body is
      // returned.
      new ListOfShoppingListsEvents
          .AfterSuccessfulAddListEvent(taltelinContext, true, "create new list", fromDialog)
          .post();

			// This may be null if the server returned success without a parsable body; callers
			// receive it as-is.
			return response.body();

		} catch (IOException e) {
			throw new ApplicationException(e.getMessage(), error);
		}
	}

	/**
	 * Always returns the generic http_response_error text, so UnauthorizedException carries no
	 * server detail.
	 */
	private static String errorResponseMessage(TaltelinContext taltelinContext) {
		return taltelinContext.getApplicationContext().getString(R.string.http_response_error);
	}

	/**
	 * this wrapper is used to match the retrofit expected schema for
	 * posting a single item.
	 *
	 */
    @VisibleForTesting
	public static class ShoppingListWrapper {
		/**
		 * The capitalised field name is what gets serialised, so renaming it changes the request
		 * JSON.
		 */
		final String ListName;

		/**
		 * Package-private so only this package builds wrappers; tests use the public class via
		 * VisibleForTesting.
		 */
		ShoppingListWrapper(final String listName) {
			ListName = listName;
		}
	}
}
