package com.taltelin.mobile.core.application;

/**
 * The app build's version and whether it is a debug build.
 */
public interface BuildInfoComponent extends ApplicationComponent {

    String getVersionName();

    int getVersionCode();

    boolean isDebug();
}
