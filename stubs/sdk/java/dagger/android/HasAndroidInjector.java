/*
 * Stand-in: the one interface of dagger-android 2.23+ that this code base uses. The generated code
 * of the first commit calls the dagger-android 2.18 runtime (DispatchingAndroidInjector_Factory
 * .newDispatchingAndroidInjector, DaggerFragment's child fragment injector), which lacks it, and the
 * later runtimes lack those; this file gives the newer interface beside the 2.18 runtime.
 */
package dagger.android;

/**
 * Provides an {@link AndroidInjector} for any Android type.
 */
public interface HasAndroidInjector {

    /**
     * Returns an {@link AndroidInjector}.
     */
    AndroidInjector<Object> androidInjector();
}
