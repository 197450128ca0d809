/*
 * Wrapper around a native asset service that checks for, downloads and cancels asset updates, and
 * reports the asset path, file lists and local values. Each call forwards the stored pointer to
 * asset_serviceJNI. The native object is freed by delete, or by finalize if this wrapper still
 * owns it.
 */
package at.bravalia.anyline.core;

public class AssetService {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;

  protected AssetService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(AssetService obj) {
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
        asset_serviceJNI.delete_AssetService(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public AssetService(String serverUrl, String appKey, AssetDelegate delegate) {
    // Only the delegate's native pointer is passed on, and a null delegate gives 0. The new native
    // service is owned by this wrapper.
    this(asset_serviceJNI.new_AssetService(serverUrl, appKey, AssetDelegate.getCPtr(delegate)), true);
  }

  public String getReportingValues() {
    return asset_serviceJNI.AssetService_getReportingValues(nativePtr, this);
  }

  public void checkForUpdates() {
    asset_serviceJNI.AssetService_checkForUpdates(nativePtr, this);
  }

  public void update() {
    asset_serviceJNI.AssetService_update(nativePtr, this);
  }

  public void cancel() {
    asset_serviceJNI.AssetService_cancel(nativePtr, this);
  }

  public String getPath() {
    return asset_serviceJNI.AssetService_getPath(nativePtr, this);
  }

  public SWIGTYPE_p_std__vectorT_std__string_t getFiles() {
    // The returned vector wrapper owns the native vector it receives, so that vector is released
    // with the wrapper, separately from this service.
    return new SWIGTYPE_p_std__vectorT_std__string_t(asset_serviceJNI.AssetService_getFiles(nativePtr, this), true);
  }

  public String getFilesJsonString() {
    return asset_serviceJNI.AssetService_getFilesJsonString(nativePtr, this);
  }

  public String getLocalValue(String key) {
    return asset_serviceJNI.AssetService_getLocalValue(nativePtr, this, key);
  }

}
