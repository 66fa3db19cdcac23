/*
 * Exposes two LiveData streams, one for an ad item's detail state and one for its shopping list
 * count, and each starts in a Loading state. Every public method launches a coroutine in
 * viewModelScope, so the work is cancelled when the ViewModel is cleared. The coroutine queries
 * the circulars repository or the shopping list interactor, then posts a new state.
 * getWeeklyAdItem and setWeeklyAdItem both feed the detail stream through the shared count helper,
 * while getShoppingListWeeklyAdItem feeds the count stream. No call order is required, and a later
 * post replaces an earlier one.
 */
package com.taltelin.mobile.circular.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltelin.mobile.circular.model.ShoppingListWeeklyAdItemState
import com.taltelin.mobile.circular.model.WeeklyAdItemDetailState
import com.taltelin.mobile.circular.vm.interactors.ShoppingListRepositoryInteractor
import com.taltelin.mobile.modality.domain.Modality
import com.taltelin.mobile.weeklyads.circular.model.ShoppingListWeeklyAdItem
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem
import com.taltelin.mobile.weeklyads.repo.WeeklyAdCircularsRepo
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * This class is the business logic layer on top of the WeeklyAdCircularsRepo and the
 * ShoppingListRepositoryInteractor.
 */
class WeeklyAdItemViewModel
@Inject
constructor(
    private val weeklyAdCircularsRepo: WeeklyAdCircularsRepo,
    private val shoppingListRepositoryInteractor: ShoppingListRepositoryInteractor

) : ViewModel() {
    // The initial value is set directly at construction, so an observer that attaches before any
    // fetch finishes receives Loading rather than nothing.
    private val mutableWeeklyAdItemLiveData: MutableLiveData<WeeklyAdItemDetailState> =
        MutableLiveData<WeeklyAdItemDetailState>().apply {
            value = WeeklyAdItemDetailState.WeeklyAdItemLoading
        }

    // Once this stream leaves Loading, it only ever holds a Found state, because every branch
    // below posts Found.
    private val mutableShoppingListWeeklyAdItemLiveData: MutableLiveData<ShoppingListWeeklyAdItemState> =
        MutableLiveData<ShoppingListWeeklyAdItemState>().apply {
            value = ShoppingListWeeklyAdItemState.ShoppingListWeeklyAdItemLoading
        }

    /**
     * Live data for [WeeklyAdItem]. It is backed by
     * the MutableLiveData [mutableWeeklyAdItemLiveData].
     */
    val weeklyAdItemLiveData: LiveData<WeeklyAdItemDetailState> = mutableWeeklyAdItemLiveData

    /**
     * Live data for [ShoppingListWeeklyAdItem]
     */
    val shoppingListWeeklyAdItemLiveData: LiveData<ShoppingListWeeklyAdItemState> =
        mutableShoppingListWeeklyAdItemLiveData

    /**
     * This internal suspending function combines the given WeeklyAdItem
     * with its shopping list item count, falling back to a count of 0.
     *
     * @param weeklyAdItem [WeeklyAdItem]
     * @return [ShoppingListWeeklyAdItem]
     */
    private suspend fun getWeeklyAdItemWithCount(weeklyAdItem: WeeklyAdItem):
            ShoppingListWeeklyAdItem {
        // One item goes in, so only the first element is read. A null result and an empty list
        // both fall back to a count of 0, for example an empty list yields
        // ShoppingListWeeklyAdItem(weeklyAdItem, 0).
        return shoppingListRepositoryInteractor.getWeeklyAdItemCounts(
            listOf(weeklyAdItem)
        )?.firstOrNull() ?: ShoppingListWeeklyAdItem(weeklyAdItem, 0)
    }

    /**
     * This method gets [WeeklyAdItem] object. The result of the call to the repository is
     * then POSTED to the [mutableWeeklyAdItemLiveData].
     *
     * @param modality The [Modality] to use to retrieve from the repository.
     * @param weeklyAdId The [Long] id to use to retrieve from the repository.
     * @param itemId The [Long] itemId to use to retrieve from the repository
     * @return [Job] The async job tied to the viewModelScope.
     */
    fun getWeeklyAdItem(modality: Modality, weeklyAdId: Long, itemId: Long): Job =
        viewModelScope.launch {
            // This is a local alias to the same backing MutableLiveData, so posts reach
            // weeklyAdItemLiveData observers.
            val weeklyAdItemLiveData: MutableLiveData<WeeklyAdItemDetailState> =
                mutableWeeklyAdItemLiveData
            // A null repository result skips the let block and falls through to the NotFound
            // branch.
            weeklyAdCircularsRepo.getWeeklyAdItem(modality.storeId, weeklyAdId, itemId)
                ?.let {
                    // The let block returns the Unit from postValue, which is never null, so the
                    // elvis branch runs only when the repository returned null. Found is posted
                    // only after the count lookup has finished suspending.
                    weeklyAdItemLiveData.postValue(
                        WeeklyAdItemDetailState.WeeklyAdItemFound(getWeeklyAdItemWithCount(it))
                    )
                } ?: weeklyAdItemLiveData.postValue(WeeklyAdItemDetailState.WeeklyAdItemNotFound)
        }

    /**
     * This method combines the given [WeeklyAdItem] with its item count. The result is
     * then POSTED to the [mutableWeeklyAdItemLiveData].
     *
     * @param weeklyAdItem The [WeeklyAdItem] to use to get item count [ShoppingListWeeklyAdItem].
     * @return [Job] The async job tied to the viewModelScope.
     */
    fun setWeeklyAdItem(weeklyAdItem: WeeklyAdItem): Job =
        viewModelScope.launch {
            val weeklyAdItemLiveData: MutableLiveData<WeeklyAdItemDetailState> =
                mutableWeeklyAdItemLiveData
            // This skips the repository lookup because the caller already holds the item, and only
            // the count is fetched. The stream is not reset to Loading first, so observers keep
            // the previous state until this post arrives.
            weeklyAdItemLiveData.postValue(
                WeeklyAdItemDetailState.WeeklyAdItemFound(getWeeklyAdItemWithCount(weeklyAdItem))
            )
        }

    /**
     * This method is responsible for fetching shopping list weekly ad item from the shopping list
     * repository. If user is not authenticated, user does not have list so we just return an
     * item with 0 count
     *
     * @param weeklyAdItem [WeeklyAdItem]
     * @param isAuthenticated [Boolean] is user authenticated
     * @return [Job] coroutine for async job
     *
     */
    fun getShoppingListWeeklyAdItem(weeklyAdItem: WeeklyAdItem, isAuthenticated: Boolean): Job =
        viewModelScope.launch {
            // Unauthenticated users never reach the interactor and always get a count of 0.
            if (!isAuthenticated) {
                mutableShoppingListWeeklyAdItemLiveData.postValue(
                    ShoppingListWeeklyAdItemState.ShoppingListWeeklyAdItemFound(
                        ShoppingListWeeklyAdItem(weeklyAdItem, 0)
                    )
                )
                // Ending the coroutine here prevents a second post from the code below.
                return@launch
            }
            val shoppingListWeeklyAdItem = shoppingListRepositoryInteractor.getWeeklyAdItemCounts(
                listOf(weeklyAdItem)
            )
            // Both a null result and an empty result lead to the count-0 fallback, the same rule
            // as getWeeklyAdItemWithCount.
            if (shoppingListWeeklyAdItem != null && shoppingListWeeklyAdItem.isNotEmpty()) {
                // Index 0 matches the single-item list sent to the interactor.
                mutableShoppingListWeeklyAdItemLiveData.postValue(
                    ShoppingListWeeklyAdItemState.ShoppingListWeeklyAdItemFound(
                        shoppingListWeeklyAdItem[0]
                    )
                )
            } else {
                mutableShoppingListWeeklyAdItemLiveData.postValue(
                    ShoppingListWeeklyAdItemState.ShoppingListWeeklyAdItemFound(
                        ShoppingListWeeklyAdItem(weeklyAdItem, 0)
                    )
                )
            }
        }
}
