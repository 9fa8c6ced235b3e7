package co.weldadex.mmdriver;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "co.weldadex.mmdriver";
  public static final String BUILD_TYPE = "release";
  public static final String ENV = "prod";
  public static final String API_URL = "https://api.logistics.example";
  public static final String WHITELIST_PHONE = "";
  public static final int VERSION_CODE = 200400200;
  public static final String VERSION_NAME = "2.4.2.0";
}
