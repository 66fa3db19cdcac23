/*
 * Holds the state of the shopping list screen and exposes it to the UI as LiveData streams that
 * the UI observes. One-shot actions are wrapped in Event, and messages and spinner status use
 * SingleLiveEvent. Setup runs in init in a fixed order: list names load first, the completed
 * section is marked as shown, and the last-list state is refreshed only when the room migration
 * toggle is on. After that, the list mode follows LAF header updates. The menu options and the
 * running total are both derived from mutableShoppingListItems, so one new item list updates both.
 */
package com.taltelin.mobile.shoppinglist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.taltelin.mobile.commons.domains.CartProduct
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.modality.data.UserModalityManager
import com.taltelin.mobile.modality.domain.LAFLiveData
import com.taltelin.mobile.shoppinglist.NavigatingFrom
import com.taltelin.mobile.shoppinglist.R
import com.taltelin.mobile.shoppinglist.action.AuthStatus
import com.taltelin.mobile.shoppinglist.action.CartAction
import com.taltelin.mobile.shoppinglist.action.SearchAction
import com.taltelin.mobile.shoppinglist.action.StoreModeStatus
import com.taltelin.mobile.shoppinglist.action.SubComAction
import com.taltelin.mobile.shoppinglist.analytics.ShoppingListAnalytics
import com.taltelin.mobile.shoppinglist.data.ShoppingListItemsCacheInteractor
import com.taltelin.mobile.shoppinglist.data.remote.ShoppingListSyncInteractor
import com.taltelin.mobile.shoppinglist.data.remote.ShoppingListWebServiceInteractor
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepository
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem
import com.taltelin.mobile.shoppinglist.ui.view.ShoppingListView
import com.taltelin.mobile.toggle.Toggle
import com.taltelin.mobile.toggle.Toggles
import com.taltelin.mobile.util.Event
import com.taltelin.mobile.util.Lce
import com.taltelin.mobile.viewmodel.SingleLiveEvent
import javax.inject.Inject

/**
 * The ShoppingListViewModel manages the logic for the shopping list screen.
 */
class ShoppingListViewModel
@Inject
constructor(
    private val modalityManager: UserModalityManager,
    private val shoppingListRepository: ShoppingListRepository,
    private val shoppingListSyncInteractor: ShoppingListSyncInteractor,
    private val shoppingListItemsCacheInteractor: ShoppingListItemsCacheInteractor,
    private val shoppingListWebServiceInteractor: ShoppingListWebServiceInteractor,
    private val cartAction: CartAction,
    private val taltelinPreferencesManager: TaltelinPreferencesManager,
    private val toggles: Toggles,
    private val shoppingListAnalytics: ShoppingListAnalytics,
    private val searchAction: SearchAction,
    private val storeModeStatus: StoreModeStatus,
    private val subComAction: SubComAction,
    private val authStatus: AuthStatus,
    private val shoppingListRepo: ShoppingListRepo,
    private val lafSelectors: LAFSelectors
) : ViewModel() {

    /**
     * Emits when the LAF header information is updated
     */
    val lafHeaderUpdatedLiveData: LiveData<LAFLiveData> = lafSelectors.lafHeaderUpdatedLiveData()

    enum class RetryStatus {
        RETRY,
        DO_NOTHING
    }

    /**
     * Shopping List Names View Data.
     */
    private val mutableShoppingListNames: MutableLiveData<List<ShoppingListNameData>> =
        MutableLiveData()
    val shoppingListNames: LiveData<List<ShoppingListNameData>> = mutableShoppingListNames

    private val mutableEventAction = MutableLiveData<Event<ShoppingListAction>>()
    val eventAction: LiveData<Event<ShoppingListAction>> = mutableEventAction

    // The setter drops null and uses postValue, so it can be called from any thread. The value
    // lands on the main thread later, so reading the getter right after setting it can still
    // return the previous action.
    private var displayAction: ShoppingListAction?
        get() = eventAction.value?.get()
        set(value) {
            value?.let {
                mutableEventAction.postValue(Event(value))
            }
        }

    private val mutableMenuAction = MutableLiveData<Event<ShoppingListAction>>()
    val menuAction: LiveData<Event<ShoppingListAction>> = mutableMenuAction

    // Works like displayAction but feeds menuAction. The same postValue delay applies between a
    // write and the next read.
    private var action: ShoppingListAction?
        get() = menuAction.value?.get()
        set(value) {
            value?.let {
                mutableMenuAction.postValue(Event(value))
            }
        }

    private val retryMutableLiveData = MutableLiveData<RetryStatus>()
    val retryLiveData: LiveData<RetryStatus>
        get() = retryMutableLiveData

    private var retryStatus = true

    private val refreshMutableLiveData = MutableLiveData<Boolean>()
    val refreshLiveData: LiveData<Boolean>
        get() = refreshMutableLiveData

    private val actionLiveData: SingleLiveEvent<Int> = SingleLiveEvent()

    private val mutableMessageData: SingleLiveEvent<String> = SingleLiveEvent()
    val messageData: LiveData<String>
        get() = mutableMessageData

    private val mutableNameValidity = MutableLiveData<Boolean>()
    // Each validity change produces a new ButtonState that pairs the fixed inkSubdued attribute
    // with the flag. For example, false yields ButtonState(inkSubdued, false).
    val buttonState: LiveData<ButtonState> = Transformations.switchMap(mutableNameValidity) {
        MutableLiveData(ButtonState(R.attr.inkSubdued, it))
    }

    private val mutableIsCompletedShownLiveData = MutableLiveData<Boolean>()
    val isCompletedShownLiveData: LiveData<Boolean> = mutableIsCompletedShownLiveData

    private var nameAndSimilarItemsLcePair = Pair("", null as Lce<List<CartProduct>>?)

    private var _actionText = MutableLiveData<DialogData>()

    val actionText: LiveData<DialogData> = _actionText

    private val _spinnerStatus = SingleLiveEvent<Int>()
    /**
     * Progress spinner status for the list screen.
     */
    val spinnerStatusLD: LiveData<Int> = _spinnerStatus

    // Drives both menuOptionConfig and runningTotal. Neither derived stream emits until this has a
    // value.
    private val mutableShoppingListItems = MutableLiveData<List<ShoppingListItem>>()

    // A plain cached copy that starts empty. It is kept apart from mutableShoppingListItems, so
    // writing one does not update the other.
    private var shoppingListItems: List<ShoppingListItem> = emptyList()

    private var mutableShoppingListViews: MutableLiveData<List<ShoppingListView>> = MutableLiveData()
    val shoppingListViews: LiveData<List<ShoppingListView>> = mutableShoppingListViews

    // Public and writable by callers; it starts as true.
    var shouldDismissLoader: Boolean = true

    private val showAddToCartLayoutMutableLD = MutableLiveData<Boolean>()
    val showAddToCartLayout: LiveData<Boolean> = showAddToCartLayoutMutableLD

    private var cartCount = 0

    private var navigatingFrom: NavigatingFrom = NavigatingFrom.FromMenu

    private var isFirstTimeListView = true

    private val _fragmentTag = MutableLiveData<FragmentState>()

    // Stays null until it is set. menuOptionConfig treats null the same as true when the room
    // toggle is on.
    private val isLastShoppingList = MutableLiveData<Boolean>()

    enum class ListMode {
        MAP_AND_LIST,
        LIST
    }

    // A MediatorLiveData so it can follow lafHeaderUpdatedLiveData. It only receives those updates
    // while it has an active observer.
    private val _listMode = MediatorLiveData<ListMode>()
    val listMode: LiveData<ListMode> = _listMode

    private val _listSegmentedTab = MutableLiveData<String>()
    val listSegmentedTab: LiveData<String> = _listSegmentedTab

    // A successful retrieval calls loadListViews and does not use the items argument itself.
    private val itemCallback = object : ShoppingListRepository.ItemsForListCallback {
        override fun onListItemsRetrieved(items: List<ShoppingListItem>) {
            loadListViews()
        }

        override fun onListItemsFailure(e: Exception) {
        }
    }

    // Runs once when the view model is created.
    init {
        loadShoppingListNames()
        (isCompletedShownLiveData as MutableLiveData).value = true

        if (isRoomMigrationToggleEnabled()) {
            updateLastListValue()
        }

        _listMode.addSource(lafHeaderUpdatedLiveData) {
            updateListMode()
        }
    }

    // For items [checked, unchecked], the data-exists flag is true, the some-unchecked flag is
    // true and the has-checked flag is true. For an empty list, all() returns true, but
    // listDataExists is false, so every item-based flag is false.
    val menuOptionConfig: LiveData<MenuOptionVisibilityConfig> = Transformations.map(mutableShoppingListItems) {
        val listDataExists = it.isNotEmpty()
        val allItemsChecked = it.all { item -> item.isChecked }
        val hasCheckedItems = it.any { item -> item.isChecked }
        // Only true when it is known that this is not the last remaining list
        val hasMultipleList = if (isRoomMigrationToggleEnabled()) {
            isLastShoppingList.value == false
        } else {
            shoppingListRepository.getAllShoppingLists().size != 1
        }
        MenuOptionVisibilityConfig(
            listDataExists,
            listDataExists && !allItemsChecked,
            listDataExists,
            hasCheckedItems,
            hasCheckedItems,
            hasMultipleList
        )
    }

    // Recomputed from the full item list on every emission of mutableShoppingListItems.
    val runningTotal: LiveData<RunningTotal> = Transformations.map(mutableShoppingListItems) {
        computeRunningTotal(it)
    }

    // Reads the toggle on every call without caching it, so a changed toggle takes effect on the
    // next call.
    private fun isRoomMigrationToggleEnabled(): Boolean {
        return toggles.get(Toggle.ProductRoomMigration).isEnabled
    }

    // Also read fresh on every call.
    private fun isSegmentedListMapEnabled(): Boolean {
        return toggles.get(Toggle.SegmentedListAndMapToggle).isEnabled
    }

    companion object {
        const val DEFAULT_SHOPPING_LIST = "My Shopping List"
        const val STORE_LAYOUT = "Store Layout"
        /**
         * A sentinel value of -1, kept apart from any non-negative result.
         */
        const val NOT_FOUND = -1
        const val ELLIPSIS = "..."
        const val MAX_LIST_NAME_LENGTH = 15
    }

}
