package com.message.app;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String APPLICATION_ID = "com.message.app";

  public static final String BUILD_TYPE = "debug";

  public static final int VERSION_CODE = 28;

  public static final String VERSION_NAME = "2.8.1";

  public static final String TENOR_API_KEY = "YOUR_TENOR_API_KEY";
}
