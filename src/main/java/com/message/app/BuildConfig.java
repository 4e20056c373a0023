package com.message.app;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String APPLICATION_ID = "com.message.app";

  public static final String BUILD_TYPE = "debug";

  public static final int VERSION_CODE = 28;

  public static final String VERSION_NAME = "2.8.1";

  public static final String TENOR_API_KEY = "YOUR_TENOR_API_KEY";

  // Base URLs of the remote services; not final, so a test run can point them at local stand-ins.
  public static String GUARDIAN_API_URL = "https://api.example";

  public static String UPDATES_URL = "https://updates.example";

  public static String GIF_PROXY_URL = "https://api.gifproxy.example";
}
