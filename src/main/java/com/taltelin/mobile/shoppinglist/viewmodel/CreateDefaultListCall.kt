/*
 * Starts creating the default list through the view model's interactor; the result is handled by a
 * callback, not returned.
 */
package com.taltelin.mobile.shoppinglist.viewmodel

// Posts a loading status, then asks the interactor to create the default list with the given name.
class CreateDefaultListCall(
    private val viewModel: CreateNewShoppingListViewModel,
    private val listName: String
) {
    suspend operator fun invoke() {
        viewModel.mutableStatus.postValue(0)
        // The callback is handed this call object, and the outcome is reported there.
        viewModel.shoppingListInteractor.createDefaultShoppingList(listName, CreateDefaultListResultCallback(this))
    }
}
