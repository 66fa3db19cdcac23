package com.taltelin.mobile;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dranotia.mobile";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dranotia";
  public static final int VERSION_CODE = 277;
  public static final String VERSION_NAME = "33.0";
  public static final String VERSION = "Version 33.0";
  public static final String VERSION_NUMBER = "33.0";
  public static final String BRANCH = "33.0";
  public static final String BUILD_NUMBER = "3714092";
}
