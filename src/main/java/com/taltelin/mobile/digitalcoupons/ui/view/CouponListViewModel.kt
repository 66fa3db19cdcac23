/*
 * Builds the coupon lists for the UI from a single stream of fetch parameters. Each posted
 * CouponFetchParams is switch-mapped into repository queries for all coupons and for the user's
 * coupons. getCoupons and searchCoupons are the entry points: they read filter, sort and clicklist
 * choices from stored preferences, with filters stored as JSON parsed by Gson, and then post new
 * parameters. No list query runs until one of them is called, because couponFetchParams starts
 * without a value.
 */
package com.taltelin.mobile.digitalcoupons.ui.view

import android.arch.core.util.Function
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.digitalcoupons.domain.Coupon
import com.taltelin.mobile.digitalcoupons.repo.CouponRepo
import com.taltelin.mobile.digitalcoupons.utils.CouponPreferences

import javax.inject.Inject

/**
 * The view model for the coupon list
 */
class CouponListViewModel @Inject
constructor(
    private val couponRepo: CouponRepo,
    val taltelinContext: TaltelinContext,
    val gson: Gson
) : ViewModel() {

    // This is the only input to both lists. postValue hands the value to the main thread, so
    // several quick posts may collapse into the last one.
    var couponFetchParams: MutableLiveData<CouponFetchParams> = MutableLiveData()
    var filteredAllCoupons: MediatorLiveData<List<Coupon>> = MediatorLiveData()
    private var filteredAllCouponsObserver: LiveData<List<Coupon>>
    var filteredMyCoupons: LiveData<List<Coupon>>
    var isCouponPresent: LiveData<Boolean>

    init {
        // switchMap drops the previous repository LiveData whenever new parameters arrive, so
        // stale results stop reaching observers.
        filteredAllCouponsObserver =
            Transformations.switchMap<CouponFetchParams, List<Coupon>>(
                couponFetchParams,
                Function<CouponFetchParams, LiveData<List<Coupon>>> {
                    couponRepo.getAllCoupons(
                        it.selectedFilters,
                        it.sortOption,
                        it.searchQuery,
                        it.clicklistToggle
                    )
                })
        filteredMyCoupons =
            Transformations.switchMap<CouponFetchParams, List<Coupon>>(
                couponFetchParams,
                Function<CouponFetchParams, LiveData<List<Coupon>>> {
                    // Both lists are re-queried on every parameter change, and isMyCoupons is
                    // passed to neither query.
                    couponRepo.getMyCoupons(
                        it.selectedFilters,
                        it.sortOption,
                        it.searchQuery,
                        it.clicklistToggle
                    )
                })
        // Mirrors the all-coupons query. getCoupons also briefly adds a category lookup as a
        // second source here.
        filteredAllCoupons.addSource(filteredAllCouponsObserver) {
            filteredAllCoupons.value = it
        }
        isCouponPresent = couponRepo.hasCoupons()
    }

    /**
     * Fetch coupons, limited to the given promo category when one is passed
     */
    fun getCoupons(showMyCoupons: Boolean, promoCategory: String?) {
        // When a promo category is given, the filters come only from that category's id and the
        // clicklist toggle is forced to true, ignoring stored filter preferences.
        promoCategory?.let {
            val categoryId = couponRepo.getCategoryId(it)
            // The lookup only runs while filteredAllCoupons has an active observer, and it removes
            // itself after its first value. For example, a null id yields filters [[]], which is
            // one empty group rather than no groups.
            filteredAllCoupons.addSource(categoryId) {
                val filter = if (it == null) emptyList() else listOf(it)
                couponFetchParams.postValue(
                    CouponFetchParams(
                        arrayListOf<ArrayList<String>>(ArrayList(filter)),
                        getSelectedSortOptions(),
                        showMyCoupons,
                        "",
                        true
                    )
                )
                filteredAllCoupons.removeSource(categoryId)
            }
        } ?: couponFetchParams.postValue(
            CouponFetchParams(
                getSelectedFilterOptions(),
                getSelectedSortOptions(),
                showMyCoupons,
                "",
                getSelectedClicklistFilterOption()
            )
        )
    }

    /**
     * Collect the list of selected filter options
     */
    private fun getSelectedFilterOptions(): List<ArrayList<String>> {
        // The stored value is a JSON map from key to the selected options. Only the values are
        // kept, so list order follows the map's iteration order. A null preference gives an empty
        // list.
        val type = object : TypeToken<HashMap<String, ArrayList<String>>>() {}.type
        val optionPairs: HashMap<String, ArrayList<String>>? =
            gson.fromJson(CouponPreferences.getPreferenceCouponFilterCategories(taltelinContext), type)
        return optionPairs?.map {
            it.value
        } ?: emptyList()
    }

    /**
     * Return true if the clicklist filter is selected
     */
    private fun getSelectedClicklistFilterOption(): Boolean {
        return taltelinContext.preferencesManager.getBoolean("couponClickListFilterToggle")
    }

    /**
     * Return the selected sort option
     */
    internal fun getSelectedSortOptions(): Int {
        // Returns 0 when no sort has been saved.
        return taltelinContext.preferencesManager.getInteger("couponSort", 0)
    }

    /**
     * Fetch coupons based on search query
     */
    fun searchCoupons(searchQuery: String, showMyCoupons: Boolean) {
        // A search clears all category filters but keeps the saved sort and clicklist settings.
        couponFetchParams.postValue(
            CouponFetchParams(
                emptyList(),
                getSelectedSortOptions(),
                showMyCoupons,
                searchQuery,
                getSelectedClicklistFilterOption()
            )
        )
    }


    // Holds one snapshot of the query inputs. selectedFilters is a list of option groups, one
    // group per stored preference entry.
    data class CouponFetchParams(
        val selectedFilters: List<List<String>>,
        val sortOption: Int,
        val isMyCoupons: Boolean,
        val searchQuery: String,
        val clicklistToggle: Boolean
    )
}
