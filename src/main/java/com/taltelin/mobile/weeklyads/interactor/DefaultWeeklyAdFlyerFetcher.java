/*
 * Returns the JSON items of a weekly-ad flyer from three layers: an in-memory map keyed by flyer
 * id, a local repository, and a remote repository. A memory miss runs doFetch. doFetch fills the
 * local store from the remote one when the store is empty or stale. doFetch then reads the result
 * back from the local store, and that result is kept in memory for later calls.
 */
package com.taltelin.mobile.weeklyads.interactor;

import com.taltelin.mobile.util.time.DateTimeUtil;
import com.taltelin.mobile.weeklyads.repository.MutableWeeklyAdFlyerRepository;
import com.taltelin.mobile.weeklyads.repository.WeeklyAdFlyerRepository;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * The default implementation for {@link WeeklyAdFlyerFetcher}.
 */
public class DefaultWeeklyAdFlyerFetcher implements WeeklyAdFlyerFetcher {

    private MutableWeeklyAdFlyerRepository localRepository;
    private WeeklyAdFlyerRepository remoteRepository;

    /**
     * Holds each flyer id's items for the life of this fetcher; entries are never refreshed or
     * removed here.
     */
    private Map<Integer, JSONArray> cache;

    public DefaultWeeklyAdFlyerFetcher(MutableWeeklyAdFlyerRepository localRepository,
            WeeklyAdFlyerRepository remoteRepository) {
        cache = new HashMap<>();
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
    }

    @Override
    public JSONArray fetchFlyerItems(int id, String accessToken) {
        // A null result is also put in the map, but reads back as null, so the next call for that
        // id fetches again.
        JSONArray popupItems = cache.get(id);
        if (popupItems == null) {
            popupItems = doFetch(id, accessToken);
            cache.put(id, popupItems);
        }
        return popupItems;
    }

    private JSONArray doFetch(int id, String accessToken) {
        // On a local miss, the remote result is saved first (a failed fetch, null, is not), then
        // re-read from the local repository.
        if (localRepository.findItemsByFlyerIdAndAccessToken(id, accessToken) == null) {
            JSONArray fetchedItems = remoteRepository.findItemsByFlyerIdAndAccessToken(id,
                    accessToken);
            if (fetchedItems != null) {
                localRepository.save(id, accessToken, fetchedItems);
            }
        } else if (needToUpdateCache(id, accessToken)) {
            JSONArray fetchedItems = remoteRepository.findItemsByFlyerIdAndAccessToken(id,
                    accessToken);
            if (fetchedItems != null) {
                localRepository.save(id, accessToken, fetchedItems);
            }
        }

        // Always answers from the local store, so a failed remote call still returns stale local
        // data, or null if nothing was ever saved.
        return localRepository.findItemsByFlyerIdAndAccessToken(id, accessToken);
    }

    // The locally stored items are refreshed once they are older than one hour.
    private boolean needToUpdateCache(int id, String accessToken) {
        long lastUpdateTime = localRepository.getLastUpdateTime(id, accessToken);

        long current = DateTimeUtil.getCurrentTimeInMillis();
        // 3,600,000 ms.
        long oneHour = 60 * 60 * 1000;
        // The comparison is strict: if saved at 1,000 and now is 3,601,000, the gap equals one
        // hour and no refresh runs; at 3,601,001 it does.
        return (current - lastUpdateTime) > oneHour;
    }

}
