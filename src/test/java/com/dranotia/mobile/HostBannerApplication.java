package com.dranotia.mobile;

/**
 * The manifest's application as Robolectric, the host, starts it for each test. Android starts
 * every process with fresh statics; Robolectric keeps them from one test to the next, so the
 * network graph that an earlier test's application built is dropped first.
 */
public class HostBannerApplication extends BannerApplication {

    @Override
    public void onCreate() {
        try {
            StartApp.resetNetworkComponent();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
