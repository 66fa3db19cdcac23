/*
 * Backs a nutrition insight screen by exposing stored monthly score rows as LiveData and
 * refreshing them through the service, which writes successful results into the Room table.
 * Because getMonthlyScore observes the DAO flow, a finished fetchMonthlyOptUPScore reaches
 * observers through the database rather than through a return value. It forwards analytics events
 * unchanged. It also decides whether to show a share feedback section by comparing a feature
 * toggle's value with the version saved in preferences, which setShareFeedbackVersion records.
 */
package com.taltelin.mobile.optup.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.taltelin.mobile.FeatureSet
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.optup.analytics.OptUPAnalytics
import com.taltelin.mobile.optup.domain.room.database.OptUPDatabase
import com.taltelin.mobile.optup.domain.room.entities.OptUPScoreEntity
import com.taltelin.mobile.optup.service.OptUPService

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class NutritionInsightViewModel @Inject constructor(
    internal val optUPService: OptUPService,
    internal val optUPDatabase: OptUPDatabase,
    private val optUPAnalytics: OptUPAnalytics,
    private val configurationComponent: ConfigurationComponent,
    private val taltelinPreferencesManager: TaltelinPreferencesManager
) : ViewModel() {

    /**
     * The getter calls the DAO on every access, so each read builds a new Flow instead of reusing
     * a cached one.
     */
    private val allScoreEntitiesLiveData: Flow<List<OptUPScoreEntity>>
        get() = optUPDatabase.optUPScoreDao().getAllOptUPScoreEntities()

    private fun getAllScoreEntities(): Flow<List<OptUPScoreEntity>> = allScoreEntitiesLiveData

    fun getMonthlyScore(): LiveData<List<OptUPScoreEntity>> {
        return getAllScoreEntities().asLiveData()
    }

    /**
     * Only a Success with non-null response data is stored; failures and null data are dropped,
     * leaving existing rows untouched. The insert is launched as a separate coroutine in
     * viewModelScope on the IO dispatcher, so the returned Job can complete before the insert has
     * finished.
     */
    fun fetchMonthlyOptUPScore(): Job = viewModelScope.launch {
        val result = optUPService.getMonthlyOptUPScore()
        if (result is OptUPService.OptUPServiceResult.Success) {
            result.optUPScoreResponse?.data?.let { data ->
                viewModelScope.launch(Dispatchers.IO) {
                    optUPDatabase.optUPScoreDao()
                        .insertAll(data.optupScores.map { it.toOptUPScoreEntity() })
                }
            }
        }
    }

    fun sendStartNavigationAnalytics(usageText: String) {
        optUPAnalytics.sendStartNavigationAnalytics(usageText)
    }

    fun sendInitAppAnalytics() {
        optUPAnalytics.sendInitAppAnalytics()
    }

    fun sendViewInfoAnalytics(score: Int, orders: Int) {
        optUPAnalytics.sendViewInfoAnalytics(score, orders)
    }

    /**
     * If the share feedback feature toggle is on, and the feedback version
     * the user is currently seeing does not match (ignoring case) the
     * share feedback version from the feature toggle, then the share feedback
     * section should be shown to the customer.
     *
     * @returns Boolean True if the share feedback section should be shown
     */
    fun shouldShowShareFeedbackSection() : Boolean {
        // For example, with the toggle enabled and value "v2", a stored "V2" gives false. A null
        // stored version never matches, so the section shows until setShareFeedbackVersion runs.
        return isShareFeedbackFeatureEnabled() &&
            !getShareFeedbackVersionValue().equals(getShareFeedbackVersionFromPreferences(), ignoreCase = true)
    }

    private fun isShareFeedbackFeatureEnabled() : Boolean {
        return configurationComponent.isFeatureToggleEnabled(FeatureSet.FeatureToggle.FEATURE_TOGGLE_NUTRITION_INSIGHT_SHARE_FEEDBACK)
    }

    private fun getShareFeedbackVersionValue() : String {
        return configurationComponent.getFeatureToggleValue(FeatureSet.FeatureToggle.FEATURE_TOGGLE_NUTRITION_INSIGHT_SHARE_FEEDBACK);
    }

    private fun getShareFeedbackVersionFromPreferences() : String? {
        return taltelinPreferencesManager.getString(PREF_NUTRITION_INSIGHT_SHARE_FEEDBACK_VERSION, null)
    }

    /**
     * Updates the share feedback version setting stored in preferences
     */
    fun setShareFeedbackVersion() {
        // Saving the current toggle value makes shouldShowShareFeedbackSection return false until
        // that toggle value changes.
        taltelinPreferencesManager.setString(PREF_NUTRITION_INSIGHT_SHARE_FEEDBACK_VERSION, getShareFeedbackVersionValue())
    }

    companion object {
        private const val PREF_NUTRITION_INSIGHT_SHARE_FEEDBACK_VERSION = "com.taltelin.mobile.nutrition_insight_share_preference_version"
    }
}
