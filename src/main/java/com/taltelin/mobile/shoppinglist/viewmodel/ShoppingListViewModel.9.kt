/*
 * Backs the shopping list screen by creating a default list when only a blank placeholder exists,
 * switching between the store map and list tabs, and tracking which fragment is shown. Each
 * repository read and write goes to shoppingListRepository or to shoppingListRepo, depending on
 * isRoomMigrationToggleEnabled(), so both branches must be changed together. The UI gets its
 * results through LiveData: one-shot navigation actions wrapped in Event on menuAction, retry and
 * refresh flags, and fragment and tab state. Work runs in viewModelScope, and onCleared also stops
 * repository observation.
 */
package com.taltelin.mobile.shoppinglist.viewmodel

import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.shoppinglist.NavigatingFrom
import com.taltelin.mobile.shoppinglist.action.AuthStatus
import com.taltelin.mobile.shoppinglist.action.StoreModeStatus
import com.taltelin.mobile.shoppinglist.action.SubComAction
import com.taltelin.mobile.shoppinglist.analytics.ShoppingListAnalytics
import com.taltelin.mobile.shoppinglist.data.remote.ShoppingListWebServiceInteractor
import com.taltelin.mobile.shoppinglist.data.remote.ShoppingListWebServiceResult
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepository
import com.taltelin.mobile.shoppinglist.domain.ShoppingList
import com.taltelin.mobile.shoppinglist.ui.view.ShoppingListView
import com.taltelin.mobile.util.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ShoppingListViewModel constructor(
    private val shoppingListRepository: ShoppingListRepository,
    private val shoppingListWebServiceInteractor: ShoppingListWebServiceInteractor,
    private val shoppingListAnalytics: ShoppingListAnalytics,
    private val storeModeStatus: StoreModeStatus,
    private val subComAction: SubComAction,
    private val authStatus: AuthStatus,
    private val shoppingListRepo: ShoppingListRepo
) : ViewModel() {

    /**
     * Actions are wrapped in Event so each is handled once, while loadLastPage only peeks at the
     * latest action without consuming it.
     */
    private val _menuAction: MutableLiveData<Event<ShoppingListAction>> =
        MutableLiveData<Event<ShoppingListAction>>()
    val menuAction: LiveData<Event<ShoppingListAction>> = _menuAction

    private val retryMutableLiveData: MutableLiveData<RetryStatus> = MutableLiveData<RetryStatus>()

    /**
     * Allows one automatic retry, because the first failed create posts RETRY and clears this flag
     * and any later failure posts DO_NOTHING.
     */
    private var retryStatus: Boolean = true

    private val refreshMutableLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    enum class ListMode {
        MAP_AND_LIST, LIST
    }

    /**
     * MAP_AND_LIST turns on the map and list tabs and the map return path in loadLastPage.
     */
    val listMode: LiveData<ListMode> = MutableLiveData<ListMode>()

    /**
     * Reads every list from the store the toggle selects and asks the web service for a list named
     * "My Shopping List" only when the single list has no id and an empty name, so zero lists, two
     * lists, or one saved or named list leave things unchanged.
     */
    fun createDefaultShoppingList() = viewModelScope.launch {
        val shoppingListAvailable: List<ShoppingList> = if (!isRoomMigrationToggleEnabled()) {
            shoppingListRepository.getAllShoppingLists()
        } else {
            shoppingListRepo.getAllLists()
        }
        // Only a single unsaved, unnamed placeholder list gets replaced by a real default list
        if (shoppingListAvailable.size == 1) {
            if (shoppingListAvailable.get(0).shoppingListId == null && shoppingListAvailable.get(0).name.isEmpty()) {
                // Refresh stays true while the network call runs, and success or the final failure
                // posts false.
                refreshMutableLiveData.postValue(true)
                when (val result =
                    shoppingListWebServiceInteractor.createNewShoppingList("My Shopping List")) {
                    is ShoppingListWebServiceResult.Success<*> -> {
                        retryMutableLiveData.postValue(RetryStatus.DO_NOTHING)
                        refreshMutableLiveData.postValue(false)
                        (result.data as ShoppingList).let {
                            if (it.name.isNotEmpty()) {
                                if (isRoomMigrationToggleEnabled()){
                                    shoppingListRepo.addActiveShoppingList(it)
                                } else {
                                    shoppingListRepository.addActiveShoppingList(it)
                                }
                            }
                        }
                        // The new list is passed to analytics before names and views are reloaded,
                        // so the screen shows it.
                        shoppingListAnalytics.sendCreateListScenarioAnalytics(navigatingFrom)
                        sendViewListAnalytics(NavigatingFrom.FromTabChange)
                        loadShoppingListNames()
                        loadListViews()
                    }
                    is ShoppingListWebServiceResult.Error -> {
                        // On the first error, retryStatus goes from true to false and RETRY is
                        // posted while refresh stays true, and on a second error refresh becomes
                        // false and DO_NOTHING is posted.
                        if (retryStatus) {
                            retryStatus = false
                            retryMutableLiveData.postValue(RetryStatus.RETRY)
                        } else {
                            refreshMutableLiveData.postValue(false)
                            retryMutableLiveData.postValue(RetryStatus.DO_NOTHING)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only product rows carry a shopping list item, so other row types send nothing.
     */
    fun sendSubComLimitAnalytics(itemView: ShoppingListView, modalityType: ModalityType) {
        if (itemView is ShoppingListView.Product) {
            subComAction.sendSubComLimitAnalytics(itemView.shoppingListItem, modalityType)
        }
    }

    /**
     * Returns false while listMode has no value yet.
     */
    fun shouldShowMapTabs(): Boolean {
        return listMode.value == ListMode.MAP_AND_LIST
    }

    fun isUnauthenticated(): Boolean = !authStatus.isAuthenticated()

    data class ButtonState(@AttrRes val buttonTextColor: Int, val isEnabled: Boolean)

    data class FragmentState(val currentTag: String?, val previousTag: String?)

    /**
     * Set to FromTabChange when the list tab is chosen, and passed to the create-list analytics.
     */
    private var navigatingFrom: NavigatingFrom? = null

    /**
     * Calls stopObserving on shoppingListRepository whatever the toggle says.
     */
    override fun onCleared() {
        super.onCleared()
        shoppingListRepository.stopObserving()
    }

    enum class RetryStatus { RETRY, DO_NOTHING }

    data class DialogData(
        @StringRes val dialogTitle: Int,
        @StringRes val actionButtonText: Int,
        val currentShoppingListName: String = ""
    )

    private val _fragmentTag: MutableLiveData<FragmentState> = MutableLiveData<FragmentState>()

    private val _listSegmentedTab: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * Only the two exact labels act, so any other string, or null, does nothing.
     */
    fun onMapTabSelected(tabString: String?) {
        when (tabString) {
            "Store Map View" -> {
                _listSegmentedTab.postValue("Store Map View")
                navigateToMap()
            }
            "List View" -> {
                _listSegmentedTab.postValue("List View")
                navigatingFrom = NavigatingFrom.FromTabChange
                navigateToShoppingList()
            }
        }
    }

    /**
     * Fetches the active list asynchronously and then posts OpenMapTab with a default NavConfig.
     */
    private fun navigateToMap(): Job {
        return viewModelScope.launch {
            val list = if (!isRoomMigrationToggleEnabled()){
                shoppingListRepository.getActiveList()
            } else {
                shoppingListRepo.getActiveShoppingList()
            }
            setAction(ShoppingListAction.OpenMapTab(list, NavConfig()))
        }
    }

    /**
     * Reopens the map only when tabs are shown, the map tab was the last one chosen, and the
     * latest action was NavigateToSearchActivity.
     */
    fun loadLastPage() {
        if (listMode.value == ListMode.MAP_AND_LIST
            && _listSegmentedTab.value == "Store Map View"
            && menuAction.value?.peek() == ShoppingListAction.NavigateToSearchActivity
        ) {
            navigateToMap()
        }
    }

    /**
     * Compares against the tag recorded through setCurrentTag.
     */
    fun isFromSortPage(): Boolean {
        return _fragmentTag.value?.currentTag == "ShoppingListSort"
    }

    /**
     * Moves the old current tag into previousTag, and because postValue applies later, value reads
     * here and in getPreviousTag return the state from before any pending post.
     */
    fun setCurrentTag(fragmentTag: String) {
        _fragmentTag.postValue(
            FragmentState(
                fragmentTag,
                _fragmentTag.value?.currentTag
            )
        )
    }

    fun getPreviousTag(): String? = _fragmentTag.value?.previousTag

    /**
     * Sends the active list from the toggled store to the store map so that it updates.
     */
    fun updateListNameOnStoreMapUI() = viewModelScope.launch {
        val list = if (!isRoomMigrationToggleEnabled()){
            shoppingListRepository.getActiveList()
        } else {
            shoppingListRepo.getActiveShoppingList()
        }
        storeModeStatus.updateMapUI(list)
    }

    companion object

}
