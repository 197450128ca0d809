/*
 * Opaque holder of a native address; it never releases that memory, and its second constructor
 * argument has no effect.
 */
package at.bravalia.anyline.core;

public class SWIGTYPE_p_al__license__CoreInfo {
  private transient long cPtr;

  protected SWIGTYPE_p_al__license__CoreInfo(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_al__license__CoreInfo() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_al__license__CoreInfo obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
