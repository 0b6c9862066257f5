package com.obvivex.analyticssdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obvivex.analyticssdk";
  public static final String BUILD_TYPE = "release";
}
