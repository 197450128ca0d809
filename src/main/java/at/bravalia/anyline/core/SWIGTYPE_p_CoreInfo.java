/*
 * Carries a native address without freeing it; the boolean constructor argument is ignored and
 * getCPtr returns 0 for null.
 */
package at.bravalia.anyline.core;

public class SWIGTYPE_p_CoreInfo {
  private transient long cPtr;

  protected SWIGTYPE_p_CoreInfo(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_CoreInfo() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_CoreInfo obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
