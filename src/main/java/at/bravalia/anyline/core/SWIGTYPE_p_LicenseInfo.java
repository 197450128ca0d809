/*
 * Stores a native address given at construction; the no-argument constructor sets it to 0, as
 * getCPtr returns for null.
 */
package at.bravalia.anyline.core;

public class SWIGTYPE_p_LicenseInfo {
  private transient long cPtr;

  protected SWIGTYPE_p_LicenseInfo(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_LicenseInfo() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_LicenseInfo obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
