/*
 * Builds the hero carousel's state from cached promotion images and publishes it through
 * heroLiveData. An observer registered at construction rebuilds the list whenever the promotions
 * notifier reports SUCCESS, and it is removed again in onCleared. Each rebuild reads the image
 * cache, compares it with the list it holds, and posts a new HeroViewState only when the images
 * differ. An empty or missing cache yields a single blank placeholder image.
 */
package com.taltelin.mobile.home.hero.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.taltelin.mobile.cache.PromotionImageCache
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.promotion.domain.PromotionImage
import com.taltelin.mobile.promotion.service.`is`.PromotionsDataNotifier
import javax.inject.Inject

/**
 * ViewModel for creating a list of images to populate the hero image carousel.
 */
class HeroViewModel @Inject constructor(
    private val taltelinContext: TaltelinContext,
    private val promotionsDataNotifier: PromotionsDataNotifier
) : ViewModel() {

    private val mutableHeroLiveData = MutableLiveData<HeroViewState>()
    internal val heroLiveData: LiveData<HeroViewState>
        get() = mutableHeroLiveData

    private val promotions = ArrayList<PromotionImage>()

    /**
     * Only SUCCESS triggers a rebuild; any other status leaves the last posted state in place.
     */
    private val promotionsObserver = Observer<PromotionsDataNotifier.STATUS> { result ->
        if (result == PromotionsDataNotifier.STATUS.SUCCESS) {
            createPromotionList()
        }
    }

    init {
        // observeForever has no lifecycle owner, so the matching removeObserver in onCleared is
        // what detaches this ViewModel from the notifier.
        promotionsDataNotifier.promotionsNotifier.observeForever(promotionsObserver)
    }

    override fun onCleared() {
        promotionsDataNotifier.promotionsNotifier.removeObserver(promotionsObserver)
    }

    fun createPromotionList() {
        val list = ArrayList<PromotionImage>()
        val imagesList = PromotionImageCache.getInstance().getCachedData(taltelinContext)
        // A null or empty cache never counts as the same, so the placeholder state is posted again
        // on every SUCCESS.
        if (!arePromotionsTheSame(imagesList)) {
            list.clear()
            if (imagesList.isNullOrEmpty()) {
                // The placeholder gives the carousel one item, so heroSize becomes 1 rather than
                // 0.
                list.add(PromotionImage("", "", "", ""))
            } else {
                list.addAll(imagesList)
            }
            promotions.clear()
            promotions.addAll(list)
            val heroViewState = HeroViewState(promotions, getOffScreenLimit())
            // postValue can be called from any thread; observers get the value on the main thread.
            mutableHeroLiveData.postValue(heroViewState)
        }
    }

    val heroSize: Int
        get() = promotions.size

    private fun getOffScreenLimit(): Int {
        // Caps the pager's off-screen page count, e.g. 5 images give 3 and 2 images give 2.
        return promotions.size.coerceAtMost(SCREEN_LIMIT_IMAGES)
    }

    private fun arePromotionsTheSame(imagesList: List<PromotionImage>?): Boolean {
        // Equal size plus containsAll ignores order, so a reordered cache is treated as unchanged.
        return imagesList != null && imagesList.size == promotions.size &&
            promotions.containsAll(imagesList) && imagesList.isNotEmpty()
    }

    companion object {
        const val SCREEN_LIMIT_IMAGES = 3
    }
}
