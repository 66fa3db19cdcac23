package com.taltelin.mobile.shoppinglist.service.ws;

import com.taltelin.mobile.http.Call;
import com.taltelin.mobile.shoppinglist.domain.ShoppingList;
import com.taltelin.mobile.shoppinglist.service.json.ShoppingListItemsModification;
import com.taltelin.mobile.util.app.DetailErrorResponse;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Public API for downloading web data
 */
public interface ShoppingListApi {

    /**
     * Retrieve all Shopping Lists
     *
     * @param banner banner
     * @return the call object
     */
    @POST("/mobileshoppinglist/api/v1/{banner}/lists/initialize")
    @Headers("X-ApplicationAuthorizationToken: ShoppingList")
    Call<ResponseBody, DetailErrorResponse> getAllLists(@Path("banner") String banner);

    /**
     * Sync Shopping List items
     *
     * @param formatJsonData the modifications to make though the sync process
     * @param banner         the banner
     * @param listId         the listId we are syncing items for
     * @return the response object
     */
    @POST("/mobileshoppinglist/api/v1/{banner}/lists/{listId}/synchronize-items")
    @Headers("X-ApplicationAuthorizationToken: ShoppingList")
    Call<ResponseBody, DetailErrorResponse> syncListItems(
            @Body ShoppingListItemsModification formatJsonData,
            @Path("banner") String banner, @Path("listId") String listId);

    /**
     * Delete A Shopping List
     *
     * @param listId the shopping list id to delete
     * @param banner the banner
     * @return the resulting call
     */
    @POST("/mobileshoppinglist/api/v1/{banner}/lists/{listId}/delete")
    @Headers("X-ApplicationAuthorizationToken: ShoppingList")
    Call<Void, DetailErrorResponse> deleteListItems(@Path("banner") String banner, @Path("listId") String listId);

    /**
     * Update An Existing Shopping List
     *
     * @param shoppingListWrapper the wrapper with the new shopping list info
     * @param banner the banner
     * @param listId the listid to update
     * @return the resulting call
     */
    @POST("/mobileshoppinglist/api/v1/{banner}/lists/{listId}")
    @Headers("X-ApplicationAuthorizationToken: ShoppingList")
    Call<Void, DetailErrorResponse> updateListItems(@Body ShoppinglistWebServiceAdapter.ShoppingListWrapper shoppingListWrapper,
                                        @Path("banner") String banner, @Path("listId") String listId);

    /**
     * Creates a list and returns the ShoppingList it created
     *
     * @param shoppingListWrapper the wrapper class that contains the listName
     * @param banner the banner
     * @return the shopping list that was saved
     */
    @POST("/mobileshoppinglist/api/v1/{banner}/lists")
    @Headers("X-ApplicationAuthorizationToken: ShoppingList")
    Call<ShoppingList, DetailErrorResponse> createList(
            @Body ShoppinglistWebServiceAdapter.ShoppingListWrapper shoppingListWrapper,
            @Path("banner") String banner);
}
