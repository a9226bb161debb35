package com.renvorio.android.enterprise;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.melletra.android.enterprise";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ste_release";
  public static final int VERSION_CODE = 73;
  public static final String VERSION_NAME = "2.3.10";
  public static final String API_VERSION = "2.21.4-SNAPSHOT";
  public static final String SDK_VERSION = "4.2.10-SNAPSHOT";
  public static final String UI_VERSION = "2.1.2";
}
