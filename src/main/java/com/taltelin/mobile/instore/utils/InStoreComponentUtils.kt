/*
 * Decides whether the in-store map and map search apply, and carries an in-store flag between
 * activities. The flag travels as a boolean under IS_IN_STORE_COMPONENT. buildGenericIntent sets
 * it on launch, handleOnCreate reads it back, and saveTo keeps it across recreation.
 * startActivityWithTransition and handleBackPressed pair the slide-up and slide-down animations.
 * Session flags live in InStorePreferences through the three properties, and shouldSendToMapSearch
 * combines them with shouldShowMap.
 */
package com.taltelin.mobile.instore.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.taltelin.mobile.FeatureSet
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.instore.R
import com.taltelin.mobile.polygongeofences.api.InStoreImdfEnabledStores
import com.taltelin.mobile.store.model.StoreId
import dagger.Reusable
import javax.inject.Inject

/**
 * Central logic for all in store component related tasks
 */
@Reusable
class InStoreComponentUtils @Inject constructor(
    private val inStorePreferences: InStorePreferences,
    private val configurationComponent: ConfigurationComponent,
    private val banner: TaltelinBanner,
    private val inStoreImdfEnabledStores: InStoreImdfEnabledStores
) {

    /**
     * Whether or not the sbg requires the map
     * @param [storeId] the currently selected store id
     * @return whether or not the map should be shown
     */
    suspend fun shouldShowMap(storeId: StoreId?): Boolean {
        // The force toggle overrides the bootstrap flag and the mapped-store list, so the map
        // shows even for a null store id.
        if (configurationComponent.isFeatureToggleEnabled(
                FeatureSet.FeatureToggle.FEATURE_TOGGLE_FORCE_IN_STORE_MODE_MAP
            )
        ) {
            return true
        }

        // With the bootstrap feature off, no store lookup is made.
        if (!configurationComponent.isBootstrapFeatureEnabled(BootstrapFeatureWrapper.BootstrapFeature.IN_STORE_MAP)) {
            return false
        }

        return isStoreMapped(storeId)
    }

    /**
     * Whether the search bar should switch to taking MapSearch actions
     * @param [storeId] the current store
     * @return whether search should be sent to the map search
     */
    suspend fun shouldSendToMapSearch(storeId: StoreId?): Boolean {
        // Checked first so that the store lookup in shouldShowMap is skipped when not in store; a
        // recorded map error also turns map search off.
        if (!isInStoreActive) return false
        return shouldShowMap(storeId = storeId) && !hasMapError
    }

    internal suspend fun isStoreMapped(storeId: StoreId?): Boolean {
        // A null store is never treated as mapped.
        if (storeId == null) return false

        val bannerKey = banner.bannerKey
        // Only the current banner's list is searched, and division and store must both match, so
        // the same store number in another division does not count.
        return inStoreImdfEnabledStores.getMappedLocationsByBanner(bannerKey).any {
            it.division == storeId.division && it.store == storeId.store
        }
    }

    /**
     * A missing intent and a missing extra both give false.
     */
    private fun loadFromIntent(intent: Intent?) = intent?.getBooleanExtra(IS_IN_STORE_COMPONENT, false) ?: false

    /**
     * A null bundle gives false, like a missing key.
     */
    fun loadFromSavedInstanceState(savedInstantState: Bundle?) =
        savedInstantState?.getBoolean(IS_IN_STORE_COMPONENT, false) ?: false

    /**
     * Utility function to save component data to the bundle
     * @param bundle The bundle
     */
    fun saveTo(isFromInStore: Boolean, bundle: Bundle?) = bundle?.putBoolean(IS_IN_STORE_COMPONENT, isFromInStore)

    /**
     * Util function to create a new generic intent
     * @param context: The context from which the intent was invoked
     */
    inline fun <reified T : Activity> buildGenericIntent(context: Context): Intent {
        // Marks the launched activity as in-store, so handleOnCreate there returns true.
        return Intent(context, T::class.java)
            .putExtra(IS_IN_STORE_COMPONENT, true)
    }

    /**
     * Utility function for starting an Activity with a slide-up transition
     * Goes with [handleBackPressed]
     * @param [activity] source activity that starts new activity
     * @param [intent] intent
     **/
    fun startActivityWithTransition(activity: Activity, intent: Intent) {
        activity.startActivity(intent)
        // Called right after startActivity so the new activity slides up while the current one
        // holds.
        activity.overridePendingTransition(
            R.anim.instore_slide_up,
            R.anim.hold,
        )
    }

    /**
     * Utility function for sliding the activity down after back press
     * Goes with [startActivityWithTransition]
     * @param [activity]: The activity that's finishing
     **/
    fun handleBackPressed(isFromInStore: Boolean, activity: AppCompatActivity) {
        // Only screens opened in-store reverse the slide-up; others keep the default exit
        // animation.
        if (isFromInStore) {
            activity.overridePendingTransition(
                R.anim.hold,
                R.anim.instore_slide_down,
            )
        }
    }

    /** Util function for overriding onCreate behavior for [InStoreActivity] components */
    fun handleOnCreate(activity: AppCompatActivity, savedInstanceState: Bundle? = null): Boolean {
        // Saved state wins: once a bundle exists, the intent is not read, so saveTo must store the
        // flag before recreation.
        val isFromInStore = savedInstanceState?.let {
            loadFromSavedInstanceState(savedInstanceState)
        } ?: activity.intent?.let {
            loadFromIntent(activity.intent)
        } ?: false

        // Both conditions are required; an InStoreActivity opened normally keeps its toolbar and
        // bottom navigation.
        if (isFromInStore && activity is InStoreActivity) {

            // The toolbar's navigation icon runs the activity's back handling; if the view is
            // absent, this step is skipped.
            activity.findViewById<Toolbar>(R.id.toolbar)?.also { toolbar ->
                toolbar.setNavigationOnClickListener { activity.onBackPressed() }
            }

            // hide bottom nav for in store experience
            activity.findViewById<View>(R.id.main_bottom_nav)?.apply {
                visibility = View.GONE
            }

            // Either bottom navigation view may be missing, and each is hidden on its own.
            activity.findViewById<View>(R.id.bottom_nav_fragment)?.apply {
                visibility = View.GONE
            }

            // Drawer-based in-store screens also swap the drawer icon for a back button.
            if (activity is InStoreMenuActivity) {
                activity.replaceDrawerIconWithBackButton()
            }
        }
        // Callers keep this to pass to saveTo and handleBackPressed.
        return isFromInStore
    }

    /**
     * Stored in InStorePreferences, not in this object.
     */
    var isInStoreActive
        get() = inStorePreferences.isInStore
        set(value) = inStorePreferences.setInStore(value)

    var isSbgActive
        get() = inStorePreferences.isSbgActive
        set(value) = inStorePreferences.setSbgActive(value)

    /**
     * Read by shouldSendToMapSearch to turn map search off after a load failure.
     */
    var hasMapError
        get() = inStorePreferences.hasMapError
        set(value) = inStorePreferences.setHasMapError(value)

    companion object {
        const val IS_IN_STORE_COMPONENT = "isInStoreComponent"
    }
}
