package build.config;

/**
 * Build configuration constants.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.scwang.smart.drawable.paint";
  public static final String BUILD_TYPE = "release";
}
