package com.dranotia.mobile;

/**
 * The manifest's application as Robolectric, the host, starts it for each test. Android starts
 * every process with fresh statics; Robolectric keeps them from one test to the next, so the
 * network graph that an earlier test's application built is dropped first, with the job manager and
 * the usage analytics graph that hold the earlier application. As Android does, the
 * manifest's content providers are created before the application's onCreate.
 */
public class HostBannerApplication extends BannerApplication {

    @Override
    public void onCreate() {
        try {
            StartApp.resetNetworkComponent();
            clearStatic(com.evernote.android.job.JobManager.class, "instance");
            clearStatic(com.taltelin.mobile.analyticsmanager.usageanalytics.dagger.DaggerWrapper.class, "mComponent");
            StartApp.installProviders();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void clearStatic(Class<?> type, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
