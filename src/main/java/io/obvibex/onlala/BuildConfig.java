/**
 * Automatically generated file. DO NOT MODIFY
 */
package io.obvibex.onlala;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "io.obvibex.onlala";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final String VERSION_NAME = "1.4.2";
}
