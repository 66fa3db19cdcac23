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
            resetGraphsOnTheNetwork();
            StartApp.installProviders();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /** The cart and purchase history graphs, which hold the network graph they were built on. */
    private static void resetGraphsOnTheNetwork() throws ReflectiveOperationException {
        java.lang.reflect.Field cart =
                com.taltelin.mobile.cart.config.CartComponentProvider.class.getDeclaredField("component");
        cart.setAccessible(true);
        cart.set(com.taltelin.mobile.cart.config.CartComponentProvider.INSTANCE, null);
        java.lang.reflect.Field purchaseHistory = com.taltelin.mobile.purchasehistory.dependency.injection
                .PurchaseHistoryComponentProvider.class.getDeclaredField("INSTANCE");
        purchaseHistory.setAccessible(true);
        purchaseHistory.set(null, null);
    }
}
