/*
 * Wraps a native object through the raw address in nativePtr, with swigCMemOwn recording whether
 * this wrapper must free it. delete() releases the object at most once and zeroes the address, and
 * finalize() calls it as a fallback. The static methods need no instance: each passes its strings
 * straight to a native function and returns that function's string. The constants are fixed names
 * and two default values for callers; nothing in this class reads them.
 */
package at.bravalia.anyline.core;

public class TrainerUtil {
  /**
   * Address of the native object; 0 when the object has been released or detached.
   */
  private transient long nativePtr;
  /**
   * True only while this wrapper must free the native object. It is cleared before the free call,
   * so a repeated delete cannot free it twice.
   */
  protected transient boolean swigCMemOwn;
  
  protected TrainerUtil(long nativePtr, boolean _cMemoryOwn) {
    swigCMemOwn = _cMemoryOwn;
    this.nativePtr = nativePtr;
  }
  
  /**
   * Maps null to 0 so native calls receive a null address instead of throwing.
   */
  protected static long getCPtr(TrainerUtil obj) {
      return (obj == null) ? 0 : obj.nativePtr;
    }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so concurrent calls cannot both reach the free. A wrapper that does not own the
   * object just forgets the address. Either way later calls find 0 and do nothing.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        anyline_coreJNI.delete_TrainerUtil(nativePtr);
      }
      nativePtr = 0;
    }
  }

  /**
   * Allocates a fresh native instance and takes ownership, so delete or finalize will free it.
   */
  public TrainerUtil() {
    this(anyline_coreJNI.new_TrainerUtil(), true);
  }

  public final static String k_tokenFileName = "token.cache";
  public final static String k_infoFileName = "asset.info";
  public final static String k_configFileName = "config.cache";
  public final static String k_tokenCacheDirectory = "tokenCacheDirectory";
  public final static String k_configCacheDirectory = "configCacheDirectory";
  public final static String k_apiKey = "apiKey";
  public final static String k_projectID = "projectID";
  public final static String k_assetID = "assetID";
  public final static String k_assetVersion = "assetVersion";
  public final static String k_stage = "stage";
  public final static String k_pluginId = "pluginID";
  public final static String k_anylineVersion = "anylineVersion";
  public final static String k_productName = "product";

  /**
   * Key paired with the default value declared after it.
   */
  public final static String k_auth_header = "authHeader";
  public final static String k_auth_header_default_value = "Authorization";

  public final static String k_url = "apiUrl";
  public final static String k_url_default_value = "https://trainer-api.vendor.example/";


  public static String getAuthToken(String product) {
    return anyline_coreJNI.TrainerUtil_getAuthToken__SWIG_0(product);
  }

  public static String getProjectConfig(String jsonParams) {
    return anyline_coreJNI.TrainerUtil_getProjectConfig__SWIG_0(jsonParams);
  }

  public static String reportCorrectedResult(String scanned, String corrected, String params) {
    return anyline_coreJNI.TrainerUtil_reportCorrectedResult__SWIG_0(scanned, corrected, params);
  }
}
