package com.dranotia.mobile;

/**
 * The manifest's application as Robolectric, the host, starts it for each test. Android starts
 * every process with fresh statics; Robolectric keeps them from one test to the next, so the
 * network graph that an earlier test's application built is dropped first, with the job manager and
 * the app's process-wide holders (component providers, web service adapters) that hold the earlier
 * application or the earlier stand-in's address. As Android does, the
 * manifest's content providers are created before the application's onCreate.
 */
public class HostBannerApplication extends BannerApplication {

    @Override
    public void onCreate() {
        try {
            StartApp.resetNetworkComponent();
            clearStatic(com.evernote.android.job.JobManager.class, "instance");
            // The arrival wrapper (which makes the SDK's session) and the SDK's location state.
            clearStatic(com.taltelin.mobile.arrive.ArriveEventWrapper.class, "instance");
            clearStatic(Class.forName("com.elvetro.sdk.LocationDataManager"), "sInstance");
            clearStatic(com.elvetro.sdk.LocationService.class, "previousReport");
            // The sign-in screen's handler of profile results, made once on an earlier app's main looper.
            clearStatic(Class.forName("com.taltelin.mobile.user.LoginFragment$GetCustomerProfileHandler"),
                    "getCustomerProfileHandler");
            // ButterKnife's click debouncer, switched off by a click whose re-enabling was queued on an
            // earlier app's main looper.
            java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
            // The scan-bag-go database, opened on an earlier test's app.
            clearStatic(com.taltelin.mobile.esbg.room.EsbgDatabase.class, "instance");
            // The Scandit capture context and barcode capture mode, which hold an earlier test's
            // scanners, and the device's camera, which an earlier test's scanner left on.
            clearStatic(Class.forName("com.taltelin.barcade.scandit.ScanditCaptureSession"), "captureContext");
            clearStatic(Class.forName("com.taltelin.barcade.scandit.BarcodeScanditCaptureSession"), "captureMode");
            com.scandit.datacapture.core.source.Camera.getDefaultCamera()
                    .switchToDesiredState(com.scandit.datacapture.core.source.FrameSourceState.OFF);
            clearProcessWideHolders();
            resetProcessLifecycle();
            // AsyncTask's serial queue is process-wide: a task an earlier test's app left waiting
            // would hold back every task queued after it.
            java.lang.reflect.Constructor<?> serial = Class.forName("android.os.AsyncTask$SerialExecutor")
                    .getDeclaredConstructor();
            serial.setAccessible(true);
            android.os.AsyncTask.class.getMethod("setDefaultExecutor", java.util.concurrent.Executor.class)
                    .invoke(null, serial.newInstance());
            StartApp.installProviders();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /**
     * The support library's process lifecycle is process-wide: its dispatcher hooks only the first
     * application it meets, and its owner counts an earlier test's started activities and keeps that
     * application's observers. Its provider, created next, hooks this application.
     */
    private void resetProcessLifecycle() throws Exception {
        java.lang.reflect.Field initialized = Class.forName("android.arch.lifecycle.LifecycleDispatcher")
                .getDeclaredField("sInitialized");
        initialized.setAccessible(true);
        ((java.util.concurrent.atomic.AtomicBoolean) initialized.get(null)).set(false);
        Object owner = android.arch.lifecycle.ProcessLifecycleOwner.get();
        for (String[] field : new String[][] {{"mStartedCounter", "0"}, {"mResumedCounter", "0"},
                {"mPauseSent", "true"}, {"mStopSent", "true"}}) {
            java.lang.reflect.Field counter = owner.getClass().getDeclaredField(field[0]);
            counter.setAccessible(true);
            if (counter.getType() == int.class) {
                counter.setInt(owner, Integer.parseInt(field[1]));
            } else {
                counter.setBoolean(owner, Boolean.parseBoolean(field[1]));
            }
        }
        android.arch.lifecycle.LifecycleRegistry registry =
                (android.arch.lifecycle.LifecycleRegistry) android.arch.lifecycle.ProcessLifecycleOwner.get().getLifecycle();
        java.lang.reflect.Field map = registry.getClass().getDeclaredField("mObserverMap");
        map.setAccessible(true);
        java.util.List<android.arch.lifecycle.LifecycleObserver> observers = new java.util.ArrayList<>();
        for (Object entry : (Iterable<?>) map.get(registry)) {
            observers.add((android.arch.lifecycle.LifecycleObserver) ((java.util.Map.Entry<?, ?>) entry).getKey());
        }
        for (android.arch.lifecycle.LifecycleObserver observer : observers) {
            registry.removeObserver(observer);
        }
    }

    /**
     * Empties the process-wide holders of the app's graphs and web service adapters (the classes
     * named *ComponentProvider, *DIProvider, *WebServiceAdapter and DaggerWrapper): their static
     * fields that are not final, and those of their enum constants or of the singleton their class
     * creates once; their Kotlin lazy values (`by lazy`) are made anew on their next use.
     */
    private void clearProcessWideHolders() throws Exception {
        java.nio.file.Path classes = java.nio.file.Paths.get(
                getClassLoader().getResource("com/dranotia/mobile/BannerApplication.class").toURI())
                .getParent().getParent().getParent().getParent();
        java.util.List<java.nio.file.Path> files;
        try (java.util.stream.Stream<java.nio.file.Path> walk = java.nio.file.Files.walk(classes.resolve("com/taltelin"))) {
            files = walk.filter(f -> f.getFileName().toString()
                    .matches("[A-Za-z]*(ComponentProvider|DIProvider|WebServiceAdapter|DaggerWrapper)\\.class"))
                    .collect(java.util.stream.Collectors.toList());
        }
        for (java.nio.file.Path file : files) {
            String name = classes.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
            Class<?> type = Class.forName(name, false, getClassLoader());
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (java.lang.reflect.Modifier.isStatic(modifiers) && field.getType() == kotlin.Lazy.class) {
                    resetLazy(field);
                    continue;
                }
                if (java.lang.reflect.Modifier.isFinal(modifiers) || field.getType().isPrimitive()
                        || field.getType() == String.class) {
                    continue;
                }
                field.setAccessible(true);
                if (java.lang.reflect.Modifier.isStatic(modifiers) && !"ourInstance".equals(field.getName())) {
                    field.set(null, null);
                } else if (!java.lang.reflect.Modifier.isStatic(modifiers)) {
                    // An enum's constants, or the singleton that its class creates once (ourInstance).
                    for (Object holder : type.isEnum() ? type.getEnumConstants() : singletons(type)) {
                        field.set(holder, null);
                    }
                }
            }
        }
    }

    /** The initializer of each Kotlin lazy value, kept from before its first use. */
    private static final java.util.Map<Object, Object> LAZY_INITIALIZERS = new java.util.IdentityHashMap<>();

    /** Puts a lazy value (kotlin.SynchronizedLazyImpl) back to before its first use. */
    private static void resetLazy(java.lang.reflect.Field field) throws ReflectiveOperationException {
        field.setAccessible(true);
        Object lazy = field.get(null);
        java.lang.reflect.Field initializer = lazy.getClass().getDeclaredField("initializer");
        java.lang.reflect.Field value = lazy.getClass().getDeclaredField("_value");
        initializer.setAccessible(true);
        value.setAccessible(true);
        if (initializer.get(lazy) != null) {
            LAZY_INITIALIZERS.put(lazy, initializer.get(lazy));
        } else if (LAZY_INITIALIZERS.containsKey(lazy)) {
            value.set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null));
            initializer.set(lazy, LAZY_INITIALIZERS.get(lazy));
        }
    }

    private static Object[] singletons(Class<?> type) throws ReflectiveOperationException {
        try {
            java.lang.reflect.Field field = type.getDeclaredField("ourInstance");
            field.setAccessible(true);
            return field.get(null) == null ? new Object[0] : new Object[] {field.get(null)};
        } catch (NoSuchFieldException e) {
            return new Object[0];
        }
    }

    private static void clearStatic(Class<?> type, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
