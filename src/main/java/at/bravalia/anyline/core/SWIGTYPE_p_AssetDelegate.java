/*
 * Holds an opaque native address in cPtr with no ownership or cleanup; getCPtr maps a null wrapper
 * to address 0.
 */
package at.bravalia.anyline.core;

public class SWIGTYPE_p_AssetDelegate {
  private transient long cPtr;

  protected SWIGTYPE_p_AssetDelegate(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_AssetDelegate() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_AssetDelegate obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
