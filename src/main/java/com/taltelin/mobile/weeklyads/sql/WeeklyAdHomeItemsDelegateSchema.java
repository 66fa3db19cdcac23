/*
 * Maps the home-screen items content path from WeeklyAdsUriBuilder to a
 * WeeklyAdHomeItemsUriDelegate, so requests on that path are served by that delegate.
 */
package com.taltelin.mobile.weeklyads.sql;

import com.taltelin.mobile.provider.DelegateSchema;
import com.taltelin.mobile.weeklyads.provider.WeeklyAdHomeItemsUriDelegate;
import com.taltelin.mobile.weeklyads.provider.WeeklyAdsUriBuilder;

public class WeeklyAdHomeItemsDelegateSchema extends DelegateSchema {

    @Override
    protected void registerDelegates() {
        addDelegate(WeeklyAdsUriBuilder.CONTENT_PATH_ITEMS_FOR_HOME,
                new WeeklyAdHomeItemsUriDelegate());
    }

}
