/*
 * Holds the checkout tip choices as LiveData: the list of tip options, the selected option and a
 * maximum tip amount. The secondary constructor builds all three from a gratuity response. start()
 * either re-emits an existing selection or falls back to loadTipAmounts() for a fixed built-in
 * list. Each LiveData is created by whichever method touches it first, so observers attached
 * before data arrives keep receiving later updates on the same instance.
 */
package com.taltelin.mobile.checkout.tipamount

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.taltelin.mobile.checkout.create_order.CreateDraftOrderResponse
import com.taltelin.mobile.checkout.domain.TipAmountItem

class TipAmountViewModel() : ViewModel() {

    /**
     * Stays null until first use, because every accessor creates the MutableLiveData on demand.
     */
    private var mutableTipAmountList: MutableLiveData<ArrayList<TipAmountItem>>? = null
    private var mutableSelectedTipAmount: MutableLiveData<TipAmountItem>? = null
    private var mutableMaxTipAmount: MutableLiveData<Float>? = null

    /**
     * Throws if gratuity is non-null but its gratuitySuggestion is null, because of the !! on it.
     * A null gratuity leaves all three fields uncreated.
     */
    constructor(gratuity: CreateDraftOrderResponse.Gratuity?) : this() {
        if (gratuity != null) {
            if (this.mutableMaxTipAmount == null) {
                this.mutableMaxTipAmount = MutableLiveData()
            }
            this.mutableMaxTipAmount?.value = gratuity.gratuitySuggestion!!.maximumGratuityAmount
            this.mutableTipAmountList = MutableLiveData()
            val gratuityList = ArrayList<TipAmountItem>()

            // The list is always framed by a zero-amount entry at the front and another at the
            // end, differing only in their flags, so a response with no suggestions still yields
            // two entries.
            gratuityList.add(TipAmountItem(0.0f, 0, false, false, true))
            gratuity.gratuitySuggestion!!.suggestions.forEach { item ->
                if (item.amount > 0) {
                    gratuityList.add(item)
                    if (this.mutableSelectedTipAmount == null && item.selected) {
                        this.mutableSelectedTipAmount = MutableLiveData()
                        this.mutableSelectedTipAmount?.value = item
                    }
                }
            }
            gratuityList.add(TipAmountItem(0.0f, 0, false, true, false))

            if (this.mutableSelectedTipAmount == null) {
                // With no selected suggestion, this picks the entry just before the middle. Five
                // entries (three suggestions) give 5 / 2 - 1 = 1, the first suggestion; two
                // entries give index 0, the leading zero entry.
                var index = (gratuityList.size / 2) - 1
                if (index < 0) {
                    index = 0
                }
                this.mutableSelectedTipAmount = MutableLiveData()
                this.mutableSelectedTipAmount?.value = gratuityList[index]
            }
            this.mutableTipAmountList?.value = gratuityList
        }
    }

    fun getTipAmounts(): LiveData<ArrayList<TipAmountItem>> {
        if (this.mutableTipAmountList == null) {
            this.mutableTipAmountList = MutableLiveData()
        }
        return this.mutableTipAmountList!!
    }

    /**
     * postValue delivers on the main thread later, so getSelectedTipAmount().value may still hold
     * the old tip right after this returns.
     */
    fun selectTipAmount(tip: TipAmountItem) {
        if (this.mutableSelectedTipAmount == null) {
            this.mutableSelectedTipAmount = MutableLiveData()
        }
        this.mutableSelectedTipAmount?.postValue(tip)
    }

    fun getSelectedTipAmount(): LiveData<TipAmountItem> {
        if (this.mutableSelectedTipAmount == null) {
            if (this.mutableTipAmountList == null) {
                this.mutableTipAmountList = MutableLiveData()
            }
            if (this.mutableSelectedTipAmount == null) {
                this.mutableSelectedTipAmount = MutableLiveData()
            }
        }
        return this.mutableSelectedTipAmount!!
    }

    fun getMaxTipAmount(): LiveData<Float> {
        if (this.mutableMaxTipAmount == null) {
            this.mutableMaxTipAmount = MutableLiveData()
        }
        return this.mutableMaxTipAmount!!
    }

    /**
     * When both the selection and the list already hold values, this re-posts the selection so
     * observers fire again. Otherwise, including after a null gratuity, it loads the built-in
     * list.
     */
    fun start() {
        if (this.mutableSelectedTipAmount != null
            && this.mutableSelectedTipAmount!!.value != null
            && this.mutableTipAmountList != null
            && this.mutableTipAmountList!!.value != null
        ) {
            this.mutableSelectedTipAmount!!.postValue(this.mutableSelectedTipAmount!!.value)
        } else {
            this.loadTipAmounts()
        }
    }

    fun updateList(list: ArrayList<TipAmountItem>) {
        if (this.mutableTipAmountList == null) {
            this.mutableTipAmountList = MutableLiveData()
        }
        this.mutableTipAmountList?.value = list
    }

    private fun loadTipAmounts() {
        // The existing LiveData is reused, so observers attached to a previous
        // getTipAmounts() result see this list.
        if (this.mutableTipAmountList == null) {
            this.mutableTipAmountList = MutableLiveData()
        }
        val tipList = arrayListOf<TipAmountItem>()

        // DUMMY DATA:
        tipList.add(TipAmountItem(0.00f, 0, false, false, true))
        tipList.add(TipAmountItem(2.15f, 5, false, false, false))
        tipList.add(TipAmountItem(4.30f, 10, false, false, false))
        val dummyFifteenPercent = TipAmountItem(6.45f, 15, true, false, false)
        tipList.add(dummyFifteenPercent)
        // An existing selection is kept, and only an empty one defaults to the 15 percent entry.
        if (this.mutableSelectedTipAmount?.value == null) {
            if (this.mutableSelectedTipAmount == null) {
                this.mutableSelectedTipAmount = MutableLiveData()
            }
            this.mutableSelectedTipAmount?.value = dummyFifteenPercent
        }
        tipList.add(TipAmountItem(8.60f, 20, false, false, false))
        tipList.add(TipAmountItem(0.00f, 0, false, true, false))

        this.mutableTipAmountList?.value = tipList

        // This only takes effect if the max LiveData already exists from getMaxTipAmount() or the
        // constructor.
        this.mutableMaxTipAmount?.value = 40.00f
    }
}
