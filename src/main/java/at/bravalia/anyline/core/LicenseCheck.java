/*
 * Access to a native license checker. getInstance wraps a native instance, init supplies the key,
 * module, version and platform, and the query methods report license text, JSON, info, whether the
 * checker is initialized, and whether a popup or watermark should be shown. Every call forwards
 * the stored pointer to anyline_coreJNI.
 */
package at.bravalia.anyline.core;

public class LicenseCheck {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;

  protected LicenseCheck(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(LicenseCheck obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        anyline_coreJNI.delete_LicenseCheck(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public static LicenseCheck getInstance() {
    // The instance is wrapped without ownership, so delete and finalize never free it. Each call
    // makes a new Java wrapper around whatever pointer the native side returns.
    return new LicenseCheck(anyline_coreJNI.LicenseCheck_getInstance(), false);
  }

  public static String getVersionString() {
    return anyline_coreJNI.LicenseCheck_getVersionString();
  }

  public void init(String licenseKey, String module, String version, String platform) {
    anyline_coreJNI.LicenseCheck_init(nativePtr, this, licenseKey, module, version, platform);
  }

  public void reset() {
    anyline_coreJNI.LicenseCheck_reset(nativePtr, this);
  }

  public String getLicenseString() {
    return anyline_coreJNI.LicenseCheck_getLicenseString(nativePtr, this);
  }

  public SWIGTYPE_p_Json__Value getLicenseJson() {
    // Returns an owning wrapper, so the native JSON value is freed with that wrapper and not with
    // this checker.
    return new SWIGTYPE_p_Json__Value(anyline_coreJNI.LicenseCheck_getLicenseJson(nativePtr, this), true);
  }

  public boolean isInitialized() {
    return anyline_coreJNI.LicenseCheck_isInitialized(nativePtr, this);
  }

  public boolean showPopup() {
    return anyline_coreJNI.LicenseCheck_showPopup(nativePtr, this);
  }

  public boolean showWatermark() {
    return anyline_coreJNI.LicenseCheck_showWatermark(nativePtr, this);
  }

  public SWIGTYPE_p_al__license__LicenseInfo getLicenseInfo() {
    // Returns an owning wrapper, so the info object is freed with the returned wrapper, as with
    // getLicenseJson.
    return new SWIGTYPE_p_al__license__LicenseInfo(anyline_coreJNI.LicenseCheck_getLicenseInfo(nativePtr, this), true);
  }

  public void isValid(SWIGTYPE_p_al__license__CoreInfo info) {
    // Passes only the native pointer of info, or 0 when info is null; nothing is returned to Java.
    anyline_coreJNI.LicenseCheck_isValid(nativePtr, this, SWIGTYPE_p_al__license__CoreInfo.getCPtr(info));
  }

}
