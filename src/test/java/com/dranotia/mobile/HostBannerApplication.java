package com.dranotia.mobile;

/**
 * The manifest's application as Robolectric, the host, starts it for each test. Android starts
 * every process with fresh statics; Robolectric keeps them from one test to the next, so the
 * network graph that an earlier test's application built is dropped first. As Android does, the
 * manifest's content providers are created before the application's onCreate.
 */
public class HostBannerApplication extends BannerApplication {

    @Override
    public void onCreate() {
        try {
            StartApp.resetNetworkComponent();
            StartApp.installProviders();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
