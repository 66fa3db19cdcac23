package com.taltelin.mobile.analytics.events.home.search;

import android.support.annotation.NonNull;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.search.SearchType;
import com.taltelin.mobile.home.search.filter.FilterSortEvent;
import com.taltelin.mobile.home.search.filter.adapter.ItemHierarchy;
import com.taltelin.mobile.home.search.filter.model.SortItem;
import com.taltelin.mobile.productcatalog.domain.SearchFilter;
import com.taltelin.mobile.util.app.CollectionUtil;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

/**
 * Singleton instance that publishes product and coupon events produced on the home screen of app.
 * Events will be published only when criteria for product search and coupon load both met.
 */

public class HomeSearchAnalyticsEventBus {

    /**
     * This is lazily created and not synchronized, so it is meant for one thread. Later calls
     * ignore their context argument and keep the first one.
     */
    private static HomeSearchAnalyticsEventBus ourInstance;

    /**
     * Pending events are held per term-plus-type key. A product event and a coupon event with the
     * same key are paired and sent together.
     */
    final Map<String, Queue<HomeSearchAnalyticMetaData>> productEvents;
    final Map<String, Queue<HomeSearchAnalyticMetaData>> couponEvents;
    private TaltelinContext taltelinContext;

    // Meta data required to be cached for notifications
    private String sortType;
    private ArrayList<ItemHierarchy> itemHierarchies;
    private SearchFilter searchFilter;
    private String categoryName;

    private HomeSearchAnalyticsEventBus(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
        productEvents = new HashMap<>();
        couponEvents = new HashMap<>();
    }

    public static HomeSearchAnalyticsEventBus getInstance(TaltelinContext taltelinContext) {
        if (ourInstance == null) {
            ourInstance = new HomeSearchAnalyticsEventBus(taltelinContext);
        }
        return ourInstance;
    }

    /**
     * Publish product events when valid deep search or predictive search occurs.
     * @param data HomeSearchAnalyticMetaData for the event
     */
    public void publishProductEvent(@NonNull HomeSearchAnalyticMetaData data, SortItem sortItem,
                                    ArrayList<ItemHierarchy> itemHierarchies, SearchFilter searchFilter,
                                    String categoryName) {
        // Only deep and predictive searches are queued. Filter state is cached here and read when
        // the pair is later sent, so a newer product event overwrites it.
        if (data.getSearchType().isValidDeepSearch() || data.getSearchType().isPredictiveSearch()) {
            this.sortType = getSortType(sortItem);
            this.itemHierarchies = itemHierarchies;
            this.searchFilter = searchFilter;
            this.categoryName = categoryName;
            publishEvent(productEvents, data);
        }
    }

    /**
     * Publish coupon events for every coupon load
     * @param data HomeSearchAnalyticMetaData for the event
     */
    public void publishCouponEvent(@NonNull HomeSearchAnalyticMetaData data) {
        publishEvent(couponEvents, data);
        // Cleared after the event has been handled, so a pair it completes keeps its product
        // event's sort.
        resetFilterEventParams();
    }

    private void resetFilterEventParams() {
        this.sortType = null;
    }


    /**
     * Caches data for the event and check whether sending analytics is possible or not.
     * @param events map of metadata
     * @param data metadata of the event
     */
    private void publishEvent(Map<String, Queue<HomeSearchAnalyticMetaData>> events,
                              @NonNull HomeSearchAnalyticMetaData data) {
        // Events are appended in arrival order, so pairs are matched first-in first-out per key.
        Queue<HomeSearchAnalyticMetaData> currentEvents = events
                .get(createCompositeKey(data.getSearchType(), data.getSearchTerm()));

        if (currentEvents == null) {
            currentEvents = new ArrayDeque<>();
            events.put(createCompositeKey(data.getSearchType(), data.getSearchTerm()), currentEvents);
        }
        currentEvents.add(data);

        //Notify event if we can
        notifyEvent(data);
    }

    /**
     * Sends product and coupon analytics of the events occurs.
     * @param data metadata of the event occurred
     */
    private void notifyEvent(HomeSearchAnalyticMetaData data) {
        String searchTerm = data.getSearchTerm();
        SearchType searchType = data.getSearchType();

        String compositeKey = createCompositeKey(searchType, searchTerm);
        Queue<HomeSearchAnalyticMetaData> currentProductEvents = productEvents.get(compositeKey);
        Queue<HomeSearchAnalyticMetaData> currentCouponEvents = couponEvents.get(compositeKey);

        // Each send takes one item from each queue, so repeated events of one kind wait for
        // matching ones of the other kind.
        if (CollectionUtil.hasItems(currentProductEvents)
                && CollectionUtil.hasItems(currentCouponEvents)) {
            //Poll product and coupon data
            HomeSearchAnalyticMetaData productEventData = currentProductEvents.poll();
            HomeSearchAnalyticMetaData couponEventData = currentCouponEvents.poll();

            //Cleanup the space
            cleanupSpace(compositeKey, productEvents);
            // Emptied queues are removed so the maps don't keep growing with stale keys.
            cleanupSpace(compositeKey, couponEvents);

            // Send analytics for event
            if (productEventData.getSearchType() == SearchType.FILTER_SEARCH) {
                FilterSortEvent.buildHomePageApplyEvent(taltelinContext,
                        productEventData, sortType, itemHierarchies, searchFilter,
                        couponEventData.getNumResults())
                        .post();
            } else {
                // In the results factory the numResults parameter is passed as "offset" and the
                // coupon count as "numResults". For example, 12 products and 4 coupons produce
                // "16_12_4".
                sendNonFilterAnalytics(data, searchTerm, productEventData.getNumResults(),
                        couponEventData.getNumResults(), productEventData.getSearchType(),
                        "app:home");
            }
        } else if (CollectionUtil.hasItems(currentProductEvents)
                && SearchType.CATEGORY_SEARCH == searchType) {
            HomeSearchAnalyticMetaData productEventData = currentProductEvents.poll();
            sendNonFilterAnalytics(data, searchTerm, productEventData.getNumResults(),
                    0, productEventData.getSearchType(),
                    "app:products:list:" + categoryName.replace(" ", "-"));
        }
    }

    private void sendNonFilterAnalytics(HomeSearchAnalyticMetaData data,
                                        String searchTerm, int productEventNumResults,
                                        int couponEventNumResults,
                                        SearchType productEventSearchType, String pageName) {
        HomePageSearchUsageAnalyticsFactory
                .getAnalyticalEventFor(taltelinContext, data.getEventSource(),
                        searchTerm, productEventNumResults, couponEventNumResults,
                        productEventSearchType, pageName)
                .post();
    }

    /**
     * Provides search key.
     * @param searchType provides searchType from the event
     * @param searchTerm provides searchTerm from the event
     * @return returns searchTerm+searchType
     */
    private String createCompositeKey(SearchType searchType, String searchTerm) {
        // Plain concatenation with no separator, so distinct term/type pairs could in principle
        // yield the same key. A null term becomes "null".
        return searchTerm + searchType;
    }


    /**
     * Remove the element from cache space if all the immediate past events are consumed
     * @param key compositeKey of SearchType and SearchTerm
     * @param events metadata value of the event
     */
    private void cleanupSpace(String key, Map<String, Queue<HomeSearchAnalyticMetaData>> events) {
        if (!CollectionUtil.hasItems(events.get(key))) {
            events.remove(key);
        }

    }

    private String getSortType(SortItem sortItem) {
        String sortType = null;
        if (sortItem != null) {
            sortType = sortItem.toString();
        }
        return sortType;
    }
}
