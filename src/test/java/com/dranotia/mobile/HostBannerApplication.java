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
            resetStoreLocator();
            StartApp.installProviders();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /** The store locator's component and web service adapter, which hold an earlier network graph. */
    private static void resetStoreLocator() throws ReflectiveOperationException {
        java.lang.reflect.Field component = com.taltelin.mobile.storelocator.config.StoreLocatorComponentProvider.class
                .getDeclaredField("component");
        component.setAccessible(true);
        component.set(com.taltelin.mobile.storelocator.config.StoreLocatorComponentProvider.INSTANCE, null);
        java.lang.reflect.Field adapter = com.taltelin.mobile.storelocator.service.ws.StoreLocatorWebServiceAdapter.class
                .getDeclaredField("INSTANCE");
        adapter.setAccessible(true);
        adapter.set(null, null);
    }
}
