package com.renletix.xixuetang;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renletix.xixuetang";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "renletix";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "2.3.2";
  public static final String XXTDOWNLOADURL = "http://download.example/apk/app.apk";
  public static final String XXJZROOTURL = "http://parent.example/";
  public static final String XXYROOTURL = "http://teacher.example/";
}
