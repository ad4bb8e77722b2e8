package io.calvinor.javatezos;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "io.calvinor.javatezos";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "1.5.3";
  @Deprecated
  public static final String APPLICATION_ID = "io.calvinor.javatezos";
}
