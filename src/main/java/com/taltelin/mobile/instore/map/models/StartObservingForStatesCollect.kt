/*
 * Sends every map state from mapStateChanger to handleMapState; collectLatest cancels stale
 * handling.
 */
package com.taltelin.mobile.instore.map.models

import kotlinx.coroutines.flow.collectLatest

internal suspend fun InStoreMapViewModel.startObservingForStatesCollect() =
    mapStateChanger.mapStateFlow.collectLatest { state ->
        handleMapState(state)
    }
