/*
 * Opaque native handle with no behaviour of its own; the futureUse flag is dropped and null maps
 * to 0.
 */
package at.bravalia.anyline.core;

public class SWIGTYPE_p_al__Line {
  private transient long cPtr;

  protected SWIGTYPE_p_al__Line(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_al__Line() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_al__Line obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
