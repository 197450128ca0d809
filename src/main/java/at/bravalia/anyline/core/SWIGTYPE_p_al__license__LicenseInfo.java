/*
 * Keeps a native address and hands it out through getCPtr, which returns it, or 0 when passed null
 * instead of a wrapper.
 */
package at.bravalia.anyline.core;

public class SWIGTYPE_p_al__license__LicenseInfo {
  private transient long cPtr;

  protected SWIGTYPE_p_al__license__LicenseInfo(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_al__license__LicenseInfo() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_al__license__LicenseInfo obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
