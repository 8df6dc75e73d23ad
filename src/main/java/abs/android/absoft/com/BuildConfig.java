package abs.android.absoft.com;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "abs.android.absoft.com";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.2.88";
  public static final int VERSION_CODE = 210;
}
