package com.renlalix.collectoricrrs;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renlalix.collectoricrrs.coimbatore";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cceicts";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.0.37";
  public static final String BASE_ROOT_URL = "http://203.0.113.10/CCE_ICTS/ComplaintService.asmx/";
}
