/*
 * Sets the shared CurrentBanner.banner from getBanner, which always returns Banners.DRANOTIA,
 * before the base application's startup runs.
 */
package com.dranotia.mobile;

import com.dynatrace.android.callback.Callback;
import com.taltelin.mobile.CurrentBanner;
import com.taltelin.mobile.MyApplication;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.context.TaltelinBanner;

public class BannerApplication extends MyApplication {

    @Override
    public void onCreate() {
        Callback.onCreate(this);

        //initialize our current banner
        CurrentBanner.banner = getBanner();
        // Runs after the assignment, so anything in the base onCreate that reads
        // CurrentBanner.banner finds it already set.
        super.onCreate();
    }

    @Override
    public TaltelinBanner getBanner() {

        return Banners.DRANOTIA;
    }

}
