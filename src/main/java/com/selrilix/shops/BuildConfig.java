package com.selrilix.shops;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selrilix.yiboot";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "YiBoNet";
  public static final int VERSION_CODE = 22;
  public static final String VERSION_NAME = "1.9.4";
  public static final String APP_NO = "004";
  public static final boolean APP_YIBONET = true;
  public static final String URL_MAIN = "http://www.mall.example";
  public static final String URL_MAIN_TEASHOP = "http://www.mall.example";
}
