/*
 * Applies one map state in two steps. First it updates the CTA flag and the stored state data
 * through inStoreMapFlow. Then it runs that state's side effect: navigation, recentering, search
 * events, loading, plotting or list observing.
 */
package com.taltelin.mobile.instore.map.models

import com.taltelin.mobile.instore.map.interactors.MapStateChanger

internal suspend fun InStoreMapViewModel.handleMapState(state: MapStateChanger.MapState) {
    checkForListObserving(state)
    // Captured before mapStateData is replaced, so both inStoreMapFlow calls receive the previous
    // state.
    val prevState = this.mapStateData
    // If there is a value in shouldShowSearchCTA, make the observed value equal it.
    inStoreMapFlow.shouldShowSearchCTA(state, prevState)?.let { newCtaStatus ->
        this.shouldShowSearchCTA = newCtaStatus
    }

    // Uses the CTA flag just updated above; a null result keeps the current state data.
    inStoreMapFlow.buildNextState(state, prevState, shouldShowSearchCTA)?.let {
        this.mapStateData = it
    }

    when (state) {
        is MapStateChanger.MapState.NavigateToWeeklyAdPdp -> {
            this._navigateToWeeklyAdPdp.postValue(state.weeklyAdItem)
        }
        is MapStateChanger.MapState.ProductSelected -> {
            // No recentering happens for products picked on the map itself, or for products
            // without map coordinates.
            if(!state.fromMap){
                getProductLatLongOnMap(state.product)?.let {
                    recenterOnLocation(InStoreMapViewModel.CenterCamera.ProductCenter(this.polygonMapUtils.buildLatLngBounds(listOf(it)), 275))
                }
            }
        }
        is MapStateChanger.MapState.InitiateSearch -> {
            // InitiateSearch posts true here, and PerformSearch later posts false.
            this._searchStateLiveEvent.postValue(true)
        }
        MapStateChanger.MapState.QuickOptions -> {
            buildMapPlots()
        }
        MapStateChanger.MapState.ShoppingLists ->
            buildMapPlots()
        is MapStateChanger.MapState.SelectedShoppingList -> {
            observeListItems(state.shoppingList)
        }
        is MapStateChanger.MapState.SearchedProducts -> {
            this.loading(false)
            buildMapPlots(state.products, true)
        }
        is MapStateChanger.MapState.PerformSearch -> {
            // PerformSearch turns loading on and SearchedProducts turns it off, which brackets the
            // search request.
            this.loading(true)
            this._searchStateLiveEvent.postValue(false)
        }
    }
}
