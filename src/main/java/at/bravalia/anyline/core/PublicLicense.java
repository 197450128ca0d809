/*
 * Wraps a native license object held by its address in cPtr, while the static methods forward
 * license queries, initialization and reset straight to anyline_coreJNI. An instance frees its
 * native object only if it owns it, through delete() or finalize().
 */
package at.bravalia.anyline.core;

public class PublicLicense {
  protected transient boolean swigCMemOwn;
  private transient long cPtr;

  protected PublicLicense(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  /**
   * A null wrapper yields address 0 rather than throwing.
   */
  protected static long getCPtr(PublicLicense obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (0 != cPtr) {
      // The flag is cleared before the native delete, so repeated or concurrent calls, which
      // synchronized serializes, free the object at most once.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        anyline_coreJNI.delete_PublicLicense(cPtr);
      }

      cPtr = 0;
    }
  }

  public static String getLicenseString() {
    return anyline_coreJNI.PublicLicense_getLicenseString();
  }

  public static String getVersionString() {
    return anyline_coreJNI.PublicLicense_getVersionString();
  }

  public static void init(String licenseInfo, String conf, String pushbackString, String referrer) {
    anyline_coreJNI.PublicLicense_init(licenseInfo, conf, pushbackString, referrer);
  }

  public static boolean isInitialized() {
    return anyline_coreJNI.PublicLicense_isInitialized();
  }

  public static boolean isLicenseValid() {
    return anyline_coreJNI.PublicLicense_isLicenseValid();
  }

  public static void reset() {
    anyline_coreJNI.PublicLicense_reset();
  }

  public static boolean showPopup() {
    return anyline_coreJNI.PublicLicense_showPopup();
  }

  public static boolean showWatermark() {
    return anyline_coreJNI.PublicLicense_showWatermark();
  }

  public PublicLicense() {
    this(anyline_coreJNI.new_PublicLicense(), true);
  }

}
