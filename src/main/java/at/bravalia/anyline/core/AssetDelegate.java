/*
 * Java side of a native asset-update callback object, reached through asset_serviceJNI. The public
 * constructor creates the native object, owns it, and registers this Java instance with it,
 * passing this so that progress, availability, error and finish events can reach overrides of the
 * four on... methods. The base versions of those methods forward the event to the native
 * implementation. Because finalize is empty, native memory is released only by delete or
 * swigDirectorDisconnect.
 */
package at.bravalia.anyline.core;

public class AssetDelegate {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;

  public AssetDelegate() {
    this(asset_serviceJNI.new_AssetDelegate(), true);
    asset_serviceJNI.AssetDelegate_director_connect(this, nativePtr, true, true);
  }

  protected AssetDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(AssetDelegate obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
  }

  /**
   * Safe to call more than once. It frees the native object only while this wrapper owns it, then
   * zeroes the pointer, so later forwarding calls pass 0 to native code.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        asset_serviceJNI.delete_AssetDelegate(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public void onAssetDownloadProgress(String assetType, float progress) {
    asset_serviceJNI.AssetDelegate_onAssetDownloadProgress(nativePtr, this, assetType, progress);
  }

  public void onAssetUpdateAvailable(boolean updateAvailable) {
    asset_serviceJNI.AssetDelegate_onAssetUpdateAvailable(nativePtr, this, updateAvailable);
  }

  public void onAssetUpdateError(String error) {
    asset_serviceJNI.AssetDelegate_onAssetUpdateError(nativePtr, this, error);
  }

  public void onAssetUpdateFinished() {
    asset_serviceJNI.AssetDelegate_onAssetUpdateFinished(nativePtr, this);
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    asset_serviceJNI.AssetDelegate_change_ownership(this, nativePtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    asset_serviceJNI.AssetDelegate_change_ownership(this, nativePtr, true);
  }

}
