/*
 * Keeps a native address only to hand it out through getCPtr, which returns 0 for a null argument.
 */
package at.bravalia.anyline.core;

public class SWIGTYPE_p_al__Json__Value {
  private transient long cPtr;

  protected SWIGTYPE_p_al__Json__Value(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_al__Json__Value() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_al__Json__Value obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
