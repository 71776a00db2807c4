package com.galbero.spectrum.service;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galbero.spectrum.service";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1008000;
  public static final String VERSION_NAME = "00.00.00.00.00";
  public static final String releaseTime = "2026/08/20 16:20:22";
}
