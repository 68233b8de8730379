/*
 * Compile-time constants for this library build: package id, build type, debug switch, version
 * name and version code.
 */
package com.dortefen.loginsdk;

public final class BuildInfo {
  public static final String APPLICATION_ID = "com.dortefen.loginsdk";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "2.6.9.1";
  public static final int VERSION_CODE = 1;
  public static final String BUILD_TIME = "2025-09-22 15:35";
}
